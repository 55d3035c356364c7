/*
 * Receives the result of a configuration request: onSuccess gets the raw response text and a
 * network-origin flag, onError gets a code and a message.
 */
package com.dalveren.szconfigurationcenter.network;

public interface CommonNetworkCallback {
    /**
     * success.
     */
    void onSuccess(String data, boolean isNetwork);

    /**
     * error occurred.
     */
    void onError(int errorCode, String errorMsg);
}
