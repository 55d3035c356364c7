/*
 * Receives log calls from React Native JavaScript and forwards them to the log handler from
 * AdapterCore. log and syncLog both parse a JSON string into LoggerData, drop it when parsing
 * fails or info is empty, and hand it to printLog, which picks the handler method from the numeric
 * level. logUpload passes a scene key to the handler, and userUploadLog asks LiveLogManager to
 * upload the last day of logs and reports the outcome to JavaScript through a promise.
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
import com.dalveren.react_lib.core.LogUploadTask;
import com.dalveren.react_lib.core.TraceIdManager;
import com.dalveren.react_lib.core.TraceResult;
import com.dalveren.sz.loguploader.LiveLogManager;

/**
 * React Native 本地日志接口实现
 */
@ReactModule(name = ReactNativeLoggerModule.NAME)
public class ReactNativeLoggerModule extends ReactContextBaseJavaModule {

    private static final String TAG = "ReactNativeLoggerModule";
    public static final String NAME = "GALogger";

    /**
     * Values of the JSON level field; printLog maps each one to a handler method, and any other
     * number falls back to verbose.
     */
    private static final int LOG_LEVEL_VERBOSE = 0;
    private static final int LOG_LEVEL_DEBUG = 1;
    private static final int LOG_LEVEL_INFO = 2;
    private static final int LOG_LEVEL_WARN = 3;
    private static final int LOG_LEVEL_ERROR = 4;
    private static final int LOG_LEVEL_FATAL = 5;

    public ReactNativeLoggerModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void log(String content) {
        // Empty or null input is ignored silently: nothing is logged and no error reaches
        // JavaScript.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        LoggerData data = null;
        try {
            // Malformed JSON is swallowed here and leaves data null, which the next check turns
            // into an early return.
            data = GsonUtils.jsonToObject(content, LoggerData.class);
        } catch (Exception ignore) {
        }
        if (data == null || TextUtils.isEmpty(data.info)) {
            return;
        }
        printLog(data);
    }

    @ReactMethod
    public void logUpload(String json, Promise promise) {
        // Every failure path rejects with the tag as code and an empty message, so JavaScript
        // cannot tell an empty argument from a missing key.
        if (TextUtils.isEmpty(json)) {
            AdapterCore.getLogHandler().w(TAG, "RN call logUpload with empty content~, will return");
            promise.reject(TAG, "");
            return;
        }
        LogSceneData data = null;
        try {
            data = GsonUtils.jsonToObject(json, LogSceneData.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "scene json data convert error", e);
        }
        // A JSON object without key, or with an empty one, is treated the same as unparseable
        // input.
        if (data == null || TextUtils.isEmpty(data.key)) {
            AdapterCore.getLogHandler().w(TAG, "RN call logUpload(" + json + ") no sceneKey~, will return");
            promise.reject(TAG, "");
            return;
        }
        // Only the key reaches the handler; no other field of the JSON is read.
        AdapterCore.getLogHandler().logMessage(data.key);
        promise.resolve(null);
    }

    /**
     * 同步日志
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void syncLog(String logJson) {
        // Same steps as log, but declared blocking, so the JavaScript caller waits until the line
        // has been handed to the log handler.
        if (TextUtils.isEmpty(logJson)) {
            return;
        }
        LoggerData data = null;
        try {
            data = GsonUtils.jsonToObject(logJson, LoggerData.class);
        } catch (Exception ignore) {
        }
        if (data == null || TextUtils.isEmpty(data.info)) {
            return;
        }
        printLog(data);
    }

    @ReactMethod
    public void userUploadLog(Promise promise) {
        // Registered under the same key that uploadLog receives below, and before that call is
        // made.
        LiveLogManager.registerCallback("android_user_upload_log", new LogUploadTask.TaskCallback() {
            @Override
            public void start(String msg) {

            }

            @Override
            public void success(String msg) {
                // Both outcomes resolve rather than reject; JavaScript reads isUploadSuccess from
                // the returned string to tell them apart.
                promise.resolve(handleReturnData(true));
            }

            @Override
            public void failed(String msg) {
                promise.resolve(handleReturnData(false));
            }
        });
        long current = System.currentTimeMillis();
        // upload the logs of the last 24 hours
        long expire = current - 24 * 60 * 60 * 1000;
        LiveLogManager.uploadLog("android_user_upload_log", expire, current);
    }

    /**
     * Builds the JSON by hand, for example { "isUploadSuccess":false }, so JavaScript receives a
     * string, not an object.
     */
    private String handleReturnData(boolean isSuccess) {
        return "{ \"isUploadSuccess\":" + isSuccess + "}";
    }

    private String handleTraceParams(LoggerData data) {
        if (data == null) {
            return "{}";
        }
        TraceResult result = TraceIdManager.getInstance().resolveTraceParams(data.beginScene,
                data.endScene, data.action);
        if (result == null || !TextUtils.isEmpty(result.getTraceId())) {
            return "{}";
        }
        return GsonUtils.toJsonString(result);
    }

    /**
     * Each tag gets the [A_RN] prefix, so a tag of Home is logged as [A_RN]Home; the fatal level
     * goes through the handler's generic log method.
     */
    private void printLog(LoggerData data) {
        switch (data.level) {
            case LOG_LEVEL_VERBOSE:
                AdapterCore.getLogHandler().v("[A_RN]" + data.tag, data.info);
                break;
            case LOG_LEVEL_DEBUG:
                AdapterCore.getLogHandler().d("[A_RN]" + data.tag, data.info);
                break;
            case LOG_LEVEL_INFO:
                AdapterCore.getLogHandler().i("[A_RN]" + data.tag, data.info);
                break;
            case LOG_LEVEL_WARN:
                AdapterCore.getLogHandler().w("[A_RN]" + data.tag, data.info);
                break;
            case LOG_LEVEL_ERROR:
                AdapterCore.getLogHandler().e("[A_RN]" + data.tag, data.info);
                break;
            case LOG_LEVEL_FATAL:
                AdapterCore.getLogHandler().log("[A_RN]" + data.tag, data.info);
                break;
            default:
                AdapterCore.getLogHandler().v("[A_RN]" + data.tag, data.info);
        }
    }

    /**
     * Gson target for log and syncLog; level stays at debug when the JSON leaves it out, because
     * Gson builds this class through its no-arg constructor.
     */
    public static class LoggerData {
        @SerializedName("tag")
        private String tag;
        @SerializedName("info")
        private String info;
        @SerializedName("level")
        private int level = LOG_LEVEL_DEBUG;
        @SerializedName("beginScene")
        private String beginScene;
        @SerializedName("endScene")
        private String endScene;
        @SerializedName("action")
        private String action;

        public void checkValue() {
            if (TextUtils.isEmpty(tag)) {
                tag = TAG;
            }
        }
    }

    /**
     * Gson target for logUpload; only key is read.
     */
    public class LogSceneData {
        @SerializedName("key")
        private String key;
    }
}
