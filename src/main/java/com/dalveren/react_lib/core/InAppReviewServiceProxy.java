/*
 * Wraps a remote binder as an IInterface for the in-app review service. obtainParcel starts a
 * request parcel stamped with the fixed service descriptor, and transactAndRecycle sends it and
 * then recycles it, even when the transaction throws.
 */
package com.dalveren.react_lib.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InAppReviewServiceProxy implements IInterface {
  public final IBinder remote;
  public final String descriptor;

  public InAppReviewServiceProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";
  }

  @Override
  public final IBinder asBinder() {
    return this.remote;
  }

  /**
   * Callers write their arguments after the token and then pass the parcel to transactAndRecycle,
   * which recycles it, so the parcel must not be used after that call.
   */
  public final Parcel obtainParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(this.descriptor);
    return parcel;
  }

  // Always sends transaction code 2 as a one-way call, whatever code is passed.
  public final void transactAndRecycle(int code, Parcel data) throws RemoteException {
    try {
      this.remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
    } finally {
      data.recycle();
    }

  }
}
