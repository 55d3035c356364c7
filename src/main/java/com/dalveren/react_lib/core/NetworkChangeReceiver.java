/*
 * Turns Android connectivity broadcasts into a boolean callback. register subscribes to
 * CONNECTIVITY_ACTION. Each broadcast is recorded with LaunchTracker, checked with NetworkUtils,
 * and reported to the callback as connected or not.
 */
package com.dalveren.react_lib.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.sz.mediasdk.mediautils.utils.BroadcastReceiverUtil;

/**
 * Listen network changed
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface NetworkListener {
        public void onNetworkChanged(boolean isConnected);
    }

    public NetworkListener callback;

    @Override
    public void onReceive(Context context, Intent intent) {
        LaunchTracker.recordLaunchSource(this, "onReceive");
        // Every broadcast is reported, so the same state can reach the listener repeatedly. With
        // no callback set, the check still runs.
        if (NetworkUtils.isNetworkConnected(context)) {
            if (callback != null) {
                callback.onNetworkChanged(true);
            }
        } else {
            if (callback != null) {
                callback.onNetworkChanged(false);
            }
        }
    }

    /**
     * Register to broadcast receiver
     *
     * @param context
     */
    public void register(Context context) {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registration goes through BroadcastReceiverUtil rather than calling Context directly.
        BroadcastReceiverUtil.registerReceiver(context, this, intentFilter);
    }

    /**
     * unregister
     *
     * @param context
     */
    public void unregister(Context context) {
        // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so call this only after register.
        context.unregisterReceiver(this);
    }

    /**
     * set callback
     *
     * @param callback
     */
    public void setCallback(NetworkListener callback) {
        this.callback = callback;
    }
}
