/*
 * A Binder stub that registers itself under a fixed interface descriptor and sends every
 * transaction to handleTransaction, which subclasses override.
 */
package com.dalveren.react_lib.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InstallReferrerServiceStub extends Binder implements IInterface {

    public InstallReferrerServiceStub() {
        this.attachInterface(this, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    // Subclasses provide the actual handling.
    public boolean handleTransaction(int code, Parcel data, Parcel reply)
        throws RemoteException {
        // The base version throws a NullPointerException, so any subclass that receives calls has
        // to override it.
        throw null;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
        // Binder handles codes above LAST_CALL_TRANSACTION first, because these are system
        // transactions. Ordinary codes must carry this descriptor, or enforceInterface throws.
        if (code > LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        return this.handleTransaction(code, data, reply);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
