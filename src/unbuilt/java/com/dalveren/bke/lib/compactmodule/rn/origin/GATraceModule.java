/*
 * Bridges TraceIdManager to React Native as GATrace, so JS can open and close named scenes and
 * obtain trace and span ids. Every call goes through TraceIdManager.getInstance(), so scene state
 * is kept there, not in this module. Results are TraceResult objects serialized to JSON strings,
 * and "{}" is resolved for rejected input.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.TraceIdManager;
import com.dalveren.react_lib.core.TraceResult;

@ReactModule(name = GATraceModule.NAME)
public class GATraceModule extends ReactContextBaseJavaModule {
    private static final String TAG = "GATraceModule";
    public static final String NAME = "GATrace";

    public GATraceModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * The trace id is read only after beginScene has run, and the span field is an empty string.
     */
    @ReactMethod
    public void beginScene(String scene, Promise promise) {
        String traceId = "";
        if (TextUtils.isEmpty(scene)) {
            AdapterCore.getLogHandler().e(TAG, "beginScene got empty scene param");
            promise.resolve("{}");
            return;
        }
        TraceIdManager.getInstance().beginScene(scene);
        traceId = TraceIdManager.getInstance().getTraceId();
        promise.resolve(GsonUtils.toJsonString(new TraceResult(traceId,"")));

    }

    /**
     * No promise is taken, so JS gets no result and an empty scene is only logged.
     */
    @ReactMethod
    public void endScene(String scene) {
        if (TextUtils.isEmpty(scene)) {
            AdapterCore.getLogHandler().e(TAG, "endScene got empty scene param");
            return;
        }
        TraceIdManager.getInstance().endScene(scene);
    }

    @ReactMethod
    public void getTraceId(Promise promise) {
        String traceId = TraceIdManager.getInstance().getTraceId();
        promise.resolve(GsonUtils.toJsonString(new TraceResult(traceId, "")));
    }

    /**
     * Expects JSON with an action and an optional scene. A parse error is logged and treated like
     * a missing action, resolving {}. With an action, any scene is begun first, then the trace id
     * is read and a span id is generated from the action name.
     */
    @ReactMethod
    public void triggerAction(String jsonStr, Promise promise) {
        String traceId = "";
        String spanId = "";
        if (TextUtils.isEmpty(jsonStr)) {
            AdapterCore.getLogHandler().e(TAG, "triggerAction got empty trace param");
            promise.resolve("{}");
            return;
        }
        TraceParam param = null;
        try {
            param = GsonUtils.jsonToObject(jsonStr, TraceParam.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "triggerAction json convert error", e);
        }
        if (param != null && !TextUtils.isEmpty(param.action)) {
            if (!TextUtils.isEmpty(param.scene)) {
                TraceIdManager.getInstance().beginScene(param.scene);
            }
            traceId = TraceIdManager.getInstance().getTraceId();
            spanId = TraceIdManager.getInstance().generateTraceId(param.action);
            promise.resolve(GsonUtils.toJsonString(new TraceResult(traceId, spanId)));
            return;
        }
        AdapterCore.getLogHandler().e(TAG, "triggerAction got empty action");
        promise.resolve("{}");
    }

    /**
     * Gson fills these private fields by reflection; nothing in this module assigns them.
     */
    public static class TraceParam{
        @SerializedName("action")
        private String action;
        @SerializedName("scene")
        private String scene;
    }
}
