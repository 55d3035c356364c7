package com.dalveren.react_lib.core;

import android.net.Uri;

/** Tells local file paths (0) from URLs with a scheme such as http or content (1). */
public final class UrlClassifier {
    public static int classify(String path) {
        String scheme = path == null ? null : Uri.parse(path).getScheme();
        return scheme == null || scheme.equalsIgnoreCase("file") || path.startsWith("/") ? 0 : 1;
    }
}
