package com.dalveren.react_lib.core;

/** Optional service told when a login succeeds, with the login response. */
public interface LoginCallbackService {
    void loginSuccess(String loginResp);
}
