package com.dalveren.react_lib.core;

/**
 * A status toast: its text and its type (e.g. "failure").
 */
public class ToastMessage {
    private final String message;
    private final String type;

    public ToastMessage(String message, String type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }
}
