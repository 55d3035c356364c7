/*
 * Exposes a React Native bridge method that takes a JSON string from JavaScript, parses it with
 * Gson into an EventEntity, and passes its scene ID, event ID, timestamp and payload to
 * SSZTrackerUtil.reportWithTimestamp. The promise rejects on a parse exception and otherwise
 * resolves with null, whether or not an event was reported. The module registers under NAME.
 */
package com.dalveren.sz.ssztracking.rn;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.Gson;
import com.dalveren.react_lib.core.Logger9;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.SSZTrackerUtil;

@ReactModule(name = SSZRNTrackingEventModule.NAME)
public class SSZRNTrackingEventModule extends ReactContextBaseJavaModule {
    public static final String NAME = "SSZRNTrackingEventModule";

    public SSZRNTrackingEventModule(@NullnessQualifier3 ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Returning true lets this module replace an already registered module of the same name
     * instead of clashing with it.
     */
    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    @Override
    @NullnessQualifier3
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void addTrackingEvent(String data, @NonNull Promise promise) {
        EventEntity entity = null;
        // A parse failure is logged and rejects the promise, so the event is dropped.
        try {
            entity = new Gson().fromJson(data, EventEntity.class);
        } catch (Exception e) {
            Logger9.logError(e, "get report json from rn failed");
            promise.reject(e);
            return;
        }
        // Gson returns null for null or empty input, so that case resolves without reporting or
        // logging.
        if (entity == null) {
            promise.resolve(null);
            return;
        }

        // 调用 native 的上报
        SSZTrackerUtil.reportWithTimestamp(
                entity.sceneId, entity.eventId, entity.timestamp, entity.jsonString);
        Logger9.withTag("SZRNTrack:" + entity.eventId).json(data);
        promise.resolve(null);
    }
}
