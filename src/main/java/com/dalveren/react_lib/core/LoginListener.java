/*
 * Callbacks telling a caller whether a login attempt succeeded or failed.
 */
package com.dalveren.react_lib.core;

public interface LoginListener {
    
    void loginSuccess();
    
    void onLoginFailed();
    
}
