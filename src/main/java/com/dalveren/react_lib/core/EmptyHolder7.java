/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.dalveren.react_lib.core;

public final class EmptyHolder7 {
}
