/*
 * Sends events from native code to React Native. dispatchEventToRn wraps a name, a payload and a
 * coalescing flag in an Event addressed to a view's surface and tag, then hands it to that view's
 * EventDispatcher. dispatchEvent2 routes through ExecutorDefaults with this emitter.
 * sendEventToRN2 instead writes the payload's string form as a global variable on a
 * ReactInstance2. Payloads become WritableMaps through convertToWritableMap, which never returns
 * null.
 */
package com.dalveren.react_lib.core;

import android.content.ContextWrapper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;

public class ReactEventEmitter3 implements Executor3 {
    public static final String TAG = "ReactEventImpl073";

    @SuppressWarnings("SameParameterValue")
    @Override
    public void dispatchEventToRn(ContextWrapper context, int viewId, String name, Object data, boolean canCoalesce) {
        Logger12.debug(TAG, "dispatchEventToRn: reactTag = " + viewId + ", eventName = " + name + ", data = " + data + ", canCoalesce = " + canCoalesce);
        // An empty or null name is rejected before any lookup, so no event is built.
        if (TextUtils.isEmpty(name)) {
            Logger12.error(TAG, "dispatchEventToRn: event name is empty, abort.");
            return;
        }
        // Only a ThemedReactContext supplies the surface id that the Event constructor needs; any
        // other context is logged and the event is dropped.
        if (context instanceof ThemedReactContext) {
            // The dispatcher is looked up by the view's tag, so the event goes to the dispatcher
            // that owns that view.
            EventDispatcher eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag((ReactContext) context, viewId);
            @SuppressWarnings("all")
            Event event = new Event(((ThemedReactContext) context).getSurfaceId(), viewId) {
                @Override
                public String getEventName() {
                    return name;
                }

                @Override
                public boolean canCoalesce() {
                    return canCoalesce;
                }

                @NonNull
                @Override
                public WritableMap getEventData() {
                    // Conversion is deferred until the dispatcher asks for the data. A payload of
                    // the wrong type yields an empty map, not null.
                    return toWritableMap(data);
                }
            };
            eventDispatcher.dispatchEvent(event);
        } else {
            Logger12.error(TAG, "dispatchEventToRn: context is not ThemedReactContext or data is not WriteableMap.");
        }
    }

    @Override
    public void dispatchEvent2(ContextWrapper context, int viewId, String name, Object data) {
        ExecutorDefaults.dispatchEvent2(this, context, viewId, name, data);
    }

    @Override
    public void sendEventToRN2(ReactInstance2 reactInstance, String eventName, @Nullable Object params) {
        Logger12.debug(TAG, "call sendEventToRN(" + eventName + ", " + params + ")");
        if (TextUtils.isEmpty(eventName)) {
            Logger12.error(TAG, "[sendEventToRN] eventName is empty ~");
            return;
        }
        if (reactInstance != null) {
            if (params != null) {
                // Params are passed through toString(), so a map or other object arrives as its
                // string form; null params set the variable to null.
                reactInstance.setGlobalVariable(eventName, params.toString());
            } else {
                reactInstance.setGlobalVariable(eventName, null);
            }
            return;
        }
        Logger12.error(TAG, "call sendEventToRN null == reactContext ERROR");
    }


    public static WritableMap toWritableMap(Object data) {
        return convertToWritableMap(data);
    }

    /**
     * 将Object转换为WritableMap
     *
     * @param data 数据
     * @return 转换结果
     */
    public static WritableMap convertToWritableMap(Object data) {
        if (data instanceof WritableMap) {
            return (WritableMap) data;
        } else if (data instanceof WritableMap2) {
            // A WritableMap2 is unwrapped once, and its content must itself be a WritableMap.
            Object map2 = ((WritableMap2) data).get();
            if (map2 instanceof WritableMap) {
                return (WritableMap) map2;
            } else {
                Logger12.error(TAG, "convertToWritableMap: data is IWritableMap but content doesn't match correct type, map type is %s", (null != map2) ? map2.getClass() : null);
            }
        } else {
            Logger12.error(TAG, "convertToWritableMap: type of data is not match, data type is %s.", (null != data ? data.getClass() : null));
        }
        // Every mismatch falls through to a new empty map. For example, a String payload logs its
        // class and yields an empty map.
        return Arguments.createMap();
    }
}
