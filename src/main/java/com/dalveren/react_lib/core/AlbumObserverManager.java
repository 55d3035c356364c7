/*
 * Watches the MediaStore image tables and turns bursts of change events into one delayed callback
 * to the registered listeners. register() creates the handler, the listener list and two content
 * observers: external images including descendant URIs, and internal images for the exact URI
 * only. Each observer callback goes through triggerDelayedNotify to scheduleNotify, which replaces
 * any pending notify message with a new one due NOTIFY_DELAY_MS later. When that message fires,
 * NotifyHandler calls notifyListeners on the manager it holds weakly. unregister() drops pending
 * messages, clears the listeners and detaches both observers. addListener, removeListener and
 * unregister use the list that register() creates, so register() must run first.
 */
package com.dalveren.react_lib.core;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AlbumObserverManager {

    public static final String TAG = "AlbumFileObserverManage";
    public static final int MSG_NOTIFY = 0;
    public static final int NOTIFY_DELAY_MS = 3000;

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed manager.
     */
    public static volatile AlbumObserverManager instance;

    public Context context;
    public ContentResolver resolver;
    public AlbumContentObserver externalObserver;
    public AlbumContentObserver internalObserver;
    public List<AlbumChangeListener> listeners;
    public boolean registered = false;
    public NotifyHandler handler;

    public AlbumObserverManager(Context context) {
        // Keeps the application context rather than the one passed in, so the long-lived singleton
        // does not keep a caller's Activity alive.
        this.context = context.getApplicationContext();
    }


    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static AlbumObserverManager getInstance(Context context) {
        if (null == instance) {
            synchronized (AlbumObserverManager.class) {
                if (null == instance) {
                    instance = new AlbumObserverManager(context);
                }
            }
        }
        return instance;
    }

    public void register() {

        // A second call returns here, so the observers are never registered twice.
        if (registered) {
            return;
        }
        // Handler() binds to the calling thread's Looper, so this must run on a thread with a
        // Looper, and listeners are called on that thread.
        handler = new NotifyHandler(this);
        registered = true;
        listeners = new ArrayList<>();
        resolver = context.getContentResolver();
        externalObserver = new AlbumContentObserver(null);
        internalObserver = new AlbumContentObserver(null);
        // true means changes to any descendant URI under external images also fire; the internal
        // observer below passes false and fires only for the exact URI.
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
        resolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, false, internalObserver);

        externalObserver.setCallback(new AlbumContentObserver.ContentChangeCallback() {
            @Override
            public void onContentChange(boolean selfChange, Uri uri) {
                Log.d(TAG, " ExternalObserver onAlbumChange uri = " + uri.toString());
                triggerDelayedNotify(AlbumObserverManager.this);
            }
        });

        internalObserver.setCallback(new AlbumContentObserver.ContentChangeCallback() {
            @Override
            public void onContentChange(boolean selfChange, Uri uri) {
                Log.d(TAG, " InternalObserver onAlbumChange uri = " + uri.toString());
                triggerDelayedNotify(AlbumObserverManager.this);
            }
        });
    }

    public void unregister() {

        if (null != handler) {
            // Removing queued messages means no notify fires after unregistering.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Listeners are not kept across unregister; register() also builds a new empty list, so
        // they must be added again.
        listeners.clear();
        if (null != externalObserver) {
            externalObserver.setCallback(null);
            resolver.unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
        if (null != internalObserver) {
            internalObserver.setCallback(null);
            resolver.unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        registered = false;
    }

    public void addListener(AlbumChangeListener listener) {
        // Duplicates are detected with equals, so adding the same listener twice still notifies it
        // once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AlbumChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Static, with only a weak reference to the manager, so a queued message does not keep the
     * manager reachable.
     */
    public static class NotifyHandler extends Handler {

        public WeakReference<AlbumObserverManager> ownerRef;

        public NotifyHandler(AlbumObserverManager owner) {
            ownerRef = new WeakReference<>(owner);
        }


        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_NOTIFY:
                    handleNotify(ownerRef.get());
                    break;
            }
        }
    }

    public static void handleNotify(AlbumObserverManager owner) {
        owner.notifyListeners();
    }

    public final void notifyListeners() {
        Log.d(TAG, " 通知相册更新");
        if (null != listeners && listeners.size() > 0) {
            for (AlbumChangeListener listener : listeners) {
                if (null != listener) {
                    listener.onChange();
                }
            }
        }
    }

    public static void triggerDelayedNotify(AlbumObserverManager owner) {
        owner.scheduleNotify();
    }

    // Debounces change events: only the last change within the delay window notifies listeners.
    public final void scheduleNotify() {
        // A local copy keeps the null check and the calls below on the same handler even if
        // unregister clears the field meanwhile.
        NotifyHandler h = handler;
        if (null == h) {
            return;
        }
        // Example: changes at 0 s and 1 s. The second change removes the message due at 3 s and
        // queues one for 4 s, so listeners run once.
        h.removeMessages(MSG_NOTIFY);
        Message msg = h.obtainMessage(MSG_NOTIFY);
        h.sendMessageDelayed(msg, NOTIFY_DELAY_MS);
    }

    public interface AlbumChangeListener {
        void onChange();
    }
}
