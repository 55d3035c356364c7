/*
 * Mutable wrapper around one string, readable through getValue or through the public field.
 */
package com.dalveren.react_lib.core;

public class StringHolder2 {
    public String value;

    public StringHolder2(String str) {
        this.value = str;
    }

    public String getValue() {
        return this.value;
    }
}
