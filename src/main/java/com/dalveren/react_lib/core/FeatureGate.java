package com.dalveren.react_lib.core;

/**
 * The state of the app's feature switch (FeatureFlags), as the start-up log reports it.
 */
public class FeatureGate {

    private static final FeatureGate INSTANCE = new FeatureGate();

    public static FeatureGate getInstance() {
        return INSTANCE;
    }

    /**
     * A native result bundle as the JS side receives it (a React Native map; DatePickerHelper
     * resolves its promise with it).
     */
    public Object parseBundle(android.os.Bundle bundle) {
        return com.facebook.react.bridge.Arguments.fromBundle(bundle);
    }

    public static boolean getStatus() {
        return FeatureFlags.enabled;
    }
}
