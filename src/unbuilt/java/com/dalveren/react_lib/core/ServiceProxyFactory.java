/*
 * Connects a RemoteServiceClient2 to a service class, then wraps that holder in a dynamic proxy.
 * The proxy's interface calls go to a ServiceInvocationHandler. createServiceHolder supplies the
 * holder that createProxy needs.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import java.lang.reflect.Proxy;

public class ServiceProxyFactory {
    public static <S> RemoteServiceClient2 createServiceHolder(Context context, Class<S> clazz){
        // Null inputs return null here, whereas createProxy throws IllegalArgumentException.
        if(context == null || clazz == null) {
            return null;
        }
        RemoteServiceClient2<S> holder = new RemoteServiceClient2<>();
        holder.connect(context,clazz);
        return holder;
    }

    public static <T, S extends T> T createProxy(
            Context context, RemoteServiceClient2 holder, Class<T> iClass, Class<S> sClass) {
        if (holder == null || iClass == null || sClass == null || context == null) {
            throw new IllegalArgumentException("arguments cannot be null!");
        }
        T proxy = null;
        try {
            proxy = (T) Proxy.newProxyInstance(
                    context.getClassLoader(),
                    new Class[]{iClass},
                    new ServiceInvocationHandler<S>(holder, sClass));
        } catch (Throwable e) {
            // Any failure while creating the proxy is printed, and the method returns null.
            e.printStackTrace();
        }
        return proxy;
    }
}
