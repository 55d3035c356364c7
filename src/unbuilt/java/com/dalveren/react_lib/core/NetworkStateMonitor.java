package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.reactnativecommunity.netinfo.types.CellularGeneration;
import com.reactnativecommunity.netinfo.types.ConnectionType;

/**
 * Requires API 24, the level that provides registerDefaultNetworkCallback.
 */
@TargetApi(Build.VERSION_CODES.N)
public class NetworkStateMonitor extends ReactBaseModule2 {

    public Network currentNetwork = null;

    public NetworkCapabilities currentCapabilities = null;

    public final ConnectivityCallback networkCallback;

    /**
     * Follows the default network, caching the network and its capabilities, and re-dispatches the
     * connection state on every callback.
     */
    public class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
        @Override
        public void onAvailable(@NonNull Network network) {
            currentNetwork = network;
            // Capabilities are fetched here and may still be null, which updateConnectionType
            // reports as NONE.
            currentCapabilities = getConnectivityManager().getNetworkCapabilities(network);
            updateConnectionType();
        }

        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
            currentNetwork = network;
            currentCapabilities = networkCapabilities;
            updateConnectionType();
        }

        @Override
        public void onLinkPropertiesChanged(@NonNull Network network, @NonNull LinkProperties linkProps) {
            // The network is adopted only if one is already tracked, so a link change after onLost
            // does not bring it back. The state is dispatched either way.
            if (currentNetwork != null) {
                currentNetwork = network;
                currentCapabilities = getConnectivityManager().getNetworkCapabilities(network);
            }
            updateConnectionType();
        }

        @Override
        public void onLosing(@NonNull Network network, int maxMsToLive) {
            // A losing network stays current until onLost arrives.
            currentNetwork = network;
            currentCapabilities = getConnectivityManager().getNetworkCapabilities(network);
            updateConnectionType();
        }

        @Override
        public void onLost(@NonNull Network network) {
            currentNetwork = null;
            currentCapabilities = null;
            updateConnectionType();
        }

        @Override
        public void onUnavailable() {
            currentNetwork = null;
            currentCapabilities = null;
            updateConnectionType();
        }
    }

    @SuppressLint("MissingPermission")
    public void updateConnectionType() {
        // UNKNOWN remains when capabilities exist but match none of the listed transports; NONE is
        // only for null capabilities.
        ConnectionType connectionType = ConnectionType.UNKNOWN;
        CellularGeneration cellularGeneration = null;
        boolean isInternetReachable = false;

        if (currentCapabilities != null) {
            // If it has multiple transport types it will give priority based on this order
            if (currentCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                connectionType = ConnectionType.BLUETOOTH;
            } else if (currentCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                connectionType = ConnectionType.CELLULAR;
            } else if (currentCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                connectionType = ConnectionType.ETHERNET;
            } else if (currentCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                connectionType = ConnectionType.WIFI;
            } else if (currentCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                connectionType = ConnectionType.VPN;
            }

            NetworkInfo networkInfo = null;
            if (currentNetwork != null) {
                networkInfo = getConnectivityManager().getNetworkInfo(currentNetwork);
            }

            boolean isSuspended;
            // API 28+ reads suspension from the capability. Older versions use NetworkInfo and
            // count as not suspended when that info is unavailable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                isSuspended = !currentCapabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED);
            } else {
                // default value if there is no active network or if we are unable to get network info
                isSuspended = (currentNetwork != null) && (networkInfo != null) && !networkInfo.
                        getDetailedState().equals(NetworkInfo.DetailedState.CONNECTED);
            }

            // Reachable needs both INTERNET and VALIDATED and no suspension.
            isInternetReachable =
                    currentCapabilities.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            && currentCapabilities.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                            && !isSuspended;

            // Generation is set only for reachable cellular; otherwise it stays null.
            if (currentNetwork != null
                    && connectionType == ConnectionType.CELLULAR
                    && isInternetReachable) {
                cellularGeneration = CellularGeneration.fromNetworkInfo(networkInfo);
            }
        } else {
            connectionType = ConnectionType.NONE;
        }

        // Sent on every callback, even when nothing changed.
        dispatchConnectionChange(
                connectionType,
                cellularGeneration,
                isInternetReachable
        );
    }

    public NetworkStateMonitor(ReactApplicationContext context) {
        super(context);
        // One instance, so stopListening unregisters exactly what startListening registered.
        networkCallback = new ConnectivityCallback();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void startListening() {
        try {
            // Without network-state permission this throws; it is swallowed and no updates arrive.
            getConnectivityManager().registerDefaultNetworkCallback(networkCallback);
        } catch (SecurityException ignored) {
            // Without permission to access network state the callback cannot be registered,
            // so there is nothing we can do
        }
    }

    @Override
    public void stopListening() {
        try {
            // Unregistering a callback that was never registered throws IllegalArgumentException,
            // so this may run without a successful start.
            getConnectivityManager().unregisterNetworkCallback(networkCallback);
        } catch (SecurityException | IllegalArgumentException ignored) {
            // ignored
        }
    }
}
