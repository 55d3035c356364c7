/*
 * Callback interface that reports an active or inactive state as one boolean.
 */
package com.dalveren.react_lib.core;

public interface ActiveStateListener {

    void onStateChanged(boolean isActive);
}
