/*
 * Fetches an identifier from a bound Android service through one raw Binder transaction and
 * reports it to an IdCallback. requestId checks isSupported, binds with the intent from
 * createIntent, and waits on a Connection for the binder. It then passes that binder, the request
 * and reply parcels and a transaction code to a Proxy, which reads back one string. The service is
 * unbound in a finally block. Subclasses override isSupported, createIntent, the parcel factories
 * and getTransactionCode to target a service; the base isSupported returns false, so the base
 * class alone only reports the unsupported error.
 */
package com.dalveren.shpssdk.deviceid.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceid.IdCallback;
import com.dalveren.shpssdk.deviceid.IdSupplier;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class BaseIdProvider implements IdSupplier {
    public Context context;

    public BaseIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public void requestId(IdCallback callback) {
        // A null callback or context ends the request silently, with no callback at all.
        if (callback == null || context == null) return;
        if (!isSupported()) {
            // The false flag marks "not supported", kept apart from the real failures below, which
            // pass true.
            callback.reportError(false, null);
            return;
        }
        Connection conn = new Connection();
        try {
            boolean bound = context.bindService(createIntent(), conn, Context.BIND_AUTO_CREATE);
            if (!bound) {
                try {
                    // Unbinding after a failed bind releases the connection; the
                    // IllegalArgumentException that unbindService throws for a connection it does
                    // not hold is ignored.
                    context.unbindService(conn);
                } catch (IllegalArgumentException ignored) {
                }
                callback.reportError(true, XorHexCodec.decodeXor("141E1B135613171E1A", "vwuwvuvwv"));
                return;
            }
            try {
                // awaitBinder blocks the calling thread until onServiceConnected hands over the
                // binder, for at most ten seconds.
                Proxy proxy = new Proxy(conn.awaitBinder(), createRequestParcel(), createReplyParcel(), getTransactionCode());

                // The Proxy recycles both parcels itself, so the parcels made above must not be
                // touched after this call.
                String id = proxy.transactForString();

                if (TextUtils.isEmpty(id)) {
                    callback.reportError(true, XorHexCodec.decodeXor("101A05020C", "uwuvuwvvu"));
                } else {
                    callback.reportId(id);
                }
            } finally {
                // Unbinding in finally releases the service on every path, including a failed or
                // timed-out transaction.
                context.unbindService(conn);
            }
        } catch (Throwable th) {
            // Any throwable here, including a RemoteException from the transaction, is passed to
            // the callback as its string form.
            callback.reportError(true, th.toString());
        }
    }

    public Intent createIntent() {
        return new Intent();
    }

    public Parcel createRequestParcel() {
        return Parcel.obtain();
    }

    public Parcel createReplyParcel() {
        return Parcel.obtain();
    }

    /**
     * The default of 1 is the first code available to user-defined Binder calls, matching the
     * first method of a typical AIDL interface.
     */
    public int getTransactionCode() {
        return 1;
    }

    public static final class Connection implements ServiceConnection {
        /**
         * Records that awaitBinder has been called, not that the service is bound.
         */
        public boolean connected = false;

        /**
         * A capacity of one holds the single binder passed from the connection callback to the
         * thread blocked in awaitBinder.
         */
        private final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<>(1);

        private Connection() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                // put blocks while a binder is still queued; if the wait is interrupted, the new
                // binder is dropped.
                queue.put(binder);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        // Blocks until the service delivers its binder, or returns null after ten seconds, so the
        // transaction then fails and is reported; may only be called once.
        public IBinder awaitBinder() throws InterruptedException {
            // A second call fails fast here instead of waiting on an already drained queue.
            if (connected) {
                throw new IllegalStateException();
            }
            connected = true;
            return queue.poll(10, TimeUnit.SECONDS);
        }
    }

    public static final class Proxy implements IInterface {
        private final IBinder binder;
        private final Parcel data;
        private final Parcel reply;
        private final int code;

        public Proxy(IBinder binder, Parcel data, Parcel reply, int code) {
            this.binder = binder;
            this.data = data;
            this.reply = reply;
            this.code = code;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        public String transactForString() throws RemoteException {
            // A null parcel yields null, which requestId reports as an empty result.
            if (data == null || reply == null) {
                return null;
            }
            try {
                // Flag 0 makes this a synchronous call that waits for the service to fill the
                // reply.
                binder.transact(code, data, reply, 0);

                // Rethrows any exception the service wrote at the head of the reply, before the
                // string is read.
                reply.readException();

                return reply.readString();
            } finally {
                // Both parcels are recycled here, so a Proxy can transact only once.
                reply.recycle();
                data.recycle();
            }
        }
    }
}
