/*
 * Final class with no members; it only declares a type.
 */
package com.dalveren.react_lib.core;

public final class EmptyHolder2 {
}
