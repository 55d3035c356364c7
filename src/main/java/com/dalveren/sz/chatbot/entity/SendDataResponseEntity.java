/*
 * Holds a response outcome: an int error code, an error message and a Gson JsonObject payload,
 * each with a getter and a setter.
 */
package com.dalveren.sz.chatbot.entity;

import com.google.gson.JsonObject;
import com.dalveren.react_lib.core.JsonUtils;

public class SendDataResponseEntity extends JsonUtils {
    /**
     * SUCCESS and FAILURE are compared against the value of getError.
     */
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;

    /**
     * An error that is never set stays 0, which equals SUCCESS, so a response that omits the code
     * reads as a success.
     */
    private int error;
    private String errorMessage;
    private JsonObject data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public JsonObject getData() {
        return data;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }
}
