/*
 * Gson-mapped holder for an app identifier and a config version string.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class AppConfig4 {
    @SerializedName("appId")
    public String appId;
    @SerializedName("configVersion")
    public String configVersion;
}
