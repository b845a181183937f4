/*
 * Derives per-user feature switches from the user's country once, in the constructor, and exposes
 * them through getters. A country of exactly "ca" turns on the dashboard, masked birthdate and
 * hidden SSN and turns off cancellation, group menu offer, insurance summary, refund policy,
 * threat alert filter and threat questions; any other country reverses each of these. Bill history
 * is off for every user.
 */
package com.gallevex.identitydefense.model;

public class AppFeatures {

    public static final String US_SUPPORT_NUM = "1-800-555-0100";
    public static final String CA_SUPPORT_NUM = "1-800-555-0101";

    public boolean hasAccountCancellationSetting;
    public boolean hasBillHistorySetting;
    public boolean hasDashboard;
    public boolean hasGroupMenuItemsOffer;
    public boolean hasInsuranceSummary;
    public boolean hasMaskedBirthdate;
    public boolean hasRefundPolicy;
    public boolean hasThreatAlertFilter;
    public boolean hasThreatQuestions;
    public boolean hideSSN;
    public boolean isCanadianUser;

    /**
     * Needs a non-null user, address and country, or it throws a NullPointerException; the match
     * is case-sensitive, so "CA" counts as not Canadian.
     */
    public AppFeatures(UserProfile user){
        isCanadianUser = user.getAddress().getCountry().equals("ca");
        hasAccountCancellationSetting = !isCanadianUser;
        hasBillHistorySetting = false;
        hasDashboard = isCanadianUser;

        hasGroupMenuItemsOffer = !isCanadianUser;
        hasInsuranceSummary = !isCanadianUser;
        hasMaskedBirthdate = isCanadianUser;
        hasRefundPolicy = !isCanadianUser;
        hasThreatAlertFilter = !isCanadianUser;
        hasThreatQuestions = !isCanadianUser;
        hideSSN = isCanadianUser;
    }

    /**
     * Chooses the Canadian or US support number from the same country check.
     */
    public String getSupportPhoneNumber(){
        return isCanadianUser()?CA_SUPPORT_NUM:US_SUPPORT_NUM;
    }

    public boolean hasAccountCancellationSetting() {
        return hasAccountCancellationSetting;
    }

    public boolean hasBillHistorySetting() {
        return hasBillHistorySetting;
    }

    public boolean hasDashboard() {
        return hasDashboard;
    }

    public boolean hasGroupMenuItemsOffer() {
        return hasGroupMenuItemsOffer;
    }

    public boolean hasInsuranceSummary() {
        return hasInsuranceSummary;
    }

    public boolean hasMaskedBirthdate() {
        return hasMaskedBirthdate;
    }

    public boolean hasRefundPolicy() {
        return hasRefundPolicy;
    }

    public boolean hasThreatAlertFilter() {
        return hasThreatAlertFilter;
    }

    public boolean hasThreatQuestions() {
        return hasThreatQuestions;
    }

    public boolean hideSSN() {
        return hideSSN;
    }

    public boolean isCanadianUser() {
        return isCanadianUser;
    }

    /**
     * Checks the user and address but not the country, so a null country still makes the
     * constructor throw.
     */
    public static boolean canConfigureAppBasedOnUser(UserProfile user){
        return user != null && user.getAddress() != null;
    }

}
