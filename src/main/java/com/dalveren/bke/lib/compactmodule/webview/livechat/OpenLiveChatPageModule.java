/*
 * Bridge module that takes a parameter object holding a url and hands it to the provider given at
 * construction, together with the module's context. With no provider, the call is logged as an
 * error and dropped; otherwise the parameter is passed on as received, without checking the url.
 */
package com.dalveren.bke.lib.compactmodule.webview.livechat;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BaseBridgeModule;

public class OpenLiveChatPageModule  extends BaseBridgeModule<OpenLiveChatPageModule.LiveChatParam, Void> {
    private static final String TAG = "OpenLiveChatWebModule";
    /**
     * Filled from the call's JSON, with url bound to the "url" key by SerializedName.
     */
    public static class LiveChatParam {
        public String getUrl() {
            return url;
        }

        @SerializedName("url")
        private String url;
    }
    public OpenLiveChatPageModule(Context context, IOpenLiveChatProvider liveChatProvider) {
        super(context, LiveChatParam.class, Void.class);
        iOpenLiveChatProvider = liveChatProvider;
    }
    private IOpenLiveChatProvider iOpenLiveChatProvider;
    @Override
    public void onBridgeCalled(LiveChatParam liveChatParam) {
        // LiveChatParam does not override toString, so this log shows the object identity rather
        // than the url.
        AdapterCore.getLogHandler().d(TAG, "liveChatParam is " + liveChatParam);
        if(iOpenLiveChatProvider==null){
            AdapterCore.getLogHandler().e(TAG, "openLiveChatProvider not init");
            return ;
        }
        iOpenLiveChatProvider.openLiveChatPage(this.getContext(), liveChatParam);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "openLiveChatWeb";
    }
}
