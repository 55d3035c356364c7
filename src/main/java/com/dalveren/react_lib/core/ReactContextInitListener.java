/*
 * Callback that receives the ReactInstance2 when its React context has been initialized.
 */
package com.dalveren.react_lib.core;

public interface ReactContextInitListener {
    void onReactContextInitialized(ReactInstance2 reactInstance);
}
