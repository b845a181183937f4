/*
 * Serializable holder of a pin and three security questions, exposed as public fields plus getters
 * and setters that do no checking, so any value, null included, can be stored.
 */
package com.gallevex.identitydefense.model;

import java.io.Serializable;

public class Account implements Serializable {

    public String pin;

    /**
     * The three questions are separate fields rather than a list, so there are always exactly
     * three slots.
     */
    public AccountQuestion question1;
    public AccountQuestion question2;
    public AccountQuestion question3;

    public String getPin() {
        return pin;
    }

    public AccountQuestion getQuestion1() {
        return question1;
    }

    public AccountQuestion getQuestion2() {
        return question2;
    }

    public AccountQuestion getQuestion3() {
        return question3;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setQuestion1(AccountQuestion question1) {
        this.question1 = question1;
    }

    public void setQuestion2(AccountQuestion question2) {
        this.question2 = question2;
    }

    public void setQuestion3(AccountQuestion question3) {
        this.question3 = question3;
    }
}
