/*
 * Shows question-and-answer items as text rows and forwards a tap on a row to a
 * QuestionOnClickListener with that row's item. setQuestionsList swaps the backing list and
 * redraws every row. The listener must be set before any row is tapped.
 */
package com.gallevex.identitydefense.adapters;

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

public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.QuestionViewHolder> {
    public List<QuestionAnswer> questions = new ArrayList<>();
    public QuestionOnClickListener questionListener;

    public QuestionsAdapter() {
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    public void setQuestionsList(List<QuestionAnswer> items) {
        // The given list is stored as is, so later changes to it appear only after another notify
        // call.
        questions = items;
        notifyDataSetChanged();
    }

    public void setQuestionOnClickListener(QuestionOnClickListener listener) {
        this.questionListener = listener;
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, final int position) {
        // Each item must carry a non-null question, because its label is read directly.
        holder.questionView.setText(questions.get(position).getQuestion().getLabel());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, so the click looks up the item at
                // the index the row had when it was last bound.
                questionListener.questionOnClick(questions.get(position));
            }
        });
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ExceptionChecker.inflate(parent, R.layout.list_item_category, parent, false);
        return new QuestionViewHolder(itemView);
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.question_body)
        public TextView questionView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface QuestionOnClickListener {
        void questionOnClick(QuestionAnswer question);
    }
}
