/*
 * Holds three int severity codes, ordered from warning (0) to fatal error (2).
 */
package com.dalveren.react_lib.core;

public class SeverityLevel {
    public static final int WARNING = 0;
    public static final int ERROR = 1;
    public static final int FATAL_ERROR = 2;
}
