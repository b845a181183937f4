/*
 * Serves as the base activity that secures the window, tracks a loading dialog, and routes
 * fingerprint login results to a listener. loginAlertDialog is static and shared by all
 * activities, while ownProgressDialog remembers the dialog this activity created. onDestroy
 * dismisses only its own dialog and clears the shared reference only if it still points to that
 * dialog. openFingerPrintLogin configures the fingerprint stack and starts a login. The passed or
 * declined callbacks then set LoginActivity flags and hand control to onFingerPrintClickListener.
 */
package com.gallevex.identitydefense.core;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.vallero.android.secureauth.fingerprint.FingerprintActivity;
import com.vallero.android.secureauth.utility.Log;
import com.vallero.android.secureauth.utility.User;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.listeners.OnFingerPrintClickListener;
import com.gallevex.identitydefense.model.ClientVersioningResponse;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;
import com.gallevex.identitydefense.widgets.AppAlertDialog;
import com.gallevex.identitydefense.widgets.LoginProgressDialog;

import retrofit2.Call;

public class BaseActivity extends FingerprintActivity {
    public static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * The static field is visible across activities. showProgress replaces it, and hideProgress
     * cancels whichever dialog it currently points to, even one another activity created.
     */
    public static LoginProgressDialog loginAlertDialog;
    public Call<ClientVersioningResponse> clientVersioningCall;
    public OnFingerPrintClickListener onFingerPrintClickListener;
    /**
     * This tracks the dialog this activity created, so onDestroy can dismiss it without touching
     * another activity's dialog.
     */
    private LoginProgressDialog ownProgressDialog;

    public OnFingerPrintClickListener getOnFingerPrintClickListener() {
        return onFingerPrintClickListener;
    }

    public void setOnFingerPrintClickListener(OnFingerPrintClickListener onFingerPrintClickListener) {
        this.onFingerPrintClickListener = onFingerPrintClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams
                .FLAG_SECURE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // A pending client-versioning request is cancelled so its callback does not run after the
        // activity stops.
        super.onStop();
        if (clientVersioningCall != null)
            clientVersioningCall.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        AppAlertDialog.clearAlert();
        if (ownProgressDialog != null) {
            if (ownProgressDialog.isShowing())
                ownProgressDialog.dismiss();
            // The shared reference is cleared only if no other activity has since replaced it with
            // its own dialog.
            if (loginAlertDialog == ownProgressDialog)
                loginAlertDialog = null;
            ownProgressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean isShowing() {
        return loginAlertDialog != null && loginAlertDialog.isShowing();
    }

    public void openFingerPrintLogin() {
        if (isApiAvailable()) {
            try {
                if (checkFingerprintPermissions()) {
                    // The key alias, theme and retry option are set before initFingerprintStack,
                    // so the stack is built with them.
                    setKeyAlias("intx-android-fp-pdr-key-alias");
                    setTheme(R.style.LoginAlertTheme);
                    setRetryAfterRegistrationFailure(true);
                    int type = initFingerprintStack();

                    // 1 means the fingerprint stack is ready for a login attempt
                    if (type == 1) {
                        tryFingerprintLogin();
                    }
                } else {
                    // Without permissions, the method only asks for them. The login is not retried
                    // here.
                    requestFingerprintPermissions();
                }
            } catch (SecurityException e) {
                Log.e(TAG, "Missing permissions for fingerprint", e);
            }
        }
    }

    @Override
    public void fingerprintAuthenticationPassed(User user) {
        // The library user's id and secret become the app's username and password. Control then
        // passes to the listener, and nothing more happens if no listener is set.
        com.gallevex.identitydefense.model.User loginUser = new com.gallevex.identitydefense.model.User();
        loginUser.setUsername(user.getUserId());
        loginUser.setPassword(user.getUserSecret());
        Answers.getInstance().logLogin(new LoginEvent().putMethod("Biometrics").putSuccess(true));
        LoginActivity.usedFingerprintToLogin = true;
        if (onFingerPrintClickListener != null)
            onFingerPrintClickListener.onClick(loginUser);
    }

    @Override
    public void fingerprintAuthenticationDeclined() {
        // The flag is set even with no listener, so LoginActivity can see that the user chose the
        // password route.
        LoginActivity.isFingerprintAuthenticationDeclined = true;
        if (onFingerPrintClickListener != null)
            onFingerPrintClickListener.onUsePasswordClick();
    }

    @Override
    public void fingerprintRegistrationPassed() {
    }

    @Override
    public void fingerprintRegistrationDeclinedAfterFailure() {
    }

    @Override
    public void fingerprintRegistrationDeclined() {
    }

    @Override
    public void fingerprintRegistrationFailure() {
    }

    @Override
    public void fingerprintAuthenticationFailure() {

    }

    @Override
    public void fingerprintRegistrationCancelled() {

    }

    @Override
    public void fingerprintKeyFailure() {

    }

    @Override
    public void noFingerprintsAddedShown() {

    }

    @Override
    public void keyguardNotSecureShown() {

    }

    /**
     * The text is not set once the activity is finishing or destroyed, and a missing resource id
     * is logged rather than thrown.
     */
    public void setTextViewWithString(TextView label, int resourceId) {
        if (!isDestroyed() && !isFinishing()) {
            try {
                label.setText(resourceId);
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "setViewTextString exception, resource not found", e);
            }
        }
    }

    public void showProgress() {
        if (!isDestroyed() && !isFinishing()) {
            // A new dialog replaces the shared reference without dismissing any previous one.
            loginAlertDialog = new LoginProgressDialog(this);
            ownProgressDialog = loginAlertDialog;
            loginAlertDialog.show();
            loginAlertDialog.setTitleText(AppEntry.getContext().getString(R.string.generic_loading_msg));
        }
    }

    public void hideProgress() {
        if (loginAlertDialog != null && loginAlertDialog.isShowing()) {
            loginAlertDialog.cancel();
        }
    }
}
