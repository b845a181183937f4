/*
 * Binds the regular option row holder's box image, container and both option text views by id from
 * the inflated row, and nulls them all on unbind. A second unbind throws because the target
 * reference is cleared first.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class QuestionOptionsAdapterBase$RegularSelectionViewHolder_ViewBinding implements Unbinder {
  public QuestionOptionsAdapterBase.RegularSelectionViewHolder target;

  @UiThread
  public QuestionOptionsAdapterBase$RegularSelectionViewHolder_ViewBinding(
      QuestionOptionsAdapterBase.RegularSelectionViewHolder target, View source) {
    this.target = target;

    target.questionBox = Utils.findRequiredViewAsType(source, R.id.option_box_image_view, "field 'questionBox'", ImageView.class);
    target.optionView = Utils.findRequiredViewAsType(source, R.id.option_container_view, "field 'optionView'", RelativeLayout.class);
    // Both the single and multiple text views must exist in the layout; the holder's own
    // constructor later decides which one is shown.
    target.singleOptionTextView = Utils.findRequiredViewAsType(source, R.id.option_single_text_view, "field 'singleOptionTextView'", TextView.class);
    target.multipleOptionTextView = Utils.findRequiredViewAsType(source, R.id.option_multiple_text_view, "field 'multipleOptionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionOptionsAdapterBase.RegularSelectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first is what makes a repeated unbind fail with "Bindings already cleared."
    // rather than nulling the fields twice.
    this.target = null;

    target.questionBox = null;
    target.optionView = null;
    target.singleOptionTextView = null;
    target.multipleOptionTextView = null;
  }
}
