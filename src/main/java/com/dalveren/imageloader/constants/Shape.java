/*
 * Declares four shape constants; RECTANGLE has ordinal zero, CORNER three.
 */
package com.dalveren.imageloader.constants;

public enum Shape {
    RECTANGLE,
    SQUARE,
    CIRCLE,
    CORNER
}
