/*
 * Bound Android service that exchanges Messenger messages with a client process. Incoming messages
 * are handled on a private HandlerThread, and the first one carrying a replyTo becomes the stored
 * client channel. A login message (what 1) posts an event on the bus and replies with what 2054,
 * while CommandPayload events from the bus are forwarded to the stored client on the main thread.
 * The service registers with the bus in its constructor and unregisters in onDestroy.
 */
package com.dalveren.bke.lib.react.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.react_lib.core.CommandPayload;
import com.dalveren.react_lib.core.EmptyMarker9;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ReactPermanentService extends Service {
    /**
     * Set from the first message that has a replyTo and never cleared; until then, bus events are
     * not forwarded.
     */
    private Messenger clientMessenger;
    private Handler serverHandler;
    private Messenger serviceMessenger;
    private HandlerThread thread;
    private final String TAG = ReactPermanentService.class.getSimpleName();

    public ReactPermanentService() {
        EventBus2.getDefault().register(this);
    }

    @Override
    public void onCreate() {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        super.onCreate();
        Logger4.d(TAG, "onCreate");
        thread = new HandlerThread("react_thread");
        thread.start();
        // Messages run on the react_thread looper, so handling stays off the main thread.
        serverHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (clientMessenger == null && msg.replyTo != null) {
                    // Wraps the reply binder in a new Messenger, which sendMessageToMainProcess
                    // later uses for pushes from the bus.
                    clientMessenger = new Messenger(msg.replyTo.getBinder());
                }
                handleClentMsg(msg);
            }
        };
        serviceMessenger = new Messenger(serverHandler);
    }

    private void handleClentMsg(Message msgFromClient) {
        Bundle bundle = msgFromClient.getData();
        String stringFromClient = bundle.getString("content_key");
        Logger4.d(TAG, "handleMessage get clent response:" + stringFromClient + " \\n msgFromClient" + msgFromClient.toString());
        // Message.obtain(msg) copies the incoming fields, including what and replyTo; the login
        // case replaces what and data before replying.
        Message msgToClent = Message.obtain(msgFromClient);
        switch (msgFromClient.what) {
            case 2053:
                Logger4.d(TAG, "handleMessage get clent message - MESS_FROM_CLIENT「for test」");
                break;
            case 1:
                String token = bundle.getString("bundle-authorization");
                // Logs only whether a token is present, never its value.
                Logger4.d(TAG, "handleMessage get clent message - COMMAND_WHAT_LOGIN_SUCCESS hasToken=" + (token != null));
                EventBus2.getDefault().post(new EmptyMarker9());
                msgToClent.what = 2054;
                Bundle replyData = new Bundle();
                replyData.putString("response_key", "Service successfully received");
                msgToClent.setData(replyData);
                // The reply goes to this message's own replyTo.
                if (msgFromClient.replyTo != null) {
                    try {
                        msgFromClient.replyTo.send(msgToClent);
                    } catch (RemoteException e) {
                        Logger4.e(TAG, "RemoteException： " + e);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        LaunchTracker.recordLaunchSource(this, "onBind");
        Logger4.d(TAG, "onBind");
        // Every bind returns the same Messenger binder, so all bound clients feed one handler.
        return serviceMessenger.getBinder();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus2.getDefault().unregister(this);
        // Stops the handler thread's looper; messages still queued are discarded.
        thread.quit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendMessageToMainProcess(CommandPayload payload) {
        Logger4.d(TAG, "get EventBus event " + payload);
        if (clientMessenger != null) {
            try {
                Logger4.d(TAG, "try send msg");
                // The payload's code becomes the message's what, so a payload with code 5 reaches
                // the client as what 5 with the payload's bundle.
                Message message = Message.obtain(null, payload.getCode());
                message.setData(payload.getBundle());
                clientMessenger.send(message);
            } catch (RemoteException e) {
                Logger4.e(TAG, "RemoteException： " + e);
            }
        }
    }
}
