/*
 * Final class with no members; it holds no state and declares no behavior.
 */
package com.dalveren.react_lib.core;

public final class EmptyHolder13 {
}
