/*
 * Two boolean queries that implementers answer: enabled and ready.
 */
package com.dalveren.react_lib.core;

public interface Toggleable {
    boolean isEnabled();
    boolean isReady();
}
