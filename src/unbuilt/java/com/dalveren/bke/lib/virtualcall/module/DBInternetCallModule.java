/*
 * Exposes one method to React Native, as GAInternetCall, that fetches a channel token from the
 * app's registered token provider. The request string is logged and saved to preferences before
 * the asynchronous request starts. Each outcome is sent back to JS as a TokenResult serialized by
 * Gson.
 */
package com.dalveren.bke.lib.virtualcall.module;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.TokenProviderManager;
import com.dalveren.react_lib.core.TokenResult;

@ReactModule(name = DBInternetCallModule.NAME)
public class DBInternetCallModule extends ReactContextBaseJavaModule {
    private static final String TAG = "DBInternetCallModule";
    public static final String NAME = "GAInternetCall";

    public DBInternetCallModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public @NonNull String getName() {
        return NAME;
    }

    @ReactMethod
    public void getCsChannelToken(String requestTokenInfo, Promise promise) {
        // If there is no provider or the request string is empty, no request is made. The promise
        // then resolves with a TokenResult of -1 and "Fail" rather than being rejected.
        if (TokenProviderManager.getInstance().getProvider() != null && !TextUtils.isEmpty(requestTokenInfo)) {
            AppLogger.get().i(TAG, "getCsChannelToken:" + requestTokenInfo);
            AppLogger.getPreferences().putString("VirtualCall-requestTokenInfo", requestTokenInfo);
            TokenProviderManager.getInstance().getProvider().requestToken(requestTokenInfo, new TokenProviderManager.TokenProvider.Callback() {
                @Override
                public void onError(TokenResult tokenResult) {
                    AppLogger.get().e(TAG, "error: " + tokenResult);
                    // Provider errors resolve rather than reject, so JS has to read the
                    // TokenResult fields to tell failure from success.
                    if (tokenResult != null) {
                        promise.resolve(GsonUtils.toJson(tokenResult));
                    }
                }

                @Override
                public void onSuccess(TokenResult tokenResult) {
                    AppLogger.get().i(TAG, "tokenReady");
                    if (tokenResult != null) {
                        promise.resolve(GsonUtils.toJson(tokenResult));
                    }
                }
            });
            // Returning here keeps the fallback failure result below from also being sent.
            return;
        }
        AppLogger.get().w(TAG, "don't init mGetTokenProviderImpl");
        promise.resolve(GsonUtils.toJson(new TokenResult(-1, "Fail", null)));
    }

}
