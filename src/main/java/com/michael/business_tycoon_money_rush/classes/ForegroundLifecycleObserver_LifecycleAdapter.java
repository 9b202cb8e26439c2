/*
 * Routes lifecycle events to ForegroundLifecycleObserver's methods for create, start, resume,
 * pause and stop. Each event matches at most one method. When a MethodCallsLogger is passed, the
 * logger must approve the call, by method name and call type 1, before it runs. Any other event,
 * such as destroy, does nothing.
 */
package com.michael.business_tycoon_money_rush.classes;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ForegroundLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {

    final ForegroundLifecycleObserver mReceiver;

    ForegroundLifecycleObserver_LifecycleAdapter(ForegroundLifecycleObserver receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No method handles every event, so a pass for all events returns early.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onAppCreated", 1)) {
                mReceiver.onAppCreated();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onAppStarted", 1)) {
                mReceiver.onAppStarted();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onAppResumed", 1)) {
                mReceiver.onAppResumed();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onAppPaused", 1)) {
                mReceiver.onAppPaused();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onAppStopped", 1)) {
                mReceiver.onAppStopped();
            }
            return;
        }
    }
}
