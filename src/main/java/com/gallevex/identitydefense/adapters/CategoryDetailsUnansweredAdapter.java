/*
 * Lists a category's unanswered questions, one row per QuestionAnswer, showing only the question
 * label. The owner sets the list and a QuestionOnClickListener. onCreateViewHolder inflates
 * list_item_unanswered_question and onBindViewHolder writes the label. A tap sends the item, its
 * position, the row count and UNANSWERED_INDEX to the listener.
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
import com.gallevex.identitydefense.model.QuestionAnswer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionChecker;

public class CategoryDetailsUnansweredAdapter
    extends RecyclerView.Adapter<CategoryDetailsUnansweredAdapter.CategoryDetailUnansweredViewHolder> {

  // list type passed to the click listener
  private static final int UNANSWERED_INDEX = 2;

  public QuestionOnClickListener questionOnClickListener;
  /**
   * Holds the caller's list object as given to setQuestionAnswerList, not a copy; until then it is
   * empty, so the list shows no rows.
   */
  public List<QuestionAnswer> questionAnswerList = new ArrayList<>();

  public CategoryDetailsUnansweredAdapter(Context context) {
  }

  @Override public int getItemCount() {
    return questionAnswerList.size();
  }

  public List<QuestionAnswer> getQuestionAnswerList() {
    return questionAnswerList;
  }

  public QuestionOnClickListener getQuestionOnClickListener() {
    return questionOnClickListener;
  }

  public void setQuestionAnswerList(List<QuestionAnswer> questionAnswerList) {
    this.questionAnswerList = questionAnswerList;
    notifyDataSetChanged();
  }

  public void setQuestionOnClickListener(QuestionOnClickListener questionOnClickListener) {
    this.questionOnClickListener = questionOnClickListener;
  }

  @Override public void onBindViewHolder(CategoryDetailUnansweredViewHolder holder, final int position) {

    // The row layout only has a label, so unlike the answered adapter no answer tags are shown.
    holder.questionTextView.setText(questionAnswerList.get(position).getQuestion().getLabel());

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Passing 2 as the list type lets a listener shared with the answered (1) and
        // all-unanswered (3) adapters tell this list apart from the others.
        questionOnClickListener.onClick(questionAnswerList.get(position), position,
            getItemCount(), UNANSWERED_INDEX);
      }
    });
  }

  @Override public CategoryDetailUnansweredViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = ExceptionChecker.inflate(parent, R.layout.list_item_unanswered_question, parent, false);
    return new CategoryDetailUnansweredViewHolder(itemView);
  }

  public class CategoryDetailUnansweredViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_question_text)
    public TextView questionTextView;

    public CategoryDetailUnansweredViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }
}
