package com.dalveren.react_lib.core;

import android.net.Uri;

/** The host part of a diagnosis target given as URL or plain host. */
public class HostUtils {
    public static String parseHost(String target) {
        if (target != null && target.contains("://")) {
            String host = Uri.parse(target).getHost();
            if (host != null) {
                return host;
            }
        }
        return target;
    }
}
