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
 * <p>
 * A callback implements the ones it takes; the rest do nothing (a notification is shown).
 */
public interface IMsgCallback {

    /**
     * called with the extras of a notification
     */
    default void handleNotification(Bundle bundle) {
    }

    /**
     * called with the data of a received push message
     */
    default void handleData(Bundle bundle) {
    }

    /**
     * Whether the notification of the push message is displayed
     */
    default boolean needShowNotification(Bundle bundle) {
        return true;
    }

    /**
     * update push token
     */
    default void onNewToken(String token) {
    }
}
