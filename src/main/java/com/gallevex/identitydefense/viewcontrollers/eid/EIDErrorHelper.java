package com.gallevex.identitydefense.viewcontrollers.eid;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.model.EidVerificationError;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps EID verification API results to EidVerificationError values and Type, and shows the
 * matching alert dialogs. Every dialog goes through AppAlertDialog.INSTANCE, so showing one
 * replaces the current alert.
 */
public class EIDErrorHelper {

    public static final String TAG = "EIDErrorHelper";

    /**
     * UNKNOWN covers any code that getErrorType does not match.
     */
    public enum Type {
        EID_SOFT_FAIL,
        EID_HARD_FAIL,
        SUCCESS,
        SERVER_ERROR,
        TOO_MANY_ATTEMPTS,
        UNKNOWN
    }

    public static final String EID_ERROR_CODE_KEY = "errorCode";
    public static final String EID_ERROR_MESSAGE_KEY = "message";
    public static final String EID_SOFT_FAIL_VAL = "eidSoftFail";
    public static final String EID_HARD_FAIL_VAL = "eidHardFail";
    public static final String EID_SUCCESS_VAL = "success";
    public static final String EID_SERVER_ERROR_VAL = "serverError";
    /**
     * Full user-facing text, matched as a substring by isConnectivityFailure; it is not an error
     * code.
     */
    public static final String EID_CONNECTIVITY_FAILURE_VAL = "Oops, we had a connectivity failure. Please submit your information again.";
    public static final String EID_TOO_MANY_ATTEMPTS_VAL = "tooManyAttempts";

    /**
     * Shows the dialog asking the user to verify identity before the credit report can be
     * requested.
     * @param fragmentActivity    activity the dialog is shown in.
     * @param listener            called when the user confirms the dialog.
     */
    public static void creditReportShowEidVerify(final FragmentActivity fragmentActivity, final DialogInterface.OnClickListener listener) {

        // Closes any current alert before INSTANCE is replaced, so only one alert stays on screen.
        AppAlertDialog.dismissAlertIfShowing();
        final AlertDialog.Builder alert = new AlertDialog.Builder(fragmentActivity, R.style.LoginAlertTheme);

        alert.setTitle(R.string.credit_report_verify_identity_title);
        alert.setMessage(R.string.credit_report_verify_identity_body);
        // Not cancelable: back press or an outside touch cannot dismiss it, so the OK button and
        // its listener are the only way out.
        alert.setCancelable(false);
        alert.setPositiveButton(R.string.ok, listener);
        AppAlertDialog.INSTANCE = alert.create();
        AppAlertDialog.showDialogIfNotShowing();
    }

    /**
     * Logs error message posted from EID Verification api. Error code and the cause's message are
     * logged.
     * @param t     Throwable error object obtained from EID Verification Api Failure.
     */
    public static void logEidError(Throwable t) {

        // Each part is logged only when present and non-empty; a null t logs nothing.
        if (t != null && !TextUtils.isEmpty(t.getMessage())) {
            Log.d(TAG, "EID Verification error code=" + t.getMessage());
        }
        if (t != null && t.getCause() != null && !TextUtils.isEmpty(t.getCause().getMessage())) {
            Log.d(TAG, "EID Verification error message=" + t.getCause().getMessage());
        }
    }

    /**
     * Parses Throwable t - error object obtained from EID Verification API Failure and returns
     * a model class for EIDVerificationError which contains error code and message
     *      error code- eidSoftFail/eidHardFail/success/serverError/tooManyAttempts
     *      error message- error message associated with error code
     * @param isSuccess       whether the request succeeded; if set, a success result is returned
     * @param t               error object from the failed request
     */
    public static EidVerificationError getEIDVerificationError(boolean isSuccess, Throwable t) {

        EidVerificationError verificationError = null;
        if (isSuccess) {
            Log.d(TAG, "EID Verification REQUEST Success");
            verificationError = new EidVerificationError(EID_SUCCESS_VAL);
            return verificationError;
        } else {
            Log.d(TAG, "EID Verification REQUEST Failure");
            logEidError(t);
            // t's message carries the HTTP status as text, e.g. "403". t must be non-null here.
            // Any status other than 403, 500 or 429, or no message, ends as serverError below.
            if ("403".equals(t.getMessage())) { // find error code
                // For 403 the cause's message is JSON such as {"errorCode":"eidSoftFail"}, and its
                // errorCode becomes the result.
                if (t.getCause() != null && !TextUtils.isEmpty(t.getCause().getMessage())) { // parse error code
                    verificationError = getErrorObject(t.getCause().getMessage()); // returns EidVerificationError object which contains errorCode
                } else {
                    verificationError = new EidVerificationError(EID_SERVER_ERROR_VAL);
                }
            } else if ("500".equals(t.getMessage())) {
                // A 500 keeps the serverError code and only takes the JSON "message" text. If that
                // parse fails, the message is an empty string.
                verificationError = new EidVerificationError(EID_SERVER_ERROR_VAL);
                if (t.getCause() != null && !TextUtils.isEmpty(t.getCause().getMessage())) {
                    verificationError.setMessage(getErrorMessage(t.getCause().getMessage()));
                }
            } else if ("429".equals(t.getMessage())) {
                verificationError = new EidVerificationError(EID_TOO_MANY_ATTEMPTS_VAL);
            }
            // Covers unmatched statuses and a 403 body that could not be parsed, where
            // getErrorObject returned null.
            if (verificationError == null) {
                verificationError = new EidVerificationError(EID_SERVER_ERROR_VAL);
            }
        }
        return verificationError;
    }

    /**
     * Parses the "message" value from the JSON error returned by EID Verification api.
     * @param message       error message posted from EID Verification api.
     * @return  the parsed message, or an empty string if parsing fails
     */
    public static String getErrorMessage(String message) {
        // Returns an empty string, not null, on failure; showEidServerFailureAlert then falls back
        // to its default text. A missing "message" key also counts as a JSONException.
        String errorMessage = "";
        try {
            Log.d(TAG, "Errormessage json =" + message);
            JSONObject jsonObject = new JSONObject(message);
            errorMessage = jsonObject.getString(EID_ERROR_MESSAGE_KEY);
        } catch (JSONException e) {
            Log.e(TAG, "Json exception while parsing eid error");
        }
        return errorMessage;
    }


    /**
     * Parses the JSON error returned from EID Verification api into an EidVerificationError
     * holding its "errorCode" value.
     * @param error       actual EID error posted from EID Verification api.
     * @return  the parsed error, or null if parsing fails
     */
    public static EidVerificationError getErrorObject(String error) {
        // Stays null when the text is not JSON or lacks an "errorCode" key.
        EidVerificationError eidError = null;
        try {
            Log.d(TAG, "Error =" + error);
            JSONObject jsonObject = new JSONObject(error);
            eidError = new EidVerificationError(jsonObject.getString(EID_ERROR_CODE_KEY));
        } catch (JSONException e) {
            Log.e(TAG, "Json exception while parsing eid error");
        }
        return eidError;
    }


    /**
     * Returns {@link Type} error type based on error code returned from EID Verification API.
     * @param errorCode             error code associated with error object.
     * @return the matching {@link Type}, or {@link Type#UNKNOWN}
     */
    public static Type getErrorType(String errorCode) {

        // Soft and hard fail match by substring, so any code containing those values counts; the
        // other three must match exactly. Soft fail is tested first, so a code containing both
        // values is EID_SOFT_FAIL. errorCode must not be null.
        if (errorCode.contains(EID_SOFT_FAIL_VAL)) {
            return Type.EID_SOFT_FAIL;
        } else if (errorCode.contains(EID_HARD_FAIL_VAL)) {
            return Type.EID_HARD_FAIL;
        } else if (errorCode.equals(EID_SUCCESS_VAL)) {
            return Type.SUCCESS;
        } else if (errorCode.equals(EID_SERVER_ERROR_VAL)) {
            return Type.SERVER_ERROR;
        } else if (errorCode.equals(EID_TOO_MANY_ATTEMPTS_VAL)) {
            return Type.TOO_MANY_ATTEMPTS;
        }
        return Type.UNKNOWN;
    }

    /**
     * Returns true if the error message reports a connectivity failure.
     * @param error     EidVerificationError containing error code and message returned from backend.
     */
    public static boolean isConnectivityFailure(EidVerificationError error) {

        // A null error or empty message is never a connectivity failure.
        if (error != null && !TextUtils.isEmpty(error.getMessage())
                && error.getMessage().contains(EID_CONNECTIVITY_FAILURE_VAL)) {
            return true;
        }
        return false;
    }

    /**
     * Shows server error for Eid Verification api with the default message.
     * @param activity  current activity.
     * @param listener  called when the user confirms the dialog.
     */
    public static void showEidServerFailureAlert(final FragmentActivity activity,
                                                 final DialogInterface.OnClickListener listener) {

        // The empty message selects the default server failure text in the overload below.
        showEidServerFailureAlert(activity, "", listener);
    }
    /**
     * Shows server error for Eid Verification api.
     * If a valid error message(not empty) is passed as param it is shown instead of the
     * default message.
     * @param activity  current activity.
     * @param message   error mesage passed.
     * @param listener  called when the user confirms the dialog.
     */
    public static void showEidServerFailureAlert(final FragmentActivity activity,
                                                 final String message,
                                                 final DialogInterface.OnClickListener listener) {

        AppAlertDialog.dismissAlertIfShowing();
        AlertDialog.Builder alert = new AlertDialog.Builder(activity, R.style.LoginAlertTheme);
        alert.setTitle(R.string.eid_verification_failed_title);
        // A null or empty message falls back to the default string resource.
        if (!TextUtils.isEmpty(message)) {
            alert.setMessage(message);
        } else {
            alert.setMessage(R.string.eid_verification_server_failure_msg);
        }
        alert.setCancelable(false);
        alert.setPositiveButton(R.string.ok, listener);
        AppAlertDialog.INSTANCE = alert.create();
        AppAlertDialog.showDialogIfNotShowing();
    }

    /**
     * Shows when the next Eid Verification attempt is possible.
     * @param hours     quantity shown in the message.
     * @param activity  current activity.
     */
    public static void showEidVerificationNextRetryTimeAlert(final int hours,
                                                             final FragmentActivity activity,
                                                             final DialogInterface.OnClickListener listener) {

        AppAlertDialog.dismissAlertIfShowing();
        AlertDialog.Builder alert = new AlertDialog.Builder(activity, R.style.LoginAlertTheme);
        alert.setTitle(R.string.eid_verification_failed_title);
        // hours is passed twice: first to pick the plural form, then as the format argument. So
        // hours=1 gives the singular text, and hours=3 gives the plural text with 3 inserted.
        String message = AppEntry.getContext().getResources().getQuantityString(R.plurals.eid_verification_next_retry_time, hours, hours);
        alert.setMessage(message);
        alert.setCancelable(false);
        alert.setPositiveButton(R.string.ok, listener);
        AppAlertDialog.INSTANCE = alert.create();
        AppAlertDialog.showDialogIfNotShowing();
    }

    /**
     * Shows too many attepmts error for Eid Verification api.
     * @param activity  current activity.
     */
    public static void showEidFailedTooManyAttemptsAlert(final FragmentActivity activity,
                                                         final DialogInterface.OnClickListener listener) {

        AppAlertDialog.dismissAlertIfShowing();
        AlertDialog.Builder alert = new AlertDialog.Builder(activity, R.style.LoginAlertTheme);
        alert.setTitle(R.string.eid_verification_failed_title);
        alert.setMessage(R.string.eid_verification_too_many_attempts_msg);
        alert.setCancelable(false);
        alert.setPositiveButton(R.string.ok, listener);
        AppAlertDialog.INSTANCE = alert.create();
        AppAlertDialog.showDialogIfNotShowing();
    }

    /**
     * Shows hard fail error for Eid Verification api.
     * @param activity  current activity.
     */
    public static void showEidHardFailedAlert(final FragmentActivity activity,
                                              final DialogInterface.OnClickListener listener) {

        AppAlertDialog.dismissAlertIfShowing();
        AlertDialog.Builder alert = new AlertDialog.Builder(activity, R.style.LoginAlertTheme);
        alert.setTitle(R.string.eid_verification_failed_title);
        alert.setMessage(R.string.eid_verification_hard_fail_msg);
        alert.setCancelable(false);
        alert.setPositiveButton(R.string.ok, listener);
        AppAlertDialog.INSTANCE = alert.create();
        AppAlertDialog.showDialogIfNotShowing();
    }
}
