/*
 * Final class with no members; it adds nothing beyond Object.
 */
package com.dalveren.react_lib.core;

public final class UnusedHolderA {
}
