package com.dalveren.react_lib.core;

/** The chat session's polling domain, the base URL of the bubble's message client. */
public class PollingDomainStore {
    private static volatile String domain;

    public static void setDomain(String value) {
        domain = value;
    }

    public static String getDomain() {
        return domain;
    }
}
