/*
 * Bridges live chat features to React Native as GALiveChat by delegating to an injected
 * ILiveChatProvider, plus one flag lookup in the storage adapter. It extends the activity-result
 * base module but supplies no helper and does nothing with activity results or new intents.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin;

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
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react_lib.core.AdapterCore;

@ReactModule(name = LiveChatModule.NAME)
public class LiveChatModule extends ReactBaseActivityResultModule<ReactBaseModuleHelper> {
    public static final String NAME = "GALiveChat";
    private static final String TAG = "LiveChatModule";

    private ILiveChatProvider iLiveChatProvider;
    public LiveChatModule(ReactApplicationContext reactContext, ILiveChatProvider provider) {
        super(reactContext);
        this.iLiveChatProvider = provider;
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Returns null, so the base class gets no helper from this module.
     */
    @Override
    public ReactBaseModuleHelper initHelper(IReactHost reactHost) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Resolves the stored boolean enableLivechatRnSdk, with false passed to the adapter as the
     * default.
     */
    @ReactMethod
    public void isLiveChatRNSDKEnabled(Promise promise) {
        boolean isEnable = AdapterCore.getStorageAdapterHandler().getBoolean(
                "enableLivechatRnSdk", false);
        AdapterCore.getLogHandler().i(TAG, "enableRnLivechat is " + isEnable);
        promise.resolve(isEnable);
    }

    /**
     * No promise is taken, so an empty param or a missing provider is only logged and JS gets no
     * signal.
     */
    @ReactMethod
    public void showLiveChatPage(String param){
        AdapterCore.getLogHandler().d(TAG, "---showLiveChatPage---"+param);
        if(TextUtils.isEmpty(param) || iLiveChatProvider == null){
            AdapterCore.getLogHandler().e(TAG, "params is null or Provider not init");
            return;
        }

        iLiveChatProvider.showLiveChatPage(param);
    }

    /**
     * Unlike showLiveChatPage, param is not checked for emptiness and reaches the provider
     * unchanged. A missing provider rejects with TAG as the error code; otherwise the provider
     * settles the promise through PromiseResolver.
     */
    @ReactMethod
    public void startFacialVerify(String param, Promise promise){
        AdapterCore.getLogHandler().d(TAG, "---startFacialVerify---"+param);
        if(iLiveChatProvider == null){
            AdapterCore.getLogHandler().e(TAG, "provider not init");
            promise.reject(TAG, "provider not init");
            return;
        }

        iLiveChatProvider.startFacialVerify(param, new PromiseResolver<>(promise));
    }

}
