/*
 * Bridge module that takes a parameter object carrying a url and passes that url to the live chat
 * manager on the main thread; Void is the reply type.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class OpenLiveChatModule extends BaseBridgeModule<OpenLiveChatModule.LiveChatParam,
    Void> {
    /**
     * Used as the log tag; the name reported to the bridge comes from getModuleName.
     */
    public static final String MODULE_NAME = "OpenLiveChatWebModule";
    public OpenLiveChatModule(Context context) {
        super(context,LiveChatParam.class,Void.class);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "openLiveChatWeb";
    }

    private void openLiveChat(LiveChatParam liveChatParam) {
        // The context must be an Activity, otherwise this cast throws.
        LiveChatManager.getInstance().processUrl((Activity) getContext(), liveChatParam.getUrl());
    }

    @Override
    public void onBridgeCalled(final LiveChatParam liveChatParam) {
        AdapterCore.getLogHandler().d(MODULE_NAME,"liveChatParam is " +
            liveChatParam);
        // The call may arrive off the main thread, so the work is posted there.
        ThreadUtils2.runOnMain(() -> openLiveChat(liveChatParam));
    }

    public static class LiveChatParam{
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
