package com.dalveren.react_lib.core;

/** Posted when an account was registered; the login fragments reset their input on it. */
public class AccountRegisterEvent {
}
