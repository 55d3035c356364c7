/*
 * Gson-mapped proof-of-address entry holding a type string and its info string.
 */
package com.dalveren.bke.biz.auth.videoauth.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Proof of Address
 */
public class AddressProofResp {
    @SerializedName("type")
    public String type;

    @SerializedName("info")
    public String info;
}
