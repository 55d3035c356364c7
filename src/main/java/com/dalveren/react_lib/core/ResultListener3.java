/*
 * Callbacks for a loaded path, a reset, and a string-keyed boolean state change.
 */
package com.dalveren.react_lib.core;

public interface ResultListener3 {
    void onLoaded(String path);

    void onReset();

    void onStateChanged(String auth, boolean state);

}
