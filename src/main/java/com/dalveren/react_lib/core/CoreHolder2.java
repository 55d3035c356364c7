/*
 * Declares an empty final class with no fields or methods.
 */
package com.dalveren.react_lib.core;

public final class CoreHolder2 {
}
