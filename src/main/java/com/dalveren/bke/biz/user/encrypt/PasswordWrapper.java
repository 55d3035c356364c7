package com.dalveren.bke.biz.user.encrypt;

/** The inner password envelope serialised to JSON: encrypted password, its wrapped key and the request random. */
public class PasswordWrapper {
    private String epw;
    private String ek;
    private String random;

    public void setEpw(String epw) {
        this.epw = epw;
    }

    public void setEk(String ek) {
        this.ek = ek;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
