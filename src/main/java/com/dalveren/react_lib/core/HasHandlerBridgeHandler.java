/*
 * Answers a web bridge query asking whether a named module is registered. It replies with
 * StatusResponse 1 when a module in moduleRegistry has that name and 0 otherwise.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse;

import java.util.List;

public class HasHandlerBridgeHandler extends WebBridgeHandler<HandlerHolder, StatusResponse> {
    public static final String HAS_HANDLER = "hasHandler";
    public ContentSource moduleRegistry;

    @Override
    public void onBridgeCalled(HandlerHolder handlerHolder) {
        // A null holder or an empty handler name sends no response at all, whereas a missing or
        // empty registry answers 0.
        if (handlerHolder != null && !TextUtils.isEmpty(handlerHolder.getHandler())) {
            ContentSource contentSource = this.moduleRegistry;
            if (contentSource != null) {
                List<BaseBridgeModule> items = contentSource.getItems();
                if (items != null && items.size() > 0) {
                    for (BaseBridgeModule module : items) {
                        // Matches with equals against getModuleName, and the first hit replies and
                        // returns.
                        if (handlerHolder.getHandler().equals(module.getModuleName())) {
                            sendHasHandlerResponse(true);
                            return;
                        }
                    }
                }
            }
            sendHasHandlerResponse(false);
        }
    }

    public void setModuleRegistry(ContentSource contentSource) {
        this.moduleRegistry = contentSource;
    }

    public final void sendHasHandlerResponse(boolean hasHandler) {
        sendResponse(new StatusResponse(hasHandler ? 1 : 0));
    }
}
