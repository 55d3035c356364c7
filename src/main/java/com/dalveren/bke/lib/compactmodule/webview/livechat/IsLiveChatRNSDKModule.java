/*
 * Bridge module that answers a call with whether a stored flag enables the live-chat React Native
 * SDK. It reads the boolean from the storage adapter under KEY_ENABLE_LIVECHAT_RN_SDK, with false
 * when nothing is stored. It logs the value and replies with a JSON object holding it under
 * "enabled".
 */
package com.dalveren.bke.lib.compactmodule.webview.livechat;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BaseBridgeModule;

public class IsLiveChatRNSDKModule extends BaseBridgeModule<Void, JsonObject> {
    private static final String TAG = "IsLiveChatRNSDKModule";
    private static final String PARAM_ENABLED = "enabled";
    public static final String KEY_ENABLE_LIVECHAT_RN_SDK = "enableLivechatRnSdk";

    public IsLiveChatRNSDKModule(Context context) {
        super(context, Void.class, JsonObject.class);
    }

    @Override
    public void onBridgeCalled(Void aVoid) {
        boolean isRNSdkEnabled = AdapterCore.getStorageAdapterHandler().getBoolean(KEY_ENABLE_LIVECHAT_RN_SDK, false);
        AdapterCore.getLogHandler().i(TAG, "isRNSdkEnabled:" + isRNSdkEnabled);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(PARAM_ENABLED, isRNSdkEnabled);
        sendResponse(jsonObject);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "isLiveChatRNSDKEnabled";
    }
}
