/*
 * Lets JavaScript request a web page preload under the module name GAWebView. The JSON options are
 * parsed into a NetRequestInfo, and the URL is posted on the default EventBus2 inside a
 * StringHolder3 for whichever subscriber handles it. The promise reports only whether the request
 * was posted, not whether any preload ran.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.NetRequestInfo;
import com.dalveren.react_lib.core.StringHolder3;
import com.dalveren.react_lib.core.UploadManager2;
import com.dalveren.react_lib.core.EventBus2;

public class GAWebView extends ReactContextBaseJavaModule {

    public static final String NAME = "GAWebView";
    private static final String TAG = "GAWebView";

    public GAWebView(@NullnessQualifier3 ReactApplicationContext context) {
        super(context);
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void startPreload(String jsonOptions, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "startPreload " + UploadManager2.formatJson(jsonOptions));
        NetRequestInfo fetchOptions;
        // Parse errors are logged at debug level and then treated like a null result.
        try {
            fetchOptions = GsonUtils.jsonToObject(jsonOptions, NetRequestInfo.class);
        } catch (Exception e) {
            fetchOptions = null;
            AdapterCore.getLogHandler().d(TAG, "Exception e is ", e);
        }
        // An unparsable payload and a missing or empty URL both resolve false without posting
        // anything.
        if (fetchOptions == null || TextUtils.isEmpty(fetchOptions.getUrl())) {
            AdapterCore.getLogHandler().e(TAG, "startPreload abnormal termination by fetchOptions is null or fetchOptions.getUrl is emtpy, jsonOptions is " + jsonOptions);
            promise.resolve(false);
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "startPreload  - send (EventBus)event PreloadWebUrl:" + fetchOptions.getUrl());
        EventBus2.getDefault().post(new StringHolder3(fetchOptions.getUrl()));
        // true means only that the event was posted.
        promise.resolve(true);
    }
}
