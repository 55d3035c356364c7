/*
 * Final class with no members of its own; everything it offers comes from its superclass.
 */
package com.dalveren.react_lib.core;

public final class ReactCollection extends kotlin.collections.f {
}
