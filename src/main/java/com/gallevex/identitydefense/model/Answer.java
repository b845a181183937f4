package com.gallevex.identitydefense.model;

import java.io.Serializable;

/**
 * Stores the caller's array as given. otherValue holds the free text typed for the "other:"
 * option.
 */
public class Answer implements Serializable {

    /**
     * List of answers by id
     */
    public Integer[] optionIds;
    /**
     * Entered on "other:" valule
     */
    public String otherValue;

    /**
     * Simple constructor with Answers list
     * @param choices - list of recived choices
     * @param otherValue - value using on "other:" option
     */
    public Answer(Integer[] choices, String otherValue) {
        this.optionIds = choices;
        this.otherValue = otherValue;
    }

    public Integer[] getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(Integer[] optionIds) {
        this.optionIds = optionIds;
    }

    public String getOtherValue() {
        return otherValue;
    }

    public void setOtherValue(String otherValue) {
        this.otherValue = otherValue;
    }

}
