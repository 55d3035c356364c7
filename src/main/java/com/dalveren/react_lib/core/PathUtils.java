package com.dalveren.react_lib.core;

import android.net.Uri;
import android.text.TextUtils;
import java.io.File;

/** A media path as a Uri: content/file/http URIs are kept, plain paths become file URIs. */
public final class PathUtils {
    public static Uri toUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return Uri.EMPTY;
        }
        Uri uri = Uri.parse(path);
        return uri.getScheme() != null ? uri : Uri.fromFile(new File(path));
    }
}
