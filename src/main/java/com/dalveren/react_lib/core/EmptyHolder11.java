/*
 * Final class with no members, so it offers nothing to use.
 */
package com.dalveren.react_lib.core;

public final class EmptyHolder11 {
}
