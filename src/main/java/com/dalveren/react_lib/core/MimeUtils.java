package com.dalveren.react_lib.core;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

/**
 * MIME type of a file path, from its extension.
 */
public class MimeUtils {

    public static String getMimeType(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) {
            return null;
        }
        String extension = path.substring(dot + 1).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
