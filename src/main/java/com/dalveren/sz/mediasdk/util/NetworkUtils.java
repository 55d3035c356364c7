package com.dalveren.sz.mediasdk.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NetworkUtils7;

/** Network state of the device, read through the app's context. */
public final class NetworkUtils {
    public static boolean isNetworkAvailable() {
        return com.dalveren.react_lib.core.NetworkUtils.isNetworkConnected(AppProxy.getInstance().getApplication());
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = com.dalveren.react_lib.core.NetworkUtils.getActiveNetworkInfo(AppProxy.getInstance().getApplication());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public enum NetworkType { NETWORK_WIFI, NETWORK_5G, NETWORK_4G, NETWORK_3G, NETWORK_2G, NETWORK_UNKNOWN, NETWORK_NO }

    /** NO without a connection, WIFI on Wi-Fi, else the cellular generation NetworkUtils7 reads. */
    public static NetworkType getNetworkType() {
        if (!isNetworkAvailable()) return NetworkType.NETWORK_NO;
        if (isWifiConnected()) return NetworkType.NETWORK_WIFI;
        String type = "NETWORK_" + NetworkUtils7.getNetworkType(AppProxy.getInstance().getApplication());
        for (NetworkType t : NetworkType.values()) {
            if (t.name().equals(type)) return t;
        }
        return NetworkType.NETWORK_UNKNOWN;
    }
}
