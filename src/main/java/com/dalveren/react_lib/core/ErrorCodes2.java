/*
 * Holds a single shared integer error code for this package.
 */
package com.dalveren.react_lib.core;

public class ErrorCodes2 {
    public static final int ERROR_CODE = -1001;
}
