/*
 * Mutable holder for one string, starting as null, so code can hand a string slot to another
 * method and read back what it set.
 */
package com.dalveren.react_lib.core;

public class StringHolder {

    public String value = null;
}
