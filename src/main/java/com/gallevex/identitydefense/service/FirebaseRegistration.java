package com.gallevex.identitydefense.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.vallero.android.secureauth.utility.Log;
import com.vallero.android.secureauth.utility.SharedPreferencesHelper;
import com.gallevex.identitydefense.operations.PushNotificationRegistrationRequestManager;

/**
 * The Firebase registration FirebaseInstance service.
 *
 * On token refresh the new token is saved and sent to the app server.
 */

public class FirebaseRegistration extends FirebaseInstanceIdService {

    public static final String TAG = FirebaseRegistration.class.getSimpleName();

    /**
     * Firebase calls this when it issues a new token. The token is saved before it is sent, so it
     * stays stored even if the server call fails.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.i(TAG, "Refreshed firebase token: " + refreshedToken);

        // Save to preferences
        Log.i(TAG, "Saving PN token to shared pref=" + refreshedToken);
        // This key must match PushNotificationRegistrationRequestManager.PN_TOKEN, which holds the
        // same literal.
        SharedPreferencesHelper.setPreferenceString(this, "PN_TOKEN", refreshedToken);

        // Send it to app server.
        PushNotificationRegistrationRequestManager.getInstance().sendPushNotificationRegistation(refreshedToken);
    }
}
