/*
 * Final class declaring no fields, methods or constructors of its own.
 */
package com.dalveren.react_lib.core;

public final class EmptyHolder16 {
}
