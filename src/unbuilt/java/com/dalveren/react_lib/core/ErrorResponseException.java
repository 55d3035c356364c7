/*
 * Exception carrying an HTTP status, message and error code, optionally with a cause; both
 * constructors pass every argument straight to BaseException.
 */
package com.dalveren.react_lib.core;

public class ErrorResponseException extends BaseException implements SimpleMarker {
    public ErrorResponseException(int httpStatus, String message, ErrorCode errorType) {
        super(httpStatus, message, errorType);
    }

    public ErrorResponseException(int httpStatus, String message, ErrorCode errorType, Throwable cause) {
        super(httpStatus, message, errorType, cause);
    }
}
