/*
 * Holds one int status that Gson maps to and from the JSON key "status".
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class StatusBean {
    @SerializedName(value = "status")
    private int status;

    public StatusBean(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
