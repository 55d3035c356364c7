/*
 * Callback for each incoming RemoteMessage.
 */
package com.dalveren.react_lib.core;

import com.dalveren.easyrpc.RemoteMessage;

public interface RemoteMessageListener {

    void onMessage(RemoteMessage message);
}
