/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.dalveren.react_lib.core;

public final class EmptyMarker3 {
}
