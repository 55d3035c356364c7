/*
 * A final class with no members; only its default constructor exists.
 */
package com.dalveren.react_lib.core;

public final class EmptyHolder {
}
