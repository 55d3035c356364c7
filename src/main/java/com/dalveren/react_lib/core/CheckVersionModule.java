/*
 * Abstract bridge module registered under the name "checkVersion" that takes no request payload
 * (Void) and answers with a VersionResponse; subclasses supply the handling.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.web.sdk.bridge.protocol.version.VersionResponse;

import org.jetbrains.annotations.NotNull;

public abstract class CheckVersionModule extends BaseBridgeModule<Void, VersionResponse> {

    public CheckVersionModule(Context context) {
        super(context, Void.class, VersionResponse.class);
    }

    @NotNull
    @Override
    public String getModuleName() {
        return "checkVersion";
    }

}
