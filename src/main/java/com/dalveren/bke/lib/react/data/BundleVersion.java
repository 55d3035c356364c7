/*
 * Gson model for one bundle version JSON entry, mapping snake_case keys to fields; absent keys
 * leave fields null.
 */
package com.dalveren.bke.lib.react.data;

import com.google.gson.annotations.SerializedName;

/**
 * Description: json与版本号数值对应的实体类
 */
public class BundleVersion {

    @SerializedName("all_files_md5")
    public String allFilesMd5;

    @SerializedName("bundle_name")
    public String bundleName;

    @SerializedName("version")
    public String version;
}
