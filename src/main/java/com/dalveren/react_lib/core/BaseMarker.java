/*
 * Declares an empty interface with no methods, usable as a type marker.
 */
package com.dalveren.react_lib.core;

public interface BaseMarker {
}
