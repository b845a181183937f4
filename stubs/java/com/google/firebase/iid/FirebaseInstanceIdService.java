/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (old firebase-iid; no served
 * version has it). Only what the app calls: a Service whose onTokenRefresh() runs when the
 * service is started (the manifest starts it for the INSTANCE_ID_EVENT intent).
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /** Called when a new instance id token is issued; subclasses send it to their server. */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
