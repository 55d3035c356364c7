package com.dalveren.react_lib.core;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Device fields in a form safe for log lines and headers.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Text with characters outside printable ASCII is URL-encoded as UTF-8; other text is kept. */
    public static String toUtf8IfNeeded(String text) {
        if (text == null) {
            return "";
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x20 || c > 0x7e) {
                try {
                    return URLEncoder.encode(text, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return text;
                }
            }
        }
        return text;
    }

    /** Huawei's EMUI (the manufacturer reports Huawei or Honor). */
    public static boolean isEmui() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("huawei") || maker.contains("honor");
    }

    public static String getModelTrimmed() {
        return Build.MODEL == null ? "" : Build.MODEL.trim();
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** A file name derived from a URL: the MD5 hex of the URL (same URL, same file). */
    public static String toFileName(String url) {
        try {
            return bytesToHex(java.security.MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes("UTF-8")));
        } catch (Exception e) {
            return Integer.toHexString(String.valueOf(url).hashCode());
        }
    }

    public static String getAndroidId(android.content.Context context) {
        String id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
