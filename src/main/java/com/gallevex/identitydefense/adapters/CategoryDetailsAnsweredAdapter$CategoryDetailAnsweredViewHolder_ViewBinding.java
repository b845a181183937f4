/*
 * Connects a CategoryDetailsAnsweredAdapter.CategoryDetailAnsweredViewHolder to the question text
 * and answered-tags views of its row, and later disconnects them. The constructor finds each view
 * by id in source, failing with a message naming the field if one is absent. unbind clears both
 * fields and the target.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class CategoryDetailsAnsweredAdapter$CategoryDetailAnsweredViewHolder_ViewBinding implements Unbinder {
  public CategoryDetailsAnsweredAdapter.CategoryDetailAnsweredViewHolder target;

  @UiThread
  public CategoryDetailsAnsweredAdapter$CategoryDetailAnsweredViewHolder_ViewBinding(CategoryDetailsAnsweredAdapter.CategoryDetailAnsweredViewHolder target, View source) {
    this.target = target;

    target.questionsTextView = Utils.findRequiredViewAsType(source, R.id.tv_question_text_answered, "field 'questionsTextView'", TextView.class);
    target.answeredTagsTextView = Utils.findRequiredViewAsType(source, R.id.tv_answered_tags, "field 'answeredTagsTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDetailsAnsweredAdapter.CategoryDetailAnsweredViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionsTextView = null;
    target.answeredTagsTextView = null;
  }
}
