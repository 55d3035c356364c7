package com.dalveren.react_lib.core;

/** Result of a further verification step: the login screens close on their action when the message is empty. */
public class MoreVerifyEvent {
    public String action;
    public String message;

    public MoreVerifyEvent(String action, String message) {
        this.action = action;
        this.message = message;
    }
}
