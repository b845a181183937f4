/*
 * Runs on plain JUnit with no Robolectric: a UserProfile parsed by Gson from an address that has
 * only a country feeds AppFeatures. Only the lowercase code "ca" yields the Canadian feature set;
 * "CA" and "us" both get the US set.
 */
package com.gallevex.identitydefense.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class AppFeaturesTest {

    private static AppFeatures featuresFor(String country) {
        // The country is inserted raw into the JSON, so a quote inside it would break the parse.
        UserProfile profile = new Gson().fromJson("{\"address\":{\"country\":\"" + country + "\"}}", UserProfile.class);
        return new AppFeatures(profile);
    }

    @Test
    public void canadianUsersGetTheCanadianFeatureSet() {
        AppFeatures canadian = featuresFor("ca");
        assertTrue(canadian.isCanadianUser());
        assertTrue(canadian.hasDashboard());
        assertTrue(canadian.hasMaskedBirthdate());
        assertFalse(canadian.hasThreatQuestions());
        assertFalse(canadian.hasAccountCancellationSetting());
        assertEquals(AppFeatures.CA_SUPPORT_NUM, canadian.getSupportPhoneNumber());
    }

    @Test
    public void otherCountriesAndUpperCaseCodesGetTheUsFeatureSet() {
        // Both codes must give every US flag and the US support number.
        for (String country : new String[] {"us", "CA"}) {
            AppFeatures features = featuresFor(country);
            assertFalse(features.isCanadianUser());
            assertFalse(features.hasDashboard());
            assertTrue(features.hasThreatQuestions());
            assertTrue(features.hasAccountCancellationSetting());
            assertEquals(AppFeatures.US_SUPPORT_NUM, features.getSupportPhoneNumber());
        }
        // Bill history is checked only for "us".
        assertFalse(featuresFor("us").hasBillHistorySetting());
    }
}
