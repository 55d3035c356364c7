package com.dalveren.react_lib.core;

/**
 * The network type as NetManager last saw it (-1 unknown/none, 0 none, 1 and up a connection
 * type), refreshed after a socket error.
 */
public final class NetworkState {

    private static volatile int netType = -1;

    private NetworkState() {
    }

    public static void refresh() {
        netType = NetManager.isInitialized() ? NetManager.getInstance().updateNetType() : -1;
    }

    /**
     * True when the last refreshed network type is at least minType.
     */
    public static boolean isRetryAllowed(int minType) {
        return netType >= minType;
    }
}
