/*
 * Reacts to network change broadcasts by scheduling a delayed network check, skipping the sticky
 * broadcast delivered at registration and any broadcast arriving within two seconds of the last
 * accepted one.
 */
package com.dalveren.react_lib.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.shopeetracker.manager.ExecutorsManager;
import com.dalveren.shopeetracker.utils.Logger;

import java.util.concurrent.TimeUnit;

public class NetworkChangeReceiver2 extends BroadcastReceiver {
    public long lastReceiveTimeMillis;

    @Override
    public void onReceive(Context context, Intent intent) {
        LaunchTracker.recordLaunchSource(this, "onReceive");
        // The broadcast delivered immediately on registration is a stored value, not a new change.
        if (isInitialStickyBroadcast()) {
            return;
        }

        // The field starts at 0, so the first non-sticky broadcast always passes.
        long timeElapsedFromLastReceive = System.currentTimeMillis() - lastReceiveTimeMillis;
        if (timeElapsedFromLastReceive < TimeUnit.SECONDS.toMillis(2)) {
            return; // Block the event if it's receiving too frequently.
        }

        lastReceiveTimeMillis = System.currentTimeMillis();

        Logger.debug("NetworkChangeReceiver", "onReceive called");

        NetworkCheckTask checkTask = new NetworkCheckTask();
        // The check runs on the network executor 500 ms later instead of on the receiver's thread.
        ExecutorsManager.INSTANCE.getNetworkService().schedule(checkTask, 500, TimeUnit.MILLISECONDS);
    }
}
