package com.dalveren.react_lib.core;

/**
 * The state of the app's feature switch (FeatureFlags), as the start-up log reports it.
 */
public class FeatureGate {

    public static boolean getStatus() {
        return FeatureFlags.enabled;
    }
}
