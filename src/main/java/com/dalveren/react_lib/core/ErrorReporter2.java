/*
 * Two static hooks that take an Observer2, plus a Throwable for reportError, and return at once.
 */
package com.dalveren.react_lib.core;

public final class ErrorReporter2<T> {
    public static void report(Observer2 observer){
    }

    public static void reportError(Observer2 observer, Throwable error){
    }
}
