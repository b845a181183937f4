/*
 * Adapts EIDQuizAnswerOption options to the shared question-options base. Each option is
 * identified by its id, its label is written into both the single- and multiple-choice text views,
 * and the row is marked selected when answerOptionsList holds that id. New answers are built as
 * EIDQuizAnswerOption objects from an option id.
 */
package com.gallevex.identitydefense.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.gallevex.identitydefense.model.EIDQuizAnswerOption;

public class EIDQuestionOptionsAdapter extends QuestionOptionsAdapterBase<EIDQuizAnswerOption> {

    public EIDQuestionOptionsAdapter() {
        super(true, 0, 0);
    }

    @Override
    public int getOptionIdAtPosition(int position) {
        return optionsList.get(position).getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RegularSelectionViewHolder regularSelectionViewHolder = (RegularSelectionViewHolder) holder;

        regularSelectionViewHolder.singleOptionTextView.setText(optionsList.get(position).getLabel());
        regularSelectionViewHolder.multipleOptionTextView.setText(optionsList.get(position).getLabel());
        // Both branches set the selected state, so a recycled row never keeps a stale highlight
        // from a previous option.
        if (answerOptionsList.contains(optionsList.get(position).getId())) {
            regularSelectionViewHolder.optionView.setSelected(true);
        } else {
            regularSelectionViewHolder.optionView.setSelected(false);
        }
    }

    @Override
    public EIDQuizAnswerOption createNewAnswerObject(int optionId) {
        return new EIDQuizAnswerOption(optionId);
    }
}
