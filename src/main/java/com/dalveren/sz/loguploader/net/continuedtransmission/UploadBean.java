/*
 * JSON body for the upload_log_info request. UploadManager fills in the config id, upload id and
 * file URL: -1 and an empty URL drop a config, while the server's ids and URL finish a plain
 * upload.
 */
package com.dalveren.sz.loguploader.net.continuedtransmission;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UploadBean {
    @SerializedName("config_id")
    private int mConfigId;

    @SerializedName("upload_id")
    private int mUploadId;

    @SerializedName("log_file_url")
    private String mUrl;

    public int getConfigId() {
        return mConfigId;
    }

    public int getUploadId() {
        return mUploadId;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setConfigId(int configId) {
        mConfigId = configId;
    }

    public void setUploadId(int uploadId) {
        mUploadId = uploadId;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
