/*
 * Supplies a fixed int through ValueSource; reset does nothing because the final value never
 * changes.
 */
package com.dalveren.react_lib.core;

public final class IntValueHolder implements ValueSource {
    public final int value;

    public IntValueHolder(int value) {
        this.value = value;
    }

    @Override
    public void reset() {
    }

    @Override
    public int getValue() {
        return value;
    }
}
