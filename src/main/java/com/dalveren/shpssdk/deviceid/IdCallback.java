/*
 * Callback that receives either an id or an error carrying a support flag and a message.
 */
package com.dalveren.shpssdk.deviceid;

public interface IdCallback {
    void reportId(String id);
    void reportError(boolean isSupport, String errorMsg);
}
