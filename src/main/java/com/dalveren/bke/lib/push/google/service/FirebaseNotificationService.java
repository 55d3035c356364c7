/*
 * Firebase messaging service that forwards data messages and new tokens to PushManager tagged as
 * PushType.Google. A message with a non-empty data map is converted by FirebaseMessageMapper and
 * passed on. Any exception in that step is logged and swallowed, so the data map still reaches
 * FirebaseMessagingDeliver.pushConfigManager afterwards, even when the map is empty or forwarding
 * failed.
 */
package com.dalveren.bke.lib.push.google.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalveren.apm.core.log.firebase.FirebaseMessagingDeliver;
import com.dalveren.bke.lib.push.core.constants.PushType;
import com.dalveren.bke.lib.push.core.manager.PushManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.FirebaseMessageMapper;

public class FirebaseNotificationService extends FirebaseMessagingService {

    public static final String LOG_TAG = "FirebaseNotificationService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AdapterCore.getLogHandler().d(LOG_TAG, "onMessageReceived");
        try {
            // Messages that carry only a notification part and no data keys are not forwarded to
            // PushManager.
            if (remoteMessage.getData().size() > 0) {
                AdapterCore.getLogHandler().d(LOG_TAG, "Message data payload: " + GsonUtils.toJsonString(remoteMessage.getData()));
                AdapterCore.getLogHandler().d(LOG_TAG, "getNotification:" + GsonUtils.toJsonString(remoteMessage.getNotification()));
                PushManager.getInstance().onMessageReceived(FirebaseMessageMapper.toPushMessage(remoteMessage), PushType.Google);
            }
        }catch (Exception e){
            AdapterCore.getLogHandler().d(LOG_TAG, "call onMessageReceived Exception:", e);
        }

        // This runs outside the try, so an exception thrown here leaves the method instead of
        // being logged.
        FirebaseMessagingDeliver firebaseMessagingDeliver = FirebaseMessagingDeliver.INSTANCE;
        firebaseMessagingDeliver.pushConfigManager(remoteMessage.getData());
    }

    @Override
    public void onNewToken(String token) {
        AdapterCore.getLogHandler().d(LOG_TAG, "onNewToken");
        // Firebase calls this when the registration token changes; the token is passed to
        // PushManager and is not kept here.
        PushManager.getInstance().onNewToken(token, PushType.Google);
    }
}
