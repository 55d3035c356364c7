/*
 * Final class with no members; it can be referenced as a type.
 */
package com.dalveren.react_lib.core;

public final class EmptyMarker7 {
}
