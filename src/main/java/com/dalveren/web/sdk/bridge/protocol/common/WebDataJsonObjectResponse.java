package com.dalveren.web.sdk.bridge.protocol.common;

import com.dalveren.react_lib.core.Jsonable;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Reply whose data is a free JSON object.
 */
public class WebDataJsonObjectResponse extends Jsonable {
    @SerializedName("error")
    public int error;
    @SerializedName("data")
    public JsonObject data;
    @SerializedName("errorMessage")
    public String errorMessage;
}
