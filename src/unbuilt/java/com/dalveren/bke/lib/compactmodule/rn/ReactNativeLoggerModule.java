/*
 * Exposes a React Native module that turns JSON log records from JavaScript into calls on the
 * AdapterCore log handler, and asks that handler to upload logs for a scene key. The log and
 * syncLog entry points both parse their argument into LoggerData with Gson and drop empty or
 * unparsable input. They then pass the record to printLog, which picks the handler method by
 * numeric level. logUpload parses a LogSceneData and settles the JavaScript promise: it rejects
 * when no key can be read, and resolves with null after the upload call.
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
import com.dalveren.react_lib.core.TraceInfo;
import com.dalveren.react_lib.core.TraceManager;

@ReactModule(name = ReactNativeLoggerModule.NAME)
public class ReactNativeLoggerModule extends ReactContextBaseJavaModule {
    public static final String NAME = "GALogger";

    private static final String TAG = "ReactNativeLoggerModule";

    /**
     * Numeric levels as sent in the record's level field; printLog maps 0 through 5 onto v, d, i,
     * w, e and fatal.
     */
    private static final int LOG_LEVEL_VERBOSE = 0;
    private static final int LOG_LEVEL_DEBUG = 1;
    private static final int LOG_LEVEL_INFO = 2;
    private static final int LOG_LEVEL_WARN = 3;
    private static final int LOG_LEVEL_ERROR = 4;
    private static final int LOG_LEVEL_FATAL = 5;

    public ReactNativeLoggerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    private String handleTraceParams(LoggerData loggerData) {
        if (loggerData == null) {
            return "{}";
        }
        TraceInfo traceInfo = TraceManager.getInstance().getTrace(loggerData.beginScene, loggerData.endScene, loggerData.action);
        if (traceInfo != null && TextUtils.isEmpty(traceInfo.getMessage())) {
            return GsonUtils.toJson(traceInfo);
        }
        return "{}";
    }

    /**
     * Every tag gets the "[A_RN]" prefix, so tag "Home" is written under "[A_RN]Home", and a null
     * tag becomes "[A_RN]null" through string concatenation. Levels outside 0..5, such as 9 or -1,
     * fall to the default branch and are written as verbose.
     */
    private void printLog(LoggerData loggerData) {
        switch (loggerData.level) {
            case LOG_LEVEL_VERBOSE: {
                AdapterCore.getLogHandler().v("[A_RN]" + loggerData.tag, loggerData.info);
                break;
            }
            case LOG_LEVEL_DEBUG: {
                AdapterCore.getLogHandler().d("[A_RN]" + loggerData.tag, loggerData.info);
                break;
            }
            case LOG_LEVEL_INFO: {
                AdapterCore.getLogHandler().i("[A_RN]" + loggerData.tag, loggerData.info);
                break;
            }
            case LOG_LEVEL_WARN: {
                AdapterCore.getLogHandler().w("[A_RN]" + loggerData.tag, loggerData.info);
                break;
            }
            case LOG_LEVEL_ERROR: {
                AdapterCore.getLogHandler().e("[A_RN]" + loggerData.tag, loggerData.info);
                break;
            }
            case LOG_LEVEL_FATAL: {
                AdapterCore.getLogHandler().fatal("[A_RN]" + loggerData.tag, loggerData.info);
                break;
            }
            default: {
                AdapterCore.getLogHandler().v("[A_RN]" + loggerData.tag, loggerData.info);
            }
        }
    }

    /**
     * Asynchronous bridge method that returns nothing to JavaScript. Parse failures are swallowed,
     * so a malformed record is dropped without any log. A record whose info is null or empty is
     * also dropped, since there would be nothing to print.
     */
    @ReactMethod
    public void log(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        LoggerData loggerData = null;
        try {
            loggerData = GsonUtils.fromJson(content, LoggerData.class);
        } catch (Exception e) {
        }
        if (loggerData == null || TextUtils.isEmpty(loggerData.info)) {
            return;
        }

        printLog(loggerData);
    }

    /**
     * Same parsing and filtering as log, but declared blocking synchronous, so the JavaScript
     * caller waits until printLog has returned.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void syncLog(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        LoggerData loggerData = null;
        try {
            loggerData = GsonUtils.fromJson(content, LoggerData.class);
        } catch (Exception e) {
        }
        if (loggerData == null || TextUtils.isEmpty(loggerData.info)) {
            return;
        }
        printLog(loggerData);
    }

    /**
     * Expects a JSON object such as {"key":"checkout"}, whose key goes to the handler's upload
     * call. Empty input and a missing key both reject with code TAG and an empty message, so
     * JavaScript cannot tell the two cases apart from the rejection alone.
     */
    @ReactMethod
    public void logUpload(String logTag, final Promise promise) {
        if (TextUtils.isEmpty(logTag)) {
            AdapterCore.getLogHandler().w(TAG, "RN call logUpload with empty content~, will return");
            promise.reject(TAG, "");
            return;
        }
        LogSceneData sceneData = null;
        try {
            sceneData = GsonUtils.fromJson(logTag, LogSceneData.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "scene json data convert error", e);
        }
        // A parse error leaves sceneData null, so after the warning above it lands in this same
        // rejection.
        if (sceneData == null || TextUtils.isEmpty(sceneData.key)) {
            AdapterCore.getLogHandler().w(TAG, "RN call logUpload(" + logTag + ") no sceneKey~, will return");
            promise.reject(TAG, "");
            return;
        }
        AdapterCore.getLogHandler().upload(sceneData.key);
        promise.resolve(null);
    }

    public static class LoggerData {

        @SerializedName("info")
        private String info;
        @SerializedName("tag")
        private String tag;
        /**
         * A record with no level field keeps this initializer and is logged at debug.
         */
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

    public class LogSceneData {
        @SerializedName("key")
        private String key;
    }

}
