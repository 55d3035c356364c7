/*
 * Static helpers that read the device's network state and either write it into a NetStatusInfo
 * through its setters or return it as text. Wi-Fi RSSI and SSID, cell signal strength and the
 * mobile network type are written into the passed object. Local IP addresses and the DNS servers
 * from DnsResolver are returned as strings joined with " / ". The helpers share no state;
 * fillNetworkType calls hasSimCard before it reads the network type, and permission checks decide
 * whether the cell and network-type reads happen at all.
 */
package com.dalveren.react_lib.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

/**
 * 幂等填充 [DeviceNetInfo]
 */
public class NetInfoCollector {

    /**
     * Writes the RSSI and SSID of the current Wi-Fi connection, looking the service up through the
     * application context; if no WifiManager is returned, netInfo is left untouched.
     */
    public static void fillWifiInfo(Context context, NetStatusInfo netInfo) {
        WifiManager wifiManager =
                (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo =
                    wifiManager.getConnectionInfo();  //拿到wifi的连接信息
            netInfo.setWifiRssi(wifiInfo.getRssi());
            String ssid = wifiInfo.getSSID();

            // Strips every double quote, so a quoted name such as "HomeNet" is stored as HomeNet;
            // an empty or null SSID is stored as it came.
            if (!TextUtils.isEmpty(ssid)) {
                ssid = ssid.replace("\"", "");
            }
            netInfo.setWifiName(ssid);
        }
    }

    public static String getLocalIpAddresses() {
        StringBuilder sb = new StringBuilder();

        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            if (en != null) {
                while (en.hasMoreElements()) {
                    NetworkInterface intf = en.nextElement();
                    Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                            // The separator is written before every address except the first, so
                            // the result never ends with " / ".
                            if (sb.length() > 0) {
                                sb.append(" / ");
                            }
                            String ipAddr = inetAddress.getHostAddress();
                            sb.append(ipAddr);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignored
        }

        // If enumeration throws partway, the addresses gathered before the failure are still
        // returned.
        return sb.toString();
    }

    public static String getInterfaceNames(Context context) {
        String[] dnsServers = DnsResolver.getDnsServers(context);

        if (dnsServers.length == 0) {
            return "*";
        }

        StringBuilder dnsUrl = new StringBuilder();
        for (int i = 0; i < dnsServers.length; i++) {
            dnsUrl.append(dnsServers[i]);
            // The separator follows each entry except the last one.
            if (i < dnsServers.length - 1) {
                dnsUrl.append(" / ");
            }
        }

        return dnsUrl.toString();
    }

    /**
     * Counts a SIM as present unless its state is ABSENT or UNKNOWN, so every other state,
     * including locked or not-ready ones, counts as present. If the lookup throws, the answer
     * falls back to true.
     */
    public static boolean hasSimCard(Context context) {
        boolean result;
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int simState = telephonyManager.getSimState();
            result = !(simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN);
        } catch (Exception ex) {
            result = true;
        }
        return result;
    }

    /**
     * Writes ASU, dBm and level of the registered cell. All three start at 0 and are written at
     * the end even when reading throws, so a failure stores zeros; a missing TelephonyManager or
     * missing fine location permission instead returns before any write, leaving netInfo's earlier
     * values in place.
     */
    public static void fillCellSignal(Context context, NetStatusInfo netInfo) {
        int mobileAsu = 0;
        int mobileDbm = 0;
        int mobileLevel = 0;

        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return;
            }

            // getAllCellInfo requires fine location permission, so without it the method exits
            // before reading any cell.
            if (ContextCompat
                    .checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
            if (cellInfoList != null) {
                for (CellInfo cellInfo : cellInfoList) {
                    // Only registered cells count; when several are registered, the last one in
                    // the list overwrites the earlier values. Cell types other than GSM, CDMA, LTE
                    // and WCDMA are skipped.
                    if (cellInfo.isRegistered()) {
                        if (cellInfo instanceof CellInfoGsm) {
                            CellSignalStrengthGsm gsm =
                                    ((CellInfoGsm) cellInfo).getCellSignalStrength();
                            mobileDbm = gsm.getDbm();
                            mobileLevel = gsm.getLevel();
                            mobileAsu = gsm.getAsuLevel();
                        } else if (cellInfo instanceof CellInfoCdma) {
                            CellSignalStrengthCdma cdma =
                                    ((CellInfoCdma) cellInfo).getCellSignalStrength();
                            mobileDbm = cdma.getDbm();
                            mobileLevel = cdma.getLevel();
                            mobileAsu = cdma.getAsuLevel();
                        } else if (cellInfo instanceof CellInfoLte) {
                            CellSignalStrengthLte lte =
                                    ((CellInfoLte) cellInfo).getCellSignalStrength();
                            mobileDbm = lte.getDbm();
                            mobileLevel = lte.getLevel();
                            mobileAsu = lte.getAsuLevel();
                        } else if (cellInfo instanceof CellInfoWcdma) {
                            CellSignalStrengthWcdma wcdma =
                                    ((CellInfoWcdma) cellInfo).getCellSignalStrength();
                            mobileDbm = wcdma.getDbm();
                            mobileLevel = wcdma.getLevel();
                            mobileAsu = wcdma.getAsuLevel();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // ignored
        }

        netInfo.setMobileAsu(mobileAsu);
        netInfo.setMobileDbm(mobileDbm);
        netInfo.setMobileLevel(mobileLevel);
    }

    /**
     * Maps the telephony network type code to "2G", "3G" or "4G" and stores both the label and the
     * raw code. With no TelephonyManager, no SIM or no READ_PHONE_STATE permission, the result is
     * "Other" with code 0. A code not listed in the switch keeps "Other" but still stores its raw
     * value.
     */
    @SuppressLint("MissingPermission")
    public static void fillNetworkType(Context context, NetStatusInfo netInfo) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int networkTypeValue = 0;
        String networkType = "Other";
        if (telephonyManager != null && hasSimCard(context)) {
            if (HashUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                networkTypeValue = telephonyManager.getNetworkType();
                switch (networkTypeValue) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        networkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        networkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        networkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        networkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        networkType = "2G";
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        networkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        networkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        networkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        networkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        networkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        networkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        networkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        networkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        networkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        networkType = "3G";
                        break;

                    // IWLAN is grouped with LTE as "4G".
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = "4G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        networkType = "4G";
                        break;
                }
            }
        }

        netInfo.setMobileNetType(networkType);
        netInfo.setMobileNetTypeValue(networkTypeValue);
    }
}
