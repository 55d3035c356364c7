/*
 * Contract through which a host supplies runtime configuration, a dev-mode flag, process and
 * service settings, and a preload switch.
 */
package com.dalveren.react_lib.core;

public interface AppConfig6 {
    ConfigProvider getRuntimeConfig();

    boolean isDevMode();

    String getProcessName();

    Class<? extends RemoteService> getServiceClass();

    boolean isEnablePreload();
}
