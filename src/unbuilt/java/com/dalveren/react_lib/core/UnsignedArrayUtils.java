/*
 * Empty final subclass of Kotlin's unsigned-array helpers, giving access to their inherited static
 * methods under this name.
 */
package com.dalveren.react_lib.core;

import kotlin.collections.unsigned.UArraysKt___UArraysKt;

public final class UnsignedArrayUtils extends UArraysKt___UArraysKt {
}
