/*
 * Bridge module that takes no input and answers with the newest dotted version of the main React
 * bundle, sent as text inside an RnBundleInfo.
 */
package com.dalveren.bke.digitalbank.webview.rn;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.react_lib.core.BaseBridgeModule;
import com.dalveren.react_lib.core.NativeCipher;

public class RnBundleInfoModule extends BaseBridgeModule<Void, RnBundleInfo> {

    @Override
    public void onBridgeCalled(Void v) {

        RnBundleInfo info = new RnBundleInfo();

        // String.valueOf accepts whatever type the update manager returns. If that is a null
        // object, it becomes the text "null" rather than throwing.
        info.currentVersion = String.valueOf(ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE));


        sendResponse(info);
    }

    public RnBundleInfoModule(Context context) {
        // Void.class as the request type reflects that the call carries no payload.
        super(context, Void.class, RnBundleInfo.class);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return NativeCipher.applyKey("14001B1319103C191119", "vuuwuuuww");
    }
}
