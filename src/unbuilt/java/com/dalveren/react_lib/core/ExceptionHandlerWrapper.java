/*
 * Adapts an AppExceptionHandler to the React Native NativeModuleCallExceptionHandler interface by
 * passing each exception unchanged to the wrapped delegate.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;

public class ExceptionHandlerWrapper implements AppExceptionHandler, NativeModuleCallExceptionHandler {

    public final AppExceptionHandler delegate;

    public ExceptionHandlerWrapper(@NonNull AppExceptionHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public void handleException(Exception e) {
        delegate.handleException(e);
    }
}
