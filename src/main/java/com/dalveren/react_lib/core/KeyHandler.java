/*
 * Contract for handling key-down events and reporting whether back is handled.
 */
package com.dalveren.react_lib.core;

import android.view.KeyEvent;

public interface KeyHandler {
    boolean onKeyDown(int keyCode, KeyEvent event);
    boolean isBackHandled();
}
