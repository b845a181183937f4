/*
 * Tracks foreground and background transitions to run two repeating timers whose ticks are posted
 * to a Handler. Going to the background starts a 15-minute timer that opens ShowAlertActivity on
 * its second tick and sets sessionTimedOut. Returning to the foreground cancels that timer. If the
 * stored expiry is less than 150000 ms away, it also starts a keep-alive timer that asks
 * Common.callRefreshApi for a token refresh. The flags are shared between both timers and the
 * lifecycle callbacks.
 */
package com.gallevex.identitydefense.util;

import android.content.Intent;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.common.ShowAlertActivity;

import java.util.Timer;
import java.util.TimerTask;

public class AppLifecycleObserver implements LifecycleObserver {
    public static final String TAG = "com.gallevex.identitydefense.util.AppLifecycleObserver";
    /**
     * Makes the first keep-alive tick skip the refresh. This class never sets the flag back to
     * true, so only the first keep-alive run after construction skips it.
     */
    public boolean isFirstTimeForeground = true;
    public boolean isFirstTimeBackground = true;
    public Timer keepAliveTimer;
    public Timer sessionTimer;
    public boolean keepAliveRunning;
    public boolean sessionTimedOut=false;

    public void keepAliveSession() {
        // A no-argument Handler binds to the looper of the calling thread, so the timer's
        // background ticks run their bodies on that thread.
        final Handler handler = new Handler();

        // Cancels any earlier keep-alive timer so that repeated foreground entries do not stack
        // several refresh loops.
        if (keepAliveTimer != null) {
            keepAliveTimer.cancel();
        }
        keepAliveTimer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            // Once the background timer has fired, the keep-alive loop stops and
                            // no more refreshes are requested.
                            if(sessionTimedOut){
                                keepAliveTimer.cancel();
                                keepAliveRunning=false;
                            }
                            if(!isFirstTimeForeground && !sessionTimedOut)
                                Common.callRefreshApi();
                            isFirstTimeForeground = false;
                            keepAliveRunning = true;
                        } catch (Exception e) {

                        }
                    }
                });
            }
        };
        // The first tick runs at once and later ticks follow every 150000 ms (2.5 minutes).
        keepAliveTimer.schedule(doAsynchronousTask, 0, 150000); //execute every 150000 ms

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
       // Resetting the flag makes the immediate first tick of the new timer a no-op, so the alert
       // can appear only on a later tick.
       isFirstTimeBackground = true;
        sessionTimeOut();
    }

    public void sessionTimeOut() {
        final Handler handler = new Handler();

        sessionTimer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            // On the first tick the flag is still true, so the alert waits for the
                            // tick 900000 ms later, which is 15 minutes in the background.
                            if (!isFirstTimeBackground) {
                                sessionTimer.cancel();

                                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                                // from the application context rather than from an activity.
                                Intent mAlertIntent = new Intent(AppEntry.getContext(), ShowAlertActivity.class);
                                mAlertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                AppEntry.getContext().startActivity(mAlertIntent);
                                sessionTimedOut = true;
                            }
                            isFirstTimeBackground = false;
                        } catch (Exception e) {

                        }
                    }
                });
            }
        };
        // Each run of sessionTimeOut creates a new timer and does not cancel one left by an
        // earlier call.
        sessionTimer.schedule(doAsynchronousTask, 0, 900000); //execute every 900000 ms
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {

        // Back before the 15 minutes: the background timer must not fire in the foreground.
        if(sessionTimer != null) {
            sessionTimer.cancel();
        }
        // Treats the stored expiry as epoch milliseconds. A non-numeric value makes parseLong
        // throw. For example, an expiry 60000 ms from now gives 60000, which is below 150000, so
        // keep-alive starts. An expiry already in the past gives a negative value and also starts
        // it.
        long expiryTime=Long.parseLong(AppEntry.getExpiryTime())-System.currentTimeMillis();

        if(expiryTime < 150000) {
            keepAliveSession();
        }

    }
}
