package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON body of a failed HTTP response (e.g. a 307 redirect): the envelope's code and message.
 */
public class ErrorRespBody {

    @SerializedName("code")
    public String code;

    @SerializedName("msg")
    public String msg;

    @Override
    public String toString() {
        return "ErrorRespBody{code=" + code + ", msg=" + msg + "}";
    }
}
