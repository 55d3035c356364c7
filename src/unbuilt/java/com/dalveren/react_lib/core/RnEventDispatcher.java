/*
 * Sends events from native code to React Native in two ways. dispatchEventToRn targets a view by
 * its tag through the RCTEventEmitter of a ThemedReactContext. sendEventToRn emits a named event
 * on a ReactInstance2, with the data turned into a string. Both drop events that have an empty
 * name, and when the context does not fit they log a warning instead of throwing.
 * convertToWritableMap accepts either a WritableMap or a WritableMap2 wrapping one.
 */
package com.dalveren.react_lib.core;

import android.content.ContextWrapper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class RnEventDispatcher implements Executor3{

    public final static String TAG = "ReactEventImpl063";

    /**
     * A WritableMap is returned as is, and a WritableMap2 is unwrapped through get(). Anything
     * else, null included, logs a warning and returns null.
     */
    public static WritableMap convertToWritableMap(Object data) {
        WritableMap writableMap = null;
        if (data instanceof WritableMap) {
            writableMap = (WritableMap)data;
        } else if (data instanceof WritableMap2) {
            Object writableMapInstance = ((WritableMap2) data).get();
            if (writableMapInstance instanceof WritableMap) {
                writableMap = (WritableMap) writableMapInstance;
            } else {
                Logger12.warn(TAG, "convertToWritableMap: data is IWritableMap but content doesn't match correct type, map type is %s", writableMapInstance == null ? null : writableMapInstance.getClass());
            }
        } else {
            Logger12.warn(TAG, "convertToWritableMap: type of data is not match, data type is %s.", data == null ? null : data.getClass());
        }
        return writableMap;
    }

    @Override
    public void dispatchEventToRn(ContextWrapper themedContext, int viewId, String event, Object data, boolean isCoalesceEvent) {
        Logger12.debug(TAG, "dispatchEventToRn: reactTag = " + viewId + ", eventName = " + event +  ", data = "+ data + ", canCoalesce = " + isCoalesceEvent);
        if (TextUtils.isEmpty(event)) {
            Logger12.warn(TAG, "dispatchEventToRn: event name is empty, abort.");
            return;
        }

        // The coalesce flag is only logged. The event goes through receiveEvent either way, with a
        // null map when the data could not be converted.
        if (themedContext instanceof ThemedReactContext) {
            ((ThemedReactContext) themedContext).getJSModule(RCTEventEmitter.class).receiveEvent(viewId, event, convertToWritableMap(data));
        } else {
            Logger12.warn(TAG, "dispatchEventToRn: context is not ThemedReactContext or data is not WriteableMap.");
        }
    }

    @Override
    public void sendEventToRn(ReactInstance2 reactContext, String eventName, @Nullable Object data) {
        Logger12.debug(TAG, "call sendEventToRN(" + eventName + ", " + data + ")");
        if (TextUtils.isEmpty(eventName)) {
            Logger12.warn(TAG, "[sendEventToRN] eventName is empty ~");
            return;
        }

        if (null != reactContext) {

            if (null != data) {
                // Non-null data is sent as its toString text, so structured data arrives in its
                // string form.
                reactContext.sendEvent(eventName, data.toString());
            } else {
                reactContext.sendEvent(eventName, null);
            }

        } else {
            Logger12.warn(TAG, "call sendEventToRN null == reactContext ERROR");
        }

    }

    @Override
    public void dispatchEventToRn(ContextWrapper themedContext, int viewId, String event, Object data) {
        // Delegates to Executor3Defaults.dispatchEventToRn and passes this dispatcher along with
        // the arguments.
        Executor3Defaults.dispatchEventToRn(this, themedContext, viewId, event, data);
    }
}
