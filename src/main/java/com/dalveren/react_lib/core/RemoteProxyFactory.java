/*
 * Builds remote service clients and dynamic proxies whose interface calls are routed through a
 * RemoteInvocationHandler bound to a client and an implementation class.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import java.lang.reflect.Proxy;

public class RemoteProxyFactory {
    public static final String TAG = "RemoteManager";

    @SuppressWarnings("unchecked")
    public static <S> RemoteServiceClient createRemote(Context context, Class<S> clazz) {
        // Null arguments yield null rather than an exception. Otherwise the client is connected
        // before it is returned.
        if (context == null || clazz == null) {
            return null;
        }

        RemoteServiceClient remoteServiceClient = new RemoteServiceClient<>();
        remoteServiceClient.connect(context, clazz);
        return remoteServiceClient;
    }


    @SuppressWarnings("unchecked")
    public static <T, S extends T> T createProxy(Context context, RemoteServiceClient remote, Class<T> serviceInterface, Class<S> implClass) {
        if (remote == null || serviceInterface == null || implClass == null || context == null) {
            throw new IllegalArgumentException("arguments cannot be null!");
        }

        try {
            // The proxy implements only serviceInterface and is defined in the context's class
            // loader. Any Throwable is logged as a warning, and the method then returns null.
            return (T) Proxy.newProxyInstance(
                            context.getClassLoader(),
                            new Class[] {serviceInterface},
                            new RemoteInvocationHandler<>(remote, implClass)
                    );
        } catch (Throwable e) {
            AdapterCore.getLogHandler().w(TAG, "error: ", e);
        }
        return null;
    }
}
