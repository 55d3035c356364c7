/*
 * Gson-mapped key of one route entry: platform, type, path, bundle and nested options, plus a
 * config map; toString renders all but config as lines.
 */
package com.dalveren.bke.lib.superrouter.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 超级路由表唯一标识
 */
@Keep
public class SuperRouterIdentifier {

    @SerializedName("platform")
    public String platform = "";

    @SerializedName("type")
    public String type = "";

    @SerializedName("path")
    public String path = "";

    @SerializedName("options")
    public SuperRouterOptions options = new SuperRouterOptions();

    @SerializedName("bundle")
    public String bundle = "";
    /**
     * With no SerializedName, Gson uses the field name "config"; unlike the other fields it starts
     * null.
     */
    public Map<String, String> config;

    public SuperRouterIdentifier() {
    }

    /**
     * Arguments are stored as given, so a null replaces the empty default; toString guards only
     * options against null.
     */
    public SuperRouterIdentifier(String platform, String type, String path, SuperRouterOptions options, String bundle) {
        this.platform = platform;
        this.type = type;
        this.path = path;
        this.options = options;
        this.bundle = bundle;
    }

    @NonNull
    @Override
    public String toString() {

        // Options print through SuperRouterOptions.toString, which shows only login and onboard.
        return "platform: " + platform
                + "\ntype: " + type
                + "\npath: " + path
                + "\noptions: {" + (options != null ? options.toString() : "") + "}"
                + "\nbundle: " + bundle;
    }
}
