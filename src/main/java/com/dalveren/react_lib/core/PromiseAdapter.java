package com.dalveren.react_lib.core;

/**
 * A JS promise handed to native code, seen apart from the React Native framework that made it.
 * get returns the framework's own promise; userInfo is the framework's writable map.
 */
public interface PromiseAdapter {

    Object get();

    void resolve(Object value);

    void reject(String code, String message);

    void reject(String code, Throwable throwable);

    void reject(String code, String message, Throwable throwable);

    void reject(Throwable throwable);

    void reject(Throwable throwable, Object userInfo);

    void reject(String code, Object userInfo);

    void reject(String code, Throwable throwable, Object userInfo);

    void reject(String code, String message, Object userInfo);

    void reject(String code, String message, Throwable throwable, Object userInfo);

    void reject(String message);
}
