package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

/**
 * 描述 内容载荷
 */
public class ContentPayload {

    /**
     * 内容
     */
    @SerializedName("content")
    public String content;

}
