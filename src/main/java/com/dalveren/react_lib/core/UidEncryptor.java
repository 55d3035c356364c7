package com.dalveren.react_lib.core;

/**
 * The switch between the two React Native registries: enabled means the renamed framework and its
 * registries (NativeModuleRegistry, AlternativeReactPackages, the rename module copies) serve the
 * app; disabled means the origin ones (ModuleRegistry, DefaultReactPackages).
 */
public class UidEncryptor {

    /**
     * This build carries one React Native framework, the renamed one, so the switch is on.
     */
    public static boolean isEnabled() {
        return true;
    }

    private static final RequestFactory2 FACTORY = new ArgumentsBridge();

    /** The argument factory of the enabled (renamed, 0.73) framework. */
    public static RequestFactory2 getFactory() {
        return FACTORY;
    }

    public static android.app.Activity getValidActivity(android.app.Activity activity) {
        return ActivityUtil.isActivityValid(activity) ? activity : null;
    }
}
