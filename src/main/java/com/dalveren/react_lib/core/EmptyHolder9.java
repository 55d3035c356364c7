/*
 * Final class with no members, constructors or behaviour.
 */
package com.dalveren.react_lib.core;

public final class EmptyHolder9 {
}
