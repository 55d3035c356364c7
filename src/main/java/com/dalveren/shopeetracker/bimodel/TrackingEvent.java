package com.dalveren.shopeetracker.bimodel;

import com.google.gson.annotations.SerializedName;

/** A tracking event as the tracker sends it; "type" names its version (v2, v3). */
public class TrackingEvent {
    @SerializedName("type")
    protected String type;
    @SerializedName("page_id")
    protected String pageId;
    @SerializedName("source")
    protected String source;
    @SerializedName("timestamp")
    protected long timestamp;

    public TrackingEvent(String type) {
        this.type = type;
    }
}
