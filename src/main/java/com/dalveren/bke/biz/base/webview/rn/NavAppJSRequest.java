/*
 * Extends NavigateRequest with a "data" field that Gson keeps as an unparsed JsonElement.
 */
package com.dalveren.bke.biz.base.webview.rn;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateRequest;

public class NavAppJSRequest extends NavigateRequest {

    @SerializedName("data")
    public JsonElement data;

    public JsonElement getData() {
        return data;
    }
}
