/*
 * HMS messaging service with the same role as the Firebase one. New tokens, and messages whose
 * data map is non-empty, go to PushManager tagged PushType.Huawei; messages are first converted by
 * HuaweiMessageMapperKt.toRemoteMessage.
 */
package com.dalveren.bke.lib.push.huawei.service;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.dalveren.bke.lib.push.core.constants.PushType;
import com.dalveren.bke.lib.push.core.manager.PushManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.HuaweiMessageMapperKt;

public class HuaweiNotificationService extends HmsMessageService {

    public static final String LOG_TAG = "HuaweiNotificationService";

    @Override
    public void onNewToken(String token) {
        AdapterCore.getLogHandler().d(LOG_TAG, "onNewToken");
        // The token is forwarded as is and not stored in this service.
        PushManager.getInstance().onNewToken(token, PushType.Huawei);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
            AdapterCore.getLogHandler().d(LOG_TAG, "onMessageReceived");
            try {
                // The size check reads getDataOfMap, while the log prints the getData string;
                // messages with no data entries are ignored.
                if (remoteMessage.getDataOfMap().size() > 0) {
                    AdapterCore.getLogHandler().d(LOG_TAG, "Message data payload: " + GsonUtils.toJsonString(remoteMessage.getData()));
                    AdapterCore.getLogHandler().d(LOG_TAG, "getNotification:" + GsonUtils.toJsonString(remoteMessage.getNotification()));
                    PushManager.getInstance().onMessageReceived(HuaweiMessageMapperKt.toRemoteMessage(remoteMessage), PushType.Huawei);
                }
            }catch (Exception e){
                AdapterCore.getLogHandler().d(LOG_TAG, "call onMessageReceived Exception:", e);
            }
    }

}
