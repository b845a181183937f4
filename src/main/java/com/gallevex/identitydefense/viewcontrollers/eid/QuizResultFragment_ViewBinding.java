/*
 * ButterKnife binder for QuizResultFragment: its constructor finds the continue button in the
 * given view and assigns it to the fragment, and unbind clears that reference, which can be done
 * only once.
 */
package com.gallevex.identitydefense.viewcontrollers.eid;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class QuizResultFragment_ViewBinding implements Unbinder
{
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public QuizResultFragment binder;

  @UiThread
  public QuizResultFragment_ViewBinding (QuizResultFragment binder, View parent)
  {
    this.binder = binder;

    // Throws if the layout has no view with this id or it is not a Button; the text names the
    // field in that error.
    binder.btn_Continue = Utils.findRequiredViewAsType (parent, R.id.btn_quizContinue, "field 'btn_Continue'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind ()
  {
    QuizResultFragment binder = this.binder;
    if (binder == null)
    {
      // A repeated unbind is an error instead of a silent no-op.
      throw new IllegalStateException ("Bindings already cleared.");
    }
    this.binder = null;

    // Clearing the field stops the fragment from holding the old view after unbinding.
    binder.btn_Continue = null;
  }
}
