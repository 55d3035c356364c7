/*
 * Gson-mapped holder for a total and a remaining verification count; the SerializedName
 * annotations tie each field to its JSON key, so renaming the Java fields leaves the JSON format
 * unchanged.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class VerifyLimit {
    @SerializedName("totalVerifyLimit")
    private int totalVerifyLimit;
    @SerializedName("remainVerifyLimit")
    private int remainVerifyLimit;

    public int getTotalVerifyLimit() {
        return this.totalVerifyLimit;
    }

    public void setTotalVerifyLimit(int totalVerifyLimit) {
        this.totalVerifyLimit = totalVerifyLimit;
    }

    public int getRemainVerifyLimit() {
        return this.remainVerifyLimit;
    }

    public void setRemainVerifyLimit(int remainVerifyLimit) {
        this.remainVerifyLimit = remainVerifyLimit;
    }
}
