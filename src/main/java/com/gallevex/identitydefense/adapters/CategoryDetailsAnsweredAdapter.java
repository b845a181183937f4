/*
 * Lists questions that already have answers, one row per QuestionAnswer, with the question label
 * above a tag line that QuestionHelper builds from the answer. The owner sets the list and a
 * QuestionOnClickListener. onCreateViewHolder inflates layout_answered_question_row and
 * onBindViewHolder fills it. A tap reports the item, its position, the row count and this list's
 * type to the listener.
 */
package com.gallevex.identitydefense.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.model.Question;
import com.gallevex.identitydefense.model.QuestionAnswer;
import com.gallevex.identitydefense.model.QuestionHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionChecker;

public class CategoryDetailsAnsweredAdapter extends RecyclerView.Adapter<CategoryDetailsAnsweredAdapter.CategoryDetailAnsweredViewHolder> {

  // list type passed to the click listener
  private static final int ANSWERED_INDEX = 1;

  public QuestionOnClickListener questionOnClickListener;
  /**
   * Empty until setQuestionAnswerList stores the caller's list object itself, so later changes to
   * that list need another notify call before they show.
   */
  public List<QuestionAnswer> questionAnswerList = new ArrayList<>();

  public CategoryDetailsAnsweredAdapter(Context context) {
  }

  @Override public int getItemCount() {
    return questionAnswerList.size();
  }

  public List<QuestionAnswer> getQuestionAnswerList() {
    return questionAnswerList;
  }

  public QuestionOnClickListener getQuestionClickListener() {
    return questionOnClickListener;
  }

  public void setQuestionAnswerList(List<QuestionAnswer> questionAnswerList) {
    this.questionAnswerList = questionAnswerList;
    notifyDataSetChanged();
  }

  public void setQuestionOnClickListener(QuestionOnClickListener questionOnClickListener) {
    this.questionOnClickListener = questionOnClickListener;
  }

  @Override public void onBindViewHolder(CategoryDetailAnsweredViewHolder holder, final int position) {

    QuestionAnswer questionAnswer = questionAnswerList.get(position);
    Question question = questionAnswer.getQuestion();

    holder.questionsTextView.setText(question.getLabel());
    holder.answeredTagsTextView.setText(QuestionHelper.getAnswersTagFromQuestion(questionAnswer));

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The fourth argument, ANSWERED_INDEX (1), differs from the 2 and 3 that the unanswered
        // adapters pass, so one listener can tell which list a tap came from. For example, a tap
        // on the third of five rows sends position 2 and count 5.
        questionOnClickListener.onClick(questionAnswerList.get(position), position,
            getItemCount(), ANSWERED_INDEX);
      }
    });
  }

  @Override public CategoryDetailAnsweredViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = ExceptionChecker.inflate(parent, R.layout.layout_answered_question_row, parent, false);
    return new CategoryDetailAnsweredViewHolder(itemView);
  }

  public class CategoryDetailAnsweredViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_question_text_answered)
    public TextView questionsTextView;
    @BindView(R.id.tv_answered_tags)
    public TextView answeredTagsTextView;

    public CategoryDetailAnsweredViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }
}
