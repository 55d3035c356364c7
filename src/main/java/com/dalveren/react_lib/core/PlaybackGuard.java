package com.dalveren.react_lib.core;

/**
 * Callers gated on isSupported never take the supported path.
 */
public final class PlaybackGuard {
    // Always reports the feature as unsupported.
    @MethodMarker
    public static boolean isSupported(FeatureToggle feature) {
        // The argument is ignored, so null and every toggle give false.
        return false;
    }
}
