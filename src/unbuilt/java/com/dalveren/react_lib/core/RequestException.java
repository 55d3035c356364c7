/*
 * BaseException subtype with a code, a message and an ErrorCode, and optionally a cause, all
 * passed straight to the parent constructors.
 */
package com.dalveren.react_lib.core;

public class RequestException extends BaseException implements ReactBridgeListener {
    public RequestException(int code, String message, ErrorCode errorCode) {
        super(code, message, errorCode);
    }

    public RequestException(int code, String message, ErrorCode errorCode, Throwable e) {
        super(code, message, errorCode, e);
    }
}
