/*
 * Contract for opening a live chat page from a context and a url-carrying parameter.
 */
package com.dalveren.bke.lib.compactmodule.webview.livechat;

import android.content.Context;

public interface IOpenLiveChatProvider{
    void openLiveChatPage(Context context,  OpenLiveChatPageModule.LiveChatParam liveChatParam);
}
