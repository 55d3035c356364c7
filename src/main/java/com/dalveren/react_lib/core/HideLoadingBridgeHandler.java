/*
 * Registers a bridge module called "hideLoading" that decodes calls into HideLoadingRequest and
 * declares WebDataResponse as its response type; onBridgeCalled does not act on the request.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.internal.WebDataResponse;
import com.dalveren.web.sdk.bridge.protocol.loading.HideLoadingRequest;

public class HideLoadingBridgeHandler extends BaseBridgeModule<HideLoadingRequest, WebDataResponse<Jsonable>> {
    public HideLoadingBridgeHandler(Context context) {
        // The raw Class cast is needed because a class literal cannot express
        // WebDataResponse<Jsonable>.
        super(context, HideLoadingRequest.class, (Class) WebDataResponse.class);
    }

    @Override
    public void onBridgeCalled(HideLoadingRequest hideLoadingRequest) {
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "hideLoading";
    }
}
