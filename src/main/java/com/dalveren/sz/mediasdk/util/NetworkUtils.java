package com.dalveren.sz.mediasdk.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.dalveren.react_lib.core.AppProxy;

/** Network state of the device, read through the app's context. */
public final class NetworkUtils {
    public static boolean isNetworkAvailable() {
        return com.dalveren.react_lib.core.NetworkUtils.isNetworkConnected(AppProxy.getInstance().getApplication());
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = com.dalveren.react_lib.core.NetworkUtils.getActiveNetworkInfo(AppProxy.getInstance().getApplication());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
