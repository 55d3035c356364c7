package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * EventSender of React Native 0.73: view events go through the event dispatcher of the view's
 * tag, app events through the context's RCTDeviceEventEmitter. Without a React context the event
 * is dropped and logged.
 */
public class EventSenderImpl implements EventSender {

    public static final String TAG = "EventSenderImpl";

    @Override
    public void dispatchEvent(ContextWrapper context, final int viewId, final String eventName, @Nullable Object params) {
        if (!(context instanceof ReactContext)) {
            Logger12.w(TAG, "dispatchEvent: no react context for " + eventName);
            return;
        }
        final WritableMap data = params instanceof WritableMap ? (WritableMap) params : null;
        EventDispatcher eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag((ReactContext) context, viewId);
        if (eventDispatcher == null) {
            Logger12.w(TAG, "dispatchEvent: no dispatcher for view " + viewId);
            return;
        }
        eventDispatcher.dispatchEvent(new Event(viewId) {
            @Override
            public String getEventName() {
                return eventName;
            }

            @Override
            public void dispatch(RCTEventEmitter rctEventEmitter) {
                if (rctEventEmitter != null) {
                    rctEventEmitter.receiveEvent(getViewTag(), eventName, data);
                }
            }
        });
    }

    @Override
    public void sendEvent(ReactInstance2 context, String eventName, @Nullable Object params) {
        Context reactContext = context == null ? null : context.getContext();
        if (!(reactContext instanceof ReactContext) || !((ReactContext) reactContext).hasActiveReactInstance()) {
            Logger12.w(TAG, "sendEvent: no active react context for " + eventName);
            return;
        }
        ((ReactContext) reactContext).getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
}
