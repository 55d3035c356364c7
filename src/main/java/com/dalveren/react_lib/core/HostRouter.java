package com.dalveren.react_lib.core;

/** The proxy hosts of the live and the test environment, set by NetEnvironmentManager at start. */
public final class HostRouter {
    private static volatile String liveHost;
    private static volatile String uatHost;

    private HostRouter() {
    }

    public static void setProxyHosts(String live, String uat) {
        liveHost = live;
        uatHost = uat;
    }
}
