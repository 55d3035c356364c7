/*
 * Pairs an EventBus key with any value; both references are final once constructed.
 */
package com.dalveren.react_lib.core;

public final class KeyedValue {
    public final EventBus key;
    public final Object value;

    public KeyedValue(EventBus key, Object value) {
        this.key = key;
        this.value = value;
    }
}
