package com.dalveren.bke.lib.push.core.interfaces;

import com.dalveren.bke.lib.push.core.constants.PushType;

/**
 * Notification event callback
 *
 * @param <M> type of the received message
 */
public interface INotificationService<M> {

    /**
     * Tokens for a pushType with no registered client are dropped.
     */
    void onNewToken(String token, PushType pushType);

    /**
     * Messages for an unregistered pushType are dropped before any callback runs.
     */
    void onMessageReceived(M remoteMessage, PushType pushType);
}
