/*
 * Holds the request envelope sent with verification-related calls: a process-wide channel value,
 * set through the static setter, is copied into a fresh nested verification-info object each time
 * an instance is built, next to tracking fields such as entry point, step and transaction id.
 * Because the copy happens in the constructor, setChannel must run before instances are created,
 * and a later change reaches only objects built afterwards.
 */
package com.dalveren.bke.biz.base.param;

public class BaseRequestParam {
    private static String sChannel;

    public static final Integer PHONE_CACHED = 1;
    public static final Integer PHONE_NO_CACHED = 0;

    public BaseRequestParam() {
        this.rdVerifyInfo = new RdVerifyInfo();
        // The channel is copied by value here, so this object keeps the channel that was current
        // at construction time.
        this.rdVerifyInfo.channel = sChannel;
    }

    public static void setChannel(String channel) {
        sChannel = channel;
    }

    public static class RdVerifyInfo {
        public String operationId;
        public String softToken;
        public String softToken2;
        public String signature;
        public String ek;
        public String plainText;
        public String random;
        public Integer clientCached;
        public String channel;
        public String nik;
        public String action;
        public String email;
        public String phone;
        public String verCode;
        public int bioStatus;
        public String data;
        public String publicKeyP;
        public String publicKeyH;
        public String publicKeyAuthen;
        public String deviceFingerprint;
        public boolean softTokenActivated;
        /**
         * Created eagerly, so callers can fill the face-verification fields without a null check.
         */
        public FvInfo fvInfo = new FvInfo();
        public String dob;

        public String pin;

        public String password;

        public String dataKey;
    }

    public static class FvInfo {
        public String lcType;

        public String livenessCheckResult;

        public String[] photoReference;

        public String uuid;
    }

    public RdVerifyInfo rdVerifyInfo;

    public String entryPointId;
    public String source;
    public String step;
    public String scene;
    public String tranId;
}
