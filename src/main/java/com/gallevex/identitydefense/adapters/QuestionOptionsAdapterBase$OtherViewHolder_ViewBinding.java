/*
 * Binds the four view fields of the "other" option row holder by finding each required view id in
 * the inflated row and casting it to its declared type, and later releases them. The constructor
 * must run before the holder reads any of those fields. unbind may be called only once, because a
 * second call finds the target already cleared and throws.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class QuestionOptionsAdapterBase$OtherViewHolder_ViewBinding implements Unbinder {
  public QuestionOptionsAdapterBase.OtherViewHolder target;

  @UiThread
  public QuestionOptionsAdapterBase$OtherViewHolder_ViewBinding(
      QuestionOptionsAdapterBase.OtherViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is absent or the
    // view has another type, so a layout without one of these ids cannot yield a half-bound
    // holder.
    target.questionBox = Utils.findRequiredViewAsType(source, R.id.option_box_image_view, "field 'questionBox'", ImageView.class);
    target.optionView = Utils.findRequiredViewAsType(source, R.id.option_container_view, "field 'optionView'", RelativeLayout.class);
    target.otherOptionEditText = Utils.findRequiredViewAsType(source, R.id.tv_option_other, "field 'otherOptionEditText'", AppCompatEditText.class);
    target.otherHintTextView = Utils.findRequiredViewAsType(source, R.id.option_other_hint_text_view, "field 'otherHintTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionOptionsAdapterBase.OtherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind throws instead of
    // running again.
    this.target = null;

    target.questionBox = null;
    target.optionView = null;
    target.otherOptionEditText = null;
    target.otherHintTextView = null;
  }
}
