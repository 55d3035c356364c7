package com.dalveren.react_lib.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device-info providers registered at start-up.
 */
public class InfoRegistry {

    private static final InfoRegistry INSTANCE = new InfoRegistry();

    private final List<DeviceInfoSource> providers = new CopyOnWriteArrayList<>();

    public static InfoRegistry getInstance() {
        return INSTANCE;
    }

    public void registerProvider(DeviceInfoSource provider) {
        if (provider != null && !providers.contains(provider)) {
            providers.add(provider);
        }
    }

    public List<DeviceInfoSource> getProviders() {
        return providers;
    }
}
