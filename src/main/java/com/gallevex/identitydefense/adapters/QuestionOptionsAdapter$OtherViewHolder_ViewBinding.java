/*
 * Connects an "other" option row holder to its views: the constructor finds the option box image,
 * the container, the free-text field and the hint label in the row and stores them in the holder.
 * unbind clears all four and may run only once.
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

public class QuestionOptionsAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  public QuestionOptionsAdapter.OtherViewHolder target;

  @UiThread
  public QuestionOptionsAdapter$OtherViewHolder_ViewBinding(QuestionOptionsAdapter.OtherViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the row lacks the id or holds a view of another
    // type. list_item_other_question must therefore contain all four ids.
    target.questionBox = Utils.findRequiredViewAsType(source, R.id.option_box_image_view, "field 'questionBox'", ImageView.class);
    target.optionView = Utils.findRequiredViewAsType(source, R.id.option_container_view, "field 'optionView'", RelativeLayout.class);
    target.otherOptionEditText = Utils.findRequiredViewAsType(source, R.id.tv_option_other, "field 'otherOptionEditText'", AppCompatEditText.class);
    target.otherHintTextView = Utils.findRequiredViewAsType(source, R.id.option_other_hint_text_view, "field 'otherHintTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionOptionsAdapter.OtherViewHolder target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionBox = null;
    target.optionView = null;
    target.otherOptionEditText = null;
    target.otherHintTextView = null;
  }
}
