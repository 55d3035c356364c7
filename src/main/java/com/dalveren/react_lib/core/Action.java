/*
 * Callback contract for a single no-argument action run through invoke.
 */
package com.dalveren.react_lib.core;

public interface Action {
    void invoke();
}
