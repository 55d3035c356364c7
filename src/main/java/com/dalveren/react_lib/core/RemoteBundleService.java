/*
 * Binder interface that sends a Bundle under a bundleId together with a BundleCallback; every call
 * may throw RemoteException.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteBundleService extends IInterface {
    void sendBundle(String bundleId, Bundle bundle, BundleCallback callback) throws RemoteException;
}
