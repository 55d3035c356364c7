package com.dalveren.react_lib.core;

/**
 * Hands the exceptions the React framework reports (native module calls, JS errors) on to the
 * app's {@link JSExceptionHandler}; registered on the React context or its builder.
 */
public class ExceptionHandlerAdapter implements JSExceptionHandler, com.facebook.react.bridge.JSExceptionHandler {

    private final JSExceptionHandler handler;

    public ExceptionHandlerAdapter(JSExceptionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handleException(Exception e) {
        handler.handleException(e);
    }
}
