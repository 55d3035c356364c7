package com.dalveren.react_lib.core;

/** Builder of a login request body. */
public class LoginRequest2 extends BaseRequest<LoginRequest2> {
    public String encryptedUid, loginType;

    public LoginRequest2 setEncryptedUid(String v) { encryptedUid = v; return this; }
    public LoginRequest2 setLoginType(String v) { loginType = v; return this; }
}
