package com.dalveren.react_lib.core;

import android.text.TextUtils;

import java.util.regex.Pattern;

/** Tells IP literals (IPv4 dotted quad or IPv6) and host names apart. */
public final class IpAddressUtils {
    private static final Pattern IPV4 = Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    private static final Pattern IPV6 = Pattern.compile("^[0-9a-fA-F:]*:[0-9a-fA-F:.]*$");
    private static final Pattern HOST = Pattern.compile("^(?=.{1,253}$)([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)(\\.[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*$");

    private IpAddressUtils() {
    }

    public static boolean isIpAddress(String text) {
        return !TextUtils.isEmpty(text) && (IPV4.matcher(text).matches() || IPV6.matcher(text).matches());
    }

    public static boolean isValidHost(String host) {
        return !TextUtils.isEmpty(host) && HOST.matcher(host).matches();
    }
}
