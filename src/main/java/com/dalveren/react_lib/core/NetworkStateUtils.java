package com.dalveren.react_lib.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks of the network layer, read from the platform ConnectivityManager.
 */
public class NetworkStateUtils {

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * Environment name derived from a host: its first label, e.g. "https://api-test.example.com"
     * gives "api-test". Empty for an empty host.
     */
    public static String getDefaultEnvName(String host) {
        if (host == null) {
            return "";
        }
        String name = host;
        int scheme = name.indexOf("://");
        if (scheme >= 0) {
            name = name.substring(scheme + 3);
        }
        int end = name.length();
        for (char c : new char[]{'.', ':', '/'}) {
            int at = name.indexOf(c);
            if (at >= 0 && at < end) {
                end = at;
            }
        }
        return name.substring(0, end);
    }
}
