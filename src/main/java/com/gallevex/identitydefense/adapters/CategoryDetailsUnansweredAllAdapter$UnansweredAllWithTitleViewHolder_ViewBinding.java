/*
 * Connects a CategoryDetailsUnansweredAllAdapter.UnansweredAllWithTitleViewHolder to the category
 * heading and question-text views of its row, and later disconnects them. The constructor looks up
 * each view by id in source, failing with a message naming the field when one is absent. unbind
 * nulls both fields and the target.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class CategoryDetailsUnansweredAllAdapter$UnansweredAllWithTitleViewHolder_ViewBinding implements Unbinder {
  public CategoryDetailsUnansweredAllAdapter.UnansweredAllWithTitleViewHolder target;

  @UiThread
  public CategoryDetailsUnansweredAllAdapter$UnansweredAllWithTitleViewHolder_ViewBinding(CategoryDetailsUnansweredAllAdapter.UnansweredAllWithTitleViewHolder target, View source) {
    this.target = target;

    target.categoryUnansweredLabelTextView = Utils.findRequiredViewAsType(source, R.id.tv_wl_category_answered_label, "field 'categoryUnansweredLabelTextView'", TextView.class);
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.tv_question_text, "field 'questionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDetailsUnansweredAllAdapter.UnansweredAllWithTitleViewHolder target = this.target;
    // A second unbind throws here because target is already null, so the fields are cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryUnansweredLabelTextView = null;
    target.questionTextView = null;
  }
}
