/*
 * Adds nothing to Option: it gives quiz answers their own type and keeps Option's id-only
 * equality.
 */
package com.gallevex.identitydefense.model;

/**
 * An answer option of a verification quiz question: an Option, found by its id with indexOf.
 */
public class EIDQuizAnswerOption extends Option {

    public EIDQuizAnswerOption(int id) {
        super(id);
    }
}
