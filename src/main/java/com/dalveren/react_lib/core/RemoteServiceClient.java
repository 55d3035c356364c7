/*
 * Talks to a bound Android service through Messenger IPC: connect binds the given service class,
 * send delivers RemoteMessage objects, and replies arrive on replyMessenger's Handler.
 * connectionState decides what send does: while binding, messages wait in pendingMessages; once
 * onServiceConnected runs, the queue is flushed in order; when disconnected, messages are dropped
 * with a log. Each dispatched message gets a new sequence number in Message.what, which also keys
 * the callbacks map, so a reply carrying the same what value is routed to that listener. Call
 * connect before send and disconnect when done.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.toolkit.rpc.RemoteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RemoteServiceClient<T extends ServiceComponent> {

    public static final String TAG = "jh2";
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    /**
     * 连接
     */
    public RemoteServiceClient<T>.ServiceConnectionImpl connection =
            new ServiceConnectionImpl();

    /**
     * Maps a sent message's what value to the listener taken from its payload; entries are added
     * only for messages whose success flag is set.
     */
    public HashMap<Integer, MessageListener> callbacks = new HashMap<>();

    public static String getTag() {
        return TAG;
    }

    /**
     * 消息序号
     */
    public AtomicInteger messageCounter = new AtomicInteger();
    /**
     * 发送出去
     */
    public Messenger serviceMessenger;
    /**
     * 回复的信息
     */
    @SuppressLint("HandlerLeak")
    public Messenger replyMessenger = new Messenger(new Handler() {

        // The no-argument Handler is tied to the Looper of the thread that constructs this client,
        // so replies are handled on that thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 收到回复
            RemoteServiceClient.this.handleReply(msg);
        }
    });
    /**
     * 查询是否连接,初始为 {@link #STATE_DISCONNECTED}
     */
    public int connectionState;
    /**
     * Created lazily by queueMessage; holds messages sent while binding, in send order, until
     * flushPending dispatches and clears them.
     */
    public List<RemoteMessage> pendingMessages;
    // the context which bond
    public Context context;

    /**
     * Retries the bind once on the main thread after 50 ms; bindServiceNow logs a failure instead
     * of scheduling another retry.
     */
    public final void connectDelayed(@NonNull final Context context, @NonNull final Class<T> cls) {
        ThreadUtils2.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                bindServiceNow(context, cls);
            }
        }, 50);
    }

    private void bindServiceNow(Context context, Class cls) {
        try {
            context
                    .bindService(new Intent(context, cls), connection,
                            Context.BIND_AUTO_CREATE);
            connectionState = RemoteServiceClient.STATE_CONNECTING;
        } catch (Throwable e) {
            AdapterCore.getLogHandler().w(TAG, "error: ", e);
        }
    }

    /**
     * 绑定服务
     */
    public void connect(Context context, Class<T> cls) {
        // Null arguments are ignored. The context is kept for disconnect. The state becomes
        // CONNECTING once bindService returns, whatever it returns; if it throws, the state is
        // left as it was and one delayed retry is scheduled.
        if (context == null || cls == null) {
            return;
        }
        this.context = context;
        try {
            context
                    .bindService(new Intent(context, cls), connection,
                            Context.BIND_AUTO_CREATE);
            connectionState = RemoteServiceClient.STATE_CONNECTING;
        } catch (Throwable e) {
            AdapterCore.getLogHandler().w(TAG, "error: ", e);
            connectDelayed(context, cls);
        }
    }

    /**
     * 向服务发消息
     */
    public void send(RemoteMessage message) {
        // CONNECTING queues the message, DISCONNECTED drops it after a debug log, and CONNECTED
        // dispatches it at once.
        if (connectionState == RemoteServiceClient.STATE_CONNECTING) {
            queueMessage(message);
        } else if (connectionState == RemoteServiceClient.STATE_DISCONNECTED) {
            AdapterCore.getLogHandler().d(TAG, "call when NOT_CONNECTED,plesae connect first");
        } else {
            dispatchMessage(message);
        }
    }

    /**
     * Wraps the RemoteMessage in a pooled Message under the key remote_param_message_data, stamps
     * it with the next sequence number and the reply messenger, and registers the payload as its
     * callback when success is set. If serviceMessenger is null, the callback is still registered
     * but nothing is sent; send errors are logged, not thrown.
     */
    public final void dispatchMessage(RemoteMessage message) {
        try {
            // 对消息进行二次封装
            Message msg = Message.obtain();
            // incrementAndGet makes the first number 1, and each later one is distinct for this
            // client until the int wraps.
            msg.what = messageCounter.incrementAndGet();
            msg.replyTo = replyMessenger;
            msg.getData().putParcelable("remote_param_message_data", message);
            if (message.success) {
                callbacks.put(msg.what, message.payload);
            }
            if (serviceMessenger != null) {
                serviceMessenger.send(msg);
            }
        } catch (Throwable e) {
            AdapterCore.getLogHandler().d(TAG, "doCall error", e);
        }
    }

    public final void queueMessage(RemoteMessage message) {
        if (pendingMessages == null) {
            pendingMessages = new ArrayList<>();
        }
        pendingMessages.add(message);
    }

    /**
     * 解绑
     */
    public void disconnect() {
        // unbindService does not call onServiceDisconnected, so the state is cleared here.
        try {
            // Uses the context saved by connect; if connect never ran, the failure is caught and
            // logged and the state is still cleared below.
            context.unbindService(connection);
        } catch (Throwable e) {
            AdapterCore.getLogHandler().w(TAG, "error: ", e);
        }
        serviceMessenger = null;
        connectionState = STATE_DISCONNECTED;
    }

    /**
     * Reads the RemoteMessage back from the reply and looks up the listener by what. A
     * RemoteMessageHandler2 is removed from callbacks only when accepts returns true, so it can
     * see several replies until then; any other listener gets onMessage and stays registered.
     * Lookup and listener errors are only logged.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void handleReply(Message msg) {
        // 设置 ClassLoader 以便读取 RemoteMessage
        if (msg != null) {
            // Without a class loader on the Bundle, unparceling a custom Parcelable such as
            // RemoteMessage can fail with ClassNotFoundException.
            msg.getData().setClassLoader(getClass().getClassLoader());
        }
        try {
            RemoteMessage remoteMessage = msg.getData()
                    .getParcelable("remote_param_message_data");
            MessageListener handler = callbacks.get(msg.what);

            if (handler instanceof RemoteMessageHandler2 ) {
                if (((RemoteMessageHandler2) handler).accepts(remoteMessage)) {
                    callbacks.remove(msg.what);
                }
            } else if (remoteMessage != null && handler != null) {
                handler.onMessage(remoteMessage);
            }
        } catch (Throwable e) {
            AdapterCore.getLogHandler().d(TAG, "remoteCallbacks error");
        }
    }

    /**
     * Dispatches queued messages in the order they were queued, then empties the list so none is
     * sent twice.
     */
    public final void flushPending() {
        if (pendingMessages != null) {
            for (RemoteMessage msg : pendingMessages) {
                dispatchMessage(msg);
            }
            pendingMessages.clear();
        }
    }

    public boolean isDisconnected() {
        return this.connectionState == RemoteServiceClient.STATE_DISCONNECTED;
    }

    public class ServiceConnectionImpl implements ServiceConnection {

        /**
         * 服务已连接
         */
        @Override
        public void onServiceConnected(ComponentName component, IBinder binder) {
            // serviceMessenger must be set before flushPending, because dispatchMessage sends
            // nothing while it is null.
            try {
                // dispatch message now
                serviceMessenger = new Messenger(binder);
                connectionState = STATE_CONNECTED;
                flushPending();
                AdapterCore.getLogHandler().d(TAG, "onServiceConnected");
            } catch (Throwable e) {
                AdapterCore.getLogHandler().e(TAG, "onServiceConnected fail", e);
            }
        }

        /**
         * 服务断开回调
         */
        @Override
        public void onServiceDisconnected(ComponentName component) {
            // With the messenger and state cleared, later send calls drop their messages until the
            // service connects again.
            serviceMessenger = null;
            connectionState = STATE_DISCONNECTED;
            AdapterCore.getLogHandler()
                    .d(TAG,
                            "onServiceDisconnected finishBroadcast");
        }
    }


}
