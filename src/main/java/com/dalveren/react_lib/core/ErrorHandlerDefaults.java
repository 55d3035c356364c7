package com.dalveren.react_lib.core;

/**
 * Shared body of the error-code handlers' handleErrorDefault: by default a code is left unhandled
 * (false), so the next handler of the chain gets it.
 */
public final class ErrorHandlerDefaults {

    private ErrorHandlerDefaults() {
    }

    public static boolean handleErrorDefault(ErrorCodeHandler handler, String code, String msg, ErrorCallback2 callback) {
        return false;
    }
}
