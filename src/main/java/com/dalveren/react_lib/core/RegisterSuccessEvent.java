package com.dalveren.react_lib.core;

/**
 * Posted on EventBus2 when a registration finished; the login screen and its fragments reset
 * their input on it.
 */
public class RegisterSuccessEvent {
}
