package com.dalveren.react_lib.core;

import com.dalveren.apm.base.utils.OsSystem;
import com.dalveren.react.sdk.bridge.modules.app.application.IAppManagerModuleProvider;

/**
 * The app's provider of the app manager module: the root check of the device.
 */
public class AppCallback implements IAppManagerModuleProvider {

    @Override
    public boolean isRooted() {
        return OsSystem.INSTANCE.isRooted();
    }
}
