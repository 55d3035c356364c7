/*
 * Abstract bridge module registered under the name "login", bound to LoginRequest as its request
 * type and StatusResponse as its response type.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse;

public abstract class LoginModuleBase extends BaseBridgeModule<LoginRequest, StatusResponse> {

    public LoginModuleBase(final Context context) {
        super(context, LoginRequest.class, StatusResponse.class);
    }

    @Override
    @NonNull
    public String getModuleName() {
        return "login";
    }
}
