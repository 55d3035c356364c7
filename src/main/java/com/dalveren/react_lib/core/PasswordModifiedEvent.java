package com.dalveren.react_lib.core;

/** Posted on the app's event bus once the login password was changed (SetPwdViewModel's modify flow). */
public class PasswordModifiedEvent {
}
