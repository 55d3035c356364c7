/*
 * Callback contract with one completion signal and one notification that carries a new width and
 * height.
 */
package com.dalveren.react_lib.core;

public interface ChangeListener2 {
    void onDone();

    void onSizeChanged(int width, int height);
}
