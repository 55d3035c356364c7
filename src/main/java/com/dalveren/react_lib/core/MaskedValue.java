/*
 * Exposes an int value together with an int mask.
 */
package com.dalveren.react_lib.core;

public interface MaskedValue {
    public int getValue();
    public int getMask();
}
