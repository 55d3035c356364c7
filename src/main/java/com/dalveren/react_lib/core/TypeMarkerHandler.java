package com.dalveren.react_lib.core;

/**
 * The handler TypeMarker names for the types it marks (config beans read by the generated Gson
 * adapters).
 */
public final class TypeMarkerHandler {

    private TypeMarkerHandler() {
    }
}
