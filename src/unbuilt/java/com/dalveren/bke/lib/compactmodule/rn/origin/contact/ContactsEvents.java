/*
 * Exposes the device contact list to React Native as a JSON string built from a cached
 * ContactData. getContacts checks the READ_CONTACTS permission, registers a change observer on an
 * activity that implements IContactObserver, then reads on a dedicated HandlerThread. readContacts
 * reuses the cache unless the observer has flagged a change or the cached status is not 0. The
 * observer sets isContactChanged and sends a "contactsChanged" app event, so the next call reads
 * fresh data.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.contact;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.arch.core.util.Function;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.JsonObject;
import com.dalveren.bke.lib.compactmodule.rn.contact.ContactObserver;
import com.dalveren.bke.lib.compactmodule.rn.contact.ContactUtils;
import com.dalveren.bke.lib.compactmodule.rn.contact.data.ContactData;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ReactApi;

/**
 * @Description:读取通讯录模块
 */
public class ContactsEvents extends ReactContextBaseJavaModule {

    private final ReactContext reactContext;
    private static final String TAG = "ContactsEvents";
    private ContactData contactData = null;
    /**
     * Starts true so the first read always queries. A successful read sets it back to false, and
     * the observer callback sets it to true again.
     */
    private boolean isContactChanged = true;

    private HandlerThread mHandlerThread;
    private Handler mThreadHandler;

    public ContactsEvents(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * The converter goes into a static field of ContactUtils, so it affects every user of that
     * class, not just this module instance.
     */
    public ContactsEvents(ReactApplicationContext reactContext,
                          Function<String, String> convert) {
        super(reactContext);
        this.reactContext = reactContext;

        ContactUtils.numberConvert = convert;
    }

    @Override
    public String getName() {
        return "GAContacts";
    }

    /**
     * Re-reads when asked to, when nothing is cached, or when the cached status is not 0. A null
     * read replaces the cache with an empty ContactData of status 1 and returns false. A cache hit
     * returns true without touching the change flag.
     */
    private boolean readContacts(boolean hasChanged) {
        if (hasChanged || contactData == null || contactData.contactStatus != 0) {
            contactData = ContactUtils.readContacts(reactContext);
            if (contactData == null) {
                AdapterCore.getLogHandler().w(TAG, "null == contactData");
                contactData = new ContactData();
                contactData.contactStatus = 1;
                return false;
            } else {
                isContactChanged = false;
                return true;
            }
        }
        AdapterCore.getLogHandler().d(TAG, "readContacts:" + hasChanged + " will use cache data.");

        return true;
    }

    private void sureContacts() {
        if (contactData == null) {
            contactData = new ContactData();
        }
    }

    /**
     * Recreates the worker thread if it was never started or is no longer alive. All reads are
     * posted to this single looper, so they run one at a time.
     */
    private void sureHandlerThread() {
        if (mHandlerThread == null || !mHandlerThread.isAlive()) {
            AdapterCore.getLogHandler().d(TAG, "init handlerThread");
            mHandlerThread = new HandlerThread("bke_contact");
            mHandlerThread.start();
            mThreadHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    @ReactMethod
    public void getContacts(final Promise promise) {
        //没有权限的时候
        int permission = ContextCompat.checkSelfPermission(reactContext,
                Manifest.permission.READ_CONTACTS);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            AdapterCore.getLogHandler().d(TAG, "The getContacts process was terminated because there was no permission～");
            // 没有权限
            sureContacts();

            // Status 1 is stored on the cached object as well, so once permission is granted,
            // readContacts re-reads instead of serving this placeholder.
            contactData.contactStatus = 1;
            String contactDataStr = GsonUtils.toJsonString(contactData);
            AdapterCore.getLogHandler().d(TAG, "when permission denied: " + contactDataStr);
            promise.resolve(contactDataStr);
            return;
        }

        AdapterCore.getLogHandler().d(TAG, "call getContacts");

        Activity currentActivity = getCurrentActivity();
        // Falls back to the main activity from AppProxy when the current one cannot observe. If
        // neither can, no observer is registered, but the read still proceeds.
        if (!(currentActivity instanceof ContactObserver.IContactObserver)) {
            AdapterCore.getLogHandler().d(TAG, "contactObserverActivity will be set to MainActivity ~");
            currentActivity = AppProxy.getInstance().getMainActivity();
        }
        if (null != currentActivity && currentActivity instanceof ContactObserver.IContactObserver) {
            ContactObserver.IContactObserver contactObserverActivity = (ContactObserver.IContactObserver) currentActivity;
            contactObserverActivity.registerContactObserver(new ContactObserver.ObserverCallback() {
                @Override
                public void notifyContactChanged() {
                    AdapterCore.getLogHandler().d(TAG, "notifyContactChanged");
                    // Only marks the cache stale; the contacts are read again on the next
                    // getContacts call, not here.
                    isContactChanged = true;
                    JsonObject jo = new JsonObject();
                    jo.addProperty("type", "contactsChanged");
                    SendSendReactEventImpl.sendEventToRN(
                            ReactApi.getInstance().getReactHost().getReactManager().getCurrentContext(),
                            "didReceiveAppEvent", jo.toString());
                }
            });
        } else {
            AdapterCore.getLogHandler().e(TAG, "contactObserverActivity is " + currentActivity + " not instanceof IContactObserver ");
        }

        sureHandlerThread();
        mThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the handler thread, so the promise is resolved off the bridge thread.
                boolean hasContacts = readContacts(isContactChanged);
                if (hasContacts) {
                    String contactDataStr = GsonUtils.toJsonString(contactData);
                    promise.resolve(contactDataStr);
                    return;
                } else {
                    sureContacts();
                    // Permission is checked again because it may have changed since the check at
                    // the top. A failed read while permission is still granted is reported as
                    // status 2.
                    int currentPermission = ContextCompat.checkSelfPermission(reactContext,
                            Manifest.permission.READ_CONTACTS);
                    if (currentPermission != PackageManager.PERMISSION_GRANTED) {
                        contactData.contactStatus = 1;
                    } else {
                        contactData.contactStatus = 2;
                    }
                    promise.resolve(GsonUtils.toJsonString(contactData));
                    return;
                }
            }
        });
    }
}
