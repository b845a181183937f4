/*
 * Runnable that completes a successful fingerprint match by handing the stored authentication
 * result to the dialog's activity and then dismissing the dialog.
 */
package unnamed;

import android.hardware.fingerprint.FingerprintManager;

import com.vallero.android.secureauth.fingerprint.FingerprintAuthenticationDialogFragment;

public class AuthenticationSuccessRunnable implements Runnable {
    public final FingerprintAuthenticationDialogFragment dialog;
    public final FingerprintManager.AuthenticationResult result;

    public AuthenticationSuccessRunnable(FingerprintAuthenticationDialogFragment dialog, FingerprintManager.AuthenticationResult result) {
        super();
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public void run() {
        // The activity gets the result before the dialog is dismissed.
        dialog.activity.authenticationPassed(result);
        dialog.dismiss();
    }
}
