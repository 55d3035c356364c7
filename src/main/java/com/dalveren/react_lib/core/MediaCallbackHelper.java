/*
 * Static hooks around a media callback for activity results, tracking events and status changes;
 * every hook here ignores its arguments.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dalveren.sz.mediasdk.SSZMediaCallBack;
import com.dalveren.sz.mediasdk.external.event.SSZMediaBaseTrackEvent;

public final class MediaCallbackHelper {

    public static void onActivityResult(SSZMediaCallBack realCallback, int requestCode, int resultCode, Intent data) {
    }

    public static void onTrackEvent(SSZMediaCallBack realCallback, int sid, String rid, SSZMediaBaseTrackEvent event) {
    }

    public static void onStatusChanged(SSZMediaCallBack realCallback, String rid, int step, boolean success, String message) {
    }

    public static boolean interceptCallback(SSZMediaCallBack realCallback, String rid, @NonNull Activity activity) {
        // Always returns false, so no callback is ever reported as intercepted.
        return false;
    }
}
