/*
 * Gson model of the response envelope: string code, message and a typed data payload, plus an
 * encrypted string and a reEncryptedList array, each mapped from the same-named JSON key.
 */
package com.dalveren.bke.lib.net.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 响应数据基类
 */
public class BaseV2Resp<T> {

    @SerializedName("code")
    public String code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public T data;

    @SerializedName("encrypted")
    public String encrypted;

    @SerializedName("reEncryptedList")
    public String[] reEncryptedList;

    @Override
    public String toString() {
        return "{" +
                "\"code\":" + code + "," +
                "\"msg\": " + msg + "',\"data\": " + data +
                "}";
    }
}
