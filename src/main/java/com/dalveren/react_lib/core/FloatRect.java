/*
 * Mutable holder of four public float edges: left, top, right, bottom.
 */
package com.dalveren.react_lib.core;

public class FloatRect {
    public float left, top, right, bottom;
}
