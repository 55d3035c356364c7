/*
 * Gson-mapped response envelope carrying a status code, a message, a raw JSON data payload, a
 * trace id and an errorShown flag, with constructors for success and error results.
 */
package com.dalveren.react_lib.core;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class ReturnData extends BaseModel {
    public static final String TAG = "ReturnData";

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public JsonElement data;

    @SerializedName("traceId")
    public String traceId;


    @SerializedName("errorShown")
    public boolean errorShown;

    /**
     * The no-argument constructor, which Gson uses when deserializing, starts at code 200 with
     * "success". data and traceId stay null and errorShown stays false until fields from the JSON
     * overwrite them.
     */
    public ReturnData() {
        this.code = 200;
        this.msg = "success";
    }

    public ReturnData(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ReturnData(int code, String msg, JsonElement data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }


    @Override
    public String toString() {
        // errorShown is printed inside quotes like the string fields, and data uses JsonElement's
        // own toString, so the payload appears as JSON text.
        return "ReturnData{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", traceId='" + traceId + '\'' +
                ", errorShown='" + errorShown + '\'' +
                '}';
    }
}
