package com.dalveren.bke.lib.trace;

import com.google.gson.annotations.SerializedName;

/**
 * One trace message as JSON (TraceTransManager to TraceIdManager): the scene to end, the scene to
 * begin and the action to trace; each may be missing.
 */
public class TraceParams {
    @SerializedName("beginScene")
    public String beginScene;
    @SerializedName("endScene")
    public String endScene;
    @SerializedName("action")
    public String action;
}
