/*
 * Builds a semicolon-separated client-info string of key=value pairs. The values come from a
 * device info object captured once in a static initializer, plus the current network type. When
 * deviceInfo is null, its fields are left blank. Device id and model are URL-encoded, while OS
 * version and client version are appended raw. The os and platform values are fixed at "0" and
 * "1".
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class MediaSdkUserAgent {

    public static final String CLIENT_INFO = "client-info";
    public static final String DEVICE_ID_KEY = "device_id=";
    public static final String DEVICE_MODEL_KEY = "device_model=";
    public static final String OS_KEY = "os=";
    public static final String OS_VERSION_KEY = "os_version=";
    public static final String CLIENT_VERSION_KEY = "client_version=";
    public static final String NETWORK_KEY = "network=";
    public static final String PLATFORM_KEY = "platform=";
    public static ContentInfo deviceInfo;

    static {
        // Runs once when the class is first loaded, so later values returned by the provider are
        // not picked up by buildUserAgent.
        deviceInfo = RuntimeRegistry.getConfig().getValueProvider().getValue();
    }

    /**
     * Example: with title "abc", author "Pixel 7", link "14", id "3.1" and a network type N, the
     * result is
     * device_id=abc;device_model=Pixel+7;os=0;os_version=14;client_version=3.1;network=N;platform=1.
     */
    public static String buildUserAgent() {
        StringBuilder clientInfo = new StringBuilder();
        String deviceId = "";
        String model = "";
        String os;
        String osVersion = "";
        String clientVersion ="";
        if (deviceInfo != null) {
            deviceId = urlEncode(deviceInfo.getTitle());
            model = urlEncode(deviceInfo.getAuthor());
            osVersion = deviceInfo.getLink();
            clientVersion = deviceInfo.getId();
        }

        os = "0";
        clientInfo.append(DEVICE_ID_KEY + deviceId);
        clientInfo.append(";" + DEVICE_MODEL_KEY + model);
        clientInfo.append(";" + OS_KEY + os);
        clientInfo.append(";" + OS_VERSION_KEY + osVersion);
        clientInfo.append(";" + CLIENT_VERSION_KEY + clientVersion);
        String netWorkName = NetworkUtils7.getNetworkType(MediaSDKSupportLibrary.get().mContext);
        clientInfo.append(";" + NETWORK_KEY + netWorkName);
        clientInfo.append(";" + PLATFORM_KEY + "1");
        return clientInfo.toString();
    }

    /**
     * Null or empty input is logged and yields an empty string. Any encoding exception also yields
     * an empty string.
     */
    public static String urlEncode(String value) {
        if (value == null || value.equals("")) {
            Logger9.logError(null, "SZMediaSDKUAInterceptor toURLEncoded error:" + value);
            return "";
        }
        try {
            // Encodes with the platform default charset and decodes as UTF-8. This returns the
            // same text when the default charset is UTF-8, as on Android.
            String s2 = new String(value.getBytes(), StandardCharsets.UTF_8);
            return URLEncoder.encode(s2, "UTF-8");

        } catch (Exception e) {
            Logger9.logException(e, "SZMediaSDKUAInterceptor urlEncode error:" + value);
        }
        return "";
    }
}
