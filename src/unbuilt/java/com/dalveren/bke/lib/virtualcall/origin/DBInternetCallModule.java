/*
 * Provides a React Native bridge module, registered under the JS name in NAME, whose one method
 * requests a channel token from the requester registered with InternetCallManager. It answers the
 * JS promise with the ApiResponse5 serialized to JSON. The request string is logged and stored
 * under a fixed storage key first. Every reported outcome, success or failure, goes through
 * resolve rather than reject, so JS code inspects the JSON to tell them apart.
 */
package com.dalveren.bke.lib.virtualcall.origin;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.InternetCallManager;
import com.dalveren.react_lib.core.ApiResponse5;

@ReactModule(name = DBInternetCallModule.NAME)
public class DBInternetCallModule extends ReactContextBaseJavaModule {

    private static final String TAG = "DBInternetCallModule";

    public static final String NAME = "GAInternetCall";

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    public DBInternetCallModule(ReactApplicationContext reactContext) {
        super(reactContext);

    }

    @ReactMethod
    public void getCsChannelToken(String requestTokenInfo, final Promise promise) {
        // With no requester registered or an empty request string, the promise gets a -1 "Fail"
        // response and nothing is stored or requested.
        if (InternetCallManager.getInstance().getTokenRequester() == null || TextUtils.isEmpty(requestTokenInfo)) {
            AdapterCore.getLogHandler().w(TAG, "don't init mGetTokenProviderImpl");
            promise.resolve(GsonUtils.toJsonString(new ApiResponse5(-1, "Fail", null)));
            return;
        }

        AdapterCore.getLogHandler().i(TAG, "getCsChannelToken:" + requestTokenInfo);
        AdapterCore.getStorageAdapterHandler().putString("VirtualCall-requestTokenInfo", requestTokenInfo);

        InternetCallManager.getInstance().getTokenRequester()
                .requestToken(requestTokenInfo, new InternetCallManager.TokenCallbacks.TokenListener() {
                    @Override
                    public void onTokenError(ApiResponse5 error) {
                        AdapterCore.getLogHandler().e(TAG, "error: " + error);
                        // A null error object means the promise is never settled.
                        if (error != null) {
                            promise.resolve(GsonUtils.toJsonString(error));
                        }
                    }

                    @Override
                    public void onTokenReady(ApiResponse5 response) {
                        AdapterCore.getLogHandler().i(TAG, "tokenReady");
                        // A null response is ignored, leaving the promise pending as well.
                        if (response != null) {
                            promise.resolve(GsonUtils.toJsonString(response));
                        }
                    }
                });
    }
}
