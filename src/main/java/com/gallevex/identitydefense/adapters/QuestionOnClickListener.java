package com.gallevex.identitydefense.adapters;

import com.gallevex.identitydefense.model.QuestionAnswer;

/**
 * Reports a chosen answer option with its option id, question id and list position.
 */
public interface QuestionOnClickListener {
    void onClick(QuestionAnswer answer, int optionId, int questionId, int adapterPosition);
}
