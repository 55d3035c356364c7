package com.dalveren.react_lib.core;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HandlerHolder {

    @Expose
    @SerializedName("handler")
    private String handler;

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }
}
