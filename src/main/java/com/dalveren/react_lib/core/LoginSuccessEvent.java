package com.dalveren.react_lib.core;

/** Posted on the event bus when a login (or an upgrade login) succeeds. */
public class LoginSuccessEvent {
}
