/*
 * Reports the SIM operator code and a coarse network label, and logs each through the log handler
 * from AdapterCore. For a null context both return a fixed default: empty for the operator and
 * "Unknown" for the type.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.telephony.TelephonyManager;

public class NetworkUtils7 {

    public static final String TAG = "NetworkUtils";

    public static String getIspType(final Context context) {
        if (context == null) {
            return "";
        }
        // The result stays empty when no telephony service is available. Otherwise getSimOperator
        // supplies the MCC+MNC digits of the SIM.
        String result = "";
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            result = telephonyManager.getSimOperator();
        }
        AdapterCore.getLogHandler().i(TAG, "getIspType, ispType: " + result);

        return result;
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkType(final Context context) {
        if (context == null) {
            return "Unknown";
        }
        String netType = "Unknown";
        // Later checks overwrite earlier ones. Wifi beats "Unavailable", and with READ_PHONE_STATE
        // granted a recognised mobile type beats wifi, so wifi plus LTE yields "4G".
        if (!NetworkUtils3.isNetworkAvailable(context)) {
            netType = "Unavailable";
        }
        if (NetworkUtils3.isWifiConnected(context)) {
            netType = "WiFi";
        }
        TelephonyManager managerTel = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Without the permission the radio type is never read, and the result can only be
        // "Unknown", "Unavailable" or "WiFi".
        if (managerTel != null && HashUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            switch (managerTel.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    netType = "2G";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS: //W
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA: //3.5G
                case TelephonyManager.NETWORK_TYPE_HSUPA: //3.5G
                case TelephonyManager.NETWORK_TYPE_HSPA: //3.5G
                case TelephonyManager.NETWORK_TYPE_EVDO_B: //3G
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP: //3G
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    netType = "3G";
                    break;
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                case TelephonyManager.NETWORK_TYPE_LTE: //4G
                    netType = "4G";
                    break;
                case TelephonyManager.NETWORK_TYPE_NR:
                    netType = "5G";
                    break;
                // Unlisted types keep the label chosen above, such as "WiFi" or "Unavailable".
                default:
                    break;
            }

            // This log runs only inside the permission branch.
            AdapterCore.getLogHandler().i(TAG, "getNetType, netType: " + netType);

        }
        return netType;
    }
}
