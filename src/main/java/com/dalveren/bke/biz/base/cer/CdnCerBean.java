/*
 * Gson-mapped holder for a JSON object with three signature strings and a string array, each bound
 * to its key by @SerializedName.
 */
package com.dalveren.bke.biz.base.cer;

import com.google.gson.annotations.SerializedName;

public class CdnCerBean {
    @SerializedName("bksSign")
    public  String bksSign;
    @SerializedName("hashListSign")
    public String hashListSign;
    @SerializedName("server_array")
    public String[]  server_array;
    @SerializedName("sign")
    public String sign;
}
