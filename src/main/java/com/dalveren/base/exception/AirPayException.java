/*
 * Checked exception, since it extends Throwable directly, that carries an integer code and an
 * optional error message.
 */
package com.dalveren.base.exception;

import android.text.TextUtils;

public class AirPayException extends Throwable {

    private int mCode;
    private String mErrorMsg;

    public AirPayException(int code, Throwable cause) {
        super(cause);
        mCode = code;
    }

    public AirPayException(int code, String errorMsg) {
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
