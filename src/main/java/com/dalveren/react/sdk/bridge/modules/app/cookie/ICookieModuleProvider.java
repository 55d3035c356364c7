package com.dalveren.react.sdk.bridge.modules.app.cookie;

import androidx.annotation.NonNull;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.web.sdk.bridge.protocol.common.StatusResponse;
import com.google.gson.JsonObject;

public interface ICookieModuleProvider {
    void getCookies(String url, @NonNull PromiseResolver<JsonObject> resolver);

    void setCookie(String url, String cookies, @NonNull PromiseResolver<StatusResponse> resolver);
}
