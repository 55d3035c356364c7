package com.dalveren.bke.lib.push.core.interfaces;

import android.os.Bundle;

/**
 * Receive push message callback
 * <p>
 * onNewToken: the push token was updated
 * <p>
 * handleNotification: the extras of a notification are handled
 * <p>
 * handleData: the data of a received push message is handled
 * <p>
 * needShowNotification: whether the notification is displayed
 */
public interface IMsgCallback {

    /**
     * called with the extras of a notification
     */
    void handleNotification(Bundle bundle);

    /**
     * called with the data of a received push message
     */
    void handleData(Bundle bundle);

    /**
     * Whether the notification of the push message is displayed
     */
    boolean needShowNotification(Bundle bundle);

    /**
     * update push token
     */
    void onNewToken(String token);
}
