package com.dalveren.react_lib.core;

import com.dalveren.lib.integrate.listeners.ICronetEventListener;
import com.dalveren.lib.integrate.listeners.ICronetQuicMetricsListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Switch of the Cronet transport NetManager can put in front of OkHttp. It counts as initialized
 * once init got an enabled host-config source; NetManager uses Cronet only while it is initialized
 * and switched on.
 */
public final class CronetManager {

    private static volatile HostConfigSource hostConfigSource;
    private static volatile boolean initialized;
    private static volatile boolean enabled;
    private static final List<ICronetEventListener> cronetListeners = new CopyOnWriteArrayList<>();
    private static final List<ICronetQuicMetricsListener> quicMetricsListeners = new CopyOnWriteArrayList<>();

    private CronetManager() {
    }

    public static void init(HostConfigSource source) {
        hostConfigSource = source;
        initialized = source != null && source.isEnabled();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isEnabled() {
        return initialized && enabled;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static HostConfigSource getHostConfigSource() {
        return hostConfigSource;
    }

    public static void registerCronetListener(ICronetEventListener listener) {
        cronetListeners.add(listener);
    }

    public static void registerQuicMetricsListener(ICronetQuicMetricsListener listener) {
        quicMetricsListeners.add(listener);
    }
}
