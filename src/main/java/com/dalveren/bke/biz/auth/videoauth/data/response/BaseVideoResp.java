/*
 * Shared Gson base for video-auth responses: a numeric result code and a message.
 */
package com.dalveren.bke.biz.auth.videoauth.data.response;

import com.google.gson.annotations.SerializedName;

public class BaseVideoResp {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

}
