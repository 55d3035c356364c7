package com.dalveren.react_lib.core;

/**
 * Result of an enqueued request: every HTTP response arrives through onSuccess (named onResponse by
 * some callers), a transport failure through onException.
 */
public interface ApiCallback<T> {
    default void onResponse(T response) {
    }

    default void onSuccess(T response) {
        onResponse(response);
    }

    void onException(Exception e);
}
