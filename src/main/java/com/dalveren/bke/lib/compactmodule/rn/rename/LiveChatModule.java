/*
 * Registers a React Native module named "GALiveChat" that passes live-chat requests from
 * JavaScript to an injected ILiveChatProvider and reports a stored feature flag. It extends an
 * activity-result base module but leaves the result and intent hooks empty and creates no helper,
 * so all of its work goes through the provider. Both provider-backed methods check for a missing
 * provider first: showLiveChatPage drops the call without telling the caller, while
 * startFacialVerify rejects its promise.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.compactmodule.rn.livechat.ILiveChatProvider;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react_lib.core.AdapterCore;

@ReactModule(name = LiveChatModule.NAME)
public class LiveChatModule extends ReactBaseActivityResultModule<ReactBaseModuleHelper> {

    public static final String NAME = "GALiveChat";
    private static final String TAG = LiveChatModule.class.getSimpleName();

    /**
     * May be null. Each bridge method that uses it checks for that before calling it.
     */
    private ILiveChatProvider iLiveChatProvider;

    public LiveChatModule(ReactApplicationContext reactContext, ILiveChatProvider iLiveChatProvider) {
        super(reactContext);
        this.iLiveChatProvider = iLiveChatProvider;
    }

    /**
     * Activity results delivered to this module are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * No helper is created for this module.
     */
    @Override
    public ReactBaseModuleHelper initHelper(IReactHost iReactHost) {
        return null;
    }

    @ReactMethod
    public void isLiveChatRNSDKEnabled(Promise promise) {
        // Reads the flag under the key "enableLivechatRnSdk" from the storage adapter. It is false
        // when the key has never been stored, and JavaScript receives a plain boolean.
        boolean enableLiveChatRNSDK = AdapterCore.getStorageAdapterHandler().getBoolean("enableLivechatRnSdk", false);
        AdapterCore.getLogHandler().i(TAG, "enableRnLivechat is " + enableLiveChatRNSDK);
        promise.resolve(enableLiveChatRNSDK);
    }

    @ReactMethod
    public void showLiveChatPage(String payload) {
        AdapterCore.getLogHandler().d(TAG,"---showLiveChatPage---" + payload);
        // TextUtils.isEmpty is true for both null and "". Because this method has no promise, a
        // dropped call shows up only as this error log.
        if (TextUtils.isEmpty(payload) || iLiveChatProvider == null) {
            AdapterCore.getLogHandler().e(TAG, "params is null or Provider not init");
            return;
        }
        iLiveChatProvider.showLiveChatPage(payload);
    }

    @ReactMethod
    public void startFacialVerify(String payload, Promise promise) {
        AdapterCore.getLogHandler().d(TAG,"---startFacialVerify---" + payload);
        if (iLiveChatProvider == null) {
            AdapterCore.getLogHandler().e(TAG, "provider not init");
            // "PROVIDER_NOT_INIT" is the error code JavaScript sees in the rejection.
            promise.reject("PROVIDER_NOT_INIT", "provider not init");
            return;
        }
        // Unlike showLiveChatPage, the payload is not checked for emptiness here. The
        // PromiseResolver wraps the promise, so the provider decides when and how it settles.
        iLiveChatProvider.startFacialVerify(payload, new PromiseResolver<>(promise));
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }
}
