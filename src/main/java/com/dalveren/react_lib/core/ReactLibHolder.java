/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.dalveren.react_lib.core;

public final class ReactLibHolder {
}
