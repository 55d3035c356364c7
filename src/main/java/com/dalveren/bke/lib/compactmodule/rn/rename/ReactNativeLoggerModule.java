/*
 * Provides a React Native module named "GALogger" that lets JavaScript write to the app's log
 * handler and trigger log uploads. log and syncLog parse a JSON string into LoggerData and, when
 * it has non-empty info, pass it to printLog. printLog picks the log-handler method from the
 * numeric level and prefixes the tag with "[A_RN]". logUpload takes a scene key from JSON and
 * hands it to the log handler. userUploadLog asks LiveLogManager to upload the last 24 hours of
 * logs and resolves with a small JSON result. Malformed input is dropped or logged and never
 * raised to JavaScript as an exception.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename;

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
import com.dalveren.react_lib.core.LogHandler;
import com.dalveren.react_lib.core.TraceIdManager;
import com.dalveren.react_lib.core.TraceResult;
import com.dalveren.sz.loguploader.LiveLogManager;

@ReactModule(name = ReactNativeLoggerModule.NAME)
public class ReactNativeLoggerModule extends ReactContextBaseJavaModule {

    private static final String TAG = "ReactNativeLoggerModule";
    public static final String NAME = "GALogger";
    /**
     * These constants match the numeric "level" field of the JSON. Level 0, or any value outside 1
     * to 5, falls into printLog's default branch and is logged as verbose.
     */
    private static final int LOG_LEVEL_VERBOSE=0;
    private static final int LOG_LEVEL_DEBUG=1;
    private static final int LOG_LEVEL_INFO=2;
    private static final int LOG_LEVEL_WARN=3;
    private static final int LOG_LEVEL_ERROR=4;
    private static final int LOG_LEVEL_FATAL=5;

    public ReactNativeLoggerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void log(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        LoggerData loggerData = null;
        try {
            loggerData = GsonUtils.jsonToObject(msg, LoggerData.class);
        }catch (Exception ignored){}
        // An entry with no info is discarded even if its other fields are set.
        if(loggerData == null || TextUtils.isEmpty(loggerData.info)){//容错
            return;
        }
        printLog(loggerData);
    }
    @ReactMethod
    public void logUpload(String sceneJsonData,Promise promise){
        if(TextUtils.isEmpty(sceneJsonData)){
            AdapterCore.getLogHandler().w(TAG,"RN call logUpload with empty content~, will return");
            // Rejects with the module tag as the error code and an empty message.
            promise.reject(TAG,"");
            return;
        }
        ReactNativeLoggerModule.LogSceneData scenes = null;
        try {
            scenes = GsonUtils.jsonToObject(sceneJsonData, ReactNativeLoggerModule.LogSceneData.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG,"scene json data convert error",e);
        }
        if(scenes == null || TextUtils.isEmpty(scenes.key)){
            AdapterCore.getLogHandler().w(TAG,"RN call logUpload("+sceneJsonData+") no sceneKey~, will return");
            promise.reject(TAG,"");
            return;
        }
        // The promise resolves right after handing the key over, without waiting for any upload to
        // finish.
        AdapterCore.getLogHandler().logMessage(scenes.key);
        promise.resolve(null);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void syncLog(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        LoggerData loggerData = null;
        try {
            loggerData = GsonUtils.jsonToObject(msg, LoggerData.class);
        }catch (Exception ignored){}
        if(loggerData == null || TextUtils.isEmpty(loggerData.info)){//容错
            return;
        }
        printLog(loggerData);
    }
    @ReactMethod
    public void userUploadLog(Promise promise){
        // The same key links the registered callback to the upload request below. Registering
        // first ensures the callback is in place before the upload can report back.
        String key="android_user_upload_log";
        LiveLogManager.registerCallback(key, new LogHandler.TaskCallback() {
            @Override
            public void start(String task) {

            }

            @Override
            public void success(String task) {
                // Both outcomes resolve rather than reject, so JavaScript checks the
                // isUploadSuccess flag in the result.
                promise.resolve(handleReturnData(true));
            }

            @Override
            public void failed(String task) {
                promise.resolve(handleReturnData(false));
            }
        });
        long now=System.currentTimeMillis();
        // 1000 × 60 × 60 × 24 = 86,400,000 ms, so the upload covers the interval from now minus
        // 86,400,000 up to now.
        long second24Hours=1000 * 60 * 60 * 24;
        LiveLogManager.uploadLog(key,now-second24Hours,now);
    }
    private String handleReturnData(boolean uploaded){
        // Builds the result by hand, for example { "isUploadSuccess":true} when the upload
        // succeeded.
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append(" \"isUploadSuccess\":").append(uploaded).append("}");
        return stringBuilder.toString();
    }
    private void printLog(LoggerData loggerData) {
        // Maps the level to a method: 1 goes to d, 2 to i, 3 to w, 4 to e, 5 to log, and anything
        // else to v. For example, level 3 with tag "Pay" calls w("[A_RN]Pay", info). The tag is
        // concatenated as is, so a missing tag yields "[A_RN]null".
        switch (loggerData.level){
            case LOG_LEVEL_DEBUG:
                AdapterCore.getLogHandler().d(MONITOR_TAG+loggerData.tag,loggerData.info);
                break;
            case LOG_LEVEL_INFO:
                AdapterCore.getLogHandler().i(MONITOR_TAG+loggerData.tag,loggerData.info);
                break;
            case LOG_LEVEL_WARN:
                AdapterCore.getLogHandler().w(MONITOR_TAG+loggerData.tag,loggerData.info);
                break;
            case LOG_LEVEL_ERROR:
                AdapterCore.getLogHandler().e(MONITOR_TAG+loggerData.tag,loggerData.info);
                break;
            case LOG_LEVEL_FATAL:
                AdapterCore.getLogHandler().log(MONITOR_TAG+loggerData.tag,loggerData.info);
                break;
            default:
                AdapterCore.getLogHandler().v(MONITOR_TAG+loggerData.tag,loggerData.info);
                break;
        }
    }
    /**
     * Returns "{}" when the data is null, when the trace manager returns no result, or when the
     * result carries an error message. Otherwise it returns the TraceResult serialized to JSON,
     * built from beginScene, endScene and action.
     */
    private String handleTraceParams(LoggerData loggerData) {
        String traceParamsJsonStr="{}";
        if (loggerData == null) {
            return traceParamsJsonStr;
        }
        TraceResult traceResult = TraceIdManager.getInstance().resolveTraceParams(loggerData.beginScene, loggerData.endScene, loggerData.action);
        if (traceResult == null) {
            return traceParamsJsonStr;
        }
        String errorMessage = traceResult.getErrorMessage();
        if (!TextUtils.isEmpty(errorMessage)) {
            return traceParamsJsonStr;
        }
        traceParamsJsonStr = GsonUtils.toJsonString(traceResult);
        return traceParamsJsonStr;
    }
    private static final String MONITOR_TAG = "[A_RN]";
    public static class LoggerData {
        @SerializedName("info")
        private String info;
        @SerializedName("tag")
        private String tag;
        @SerializedName("level")
        private int level = LOG_LEVEL_DEBUG;

        @SerializedName("beginScene")
        private String beginScene;
        @SerializedName("endScene")
        private String endScene;
        @SerializedName("action")
        private String action;
        /**
         * Replaces an empty tag with the module's TAG.
         */
        public void checkValue(){
            if(TextUtils.isEmpty(tag)){
                tag=TAG;
            }
        }
    }
    /**
     * Only key is read, and logUpload requires it to be non-empty.
     */
    public class LogSceneData {
        @SerializedName("key")
        private String key;
    }

}
