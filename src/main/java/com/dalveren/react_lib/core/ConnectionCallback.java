/*
 * Callback that receives connection results: connect success or failure, incoming topic messages
 * and timeouts.
 */
package com.dalveren.react_lib.core;

public interface ConnectionCallback {
    void onConnected();
    void onMessage(String topic, long publishTime, long serverTime);

    void onConnectFailed();
    void onTimeout(long id);
}
