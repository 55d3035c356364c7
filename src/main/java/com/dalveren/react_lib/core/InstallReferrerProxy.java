/*
 * Client-side Binder proxy for the service named by descriptor. obtainRequestParcel returns a
 * parcel that already carries the interface token. transactAndRead sends that parcel as the first
 * call transaction and returns the reply.
 */
package com.dalveren.react_lib.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// InstallReferrer 服务代理
public class InstallReferrerProxy implements IInterface {

  private static final int GET_INSTALL_REFERRER_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION + 0;

  public final IBinder remote;

  public final String descriptor;

  public InstallReferrerProxy(final IBinder remote) {
    this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    this.remote = remote;
  }

  public final Parcel obtainRequestParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  public final Parcel transactAndRead(Parcel parcel) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(GET_INSTALL_REFERRER_TRANSACTION, parcel, reply, 0);
      reply.readException();
    } catch (RuntimeException | RemoteException e) {
      reply.recycle();
      throw e;
    } finally {
      // The request parcel is recycled on success and on failure, so callers must not reuse it. On
      // success the caller owns the returned reply and must recycle it.
      parcel.recycle();
    }
    return reply;
  }

  @Override
  public final IBinder asBinder() {
    return remote;
  }
}
