/*
 * A final class with no members, so it cannot be subclassed.
 */
package com.dalveren.react_lib.core;

public final class ReactLibHelper2 {
}
