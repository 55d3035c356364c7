/*
 * Implements NewArchitectureConfig with stubs: every switch setter, load and addJSIModules only
 * log under TAG and change nothing, the is-getters return false, and the two Object getters return
 * null. The dynamic library name is the only stored state, defaulting to SDBReactNativeSpec and
 * replaced through setDynamicLibraryName.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

public class DefaultNewArchitectureImpl implements NewArchitectureConfig {
    public static final String TAG = "DefaultNewArchitectureImpl063";

    /**
     * Returned by getDynamicLibraryName; changed only by a non-empty name.
     */
    public String specModuleName = "SDBReactNativeSpec";

    @Override
    public void setTurboModulesEnabled(boolean enabled) {
        Logger12.log(TAG, "setTurboModulesEnabled: 063 do not support new architecture");
    }

    @Override
    public void setBridgelessEnabled(boolean flag) {
        Logger12.log(TAG, "setBridgelessEnabled: 063 do not support new architecture");
    }

    /**
     * Ignores all four arguments and loads nothing.
     */
    @Override
    public void load(boolean forceDebugAllowed, boolean forceApplyApk, boolean needRecover, String address) {
        Logger12.log(TAG, "load: 063 do not support new architecture");
    }

    @Override
    public void setDynamicLibraryName(String dynamicLibraryName) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so either leaves the
        // current name in place, while a string of spaces still replaces it.
        if (!TextUtils.isEmpty(dynamicLibraryName)) {
            specModuleName = dynamicLibraryName;
        }
    }

    @Override
    public boolean isTurboModulesEnabled() {
        Logger12.log(TAG, "isTurboModulesEnabled: 063 do not support new architecture");
        // Always false, even after setTurboModulesEnabled(true), since the setter stores nothing.
        return false;
    }

    @Override
    public boolean isBridgelessEnabled() {
        Logger12.log(TAG, "isBridgelessEnabled: 063 do not support new architecture");
        return false;
    }

    @Override
    public String getDynamicLibraryName() {
        return specModuleName;
    }

    @Override
    public void setFabricEnabled(boolean flag) {
        Logger12.log(TAG, "setFabricEnabled: 063 do not support new architecture");
    }

    @Override
    public void setEnableEagerRootViewAttachment(boolean flag) {
        Logger12.log(TAG, "setEnableEagerRootViewAttachment: 063 do not support new architecture");
    }

    @Override
    public boolean isFabricEnabled() {
        Logger12.log(TAG, "isFabricEnabled: 063 do not support new architecture");
        // Fixed false like the other is-getters, whatever setFabricEnabled received.
        return false;
    }

    @Override
    public void setRnPageFabricSwitchDefaultValue(boolean switchValue) {
        Logger12.log(TAG, "setRnPageFabricSwitchDefaultValue: 063 do not support new architecture");
    }

    @Override
    public boolean isRnPageFabricSwitchDefaultValue() {
        Logger12.log(TAG, "isRnPageFabricSwitchDefaultValue: 063 do not support new architecture");
        return false;
    }

    @Override
    public Object getJSIModulePackage() {
        Logger12.log(TAG, "getJSIModulePackage: 063 do not support new architecture");
        // Null here and in getReactPackageTurboModuleManagerDelegateBuilder; no object is built.
        return null;
    }

    @Override
    public void addJSIModules(JsiModuleConfig cc) {
        Logger12.log(TAG, "configJSIModuleSpec: 063 do not support new architecture");
    }

    @Override
    public Object getReactPackageTurboModuleManagerDelegateBuilder() {
        Logger12.log(TAG, "getReactPackageTurboModuleManagerDelegateBuilder: 063 do not support new architecture");
        return null;
    }
}
