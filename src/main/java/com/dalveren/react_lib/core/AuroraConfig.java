package com.dalveren.react_lib.core;

/**
 * The Aurora tracking report hosts of the live and the test environment, set from the
 * network environment (NetEnvUtils).
 */
public final class AuroraConfig {

    private static volatile String liveHost;
    private static volatile String uatHost;

    private AuroraConfig() {
    }

    public static void setHosts(String live, String uat) {
        liveHost = live;
        uatHost = uat;
    }
}
