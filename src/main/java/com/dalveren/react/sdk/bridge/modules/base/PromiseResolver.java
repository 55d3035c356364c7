/*
 * Wraps a promise object handed in from the React bridge so module code can settle it with typed
 * data or with one of several error forms. The constructor asks the ReactApi lifecycle to wrap the
 * raw object once. Every resolve and reject method then checks that wrapper: when it is null the
 * method only logs, and otherwise it forwards the call. Data given to resolve is first unwrapped
 * from the library's map and array holders and, by default, sent as a JSON string. Extra error
 * payloads go through the same lifecycle convert step before the reject call.
 */
package com.dalveren.react.sdk.bridge.modules.base;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.Json;
import com.dalveren.react_lib.core.Logger12;
import com.dalveren.react_lib.core.PromiseAdapter;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReadableArray2;
import com.dalveren.react_lib.core.ReadableMapLike;

public class PromiseResolver<DATA> {
    private static final String TAG = PromiseResolver.class.getSimpleName();

    /**
     * The wrapped promise that every method settles through, or null, in which case each call only
     * logs.
     */
    private PromiseAdapter mPromise = null;

    /**
     * The null log checks the raw argument, not the wrapped result, so each method still checks
     * mPromise separately.
     */
    public PromiseResolver(Object object) {
        mPromise = ReactApi.getInstance().getLifecycle().wrapPromise(object);
        if (object == null) {
            Logger12.log(TAG, "[PromiseResolver] promise is null.");
        }
    }

    public void reject(String code, String message) {
        if (mPromise != null) {
            mPromise.reject(code, message);
        } else {
            Logger12.log(TAG, "reject failed because mPromise is null.");
        }
    }

    /**
     * 使用 JSON 方式传递 data
     */
    public void resolve(DATA data) {
        // JSON is the default form, so callers get a string unless they pass false to the
        // two-argument overload.
        resolve(data, true);
    }

    /**
     * Skips both the holder unwrapping and JSON serialization, handing the object to the promise
     * exactly as given.
     */
    public void resolveObject(Object data) {
        if (mPromise != null) {
            mPromise.resolve(data);
        } else {
            Logger12.log(TAG, "[resolveObject] resolve failed because mPromise is null.");
        }
    }

    /**
     * @param isJson 是否为 JSON 方式传递
     */
    public void resolve(DATA data, boolean isJson) {
        if (mPromise != null) {
            // Holder types are replaced by what their get returns, so serialization or direct
            // resolution sees the inner value rather than the wrapper.
            if (data instanceof ReadableMapLike) {
                data = (DATA) ((ReadableMapLike) data).get();
            } else if (data instanceof ReadableArray2) {
                data = (DATA) ((ReadableArray2) data).get();
            }
            // For example, a map holder whose get yields a map of "a" to 1 resolves with the
            // string {"a":1} when isJson is true, and with the map itself when it is false.
            if (isJson) {
                mPromise.resolve(Json.gson.toJson(data));
            } else {
                mPromise.resolve(data);
            }
        } else {
            Logger12.log(TAG, "resolve failed because mPromise is null.");
        }
    }

    public void reject(String codeOrMessage, Throwable throwable) {
        if (mPromise != null) {
            mPromise.reject(codeOrMessage, throwable);
        } else {
            Logger12.log(TAG, "reject failed because mPromise is null.");
        }
    }

    public void reject(String codeOrMessage, String message, Throwable throwable) {
        if (mPromise != null) {
            mPromise.reject(codeOrMessage, message, throwable);
        } else {
            Logger12.log(TAG, "reject failed because mPromise is null.");
        }
    }

    public void reject(Throwable throwable) {
        if (mPromise != null) {
            mPromise.reject(throwable);
        } else {
            Logger12.log(TAG, "reject failed because mPromise is null.");
        }
    }

    public void reject(Throwable throwable, Object userInfo) {
        if (mPromise != null) {
            // The extra payload is passed through the lifecycle convert step before it reaches the
            // promise, as it is in every overload that takes userInfo or displayData.
            mPromise.reject(throwable, ReactApi.getInstance().getLifecycle().convert(userInfo));
        } else {
            Logger12.log(TAG, "reject failed because mPromise is null.");
        }
    }

    public void reject(String codeOrMessage, @NonNull Object displayData) {
        if (mPromise != null) {
            mPromise.reject(codeOrMessage, ReactApi.getInstance().getLifecycle().convert(displayData));
        } else {
            Logger12.log(TAG, "reject failed because mPromise is null.");
        }
    }

    public void reject(String codeOrMessage, Throwable throwable, Object userInfo) {
        if (mPromise != null) {
            mPromise.reject(codeOrMessage, throwable, ReactApi.getInstance().getLifecycle().convert(userInfo));
        } else {
            Logger12.log(TAG, "reject failed because mPromise is null.");
        }
    }

    public void reject(String codeOrMessage, String message, @NonNull Object displayData) {
        if (mPromise != null) {
            mPromise.reject(codeOrMessage, message, ReactApi.getInstance().getLifecycle().convert(displayData));
        } else {
            Logger12.log(TAG, "reject failed because mPromise is null.");
        }
    }

    public void reject(String codeOrMessage, String message, Throwable throwable, Object userInfo) {
        if (mPromise != null) {
            mPromise.reject(codeOrMessage, message, throwable, ReactApi.getInstance().getLifecycle().convert(userInfo));
        } else {
            Logger12.log(TAG, "reject failed because mPromise is null.");
        }
    }

    @Deprecated
    public void reject(String message) {
        if (mPromise != null) {
            mPromise.reject(message);
        } else {
            Logger12.log(TAG, "reject failed because mPromise is null.");
        }
    }

}
