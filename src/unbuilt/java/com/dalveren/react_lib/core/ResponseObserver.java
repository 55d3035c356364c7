/*
 * Turns an ApiResponse delivered through onChanged into success or error callbacks. A code of 0
 * passes the data to onSuccess, and any other code passes that code and its message to onError. A
 * null response or a thrown error is reported as code -1.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

public abstract class ResponseObserver<T> implements Observer2<ApiResponse<T>>, ResponseCallback2<T> {

    @Override
    public void onChanged(@Nullable ApiResponse<T> response) {
        if (response == null) {
            onError(-1, "response is null, please check stack.");
        } else if (response.getCode() == 0) {
            onSuccess(response.getData());
        } else {
            onError(response.getCode(), response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // The throwable's message may be null, in which case onError receives -1 and null.
        onError(-1, e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
