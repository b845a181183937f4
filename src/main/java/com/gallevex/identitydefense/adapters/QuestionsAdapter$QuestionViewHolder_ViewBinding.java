/*
 * Binds the question row holder's single text view from the row layout by id, failing at bind time
 * if that id is missing, and clears it on unbind. A second unbind throws because the target
 * reference is already null.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class QuestionsAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
  public QuestionsAdapter.QuestionViewHolder target;

  @UiThread
  public QuestionsAdapter$QuestionViewHolder_ViewBinding(QuestionsAdapter.QuestionViewHolder target,
      View source) {
    this.target = target;

    target.questionView = Utils.findRequiredViewAsType(source, R.id.question_body, "field 'questionView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsAdapter.QuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionView = null;
  }
}
