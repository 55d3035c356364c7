package com.dalveren.bke.lib.reactframework.api.exception;

/**
 * Thrown when an object handed to the React framework layer is not of the framework's type
 * (for example a context that is not a React context).
 */
public class ReactMatchException extends RuntimeException {

    public ReactMatchException(String message) {
        super(message);
    }
}
