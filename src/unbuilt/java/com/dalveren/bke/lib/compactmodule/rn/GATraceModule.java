/*
 * Gives JavaScript access to the shared TraceManager, exposed as GATrace. It can read the current
 * trace id, start and end named scenes, and get an action trace, optionally starting a scene
 * first. Results are returned as TraceResult objects serialized to JSON strings. Empty or
 * unparsable input resolves "{}" instead of rejecting, and endScene returns nothing.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.TraceManager;
import com.dalveren.react_lib.core.TraceResult;

@ReactModule(name = GATraceModule.NAME)
public class GATraceModule extends ReactContextBaseJavaModule {
    public static final String NAME = "GATrace";
    private static final String TAG = "GATraceModule";

    public GATraceModule(ReactApplicationContext reactContext) {
        super(reactContext);

    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void getTraceId(Promise promise){
        // The second TraceResult field is an empty string here, because no action is involved.
        TraceResult traceResult = new TraceResult(TraceManager.getInstance().getTraceId(), "");
        promise.resolve(GsonUtils.toJson(traceResult));
    }

    /**
     * param is a JSON object with optional scene and required action fields. A parse failure is
     * logged and leaves traceParam null, so it ends in the same "{}" result as a missing action.
     */
    @ReactMethod
    public void triggerAction(String param, Promise promise) {
        if (TextUtils.isEmpty(param)) {
            AdapterCore.getLogHandler().e(TAG, "triggerAction got empty trace param");
            promise.resolve("{}");
            return;
        }
        TraceParam traceParam = null;
        try {
            traceParam = GsonUtils.fromJson(param, TraceParam.class);
        }catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "triggerAction json convert error", e);
        }

        if (traceParam == null || TextUtils.isEmpty(traceParam.action)) {
            AdapterCore.getLogHandler().e(TAG, "triggerAction got empty action");
            promise.resolve("{}");
            return;
        }

        // When a scene is given, it is started before getTraceId and getActionTrace are called, so
        // both calls run with that scene already begun.
        if (!TextUtils.isEmpty(traceParam.scene)) {
            TraceManager.getInstance().beginScene(traceParam.scene);
        }

        TraceResult traceResult = new TraceResult(TraceManager.getInstance().getTraceId(), TraceManager.getInstance().getActionTrace(traceParam.action));
        promise.resolve(GsonUtils.toJson(traceResult));
    }

    @ReactMethod
    public void beginScene(String scene, Promise promise) {
        if (TextUtils.isEmpty(scene) ) {
            AdapterCore.getLogHandler().e(TAG, "beginScene got empty scene param");
            promise.resolve("{}");
            return;
        }
        TraceManager.getInstance().beginScene(scene);

        TraceResult traceResult = new TraceResult(TraceManager.getInstance().getTraceId(), "");
        promise.resolve(GsonUtils.toJson(traceResult));
    }

    /**
     * This method has no Promise, so JavaScript gets no confirmation. An empty scene is only
     * logged.
     */
    @ReactMethod
    public void endScene(String scene) {
        if (TextUtils.isEmpty(scene)) {
            AdapterCore.getLogHandler().e(TAG, "endScene got empty scene param");
            return;
        }
        TraceManager.getInstance().endScene(scene);
    }

    /**
     * Gson fills these private fields by reflection, using the SerializedName keys. A field that
     * is absent from the JSON stays null.
     */
    public static class TraceParam {
        @SerializedName("scene")
        private String scene;
        @SerializedName("action")
        private String action;
    }
}
