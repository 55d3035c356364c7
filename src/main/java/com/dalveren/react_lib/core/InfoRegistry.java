package com.dalveren.react_lib.core;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

    public Map<String, Object> getModuleInfos() {
        Map<String, Object> infos = new HashMap<>();
        for (DeviceInfoSource p : providers) {
            Map<String, Object> m = p.getDeviceInfoMap();
            if (m != null) infos.putAll(m);
        }
        return infos;
    }

    public Object createModule(String name, Context context) {
        for (DeviceInfoSource p : providers) {
            Object module = p.getDeviceInfo(name, context);
            if (module != null) return module;
        }
        return null;
    }
}
