/*
 * Runs a bound Android service that turns incoming Messenger messages into reflective method
 * calls. Each message carries a RemoteMessage. Its action names a class, its tag names a public
 * method, and its extras hold the arguments. The class is instantiated once and cached. Arguments
 * marked as callbacks become listeners that send RemoteMessages back to the sender's reply
 * Messenger, tagged with the request's what code. Failures during lookup or the call are logged
 * and that message is dropped.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.lib.toolkit.rpc.RemoteMessage;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ServiceComponent extends Service {

    private final static String TAG =  ServiceComponent.class.getSimpleName();

    /**
     * Holds instances keyed by class name. Only getCall fills it, and it is read on the handler's
     * thread.
     */
    private HashMap<String,CallTarget> mCallCache = new HashMap<>();
    /**
     * The Handler is built with no explicit Looper, so messages are handled on the looper of the
     * thread that constructs the service.
     */
    private Messenger mMessenger =new Messenger(new MessageHandler());


    @SuppressLint("HandlerLeak")
    public class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This must run before getParcelable so the bundle can unmarshal RemoteMessage with
            // this app's class loader rather than a default one.
            msg.getData().setClassLoader(getClass().getClassLoader());
            try {
                //assert data
                RemoteMessage data = (RemoteMessage) msg.getData().getParcelable("remote_param_message_data");
                if(!assertData(data))return;
                //do call
                doCall(data,msg.replyTo,msg.what);
                AdapterCore.getLogHandler().d(TAG,"receive the message"+msg);

            }catch (Throwable e){
                AdapterCore.getLogHandler().w(TAG,"error: ",e);
            }

        }
    }

    private boolean assertData(RemoteMessage data){
        if(data==null||data.extras==null||data.action==null){
            AdapterCore.getLogHandler().d(TAG,"assert error");
            return false;
        }
        return true;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LaunchTracker.recordLaunchSource(this, "onBind");
        return mMessenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LaunchTracker.recordLaunchSource(this, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    private void doCall(RemoteMessage msg, final Messenger callback, final int sign) {
        //param
        Object[] param = null;
        // priority is used as the argument count. Extras remote_param_key0 up to
        // remote_param_key(priority-1) fill param in order. A value of zero or less leaves param
        // null, so a no-arg method is looked up.
        if(msg.priority>0){
            param = new Object[msg.priority];
            for(int i = 0; i< msg.priority; i++){
                String key = "remote_param_key"+i;
                Object value = msg.extras.get(key);
                // The sentinel string stands for a callback. For example, key0 = "abc" and key1 =
                // "remote_param_callback" with tag "run" resolve run(String, MessageListener).
                if("remote_param_callback".equals(value)){
                    param[i]= (MessageListener) (data) -> {
                        callbackToClient(callback,data,sign);
                    };
                }else{
                    param[i] = value;
                }
            }
        }

        //methods
        final CallTarget target = getCall(msg.action);
        // The class is unknown or could not be instantiated; getCall has already logged it, so the
        // message is ignored.
        if(target==null)return;
        try {
            Method method;
            if(param==null||param.length==0){
                method = target.targetClass.getMethod(msg.tag);
            }else{
                // getMethod needs exact declared types, so the arguments' runtime classes are
                // used. A boxed Integer therefore matches only an Integer parameter, not int.
                Class[] paramClasses = new Class[param.length];
                for(int i = 0; i< param.length; i++){
                    if(param[i] instanceof MessageListener){
                        paramClasses[i]= MessageListener.class;
                    }else{
                        paramClasses[i] = param[i].getClass();
                    }
                }
                method = target.targetClass.getMethod(msg.tag,paramClasses);
            }
            //do call
            if(method==null)return;
            // Exceptions from the lookup or from the invoked method, including
            // InvocationTargetException, are caught below and only logged.
            method.invoke(target.target,param);

        }catch (Throwable e){
            AdapterCore.getLogHandler().d(TAG,"do call error",e);
            return;
        }
    }

    private void callbackToClient(Messenger messenger, RemoteMessage data, int sign){
        if(messenger==null)return;
        try {
            Message message = Message.obtain();
            // Echoes the request's what code so the client can pair this reply with its request.
            message.what = sign;
            message.getData().putParcelable("remote_param_message_data", data);
            messenger.send(message);
        } catch (Throwable e) {
            AdapterCore.getLogHandler().d(TAG,"callbackToClient error");
        }
    }

    private CallTarget getCall(String action) {
        final CallTarget target = mCallCache.get(action);
        // A failed load is not cached, so the next message with the same action tries again.
        if(target!=null)return target;

        try {
            Class targetClass = Class.forName(action);
            // Requires a public no-argument constructor. That one instance then serves every later
            // call for this action.
            Object o = targetClass.newInstance();
            CallTarget callTarget = new CallTarget(targetClass,o);
            mCallCache.put(action,callTarget);
            return callTarget;
        } catch (Throwable e){
            AdapterCore.getLogHandler().d(TAG,"get callWarp error",e);
        }
        return null;
    }

    public final class CallTarget{
        public Class targetClass;
        public Object target;
        public CallTarget(Class targetClass, Object target) {
            this.targetClass = targetClass;
            this.target = target;
        }
    }
}
