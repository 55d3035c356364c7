/*
 * Gson-mapped manifest with a version string, an integer resource id and a list of languages, each
 * giving a name and a file name.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResourceManifest {
    @SerializedName("version")
    public String version;

    /**
     * When the JSON has no resourceId, Gson leaves the int at 0.
     */
    @SerializedName("resourceId")
    public int resourceId;

    @SerializedName("languages")
    public ArrayList<LanguageInfo> languages;

    public static class LanguageInfo {
        @SerializedName("name")
        public String name;

        @SerializedName("fileName")
        public String fileName;
    }
}
