/*
 * Contract for a view component's setup, sizing, refresh, visibility and teardown; every method is
 * annotated to be called on the main thread.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.MainThread;

public interface ViewController {

    @MainThread
    void update();

    @MainThread
    void setSize(int width, int height);

    @MainThread
    void init();

    @MainThread
    void destroy();

    @MainThread
    void refresh();

    @MainThread
    void show();

    @MainThread
    void hide();
}
