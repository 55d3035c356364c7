package com.dalveren.react_lib.core;

import android.os.Bundle;
import android.os.Parcelable;

import com.dalveren.bke.lib.toolkit.rpc.RemoteMessage;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Turns a call on the proxied interface into a RemoteMessage for the remote service: the action
 * names the implementation class, the tag the method, and each argument goes under
 * "remote_param_key" + index, as ServiceComponent reads them. A MessageListener argument travels
 * as the "remote_param_callback" marker and is kept as the message's payload for the reply.
 */
public class RemoteInvocationHandler<S> implements InvocationHandler {

    public final RemoteServiceClient remote;
    public final Class<S> implClass;

    public RemoteInvocationHandler(RemoteServiceClient remote, Class<S> implClass) {
        this.remote = remote;
        this.implClass = implClass;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        RemoteMessage message = new RemoteMessage();
        message.action = implClass.getName();
        message.tag = method.getName();
        message.extras = new Bundle();
        message.priority = args == null ? 0 : args.length;
        for (int i = 0; i < message.priority; i++) {
            String key = "remote_param_key" + i;
            Object arg = args[i];
            if (arg instanceof MessageListener) {
                message.extras.putString(key, "remote_param_callback");
                message.payload = (MessageListener) arg;
                message.success = true;
            } else if (arg instanceof Parcelable) {
                message.extras.putParcelable(key, (Parcelable) arg);
            } else if (arg instanceof Serializable) {
                message.extras.putSerializable(key, (Serializable) arg);
            }
        }
        remote.send(message);
        return defaultValue(method.getReturnType());
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == void.class || !type.isPrimitive()) {
            return null;
        }
        if (type == char.class) {
            return (char) 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        return 0;
    }
}
