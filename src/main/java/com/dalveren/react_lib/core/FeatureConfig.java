/*
 * Holds a named, enable-flagged list of string items for a feature, fixed at construction.
 */
package com.dalveren.react_lib.core;

import java.util.Collections;
import java.util.List;

public abstract class FeatureConfig implements StreamKeysConverter<FeatureConfig> {
    public final String name;
    public final List<String> items;
    public final boolean enabled;

    public FeatureConfig(String name, List<String> items, boolean enabled) {
        this.name = name;
        // A read-only view of the caller's list, so later changes to that list still show through.
        // A null list throws NullPointerException.
        this.items = Collections.unmodifiableList(items);
        this.enabled = enabled;
    }
}
