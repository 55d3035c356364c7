/*
 * Handles the showToast bridge call by showing the request's toast message as a long Android Toast
 * in the handler's context.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.widget.Toast;

import com.dalveren.web.sdk.bridge.internal.WebDataResponse;
import com.dalveren.web.sdk.bridge.protocol.toast.ShowToastRequest;

import org.jetbrains.annotations.NotNull;

public class ShowToastHandler extends BaseBridgeModule<ShowToastRequest, WebDataResponse<Jsonable>> {

    public ShowToastHandler(Context context) {
        // The double cast is needed because a class literal cannot carry the Jsonable type
        // argument.
        super(context, ShowToastRequest.class, (Class<WebDataResponse<Jsonable>>) (Class<?>) WebDataResponse.class);
    }

    @Override
    public void onBridgeCalled(ShowToastRequest request) {
        // A request without a toast is ignored, and nothing is shown.
        if (request.getToast() != null)
            Toast.makeText(getContext(), request.getToast().getMessage(), Toast.LENGTH_LONG).show();
    }

    @NotNull
    @Override
    public String getModuleName() {
        return "showToast";
    }
}
