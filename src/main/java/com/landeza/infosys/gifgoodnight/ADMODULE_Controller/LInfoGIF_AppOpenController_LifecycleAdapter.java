/*
 * Dispatches process lifecycle events to the controller: only ON_START is forwarded, to onStart.
 * Calls flagged as any-event are ignored.
 */
package com.landeza.infosys.gifgoodnight.ADMODULE_Controller;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class LInfoGIF_AppOpenController_LifecycleAdapter implements GeneratedAdapter {

    final LInfoGIF_AppOpenController mReceiver;

    LInfoGIF_AppOpenController_LifecycleAdapter(LInfoGIF_AppOpenController receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is supplied, onStart runs only if the logger approves the call, which
            // guards against running it twice for one event.
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
