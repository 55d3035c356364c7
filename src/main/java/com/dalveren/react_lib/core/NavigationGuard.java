package com.dalveren.react_lib.core;

/**
 * Holds page navigation and sign-out requests from JS back while the app is handling an
 * unauthorized session (AppProxy.isUnauthorized).
 */
public final class NavigationGuard {
    private NavigationGuard() {
    }

    public static boolean isBlocked() {
        return AppProxy.getInstance().isUnauthorized();
    }
}
