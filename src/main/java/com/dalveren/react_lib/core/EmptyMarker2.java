/*
 * Final class with no members; it cannot be subclassed and holds no state.
 */
package com.dalveren.react_lib.core;

public final class EmptyMarker2 {
}
