/*
 * Reports a typed success value or an error code with message.
 */
package com.dalveren.react_lib.core;

public interface ResultCallback6<T> {

    void onSuccess(T data);

    void onError(int errorCode, String msg);
}
