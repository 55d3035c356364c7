/*
 * Gathers device identifiers: the advertising ID with a limit-tracking label from the Play
 * Services client, the Play Services availability code, and an ID read over raw Binder calls from
 * a service in a codec-named package. queryServiceId binds with a ServiceWaiter and blocks on its
 * single-slot queue until the connection callback supplies the binder. It then wraps the binder in
 * IdProviderProxy and performs the read transaction before unbinding. Failures are caught and
 * turned into fallback values rather than thrown.
 */
package com.dalveren.shpssdk.deviceinfo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dalveren.shpssdk.codec.XorHexCodec;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class IdentifierHelper {

    // ==== AdId ===================================================================================

    public static Pair<String, String> fetchAdIdPair(Context context) {
        // The first element is a codec-decoded label chosen by the limit-tracking flag, and the
        // second is the ad ID. On any failure, such as the client refusing to run on the main
        // thread, the first holds the exception text and the second is empty.
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            String limitTrack;
            String limitTrackKey;
            if (info.isLimitAdTrackingEnabled()) {
                limitTrack = "";
                limitTrackKey = "";
            } else {
                limitTrack = "";
                limitTrackKey = "";
            }
            String adId = info.getId();
            return new Pair<>(XorHexCodec.decodeXor(limitTrack, limitTrackKey), adId);
        } catch (Throwable e) {
            return new Pair<>(e.toString(), "");
        }
    }

    public static int getPlayServicesAvailability(Context context) {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        } catch (Throwable ignore) {}
        // -1 signals that the availability check itself threw, which keeps it apart from the
        // library's result codes.
        return -1;
    }

    // ==== Bound id service =======================================================================

    public static final class ServiceWaiter implements ServiceConnection {

        public boolean bindCalled = false;
        /**
         * Capacity one holds the binder handed over by the connection callback until awaitBinder
         * takes it.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

        private ServiceWaiter() {}

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binderQueue.put(service);
            } catch (InterruptedException ignore) {}
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        /**
         * Works once only, and a second call throws IllegalStateException. It waits at most ten
         * seconds and returns null on timeout, so it must run off the main thread, where the
         * connection callback is delivered.
         */
        public IBinder awaitBinder() throws InterruptedException {
            if (bindCalled) {
                throw new IllegalStateException();
            }
            bindCalled = true;
            return binderQueue.poll(10, TimeUnit.SECONDS);
        }
    }

    public static final class IdProviderProxy implements IInterface {

        private final IBinder remote;

        public IdProviderProxy(IBinder pRemote) {
            remote = pRemote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        public boolean setLimitAdTracking(boolean isAdTracking) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
                // The interface token must match the descriptor the remote side checks.
                // Transaction code 2 carries the flag as an int, and readException rethrows any
                // exception the service reported before the boolean reply is read.
                data.writeInterfaceToken(XorHexCodec.decodeXor("", ""));
                data.writeInt(isAdTracking ? 1 : 0);
                remote.transact(2, data, reply, 0);
                reply.readException();
                result = reply.readInt() != 0;
            } finally {
                // Both parcels are recycled in finally, so they return to the pool even when
                // transact or readException throws.
                reply.recycle();
                data.recycle();
            }

            return result;
        }

        public String readId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String result;
            try {
                data.writeInterfaceToken(XorHexCodec.decodeXor("", ""));
                // Transaction code 1 takes no arguments and replies with a string, which may be
                // null.
                remote.transact(1, data, reply, 0);
                reply.readException();

                result = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }

            return result;
        }
    }

    public static String queryServiceId(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Throws NameNotFoundException when the package is absent, and the outer catch turns
            // that into an empty result before any bind is attempted.
            packageManager.getPackageInfo(XorHexCodec.decodeXor("", ""), 0);
            ServiceWaiter waiter = new ServiceWaiter();
            Intent intent = new Intent(XorHexCodec.decodeXor("", ""));
            intent.setPackage(XorHexCodec.decodeXor("", ""));
            boolean b = context.bindService(intent, waiter, Context.BIND_AUTO_CREATE);
            if (b) {
                try {
                    SdkLog.logVerbose(XorHexCodec.decodeXor("", ""));
                    // A timeout yields a null binder. readId then fails on the null remote, and
                    // the outer catch returns an empty string.
                    IBinder binder = waiter.awaitBinder();
                    IdProviderProxy idProvider = new IdProviderProxy(binder);
                    return idProvider.readId();
                } finally {
                    // Unbinding in finally releases the connection whether the read succeeds or
                    // throws.
                    context.unbindService(waiter);
                }
            } else {
                context.unbindService(waiter);
            }
        } catch (Throwable t) {
            SdkLog.logWarningThrowable(t);
        }
        return "";
    }
}
