/*
 * Binds to an Android service and exchanges RemoteMessage objects with it through Messengers.
 * connect starts binding and marks the client as connecting. send queues messages while
 * connecting, logs and drops them when not connected, and sends them directly once connected. When
 * the binding completes, ServiceConnectionImpl stores the service Messenger, marks the client
 * connected and flushes the queue. Each outgoing message carries a fresh id in what, and replies
 * arriving on replyMessenger are routed by that id to their registered callback.
 */
package com.dalveren.react_lib.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.dalveren.easyrpc.RemoteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RemoteServiceClient2<T extends RemoteService2> {
   public static final String TAG = "kh2";
   /**
    * Holds one of the STATE constants; the methods compare it against the literal values 0, 1 and
    * 2, which match them.
    */
   public int connectionState;
   public Context context;
   /**
    * Reply listeners keyed by outgoing message id, filled only for messages that need a reply.
    */
   public HashMap<Integer,RemoteMessageListener> replyCallbacks;
   public Messenger serviceMessenger;
   public List<RemoteMessage> pendingMessages;
   public AtomicInteger messageIdCounter;
   public RemoteServiceClient2<T>.ServiceConnectionImpl connection;
   public Messenger replyMessenger;
   public static final int STATE_CONNECTING = 1;
   public static final int STATE_CONNECTED = 2;
   public static final int STATE_NOT_CONNECTED = 0;

   public RemoteServiceClient2() {
      this.connection = new ServiceConnectionImpl();
      this.replyCallbacks = new HashMap<>();
      this.messageIdCounter = new AtomicInteger();
      // The no-argument Handler binds to the Looper of the constructing thread. The client must
      // therefore be created on a thread with a Looper, and replies are handled on that thread.
      this.replyMessenger = new Messenger(new Handler() {
         @Override
         public void handleMessage(Message message) {
            super.handleMessage(message);
            RemoteServiceClient2.this.handleReply(message);
         }
      });
   }

   /**
    * Does nothing if either argument is null. The state becomes connecting as soon as bindService
    * is called; only onServiceConnected moves it to connected.
    */
   public void connect(Context context, Class<T> serviceClass) {
      if (context != null && serviceClass != null) {
         this.context = context;
         Intent intent = new Intent(context, serviceClass);
         context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
         this.connectionState = 1;
      }
   }

   public void send(RemoteMessage message) {
      if (this.connectionState == 1) {
         this.enqueuePending(message);
      } else if (this.connectionState == 0) {
         LogUtils.logInfo(TAG,"call when NOT_CONNECTED,plesae connect first");
      } else {
         this.sendNow(message);
      }
   }

   public boolean isNotConnected() {
      return this.connectionState == 0;
   }

   /**
    * A repeated call skips unbinding because context is already null. Queued messages and
    * registered reply listeners are kept.
    */
   public void disconnect() {
      if (this.context != null) {
         this.context.unbindService(this.connection);
         this.context = null;
      }
      this.serviceMessenger = null;
      this.connectionState = 0;
   }

   /**
    * The class loader is set so the Parcelable can be read from the bundle. A RemoteMessageHandler
    * decides through accepts whether it is done and is removed only then. Any other listener is
    * called with each non-null reply and stays registered. Every error, including a null message,
    * is only logged.
    */
   public final void handleReply(Message message) {
      if (message != null) {
         message.getData().setClassLoader(this.getClass().getClassLoader());
      }
      try {
         RemoteMessage remoteMessage = (RemoteMessage)message.getData().getParcelable("remote_param_message_data");
         RemoteMessageListener remoteMessageListener = this.replyCallbacks.get(message.what);
         if (remoteMessageListener instanceof RemoteMessageHandler) {
            if (((RemoteMessageHandler)remoteMessageListener).accepts(remoteMessage)) {
               this.replyCallbacks.remove(message.what);
            }
         } else {
            if (remoteMessage != null && remoteMessageListener != null) {
               remoteMessageListener.onMessage(remoteMessage);
            }
         }
      } catch (Throwable error) {
         LogUtils.logInfo(TAG,"remoteCallbacks error");
      }
   }

   public final void enqueuePending(RemoteMessage message) {
      if (this.pendingMessages == null) {
         this.pendingMessages = new ArrayList<>();
      }
      this.pendingMessages.add(message);
   }

   /**
    * Sends in queue order, then clears the queue.
    */
   public final void flushPending() {
      if (this.pendingMessages != null) {
         Iterator<RemoteMessage> iterator = this.pendingMessages.iterator();
         while (iterator.hasNext()) {
            RemoteMessage message = iterator.next();
            this.sendNow(message);
         }
         this.pendingMessages.clear();
      }
   }

   /**
    * Ids start at 1 and rise with each call, so the third message sent gets what 3. The reply
    * listener is stored under the counter's current value before sending. Without a service
    * Messenger the message is not sent, but its listener is still stored.
    */
   public final void sendNow(RemoteMessage message) {
      try {
         Message outgoing = Message.obtain();
         outgoing.what = this.messageIdCounter.incrementAndGet();
         outgoing.replyTo = this.replyMessenger;
         outgoing.getData().putParcelable("remote_param_message_data", message);
         if (message.needReply) {
            this.replyCallbacks.put(this.messageIdCounter.intValue(), message.callback);
         }
         if (this.serviceMessenger != null) {
            this.serviceMessenger.send(outgoing);
         }
      } catch (Throwable error) {
         LogUtils.logInfo(TAG,error,"doCall error");
      }
   }

   public class ServiceConnectionImpl implements ServiceConnection {
      @Override
      public void onServiceConnected(ComponentName name, IBinder binder) {
         try {
            // The Messenger is stored before flushing because sendNow sends only when it is
            // present.
            RemoteServiceClient2.this.serviceMessenger = new Messenger(binder);
            RemoteServiceClient2.this.connectionState = 2;
            RemoteServiceClient2.this.flushPending();
            LogUtils.logInfo(TAG,"onServiceConnected");
         } catch (Throwable error) {
            LogUtils.logError(TAG,error,"onServiceConnected fail");
         }
      }

      @Override
      public void onServiceDisconnected(ComponentName name) {
         // Resets to not connected, so later send calls are logged and dropped until connect is
         // called again.
         RemoteServiceClient2.this.serviceMessenger = null;
         RemoteServiceClient2.this.connectionState = 0;
         LogUtils.logInfo(TAG,"onServiceDisconnected finishBroadcast");
      }
   }
}
