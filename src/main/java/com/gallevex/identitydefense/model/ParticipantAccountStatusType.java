/*
 * Lists the account states that Gson maps from JSON status strings, each with display text. Most
 * constants read their text from string resources through AppEntry.getContext() when the enum
 * class is first initialized. That context must therefore exist before anything touches the enum,
 * including Gson parsing a Participant, and the text then stays fixed for the life of the process.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.SerializedName;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;

public enum ParticipantAccountStatusType {
  @SerializedName("cancelled") CANCELLED(AppEntry.getContext().getString(R.string.family_plan_account_status_cancelled_display_text)),
  @SerializedName("enrolled") ENROLLED(AppEntry.getContext().getString(R.string.family_plan_account_status_enrolled_display_text)),
  @SerializedName("enrolling") ENROLLING(AppEntry.getContext().getString(R.string.family_plan_account_status_enrolling_display_text)),
  /**
   * Uses its JSON string as display text instead of a string resource.
   */
  @SerializedName("aged out") AGED_OUT("aged out"),
  @SerializedName("expired") EXPIRED(AppEntry.getContext().getString(R.string.family_plan_account_status_expired_display_text)),
  @SerializedName("failed") FAILED(AppEntry.getContext().getString(R.string.family_plan_account_status_failed_display_text)),
  @SerializedName("invited") INVITED(AppEntry.getContext().getString(R.string.family_plan_account_status_invited_display_text)),
  @SerializedName("invite withdrawn") INVITE_WITHDRAWN(AppEntry.getContext().getString(R.string.family_plan_account_status_invite_withdrawn_display_text));

  public final String displayText;

  ParticipantAccountStatusType(String displayText) {
    this.displayText = displayText;
  }

  public String getDisplayText() {
    return displayText;
  }
}
