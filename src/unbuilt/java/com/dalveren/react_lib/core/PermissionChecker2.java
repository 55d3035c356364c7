/*
 * Reports every feature as unsupported: isSupported returns false for any feature and context.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

public final class PermissionChecker2 {
    public static boolean isSupported(PermissionRequest.Feature feature, Context context) {
        return false;
    }
}
