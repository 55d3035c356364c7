/*
 * Gson-mapped reply holding a URL and the numeric status_code value.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class StatusResponse2 {
    @SerializedName("url")
    public String url = "";

    @SerializedName("status_code")
    public int statusCode;
}
