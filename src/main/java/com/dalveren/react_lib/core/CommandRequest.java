/*
 * Gson-mapped request holding a url, untyped options, and success and fail strings under matching
 * JSON keys.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class CommandRequest {
    @SerializedName("url")
    public String url;

    @SerializedName("options")
    public Object options;

    @SerializedName("success")
    public String success;

    @SerializedName("fail")
    public String fail;
}
