/*
 * Stand-in for the React Native community NetInfo module (react-native-netinfo, relocated for the
 * 0.73 framework; shipped as an npm package, not served by a Maven registry). It answers JS's
 * "RNCNetInfo".getCurrentState from the platform ConnectivityManager.
 */
package com.reactnativecommunity.netinfo.rename;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

public class NetInfoModule extends ReactContextBaseJavaModule {

    public static final String NAME = "RNCNetInfo";

    public NetInfoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void getCurrentState(@Nullable String requestedInterface, Promise promise) {
        ConnectivityManager cm = (ConnectivityManager) getReactApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        String type = "none";
        if (caps != null) {
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                type = "wifi";
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                type = "cellular";
            } else if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                type = "ethernet";
            } else {
                type = "other";
            }
        }
        WritableMap state = Arguments.createMap();
        state.putString("type", type);
        state.putBoolean("isConnected", caps != null);
        state.putBoolean("isInternetReachable", caps != null
                && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
        promise.resolve(state);
    }
}
