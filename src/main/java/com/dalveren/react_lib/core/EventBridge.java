/*
 * Declares an event contract keyed by event name: callbacks are registered and unregistered per
 * name, and dispatch takes a name plus an Event2 payload. Event2 has no members of its own, and
 * JsonPayloadEvent extends it to carry a Gson JsonObject.
 */
package com.dalveren.react_lib.core;

import com.google.gson.JsonObject;

public interface EventBridge {
    void register(String event, EventCallback callback);

    void unregister(String event, EventCallback callback);

    void dispatch(String event, Event2 payload);

    interface EventCallback {
        void onReceive(Event2 event);
    }

    class Event2 {

    }

    class JsonPayloadEvent extends Event2 {
        public final JsonObject payload;

        public JsonPayloadEvent(@NonNullMarker JsonObject payload) {
            this.payload = payload;
        }

        @NonNullMarker
        public JsonObject getPayload() {
            return payload;
        }
    }
}
