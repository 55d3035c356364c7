/*
 * Background task that sends events through the injected EventSender, first setting its Wi-Fi flag
 * from the first argument when one is given; otherwise the sender's flag is left as it was.
 */
package com.dalveren.shopeetracker.utils;

import android.os.AsyncTask;

import com.dalveren.shopeetracker.Injection;
import com.dalveren.shopeetracker.eventhandler.EventSender;

@Deprecated
public class SendEventTask extends AsyncTask<Boolean, Void, Void> {

    @Override
    public Void doInBackground(Boolean... isWifiList) {
        try {
            EventSender eventSender = Injection.provideEventSender();
            if (isWifiList != null && isWifiList.length > 0) {
                eventSender.setWifi(isWifiList[0]);
            }
            eventSender.sendEvents();
        } catch (Exception e) {
            Logger.debug(e);
        }
        return null;
    }
}
