/*
 * Adds an application id and an integer show status to the base code and message.
 */
package com.dalveren.bke.biz.auth.videoauth.data.response;

import com.google.gson.annotations.SerializedName;

public class KtpUploadIndentificationResp extends BaseVideoResp {
    @SerializedName("applicationId")
    public String applicationId;
    @SerializedName("showStatus")
    public int showStatus;
}
