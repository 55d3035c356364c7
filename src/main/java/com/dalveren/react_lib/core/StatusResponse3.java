/*
 * Model carrying a single status code, read by Gson from the JSON field named status.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class StatusResponse3 extends BaseModel {
    /** 状态码 */
    @SerializedName("status")
    public final int status;

    public StatusResponse3(int status) {
        this.status = status;
    }
}
