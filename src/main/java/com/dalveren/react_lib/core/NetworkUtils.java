/*
 * Reports connectivity from the legacy active NetworkInfo, giving false or null instead of
 * throwing when no context is supplied.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

@SuppressLint("DefaultLocale")
public final class NetworkUtils {

    /**
     * Check if network is connected
     */
    public static boolean isNetworkConnected(Context context) {
        // Requires an active network that is fully connected; one still connecting yields false.
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Get active network info
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // A null context returns null without querying the system service.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo();
        }
        return null;
    }
}
