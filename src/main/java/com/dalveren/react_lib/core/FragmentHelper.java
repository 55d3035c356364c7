package com.dalveren.react_lib.core;

import androidx.fragment.app.Fragment;

/**
 * The default bodies of the fragment screen hooks (FragmentRef, LoginHandler): showing and hiding add nothing,
 * and a fragment has no notice scene of its own (as PortalActivityHooks.getPageName for the screens).
 */
public final class FragmentHelper {
    private FragmentHelper() {
    }

    public static void onFragmentShown(Object self, Fragment fragment) { }

    public static void onFragmentHidden(Object self, Fragment fragment) { }

    public static String getFragmentTag(Object self) {
        return "";
    }
}
