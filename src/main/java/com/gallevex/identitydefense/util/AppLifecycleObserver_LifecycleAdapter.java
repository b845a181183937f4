/*
 * Routes lifecycle events to the observer: ON_START calls onEnterForeground and ON_STOP calls
 * onEnterBackground, while every other event does nothing. Calls with onAny return early because
 * the observer handles no catch-all event.
 */
package com.gallevex.identitydefense.util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {

    public final AppLifecycleObserver mReceiver;

    public AppLifecycleObserver_LifecycleAdapter(AppLifecycleObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With no logger, the method always runs. With a logger, it runs only if approveCall
            // accepts the method name.
            if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
                mReceiver.onEnterForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onEnterBackground", 1)) {
                mReceiver.onEnterBackground();
            }
            return;
        }
    }
}
