package com.dalveren.shopeetracker.utils;

import com.dalveren.shopeetracker.model.UserAction;

import java.util.List;

/** Hears each upload of a batch of events. */
public interface TrackLogger {
    void onStartSendEvents(String url, List<UserAction> list);

    void onErrorSendEvents(String url, Exception e, List<UserAction> list);

    void onSuccessSendEvents(String url, List<UserAction> list);
}
