/*
 * Bridge module named "shareData" that hands BaseBridgeModule the ShareDataRequest and
 * ShareDataResponse classes for its requests and responses.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.protocol.sharing.ShareDataRequest;
import com.dalveren.web.sdk.bridge.protocol.sharing.ShareDataResponse;

public abstract class ShareDataModule extends BaseBridgeModule<ShareDataRequest, ShareDataResponse> {

    public ShareDataModule(Context context) {
        super(context, ShareDataRequest.class, ShareDataResponse.class);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "shareData";
    }
}
