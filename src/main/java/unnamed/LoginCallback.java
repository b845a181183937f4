/*
 * Completes a login attempt started by the login activity. Both outcomes first return early unless
 * the activity still holds an uncancelled login call, and then dismiss the progress dialog. A
 * successful response stores the access and refresh tokens from the body plus an XSRF token and
 * expiry time read through Common. It then registers an app lifecycle observer, saves the username
 * and hands the credentials to the activity. A failure is mapped from its message text to an
 * on-screen error, shown only while the activity is neither finishing nor destroyed.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.google.gson.Gson;
import com.vallero.android.secureauth.utility.Log;
import com.vallero.android.secureauth.utility.SharedPreferencesHelper;
import com.vallero.android.secureauth.utility.UserHelper;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.AuthenticatedUser;
import com.gallevex.identitydefense.util.AppLifecycleObserver;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.util.SharedPreferenceUtil;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;
import com.gallevex.identitydefense.viewcontrollers.login.LoginErrorHelper;
import com.gallevex.identitydefense.widgets.AppAlertDialog;
import com.gallevex.identitydefense.widgets.LoginProgressDialog;

import retrofit2.Response;

public class LoginCallback extends PDRCallback<AuthenticatedUser> {
    public final LoginActivity activity;
    public final LoginProgressDialog progressDialog;
    public final String username, password;

    public LoginCallback(LoginActivity loginActivity, LoginProgressDialog progressDialog, String username, String password) {
        this.activity = loginActivity;
        this.progressDialog = progressDialog;
        this.username = username;
        this.password = password;
    }

    @Override
    public void success(Response<AuthenticatedUser> response) {
        // A missing or cancelled loginCall means the attempt was abandoned, so a late response
        // returns without touching the UI.
        if (activity.loginCall == null || activity.loginCall != null && activity.loginCall.isCanceled()) {
            return;
        }

        //dismiss the progress dialog
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        // Any exception in this block, such as one from a response with no body, is logged and
        // swallowed; the steps after the throwing line are skipped, so isUserSignedIn may stay
        // unset.
        try {
            if (response.isSuccessful()) {
                Answers.getInstance().logLogin(new LoginEvent().putMethod("Default").putSuccess(true));
                AppEntry.setAuthToken(response.body().getAccessToken());
                AppEntry.setRefreshToken(response.body().getRefreshToken());
                // The XSRF token and expiry come from Common's JWT helpers rather than from the
                // response body, and are stored right after the two body tokens.
                AppEntry.setPdrXsrfToken(Common.getJwtXsrfToken());
                AppEntry.setExpiryTime(Common.getJwtExpTime());
                // A new observer instance is added on each successful login, so repeated logins in
                // one process register more than one.
                ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());
                //login succeeded
                activity.loginErrorLayout.setVisibility(View.INVISIBLE);

                //save username to shared prefs
                SharedPreferencesHelper.setPreferenceString(activity, "USER_NAME_KEY", username);
                // resetLoginState runs before onLoginComplete, and the signed-in flag is written
                // only after the activity has received the credentials.
                activity.resetLoginState();
                activity.onLoginComplete(username, password);

                SharedPreferenceUtil.setPreferenceBoolean(activity, "isUserSignedIn", true);
            } else {
                // A non-2xx response only logs the error body as JSON; the user sees no error
                // message on this path.
                Log.e(LoginActivity.TAG, "Response error=" + new Gson().toJson(response.errorBody()));
            }
        } catch (Exception e) {
            Log.e(LoginActivity.TAG, "Error on login response", e);
        }
    }

    @Override
    public void failure(Throwable t) {
        if (activity.loginCall == null || activity.loginCall != null && activity.loginCall.isCanceled()) {
            return;
        }
        //dismiss the progress dialog while the activity is still alive
        if ( null != progressDialog && progressDialog.isShowing() && !activity.isDestroyed() && !activity.isFinishing()) {
            progressDialog.cancel();
        }

        // The failure is classified by its message text. Exactly "401", "403" or "500" selects a
        // specific error, and any other non-empty message is checked for a lookup failure; a null
        // or empty message gets the generic error. For example, "Unable to resolve host" shows
        // network_unavailable, while "timeout" shows generic_load_error.
        if ("401".equals(t.getMessage())) {
            // User's credentials are incorrect
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                // A 401 after a fingerprint login by a registered user shows the account-changed
                // dialog plus the fingerprint-failed error; otherwise only the
                // incorrect-credentials text is shown.
                if( LoginActivity.usedFingerprintToLogin && UserHelper.isUserRegistered(activity)){
                    //the fingerprint login was rejected
                    AppAlertDialog.createAndShowAccountChangedFingerprintRemoved(activity);
                    LoginActivity.showError(activity, AppEntry.getContext().getString(R.string.login_fingerprint_failed));
                } else {
                    LoginActivity.showError(activity, AppEntry.getContext().
                            getString(R.string.incorrect_username_password));
                }
            }

        } else if ("403".equals(t.getMessage())) {
            // For a 403, the message is extracted before the liveness check and used for both the
            // inline error and the lockout dialog.
            String message= LoginErrorHelper.getStringErrorFromSingleLoginError(t);
            // If we get a FORBIDDEN back, show the Account Lockout alert dialog
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                LoginActivity.showError(activity, message);
                AppAlertDialog.createAndShowAccountLockout(message, activity);
            }
        } else if ("500".equals(t.getMessage())) {
            // If we get a INTERNAL SERVER ERROR back, show a service unavailable message
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                LoginActivity.showError(activity, AppEntry.getContext().getString(R.string.service_unavailable));
            }
        } else if (!TextUtils.isEmpty(t.getMessage())) {
            if (t.getMessage().contains("Unable to resolve")) {
                //user is disconnected from the internet
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    LoginActivity.showError(activity, AppEntry.getContext().getString(R.string.network_unavailable));
                }
            } else {
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    LoginActivity.showError(activity, AppEntry.getContext().getString(R.string.generic_load_error));
                }
            }
        } else {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                LoginActivity.showError(activity, AppEntry.getContext().getString(R.string.generic_load_error));
            }
        }
    }
}
