/*
 * Forwards JS events to the current React context through the timing module's event sender, and
 * drops them when there is no React instance or context.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.react.sdk.ReactSDK;

public class ReactEventEmitter implements JsEventListener {
    @Override
    public void onEvent(@NonNull String eventName, @Nullable Object params) {
        // Both checks are needed because an existing manager can still lack a current context; in
        // either case the event is lost, not queued.
        if (ReactSDK.getInstance().reactInstanceManager() == null || ReactSDK.getInstance().reactInstanceManager().getCurrentReactContext() == null) return;
        ReactApi.getInstance().getTimingModule().getEventSender().sendEvent(ReactSDK.getInstance().reactInstanceManager().getCurrentReactContext(), eventName, params);
    }
}
