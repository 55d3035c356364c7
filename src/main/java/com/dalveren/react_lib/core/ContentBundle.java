/*
 * Gson-mapped holder for two arrays of polling messages, read from the JSON keys content and
 * subAccountContent.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class ContentBundle {
    @SerializedName("content")
    public PollingMessage[] content;
    @SerializedName("subAccountContent")
    public PollingMessage[] subAccountContent;
}
