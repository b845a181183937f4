/*
 * Shared string constants for alert count, profile percentage and alert impact level settings;
 * each constant's value is identical to its own name.
 */
package com.gallevex.identitydefense.globals;

public class Globals {

    /**
     * Constants
     */

    public static final String ALERT_COUNT = "ALERT_COUNT";
    public static final String PROFILE_PERCENTAGE = "PROFILE_PERCENTAGE";
    public static final String ALERT_IMPACT_LEVEL = "ALERT_IMPACT_LEVEL";
    public static final String ALERT_IMPACT_LEVEL_NOTIFICATION = "ALERT_IMPACT_LEVEL_NOTIFICATION";
    public static final String ALERT_IMPACT_LEVEL_PERCENTAGE = "ALERT_IMPACT_LEVEL_PERCENTAGE";
}
