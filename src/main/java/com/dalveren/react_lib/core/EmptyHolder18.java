/*
 * Declares a final class with no members, so it holds nothing and cannot be subclassed.
 */
package com.dalveren.react_lib.core;

public final class EmptyHolder18 {
}
