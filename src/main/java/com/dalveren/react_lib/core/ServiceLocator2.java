package com.dalveren.react_lib.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * App-wide service locator: the start-up plugins bind an interface to its implementation,
 * callers look the implementation up by the interface.
 */
public class ServiceLocator2 {

    private static volatile ServiceLocator2 instance;
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static ServiceLocator2 getInstance() {
        if (instance == null) {
            synchronized (ServiceLocator2.class) {
                if (instance == null) {
                    instance = new ServiceLocator2();
                }
            }
        }
        return instance;
    }

    public static ServiceLocator2 get() {
        return getInstance();
    }

    /** A later registration for the same class replaces the earlier one. */
    public <T> void register(Class<T> clazz, T service) {
        services.put(clazz, service);
    }

    public <T> void registerService(Class<T> clazz, T service) {
        register(clazz, service);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> clazz) {
        return (T) services.get(clazz);
    }

    public <T> T getService(Class<T> clazz) {
        return get(clazz);
    }

    public <T> T resolve(Class<T> clazz) {
        return get(clazz);
    }
}
