/*
 * Unchecked counterpart of AirPayException: an integer code plus an optional message, and only a
 * RuntimeException is accepted as the cause.
 */
package com.dalveren.base.exception;

import android.text.TextUtils;

public class AirPayRuntimeException extends RuntimeException {

    private int mCode;
    private String mErrorMsg;

    public AirPayRuntimeException(int code, RuntimeException cause) {
        super(cause);
        mCode = code;
    }

    public AirPayRuntimeException(int code, String errorMsg) {
        mCode = code;
        // An empty or null errorMsg falls back to getMessage().
        mErrorMsg = TextUtils.isEmpty(errorMsg) ? getMessage() : errorMsg;
    }

    public int getCode() {
        return mCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
