package com.dalveren.react_lib.core;

/**
 * The tracking report hosts of the live and the test environment, set from the
 * network environment (NetEnvUtils).
 */
public final class TrackingConfig {

    private static volatile String liveHost;
    private static volatile String uatHost;

    private TrackingConfig() {
    }

    public static void setHosts(String live, String uat) {
        liveHost = live;
        uatHost = uat;
    }
}
