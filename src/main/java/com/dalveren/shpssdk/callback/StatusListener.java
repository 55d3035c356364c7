/*
 * Callback that reports an online or offline change together with an IP address string.
 */
package com.dalveren.shpssdk.callback;

public interface StatusListener {

    void onStatusChanged(boolean online, String ip);
}
