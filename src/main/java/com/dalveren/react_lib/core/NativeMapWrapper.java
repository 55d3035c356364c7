package com.dalveren.react_lib.core;

/**
 * Adds no behavior of its own; it wraps the map via the parent and exposes it as an
 * ExtractorProvider.
 */
public class NativeMapWrapper extends WritableMapWrapper implements ExtractorProvider {
    public NativeMapWrapper(Object map) {
        super(map);
    }
}
