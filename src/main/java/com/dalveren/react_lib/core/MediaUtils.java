/*
 * Static helpers for screen measurements and image files: grid column width, system bar heights
 * and navigation bar presence, dp-to-pixel conversion, a file size check against a kilobyte limit,
 * and folders and temp files under the app's external Pictures directory. The size check and the
 * status bar lookup log through AdapterCore's log handler. Apart from the default size limit, the
 * methods keep no state, so each call reads the current resources or display afresh.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.UUID;

public class MediaUtils {
    public static final String TAG = "Utils";
    /**
     * Fallback limit in kilobytes (15 * 1024 = 15360 KB) used when a caller passes a non-positive
     * limit; it is public and not final, so it can be changed at runtime.
     */
    public static int DEFAULT_SIZE_LIMIT_KB = 15 * 1024;

    public static int getColumnWidth(Activity activity) {
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenDensity = activity.getResources().getDisplayMetrics().densityDpi;
        int padding = (int) (2 * activity.getResources().getDisplayMetrics().density);
        // Width in pixels divided by densityDpi is roughly the screen width in inches, and that
        // count is raised to at least 3.
        int columns = screenWidth / screenDensity;
        if (columns < 3) {
            columns = 3;
        }
        // Subtracts the gaps between columns before dividing; e.g. width 1080, densityDpi 480,
        // density 3 gives 2 columns raised to 3, padding 6, so (1080 - 12) / 3 = 356 px.
        return (screenWidth - (padding * (columns - 1))) / columns;
    }

    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension by name; getIdentifier returns 0 when it is not found,
        // and the result then stays 0.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static boolean checkFileSizeValid(String filePath, int fileSizeLimit) {
        // A zero or negative limit is replaced by DEFAULT_SIZE_LIMIT_KB before comparing.
        if (fileSizeLimit <= 0) {
            AdapterCore.getLogHandler().d("checkFileSizeValid", "fileSizeLimit is Less than 0 !");
            fileSizeLimit = DEFAULT_SIZE_LIMIT_KB;
        }
        File file = new File(filePath);
        // Integer division truncates to whole kilobytes, so a file of 15360.9 KB counts as 15360
        // and passes a 15360 limit; a missing file has length 0 and passes any positive limit.
        long fileSize = file.length() / 1024;
        AdapterCore.getLogHandler().d("checkFileSizeValid", "fileSize: " + fileSize + " KB");
        return fileSize <= fileSizeLimit;
    }

    public static File createCompressTempFile(Context context) throws IOException {
        String fileName = "image-compress-" + UUID.randomUUID().toString();
        // The directory's path string is joined with "/compress/", the folder is created if
        // absent, and createTempFile appends its own random part after the UUID-based prefix,
        // ending in ".jpg".
        String tempPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/compress/";
        File tempFolder = new File(tempPath);

        if (!tempFolder.exists() && !tempFolder.isDirectory()) {
            tempFolder.mkdirs();
        }

        return File.createTempFile(fileName, ".jpg", tempFolder);
    }

    public static int getStatusBarHeight(Context context) {
        // -1 is returned when the reflective lookup or resource resolution throws; otherwise the
        // field's resource id is parsed from its string form and resolved to pixels.
        int statusBarHeight = -1;
        try {
            // Reads the internal status bar height resource id via reflection
            Class<?> aClass = Class.forName("com.android.internal.R$dimen");
            Object o = aClass.newInstance();
            Field status_bar_height = aClass.getField("status_bar_height");
            int i = Integer.parseInt(status_bar_height.get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(i);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "parseActivityPathAndParam is throw: ", e);
        }
        return statusBarHeight;
    }


    public static boolean hasNavigationBar(Context context) {
        boolean result = false;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // Real metrics include system decorations while getMetrics gives the app-usable area; any
        // shortfall in width or height counts as a navigation bar, e.g. real 1080x2400 against
        // usable 1080x2280 gives true.
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        result = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
        return result;
    }

    public static File getCropTempDir(Context context) {
        String tempPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/cropTemp/";
        File tempFolder = new File(tempPath);
        // Creates the folder when it is missing or is not a directory, then returns it under the
        // external Pictures directory.
        if (!tempFolder.exists() || !tempFolder.isDirectory()) {
            tempFolder.mkdirs();
        }
        return tempFolder;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static int dpToPx(Context context, float dp) {
        // Scales by the current density and truncates toward zero; e.g. 10 dp at density 2.75 is
        // 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
