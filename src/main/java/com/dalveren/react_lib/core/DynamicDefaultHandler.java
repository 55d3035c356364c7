package com.dalveren.react_lib.core;

/**
 * AdapterCore's fallback while no DynamicFeatureAdapter is adapted.
 */
public class DynamicDefaultHandler implements DynamicFeatureAdapter {
}
