/*
 * Connects the system fingerprint sensor to a Callback. startListening passes this object to
 * FingerprintManager.authenticate, and each system callback becomes either authenticationPassed or
 * authenticationFailed with a FingerprintError whose title names the kind of event. The dialog
 * fragment creates one helper per view, starts it in onResume and stops it in onPause or on
 * cancel, so start and stop follow the screen's lifecycle. The only changing state is the current
 * CancellationSignal, which links each scan to the stop call that ends it.
 */
package com.vallero.android.secureauth.fingerprint;

import android.Manifest;
import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import androidx.annotation.RequiresPermission;

import com.vallero.android.secureauth.fingerprint.error.FingerprintError;
import com.vallero.android.secureauth.fingerprint.error.GenericError;

/**
 * Implements a Fingerprint Authentication UI
 * Extends {@link FingerprintManager.AuthenticationCallback} and implements the methods for propagation
 */

@TargetApi(23)
public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

    /**
     * Set by startListening and cleared by stopListening; null means there is no scan this helper
     * can cancel.
     */
    public CancellationSignal cancellationSignal;

    public final FingerprintManager fingerprintManager;
    public final Callback callback;

    /**
     *
     * @param fingerprintManager {@link FingerprintManager} used for authentication
     * @param callback {@link Callback} for sending back messages to the hosting activity
     */
    public FingerprintUiHelper(FingerprintManager fingerprintManager,
                                     Callback callback) {
        this.fingerprintManager = fingerprintManager;
        this.callback = callback;

    }




    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Unrecoverable sensor errors keep the system code and text under the ERROR title, which
        // makes the dialog close itself and pass the error to the activity.
        callback.authenticationFailed(new FingerprintError(errMsgId, FingerprintError.FINGERPRINT_AUTHENTICATION_ERROR, errString.toString()));
    }

    @Override
    public void onAuthenticationFailed() {
        // A non-matching finger comes with no system code or text, so the generic code -999 is
        // used and the title doubles as the message.
        callback.authenticationFailed(new FingerprintError(FingerprintError.FINGERPRINT_GENERIC_ERROR_CODE, FingerprintError.FINGERPRINT_AUTHENTICATION_FAILED_NO_MATCH, FingerprintError.FINGERPRINT_AUTHENTICATION_FAILED_NO_MATCH));
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help events are hints while scanning goes on, so they use the HELP title, which the
        // dialog shows briefly before restoring its hint.
        callback.authenticationFailed(new FingerprintError(helpMsgId, FingerprintError.FINGERPRINT_AUTHENTICATION_HELP, helpString.toString()));
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        callback.authenticationPassed(result);
    }


    @RequiresPermission(Manifest.permission.USE_FINGERPRINT)
    public void startListening(FingerprintManager.CryptoObject cryptoObject) {

        // A cancelled CancellationSignal stays cancelled, so each start needs a new one.
        cancellationSignal = new CancellationSignal();
        try {
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0 /* flags */, this, null);
        } catch (SecurityException se) {
            // Failures of authenticate go to the callback instead of propagating, and the title
            // separates a SecurityException from any other exception.
            callback.authenticationFailed(new FingerprintError(se, FingerprintError.FINGERPRINT_SECURITY_EXCEPTION));
        } catch (Exception e) {
            callback.authenticationFailed(new FingerprintError(e, FingerprintError.FINGERPRINT_GENERIC_EXCEPTION));
        }
    }

    public void stopListening() {
        // The null check means a call before startListening, or a second call, does nothing.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    /**
     * Callback interface.
     */

    public interface Callback {
        /**
         * The {@link FingerprintManager} reported an authentication failure.
         */
        void authenticationFailed(GenericError error);

        /**
         * The {@link FingerprintManager} reported an authentication success.
         *
         * @param result The {@link FingerprintManager.AuthenticationResult} obtained after a successful authentication.
         */
        void authenticationPassed(FingerprintManager.AuthenticationResult result);



    }
}
