/*
 * Wraps a Jsonable payload with an integer error code and a message. Instances come only from the
 * static factories, because the constructor is private. Success factories set code 0 and an empty
 * message. Error factories use code 1 unless a code is passed in. Without a payload, the data
 * field gets a shared empty Jsonable.
 */
package com.dalveren.react.sdk.bridge.protocol;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.Jsonable;

public class DataResponse<T extends Jsonable> extends Jsonable {
    private final int error;
    private @NonNull final Jsonable data;
    private @NonNull final String errorMessage;

    /**
     * Shared placeholder given to every factory that takes no payload, so data holds an object
     * even when the caller supplies none.
     */
    private static final Jsonable emptyJsonable = new Jsonable() {
    };

    private DataResponse(int error, @NonNull Jsonable data, @NonNull String errorMessage) {
        this.error = error;
        this.data = data;
        this.errorMessage = errorMessage;
    }

    public static <T extends Jsonable> DataResponse<T> success() {
        return new DataResponse<T>(0, emptyJsonable, "");
    }

    public static <T extends Jsonable> DataResponse<T> error() {
        return new DataResponse<T>(1, emptyJsonable, "");
    }

    public static <T extends Jsonable> DataResponse<T> success(@NonNull T data) {
        return new DataResponse<T>(0, data, "");
    }

    public static <T extends Jsonable> DataResponse<T> error(@NonNull String message) {
        return new DataResponse<T>(1, emptyJsonable, message);
    }

    public static <T extends Jsonable> DataResponse<T> error(int error, @NonNull String message) {
        return new DataResponse<T>(error, emptyJsonable, message);
    }

    public static <T extends Jsonable> DataResponse<T> error(int error, @NonNull T data) {
        return new DataResponse<T>(error, data, "");
    }

    public static <T extends Jsonable> DataResponse<T> error(int error, @NonNull T data, @NonNull String message) {
        return new DataResponse<T>(error, data, message);
    }
}
