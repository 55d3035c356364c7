/*
 * Adapts an arbitrary object to PromiseHolder by keeping it as a React Native Promise when it is
 * one. For null or non-Promise input, the constructor only logs and leaves promise null; every
 * resolve and reject method then logs and returns, so nothing reaches JS and the JS promise stays
 * unsettled. Each reject variant maps to the matching Promise.reject overload.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

public class ReactPromiseWrapper implements PromiseHolder {
    public final static String TAG= "PromiseWrapper063";
    /**
     * Public and mutable; get() returns it, so null signals that wrapping failed unless the field
     * is reassigned.
     */
    public Promise promise = null;

    public ReactPromiseWrapper(Object wrapped) {
        if (wrapped == null) {
            ReactLog.log(TAG, "wrapped promise cannot be null.");
        } else if (wrapped instanceof Promise) {
            promise = (Promise) wrapped;
        } else {
            // Logs the canonical class name of the rejected object; getCanonicalName can yield
            // null for anonymous or local classes.
            ReactLog.log(TAG, "%s cannot wrapper as react.Promise.", wrapped.getClass().getCanonicalName());
        }
    }

    @Override
    public Object get() {
        return promise;
    }

    @Override
    public void reject(String code, String message) {
        if (promise == null) {
            ReactLog.log(TAG, "reject fail because mPromise is null.");
            return;
        }

        promise.reject(code, message);
    }

    @Override
    public void resolve(@Nullable Object result) {
        // The null check comes before unwrapping, so with no promise the result is dropped apart
        // from the log line.
        if (promise == null) {
            ReactLog.log(TAG, "resolve fail because mPromise is null.");
            return;
        }

        // Compat wrappers are unwrapped through get() so the bridge receives the underlying map or
        // array rather than the wrapper object; any other value, null included, is passed as is.
        if (result instanceof ReadableMapCompat) {
            promise.resolve(((ReadableMapCompat) result).get());
        } else if (result instanceof ReadableArrayCompat) {
            promise.resolve(((ReadableArrayCompat) result).get());
        } else {
            promise.resolve(result);
        }
    }

    @Override
    public void reject6(String code, Throwable throwable, JsonObjectModel model) {
        if (promise == null) {
            ReactLog.log(TAG, "reject fail because mPromise is null.");
            return;
        }

        // The model's get() result is cast to WritableMap, so a payload of another type throws
        // ClassCastException and a null model throws NullPointerException; the other model-taking
        // variants share this rule.
        promise.reject(code, throwable, (WritableMap) model.get());
    }

    @Override
    public void reject5(String code, String message, Throwable throwable, JsonObjectModel model) {
        if (promise == null) {
            ReactLog.log(TAG, "reject fail because mPromise is null.");
            return;
        }

        promise.reject(code, message, throwable, (WritableMap) model.get());
    }

    @Override
    public void reject4(String code, @NonNull JsonObjectModel model) {
        if (promise == null) {
            ReactLog.log(TAG, "reject fail because mPromise is null.");
            return;
        }

        promise.reject(code, (WritableMap) model.get());
    }

    @Override
    public void reject3(Throwable throwable, JsonObjectModel model) {
        if (promise == null) {
            ReactLog.log(TAG, "reject fail because mPromise is null.");
            return;
        }

        promise.reject(throwable, (WritableMap) model.get());
    }

    @Override
    public void reject2(String code, String message, @NonNull JsonObjectModel model) {
        if (promise == null) {
            ReactLog.log(TAG, "reject fail because mPromise is null.");
            return;
        }

        promise.reject(code, message, (WritableMap) model.get());
    }

    @Override
    public void reject(String code, Throwable throwable) {
        if (promise == null) {
            ReactLog.log(TAG, "reject fail because mPromise is null.");
            return;
        }

        promise.reject(code, throwable);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        if (promise == null) {
            ReactLog.log(TAG, "reject fail because mPromise is null.");
            return;
        }

        promise.reject(code, message, throwable);
    }

    @Override
    public void reject(Throwable throwable) {
        if (promise == null) {
            ReactLog.log(TAG, "reject fail because mPromise is null.");
            return;
        }

        promise.reject(throwable);
    }

    /**
     * Kept deprecated; forwards only the code string to the one-argument reject.
     */
    @Deprecated
    @Override
    public void reject(String code) {
        if (promise == null) {
            ReactLog.log(TAG, "reject fail because mPromise is null.");
            return;
        }

        promise.reject(code);
    }
}
