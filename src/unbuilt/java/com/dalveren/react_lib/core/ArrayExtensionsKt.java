/*
 * Empty subclass of the Kotlin standard library's array-extensions class, adding no members.
 */
package com.dalveren.react_lib.core;

import kotlin.collections.ArraysKt___ArraysKt;

public final class ArrayExtensionsKt extends ArraysKt___ArraysKt {
}
