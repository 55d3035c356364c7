package com.dalveren.react_lib.core;

/**
 * An error-code handler of the user module: an ErrorCodeHandler (registered in the global chain of
 * BaseRespV2Observer) that also answers the default handling of a code.
 */
public interface ErrorHandler extends ErrorCodeHandler {
    boolean handleErrorDefault(String code, String msg, ErrorCallback2 callback);
}
