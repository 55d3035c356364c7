/*
 * Callback interface whose single method, onMessage, takes one RemoteMessage.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.toolkit.rpc.RemoteMessage;

public interface MessageListener {
    void onMessage(RemoteMessage message);
}
