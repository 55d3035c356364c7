package com.dalveren.react_lib.core;

/** The common part of a login request: who logs in, with which credential, when, with which nonce and login version; callers set the rest. */
public final class LoginRequestFactory {
    private LoginRequestFactory() {
    }

    /** id: phone, username or uid; credential: the token or secret it logs in with. */
    public static LoginRequest2 create(String id, String credential, long time, String nonce, int version, LoginParams p) {
        return base(time, nonce, version, p).setUsername(id).setToken(credential);
    }

    /** Login by uid with the encrypted password; account is the name shown, timeStr the time as sent. */
    public static LoginRequest2 create(String uid, String encryptedPwd, String account, long time, String timeStr, int version, LoginParams p) {
        return base(time, CryptoUtils.generateNonce(time), version, p).setUsername(account).setUid(uid).setPassword(encryptedPwd).setTimestamp(timeStr);
    }

    public static LoginRequest2 createWithPassword(String password, String phone, String displayPhone, long time, String nonce, int version, LoginParams p) {
        return base(time, nonce, version, p).setUsername(displayPhone).setPhone(phone).setPassword(password);
    }

    private static LoginRequest2 base(long time, String nonce, int version, LoginParams p) {
        return new LoginRequest2().setVersion(version).setNonce(nonce).setCountryCode(p.getCountryCode()).setParamInfo(p.getParamInfo())
                .setTimestamp(AppIdCodec.formatTimestamp(time)).setDeviceId(p.getDeviceId());
    }
}
