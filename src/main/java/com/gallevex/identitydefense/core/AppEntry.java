/*
 * Holds process-wide session state in public static fields: auth tokens, API base URLs, the user's
 * profile, plan and features, alerts and credit report state, quiz answers and monitoring lists.
 * Screens read and write this state through static getters and setters rather than passing it
 * between themselves. Setting the auth token parses its payload to set the identity-verification
 * flags, and setting the family plan derives the plan-ignore flag and the family view flag.
 * Unanswered questions are grouped by category with addUnansweredQuestionAnswerToCategory, then
 * flattened with createUnAnsweredAllList. resetAppEntryObjects clears the per-user state between
 * sessions, and onCreate loads the base configuration once at startup.
 */
package com.gallevex.identitydefense.core;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import androidx.multidex.MultiDexApplication;

import norroren.com.Norroren;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.managers.SharedPreferencesManager;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.model.AlertsFilter;
import com.gallevex.identitydefense.model.AppFeatures;
import com.gallevex.identitydefense.model.CreditReport;
import com.gallevex.identitydefense.model.CreditReportSummary;
import com.gallevex.identitydefense.model.EIDQuizQuestionAnswer;
import com.gallevex.identitydefense.model.EIDQuizUserAnswer;
import com.gallevex.identitydefense.model.EIDQuizUserAnswers;
import com.gallevex.identitydefense.model.EIDVerificationQuiz;
import com.gallevex.identitydefense.model.FamilyPlans;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.model.QuestionAnswer;
import com.gallevex.identitydefense.model.QuestionGroup;
import com.gallevex.identitydefense.model.UnAnsweredQuestionAnswer;
import com.gallevex.identitydefense.model.UserProfile;

import io.fabric.sdk.android.Fabric;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppEntry extends MultiDexApplication {

    /**
     * These are environment markers. getUseStaging and getUseTest compare environment against
     * these constants with ==, so they are true only when environment holds this same instance, as
     * stored by setUseStaging, setUseTest or setUseEnvironment.
     */
    public static final String STAGING_PREFIX = "staging:";
    public static final String TEST_PREFIX = "test:";
    public static final String logTag = AppEntry.class.getSimpleName();
    public static ArrayList<QuestionAnswer> currentCategoryAnsweredList;
    public static ArrayList<QuestionAnswer> currentCategoryUnAnsweredList;
    /**
     * This flat list is filled by createUnAnsweredAllList from unAnsweredQuestionAnswerByCategory,
     * and clearUnansweredAllQuestions empties both together.
     */
    public static ArrayList<UnAnsweredQuestionAnswer> unAnsweredQuestionAnswersAllList =
            new ArrayList<>();
    /**
     * The map is keyed by question group id. In each list only the first entry added has
     * showGroupInfo true, so the group header is shown once per category.
     */
    public static final HashMap<Integer, ArrayList<UnAnsweredQuestionAnswer>> unAnsweredQuestionAnswerByCategory =
            new HashMap<>();
    public static ArrayList<EIDQuizQuestionAnswer> eidQuizQuestionAnswers;
    public static ArrayList<MonitoredItem> darkwebMonitoredItemsList;
    public static EIDVerificationQuiz eidVerificationQuiz;
    public static EIDQuizUserAnswers eidQuizUserAnswers;
    public static QuestionGroup currentCategory;
    public static Alert alertsSaveState;
    public static FamilyPlans plan;
    public static boolean darkWebListFetched;
    public static boolean showFamily;
    public static Bundle alertsFragmentBundleState;
    public static boolean alertsFilterFlag;
    public static AlertsFilter alertsFilter;
    public static String alertsFilterChildName;
    public static CreditReport creditReport;
    public static CreditReport creditReportById;
    public static CreditReportSummary[] creditReportSummary;
    public static UserProfile userProfile;
    public static AppFeatures appFeatures;
    public static String appVerificationPin;
    /**
     * assignXIDEntitlements sets the two identity flags from the auth token, and
     * checkForXIDIgnorePlans sets the plan flag from the plan code. resetAppEntryObjects puts all
     * three back to false.
     */
    public static boolean userXIdFound = false;
    public static boolean userXIDVerified = false;
    public static boolean xidIgnorePlansFlag = false;
    public static ArrayList<Alert> archiveAlertsArrayList;
    /**
     * It is assigned in the constructor, so getContext already works inside onCreate and stays
     * valid for the life of the process.
     */
    public static Context context;
    public static String pdrBaseUrl;
    public static String refreshToken;
    public static String authToken;
    public static String pdrXsrfToken;
    /**
     * It holds one of the prefix constants, or the empty string that onCreate sets, which selects
     * the production pdrBaseUrl.
     */
    public static String environment;
    public static String expiryTime;
    public static String recurlyBaseUrl;
    public static String recurlyPublicApiKey;
    public static boolean doAutologin;

    public AppEntry() {
        super();
        context = this;
    }

    /**
     * The answer is stored only after setEidVerificationQuiz has created eidQuizUserAnswers.
     * Before that the method returns false and the answer is dropped.
     */
    public static boolean addEIDUserAnswer(EIDQuizUserAnswer eidQuizUserAnswer) {
        if (eidQuizUserAnswers != null && eidQuizUserAnswers.getAnswers() != null) {
            eidQuizUserAnswers.addAnswer(eidQuizUserAnswer);
            return true;
        }
        return false;
    }

    /**
     * The argument is the base64url payload segment of a JWT, which parserUserAuth splits off. It
     * is decoded to JSON, and both flags are read from the aurasvc:entitlements object.
     */
    public static void assignXIDEntitlements(String jwt) {
        byte[] decoded = Base64.decode(jwt, Base64.URL_SAFE | Base64.NO_WRAP);
        String info = new String(decoded, StandardCharsets.UTF_8);

        try {
            JSONObject jsonObj = new JSONObject(info);

            JSONObject obj = jsonObj.getJSONObject("aurasvc:entitlements");

            JSONArray arr = obj.getJSONArray("itps:verification");

            // The flag is reset on each non-matching entry and set true at the first "xid", where
            // the loop stops. For ["sms","xid"] the flag goes false, then true. An empty array
            // leaves the flag at its previous value.
            for (int i = 0; i < arr.length(); i++) {
                if(arr.get(i).toString().equals("xid")) {
                    userXIdFound = true;
                    break;
                }else
                {
                    userXIdFound = false;
                }
            }

            // If there is no itps:verified array, the user counts as unverified, whatever an
            // earlier token said.
            if(obj.has("itps:verified")) {

                JSONArray verifiedArray = obj.getJSONArray("itps:verified");

                for (int i = 0; i < verifiedArray.length(); i++) {
                    if (verifiedArray.get(i).toString().equals("xid")) {
                        userXIDVerified = true;
                        break;
                    }else
                    {
                        userXIDVerified = false;
                    }
                }
            }else
            {
                userXIDVerified = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is true only for the four listed plan codes and false for any other non-empty code.
     */
    public static void checkForXIDIgnorePlans(FamilyPlans userPlan) {

        String planCode = userPlan.getCode();
        // An empty code leaves the flag as an earlier plan set it.
        if(!planCode.isEmpty()) {
            xidIgnorePlansFlag = planCode.equals("drkwebind") || planCode.equals("drkwebfam") || planCode.equals("htitleind") || planCode.equals("htitlefam");
        }
    }

    public static synchronized void clearUnansweredAllQuestions() {
        unAnsweredQuestionAnswerByCategory.clear();
        unAnsweredQuestionAnswersAllList.clear();
    }

    /**
     * Questions with no group are skipped. The first question for a group id creates that group's
     * list and gets showGroupInfo true. Later ones are appended with false. For two questions in
     * group 5, the first is (q1, true) and the second is (q2, false).
     */
    public static synchronized void addUnansweredQuestionAnswerToCategory(QuestionAnswer questionAnswer) {
        if (questionAnswer != null && questionAnswer.getQuestion().getGroup() != null) {
            Log.d(logTag, "Adding question to category = " +
                    questionAnswer.getQuestion().getGroup().getName() + " with id=" + questionAnswer.getQuestion()
                    .getGroup().getId());

            QuestionGroup questionGroup = questionAnswer.getQuestion().getGroup();

            ArrayList<UnAnsweredQuestionAnswer> questions;

            if (!unAnsweredQuestionAnswerByCategory.containsKey(questionGroup.getId())) {
                questions = new ArrayList<>();
                questions.add(new UnAnsweredQuestionAnswer(questionAnswer, true));
                Log.d(logTag, "1.Adding question with title show = " + questionAnswer.getQuestion().getLabel());
            } else {
                ArrayList<UnAnsweredQuestionAnswer> tempArr = unAnsweredQuestionAnswerByCategory.get(questionGroup
                        .getId());

                // This case handles a key that is present but mapped to null, which is treated the
                // same as a new group.
                if (tempArr == null) {
                    questions = new ArrayList<>();
                    questions.add(new UnAnsweredQuestionAnswer(questionAnswer, true));
                    Log.d(logTag, "2.Adding question with title show = " + questionAnswer.getQuestion().getLabel());
                } else {
                    tempArr.add(new UnAnsweredQuestionAnswer(questionAnswer, false));
                    questions = tempArr;
                    Log.d(logTag, "3.Adding question with title NOT show = " + questionAnswer.getQuestion().getLabel());
                }
            }
            // Putting the list back is redundant when tempArr was reused, but it is needed to
            // register a newly created list.
            unAnsweredQuestionAnswerByCategory.put(questionGroup.getId(), questions);
        }
    }

    /**
     * This appends and does not clear, so calling it twice duplicates every entry. Call
     * clearUnansweredAllQuestions first when rebuilding. Categories come out in the HashMap's
     * iteration order, not in the order they were added.
     */
    public static synchronized void createUnAnsweredAllList() {
        Log.d(logTag, "Creating answered all list");
        for (Map.Entry<Integer, ArrayList<UnAnsweredQuestionAnswer>> entry : unAnsweredQuestionAnswerByCategory.entrySet()) {
            Log.d(logTag, "Adding entries for category = " + entry.getKey());
            ArrayList<UnAnsweredQuestionAnswer> questions = entry.getValue();
            if (questions != null) {
                for (UnAnsweredQuestionAnswer unAnsweredQuestionAnswer : questions) {
                    Log.d(logTag, "Show = " + unAnsweredQuestionAnswer.isShowGroupInfo());
                    Log.d(logTag, "question = " + unAnsweredQuestionAnswer.getQuestion().getLabel());
                    unAnsweredQuestionAnswersAllList.add(unAnsweredQuestionAnswer);
                }
            }
        }
    }

    public static AlertsFilter getAlertsFilter() {
        return alertsFilter;
    }

    public static void setAlertsFilter(AlertsFilter alertsFilter) {
        AppEntry.alertsFilter = alertsFilter;
    }

    public static String getAlertsFilterChildName() {
        return alertsFilterChildName;
    }

    public static void setAlertsFilterChildName(String alertsFilterChildName) {
        AppEntry.alertsFilterChildName = alertsFilterChildName;
    }

    public static boolean getAlertsFilterFlag() {
        return alertsFilterFlag;
    }

    public static void setAlertsFilterFlag(boolean alertsFilterFlag) {
        AppEntry.alertsFilterFlag = alertsFilterFlag;
    }

    public static Bundle getAlertsFragmentBundleState() {
        return alertsFragmentBundleState;
    }

    public static void setAlertsFragmentBundleState(Bundle alertsFragmentBundleState) {
        AppEntry.alertsFragmentBundleState = alertsFragmentBundleState;
    }

    public static Alert getAlertsSaveState() {
        return alertsSaveState;
    }

    public static void setAlertsSaveState(Alert alertsSaveState) {
        AppEntry.alertsSaveState = alertsSaveState;
    }

    public static String getAppVerificationPin() {
        return appVerificationPin;
    }

    public static void setAppVerificationPin(String pin) {
        appVerificationPin = pin;
    }

    public static ArrayList<Alert> getArchiveAlertsArrayList() {
        return archiveAlertsArrayList;
    }

    public static void setArchiveAlertsArrayList(ArrayList<Alert> archiveAlerts) {
        archiveAlertsArrayList = archiveAlerts;
    }

    /**
     * A null token is replaced once with "" and stored, so callers never receive null.
     */
    public static String getAuthToken() {
        if (authToken == null) authToken = "";
        return authToken;
    }

    /**
     * Every new token also updates userXIdFound and userXIDVerified from its entitlements.
     */
    public static void setAuthToken(String apiToken) {
        AppEntry.authToken = apiToken;
        parserUserAuth(apiToken);
        Log.i(logTag, "apiToken updated");
    }

    public static Context getContext() {
        return context;
    }

    public static CreditReport getCreditReport() {
        return creditReport;
    }

    public static void setCreditReport(CreditReport creditReport) {
        AppEntry.creditReport = creditReport;
    }

    public static CreditReport getCreditReportById() {
        return creditReportById;
    }

    public static void setCreditReportById(CreditReport creditReportById) {
        AppEntry.creditReportById = creditReportById;
    }

    public static CreditReportSummary[] getCreditReportSummary() {
        return creditReportSummary;
    }

    public static void setCreditReportSummary(CreditReportSummary[] creditReportSummary) {
        AppEntry.creditReportSummary = creditReportSummary;
    }

    public static List<QuestionAnswer> getCurrentCategoryAnsweredList() {
        return currentCategoryAnsweredList;
    }

    public static void setCurrentCategoryAnsweredList(ArrayList<QuestionAnswer> categoryQuestions) {
        currentCategoryAnsweredList = categoryQuestions;
    }

    public static List<QuestionAnswer> getCurrentCategoryUnAnsweredList() {
        return currentCategoryUnAnsweredList;
    }

    public static void setCurrentCategoryUnAnsweredList(ArrayList<QuestionAnswer> categoryQuestions) {
        currentCategoryUnAnsweredList = categoryQuestions;
    }

    public static List<MonitoredItem> getDarkwebMonitoredItemsList() {
        return darkwebMonitoredItemsList;
    }

    public static void setDarkwebMonitoredItemsList(ArrayList<MonitoredItem>
                                                            darkwebMonitoredItemsList) {
        AppEntry.darkwebMonitoredItemsList = darkwebMonitoredItemsList;
    }

    public static boolean getDoAutologin() {
        return doAutologin;
    }

    public static void setDoAutologin(boolean doAutologin_) {
        doAutologin = doAutologin_;
    }

    public static List<EIDQuizQuestionAnswer> getEidQuizQuestionAnswerList() {
        // This requires setEidVerificationQuiz to have run, because it reads the quiz directly.
        return eidVerificationQuiz.getQuestions();
    }

    public static EIDQuizUserAnswers getEidQuizUserAnswers() {
        return eidQuizUserAnswers;
    }

    /**
     * Any answers collected for a previous quiz are discarded. The new container is keyed by this
     * quiz's transaction id and quiz id.
     */
    public static void setEidVerificationQuiz(EIDVerificationQuiz verificationQuiz) {
        eidVerificationQuiz = verificationQuiz;
        eidQuizUserAnswers = new EIDQuizUserAnswers(verificationQuiz.getTransactionId(), verificationQuiz.getQuizId());
    }

    public static String getExpiryTime() {
        return expiryTime;
    }

    public static void setExpiryTime(String temp) {
        expiryTime = temp;
    }

    public static FamilyPlans getPlan() {
        return plan;
    }

    public static void setFamilyPlan(FamilyPlans familyPlan) {
        plan = familyPlan;
        // A null plan clears the plan but keeps the last xidIgnorePlansFlag and family view.
        if(familyPlan != null) {
            checkForXIDIgnorePlans(familyPlan);
            setShowFamily(familyPlan.isFamily());
        }
    }

    /**
     * The staging or test marker overrides the configured URL. Otherwise the value loaded from
     * resources in onCreate is returned.
     */
    public static String getPdrBaseUrl() {

        if (getUseStaging()) {
            return "https://staging.api-host.example/api/";
        } else if (getUseTest()) {
            return "https://test.api-host.example/api/";
        } else {
            return pdrBaseUrl;
        }
    }

    public static void setPdrBaseUrl(String baseUrl) {
        AppEntry.pdrBaseUrl = baseUrl;
    }

    public static String getPdrXsrfToken() {
        if (pdrXsrfToken == null) pdrXsrfToken = "";
        return pdrXsrfToken;
    }

    /**
     * A null value is stored as is. getPdrXsrfToken turns it into "" on the next read.
     */
    public static void setPdrXsrfToken(String barerToken) {
        pdrXsrfToken = barerToken;
        Log.i(logTag, "pdrXsrfToken updated");
    }

    public static String getRecurlyBaseUrl() {
        return recurlyBaseUrl;
    }

    public static void setRecurlyBaseUrl(String recurlyBaseUrl_) {
        recurlyBaseUrl = recurlyBaseUrl_;
    }

    public static String getRecurlyPublicApiKey() {
        return recurlyPublicApiKey;
    }

    public static void setRecurlyPublicApiKey(String recurlyPublicApiKey_) {
        recurlyPublicApiKey = recurlyPublicApiKey_;
    }

    public static String getRefreshToken() {
        return refreshToken;
    }

    public static void setRefreshToken(String refreshToken) {
        AppEntry.refreshToken = refreshToken;
    }

    public static boolean getShowFamily() {
        return showFamily;
    }

    public static void setShowFamily(boolean familyShow) {
        showFamily = familyShow;
    }

    /**
     * A fixed fallback number is returned until setUserProfile has produced AppFeatures.
     */
    public static String getSupportPhoneNumber() {
        AppFeatures appFeatures = getAppFeatures();
        return appFeatures == null? "1-800-555-0100": appFeatures.getSupportPhoneNumber();
    }

    public static AppFeatures getAppFeatures() {
        return appFeatures;
    }

    public static synchronized List<UnAnsweredQuestionAnswer> getUnAnsweredQuestionAnswersAllList() {
        return unAnsweredQuestionAnswersAllList;
    }

    /**
     * This swaps in the caller's list. Later calls to clearUnansweredAllQuestions and
     * createUnAnsweredAllList then work on that list.
     */
    public static synchronized void setUnAnsweredQuestionAnswersAllList(ArrayList<UnAnsweredQuestionAnswer> questionAnswers) {
        unAnsweredQuestionAnswersAllList = questionAnswers;
    }

    public static boolean getUseStaging() {
        return environment == STAGING_PREFIX;
    }

    public static boolean getUseTest() {
        return environment == TEST_PREFIX;
    }

    public static UserProfile getUserProfile() {
        return userProfile;
    }

    /**
     * appFeatures is rebuilt only when the profile qualifies. Otherwise the previous AppFeatures,
     * possibly from an earlier profile, stays in place.
     */
    public static void setUserProfile(UserProfile profile) {
        userProfile = profile;
        if (AppFeatures.canConfigureAppBasedOnUser(profile)) {
            appFeatures = new AppFeatures(profile);
        }
    }

    public static void setUseStaging() {
        environment = STAGING_PREFIX;
    }

    public static void setUseTest() {
        environment = TEST_PREFIX;
    }

    public static void setUseEnvironment(String prefix) {
        environment = prefix;
    }

    public static boolean isDarkWebListFetched() {
        return darkWebListFetched;
    }

    public static void setDarkWebListFetched(boolean darkwebOnboardingShow) {
        darkWebListFetched = darkwebOnboardingShow;
    }

    public static boolean isUserXIDVERFIED() {
        return userXIDVerified;
    }

    public static boolean isUserXIdFound() {
        return userXIdFound;
    }

    public static boolean isxIDIgnorePlans() {
        return xidIgnorePlansFlag;
    }

    /**
     * A JWT is header.payload.signature, and only the payload at index 1 is parsed. A null token
     * or one without a dot throws, and the exception is caught and printed, leaving the flags
     * unchanged.
     */
    public static void parserUserAuth(String jwt) {
        try {

            assignXIDEntitlements(jwt.split("\\.")[1]);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Lists are emptied in place with clear(), so any screen still holding one of these list
     * references sees it emptied too. The tokens, base URLs, environment, autologin setting,
     * creditReportById and currentCategoryAnsweredList's reference are left as they are.
     */
    public static void resetAppEntryObjects() {

        alertsFilterFlag = false;
        alertsFilterChildName = null;
        currentCategory = null;
        alertsFilter = null;
        alertsSaveState = null;
        plan = null;

        if (currentCategoryAnsweredList != null)
            currentCategoryAnsweredList.clear();

        if (currentCategoryUnAnsweredList != null)
            currentCategoryUnAnsweredList.clear();

        if (unAnsweredQuestionAnswersAllList != null)
            unAnsweredQuestionAnswersAllList.clear();

        eidVerificationQuiz = null;
        eidQuizUserAnswers = null;

        if (eidQuizQuestionAnswers != null)
            eidQuizQuestionAnswers.clear();

        if (unAnsweredQuestionAnswerByCategory != null)
            unAnsweredQuestionAnswerByCategory.clear();

        if (darkwebMonitoredItemsList != null)
            darkwebMonitoredItemsList.clear();

        darkWebListFetched = false;
        showFamily = false;
        alertsFragmentBundleState = null;
        alertsFilterFlag = false;
        alertsFilter = null;
        creditReport = null;
        creditReportSummary = null;
        userProfile = null;
        appVerificationPin = null;

        userXIdFound = false;
        userXIDVerified = false;
        xidIgnorePlansFlag = false;

        if (archiveAlertsArrayList != null)
            archiveAlertsArrayList.clear();
    }

    /**
     * The constructor has already set context, so getContext() is valid here. The preferences
     * manager is initialized before any setting is read.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Norroren.initialize(this);
        Fabric.with(this, new Crashlytics.Builder().core(new CrashlyticsCore.Builder().disabled(
                false).build()).build());
        SharedPreferencesManager.initialize(getApplicationContext());
        setPdrBaseUrl(getContext().getString(R.string.pdrBaseUrl));
        setRecurlyBaseUrl(getContext().getString(R.string.recurlyBaseUrl));
        setRecurlyPublicApiKey(getContext().getString(R.string.recurlyPublicApiKey));
        // Autologin is enabled only when the resource string is exactly "true".
        doAutologin = getResources().getString(R.string.intx_auto_login).equals("true");
        // The environment is reset to the empty marker, so neither getUseStaging nor getUseTest is
        // true and getPdrBaseUrl returns the configured URL.
        setUseEnvironment("");
    }

    public QuestionGroup getCurrentCategory() {
        return currentCategory;
    }

    public static void setCurrentCategory(QuestionGroup category) {
        currentCategory = category;
    }
}
