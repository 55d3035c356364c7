/*
 * Builds and caches one key object per package name from the app's installed version code, so
 * repeated lookups return a shared instance. getSignature checks the static concurrent map first.
 * On a miss, createSignature asks the PackageManager for this package's info, turns its
 * versionCode into a string, and wraps that string in an ObjectKey. clearCache empties the map so
 * the next call builds the key again.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AppVersionSignature {
    public static final String TAG = "AppVersionSignature";
    public static final ConcurrentMap<String, DigestWritable> SIGNATURE_CACHE =
            new ConcurrentHashMap<>();

    @Nullable
    public static PackageInfo getPackageInfo(@NonNull Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
            return null;
        }
    }

    // Falls back to a random value when the version code is unavailable.
    @NonNull
    public static String getVersionString(@Nullable PackageInfo info) {
        return info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
    }

    @NonNull
    public static DigestWritable getSignature(@NonNull Context context) {
        String packageName = context.getPackageName();
        DigestWritable result = SIGNATURE_CACHE.get(packageName);
        if (result == null) {
            result = createSignature(context);
            // Two threads can both miss and each build a key. putIfAbsent keeps whichever was
            // stored first, and the losing thread adopts that stored instance, so every caller
            // gets the same object. Even a random fallback key then stays fixed until clearCache.
            DigestWritable toCache = SIGNATURE_CACHE.putIfAbsent(packageName, result);
            if (toCache != null) {
                result = toCache;
            }
        }

        return result;
    }

    @NonNull
    public static DigestWritable createSignature(@NonNull Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        String versionString = getVersionString(packageInfo);
        return new ObjectKey(versionString);
    }

    @VisibleForTesting
    public static void clearCache() {
        SIGNATURE_CACHE.clear();
    }
}
