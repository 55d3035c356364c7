/*
 * Wraps a response Single and an AES key, and on subscribe converts each emitted value into the
 * class named by the subscriber's type argument, delivering results on the main thread. Encrypted
 * envelopes are decrypted and unwrapped, VoidObject and missing data become new instances, String
 * targets get text, and other values are parsed with Gson. Decoding failures become ApiV2Error
 * values that the inner observer routes to onError(code, msg). LongPollingSingle reads the Single
 * and key through the getters.
 */
package com.dalveren.bke.lib.net.transform;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.dalveren.bke.lib.net.ApiV2Error;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppIdCodec;
import com.dalveren.react_lib.core.EncryptedResp;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.ParameterizedType;

public class SuperSingle<T> {

    private static final String TAG = SuperSingle.class.getSimpleName();

    public static final String NORMAL_ERROR_CODE = "-1";
    public static final String NORMAL_ERROR_MSG = "Request Error!";

    // Stands in for a null result, which Rx cannot emit; onSuccess delivers it as null.
    private static final Object NULL_ENTITY = new Object();

    private final Single<T> single;
    private final String aesKey;

    public SuperSingle(Single<T> single, String aesKey) {
        this.single = single;
        this.aesKey = aesKey;
    }

    @SuppressLint("CheckResult")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void subscribe(BaseRespV2Observer<? super T> subscriber) {
        single.flatMap(o -> {
            AdapterCore.getLogHandler().d(TAG, "SuperSingle onSuccess:" + o);
            // The target class comes from the subscriber's generic superclass. The subscriber must
            // be an anonymous subclass like new BaseRespV2Observer<Foo>() {} with a plain class
            // argument; otherwise the casts throw and the error reaches onError(Throwable).
            Class realRespClass = (Class)((ParameterizedType)subscriber.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            if (o instanceof EncryptedResp) {
                EncryptedResp encryptedResp = (EncryptedResp)o;
                if (!TextUtils.isEmpty(encryptedResp.encrypted)) {
                    try {
                        // The decrypted text must be a complete BaseV2Resp JSON. Only code "0"
                        // counts as success, and msg is ignored.
                        String data = AppIdCodec.decrypt(encryptedResp.encrypted, aesKey, "AES/CBC/PKCS5Padding");
                        if (!TextUtils.isEmpty(data)) {
                            BaseV2Resp baseV2Resp = GsonUtils.jsonToObject(data, BaseV2Resp.class);

                            String dataStr = GsonUtils.toJsonString(baseV2Resp.data);

                            String dataCode = baseV2Resp.code;
                            if ("0".equals(dataCode)) {
                                if (baseV2Resp.data == null) {
                                    try {
                                        // Null data yields an instance from the target's no-arg
                                        // constructor. If that fails, NULL_ENTITY makes onSuccess
                                        // deliver null.
                                        return Single.just(realRespClass.newInstance());
                                    } catch (IllegalAccessException | InstantiationException e) {
                                        return Single.just(NULL_ENTITY);
                                    }
                                } else {
                                    AdapterCore.getLogHandler().d(TAG, "SuperSingle realRespClass:" + realRespClass);
                                    // A String target receives the data as JSON text, so data
                                    // {"id":1} gives the string {"id":1}.
                                    if (realRespClass == String.class) {
                                        return Single.just(dataStr);
                                    } else {
                                        return Single.just(GsonUtils.jsonToObject(dataStr, realRespClass));
                                    }
                                }
                            }
                            // Failures are emitted as values, not errors, so the inner observer
                            // turns them into onError(code, msg).
                            return Single.just(new ApiV2Error(dataCode, baseV2Resp.msg));
                        } else {
                            return Single.just(new ApiV2Error(NORMAL_ERROR_CODE, NORMAL_ERROR_MSG));
                        }
                    } catch (Exception e) {
                        // Any exception while decrypting or parsing yields the generic "-1" error,
                        // and so do an empty decrypted text and an empty encrypted field.
                        AdapterCore.getLogHandler().e(TAG, "" + Log.getStackTraceString(e));
                        return Single.just(new ApiV2Error(NORMAL_ERROR_CODE, NORMAL_ERROR_MSG));
                    }
                }
                return Single.just(new ApiV2Error(NORMAL_ERROR_CODE, NORMAL_ERROR_MSG));
            }
            AdapterCore.getLogHandler().d(TAG, "SuperSingle realRespClass:" + realRespClass);
            // A VoidObject, which the transformers emit when data was null, is replaced by a fresh
            // target instance so the subscriber gets a typed value.
            if (o.getClass() == VoidObject.class) {
                try {
                    return Single.just(realRespClass.newInstance());
                } catch (IllegalAccessException | InstantiationException e) {
                    return Single.just(NULL_ENTITY);
                }
            } else if (realRespClass == String.class) {
                // For String targets, a JsonPrimitive "abc" yields abc without quotes, a
                // JsonObject yields its JSON text, and any other non-String value yields an empty
                // string.
                if (o instanceof String) {
                    return Single.just(o);
                } else if (o instanceof JsonPrimitive) {
                    return Single.just(((JsonPrimitive) o).getAsString());
                } else if (o instanceof JsonObject) {
                    return Single.just(o.toString());
                } else {
                    return Single.just("");
                }
            } else {
                Object dataObject;
                try {
                    // Parsing first tries the value's toString text; if that throws, the value is
                    // re-serialized with Gson and parsed again.
                    dataObject = GsonUtils.jsonToObject(o.toString(), realRespClass);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().w(TAG, "" + Log.getStackTraceString(e));
                    dataObject = GsonUtils.jsonToObject(GsonUtils.toJsonString(o), realRespClass);
                }
                return Single.just(dataObject);
            }
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe( new BaseRespV2Observer<Object>() {
            @Override
            public void onError(String code, String msg) {
                AdapterCore.getLogHandler().d(TAG, "SuperSingle onError:" + code + "   msg:" + msg);
                if (subscriber != null) {
                    subscriber.onError(code, msg);
                }
            }

            @Override
            public void onSuccess(Object entity) {
                // Null and the NULL_ENTITY marker both become onSuccess(null). Only the error
                // callbacks check subscriber for null.
                if (entity == null || entity == NULL_ENTITY) {
                    subscriber.onSuccess(null);
                } else if (entity instanceof ApiV2Error) {
                    ApiV2Error error = (ApiV2Error)entity;
                    subscriber.onError(error.getCode(), error.getMsg());
                } else {
                    ((BaseRespV2Observer) subscriber).onSuccess(entity);
                }
            }

            @Override
            public void onError(Throwable e) {
                AdapterCore.getLogHandler().d(TAG, "SuperSingle throwable");
                if (subscriber != null) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /**
     * These getters let LongPollingSingle rebuild the pipeline from the same Single and key.
     */
    public String getAesKey() {
        return aesKey;
    }

    public Single<T> getSingle() {
        return single;
    }
}
