package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * One link of the error-code chains of BaseRespV2Observer. A handler that returns true consumes the
 * error; the observer then reports it through onSpecialError instead of onError.
 */
public interface ErrorCodeHandler {

    @NonNull
    String getName();

    boolean handleErrorCode(String code, String msg, @Nullable ErrorCallback2 callback);

    /**
     * What the chain calls for each error.
     */
    default boolean handle(String code, String msg, @Nullable ErrorCallback2 callback) {
        return handleErrorCode(code, msg, callback);
    }
}
