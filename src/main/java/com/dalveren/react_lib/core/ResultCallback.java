package com.dalveren.react_lib.core;

/** Result of an asynchronous cache read. */
public interface ResultCallback {
    void onSuccess(Object result);

    void onError(String message);
}
