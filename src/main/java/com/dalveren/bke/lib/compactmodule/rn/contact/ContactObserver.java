/*
 * Receives content-change notifications, logs each one and forwards it to a single optional
 * callback. A later setCallback replaces the earlier callback, and null stops forwarding.
 * IContactObserver lets another component accept such a callback. The Handler given to the
 * constructor decides which thread onChange runs on.
 */
package com.dalveren.bke.lib.compactmodule.rn.contact;

import android.database.ContentObserver;
import android.os.Handler;

import com.dalveren.react_lib.core.AdapterCore;

public class ContactObserver extends ContentObserver {

    private static final String TAG = "ContactObserver";

    private ObserverCallback mCallback;
    public interface ObserverCallback {
        void notifyContactChanged();
    }

    public interface IContactObserver {
        void registerContactObserver(ObserverCallback callback);
    }

    public ContactObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        AdapterCore.getLogHandler().d(TAG, "onChange - 系统通讯录发生了变更");
        if (mCallback != null) {
            mCallback.notifyContactChanged();
        }
    }

    public void setCallback(ObserverCallback callback) {
        AdapterCore.getLogHandler().d(TAG, "setCallback:" + callback);
        mCallback = callback;
    }
}
