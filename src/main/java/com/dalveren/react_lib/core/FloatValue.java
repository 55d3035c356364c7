package com.dalveren.react_lib.core;

/**
 * Value object holding a single floating-point value.
 */
public class FloatValue {

    /**
     * Public and final, so reading the field directly equals calling getValue.
     */
    public final float value;

    /**
     * Constructor
     *
     * @param value floating-point value
     */
    public FloatValue(float value) {
        this.value = value;
    }

    /**
     * @return the encapsulated value
     */
    public float getValue() {
        return this.value;
    }
}
