package com.dalveren.react_lib.core;

/**
 * Dynamic feature slot of AdapterCore; the host adapts its own implementation.
 */
public interface DynamicFeatureAdapter {
}
