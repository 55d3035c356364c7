/*
 * Adds a user-triggered log upload to the base logger module exposed to JavaScript. log and
 * logUpload pass straight through to the parent and are redeclared only to carry @ReactMethod.
 * userUploadLog registers an upload callback under a fixed scene, asks the log handler to cover
 * the last 24 hours, and resolves the promise with a small string built from the outcome.
 */
package com.dalveren.bke.digitalbank.rn.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.bke.lib.compactmodule.rn.origin.ReactNativeLoggerModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.Logger7;
import com.dalveren.sz.loguploader.LiveLogManager;

public class UploadLogModule extends ReactNativeLoggerModule {

    public static final String scene = StringDecoder.decode("14181205181C1328020613042802051B181611291A1810", "uvvwwuwww");

    public UploadLogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
    @Override
    @ReactMethod
    public void log(String message) {
        super.log(message);
    }

    @ReactMethod
    @Override
    public void logUpload(String logMessage, Promise promise) {
        super.logUpload(logMessage, promise);
    }

    @ReactMethod
    @Override
    public void userUploadLog(Promise promise) {
        // The promise is resolved from whichever of success or failed is invoked; start does
        // nothing.
        Logger7.UploadCallback callback = new Logger7.UploadCallback() {
            @Override
            public void start(String s) {

            }
            @Override
            public void success(String s) {
                promise.resolve(handleReturnData(true));
            }

            @Override
            public void failed(String s) {
                promise.resolve(handleReturnData(false));
            }
        };

        // The callback is registered before the upload is started, so a quick result is not
        // missed.
        LiveLogManager.registerCallback(scene, callback);

        // 上传最近24小时的日志
        long endTime = System.currentTimeMillis();
        // 3600 * 24 * 1000 is 86,400,000 ms, which fits in an int before being widened, so the
        // window is exactly one day back from now.
        long startTime = endTime - 3600 * 24 * 1000;
        AdapterCore.getLogHandler().logDuration("android_user_upload_log", startTime, endTime);
    }
    //拼接返回RN端的数据
    private String handleReturnData(boolean result) {
        // The boolean is appended as the text true or false between a fixed prefix and a fixed
        // suffix.
        return StringDecoder.decode("0C56541F0623051A19161225031615100505554C", "wvvvuvuvv") + result
                + StringDecoder.decode("0A", "wvvuvvwuu");
    }
}
