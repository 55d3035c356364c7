/*
 * Receives broadcasts and, for the action SEABANK_MAIN_ACTIVITY, hands the intent extras to
 * PushManager.handleNotification after recording the launch source and logging.
 */
package com.dalveren.bke.lib.push.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.lib.push.core.manager.PushManager;
import com.dalveren.react_lib.core.AdapterCore;

public class NotificationReceiver extends BroadcastReceiver {

    public static final String LOG_TAG = "NotificationReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LaunchTracker.recordLaunchSource(this, "onReceive");
        AdapterCore.getLogHandler().i(LOG_TAG, "onReceive");

        // 获取传过来的通知信息，获取消息点击参数进行一些事件处理
        String action = intent.getAction();

        // A broadcast with no action is dropped; this also keeps a null action out of the string
        // switch, which would throw a NullPointerException.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // Any other action matches no case and does nothing.
        switch (action) {
            case "SEABANK_MAIN_ACTIVITY":
                AdapterCore.getLogHandler().i(LOG_TAG, "handleNotification");
                PushManager.getInstance().handleNotification(intent.getExtras());
                break;

        }
    }
}
