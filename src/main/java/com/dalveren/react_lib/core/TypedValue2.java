/*
 * Mutable pair of an int kind and a string value; KIND_FIRST and KIND_SECOND name two kinds, but
 * the constructor accepts any int.
 */
package com.dalveren.react_lib.core;

public class TypedValue2 {
    public static final int KIND_FIRST = 1;

    public static final int KIND_SECOND = 2;

    public int type;
    public String value;

    public TypedValue2(int type, String value) {
        this.type = type;
        this.value = value;
    }
}
