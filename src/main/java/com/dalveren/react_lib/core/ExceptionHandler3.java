package com.dalveren.react_lib.core;

/**
 * Receives the exceptions of the React instance (the JS exception handler the builder installs).
 */
public interface ExceptionHandler3 {

    void handleException(Exception e);
}
