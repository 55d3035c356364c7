/*
 * Declares four priority constants whose ordinals follow declaration order, IMMEDIATE first.
 */
package com.dalveren.imageloader.constants;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
