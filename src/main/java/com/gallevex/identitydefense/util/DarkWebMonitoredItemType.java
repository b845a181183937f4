/*
 * Enumerates the kinds of personal data that can be monitored, each tied to a backend string, a
 * localized title and a per-type item limit. The @SerializedName values let Gson map JSON strings
 * to constants, and getMonitoredItemTypeEnum does the same by hand, falling back to UNKNOWN.
 * getDisplayOrder ranks the same strings for sorting. Titles and limits are evaluated once when
 * the enum class initializes, so AppEntry must already provide a context and app features at that
 * point.
 */
package com.gallevex.identitydefense.util;

import com.google.gson.annotations.SerializedName;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;

import java.io.Serializable;

public enum DarkWebMonitoredItemType implements Serializable {
    @SerializedName("name")
    NAME_ITEM_TYPE("name", AppEntry.getContext().getString(R.string.name), 1),
    @SerializedName("email")
    EMAIL_ITEM_TYPE("email", AppEntry.getContext().getString(R.string.email_address), 10),
    @SerializedName("address")
    ADDRESS_ITEM_TYPE("address", AppEntry.getContext().getString(R.string.darkweb_address_dw_item), 1),
    @SerializedName("sin")
    SIN_ITEM_TYPE("sin", AppEntry.getContext().getString(R.string.social_insurance_number), 1),
    @SerializedName("ssn")
    SSN_ITEM_TYPE("ssn", AppEntry.getContext().getString(R.string.social_security_number), 1),
    @SerializedName("birth date")
    BIRTHDAY_ITEM_TYPE("birth date", AppEntry.getContext().getString(R.string.darkweb_birth_date_dw_item), 1),
    @SerializedName("phone")
    PHONE_ITEM_TYPE("phone", AppEntry.getContext().getString(R.string.phone_number), 5),
    /**
     * The limit is 10 for a Canadian user and 40 otherwise, decided by isCanadianUser once at
     * class initialization, so a later change of user does not update it.
     */
    @SerializedName("credit card")
    CREDIT_CARD_ITEM_TYPE("credit card", AppEntry.getContext().getString(R.string.darkweb_credit_card_dw_item), AppEntry.getAppFeatures().isCanadianUser() ? 10 : 40),
    @SerializedName("financial account")
    FINANCIAL_ACCOUNT_ITEM_TYPE("financial account", AppEntry.getContext().getString(R.string.darkweb_financial_account_dw_item), 5),
    @SerializedName("passport")
    PASSPORT_ITEM_TYPE("passport", AppEntry.getContext().getString(R.string.darkweb_passport_dw_item), 2),
    @SerializedName("driver license")
    DRIVER_LICENSE_ITEM_TYPE("driver license", AppEntry.getContext().getString(R.string.darkweb_license_dw_item), 1),
    @SerializedName("health info")
    HEALTH_INFO_ITEM_TYPE("health info", AppEntry.getContext().getString(R.string.darkweb_health_insurance_id_dw_item), 3),
    @SerializedName("loyalty card number")
    LOYALTY_CARD_ITEM_TYPE("loyalty card number", AppEntry.getContext().getString(R.string.darkweb_text_add_loyalty_card_number_heading), 10),
    @SerializedName("national provider identifier")
    NATIONAL_PROVIDER_IDENTIFIER("national provider identifier", AppEntry.getContext().getString(R.string.darkweb_national_provider_identifier), 1),
    // Used if we cannot find a matching type.
    UNKNOWN("unknown", "unknown", 0);

    public static final String DARKWEB_MONITORED_ITEM_BUNDLE_KEY = "DARKWEB_MONITORED_ITEM_BUNDLE_KEY";
    public static String TOOLTIP_ARGUMENT = "tooltip";
    public static String LIMIT_ARGUMENT = "limitText";

    public final String itemTypeInternal;
    /**
     * Resolved from string resources when the class loads, so it keeps the locale that was active
     * at that moment.
     */
    public final String itemTitle;
    /**
     * Maximum number of items allowed for this type; UNKNOWN has 0.
     */
    public final int itemMaxCount;

    /**
     * Only the enum constants call this, so all three fields stay fixed per constant for the life
     * of the process.
     */
    DarkWebMonitoredItemType(String itemType, String itemTitle, int itemMaxCount){
        this.itemTypeInternal = itemType;
        this.itemTitle = itemTitle;
        this.itemMaxCount = itemMaxCount;
    }

    /**
     * Ranks run from 0 to 13 for the known strings, no two equal, and 14 for anything else, so
     * unmatched types sort last. Driver license is ranked 8, between financial account (7) and
     * passport (9), even though its case is listed last. Matching is case-sensitive, and a null
     * argument throws NullPointerException.
     */
    public static int getDisplayOrder(String itemTypeInternal) {
        switch (itemTypeInternal) {
            case "name":
                return 0;
            case "birth date":
                return 1;
            case "ssn":
                return 2;
            case "email":
                return 3;
            case "phone":
                return 4;
            case "credit card":
                return 5;
            case "health info":
                return 6;
            case "financial account":
                return 7;
            case "passport":
                return 9;
            case "loyalty card number":
                return 10;
            case "address":
                return 11;
            case "national provider identifier":
                return 12;
            case "sin":
                return 13;
            case "driver license":
                return 8;
            default:
                return 14;
        }
    }

    /**
     * Inverse of itemTypeInternal for every constant except UNKNOWN. Unmatched strings, including
     * "unknown" itself, return UNKNOWN rather than null, while a null argument throws
     * NullPointerException.
     */
    public static DarkWebMonitoredItemType getMonitoredItemTypeEnum(String itemTypeInternal) {
        switch (itemTypeInternal) {
            case "name":
                return NAME_ITEM_TYPE;
            case "birth date":
                return BIRTHDAY_ITEM_TYPE;
            case "address":
                return ADDRESS_ITEM_TYPE;
            case "ssn":
                return SSN_ITEM_TYPE;
            case "email":
                return EMAIL_ITEM_TYPE;
            case "phone":
                return PHONE_ITEM_TYPE;
            case "credit card":
                return CREDIT_CARD_ITEM_TYPE;
            case "health info":
                return HEALTH_INFO_ITEM_TYPE;
            case "loyalty card number":
                return LOYALTY_CARD_ITEM_TYPE;
            case "financial account":
                return FINANCIAL_ACCOUNT_ITEM_TYPE;
            case "passport":
                return PASSPORT_ITEM_TYPE;
            case "driver license":
                return DRIVER_LICENSE_ITEM_TYPE;
            case "sin":
                return SIN_ITEM_TYPE;
            case "national provider identifier":
                return NATIONAL_PROVIDER_IDENTIFIER;

            default:
                return UNKNOWN;
        }
    }
    public String getItemTypeInternal() {
        return this.itemTypeInternal;
    }

    public String getItemTitle() {
        return this.itemTitle;
    }

    public int getItemMaxCount() {
        return this.itemMaxCount;
    }
}
