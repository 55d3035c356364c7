/*
 * Gson model of a JSON response made of code, msg and a data object. The data object's resources
 * list holds per-language items with an id, a version and key/content string pairs.
 * @SerializedName ties each field to its JSON key, so a field can be renamed without breaking
 * parsing. Absent keys leave fields null, or 0 for resourceId.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResourceResponse2 {
    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public ResourceData data;

    public static class ResourceData {
        @SerializedName("resources")
        public ArrayList<ResourceItem> resources;
    }

    public static class ResourceItem{
        @SerializedName("language")
        public String language;
        @SerializedName("resourceId")
        public int resourceId;
        @SerializedName("version")
        public String version;
        @SerializedName("singleHotResources")
        public ArrayList<ResourceEntry> singleHotResources;
    }

    public static class ResourceEntry{
        @SerializedName("key")
        public String key;
        @SerializedName("content")
        public String content;
    }

}
