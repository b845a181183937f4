/*
 * Describes the app's REST endpoints as a Retrofit service. Retrofit builds the implementation at
 * runtime, and each method only returns an unexecuted Call, so nothing is sent until the caller
 * runs execute() or enqueue() on it. Annotations map each method to an HTTP verb and a path
 * relative to the Retrofit base URL. @Path values fill the braces, @Query values are appended to
 * the query string and @Body objects go through the configured converter. Most replies are typed
 * models, but some come back as raw Gson JsonObject or JsonArray values that the caller must read
 * itself.
 */
package com.gallevex.identitydefense.managers.networking.restmanager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.model.AuthenticatedUser;
import com.gallevex.identitydefense.model.ChangePassword;
import com.gallevex.identitydefense.model.ClientVersioningResponse;
import com.gallevex.identitydefense.model.CreditReport;
import com.gallevex.identitydefense.model.CreditReportSummary;
import com.gallevex.identitydefense.model.CreditScore;
import com.gallevex.identitydefense.model.DashboardSummary;
import com.gallevex.identitydefense.model.DependentAlertsSummary;
import com.gallevex.identitydefense.model.DependentChildMonitoredItems;
import com.gallevex.identitydefense.model.EIDQuizUserAnswers;
import com.gallevex.identitydefense.model.EIDVerificationQuiz;
import com.gallevex.identitydefense.model.FamilyPlans;
import com.gallevex.identitydefense.model.InviteeAdult;
import com.gallevex.identitydefense.model.InviteeChild;
import com.gallevex.identitydefense.model.Invitors;
import com.gallevex.identitydefense.model.InvoiceStatus;
import com.gallevex.identitydefense.model.LegalPolicy;
import com.gallevex.identitydefense.model.MarketingOffer;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.model.QuestionAnswer;
import com.gallevex.identitydefense.model.QuestionGroup;
import com.gallevex.identitydefense.model.RecurlyCreditCard;
import com.gallevex.identitydefense.model.RefreshToken;
import com.gallevex.identitydefense.model.RegisterTokenInfo;
import com.gallevex.identitydefense.model.Subscriber;
import com.gallevex.identitydefense.model.SubscriberInvoice;
import com.gallevex.identitydefense.model.SubscriberPatch;
import com.gallevex.identitydefense.model.Subscribers;
import com.gallevex.identitydefense.model.User;
import com.gallevex.identitydefense.model.UserProfile;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path here is relative, with no leading slash, so Retrofit appends it to the base URL's
 * path rather than replacing that path.
 */
public interface ApiClientInterface {

    /**
     * Posts the User credentials as the body and reads the reply into an AuthenticatedUser; no
     * header parameter is declared, so this method itself adds no auth header.
     */
    @POST("client/sessions/login")
    Call<AuthenticatedUser> loginUser(
            @Body User user);

    /**
     * The final path segment is refresh, which is exactly what TokenAuthenticator compares against
     * when a 401 arrives; renaming this path would send a failed refresh down the retry branch
     * instead of opening ShowAlertActivity.
     */
    @POST("client/sessions/refresh")
    Call<RefreshToken> refreshToken(
            @Body RefreshToken token);

    /**
     * GET, PATCH and DELETE below share this one path, and Retrofit URL-encodes userId before
     * placing it in the braces.
     */
    @GET("client/users/{userId}")
    Call<UserProfile> getProfile(@Path("userId") String userId);

    @PATCH("client/users/{userId}")
    Call<UserProfile> updateProfile(@Path("userId") String userId, @Body UserProfile userProfile);

    @DELETE("client/users/{userId}")
    Call<UserProfile> cancelAccount(@Path("userId") String userId);

    /**
     * pageSize is fixed inside the path string and the list is appended as a repeated parameter,
     * e.g. userIds [a, b] gives client/alerts?pageSize=10000&userIds=a&userIds=b.
     */
    @GET("client/alerts?pageSize=10000")
    Call<Alert.AlertPage> getAlertsChildrenUnresolved(@Query("userIds") List<String> userIds);

    /**
     * This call and the next take no arguments, and resolved=true in the path string is the only
     * difference between them.
     */
    @GET("client/alerts/?page=0&pageSize=10000")
    Call<Alert.AlertPage> getAlertsUnresolved();

    @GET("client/alerts/?page=0&pageSize=10000&resolved=true")
    Call<Alert.AlertPage> getAlertsResolved();

    @GET("client/alerts?pageSize=10000&resolved=true")
    Call<Alert.AlertPage> getAlertsChildrenResolved(@Query("userIds") List<String> userIds);

    /**
     * Issues the same PUT to the same disposition path as submitDispositionForAlert, with the
     * disposition carried as a free-form JsonObject.
     */
    @PUT("client/alerts/{alertId}/disposition")
    Call<Alert> archiveAlert(@Path("alertId") String alertId, @Body JsonObject alertDisposition);

    /**
     * The int group becomes a query value, e.g. 3 gives client/questions?group=3, and the reply is
     * an array of QuestionAnswer.
     */
    @GET("client/questions")
    Call<QuestionAnswer[]> questionsInGroup(@Query("group") int group);

    /**
     * Returns an untyped JsonObject, so the caller has to pick fields out by name.
     */
    @GET("client/scoring/risk/v2")
    Call<JsonObject> getRiskScore();

    @PUT("client/alerts/{alertId}/disposition")
    Call<Alert> submitDispositionForAlert(@Path("alertId") String alertId, @Body JsonObject alertDisposition);

    @PUT("client/alerts/{alertId}/ignore")
    Call<Alert> ignoreAlert(@Path("alertId") String alertId);

    /**
     * Cyberbullying alerts use their own disposition path under the alert id.
     */
    @PUT("client/alerts/{alertId}/cyberbullying/disposition")
    Call<Alert> submitDispositionForCyberBullyingAlert(@Path("alertId") String alertId, @Body JsonObject alertDisposition);

    /**
     * Marks one action of an alert done, and the reply is an array of Alert rather than a single
     * alert.
     */
    @PUT("client/alerts/{alertId}/actions/{actionId}/complete")
    Call<Alert[]> completeAlert(@Path("alertId") String alertId, @Path("actionId") String actionId);

    /**
     * Uses the same action path as completeAlert with uncomplete in place of complete, and also
     * returns an array of Alert.
     */
    @PUT("client/alerts/{alertId}/actions/{actionId}/uncomplete")
    Call<Alert[]> uncompleteAlert(@Path("alertId") String alertId, @Path("actionId") String actionId);

    @POST("client/devices")
    Call<RegisterTokenInfo> registerGCMToken(@Body RegisterTokenInfo tokenInfo);

    /**
     * The answers go up as a raw JsonArray, so the caller builds the JSON shape by hand.
     */
    @PUT("client/answers")
    Call<JsonObject> answerQuestion(@Body JsonArray answers);

    /**
     * Unlike the other paths, this one sits outside client/ and takes a key query parameter
     * alongside the card body; the reply is an untyped JsonObject.
     */
    @POST("token/")
    Call<JsonObject> addRecurlyCreditCard(@Query("key") String key, @Body RecurlyCreditCard subscription);

    @GET("client/answers/group_summary")
    Call<QuestionGroup[]> getQuestionGroups();

    @GET("client/dashboard/summary")
    Call<DashboardSummary> getDashboardSummary();

    @GET("client/alerts/dependents/summary")
    Call<DependentAlertsSummary[]> getDependentAlertsSummary();

    @GET("client/credit_scores")
    Call<CreditScore[]> getCreditScore();

    @GET("client/credit_reports")
    Call<CreditReport> getCreditReport();

    @GET("client/credit_reports/{reportId}")
    Call<CreditReport> getCreditReportById(@Path("reportId") String reportId);


    /**
     * A POST with no body, so the request itself asks for a new report; the reply is an untyped
     * JsonObject.
     */
    @POST("client/credit_reports")
    Call<JsonObject> requestCreditReport();

    @GET("client/credit_reports/summary")
    Call<CreditReportSummary[]> getCreditReportSummary();

    @GET("client/invitors")
    Call<Invitors> getInvitors();

    @POST("client/invitors/adults")
    Call<Invitors> inviteAdultFamilyMember(@Body InviteeAdult inviteeAdult);

    @POST("client/invitors/children")
    Call<Invitors> addChildFamilyMember(@Body InviteeChild inviteeChild);

    @DELETE("client/invitors/adults/{participant_id}")
    Call<Invitors> deleteInviteAdultFamilyMember(@Path("participant_id") String participantId);

    @DELETE("client/invitors/children/{child_id}")
    Call<Invitors> removeChildFamilyMember(@Path("child_id") String participantId);

    @GET("client/plans")
    Call<FamilyPlans>  getPlans();

    @GET("client/subscriptions/{subscriptionId}")
    Call<Subscribers> getSubscriptions(@Path("subscriptionId") String subscriptionId);

    /**
     * pageSize is fixed in the path, while status is sent as an HTTP header named status rather
     * than as a query parameter, so the InvoiceStatus is turned into a header string.
     */
    @GET("client/subscriptions/{subscriptionId}/invoices?pageSize=10000")
    Call<SubscriberInvoice> getSubscriptionInvoices(@Path("subscriptionId") String subscriptionId, @Header("status") InvoiceStatus status);

    @PATCH("client/subscribers")
    Call<Subscriber> updateSubscribers(@Body SubscriberPatch subscriber);

    @GET("client/monitored_items/dependents/children")
    Call<DependentChildMonitoredItems[]> getDependentChildrenMonitoredItems();

    @GET("client/monitored_items")
    Call<MonitoredItem[]> getDarkWebMonitoredItems();

    @POST("client/monitored_items")
    Call<MonitoredItem[]> addMonitoredItem(@Body MonitoredItem[] monitoredItem);

    /**
     * Void means no response body is read, so success has to be judged from the status code.
     */
    @DELETE("client/monitored_items/{item_id}")
    Call<Void> deleteMonitoredItem(@Path("item_id") String itemId);

    /**
     * Each map entry is added as a header on this request only, and the policy type fills the
     * path.
     */
    @GET("ref/legal_policies/{policyType}")
    Call<LegalPolicy> getLegalPolicy(@Path("policyType") String policyType, @HeaderMap Map<String, String> headers);

    @PUT("client/account/password")
    Call<ChangePassword> changePassword(@Body ChangePassword changePassword);

    //password reset api
    @POST("client/unverified_users/forgot_password")
    Call<JsonObject> resetPasswordAPI(@Query("username") String username);

    @GET("client/marketing/offer")
    Call<MarketingOffer> getOffers();

    /**
     * Each of the five values is sent as its own query parameter, and Retrofit drops any that are
     * null.
     */
    @GET("client/versioning")
    Call<ClientVersioningResponse> getClientVersioning(@Query("appId") String appId,
                                                       @Query("appVersion") String appVersion,
                                                       @Query("deviceType") String deviceType,
                                                       @Query("hardwareVersion") String hardwareVersion,
                                                       @Query("osVersion") String osVersion);

    /**
     * The GET fetches the quiz, and the POST below submits the answers to the same path.
     */
    @GET("client/verification")
    Call<EIDVerificationQuiz> getEidVerification();

    @POST("client/verification")
    Call<JsonObject> answerEidQuiz(@Body EIDQuizUserAnswers eidAnswers);

}
