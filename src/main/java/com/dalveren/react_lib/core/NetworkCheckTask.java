package com.dalveren.react_lib.core;

import com.dalveren.shopeetracker.Injection;
import com.dalveren.shopeetracker.ShopeeTracker;
import com.dalveren.shopeetracker.eventhandler.EventSender;
import com.dalveren.shopeetracker.utils.NetworkUtils;

/** Run after a connectivity change: with a network up, sends the tracker's waiting events (noting Wi-Fi). */
public class NetworkCheckTask implements Runnable {
    @Override
    public void run() {
        ShopeeTracker tracker = ShopeeTracker.getInstance();
        int status = tracker == null ? 0 : NetworkUtils.getNetWorkStatus(tracker.getContext());
        if (status == 0) {
            return;
        }
        EventSender sender = Injection.provideEventSender();
        sender.setWifi(status == 1);
        sender.sendEvents();
    }
}
