/*
 * Read-only view of a React event: its type, name and WritableMap payload.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.bridge.WritableMap;

public interface ReactEventPayload {
    String getType();

    String getEventName();

    WritableMap getPayload();
}
