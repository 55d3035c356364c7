/*
 * Gson target for loadTextAsset's request JSON, read from the keys "bundlename" and "filename".
 */
package com.dalveren.bke.biz.base.rn.module.fileloader;

import com.google.gson.annotations.SerializedName;

public class BundleFileData {

    @SerializedName("bundlename")
    public String bundleName;

    @SerializedName("filename")
    public String filename;

}
