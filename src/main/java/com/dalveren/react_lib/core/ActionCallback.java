/*
 * Callback with a per-target event method and a separate finish method.
 */
package com.dalveren.react_lib.core;

public interface ActionCallback {
    public void onEvent(ReactPlaceholder targetObj);

    public void onFinish();
}
