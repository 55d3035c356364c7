/*
 * Holds one process-wide client for a Messenger-based bound service. init stores the context and
 * listener and creates a local Messenger. The ServiceConnection tracks the remote Messenger and
 * connected state and reports connects and disconnects to the listener. Messages from the service
 * arrive on ClientHandler and go to the listener. onMessage, onReady, isLoginRequired and getToken
 * are hooks with default bodies.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalveren.bke.biz.user.user.spi.IUserManager;

public class ReactServiceHelper {
    public static final String CONTENT_KEY = "content_key";
    public static final String RESPONSE_KEY = "response_key";

    /**
     * Lazy holder: INSTANCE is created when this class is first loaded, which happens on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        @SuppressLint({"StaticFieldLeak"})
        public static final ReactServiceHelper INSTANCE = new ReactServiceHelper();

        public static ReactServiceHelper getInstance() {
            return INSTANCE;
        }
    }

    @SuppressLint({"HandlerLeak"})
    public class ClientHandler extends Handler {
        public ClientHandler() {
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            Logger4.debug("ReactHelper::ClientHandler", "get service Message：" + message.toString());
            if (ReactServiceHelper.this.listener != null) {
                ReactServiceHelper.this.listener.handleMessage(message);
            }
        }
    }

    public interface Listener {
        void handleMessage(Message message);

        void onServiceConnected(ComponentName componentName);

        void onServiceDisconnected(ComponentName componentName);
    }

    public static final String LOG_TAG = "ReactHelper";
    public static final String MSG_DATA_LOGIN_RESULT = "bundle-authorization";
    public static final int MSG_EXTRA_2055 = 2055;
    public static final int MSG_LOGIN = 1;
    public static final int MSG_CONNECTED = 2053;
    public static final int MSG_DISCONNECTED = 2054;
    public static final String PROCESS_SUFFIX = ":react";
    public Context context = null;
    public Listener listener = null;
    public Messenger localMessenger = null;
    public boolean connected = false;
    public ServiceConnection serviceConnection;
    public Messenger remoteMessenger = null;
    public final boolean restartOnBind;

    public static ReactServiceHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    public ReactServiceHelper() {
        this.restartOnBind = false;
        this.serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                Logger4.debug(ReactServiceHelper.LOG_TAG, "连接远程服务端成功");
                ReactServiceHelper.this.connected = true;
                ReactServiceHelper.this.remoteMessenger = new Messenger(iBinder);
                if (ReactServiceHelper.this.listener != null) {
                    ReactServiceHelper.this.listener.onServiceConnected(componentName);
                }
                // The listener is told before the onMessage hook receives MSG_CONNECTED with empty
                // content.
                ReactServiceHelper.this.onMessage(ReactServiceHelper.MSG_CONNECTED, "");
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Logger4.debug(ReactServiceHelper.LOG_TAG, "连接远程服务端～失败～");
                // Clearing the Messenger and the flag together keeps connected true only while a
                // remote Messenger is held.
                ReactServiceHelper.this.remoteMessenger = null;
                ReactServiceHelper.this.connected = false;
                if (ReactServiceHelper.this.listener != null) {
                    ReactServiceHelper.this.listener.onServiceDisconnected(componentName);
                }
            }
        };
    }

    /**
     * Replaces any earlier listener and local Messenger, so a later call redirects all incoming
     * messages.
     */
    public final void init(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.localMessenger = new Messenger(new ClientHandler());
    }

    /**
     * With no context yet, it first initializes with the application context and a
     * ProcessMonitorListener. The connection is set to null after unbinding, so later calls skip
     * the unbind.
     */
    public void unbind() {
        Logger4.debug(LOG_TAG, "call unBindService");
        if (this.context == null) {
            init(AppProxy.getInstance().getContext(), new ProcessMonitorListener());
        }
        ServiceConnection connection = this.serviceConnection;
        if (connection != null) {
            this.context.unbindService(connection);
            this.serviceConnection = null;
        }
    }

    public String getToken() {
        return AppProxy.getInstance().getAppId();
    }

    public boolean isLoginRequired() {
        return false;
    }

    public void onReady() {
    }

    public void onMessage(int what, String content) {
    }

    /**
     * Only MSG_LOGIN (1) is handled. It records the class of a live top activity as the home
     * class, resets the OCR count to 0 and sets the Crashlytics user id from the user manager.
     */
    public void handleLoginResult(int what, Bundle bundle) {
        if (what == MSG_LOGIN) {
            if (bundle != null) {
                bundle.getString("bundle-authorization");
            }
            Activity topActivity = AppManager.getInstance().getTopActivity();
            if (ActivityUtil.isActivityAlive(topActivity)) {
                Logger4.info(LOG_TAG, "set current activity when login:" + topActivity);
                AppManager.getInstance().setHomeClass(topActivity.getClass());
            } else {
                Logger4.info(LOG_TAG, "get current activity failed when set LoginActivityClass");
            }
            IUserManager userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
            userManager.setOcrCount(0);
            FirebaseCrashlytics.getInstance().setUserId(userManager.getUserId());
        }
    }
}
