/*
 * Three static hooks that ignore their interceptor and other arguments and return fixed answers:
 * an empty result string, no redirect and no navigation.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.biz.base.multirn.rename.navigate.DBNavigateModule.NavigationInterceptor;

public final class DBNavigateHelper {
    public static String getNavigateResult(final NavigationInterceptor navigationInterceptor, String ret) {

        return "";
    }

    public static boolean shouldRedirect(final NavigationInterceptor navigationInterceptor, String url, String schema, String page) {

        return false;
    }

    public static boolean shouldNavigate(final NavigationInterceptor navigationInterceptor, final int transId, final String url, final String schema, final int tab, final String params) {

        return false;
    }
}
