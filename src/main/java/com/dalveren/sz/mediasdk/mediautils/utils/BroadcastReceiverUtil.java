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
        // Not exported: the receiver gets broadcasts from the system and this app only.
        int flag = Context.RECEIVER_NOT_EXPORTED;
        // The flags overload exists only from API 26, so older releases drop the flag.
        // Returns the platform's result, such as the current sticky intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.registerReceiver(receiver, filter, flag);
        } else {
            return context.registerReceiver(receiver, filter);
        }
    }
}
