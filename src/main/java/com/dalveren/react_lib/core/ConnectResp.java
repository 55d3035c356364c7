package com.dalveren.react_lib.core;

/** The verify-scene answer of a partner-connect login: the linked account and its session. */
public class ConnectResp {
    public int status;
    public String userId;
    public String phone;
    public String email;
    public String nickname;
    public Session session;

    public static class Session {
        public String token;
    }
}
