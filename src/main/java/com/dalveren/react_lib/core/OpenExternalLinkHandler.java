/*
 * A bridge module registered as openExternalLink. It opens the requested url with an ACTION_VIEW
 * intent in the browsable category and answers with status 1. It answers with status 0 when the
 * request is null or no activity can handle the intent.
 */
package com.dalveren.react_lib.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse;
import com.dalveren.web.sdk.bridge.protocol.externallink.OpenExternalLinkRequest;

import org.jetbrains.annotations.NotNull;

public class OpenExternalLinkHandler extends BaseBridgeModule<OpenExternalLinkRequest, StatusResponse> {

    public OpenExternalLinkHandler(Context context) {
        super(context, OpenExternalLinkRequest.class, StatusResponse.class);
    }

    @NotNull
    @Override
    public String getModuleName() {
        return "openExternalLink";
    }

    @Override
    public void onBridgeCalled(@NotNull OpenExternalLinkRequest requestData) {
        if (requestData == null) {
            sendResponse(new StatusResponse(0));
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestData.getUrl()));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // With the component and selector cleared, the system resolves the intent by normal
            // matching, and the browsable category limits the receivers to activities that declare
            // it.
            intent.setComponent(null);
            intent.setSelector(null);
            getContext().startActivity(intent);
            sendResponse(new StatusResponse(1));
        } catch (ActivityNotFoundException e) {
            sendResponse(new StatusResponse(0));
        }
    }
}
