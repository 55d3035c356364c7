package com.dalveren.react_lib.core;

import android.content.ContextWrapper;

import androidx.annotation.Nullable;

/**
 * Carries native events to JS (UIManagerHolder.getEventSender): view events to the view with the
 * given id, app events to the JS event emitter of a React context.
 */
public interface EventSender {

    void dispatchEvent(ContextWrapper context, int viewId, String eventName, @Nullable Object params);

    void sendEvent(ReactInstance2 context, String eventName, @Nullable Object params);
}
