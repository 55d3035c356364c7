package com.dalveren.react_lib.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the system state broadcasts the Application registers it for and logs each one.
 */
public class StateReceiver extends BroadcastReceiver {

    public static final String TAG = "StateReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        AdapterCore.getLogHandler().i(TAG, "onReceive " + (intent == null ? null : intent.getAction()));
    }
}
