/*
 * Declares a bridge module named showActionSheet whose input is ShowActionSheetRequest and whose
 * output is ShowActionSheetResponse. The constructor passes the context and both class objects to
 * BaseBridgeModule.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.protocol.actionsheet.ShowActionSheetRequest;
import com.dalveren.web.sdk.bridge.protocol.actionsheet.ShowActionSheetResponse;

public class ShowActionSheetModule extends BaseBridgeModule<ShowActionSheetRequest, ShowActionSheetResponse> {
    public ShowActionSheetModule(Context context) {
        super(context, ShowActionSheetRequest.class, ShowActionSheetResponse.class);
    }

    @Override
    public void onBridgeCalled(ShowActionSheetRequest request) {

    }

    @NonNull
    @Override
    public String getModuleName() {
        return "showActionSheet";
    }
}
