/*
 * Builds the entries of the settings screen. Each static factory creates a SettingsMenuItem with a
 * fixed menu id and a Type, then sets an icon resource and a title read from string resources, and
 * for some entries a text or a url. Callers can compare the int constants against getId() to learn
 * which entry was picked; every id declared here differs from the others. Each call returns a new
 * item, and values such as the version, the last login date or the plan name are read at that
 * moment, so a changed value only shows once the item is built again.
 */
package com.gallevex.identitydefense.viewcontrollers.settings;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.globals.Utilities;
import com.gallevex.identitydefense.util.AppInfo;

public class SettingsMenuHelper {

    /**
     * Menu ids share one flat namespace across every factory below, so a new entry needs a value
     * that no other constant uses, or two entries would carry the same getId().
     */
    public static final int VERIFICATION_PIN_MENU_ID = 200;
    public static final int PRIVACY_POLICY_MENU_ID = 300;
    public static final int TERMS_OF_SERVICE_MENU_ID = 400;
    public static final int TERMS_OF_WEBSITE_MENU_ID = 500;
    public static final int INSURANCE_SUMMARY_MENU_ID = 700;
    public static final String INSURANCE_SUMMARY_URL = "https://www.partner.example/legal/id-insurance-summary-1";


    public static final String PRIVACY_POLICY_URL = "https://www.vendor.example/privacy-policy/";
    public static final String SIGN_UP_URL = "https://product.example/";
    public static final String TERMS_OF_USE_SERVICE_URL = "https://product.example/legal/terms-of-use";
    public static final String TERMS_OF_USE_WEBSITE_URL = "https://product.example/website-terms-of-use";


    public static final int ACCOUNT_DETAILS_MENU_ID = 100;
    public static final int VERSION_MENU_ID = 900;
    public static final int CANCELLATION_MENU_ID = 1000;
    public static final int INSURANCE_MENU_ID=2000;
    public static final int BILLING_HISTORY_MENU_ID = 1100;
    public static final int BILLING_AND_SUBSCRIPTION_MENU_ID = 1200;
    public static final int PERSONAL_DETAILS_MENU_ID = 1300;
    public static final int GROUP_MENU_ID = 1400;
    public static final int PLAN_MENU_ID = 1500;
    public static final int LOGIN_OPTION_MENU_ID = 1600;
    public static final int RESOURCES_MENU_ID = 1700;
    public static final int PROTECT_MENU_ID = 1800;
    public static final int LAST_LOGGED_MENU_ID = 1900;
    /**
     * These ids are declared out of numeric order and sit next to INSURANCE_MENU_ID's 2000, so
     * check a new id against the whole list, not just its neighbours.
     */
    public static final int BIO_MENU_ID = 2002;
    public static final int PUSH_NOTI_MENU_ID=2001;


    public static final int CONTACT_US_MENU_ID = 800;
    public static final int REFUND_POLICY_MENU_ID = 600;

    /**
     * INFORMATION entry whose text is the caller's value, shown as given; passing null leaves text
     * null, the same as never calling setText.
     */
    public static SettingsMenuItem getVerificationPinItem(String text){
        SettingsMenuItem verificationPinItem = new SettingsMenuItem(VERIFICATION_PIN_MENU_ID, SettingsMenuItem.Type.INFORMATION);
        verificationPinItem.setIconDrawable(R.drawable.ic_verification);
        verificationPinItem.setTitle(AppEntry.getContext().getString(R.string.menu_verification_pin));
        verificationPinItem.setText(text);
        return verificationPinItem;
    }

    /**
     * ACTION entry whose text is the fixed literal "privacy" rather than a resource string, so
     * unlike the title it does not change with the locale.
     */
    public static SettingsMenuItem getPrivacyPolicyItem() {
        SettingsMenuItem settingsMenuItem = new SettingsMenuItem(PRIVACY_POLICY_MENU_ID, SettingsMenuItem.Type.ACTION);
        settingsMenuItem.setIconDrawable(R.drawable.ic_resources_icon);
        settingsMenuItem.setTitle(AppEntry.getContext().getString(R.string.menu_privacy_policy));
        settingsMenuItem.setText("privacy");
        return settingsMenuItem;
    }

    /**
     * Same pattern as the privacy entry, with the literal "terms" as text and the same
     * ic_resources_icon icon.
     */
    public static SettingsMenuItem getTermsOfServiceItem() {
        SettingsMenuItem settingsMenuItem = new SettingsMenuItem(TERMS_OF_SERVICE_MENU_ID, SettingsMenuItem.Type.ACTION);
        settingsMenuItem.setIconDrawable(R.drawable.ic_resources_icon);
        settingsMenuItem.setTitle(AppEntry.getContext().getString(R.string.menu_service_terms));
        settingsMenuItem.setText("terms");
        return settingsMenuItem;
    }

    /**
     * Text is the literal "servicing", and the icon is its own ic_website_terms resource.
     */
    public static SettingsMenuItem getTermsOfWebsiteItem() {
        SettingsMenuItem settingsMenuItem = new SettingsMenuItem(TERMS_OF_WEBSITE_MENU_ID, SettingsMenuItem.Type.ACTION);
        settingsMenuItem.setIconDrawable(R.drawable.ic_website_terms);
        settingsMenuItem.setTitle(AppEntry.getContext().getString(R.string.menu_website_terms));
        settingsMenuItem.setText("servicing");
        return settingsMenuItem;
    }

    /**
     * Uses INSURANCE_MENU_ID (2000) with the text "insurance"; the summary entry below is
     * separate, with id 700 and a url in place of a text.
     */
    public static SettingsMenuItem getInsuranceItem() {
        SettingsMenuItem settingsMenuItem = new SettingsMenuItem(INSURANCE_MENU_ID, SettingsMenuItem.Type.ACTION);
        settingsMenuItem.setIconDrawable(R.drawable.ic_resources_icon);
        settingsMenuItem.setTitle(AppEntry.getContext().getString(R.string.menu_insurance_item));
        settingsMenuItem.setText("insurance");
        return settingsMenuItem;
    }

    /**
     * The url comes from the insurance_url string resource, not from INSURANCE_SUMMARY_URL, so
     * editing that constant leaves this entry unchanged.
     */
    public static SettingsMenuItem getInsuranceSummaryItem() {
        SettingsMenuItem settingsMenuItem = new SettingsMenuItem(INSURANCE_SUMMARY_MENU_ID, SettingsMenuItem.Type.ACTION);
        settingsMenuItem.setIconDrawable(R.drawable.ic_insurance);
        settingsMenuItem.setTitle(AppEntry.getContext().getString(R.string.menu_insurance));
        settingsMenuItem.setUrl(AppEntry.getContext().getString(R.string.insurance_url));
        return settingsMenuItem;
    }

    /**
     * Sets only id, title and icon, so getText() and getUrl() on this item return null.
     */
    public static SettingsMenuItem getAccountDetails() {
        SettingsMenuItem item = new SettingsMenuItem(ACCOUNT_DETAILS_MENU_ID, SettingsMenuItem.Type.ACTION);
        item.setTitle(AppEntry.getContext().getString(R.string.menu_account_details));
        item.setIconDrawable(R.drawable.ic_key);
        return item;
    }
    /**
     * INFORMATION entry with no icon, so iconDrawable keeps its default 0; the text is whatever
     * AppInfo.getAppVersion() returns when the item is built.
     */
    public static SettingsMenuItem getVersionItem() {
        SettingsMenuItem versionItem = new SettingsMenuItem(VERSION_MENU_ID, SettingsMenuItem.Type.INFORMATION);
        versionItem.setTitle(AppEntry.getContext().getString(R.string.menu_version));
        versionItem.setText(AppInfo.getAppVersion());
        return versionItem;
    }

    public static SettingsMenuItem getCancellation(){
        SettingsMenuItem cancellation = new SettingsMenuItem(CANCELLATION_MENU_ID, SettingsMenuItem.Type.ACTION);
        cancellation.setIconDrawable(R.drawable.ic_cancellation);
        cancellation.setTitle(AppEntry.getContext().getString(R.string.menu_cancellation));
        cancellation.setUrl(AppEntry.getContext().getString(R.string.insurance_url));
        return cancellation;
    }

    /**
     * Like the cancellation entry, it sets a url but no text, so getText() returns null.
     */
    public static SettingsMenuItem getBillingHistory(){
        SettingsMenuItem billinghistory = new SettingsMenuItem(BILLING_HISTORY_MENU_ID, SettingsMenuItem.Type.ACTION);
        billinghistory.setIconDrawable(R.drawable.ic_billing);
        billinghistory.setTitle(AppEntry.getContext().getString(R.string.menu_billing_history));
        billinghistory.setUrl(AppEntry.getContext().getString(R.string.insurance_url));
        return billinghistory;
    }

    public static SettingsMenuItem getBillingAndSubscription(){
        SettingsMenuItem billingandsubscription = new SettingsMenuItem(BILLING_AND_SUBSCRIPTION_MENU_ID, SettingsMenuItem.Type.ACTION);
        billingandsubscription.setIconDrawable(R.drawable.ic_watchlist_fin);
        billingandsubscription.setTitle(AppEntry.getContext().getString(R.string.menu_billing_and_subscription));
        billingandsubscription.setUrl(AppEntry.getContext().getString(R.string.insurance_url));
        return billingandsubscription;
    }
    /**
     * No text or url is set; only the title and icon separate this entry from others of type
     * ACTION.
     */
    public static SettingsMenuItem getPersonalDetailsItem(){
        SettingsMenuItem pdItem = new SettingsMenuItem(PERSONAL_DETAILS_MENU_ID, SettingsMenuItem.Type.ACTION);
        pdItem.setIconDrawable(R.drawable.ic_account_details_menu_icon);
        pdItem.setTitle(AppEntry.getContext().getString(R.string.menu_personal_details));
        return pdItem;
    }
    /**
     * One of two NO_ACTION entries here, the other being the last-logged entry; the title comes
     * from menu_company_name and the text is the caller's value.
     */
    public static SettingsMenuItem getGroupMembership(String text){
        SettingsMenuItem groupMembership = new SettingsMenuItem(GROUP_MENU_ID, SettingsMenuItem.Type.NO_ACTION);
        groupMembership.setIconDrawable(R.drawable.ic_provided_by);
        groupMembership.setTitle(AppEntry.getContext().getString(R.string.menu_company_name));
        groupMembership.setText(text);
        return groupMembership;
    }
    public static SettingsMenuItem getPlan(String companyname){
        SettingsMenuItem plan = new SettingsMenuItem(PLAN_MENU_ID, SettingsMenuItem.Type.ACTION);
        plan.setIconDrawable(R.drawable.ic_plan_menu_icon);
        plan.setTitle(AppEntry.getContext().getString(R.string.your_plan_title));
        // For a Canadian user the companyname argument is ignored and the text is the app_name
        // string. Otherwise the argument is shown: getPlan("Group A") gives the text "Group A" for
        // a non-Canadian user, and gives app_name for a Canadian one.
        String name=((AppEntry.getAppFeatures().isCanadianUser())?AppEntry.getContext().getString(R.string.app_name):companyname);
        plan.setText(name);
        return plan;
    }
    public static SettingsMenuItem getResourcesItem(){
        SettingsMenuItem resources = new SettingsMenuItem(RESOURCES_MENU_ID, SettingsMenuItem.Type.ACTION);
        resources.setIconDrawable(R.drawable.ic_resources_menu_icon);
        resources.setTitle(AppEntry.getContext().getString(R.string.menu_resources));
        return resources;
    }
    public static SettingsMenuItem getProtect(){
        SettingsMenuItem protect = new SettingsMenuItem(PROTECT_MENU_ID, SettingsMenuItem.Type.ACTION);
        protect.setTitle(AppEntry.getContext().getString(R.string.str_protect_loved));
        protect.setIconDrawable(R.drawable.ic_protected_menu_icon);
        return protect;
    }
    /**
     * The text is whatever Utilities.showLastLoginDate() returns at build time; an item already
     * built keeps that value after a later login.
     */
    public static SettingsMenuItem getLastLoggedItem(){
        SettingsMenuItem lastLogged  = new SettingsMenuItem(LAST_LOGGED_MENU_ID, SettingsMenuItem.Type.NO_ACTION);
        lastLogged.setIconDrawable(R.drawable.ic_last_logged_in_icon);
        lastLogged.setTitle(AppEntry.getContext().getString(R.string.menu_last_loggedin));
        lastLogged.setText(Utilities.showLastLoginDate());
        return lastLogged;
    }

    /**
     * Uses PUSH_NOTI_MENU_ID (2001) with the setting_item_one title; it is an INFORMATION entry
     * with no text.
     */
    public static SettingsMenuItem getFeatureItem(){
        SettingsMenuItem featureItem  = new SettingsMenuItem(PUSH_NOTI_MENU_ID, SettingsMenuItem.Type.INFORMATION);
        featureItem.setTitle(AppEntry.getContext().getString(R.string.setting_item_one));
        featureItem.setIconDrawable(R.drawable.ic_alerts_unselected);
        return featureItem;
}

    /**
     * Uses BIO_MENU_ID (2002) together with the menu_login_option title and a fingerprint icon.
     */
    public static SettingsMenuItem getBioItem(){
        SettingsMenuItem bio = new SettingsMenuItem(BIO_MENU_ID, SettingsMenuItem.Type.ACTION);
        bio.setTitle(AppEntry.getContext().getString(R.string.menu_login_option));
        bio.setIconDrawable(R.drawable.ic_fp_40px);
        return bio;
    }

    public static SettingsMenuItem getContactUsItem(){
        SettingsMenuItem contactUs  = new SettingsMenuItem(CONTACT_US_MENU_ID, SettingsMenuItem.Type.ACTION);
        contactUs.setIconDrawable(R.drawable.ic_contact_us_icon);
        contactUs.setTitle(AppEntry.getContext().getString(R.string.menu_contact_us));
        return contactUs;
    }

    /**
     * Text is the literal "refund", following the same pattern as the privacy and terms entries.
     */
    public static SettingsMenuItem getRefundPolicyItem() {
        SettingsMenuItem refundPolicyMenu = new SettingsMenuItem(REFUND_POLICY_MENU_ID, SettingsMenuItem.Type.ACTION);
        refundPolicyMenu.setIconDrawable(R.drawable.ic_refund);
        refundPolicyMenu.setTitle(AppEntry.getContext().getString(R.string.menu_refund_policy));
        refundPolicyMenu.setText("refund");
        return refundPolicyMenu;
    }
}
