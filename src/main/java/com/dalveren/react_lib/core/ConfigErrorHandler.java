/*
 * Error-code handler that never claims an error: handleErrorCode returns whatever
 * shouldIgnoreError says, and shouldIgnoreError returns false for every url and message, so
 * callers always see the error as unhandled. handle passes straight through to the
 * ErrorCodeHandler default.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ConfigErrorHandler implements ErrorCodeHandler {

    public interface ResultListener {
        void onResult(String result);
    }

    public ConfigErrorHandler.ResultListener listener;

    public ConfigErrorHandler(ConfigErrorHandler.ResultListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public String getName() {
        // The name is built at run time by NativeCipher.applyKey from an encoded string and a key
        // rather than stored as plain text.
        return NativeCipher.applyKey("343936343E5B393E2522", "vuwwuvuwv");
    }

    @Override
    public boolean handleErrorCode(String url, String errorStr, @Nullable ErrorCallback2 callback) {
        if (shouldIgnoreError(url, errorStr)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean handle(String url, String errorStr, ErrorCallback2 callback) {
        return ErrorCodeHandler.super.handle(url, errorStr, callback);
    }

    public final boolean shouldIgnoreError(String url, String errorStr) {
        return false;
    }
}
