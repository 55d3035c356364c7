/*
 * Gson-parsed tracking event from JavaScript: scene, event, timestamp and JSON payload.
 */
package com.dalveren.sz.ssztracking.rn;

import com.dalveren.react_lib.core.JsonUtils;

public class EventEntity extends JsonUtils {
    public int sceneId;
    public int eventId;
    public long timestamp;
    public String jsonString;
}
