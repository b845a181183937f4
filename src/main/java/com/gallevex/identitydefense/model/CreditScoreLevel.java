/*
 * Maps a numeric credit score to one of five display bands. Each band has a localized title and a
 * color resource, both looked up once when the enum class first loads, so the app context from
 * AppEntry must already be available by then. Gson reads the bands from the lowercase names in
 * their SerializedName tags.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.SerializedName;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;

import java.io.Serializable;

import unnamed.ExceptionChecker;

public enum CreditScoreLevel implements Serializable{
  @SerializedName("excellent")
  EXCELLENT (AppEntry.getContext().getResources().getString(R.string.credit_excellent), ExceptionChecker.getColor(R.color.credit_excellent), 781, 850),
  @SerializedName("good")
  GOOD (AppEntry.getContext().getResources().getString(R.string.credit_good), ExceptionChecker.getColor(R.color.credit_good), 720, 780),
  @SerializedName("fair")
  FAIR (AppEntry.getContext().getResources().getString(R.string.credit_fair), ExceptionChecker.getColor(R.color.credit_fair), 658, 719),
  @SerializedName("poor")
  POOR (AppEntry.getContext().getResources().getString(R.string.credit_poor), ExceptionChecker.getColor(R.color.credit_poor), 601, 657),
  @SerializedName("very poor")
  VERY_POOR (AppEntry.getContext().getResources().getString(R.string.credit_very_poor), ExceptionChecker.getColor(R.color.credit_very_poor), 300, 600);

  public int maxScore;
  public int minScore;
  public int color;
  public String title;

  CreditScoreLevel(String title, int color, int minScore, int maxScore) {
    this.title = title;
    this.color = color;
    this.minScore = minScore;
    this.maxScore = maxScore;
  }

  /**
   * Checks bands in declaration order and returns the first whose inclusive range holds the score.
   * The ranges from 300 to 850 touch without gaps, so 719 gives FAIR and 720 gives GOOD. Scores
   * outside that span, such as 250 or 900, fall back to VERY_POOR.
   */
  public static CreditScoreLevel getCreditScoreLevel(int creditScore){
    for(CreditScoreLevel m : CreditScoreLevel.values()){
      if(m.getMinScore() <= creditScore && m.getMaxScore() >= creditScore)
        return m;
    }
    return VERY_POOR;
  }

  public int getColor() {
    return color;
  }

  public int getMaxScore() {
    return maxScore;
  }

  public int getMinScore() {
    return minScore;
  }

  public String getTitle() {
    return title;
  }

  @Override
  public String toString() {
    return title;
  }

}
