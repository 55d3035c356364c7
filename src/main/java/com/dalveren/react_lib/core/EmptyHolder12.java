/*
 * Declares a final class with no members, state or behaviour.
 */
package com.dalveren.react_lib.core;

public final class EmptyHolder12 {
}
