package com.dalveren.react_lib.core;

/** Posted on EventBus2 when the app returns to the foreground and the enrolled biometrics no longer check out. */
public class BiometricInvalidEvent {
}
