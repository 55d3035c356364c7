package com.dalveren.bke.biz.auth.videoauth.data;

/** How an ID photo was taken, as sent with the identify request. */
public enum EkycCaptureMethod {
    AUTO, MANUAL;

    public String getValue() {
        return name();
    }
}
