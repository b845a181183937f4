/*
 * Pairs a score with lists of positive and negative factor strings, and with two flags saying
 * whether no profile was found or an error occurred; the one constructor sets all four. The list
 * getters and setters reach through factors, so they throw NullPointerException when factors is
 * null.
 */
package com.gallevex.identitydefense.model;

import java.io.Serializable;
import java.util.List;

public class RiskProfile implements Serializable {
    public Factors factors;
    public int score;
    /**
     * Factors is an inner, non-static class, so constructing one needs an enclosing RiskProfile
     * instance, as in profile.new Factors(pos, neg).
     */
    public class Factors implements Serializable {
        public List<String> positive;
        public List<String> negative;

        public Factors(List<String> positive, List<String> negative) {
            this.positive = positive;
            this.negative = negative;
        }
    }

    public boolean riskProfileNotFound = false;
    public boolean error = false;

    public RiskProfile(Factors factors, int score,boolean riskProfileNotFound,boolean error) {
        this.score = score;
        this.factors = factors;
        this.riskProfileNotFound = riskProfileNotFound;
        this.error =error;
    }

    public List<String> getNegative() {
        return this.factors.negative;
    }

    public List<String> getPositive() {
        return this.factors.positive;
    }

    public int getScore() {
        return this.score;
    }

    public void setNegative(List<String> negative) {
        this.factors.negative = negative;
    }

    public void setPositive(List<String> positive) {
        this.factors.positive = positive;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
