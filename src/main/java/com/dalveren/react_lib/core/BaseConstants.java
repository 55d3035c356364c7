/*
 * Holds a shared sentinel, -1, marking an int value that has not been set.
 */
package com.dalveren.react_lib.core;

public abstract class BaseConstants {
    public static final int UNSET_VALUE = -1;
}
