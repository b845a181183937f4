/*
 * Connects a CategoryDetailsUnansweredAdapter.CategoryDetailUnansweredViewHolder to the single
 * question-text view of its row, and later disconnects it. The constructor finds tv_question_text
 * in source and fails, naming the field, if it is absent. unbind clears the field and the target.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class CategoryDetailsUnansweredAdapter$CategoryDetailUnansweredViewHolder_ViewBinding implements Unbinder {
  public CategoryDetailsUnansweredAdapter.CategoryDetailUnansweredViewHolder target;

  @UiThread
  public CategoryDetailsUnansweredAdapter$CategoryDetailUnansweredViewHolder_ViewBinding(CategoryDetailsUnansweredAdapter.CategoryDetailUnansweredViewHolder target, View source) {
    this.target = target;

    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.tv_question_text, "field 'questionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDetailsUnansweredAdapter.CategoryDetailUnansweredViewHolder target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTextView = null;
  }
}
