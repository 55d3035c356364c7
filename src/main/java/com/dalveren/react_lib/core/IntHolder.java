/*
 * Mutable box around one int, read and written through its public field.
 */
package com.dalveren.react_lib.core;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
