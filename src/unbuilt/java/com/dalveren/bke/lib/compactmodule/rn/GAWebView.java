/*
 * Lets JavaScript request a web page preload by sending fetch options as a JSON string. The method
 * parses the options, checks that a URL is present, and posts a PreloadWebUrlEvent carrying only
 * that URL on the app event bus. It resolves true once the event is posted, which does not mean
 * the preload has finished, and false when the input cannot be used.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.JsonSyntaxException;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react_lib.core.AppEventBus;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.FetchOptions;
import com.dalveren.react_lib.core.LogUtils;
import com.dalveren.react_lib.core.Logger;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.PreloadWebUrlEvent;

/**
 * The class has no ReactModule annotation. JavaScript finds it through getName, which returns
 * NAME.
 */
public class GAWebView extends ReactContextBaseJavaModule {

    public static final String NAME = "GAWebView";
    private static final String TAG = GAWebView.class.getSimpleName();

    public GAWebView(@NullnessQualifier3 ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public @NullnessQualifier3
    String getName() {
        return NAME;
    }

    @ReactMethod
    public void startPreload(String fetchOptionJson, Promise promise) {
        Logger log = AppLogger.getLogger();
        log.d(TAG, "startPreload " + LogUtils.format(fetchOptionJson));
        FetchOptions fetchOptions = null;
        try {
            // Malformed JSON is logged at debug level and leaves fetchOptions null, so it resolves
            // false through the same check as a missing URL.
            fetchOptions = GsonUtil.GSON.fromJson(fetchOptionJson, FetchOptions.class);
        }catch (JsonSyntaxException jsonSyntaxException){
            log.d(TAG, "JsonSyntaxException e is ", jsonSyntaxException);
        }
        if (null == fetchOptions || TextUtils.isEmpty(fetchOptions.getUrl())){
            log.e(TAG, "startPreload abnormal termination by fetchOptions is null or fetchOptions.getUrl is emtpy, jsonOptions is " + fetchOptionJson);
            promise.resolve(false);
            return;
        }
        log.d(TAG, "startPreload  - send (EventBus)event PreloadWebUrl:" + fetchOptions.getUrl());
        // Only the URL is forwarded. Any other FetchOptions fields parsed above are not passed on
        // to the event.
        AppEventBus.getInstance().post(new PreloadWebUrlEvent(fetchOptions.getUrl()));
        promise.resolve(true);
    }
}
