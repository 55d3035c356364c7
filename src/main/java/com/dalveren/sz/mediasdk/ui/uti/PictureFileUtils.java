package com.dalveren.sz.mediasdk.ui.uti;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/** Path and size helpers of the media SDK. */
public class PictureFileUtils {
    private static final String FILE_PREFIX = "file://";

    /** A "file://" uri as a local path; other strings unchanged. */
    public static String resolvePath(String path) {
        if (path != null && path.startsWith(FILE_PREFIX)) {
            return Uri.parse(path).getPath();
        }
        return path;
    }

    public static String toLocalPath(String path) {
        return resolvePath(path);
    }

    /** A local path as a file uri (uris with a scheme unchanged). */
    public static Uri toUri(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("/")) {
            return Uri.fromFile(new File(path == null ? "" : path));
        }
        return Uri.parse(path);
    }

    /** A file of that name in the SDK's cache folder (created). */
    public static String getFilePath(Context context, String name) {
        File dir = new File(context.getCacheDir(), "media");
        dir.mkdirs();
        return new File(dir, name).getPath();
    }

    /** Width / height as shown: a video turned by 90 or 270 degrees swaps them. */
    public static float getMediaScale(String pictureType, int width, int height, int rotation) {
        if (pictureType != null && pictureType.startsWith("video") && (rotation == 90 || rotation == 270)) {
            int t = width;
            width = height;
            height = t;
        }
        return width > 0 && height > 0 ? (float) width / height : 0f;
    }

    /** Output size with the longer side at most maxSize (when > 0), ratio kept, sides even for the encoder. */
    public static int[] computeOutputSize(int width, int height, int maxSize) {
        int longer = Math.max(width, height);
        if (maxSize > 0 && longer > maxSize) {
            width = Math.round(width * (float) maxSize / longer);
            height = Math.round(height * (float) maxSize / longer);
        }
        return new int[]{width & ~1, height & ~1};
    }
}
