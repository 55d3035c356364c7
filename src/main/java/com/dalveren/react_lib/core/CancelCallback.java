/*
 * Declares a single no-argument hook, onCanceled, for implementers to handle cancellation.
 */
package com.dalveren.react_lib.core;

public interface CancelCallback {
    void onCanceled();
}
