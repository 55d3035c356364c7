/*
 * Contract for an id source: a support check, then a request whose result goes to an IdCallback.
 */
package com.dalveren.shpssdk.deviceid;

public interface IdSupplier {
    boolean isSupported();
    void requestId(IdCallback callback);
}
