/*
 * Lets React Native request a web page preload as GAWebView. It posts the URL from a fetch-style
 * JSON request onto EventBus2, wrapped in a StringHolder3.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.CompactNetUtils;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.FetchRequestData;
import com.dalveren.react_lib.core.NullnessQualifier3;
import com.dalveren.react_lib.core.StringHolder3;

public class GAWebView extends ReactContextBaseJavaModule {
    public static final String NAME = "GAWebView";
    private static final String TAG = "GAWebView";


    public GAWebView(@NullnessQualifier3 ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NullnessQualifier3
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Only the url of the parsed FetchRequestData is used. The promise resolves false for
     * unparsable JSON or an empty url, and true once the event is posted; true means the request
     * was handed off, not that loading finished.
     */
    @ReactMethod
    public void startPreload(String jsonOptions, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "startPreload " + CompactNetUtils.formatJson(jsonOptions));
        FetchRequestData fetchRequestData = null;
        try {
            fetchRequestData = GsonUtils.jsonToObject(jsonOptions, FetchRequestData.class);
        } catch (Exception e) {
            // A parse failure leaves fetchRequestData null, which the following check turns into a
            // false result.
            AdapterCore.getLogHandler().d(TAG, "Exception e is ", e);
        }

        if (fetchRequestData == null || TextUtils.isEmpty(fetchRequestData.getUrl())) {
            AdapterCore.getLogHandler().e(TAG, "startPreload abnormal termination by fetchOptions is null or"
                + " fetchOptions.getUrl is emtpy, jsonOptions is " + jsonOptions);
            promise.resolve(false);
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "startPreload "
            + " - send (EventBus)event PreloadWebUrl:" + fetchRequestData.getUrl());
        EventBus2.getInstance().post(new StringHolder3(fetchRequestData.getUrl()));
        promise.resolve(true);
    }

}
