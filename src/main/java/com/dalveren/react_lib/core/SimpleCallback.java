/*
 * Callback pair that signals bare success or an error code and message.
 */
package com.dalveren.react_lib.core;

public interface SimpleCallback {
    void onSuccess();
    void onError(int code, String message);
}
