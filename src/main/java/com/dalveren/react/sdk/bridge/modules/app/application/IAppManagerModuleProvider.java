package com.dalveren.react.sdk.bridge.modules.app.application;

/**
 * The app's side of the app manager module (GAAppManager).
 */
public interface IAppManagerModuleProvider {

    /** Whether the device is rooted. */
    boolean isRooted();
}
