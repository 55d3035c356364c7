/*
 * Gson-mapped holder whose url field is filled from the JSON key url.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class UrlConfig {
    @SerializedName("url")
    public String url = "";
}
