/*
 * Gson model holding resourceId, version, and transifyContent as a map from string keys to
 * string-to-string maps.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class TransifyConfig {
    @SerializedName("resourceId")
    public int resourceId;
    @SerializedName("version")
    public String version;
    @SerializedName("transifyContent")
    public HashMap<String, HashMap<String, String>> transifyContent;
}
