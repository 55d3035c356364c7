/*
 * Bound service that runs reflective calls sent from other processes through a Messenger. The
 * handler unpacks each RemoteMessage, drops incomplete ones and hands it to invokeMethod, which
 * rebuilds the arguments, gets a cached instance of the named class from getCallWrapper, and
 * invokes the named public method on it. Callback arguments become listeners that send results
 * back through sendToClient to the caller's reply Messenger.
 */
package com.dalveren.react_lib.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.easyrpc.RemoteMessage;

import java.lang.reflect.Method;
import java.util.HashMap;

public class RemoteService2 extends Service {
    public static final String TAG = RemoteService2.class.getSimpleName();
    /**
     * Caches one instance per class name, so every call naming the same class reuses the instance
     * created on first use.
     */
    public HashMap<String, CallWrapper> wrappers = new HashMap<>();

    public RemoteService2() {
        messenger = new Messenger(new MessageHandler());
    }

    public Messenger messenger;

    public class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The bundle must know this class loader before getParcelable, otherwise the
            // RemoteMessage class may not be found while unparceling.
            msg.getData().setClassLoader(getClass().getClassLoader());

            try {
                RemoteMessage message = msg.getData().getParcelable("remote_param_message_data");
                if (!checkMessage(RemoteService2.this, message)) {
                    return;
                }
                dispatchMessage(RemoteService2.this, message, msg.replyTo, msg.what);
                CoreLog.logInfo("recevice the message" + msg);
            } catch (Throwable e) {
                // Failures are only printed, so the handler keeps serving later messages.
                e.printStackTrace();
            }
        }
    }

    private void forwardCallback(Messenger replyTo, int serIdl, RemoteMessage message) {
        sendToClient(replyTo, message, serIdl);
    }

    public static boolean checkMessage(RemoteService2 remoteService2, RemoteMessage message) {
        return remoteService2.isValidMessage(message);
    }

    public static void dispatchMessage(RemoteService2 remoteService2, RemoteMessage message, Messenger replyTo, int serIdl) {
        remoteService2.invokeMethod(message, replyTo, serIdl);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LaunchTracker.recordLaunchSource(this, "onBind");
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LaunchTracker.recordLaunchSource(this, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    public final class CallWrapper {
        public Class clazz;
        public Object target;

        public CallWrapper(Class clazz, Object target) {
            this.clazz = clazz;
            this.target = target;
        }
    }

    public final boolean isValidMessage(RemoteMessage message) {
        // Rejects the message when it or its ԍ or є value is null, since invokeMethod reads
        // arguments from ԍ and the class name from є.
        if (message == null || message.ԍ == null || message.є == null) {
            CoreLog.logInfo(TAG, "assert error");
            return false;
        }
        return true;
    }

    public final CallWrapper getCallWrapper(String clazzName) {
        CallWrapper callWrapper = wrappers.get(clazzName);
        if (callWrapper != null) {
            return callWrapper;
        }
        // Failures return null without being cached, so later calls retry; newInstance needs an
        // accessible no-argument constructor.
        try {
            Class clazz = Class.forName(clazzName);
            Object target = clazz.newInstance();
            callWrapper = new CallWrapper(clazz, target);
            wrappers.put(clazzName, callWrapper);
            return callWrapper;
        } catch (Throwable t) {
            CoreLog.logError(TAG, t, "get callWarp error");
            return null;
        }
    }

    public final void invokeMethod(RemoteMessage message, Messenger replyTo, int serIdl) {
        Object[] params = null;
        // message.у sets the argument count; with у = 2 the values come from keys
        // remote_param_key0 and remote_param_key1, and with у of zero or less params stays null.
        if (message.у > 0) {
            params = new Object[message.у];
            for (int i = 0; i < message.у; i++) {
                Object param = message.ԍ.get("remote_param_key" + i);
                // The marker string is replaced by a listener that sends each callback message to
                // replyTo with the same serIdl, so the caller can match replies to its request.
                if ("remote_param_callback".equals(param)) {
                    params[i] = (RemoteMessageListener<RemoteMessage>) message1 -> {
                        forwardCallback(replyTo, serIdl, message1);
                    };
                } else {
                    params[i] = param;
                }
            }
        }
        CallWrapper callWrapper = getCallWrapper(message.є);
        if (callWrapper == null) {
            return;
        }
        try {
            Method method = null;
            if (params == null || params.length == 0) {
                method = callWrapper.clazz.getMethod(message.ӵ);
            } else {
                Class[] paramClass = new Class[params.length];
                for (int j = 0; j < params.length; j++) {
                    // getMethod needs exact declared types: listeners are matched as
                    // RemoteMessageListener, others by runtime class, so an Integer argument won't
                    // find an int parameter, and a null argument makes getClass throw into the
                    // catch below.
                    if (params[j] instanceof RemoteMessageListener) {
                        paramClass[j] = RemoteMessageListener.class;
                    } else {
                        paramClass[j] = params[j].getClass();
                    }
                }
                method = callWrapper.clazz.getMethod(message.ӵ, paramClass);
            }
            if (method != null) {
                method.invoke(callWrapper.target, params);
            }
        } catch (Throwable t) {
            CoreLog.logError(TAG, t, "do call error");
        }
    }

    public final void sendToClient(Messenger clientMessenger, RemoteMessage message, int serIdl) {
        try {
            if (clientMessenger != null) {
                Message msg = Message.obtain();
                // what carries serIdl back so the client can pair the reply with its request; a
                // null clientMessenger sends nothing.
                msg.what = serIdl;
                msg.getData().putParcelable("remote_param_message_data", message);
                clientMessenger.send(msg);
            }
        } catch (Throwable t) {
            CoreLog.logInfo(TAG, "callbackToClient error");
        }
    }
}
