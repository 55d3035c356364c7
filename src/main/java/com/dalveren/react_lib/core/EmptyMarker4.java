/*
 * Declares a final class with no state and only a no-argument constructor.
 */
package com.dalveren.react_lib.core;

public final class EmptyMarker4 {
    public EmptyMarker4() {
    }
}
