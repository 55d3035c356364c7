package com.dalveren.react_lib.core;

/**
 * Told how the login a route was held for ended (2: signed in).
 */
public interface LoginResultListener {

    void onLoginResult(int result);
}
