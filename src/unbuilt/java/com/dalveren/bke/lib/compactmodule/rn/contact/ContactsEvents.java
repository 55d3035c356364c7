/*
 * Serves the device's contacts to React Native as JSON and keeps the last ContactData as a cache
 * until a change notice arrives. getContacts checks the permission, registers a change observer on
 * an activity implementing IContactObserver, then posts the read to a dedicated HandlerThread,
 * which calls readContacts and resolves the promise there. contactStatus reports the outcome to
 * the caller: the cache is reused only at 0, 1 marks a missing permission and 2 a failed read
 * despite the permission. isContactChanged is raised by the observer callback and cleared after a
 * successful read.
 */
package com.dalveren.bke.lib.compactmodule.rn.contact;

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
import com.dalveren.bke.lib.compactmodule.rn.contact.data.ContactData;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AppHolder;
import com.dalveren.react_lib.core.AppLogger;

/**
 * <p>获取联系人信息</p>
 */
public class ContactsEvents extends ReactContextBaseJavaModule {

    private static final String TAG = "ContactsEvents";
    /**
     * Holds the last read result or a placeholder built by sureContacts; it is serialized as the
     * promise value.
     */
    private ContactData contactData = null;

    private final ReactContext reactContext;

    /**
     * Starts true so the first read bypasses the cache; it is passed to readContacts as isForce.
     */
    private boolean isContactChanged = true;

    private HandlerThread mHandlerThread;
    private Handler mThreadHandler;

    public ContactsEvents(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    public ContactsEvents(ReactApplicationContext reactContext, Function<String,String>numberConvert) {
        super(reactContext);
        this.reactContext = reactContext;
        // The converter is stored on ContactUtils itself, so it applies to every later
        // ContactUtils.readContacts call.
        ContactUtils.numberConvert = numberConvert;
    }

    @Override
    public String getName() {
        return "GAContacts";
    }


    /**
     * Fun:读取用户联系人
     * @params isForce 是否强制读取，如果是true表示忽略缓存进行数据读取
     *
     * @return true 读取联系人成功
     *
     */
    private boolean readContacts(boolean isForce){

        boolean flag = true;

        if (!isForce && null != contactData && contactData.contactStatus == 0){
            AdapterCore.getLogHandler().d(TAG,"readContacts:"+isForce+" will use cache data.");
            return true;
        }

        // The cache is replaced by every fresh read, whatever status it carries.
        contactData = ContactUtils.readContacts(reactContext);

        // The change flag stays set in this branch, so the next call forces another read.
        if (null == contactData){
            AdapterCore.getLogHandler().w(TAG,"null == contactData");
            contactData = new ContactData();
            contactData.contactStatus = 1;
            flag = false;
        }else {
            // Clearing the flag lets later calls reuse this data until notifyContactChanged raises
            // it again.
            isContactChanged = false;
        }

        return flag;
    }

    /**
     * fun:确保contactData不会在下次读取之前为null
     */
    private void sureContacts(){
        if (null == contactData){
            contactData = new ContactData();
        }
    }

    private void sureHandlerThread(){

        // The thread is created on first use or rebuilt if it has died, and the handler is rebound
        // to the new looper.
        if (null == mHandlerThread || !mHandlerThread.isAlive()){

            AdapterCore.getLogHandler().d(TAG,"init handlerThread");

            mHandlerThread = new HandlerThread("bke_contact");
            mHandlerThread.start();
            mThreadHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    @ReactMethod
    public void getContacts(Promise result) {

        if (ContextCompat.checkSelfPermission(reactContext, Manifest.permission.READ_CONTACTS) !=
                PackageManager.PERMISSION_GRANTED) {
            AdapterCore.getLogHandler().d(TAG,"The getContacts process was terminated because there was no permission\uff5e");
            // On denial, the promise is resolved right away on the calling thread with status 1;
            // no observer is registered and no read is queued.
            sureContacts();
            contactData.contactStatus = 1;
            String contact = GsonUtils.toJson(contactData);
            AdapterCore.getLogHandler().d(TAG,"when permission denied: "+contact);
            result.resolve(contact);
            return;
        }

        AdapterCore.getLogHandler().d(TAG,"call getContacts");

        Activity act = getCurrentActivity();

        if (!(act instanceof IContactObserver)) {
            AdapterCore.getLogHandler().d(TAG,"contactObserverActivity will be set to MainActivity ~");
            act = AppHolder.getInstance().getMainActivity();
        }

        // A new observer is registered on every call that gets past the permission check.
        if (null != act && act instanceof IContactObserver){
            ((IContactObserver)act).registerContactObserver(new ObserverCallback(){
                @Override
                public void notifyContactChanged() {
                    AdapterCore.getLogHandler().d(TAG,"notifyContactChanged");
                    /* 通知前端联系人信息已刷新 */
                    isContactChanged = true;

                    JsonObject obj = new JsonObject();
                    obj.addProperty("type","contactsChanged");
                    // The JS side receives a "didReceiveAppEvent" event whose text is
                    // {"type":"contactsChanged"}.
                    SendSendReactEventImpl.sendEventToRN(getReactApplicationContext(),"didReceiveAppEvent",obj.toString());
                }
            });
        }else {
            AdapterCore.getLogHandler().e(TAG,"contactObserverActivity is "+act+" not instanceof IContactObserver ");
        }

        sureHandlerThread();
        mThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // readContacts runs on the worker thread, so the cache and the flag are touched
                // from there.
                if (readContacts(isContactChanged)){
                    String contactJson = GsonUtils.toJson(contactData);
                    result.resolve(contactJson);
                }else{
                    sureContacts();
                    // The permission is checked again because it may have been revoked since the
                    // first check, giving status 1 in that case and 2 otherwise.
                    if(ContextCompat.checkSelfPermission(reactContext,Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        contactData.contactStatus = 1;
                    }else {
                        contactData.contactStatus = 2;
                    }
                    String contactJson = GsonUtils.toJson(contactData);
                    result.resolve(contactJson);
                }
            }
        });
    }

    public interface ObserverCallback{
        void notifyContactChanged();
    }

    /**
     * getContacts uses this on the current activity or, failing that, on the main activity from
     * AppHolder.
     */
    public interface IContactObserver{
        void registerContactObserver(ObserverCallback callback);
    }

}
