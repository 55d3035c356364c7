/*
 * Decodes each value from a SuperSingle's Single into the class named by the subscriber's type
 * argument and delivers it on the main thread. generateSingle builds the mapped Single,
 * encapsulateObserver wraps the subscriber, and subscribe joins the two. Decryption and decoding
 * failures are emitted as ApiV2Error values rather than Rx errors, and the wrapper turns them into
 * onError(code, msg) calls.
 */
package com.dalveren.bke.lib.net.transform;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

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

@Deprecated
public class LongPollingSingle<T> {
public static final String NORMAL_ERROR_CODE = "-1";
public static final String NORMAL_ERROR_MSG = "Request Error!";

private final Single<T> single;
private final String aesKey;
private static final String TAG = "LongPollingSingle";

/**
 * Only the Single and the AES key are kept, and the SuperSingle itself is not referenced
 * afterwards.
 */
public LongPollingSingle(SuperSingle<T> superSingle) {
    single = superSingle.getSingle();
    aesKey = superSingle.getAesKey();
}

public Single<Object> generateSingle(BaseRespV2Observer<? super T> subscriber) {
    return single.flatMap(o -> {
        AdapterCore.getLogHandler().d(TAG, "SuperSingle onSuccess:" + o);
        // The target class is read from the subscriber's generic superclass. The subscriber must
        // therefore be a subclass such as new BaseRespV2Observer<Foo>() {} whose type argument is
        // a plain class; otherwise the casts throw and the Single errors.
        Class realRespClass = (Class)((ParameterizedType)subscriber.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (o instanceof EncryptedResp) {
            EncryptedResp encryptedResp = (EncryptedResp)o;
            if (!TextUtils.isEmpty(encryptedResp.encrypted)) {
                try {
                    // The decrypted text is expected to be a full BaseV2Resp JSON. Its data is
                    // then re-serialized so it can be parsed again as the target class.
                    String data = AppIdCodec.decrypt(encryptedResp.encrypted, aesKey, "AES/CBC/PKCS5Padding");
                    if (!TextUtils.isEmpty(data)) {
                        BaseV2Resp baseV2Resp = GsonUtils.jsonToObject(data, BaseV2Resp.class);

                        String dataStr = GsonUtils.toJsonString(baseV2Resp.data);

                        String dataCode = baseV2Resp.code;
                        // Inside the encrypted envelope only code "0" counts as success, and msg
                        // is not checked. Null data yields a new instance from the target class's
                        // no-arg constructor.
                        if ("0".equals(dataCode)) {
                            if (baseV2Resp.data == null) {
                                try {
                                    return Single.just(realRespClass.newInstance());
                                } catch (IllegalAccessException | InstantiationException e) {
                                    return Single.just(null);
                                }
                            } else {
                                AdapterCore.getLogHandler().d(TAG, "SuperSingle realRespClass:" + realRespClass);
                                return Single.just(GsonUtils.jsonToObject(dataStr, realRespClass));
                            }
                        }
                        // A failing code is emitted as a value so that encapsulateObserver can
                        // route it to onError(code, msg).
                        return Single.just(new ApiV2Error(dataCode, baseV2Resp.msg));
                    } else {
                        return Single.just(new ApiV2Error(NORMAL_ERROR_CODE, NORMAL_ERROR_MSG));
                    }
                } catch (Exception e) {
                    // Any decryption or parsing exception is logged and reported as the generic
                    // "-1" error. An empty decrypted text or an empty encrypted field gets the
                    // same error.
                    AdapterCore.getLogHandler().e(TAG, "" + Log.getStackTraceString(e));
                    return Single.just(new ApiV2Error(NORMAL_ERROR_CODE, NORMAL_ERROR_MSG));
                }
            }
            return Single.just(new ApiV2Error(NORMAL_ERROR_CODE, NORMAL_ERROR_MSG));
        }
        AdapterCore.getLogHandler().d(TAG, "SuperSingle realRespClass:" + realRespClass);
        // A VoidObject is passed through as is, and a String target receives the value unchanged.
        if (o.getClass() == VoidObject.class) {
            return (Single) Single.just(VoidObject.getInstance());
        } else if (realRespClass == String.class) {
            return Single.just(o);
        } else {
            Object dataObject;
            try {
                // Parsing first tries the value's toString text; if that throws, the value is
                // serialized with Gson and that JSON is parsed instead.
                dataObject = GsonUtils.jsonToObject(o.toString(), realRespClass);
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(TAG, "" + Log.getStackTraceString(e));
                dataObject = GsonUtils.jsonToObject(GsonUtils.toJsonString(o), realRespClass);
            }
            return Single.just(dataObject);
        }
    }).observeOn(AndroidSchedulers.mainThread());
}

/**
 * The wrapper checks subscriber for null only in the error callbacks, so onSuccess needs a
 * non-null subscriber.
 */
public BaseRespV2Observer<Object> encapsulateObserver(BaseRespV2Observer<? super T> subscriber) {
    return new BaseRespV2Observer<Object>() {
        @Override
        public void onError(String code, String msg) {
            AdapterCore.getLogHandler().d(TAG, "SuperSingle onError:" + code + "   msg:" + msg);
            if (subscriber != null) {
                subscriber.onError(code, msg);
            }
        }

        @Override
        public void onSuccess(Object entity) {
            // A null entity is passed on as onSuccess(null). Any other non-error value is cast to
            // the raw observer type to satisfy generics.
            if (entity == null) {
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
    };
}

/**
 * The Disposable returned by subscribe is dropped, so the request cannot be cancelled through this
 * class.
 */
@SuppressLint("CheckResult")
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public void subscribe(BaseRespV2Observer<? super T> subscriber) {
    generateSingle(subscriber).subscribe(encapsulateObserver(subscriber));
}


}
