/*
 * Gson-mapped response envelope whose code is a string and whose data holds a sign string and a
 * BizError under the strategy key.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class StrategyResponse {
    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public StrategyData data;

    public static class StrategyData {
        @SerializedName("sign")
        public String sign;
        @SerializedName("strategy")
        public BizError strategy;
    }
}
