/*
 * Pairs a ResultStatus with an optional message; the one-argument constructor leaves message null.
 */
package com.dalveren.react_lib.core;

public class ResultWrapper {
    public ResultStatus result;
    public String message;

    public ResultWrapper(ResultStatus result) {
        this.result = result;
        this.message = null;
    }

    public ResultWrapper(ResultStatus result, String message) {
        this.result = result;
        this.message = message;
    }
}
