/*
 * Binder proxy that sends a string, a Bundle and a callback binder to the remote service as
 * transaction 2, using the descriptor given to the superclass.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InAppReviewServiceProxy2 extends InAppReviewServiceProxy implements
    RemoteBundleService {

  @Override
  public final void sendBundle(String str, Bundle bundle, InAppReviewServiceCallback inAppReviewCallback) throws RemoteException {
    // The write order must match the order in which the service reads.
    Parcel obtainParcel = obtainParcel();
    obtainParcel.writeString(str);
    ParcelWriter.writeParcelable(obtainParcel, bundle);
    ParcelWriter.writeStrongBinder(obtainParcel, inAppReviewCallback);
    transactAndRecycle(2, obtainParcel);
  }

  public InAppReviewServiceProxy2(IBinder iBinder) {
    super(iBinder, "com.google.android.play.core.inappreview.protocol.IInAppReviewService");
  }
}
