/*
 * Binds the bridge module named "configurePage" to ConfigurePageRequest input and a Void result.
 * It is abstract, so a subclass must supply the handling.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.web.sdk.bridge.protocol.configurepage.ConfigurePageRequest;

public abstract class ConfigurePageModule extends BaseBridgeModule<ConfigurePageRequest, Void> {

    public ConfigurePageModule(Context context) {
        super(context, ConfigurePageRequest.class, Void.class);
    }

    @NonNull
    @Override
    public String getModuleName() {
        return "configurePage";
    }
}
