package com.dalveren.react_lib.core;

/** Request body that carries the session token. */
public class SessionViewModel extends PinCheckData {
    public String token;
}
