/*
 * Holds public arrays of argument descriptors and of values.
 */
package com.dalveren.react_lib.core;

public class ValueBundle {
    public ArgumentDescriptor[] descriptors;
    public Object[] values;
}
