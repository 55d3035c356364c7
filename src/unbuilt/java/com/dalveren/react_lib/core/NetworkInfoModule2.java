/*
 * Tracks connectivity for a React Native context by listening for CONNECTIVITY_CHANGE broadcasts
 * and passing each new state to updateConnectivity. register installs the inner receiver, marks it
 * registered and reports the current state at once, and each matching broadcast recomputes the
 * state the same way. unregister removes the receiver only while it is marked registered, so a
 * second call does nothing.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;

import com.facebook.react.bridge.ReactApplicationContext;
import com.reactnativecommunity.netinfo.types.CellularGeneration;
import com.reactnativecommunity.netinfo.types.ConnectionType;
import com.dalveren.apm.base.activity.LaunchTracker;

public class NetworkInfoModule2 extends BaseConnectivityReceiver {
    /**
     * One receiver per module; its registered flag is what unregister checks before removing it.
     */
    public final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    public NetworkInfoModule2(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getReactContext().registerReceiver(this.connectivityReceiver, intentFilter);
        this.connectivityReceiver.setRegistered(true);
        // Reports the current state right away, so the value is known without waiting for the
        // first broadcast.
        updateNetworkState();
    }

    /**
     * Starts from UNKNOWN, not connected and no generation. A missing or disconnected active
     * network gives NONE with connected false.
     */
    @SuppressLint({"MissingPermission"}) public final void updateNetworkState() {
        CellularGeneration cellularGeneration = null;
        ConnectionType connectionType = ConnectionType.UNKNOWN;
        boolean isNetworkConnected = false;
        try {
            NetworkInfo currentConnectivity = getConnectivityManager().getActiveNetworkInfo();
            if (currentConnectivity == null || !currentConnectivity.isConnected()) {
                connectionType = ConnectionType.NONE;
            } else {
                isNetworkConnected = currentConnectivity.isConnected();
                // Raw type codes are mapped as the cases show. Only the two cellular cases fill in
                // a generation, and an unlisted code leaves the type UNKNOWN while still reporting
                // connected.
                switch (currentConnectivity.getType()) {

                    case 0:
                    case 4:
                        connectionType = ConnectionType.CELLULAR;
                        cellularGeneration = CellularGeneration.fromNetworkInfo(currentConnectivity);
                        break;
                    case 1:
                        connectionType = ConnectionType.WIFI;
                        break;
                    case 6:
                        connectionType = ConnectionType.WIMAX;
                        break;
                    case 7:
                        connectionType = ConnectionType.BLUETOOTH;
                        break;
                    case 9:
                        connectionType = ConnectionType.ETHERNET;
                        break;
                    case 17:
                        connectionType = ConnectionType.VPN;
                        break;

                    default:
                        break;

                }
            }
        } catch (SecurityException e) {
            // Values set before the exception, such as the connected flag, are kept; only the type
            // is reset to UNKNOWN.
            connectionType = ConnectionType.UNKNOWN;
        }
        updateConnectivity(connectionType, cellularGeneration, isNetworkConnected);
    }

    public class ConnectivityReceiver extends BroadcastReceiver {
        public boolean registered;

        public ConnectivityReceiver() {
            this.registered = false;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LaunchTracker.recordLaunchSource(this, "onReceive");
            String action = intent.getAction();
            // Broadcasts with any other or missing action are ignored.
            if (action != null && action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                com.dalveren.react_lib.core.NetworkInfoModule2.this.updateNetworkState();
            }
        }

        public boolean isRegistered() {
            return this.registered;
        }

        public void setRegistered(boolean z) {
            this.registered = z;
        }
    }

    @Override
    public void unregister() {
        // Guarded by the flag so that a receiver never registered, or already removed, is not
        // passed to unregisterReceiver.
        if (this.connectivityReceiver.isRegistered()) {
            getReactContext().unregisterReceiver(this.connectivityReceiver);
            this.connectivityReceiver.setRegistered(false);
        }
    }
}
