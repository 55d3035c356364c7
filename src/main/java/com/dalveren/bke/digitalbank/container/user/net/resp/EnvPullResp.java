/*
 * Gson-mapped, Serializable response envelope with string code and msg, plus data kept as a raw
 * JsonElement for the caller to interpret.
 */
package com.dalveren.bke.digitalbank.container.user.net.resp;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EnvPullResp implements Serializable {
    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public JsonElement data;
}
