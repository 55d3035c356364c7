/*
 * Static helpers for URL checks and connectivity queries. Both URL helpers parse with java.net.URL
 * and print the stack trace on failure. The connectivity checks read ConnectivityManager, using
 * the capabilities API from M on and NetworkInfo before M.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.MalformedURLException;
import java.net.URL;

public class NetworkUtils3 {

    /**
     * True when java.net.URL accepts the string. URL only checks for a known protocol and the
     * syntax, not whether the host exists.
     */
    public static boolean isValidUrl(String url) {
        try {
            URL url0 = new URL(url);
            return true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getHost(String url) {
        try {
            URL url0 = new URL(url);
            return url0.getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * From M on, this is true only if the active network is validated; below M, it is true if any
     * network reports CONNECTED. Any exception, or a null manager, network or capabilities, gives
     * false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = manager.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                    if (capabilities != null) {
                        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                    }
                }
            } else {
                NetworkInfo[] networkInfos = manager.getAllNetworkInfo();
                if (networkInfos != null) {
                    for (NetworkInfo networkInfo : networkInfos) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    public static boolean isWifiConnected(Context context) {
        boolean isWifi = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != cm) {
            NetworkInfo wifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A connecting Wi-Fi network counts too, so this can be true before the connection
            // completes.
            if (null != wifiNetInfo && wifiNetInfo.isConnectedOrConnecting()) {
                isWifi = true;
            }
        }
        return isWifi;
    }

    public static String normalizeUrl(String url) {
        if (url == null) return "";
        String fixed = url.trim(); // trim the spaces (non-breaking spaces are not trimmed)
        if (fixed.startsWith("https://")) return fixed;
        if (!fixed.startsWith("http://")) fixed = "http://" + fixed;
        return fixed;
    }
}
