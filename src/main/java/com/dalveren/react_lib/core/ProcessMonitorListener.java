/*
 * Implements the ReactServiceHelper.Listener callbacks by only logging them under one tag: service
 * replies, successful binding and disconnection.
 */
package com.dalveren.react_lib.core;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Message;

public class ProcessMonitorListener implements ReactServiceHelper.Listener {
    public static final String TAG = "ReactProcessLitener";

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        // Reads the reply text under "response_key"; a null bundle logs an empty string instead.
        Logger4.info(TAG, "Monitored get service response:" + (bundle!=null?bundle.getString("response_key"):"") + " Message：" + msg.toString());
    }

    @Override
    public void onServiceConnected(ComponentName name) {
        Logger4.info(TAG, "Monitored bind succcess!");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger4.info(TAG, "Monitored bind Disconnected!");
    }
}
