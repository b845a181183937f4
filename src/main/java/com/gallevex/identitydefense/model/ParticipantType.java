/*
 * Maps the JSON types child and adult to constants whose titles are read from string resources
 * through AppEntry.getContext() at class initialization, so that context must exist before first
 * use.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.SerializedName;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;

public enum ParticipantType {
  @SerializedName("child") CHILD(AppEntry.getContext().getString(R.string.family_member_type_child)),
  @SerializedName("adult") ADULT(AppEntry.getContext().getString(R.string.family_member_type_adult));

  public final String displayTitle;

  ParticipantType(String displayTitle) {
    this.displayTitle = displayTitle;
  }

  public String getDisplayTitle() {
    return displayTitle;
  }
}
