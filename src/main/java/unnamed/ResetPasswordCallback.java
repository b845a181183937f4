/*
 * Handles the reply to the activity's resetCall, and both paths hide progress before dropping
 * results for a cleared or cancelled call. Success clears hasErrOccured and moves to the login
 * screen. Failure sets the flag and, while the activity is alive, shows one error dialog whose
 * text depends on the exception message.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.viewcontrollers.login.ForgotPasswordActivity;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import retrofit2.Response;

/**
 * Handles the forgot-password request. Results for a cleared or cancelled call are dropped.
 */
public class ResetPasswordCallback extends PDRCallback<JsonObject> {

    public final ForgotPasswordActivity activity;

    public ResetPasswordCallback(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Response<JsonObject> response) {
        activity.hideProgress();
        if (activity.resetCall == null || activity.resetCall.isCanceled()) return;

        // The server has sent the reset e-mail; the user signs in again from the login screen.
        Log.d("Password reset", "Reset requested for " + activity.typedEmail);
        // hasErrOccured holds the latest outcome: false here, true in failure.
        activity.hasErrOccured = false;
        activity.goToLogin();
    }

    @Override
    public void failure(Throwable t) {
        activity.hideProgress();
        if (activity.resetCall == null || activity.resetCall.isCanceled()) return;

        // The flag is set before the lifecycle check, so the failure is recorded even when no
        // dialog can be shown.
        activity.hasErrOccured = true;
        if (activity.isDestroyed() || activity.isFinishing()) return;

        // As in LoginCallback, a failed host lookup is reported as no network; everything else
        // gets the generic error.
        String message = AppEntry.getContext().getString(R.string.generic_load_error);
        if (!TextUtils.isEmpty(t.getMessage()) && t.getMessage().contains("Unable to resolve")) {
            message = AppEntry.getContext().getString(R.string.network_unavailable);
        } else if ("500".equals(t.getMessage())) {
            message = AppEntry.getContext().getString(R.string.service_unavailable);
        }
        AppAlertDialog.createAndShowGenericAlertWithDismissButton(activity,
                AppEntry.getContext().getString(R.string.error), message,
                AppEntry.getContext().getString(R.string.ok));
    }
}
