/*
 * Carries a named event and its WritableMap data for ReactEventPayload. The two-argument
 * constructor leaves tag null.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.bridge.WritableMap;

public class EventPayload implements ReactEventPayload {
    public WritableMap params;

    public String eventName;

    public String tag;

    public EventPayload(String eventName, WritableMap params) {
        this.eventName = eventName;
        this.params = params;
    }

    public EventPayload(String eventName, WritableMap params, String tag) {
        this.eventName = eventName;
        this.params = params;
        this.tag = tag;
    }

    /**
     * The interface's event name comes from the tag field, so it is null for payloads built
     * without a tag. The eventName field is exposed through getType instead.
     */
    @Override
    public String getEventName() {
        return tag;
    }

    @Override
    public WritableMap getPayload() {
        return params;
    }

    @Override
    public String getType() {
        return eventName;
    }
}
