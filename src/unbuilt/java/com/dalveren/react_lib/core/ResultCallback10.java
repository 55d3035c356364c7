/*
 * Callback pair that delivers either a Response2 or an error code and message.
 */
package com.dalveren.react_lib.core;

public interface ResultCallback10 {
    void onResult(Response2 response);
    void onError(int code, String message);
}
