package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

/**
 * The trace ids handed to JS as JSON (GATrace, the RN logger): the id of the running scene and the
 * id of one action in it. An error message marks a result that must not be sent.
 */
public class TraceResult {

    @SerializedName("traceId")
    private String traceId;
    @SerializedName("actionTraceId")
    private String actionTraceId;
    @SerializedName("errorMessage")
    private String errorMessage;

    public TraceResult() {
    }

    public TraceResult(String traceId, String actionTraceId) {
        this.traceId = traceId;
        this.actionTraceId = actionTraceId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getActionTraceId() {
        return actionTraceId;
    }

    public void setActionTraceId(String actionTraceId) {
        this.actionTraceId = actionTraceId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
