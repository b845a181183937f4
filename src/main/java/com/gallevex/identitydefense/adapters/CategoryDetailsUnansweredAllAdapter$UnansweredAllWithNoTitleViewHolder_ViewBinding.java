/*
 * Connects a CategoryDetailsUnansweredAllAdapter.UnansweredAllWithNoTitleViewHolder to the
 * question-text view of a row that has no category heading, and later disconnects it. The
 * constructor looks up tv_question_text in source. unbind nulls the field and the stored target.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class CategoryDetailsUnansweredAllAdapter$UnansweredAllWithNoTitleViewHolder_ViewBinding implements Unbinder {
  public CategoryDetailsUnansweredAllAdapter.UnansweredAllWithNoTitleViewHolder target;

  @UiThread
  public CategoryDetailsUnansweredAllAdapter$UnansweredAllWithNoTitleViewHolder_ViewBinding(CategoryDetailsUnansweredAllAdapter.UnansweredAllWithNoTitleViewHolder target, View source) {
    this.target = target;

    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.tv_question_text, "field 'questionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryDetailsUnansweredAllAdapter.UnansweredAllWithNoTitleViewHolder target = this.target;
    // Throws on a second unbind, as target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTextView = null;
  }
}
