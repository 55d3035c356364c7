/*
 * Binder interface for fetching a Bundle of install-referrer details across processes.
 * Stub.asInterface returns the local object when the binder is in the same process; otherwise it
 * wraps the binder in Proxy2. Proxy2 writes the request Bundle into a parcel, sends it and reads
 * the reply Bundle. Stub.handleTransaction does the reverse on the service side, for transaction
 * code 1 only.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * InstallReferrer service AIDL interface.
 *
 */
public interface IGetInstallReferrerService extends IInterface {

  /**
   * Returns install referrer details.
   */
  Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

  /**
   * Local-side IPC implementation stub class.
   */
  abstract class Stub extends InstallReferrerServiceStub implements IGetInstallReferrerService {

    /**
     * Cast an IBinder object into an IGetInstallReferrerService interface,
     * generating a proxy if needed.
     */
    public static IGetInstallReferrerService asInterface(IBinder binder) {
      // A null binder yields null rather than a proxy.
      if (binder == null) {
        return null;
      }
      // queryLocalInterface returns an object only when one was attached in this process under
      // this descriptor; otherwise the code falls through to a proxy.
      IInterface iin = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
      if ((iin != null) && (iin instanceof IGetInstallReferrerService)) {
        return (IGetInstallReferrerService) iin;
      }
      return new IGetInstallReferrerService.Stub.Proxy2(binder);
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel1, Parcel parcel2)
        throws RemoteException {
      switch (i) {
        case 1:
          final Bundle bundle = getInstallReferrer(ParcelHelper.readParcelable(parcel1, Bundle.CREATOR));
          // The no-exception status is written before the payload, matching the order in which the
          // reply parcel is read.
          parcel2.writeNoException();
          ParcelHelper.writeReply(parcel2, bundle);
          return true;
        default:
          // Unknown transaction codes are reported as unhandled.
          return false;
      }
    }

    public static class Proxy2 extends ProxyBase implements
        IGetInstallReferrerService {

      public Proxy2(IBinder wrapped) {
        super(wrapped);
      }

      @Override
      public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel parcel = obtainRequestParcel();
        ParcelHelper.writeParcelable(parcel, bundle);
        Parcel parcel2 = transactAndRead(parcel);
        Bundle bundle2 = ParcelHelper.readParcelable(parcel2, Bundle.CREATOR);
        // The reply parcel is recycled only after the Bundle has been read out of it.
        parcel2.recycle();
        return bundle2;
      }

    }
  }
}
