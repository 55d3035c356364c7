/*
 * Result object resolved back to React Native, with Gson writing its two fields under the names
 * success and errorMsg.
 */
package com.dalveren.bke.biz.user.rn.module.biometric;

import com.google.gson.annotations.SerializedName;

/**
 * desc   : 指纹验证数据
 */
public class BioData {
    @SerializedName("success")
    public boolean success;
    @SerializedName("errorMsg")
    public String errorMsg;

    public BioData(boolean s, String msg) {
        success = s;
        errorMsg = msg;
    }
}
