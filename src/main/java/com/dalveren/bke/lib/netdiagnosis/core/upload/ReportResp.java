/*
 * Holds the server's reply to a report upload, with Gson filling code and msg from the JSON keys
 * of the same names. It implements Serializable, so it works with Java serialization; code stays 0
 * if the key is absent.
 */
package com.dalveren.bke.lib.netdiagnosis.core.upload;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportResp implements Serializable {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;

    @Override
    public String toString() {
        return "ReportResp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
