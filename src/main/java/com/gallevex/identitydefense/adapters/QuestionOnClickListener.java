package com.gallevex.identitydefense.adapters;

import com.gallevex.identitydefense.model.QuestionAnswer;

/**
 * Reports a tapped question with its list position, the list's item count and the list's mode
 * (1 answered, 2 unanswered, 3 all unanswered).
 */
public interface QuestionOnClickListener {
    void onClick(QuestionAnswer questionAnswer, int position, int total, int mode);
}
