/*
 * Connects a regular option row holder to its views: the constructor finds the option box image,
 * the container, and the single-select and multi-select label views in the row and stores them in
 * the holder. unbind clears all four and may run only once.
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

public class QuestionOptionsAdapter$RegularSelectionViewHolder_ViewBinding implements Unbinder {
  public QuestionOptionsAdapter.RegularSelectionViewHolder target;

  @UiThread
  public QuestionOptionsAdapter$RegularSelectionViewHolder_ViewBinding(
      QuestionOptionsAdapter.RegularSelectionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when list_item_question_option lacks the id or holds a
    // view of another type.
    target.questionBox = Utils.findRequiredViewAsType(source, R.id.option_box_image_view, "field 'questionBox'", ImageView.class);
    target.optionView = Utils.findRequiredViewAsType(source, R.id.option_container_view, "field 'optionView'", RelativeLayout.class);
    target.singleOptionTextView = Utils.findRequiredViewAsType(source, R.id.option_single_text_view, "field 'singleOptionTextView'", TextView.class);
    target.multipleOptionTextView = Utils.findRequiredViewAsType(source, R.id.option_multiple_text_view, "field 'multipleOptionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionOptionsAdapter.RegularSelectionViewHolder target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionBox = null;
    target.optionView = null;
    target.singleOptionTextView = null;
    target.multipleOptionTextView = null;
  }
}
