/*
 * Final class with no members, holding no state and defining no behavior.
 */
package com.dalveren.react_lib.core;

public final class NoOpHolder {
}
