package com.dalveren.bke.lib.push.core.interfaces;

import android.content.Context;

import com.dalveren.bke.lib.push.core.constants.PushType;
import com.dalveren.bke.lib.push.core.model.PushConfig;

/**
 * The interface to be impl when you need to add a push method
 */
public interface IPushClient {

    /**
     * Init push mode
     */
    void init(Context context);

    /**
     * Init push mode
     */
    void init(Context context, PushConfig pushConfig);

    /**
     * reg push
     */
    void register();

    /**
     * unreg push
     */
    void unRegister();

    /**
     * get Platform Name
     */
    String getPlatformName();

    /**
     * Whatever this returns becomes PushManager's active config each time this client is
     * registered or receives a token or message.
     */
    PushConfig getPushConfig();

    String getPushToken();

    PushType getPushType();
}
