/*
 * Helpers that pick the first segment of a route string and test whether a navigation path opens
 * the transparent host activity.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.dalveren.navigator.NavigationPath;

import id.co.zennevik.digitalbank.rn.RnTransparentActivity;

public class RouteUtils {
    public static String getFirstSegment(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String firstSegment = path;
        // The segment runs up to the first slash: "home/detail" gives "home", "home" comes back
        // whole, and "/home" gives "".
        int paramIndex = firstSegment.indexOf('/');
        if (paramIndex != -1) {
            firstSegment = firstSegment.substring(0, paramIndex);
        }
        return firstSegment;
    }

    public static boolean isHostActivityRoute(NavigationPath path) {
        // True only when the path names an activity class assignable to RnTransparentActivity.
        if (path != null && path.hasActivityClass()) {
            return RnTransparentActivity.class.isAssignableFrom(path.getActivityClass());
        }
        return false;
    }
}
