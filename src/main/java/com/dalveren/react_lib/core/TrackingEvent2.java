package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class TrackingEvent2 {
    @SerializedName("id")
    public String id;
    @SerializedName("label")
    public String label;
    @SerializedName("timestamp")
    public Long timestamp;
    @SerializedName("attributes")
    public Map<String, String> attributes;

    /**
     * Uses an empty label, the current TrueTimeManager time and a fresh empty attribute map.
     */
    public TrackingEvent2(String id) {
        this(id, "", TrueTimeManager.currentTimeMillis(), null);
    }

    public void addAttributes(Map<String, String> attributes) {
        if(attributes != null && !attributes.isEmpty()) {
            for(Map.Entry<String, String> entry : attributes.entrySet()) {
                putAttribute(entry.getKey(), entry.getValue());
            }
        }
    }

    public TrackingEvent2(String id, String label, Map<String, String> attributes) {
        this(id, label, TrueTimeManager.currentTimeMillis(), attributes);
    }

    public TrackingEvent2(String id, String label, long timestamp, Map<String, String> attributes) {
        this.id = id;
        this.label = label;
        this.timestamp = timestamp;
        // A non-null map is stored as given, not copied, so later puts write into the caller's
        // map.
        this.attributes = (attributes != null) ? attributes : new HashMap<>();
    }

    /**
     * Null keys or values are dropped, so neither this method nor addAttributes adds a null entry.
     */
    public void putAttribute(String key, String value) {
        if(key != null && value != null) {
            this.attributes.put(key, value);
        }
    }
}
