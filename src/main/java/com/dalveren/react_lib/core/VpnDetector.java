package com.dalveren.react_lib.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** Whether the active network goes through a VPN. */
public class VpnDetector {
    public static boolean isVpnActive() {
        try {
            ConnectivityManager cm = (ConnectivityManager) AppProxy.getInstance().getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Exception e) {
            return false;
        }
    }
}
