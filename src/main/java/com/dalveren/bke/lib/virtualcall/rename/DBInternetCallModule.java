/*
 * Exposes a React Native bridge module, registered under the JS name in NAME, that asks the token
 * requester held by InternetCallManager for a channel token. It resolves the JS promise with the
 * JSON of the ApiResponse5 it gets back. Before requesting, the input is logged and saved under a
 * fixed storage key. Failures are reported by resolving the promise with an error response, never
 * by rejecting, so JS callers read success or error from the JSON.
 */
package com.dalveren.bke.lib.virtualcall.rename;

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
        // A missing requester or empty input resolves with a -1 "Fail" response and returns before
        // anything is stored or requested.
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
                        // If the error is null, the promise is never resolved, so the JS side
                        // keeps waiting.
                        if (error != null) {
                            promise.resolve(GsonUtils.toJsonString(error));
                        }
                    }

                    @Override
                    public void onTokenReady(ApiResponse5 response) {
                        AdapterCore.getLogHandler().i(TAG, "tokenReady");
                        // A null response likewise leaves the promise pending.
                        if (response != null) {
                            promise.resolve(GsonUtils.toJsonString(response));
                        }
                    }
                });
    }
}
