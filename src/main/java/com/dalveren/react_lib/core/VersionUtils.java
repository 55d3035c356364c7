/*
 * Reads the app's version code, optionally caching it in a static field. Also compares dotted
 * version strings numerically after stripping every character except digits and dots.
 * compareVersions returns 1, -1 or 0 and treats missing trailing parts as zero.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class VersionUtils {
    /**
     * -1 means nothing is cached yet. Only calls with useCache set fill it, and a failed lookup
     * never caches.
     */
    public static int cachedVersionCode = -1;

    /**
     * The app's version code from the package manager, -1 when it can't be read. With useCache a
     * code read once is kept for later calls.
     */
    public static int getVersionCode(Context context, boolean useCache) {
        if (useCache && cachedVersionCode != -1) {
            return cachedVersionCode;
        }
        try {
            int code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            if (useCache) {
                cachedVersionCode = code;
            }
            return code;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    // 比较版本号
    public static int compareVersions(String version1, String version2) {
        String tempVersion1 = extractVersionDigits(version1);
        String tempVersion2 = extractVersionDigits(version2);

        // A string with no digits or dots, such as "beta", compares equal to anything.
        if (TextUtils.isEmpty(tempVersion1) || TextUtils.isEmpty(tempVersion2)) {
            return 0;
        }

        if (TextUtils.equals(tempVersion1, tempVersion2)) {
            return 0;
        }

        String[] version1Array = tempVersion1.split("\\.");
        String[] version2Array = tempVersion2.split("\\.");

        int minLen = Math.min(version1Array.length, version2Array.length);
        // Parts compare as ints, so "1.02" equals "1.2", and "1.10" beats "1.9" because 10 - 9 =
        // 1. An empty part, as in "1..2", makes parseInt throw NumberFormatException.
        int diff = 0;
        int i = 0;

        // 比较各个部分，直到其中一个部分不相等或者其中一个版本号没有更多部分
        while (i < minLen && (diff = Integer.parseInt(version1Array[i])
                - Integer.parseInt(version2Array[i])) == 0) {
            i++;
        }

        // 如果前面的部分都相等，则比较后面的部分
        if (diff == 0) {
            // 如果version1有更多部分，检查这些部分是否大于0
            for (int j = i; j < version1Array.length; j++) {
                if (Integer.parseInt(version1Array[j]) > 0) {
                    return 1;
                }
            }

            // 如果version2有更多部分，检查这些部分是否大于0
            for (int j = i; j < version2Array.length; j++) {
                if (Integer.parseInt(version2Array[j]) > 0) {
                    return -1;
                }
            }
            return 0;
        }

        return diff > 0 ? 1 : -1;
    }

    // 从字符串中提取出版本号的数字部分
    public static String extractVersionDigits(String version) {
        if (!TextUtils.isEmpty(version)) {
            // Drops letters and every separator except dots, so "v2.4-beta" becomes "2.4".
            return version.replaceAll("[^\\d.]", "");
        } else {
            return "";
        }
    }
}
