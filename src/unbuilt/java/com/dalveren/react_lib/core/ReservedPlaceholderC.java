/*
 * An empty final subclass of UnsignedOps that adds no members.
 */
package com.dalveren.react_lib.core;

public final class ReservedPlaceholderC extends UnsignedOps {
}
