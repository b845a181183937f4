/*
 * Builds a registration record from the device's manufacturer, model and product plus a push
 * token, and sends it to the server asynchronously through the Retrofit client. One shared
 * instance comes from getInstance. The send path sets registerCall, and each send replaces the
 * previous call. Success, a failure callback, or an exception while building the call all end in
 * updateStatus, which only logs the outcome.
 */
package com.gallevex.identitydefense.operations;

import android.content.Context;
import android.os.Build;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.RegisterTokenInfo;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Singleton which makes the push notification registration call.
 */

public class PushNotificationRegistrationRequestManager {

    private static final String TAG = "PushNotificationRegistrationRequestManager";
    public static final String SENT_TOKEN_TO_SERVER = "SENT_TOKEN_TO_SERVER";
    public static final String REGISTRATION_COMPLETE = "REGISTRATION_COMPLETE";
    public static final String PN_TOKEN = "PN_TOKEN";
    /**
     * Created lazily by getInstance. Because the field is public, other code can also replace it.
     */
    public static PushNotificationRegistrationRequestManager instance = null;
    public Call<RegisterTokenInfo> registerCall;
    public Context context;

    /**
     * Synchronized so that two threads racing on the first call cannot each create an instance.
     */
    public static synchronized PushNotificationRegistrationRequestManager getInstance() {
        if(instance == null){
            instance = new PushNotificationRegistrationRequestManager();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Returns as soon as the call is enqueued. The server's answer arrives later through the
     * PDRCallback, so callers cannot learn the result from this method.
     */
    public void sendPushNotificationRegistation(String token){

        Log.i(TAG, "Sending token to server: " + token);

        RegisterTokenInfo regInfo = new RegisterTokenInfo(Build.MANUFACTURER, Build.MODEL, Build.PRODUCT,token);

        try {
            // Any exception while building the client or the call is caught below and reported the
            // same way as a network failure.
            registerCall = ApiClient.pdrClient().create(ApiClientInterface.class).registerGCMToken(regInfo);
            registerCall.enqueue(new PDRCallback<RegisterTokenInfo>() {
                @Override
                public void failure(Throwable exception) {
                    updateStatus(false);
                }
                @Override
                public void success(Response<RegisterTokenInfo> response) {
                    updateStatus(true);
                }
            });
        }catch (Exception exception){
            updateStatus(false);
        }
    }

    /**
     * Stores nothing, so the outcome exists only in the log.
     */
    public void updateStatus(boolean success){
        Log.i(TAG, "Firebase token sent to server : " + success);
    }
}
