/*
 * Shows unanswered questions from all categories in one RecyclerView list, putting a category
 * heading on the rows whose UnAnsweredQuestionAnswer asks for group info. getItemViewType reads
 * that flag and picks one of two row types. onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder casts the holder back by asking getItemViewType again. Every tap
 * passes the wrapped QuestionAnswer, its position, the row count and UNANSWERED_ALL_INDEX to the
 * QuestionOnClickListener set by the owner.
 */
package com.gallevex.identitydefense.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.model.QuestionGroup;
import com.gallevex.identitydefense.model.UnAnsweredQuestionAnswer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionChecker;

public class CategoryDetailsUnansweredAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final String LOG_TAG = "CategoryDetailsUnansweredAllAdapter";

  // view types
  private static final int UNANSWERED_ALL_WITH_TITLE = 0;
  /**
   * These are the two row types returned by getItemViewType; onCreateViewHolder and
   * onBindViewHolder branch on the same values, so a new type must be added in all three places.
   */
  private static final int UNANSWERED_ALL_WITH_NO_TITLE = 1;

  // list type passed to the click listener
  private static final int UNANSWERED_ALL_INDEX = 3;

  public QuestionOnClickListener questionOnClickListener;
  /**
   * Empty until setUnAnsweredQuestionAnswerList stores the caller's list object; the heading flag
   * of each entry decides its row type.
   */
  public List<UnAnsweredQuestionAnswer> unAnsweredQuestionAnswerList = new ArrayList<>();

  public CategoryDetailsUnansweredAllAdapter(Context context) {
  }

  @Override public int getItemCount() {
    return unAnsweredQuestionAnswerList.size();
  }

  @Override public int getItemViewType(int position) {

    UnAnsweredQuestionAnswer unAnsweredQuestionAnswer = unAnsweredQuestionAnswerList.get(position);
    // An entry with isShowGroupInfo true becomes type 0 and gets the heading layout; any other
    // entry becomes type 1.
    if (unAnsweredQuestionAnswer.isShowGroupInfo()) {
      return UNANSWERED_ALL_WITH_TITLE;
    } else {
      return UNANSWERED_ALL_WITH_NO_TITLE;
    }
  }

  public QuestionOnClickListener getQuestionOnClickListener() {
    return questionOnClickListener;
  }

  public List<UnAnsweredQuestionAnswer> getUnAnsweredQuestionAnswerList() {
    return unAnsweredQuestionAnswerList;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    UnAnsweredQuestionAnswer unAnsweredQuestionAnswer = unAnsweredQuestionAnswerList.get(position);
    // Asking getItemViewType again yields the type this holder was created for, as long as the
    // entry's flag has not changed since, so the cast below matches the holder's class.
    if (getItemViewType(position) == UNANSWERED_ALL_WITH_TITLE) {

      UnansweredAllWithTitleViewHolder unansweredAllWithTitleViewHolder = (UnansweredAllWithTitleViewHolder) holder;

      QuestionGroup questionGroup = unAnsweredQuestionAnswer.getQuestion().getGroup();
      // With no group, the heading is left as it was. With a group, an empty or null name hides
      // the heading (TextUtils.isEmpty treats both alike), and any other name shows it.
      if (questionGroup != null) {
        if (!TextUtils.isEmpty(questionGroup.getName())) {
          // Debug lines are numbered 1 to 4 so that a log shows which branch ran for each
          // position.
          Log.d(LOG_TAG, ExceptionChecker.newStringBuilder("1. Setting label for category=")
              .append(questionGroup.getName()).append(" for position=").append(position).toString());
          unansweredAllWithTitleViewHolder.categoryUnansweredLabelTextView.setVisibility(View.VISIBLE);
          unansweredAllWithTitleViewHolder.categoryUnansweredLabelTextView
              .setText(questionGroup.getName());
        } else {
          Log.d(LOG_TAG, "2. NOT Setting label for category for position=" + position);
          unansweredAllWithTitleViewHolder.categoryUnansweredLabelTextView.setVisibility(View.GONE);
        }
      }

      unansweredAllWithTitleViewHolder.questionTextView
          .setText(unAnsweredQuestionAnswerList.get(position).getQuestion().getLabel());

      Log.d(LOG_TAG,
          "3. Setting question = " + unAnsweredQuestionAnswerList.get(position).getQuestion().getLabel() + " for " +
              "position=" + position);

      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Unlike the per-category adapters, this listener gets the inner QuestionAnswer rather
          // than the UnAnsweredQuestionAnswer wrapper. It also gets list type 3, so it can tell
          // this list from the answered (1) and per-category unanswered (2) lists.
          questionOnClickListener
              .onClick(unAnsweredQuestionAnswerList.get(position).getQuestionAnswer(),
                  position,
                  getItemCount(), UNANSWERED_ALL_INDEX);
        }
      });

    } else {

      UnansweredAllWithNoTitleViewHolder unansweredAllWithNoTitleViewHolder =
          (UnansweredAllWithNoTitleViewHolder) holder;

      unansweredAllWithNoTitleViewHolder.questionTextView
          .setText(unAnsweredQuestionAnswerList.get(position).getQuestion().getLabel());

      Log.d(LOG_TAG,
          "4. Setting question = " + unAnsweredQuestionAnswerList.get(position).getQuestion().getLabel() + " " +
              "for position=" + position);

      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          questionOnClickListener
              .onClick(unAnsweredQuestionAnswerList.get(position).getQuestionAnswer(),
                  position,
                  getItemCount(), UNANSWERED_ALL_INDEX);
        }
      });
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // getItemViewType only returns 0 or 1, so one of the branches below always assigns the holder.
    RecyclerView.ViewHolder viewHolder = null;

    if (viewType == UNANSWERED_ALL_WITH_TITLE) {

      // Heading rows use a layout that holds both the category label and the question text.
      View itemView = ExceptionChecker.inflate(parent, R.layout.list_item_unanswered_question_with_category, parent, false);

      viewHolder = new UnansweredAllWithTitleViewHolder(itemView);

    } else if (viewType == UNANSWERED_ALL_WITH_NO_TITLE) {

      // Plain rows reuse the same list_item_unanswered_question layout as
      // CategoryDetailsUnansweredAdapter.
      View itemView = ExceptionChecker.inflate(parent, R.layout.list_item_unanswered_question, parent, false);

      viewHolder = new UnansweredAllWithNoTitleViewHolder(itemView);
    }

    return viewHolder;
  }

  public void setQuestionOnClickListener(QuestionOnClickListener questionOnClickListener) {
    this.questionOnClickListener = questionOnClickListener;
  }

  public void setUnAnsweredQuestionAnswerList(List<UnAnsweredQuestionAnswer> unAnsweredQuestionAnswerList) {
    this.unAnsweredQuestionAnswerList = unAnsweredQuestionAnswerList;
    // Rebinds every row, which also recomputes each row's type from the new entries.
    notifyDataSetChanged();
  }

  public class UnansweredAllWithNoTitleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_question_text)
    public TextView questionTextView;

    public UnansweredAllWithNoTitleViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }

  public class UnansweredAllWithTitleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_wl_category_answered_label)
    public TextView categoryUnansweredLabelTextView;
    @BindView(R.id.tv_question_text)
    public TextView questionTextView;

    public UnansweredAllWithTitleViewHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }
}
