/*
 * React Native module that returns the device contact list as a JSON string. `getContacts` answers
 * at once when `READ_CONTACTS` is not granted. Otherwise it registers a contact-change observer on
 * an activity and queues the read on a dedicated `HandlerThread`. `readContacts` reuses the cached
 * `ContactData` unless a change was flagged or the last read failed. `contactData` is guarded by
 * the module's monitor, and `isContactChanged` links the observer callback to the next read.
 * `contactStatus` 0 marks usable data, 1 a missing permission or failed read, and 2 a failed read
 * while permission is held.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.contact;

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

public class ContactsEvents extends ReactContextBaseJavaModule {

    private static final String TAG = "ContactsEvents";

    private final ReactContext reactContext;

    private ContactData contactData = null;
    /**
     * Starts true so the first read always hits the contact store; volatile because the observer
     * callback writes it from outside the read lock.
     */
    private volatile boolean isContactChanged = true;

    /**
     * Created lazily by sureHandlerThread and stopped in invalidate.
     */
    private HandlerThread mHandlerThread;
    private Handler mThreadHandler;

    public ContactsEvents(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * 读通讯录
     * @param forceGet 如果不是强制读取且内存已存在正常状态的ContactData，则使用其数据
     * @return true/false 成功/失败
     */
    private boolean readContacts(boolean forceGet) {
        // Its only caller holds the monitor on this module while it replaces contactData.
        boolean success = true;

        // 如果上次读到的数据已缓存，则使用缓存数据
        if (!forceGet && contactData != null && contactData.contactStatus == 0) {
            AdapterCore.getLogHandler().d(TAG, "readContacts:" + forceGet + " will use cache data.");
            return true;
        }

        // Cleared before reading so that a change reported during the read is kept.
        isContactChanged = false;
        // A null result marks a failed read and is replaced below with a status-1 placeholder.
        contactData = ContactUtils.readContacts(reactContext);
        if (contactData == null) {
            AdapterCore.getLogHandler().w(TAG, "null == contactData");

            // 确保异常结果时至少有个对象可以托底
            contactData = new ContactData();
            contactData.contactStatus = 1;
            success = false;
            // Only a successful read keeps the flag cleared; after a failure the next call reads again.
            isContactChanged = true;
        }

        return success;
    }

    /**
     * Guarantees a non-null contactData before callers set its status or serialize it.
     */
    private void sureContacts(){
        if(contactData == null){
            contactData = new ContactData();
        }
    }

    @Override
    public String getName() {
        return "GAContacts";
    }

    @ReactMethod
    public void getContacts(final Promise promise) {
        if (ContextCompat.checkSelfPermission(reactContext, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            AdapterCore.getLogHandler().d(TAG, "The getContacts process was terminated because there was no permission\uff5e");

            String contactsStr;
            // Locks the same monitor as the background read so the status change and serialization
            // do not interleave with a read replacing contactData.
            synchronized (this) {
            // 确保异常结果时至少有个对象可以托底
            sureContacts();

            contactData.contactStatus = 1;
            contactsStr = GsonUtils.toJsonString(contactData);
            }
            AdapterCore.getLogHandler().d(TAG, "when permission denied: " + contactsStr);
            promise.resolve(contactsStr);
            return;
        }

        AdapterCore.getLogHandler().d(TAG, "call getContacts");

        //注册联系人监听
        Activity contactObserverActivity = getCurrentActivity();

        // Falls back to AppProxy's current activity when the bridge's activity cannot observe
        // contact changes.
        if (!(contactObserverActivity instanceof ContactObserver.IContactObserver)) {
            AdapterCore.getLogHandler().d(TAG, "contactObserverActivity will be set to MainActivity ~");
            contactObserverActivity = AppProxy.getInstance().getCurrentActivity();
        }

        if (contactObserverActivity instanceof ContactObserver.IContactObserver) {
            ((ContactObserver.IContactObserver) contactObserverActivity).registerContactObserver(() -> {
                AdapterCore.getLogHandler().d(TAG, "notifyContactChanged");
                // Forces the next getContacts call to reread instead of using the cache, and also
                // notifies JS through a "didReceiveAppEvent" event.
                isContactChanged = true;
                JsonObject obj = new JsonObject();
                obj.addProperty("type", "contactsChanged");
                SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContextImpl(), "didReceiveAppEvent", obj.toString());
            });
        } else {
            AdapterCore.getLogHandler().e(TAG, "contactObserverActivity is " + contactObserverActivity + " not instanceof IContactObserver ");
        }

        // 读取通讯录
        sureHandlerThread();
        // Posted reads run one at a time on a single thread, so concurrent calls are serialized
        // and a later call may use the cache the earlier one filled.
        mThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (ContactsEvents.this) {
                // The change flag doubles as the force argument: after a successful read it is
                // false, so the cache is reused until the observer fires.
                boolean success = readContacts(isContactChanged);
                if(success) {
                    String contactsStr = GsonUtils.toJsonString(contactData);
                    promise.resolve(contactsStr);
                } else {
                    // 确保异常结果时至少有个对象可以托底
                    sureContacts();

                    // Permission is checked again so the status separates a missing permission (1)
                    // from a read that failed despite permission (2).
                    int permissionResult = ContextCompat.checkSelfPermission(reactContext, Manifest.permission.READ_CONTACTS);
                    if(permissionResult != PackageManager.PERMISSION_GRANTED) {
                        contactData.contactStatus = 1;
                    } else {
                        contactData.contactStatus = 2;
                    }
                    // 给RN返回一个空的通讯录对象
                    promise.resolve(GsonUtils.toJsonString(contactData));
                }
                }
            }
        });
    }

    /**
     * Sets a static converter on ContactUtils, so the function from the most recently constructed
     * instance applies to every later read.
     */
    public ContactsEvents(ReactApplicationContext reactContext, Function<String, String> function) {
        super(reactContext);
        this.reactContext = reactContext;
        ContactUtils.numberConvert = function;
    }

    private void sureHandlerThread() {
        // Recreates the thread if it was never started or has exited, for example after invalidate
        // quit it.
        if(mHandlerThread == null || !mHandlerThread.isAlive()){
            AdapterCore.getLogHandler().d(TAG, "init handlerThread");
            mHandlerThread = new HandlerThread("bke_contact");
            mHandlerThread.start();
            mThreadHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (mHandlerThread != null) {
            // `quitSafely` still runs reads already posted as due, so pending promises from those
            // reads resolve before the thread ends.
            mHandlerThread.quitSafely();
        }
    }
}
