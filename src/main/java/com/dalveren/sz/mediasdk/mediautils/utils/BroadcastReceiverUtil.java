package com.dalveren.sz.mediasdk.mediautils.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.Keep;

@Keep
public class BroadcastReceiverUtil {
    public static Intent registerReceiver(Context context, final BroadcastReceiver receiver, IntentFilter filter) {
        int flag;
        // A filter with at least one action registers as exported; a null or action-less filter
        // registers as not exported.
        if (filter != null && filter.countActions() > 0) {
            flag = Context.RECEIVER_EXPORTED;
        } else {
            flag = Context.RECEIVER_NOT_EXPORTED;
        }
        // The flags overload exists only from API 26, so older releases drop the flag.
        // Returns the platform's result, such as the current sticky intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.registerReceiver(receiver, filter, flag);
        } else {
            return context.registerReceiver(receiver, filter);
        }
    }
}
