/*
 * Abstract bridge module that takes ChatBubbleRequest and answers with WebDataJsonObjectResponse;
 * it fixes the request and response classes passed to the base and the module name, and leaves the
 * handling to subclasses.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.protocol.common.WebDataJsonObjectResponse;
import com.dalveren.web.sdk.bridge.protocol.floatingchatbubble.ChatBubbleRequest;

public abstract class FloatingChatBubbleDataModule
        extends BaseBridgeModule<ChatBubbleRequest, WebDataJsonObjectResponse>
{
    public FloatingChatBubbleDataModule(final Context context) {
        super(context, ChatBubbleRequest.class, WebDataJsonObjectResponse.class);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "sendDataToFloatingChatBubble";
    }
}
