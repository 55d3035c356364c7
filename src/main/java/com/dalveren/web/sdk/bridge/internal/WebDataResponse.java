package com.dalveren.web.sdk.bridge.internal;

import com.dalveren.react_lib.core.Jsonable;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of a bridge module: error 0 with data on success, error 1 with a message on failure.
 */
public class WebDataResponse<T> extends Jsonable {
    @SerializedName("error")
    public final int error;
    @SerializedName("data")
    public final T data;
    @SerializedName("errorMessage")
    public final String errorMessage;

    public WebDataResponse(int error, T data, String errorMessage) {
        this.error = error;
        this.data = data;
        this.errorMessage = errorMessage;
    }

    public static <T> WebDataResponse<T> success(T data) {
        return new WebDataResponse<>(0, data, "");
    }

    public static <T> WebDataResponse<T> error(String message) {
        return new WebDataResponse<>(1, null, message);
    }
}
