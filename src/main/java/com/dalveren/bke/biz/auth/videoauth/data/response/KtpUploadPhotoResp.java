/*
 * Photo upload response returning the ID photo URL and the back photo URL alongside the base code
 * and message.
 */
package com.dalveren.bke.biz.auth.videoauth.data.response;

import com.google.gson.annotations.SerializedName;

public class KtpUploadPhotoResp extends BaseVideoResp {
    @SerializedName("idPhotoUrl")
    public String idPhotoUrl;

    @SerializedName("idBackPhotoUrl")
    public String idBackPhotoUrl;
}
