package com.dalveren.bke.biz.user.encrypt;

/** The inner PIN envelope serialised to JSON: encrypted PIN block, its wrapped key, PAN and the request random. */
public class PINWrapper {
    private String epb;
    private String ek;
    private String pan;
    private String random;

    public void setEpb(String epb) {
        this.epb = epb;
    }

    public void setEk(String ek) {
        this.ek = ek;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
