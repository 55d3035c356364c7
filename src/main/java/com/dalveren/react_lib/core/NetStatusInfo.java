/*
 * Holds one snapshot of network state for diagnosis: availability, Wi-Fi name and RSSI, mobile
 * network type, signal dBm, level and ASU, client, public and DNS addresses, and a list of local
 * hosts. Gson maps each field through its SerializedName key, so the JSON uses snake_case keys
 * while the Java fields keep their m prefixes. Callers fill it through setters. describe() renders
 * it as readable multi-line text for the DiagnosisTarget contract, and toString() gives a one-line
 * form.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetStatusInfo implements DiagnosisTarget {
    @SerializedName("net_available")
    private boolean mNetAvailable;
    @SerializedName("is_wifi")
    private boolean mIsWifi;
    @SerializedName("wifi_name")
    private String mWifiName;
    @SerializedName("wifi_rssi")
    private int mWifiRssi;
    /**
     * The numeric mobile network type sits beside the text form below and is reached through
     * get/setMobileNetTypeValue. The two are set independently, and nothing here keeps them
     * consistent.
     */
    @SerializedName("mobile_net_type_value")
    private int mNetworkTypeValue;
    @SerializedName("mobile_net_type")
    private String mNetworkType;
    @SerializedName("mobile_dbm")
    private int mMobileDbm;
    @SerializedName("mobile_level")
    private int mMobileLevel;
    @SerializedName("mobile_asu")
    private int mMobileAsu;
    @SerializedName("client_ip")
    private String mClientIP;
    @SerializedName("public_ip")
    private String mPublicIP;
    @SerializedName("dns_server")
    private String mDnsServer;
    /**
     * Kept as the caller's list reference: setLocalHosts assigns it and getLocalHosts returns it,
     * so later changes to that list show up here.
     */
    @SerializedName("local_host")
    private List<String> mLocalHosts;

    @Override
    public String toString() {
        return "NetStatusBo{" +
                "mNetAvailable=" + mNetAvailable +
                ", mIsWifi=" + mIsWifi +
                ", mWifiName='" + mWifiName + '\'' +
                ", mWifiRssi=" + mWifiRssi +
                ", mNetworkTypeValue=" + mNetworkTypeValue +
                ", mNetworkType='" + mNetworkType + '\'' +
                ", mMobileDbm=" + mMobileDbm +
                ", mMobileLevel=" + mMobileLevel +
                ", mMobileAsu=" + mMobileAsu +
                ", mClientIP='" + mClientIP + '\'' +
                ", mPublicIP='" + mPublicIP + '\'' +
                ", mDnsServer='" + mDnsServer + '\'' +
                ", mLocalHosts=" + mLocalHosts +
                '}';
    }

    /**
     * Writes the same field that getMobileNetTypeValue reads and that serializes as
     * mobile_net_type_value.
     */
    public void setMobileNetTypeValue(int value) {
        mNetworkTypeValue = value;
    }

    public int getMobileDbm() {
        return mMobileDbm;
    }

    public int getMobileLevel() {
        return mMobileLevel;
    }

    public String getMobileNetType() {
        return mNetworkType;
    }

    public String getWifiName() {
        return mWifiName;
    }

    public int getWifiRssi() {
        return mWifiRssi;
    }

    public boolean isNetAvailable() {
        return mNetAvailable;
    }

    public boolean isWifi() {
        return mIsWifi;
    }

    @Override
    public String describe() {
        // Builds one line per field, joined by newline characters, with unit text after the signal
        // numbers. A field that was never set prints as false, 0 or null. For example, mobile dBm
        // -95 and ASU 18 render as "Mobile Signal Intensity -95dbm / 18asu".
        return "Network Available: " + mNetAvailable + "\nIs WIFI: " + mIsWifi
                + "\nWIFI name: " + mWifiName + "\nWifi signal" + mWifiRssi + "db"
                + "\nNetwork type " + mNetworkType
                + "\nNetwork type num " + mNetworkTypeValue
                + "\nMobile level " + mMobileLevel
                + "\nMobile Signal Intensity " + mMobileDbm + "dbm / " + mMobileAsu + "asu"
                + "\nClient IP " + mClientIP
                + "\nPublic IP " + mPublicIP
                + "\nDNS Server " + mDnsServer
                + "\nLocal host: " + mLocalHosts;
    }

    public String getClientIp() {
        return mClientIP;
    }

    public void setClientIp(String clientIp) {
        this.mClientIP = clientIp;
    }

    public void setDnsServer(String dnsServer) {
        this.mDnsServer = dnsServer;
    }

    public String getDnsServer() {
        return mDnsServer;
    }

    public List<String> getLocalHosts() {
        return mLocalHosts;
    }

    public void setLocalHosts(List<String> localHosts) {
        this.mLocalHosts = localHosts;
    }

    public int getMobileNetTypeValue() {
        return mNetworkTypeValue;
    }

    public String getPublicIp() {
        return mPublicIP;
    }

    public void setPublicIp(String ip) {
        this.mPublicIP = ip;
    }

    /**
     * Changes only the flag; the Wi-Fi name and RSSI keep their earlier values.
     */
    public void setWifi(boolean wifi) {
        mIsWifi = wifi;
    }

    public void setMobileAsu(int mobileAsu) {
        this.mMobileAsu = mobileAsu;
    }

    public void setWifiName(String wifiName) {
        this.mWifiName = wifiName;
    }

    public int getMobileAsu() {
        return mMobileAsu;
    }

    public void setMobileDbm(int dbm) {
        mMobileDbm = dbm;
    }

    public void setMobileLevel(int level) {
        mMobileLevel = level;
    }

    public void setWifiRssi(int wifiRssi) {
        mWifiRssi = wifiRssi;
    }

    public void setNetAvailable(boolean netAvailable) {
        mNetAvailable = netAvailable;
    }

    public void setMobileNetType(String netType) {
        mNetworkType = netType;
    }
}
