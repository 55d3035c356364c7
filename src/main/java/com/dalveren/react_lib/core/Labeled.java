/*
 * Pairs a display label with a flag telling whether it is available.
 */
package com.dalveren.react_lib.core;

public interface Labeled {
    String getLabel();

    boolean isAvailable();
}
