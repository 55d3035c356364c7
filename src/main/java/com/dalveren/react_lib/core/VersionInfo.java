/*
 * Gson-mapped holder for the JSON keys version and subVersion, both read as strings.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {
    @SerializedName("version")
    public String version;

    @SerializedName("subVersion")
    public String subVersion;
}
