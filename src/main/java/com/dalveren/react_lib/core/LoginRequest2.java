package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

/** Builder of a login request body. */
public class LoginRequest2 extends BaseRequest<LoginRequest2> {
    @SerializedName("encryUid")
    public String encryptedUid;
    public String loginType, username, token, requestSource, paramName, countryCode, encryptedData;
    public LoginParams.ParamInfo paramInfo;

    public LoginRequest2 setEncryptedUid(String v) { encryptedUid = v; return this; }
    public LoginRequest2 setLoginType(String v) { loginType = v; return this; }
    public LoginRequest2 setUsername(String v) { username = v; return this; }
    public LoginRequest2 setToken(String v) { token = v; return this; }
    public LoginRequest2 setRequestSource(String v) { requestSource = v; return this; }
    public LoginRequest2 setParamName(String v) { paramName = v; return this; }
    public LoginRequest2 setCountryCode(String v) { countryCode = v; return this; }
    public LoginRequest2 setEncryptedData(String v) { encryptedData = v; return this; }
    public LoginRequest2 setParamInfo(LoginParams.ParamInfo v) { paramInfo = v; return this; }
    public String requestId, accountType;
    public Integer status;
    public LoginRequest2 setRequestId(String v) { requestId = v; return this; }
    public LoginRequest2 setAccountType(String v) { accountType = v; return this; }
    public LoginRequest2 setStatus(int v) { status = v; return this; }
    /** Risk-verify values: they go into the body's rdVerifyInfo under these names (BaseRequest.build). */
    public String random, signature, deviceFingerprint;
    public Integer clientCached, version;
    public LoginRequest2 setNonce(String v) { random = v; return this; }
    public LoginRequest2 setSignature(String v) { signature = v; return this; }
    public LoginRequest2 setDeviceInfo(String v) { deviceFingerprint = v; return this; }
    public LoginRequest2 setPhoneCached(Integer v) { clientCached = v; return this; }
    public LoginRequest2 setVersion(int v) { version = v; return this; }
    public String step, source, sessionId;
    public LoginRequest2 setStep(String v) { step = v; return this; }
    public LoginRequest2 setSource(String v) { source = v; return this; }
    public LoginRequest2 setSessionId(String v) { sessionId = v; return this; }
}
