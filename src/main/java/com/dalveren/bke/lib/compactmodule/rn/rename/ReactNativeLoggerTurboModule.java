/*
 * Bridges logging calls from JavaScript to the native log handler and the log uploader. log and
 * syncLog turn a map into LoggerData through processLoggerData and hand it to printLog, which
 * picks the handler method by level; both drop any entry whose info is empty, and syncLog also
 * reports whether it printed. logUpload reads a scene key and records it as an event with
 * LiveLogManager, rejecting the promise when the key is missing. userUploadLog registers a
 * callback under a fixed task name, then starts an upload of the last day's logs and resolves with
 * an isUploadSuccess map.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.Logger13;
import com.dalveren.sz.loguploader.LiveLogManager;

@ReactModule(name = "SDBRNLogger")
public class ReactNativeLoggerTurboModule extends NativeSDBRNLoggerSpec {
    private static final String TAG = "ReactNativeLoggerTurboModule";

    /**
     * Level codes are matched against the numeric "level" sent from JS; any value outside 1 to 5
     * falls to the verbose branch in printLog.
     */
    private static final int LOG_LEVEL_VERBOSE = 0;
    private static final int LOG_LEVEL_DEBUG = 1;
    private static final int LOG_LEVEL_INFO = 2;
    private static final int LOG_LEVEL_WARN = 3;
    private static final int LOG_LEVEL_ERROR = 4;
    private static final int LOG_LEVEL_FATAL = 5;

    public ReactNativeLoggerTurboModule(ReactApplicationContext context) {
        super(context);
    }

    private LogSceneData processLogSceneData(ReadableMap content) {
        LogSceneData logSceneData = new LogSceneData();
        // A missing key becomes an empty string, which logUpload treats as a reason to reject.
        String key = content.hasKey("key") ? content.getString("key") : "";
        logSceneData.key = key;
        return logSceneData;
    }


    private LoggerData processLoggerData(ReadableMap content) {
        LoggerData data = new LoggerData();
        data.info = content.hasKey("info") ? content.getString("info") : "";
        // A map with no "level" logs at debug, the same default LoggerData declares.
        data.level = content.hasKey("level") ? content.getInt("level") : LOG_LEVEL_DEBUG;
        data.tag = content.hasKey("tag") ? content.getString("tag") : "";
        // The scene and action fields are filled only when "options" is present and non-null,
        // otherwise they stay null; printLog reads none of them.
        if (content.hasKey("options")) {
            ReadableMap options = content.getMap("options");
            if (options != null) {
                data.beginScene = options.hasKey("beginScene") ? options.getString("beginScene") : "";
                data.endScene = options.hasKey("endScene") ? options.getString("endScene") : "";
                data.action = options.hasKey("action") ? options.getString("action") : "";
            }
        }
        return data;
    }

    private ReadableMap handleReturnData(boolean isUploadSuccess) {
        WritableMap map = new WritableNativeMap();
        map.putBoolean("isUploadSuccess", isUploadSuccess);
        return map;
    }

    private void printLog(LoggerData data) {
        // Every branch prefixes the tag with "[A_RN]", so tag "home" at level 3 becomes
        // w("[A_RN]home", info), and an empty tag leaves just the prefix.
        switch (data.level) {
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
            // Fatal goes to the handler's generic log method rather than a level-specific one.
            case LOG_LEVEL_FATAL:
                AdapterCore.getLogHandler().log("[A_RN]" + data.tag, data.info);
                break;
            case LOG_LEVEL_VERBOSE:
            default:
                AdapterCore.getLogHandler().v("[A_RN]" + data.tag, data.info);
                break;
        }
    }

    @Override
    public void log(ReadableMap params) {
        if (params == null) return;
        LoggerData data = processLoggerData(params);
        // A missing or empty info is dropped silently, with nothing printed.
        if (TextUtils.isEmpty(data.info)) return;
        printLog(data);
    }

    @Override
    public boolean syncLog(ReadableMap params) {
        if (params == null) return false;
        LoggerData data = processLoggerData(params);
        // Returns false for a null map or empty info and true only after printing, so JS can tell
        // whether the line was logged.
        if (TextUtils.isEmpty(data.info)) return false;
        printLog(data);
        return true;
    }

    @Override
    public void logUpload(ReadableMap content, Promise promise) {
        if (content == null) {
            AdapterCore.getLogHandler()
                    .w(TAG, "RN call logUpload with empty content~, will return");
            // Rejects with the module TAG as code and an empty message.
            promise.reject(TAG, "");
            return;
        }
        LogSceneData logSceneData = processLogSceneData(content);
        if (TextUtils.isEmpty(logSceneData.key)) {
            AdapterCore.getLogHandler()
                    .w(TAG, "RN call logUpload(" + content + ") no sceneKey~, will return");
            promise.reject(TAG, "");
            return;
        }

        LiveLogManager.logEvent(logSceneData.key);
        // Resolves as soon as the event call returns, with no result passed back.
        promise.resolve(null);
    }

    public static class LogSceneData {
        private String key;
    }

    public static class LoggerData {
        private int level = LOG_LEVEL_DEBUG;
        private String info;
        private String tag;
        private String beginScene;
        private String endScene;
        private String action;

        /**
         * Replaces a null or empty tag with this module's TAG.
         */
        public void checkValue() {
            if (TextUtils.isEmpty(tag)) {
                tag = ReactNativeLoggerTurboModule.TAG;
            }
        }
    }

    @Override
    public void userUploadLog(Promise promise) {
        // The callback is registered before uploadLog starts so completion under the same task
        // name reaches this promise; failure also resolves, with false, rather than rejecting, and
        // start is ignored.
        LiveLogManager.registerCallback("android_user_upload_log", new Logger13.TaskCallback() {
            @Override
            public void success(String s) {
                promise.resolve(handleReturnData(true));
            }

            @Override
            public void failed(String s) {
                promise.resolve(handleReturnData(false));
            }

            @Override
            public void start(String s) {

            }
        });
        // The window ends now and starts 24 * 60 * 60 * 1000 = 86,400,000 ms earlier, which still
        // fits in int arithmetic.
        long current = System.currentTimeMillis();
        // Upload the logs of the last 24 hours
        LiveLogManager.uploadLog("android_user_upload_log", current - 24 * 60 * 60 * 1000, current);
    }
}
