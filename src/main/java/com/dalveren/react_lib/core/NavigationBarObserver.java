/*
 * Singleton ContentObserver that watches the navigationbar_is_min system setting and passes each
 * change to listeners as a boolean. register binds it once to the Application's ContentResolver.
 * Because the Handler wraps the main Looper, onChange runs on the main thread, where it reads the
 * setting and notifies listeners.
 */
package com.dalveren.react_lib.core;

import android.app.Application;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;

public final class NavigationBarObserver extends ContentObserver {

    public Application mApplication;
    public Boolean mRegistered = false;
    public ArrayList<RunnableTask> mListeners;

    public NavigationBarObserver() {
        super(new Handler(Looper.getMainLooper()));
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, thread-safely, when getInstance first
     * initializes this class.
     */
    public static class InstanceHolder {
        public static final NavigationBarObserver INSTANCE = new NavigationBarObserver();

        public static NavigationBarObserver getInstance() {
            return INSTANCE;
        }
    }

    public static NavigationBarObserver getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Ignores null and any listener already present by equals, and creates the list on the first
     * add.
     */
    public void addListener(RunnableTask listener) {
        if (listener == null) {
            return;
        }
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(RunnableTask listener) {
        if (listener != null && mListeners != null) {
            mListeners.remove(listener);
        }
    }

    /**
     * mApplication is replaced before the null check, so a null argument leaves onChange returning
     * early. Once mRegistered is true, later calls skip registerContentObserver and only swap the
     * stored Application.
     */
    public void register(Application application) {
        mApplication = application;
        if (mApplication == null || mApplication.getContentResolver() == null) {
            return;
        }
        if (!mRegistered) {
            Uri uri = Settings.System.getUriFor("navigationbar_is_min");
            if (uri != null) {
                mApplication.getContentResolver().registerContentObserver(uri, true, this);
                mRegistered = true;
            }
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (mApplication == null || mApplication.getContentResolver() == null || mListeners == null || mListeners.isEmpty()) {
            return;
        }

        // A missing setting reads as 0. Listeners get navMin != 1, so 1 gives false and 0 or 2
        // gives true.
        int navMin = Settings.System.getInt(mApplication.getContentResolver(), "navigationbar_is_min", 0);
        // Listeners that are not also an ActiveStateListener are skipped. Adding or removing
        // listeners from inside this loop changes the list mid-iteration.
        for (RunnableTask listener : mListeners) {
            if (listener instanceof ActiveStateListener) {
                ((ActiveStateListener) listener).onStateChanged(navMin != 1);
            }
        }
    }

}
