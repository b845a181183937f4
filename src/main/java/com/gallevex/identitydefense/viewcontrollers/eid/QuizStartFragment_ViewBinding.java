/*
 * ButterKnife binder for QuizStartFragment: the constructor looks up the start button and "do
 * later" text in the given view and assigns both to the fragment, and unbind nulls both fields and
 * may be called only once.
 */
package com.gallevex.identitydefense.viewcontrollers.eid;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class QuizStartFragment_ViewBinding implements Unbinder
{
  /**
   * Non-null between construction and the first unbind.
   */
  public QuizStartFragment binder;

  @UiThread
  public QuizStartFragment_ViewBinding (QuizStartFragment binder, View parent)
  {
    this.binder = binder;

    // Each lookup throws when its id is absent or the view has the wrong type, so a layout change
    // shows up at bind time.
    binder.txt_StartQuiz = Utils.findRequiredViewAsType (parent, R.id.btn_startQuiz, "field 'txt_StartQuiz'", Button.class);
    binder.txt_DoLater = Utils.findRequiredViewAsType (parent, R.id.txt_doLater, "field 'txt_DoLater'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind ()
  {
    QuizStartFragment binder = this.binder;
    if (binder == null)
    {
      // Calling unbind twice is treated as an error.
      throw new IllegalStateException ("Bindings already cleared.");
    }
    this.binder = null;

    // Both view fields are cleared so the fragment no longer refers to views from the old layout.
    binder.txt_StartQuiz = null;
    binder.txt_DoLater = null;
  }
}
