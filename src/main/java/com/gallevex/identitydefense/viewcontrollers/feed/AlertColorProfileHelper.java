/*
 * Picks colours and drawables for an alert's detail card. getAlertDetailsColorProfile checks
 * resolution first: a resolved alert always gets the archived profile. Otherwise the alert type's
 * enum position decides whether the total impact's position is consulted. Each get*ColorProfile
 * method builds a new AlertColorProfile. All of them share the same bottom background, header
 * colour and severity colour and differ only in the card drawable. The static drawable constants
 * give one id per colour for the card shapes and the horizontal cane drawables.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.model.AlertStatus;

import unnamed.AlertColorProfile;

public class AlertColorProfileHelper {

    /**
     * Card shape drawables, one per severity colour.
     */
    public static final int CRIMSON_CARD_COLOR_DRAWABLE = R.drawable.shape_crimson_bottom_rounded;
    public static final int RED_CARD_COLOR_DRAWABLE = R.drawable.shape_red_bottom_rounded;
    public static final int ORANGE_CARD_COLOR_DRAWABLE = R.drawable.shape_orange_bottom_rounded;
    public static final int YELLOW_CARD_COLOR_DRAWABLE = R.drawable.shape_yellow_bottom_rounded;
    public static final int GRAY_CARD_COLOR_DRAWABLE = R.drawable.shape_gray_bottom_rounded;

    /**
     * Horizontal cane drawables in the same five colours as the card shapes.
     */
    public static final int HORIZONTAL_CRIMSON_CANDY_CANE = R.drawable.horizontal_crimson_cane;
    public static final int HORIZONTAL_RED_CANDY_CANE = R.drawable.horizontal_red_cane;
    public static final int HORIZONTAL_ORANGE_CANDY_CANE = R.drawable.horizontal_orange_cane;
    public static final int HORIZONTAL_YELLOW_CANDY_CANE = R.drawable.horizontal_yellow_cane;
    public static final int HORIZONTAL_GRAY_CANDY_CANE = R.drawable.horizontal_gray_cane;

    /**
     * A null alert yields the unknown profile. For example, an unresolved alert whose type ordinal
     * is 1 and whose impact ordinal is 5 returns the high (red) profile. The same impact with type
     * ordinal 7 returns unknown.
     */
    public static AlertColorProfile getAlertDetailsColorProfile(Alert alert) {

        Log.d("AlertColorProfileHelper", "Getting alert details color profile");

        if (alert != null) {

            Enum<?> alertType = alert.getType();

            Log.d("AlertColorProfileHelper", "Getting alert details color profile for type=" + alertType.toString());

            // Status is checked before type or impact, so a resolved alert is gray whatever its
            // severity.
            if (alert.getStatus().equals(AlertStatus.Resolved)) {

                return getArchivedColorProfile();

            } else {

                // Alert types and impact levels are matched by their enum position
                switch (alertType.ordinal()) {

                    // Only type positions 0 through 3 look at impact. Inserting or reordering
                    // constants in the type enum changes which alerts reach the impact switch.
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        // The impact enum's position picks the profile. Position 0 gives unknown,
                        // 3 low, 4 medium and 5 high, while 2 and 6 both give critical. Position 1
                        // and any position above 6 fall to the default, which is unknown.
                        int totalImpact = alert.getTotalImpact().ordinal();

                        switch (totalImpact) {

                            case 0:
                                return getUnknownColorProfile();

                            case 3:
                                return getLowColorProfile();

                            case 4:
                                return getMediumColorProfile();

                            case 5:
                                return getHighColorProfile();

                            case 2:
                            case 6:
                                return getCriticalColorProfile();

                            default:
                                return getUnknownColorProfile();
                        }

                    // Any type position outside 0 through 3 gets the unknown profile without
                    // reading impact.
                    default: return getUnknownColorProfile();
                }
            }

        } else {

            return getUnknownColorProfile();
        }
    }

    /**
     * Uses the gray card, the same drawable as the archived profile; only the log message tells
     * the two apart.
     */
    public static AlertColorProfile getUnknownColorProfile() {
        AlertColorProfile alertColorProfile = new AlertColorProfile();
        alertColorProfile.cardColorDrawable = R.drawable.shape_gray_bottom_rounded;
        alertColorProfile.bottomBackgroundDrawable = R.drawable.shape_bottom_rounded_white;
        alertColorProfile.headerTextColor = R.color.text_header;
        alertColorProfile.severityTextColor = R.color.card_severity_dark_gray;

        Log.d("AlertColorProfileHelper", "Sending unknown color profile");
        return alertColorProfile;
    }

    /**
     * Yellow card; the other three fields match every other profile.
     */
    public static AlertColorProfile getLowColorProfile() {
        AlertColorProfile alertColorProfile = new AlertColorProfile();
        alertColorProfile.cardColorDrawable = R.drawable.shape_yellow_bottom_rounded;
        alertColorProfile.bottomBackgroundDrawable = R.drawable.shape_bottom_rounded_white;
        alertColorProfile.headerTextColor = R.color.text_header;
        alertColorProfile.severityTextColor = R.color.card_severity_dark_gray;

        Log.d("AlertColorProfileHelper", "Sending low color profile");
        return alertColorProfile;
    }

    /**
     * Orange card, returned for impact position 4.
     */
    public static AlertColorProfile getMediumColorProfile() {
        AlertColorProfile alertColorProfile = new AlertColorProfile();
        alertColorProfile.cardColorDrawable = R.drawable.shape_orange_bottom_rounded;
        alertColorProfile.bottomBackgroundDrawable = R.drawable.shape_bottom_rounded_white;
        alertColorProfile.headerTextColor = R.color.text_header;
        alertColorProfile.severityTextColor = R.color.card_severity_dark_gray;

        Log.d("AlertColorProfileHelper", "Sending medium color profile");
        return alertColorProfile;
    }

    /**
     * Red card, returned for impact position 5.
     */
    public static AlertColorProfile getHighColorProfile() {
        AlertColorProfile alertColorProfile = new AlertColorProfile();
        alertColorProfile.cardColorDrawable = R.drawable.shape_red_bottom_rounded;
        alertColorProfile.bottomBackgroundDrawable = R.drawable.shape_bottom_rounded_white;
        alertColorProfile.headerTextColor = R.color.text_header;
        alertColorProfile.severityTextColor = R.color.card_severity_dark_gray;

        Log.d("AlertColorProfileHelper", "Sending high color profile");
        return alertColorProfile;
    }

    /**
     * Crimson card, returned for impact positions 2 and 6.
     */
    public static AlertColorProfile getCriticalColorProfile() {
        AlertColorProfile alertColorProfile = new AlertColorProfile();
        alertColorProfile.cardColorDrawable = R.drawable.shape_crimson_bottom_rounded;
        alertColorProfile.bottomBackgroundDrawable = R.drawable.shape_bottom_rounded_white;
        alertColorProfile.headerTextColor = R.color.text_header;
        alertColorProfile.severityTextColor = R.color.card_severity_dark_gray;

        Log.d("AlertColorProfileHelper", "Sending critical color profile");
        return alertColorProfile;
    }

    /**
     * Returned for every resolved alert; its field values are identical to the unknown profile's.
     */
    public static AlertColorProfile getArchivedColorProfile() {
        AlertColorProfile alertColorProfile = new AlertColorProfile();
        alertColorProfile.cardColorDrawable = R.drawable.shape_gray_bottom_rounded;
        alertColorProfile.bottomBackgroundDrawable = R.drawable.shape_bottom_rounded_white;
        alertColorProfile.headerTextColor = R.color.text_header;
        alertColorProfile.severityTextColor = R.color.card_severity_dark_gray;

        Log.d("AlertColorProfileHelper", "Sending archived color profile");
        return alertColorProfile;
    }

}
