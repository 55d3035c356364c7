package com.dalveren.react_lib.core;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

/**
 * PromiseAdapter over the React Native 0.73 Promise. A null or non-Promise argument leaves promise
 * null, and every call is then dropped. A userInfo that is not a WritableMap (bare or wrapped) is passed on as null.
 */
public class PromiseWrapper implements PromiseAdapter {

    public static final String TAG = "PromiseWrapper073";
    public Promise promise = null;

    public PromiseWrapper(Object wrapped) {
        if (wrapped instanceof Promise) {
            promise = (Promise) wrapped;
        } else {
            Logger4.log(TAG, "wrapped promise is not a react.Promise: " + wrapped);
        }
    }

    private static WritableMap map(Object userInfo) {
        if (userInfo instanceof ReadableMapLike) {
            // The lifecycle's convert hands the map over wrapped; the framework takes the map itself.
            userInfo = ((ReadableMapLike) userInfo).get();
        }
        return userInfo instanceof WritableMap ? (WritableMap) userInfo : null;
    }

    @Override
    public Object get() {
        return promise;
    }

    @Override
    public void resolve(Object value) {
        if (promise != null) promise.resolve(value);
    }

    @Override
    public void reject(String code, String message) {
        if (promise != null) promise.reject(code, message);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        if (promise != null) promise.reject(code, throwable);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        if (promise != null) promise.reject(code, message, throwable);
    }

    @Override
    public void reject(Throwable throwable) {
        if (promise != null) promise.reject(throwable);
    }

    @Override
    public void reject(Throwable throwable, Object userInfo) {
        if (promise != null) promise.reject(throwable, map(userInfo));
    }

    @Override
    public void reject(String code, Object userInfo) {
        if (promise != null) promise.reject(code, map(userInfo));
    }

    @Override
    public void reject(String code, Throwable throwable, Object userInfo) {
        if (promise != null) promise.reject(code, throwable, map(userInfo));
    }

    @Override
    public void reject(String code, String message, Object userInfo) {
        if (promise != null) promise.reject(code, message, map(userInfo));
    }

    @Override
    public void reject(String code, String message, Throwable throwable, Object userInfo) {
        if (promise != null) promise.reject(code, message, throwable, map(userInfo));
    }

    @Override
    public void reject(String message) {
        if (promise != null) promise.reject(message);
    }
}
