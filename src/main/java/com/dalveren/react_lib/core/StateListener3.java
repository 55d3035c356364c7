/*
 * A callback that receives each state change as a plain int code.
 */
package com.dalveren.react_lib.core;

public interface StateListener3 {
    void onStateChanged(int state);
}
