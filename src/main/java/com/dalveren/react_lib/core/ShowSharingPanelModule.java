/*
 * Abstract bridge module for the showSharingPanel call. It binds ShowSharingPanelRequest and
 * ShowSharingPanelResponse as the base module's payload types and reports showSharingPanel as its
 * module name; subclasses supply the remaining behaviour.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.protocol.sharing.ShowSharingPanelRequest;
import com.dalveren.web.sdk.bridge.protocol.sharing.ShowSharingPanelResponse;

public abstract class ShowSharingPanelModule extends BaseBridgeModule<ShowSharingPanelRequest, ShowSharingPanelResponse> {
    public ShowSharingPanelModule(Context context) {
        super(context, ShowSharingPanelRequest.class, ShowSharingPanelResponse.class);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "showSharingPanel";
    }
}
