/*
 * Tracks the device's network type from ConnectivityManager callbacks and passes each change to
 * registered listeners. Each callback that reports a type goes through dispatchNetworkType, which
 * stores the value in networkType and then notifies the listeners. getNetType classifies the
 * active network through the older NetworkInfo API, and it fetches the ConnectivityManager from
 * the app context on first use. A listener receives NET_NONE as onNetworkLost and every other
 * value as onNetworkTypeChanged.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;

public class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

    public static final String TAG = "NetworkCallbackImpl";

    /**
     * These are the type codes handed to listeners. getNetType also returns nType * 1000 + subtype
     * for connected networks that are not Wi-Fi, Ethernet, VPN or mobile, so listeners can see
     * values outside this list.
     */
    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1; // Wifi
    public static final int NET_2G = 2;
    public static final int NET_3G = 3;
    public static final int NET_4G = 4;
    public static final int NET_5G = 5;
    public static final int NET_UNKNOWN = -1;//未知網絡
    public static final int NET_UNKNOWN_MOBILE = 10;//未知移动网络
    public static final int NET_ETHERNET = 11; // 以太网
    public static final int NET_VPN = 12;

    /**
     * Fetched lazily in getNetType and reused after that.
     */
    public ConnectivityManager connectivityManager = null;
    /**
     * Holds the last value passed to dispatchNetworkType; it is NET_UNKNOWN until a callback
     * fires.
     */
    public int networkType = NET_UNKNOWN;
    /**
     * Created on the first addListener call and null before then, which dispatchNetworkType
     * tolerates.
     */
    public ArrayList<NetworkListener> listeners;

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        AdapterCore.getLogHandler().d(TAG, "onAvailable: 网络已连接");
        // Below M the type is read here through getNetType; from M on, this callback only logs and
        // the type comes from onCapabilitiesChanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dispatchNetworkType(getNetType());
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        //是否有连接能力
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                AdapterCore.getLogHandler().d(TAG, "onCapabilitiesChanged: 网络类型为wifi");
                dispatchNetworkType(NetworkCallbackImpl.NET_WIFI);
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                AdapterCore.getLogHandler().d(TAG, "onCapabilitiesChanged: 蜂窝网络");
                dispatchNetworkType(getNetType());
            } else {//还有其他很多的网络类型。
                AdapterCore.getLogHandler().d(TAG, "onCapabilitiesChanged: 其他网络");
                dispatchNetworkType(getNetType());
            }
        } else {//网络不可用
            dispatchNetworkType(NET_NONE);
            AdapterCore.getLogHandler().d(TAG, "onCapabilitiesChanged: 网络不可用");
        }
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        AdapterCore.getLogHandler().e(TAG, "onLost: 网络已断开");
        // Sends NET_UNKNOWN rather than NET_NONE, so listeners receive onNetworkTypeChanged(-1),
        // not onNetworkLost.
        dispatchNetworkType(NET_UNKNOWN);
    }

    public void addListener(NetworkListener networkListener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // A listener already in the list (by equals) is not added again, which prevents double
        // callbacks; a null entry is also kept only once.
        if (!listeners.contains(networkListener)) {
            listeners.add(networkListener);
        }
    }

    public void dispatchNetworkType(int type) {
        // The type is stored before notifying, so getNetworkType already returns the new value
        // inside a listener callback.
        networkType = type;
        AdapterCore.getLogHandler().d(TAG, "setNetworkType:" + networkType);
        if (listeners != null) {
            for (NetworkListener listener : listeners) {
                if (listener == null) {
                    AdapterCore.getLogHandler().w(TAG, "NetworkListener is null and should not callback for it.");
                    continue;
                }

                if (networkType == NET_NONE) {
                    listener.onNetworkLost();
                } else {
                    listener.onNetworkTypeChanged(networkType);
                }
            }
        }
    }

    /**
     * Returns NET_NONE when there is no manager, no active network, or the network is not
     * connected. Wi-Fi, Ethernet and VPN map directly. Mobile networks are classified by subtype,
     * then by subtype name. Any other type becomes nType * 1000 + subtype, e.g. type 6 with
     * subtype 2 gives 6002.
     */
    public int getNetType() {
        AdapterCore.getLogHandler().d(TAG, "updateNetType");
        if (null == connectivityManager) {
            Context context = AppProxy.getInstance().getContext();
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        if (null == connectivityManager) {
            AdapterCore.getLogHandler().d(TAG, "getNetType null == cm");
            return NET_NONE;
        }
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (null == activeNetInfo) {
            return NET_NONE;
        }
        if (!activeNetInfo.isConnected()) {
            return NET_NONE;
        }
        // Only reached for mobile and other types, and every path below assigns it before the
        // return.
        int netWorkType = NET_UNKNOWN;
        int nType = activeNetInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            return NET_WIFI;
        }

        if (nType == ConnectivityManager.TYPE_ETHERNET) {
            return NET_ETHERNET;
        }

        if (nType == ConnectivityManager.TYPE_VPN) {
            return NET_VPN;
        }

        if (nType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = activeNetInfo.getSubtype();
            switch (nSubType) {
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NET_5G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case 19: // LTE_CA
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return NET_4G;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NET_2G;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    return NET_3G;
                default:
                    break;
            }
            // The switch doesn't cover this subtype, so the subtype name decides. The three listed
            // names count as 3G, and any other or empty name counts as NET_UNKNOWN_MOBILE.
            String _strSubTypeName = activeNetInfo.getSubtypeName();
            AdapterCore.getLogHandler().d(TAG, "_strSubTypeName is " + _strSubTypeName);
            if (!TextUtils.isEmpty(_strSubTypeName)) {
                if (_strSubTypeName.equalsIgnoreCase("TD-SCDMA")
                        || _strSubTypeName.equalsIgnoreCase("WCDMA")
                        || _strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                    netWorkType = NET_3G;
                } else {
                    AdapterCore.getLogHandler().w(TAG, "Unknown net type name: %s.", _strSubTypeName);
                    netWorkType = NET_UNKNOWN_MOBILE;
                }
            } else {
                AdapterCore.getLogHandler().w(TAG, "Unknown mobile net type, and sub-type name is empty.");
                netWorkType = NET_UNKNOWN_MOBILE;
            }
        } else {
            int nSubType = activeNetInfo.getSubtype();
            netWorkType = nType * 1000 + nSubType;
            AdapterCore.getLogHandler().i(TAG, "Other Connected neet type is %s, sub-type is %s", nType, nSubType);
        }
        return netWorkType;
    }

    /**
     * Returns the value cached by the last dispatch without querying the system.
     */
    public int getNetworkType() {
        return networkType;
    }

    /**
     * Called from dispatchNetworkType: onNetworkLost for NET_NONE, and onNetworkTypeChanged for
     * every other code, including NET_UNKNOWN.
     */
    public interface NetworkListener {

        void onNetworkTypeChanged(int type);

        void onNetworkLost();
    }

}
