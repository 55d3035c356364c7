package com.dalveren.react_lib.core;

/**
 * Posted on the event bus when JS is about to close the login page (LoginModule), so that
 * subscribers can finish their work before it goes.
 */
public class BeforeDismissEvent {
}
