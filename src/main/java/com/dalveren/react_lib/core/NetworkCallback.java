package com.dalveren.react_lib.core;

/** Result of a live-chat (chatcore) request: the envelope's data, or its error code and message. */
public interface NetworkCallback<T> {
    default void onSuccess(T data) {
    }

    default void onFailed(int code, String msg) {
    }
}
