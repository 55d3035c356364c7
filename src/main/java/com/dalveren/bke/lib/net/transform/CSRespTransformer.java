/*
 * Unwraps a Single of BaseV2Resp into a Single of its payload. On subscription it fails with
 * ApiV2Error "-1009" when the device reports no network, and it subscribes upstream on an IO
 * thread. An encrypted body is passed on as an EncryptedResp, and data is emitted for success
 * codes. Any other code notifies NetV2ObserverManager and then errors with ApiV2Error.
 */
package com.dalveren.bke.lib.net.transform;

import android.text.TextUtils;

import com.dalveren.bke.lib.net.ApiV2Error;
import com.dalveren.bke.lib.net.R;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.EncryptedResp;
import com.dalveren.react_lib.core.NetworkStateUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class CSRespTransformer<T> implements SingleTransformer<BaseV2Resp<T>, T> {

    public static final String SUCCESSCODE = "0";
    public static final String SUCCESSMSG = "success";

    @Override
    public SingleSource<T> apply(Single<BaseV2Resp<T>> upstream) {
        // Throwing inside the subscribe callback makes the resulting Single signal onError with
        // this ApiV2Error. Because subscribeOn follows, the subscription, and so this check,
        // happens on an IO thread.
        return upstream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                if (!NetworkStateUtils.isNetworkConnected(AppProxy.getInstance().getContext())) {
                    String msg = AppProxy.getInstance().getContext().getString(R.string.bke_toast_network_connect_error_msg);
                    msg = msg + "(CE-1009)";
                    throw new ApiV2Error("-1009", msg);
                }
            }
        }).subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseV2Resp<T>, SingleSource<? extends T>>() {
                    @Override
                    public SingleSource<? extends T> apply(@NonNull BaseV2Resp<T> resp) throws Exception {
                        String code = resp.code;
                        // A non-empty encrypted field takes priority over code. The unchecked cast
                        // means downstream receives an EncryptedResp whatever T is, and
                        // SuperSingle detects it with instanceof.
                        if(!TextUtils.isEmpty(resp.encrypted)) {
                            EncryptedResp encryptedResp = new EncryptedResp();
                            encryptedResp.encrypted = resp.encrypted;
                            return (Single<? extends T>) Single.just(encryptedResp);
                        }
                        // Success is code "200", or code "0" together with msg exactly "success",
                        // so code "0" with msg "ok" falls to the error branch. Null data becomes
                        // the VoidObject singleton because Single.just rejects null.
                        if ("200".equals(code)) {
                            if (resp.data == null) {
                                return (Single<? extends T>) Single.just(VoidObject.getInstance());
                            }
                            return Single.just(resp.data);
                        } else if (SUCCESSCODE.equals(code) && SUCCESSMSG.equals(resp.msg)){
                            if (resp.data == null) {
                                return (Single<? extends T>) Single.just(VoidObject.getInstance());
                            }
                            return Single.just(resp.data);
                        } else {
                            // The registered observer sees the whole failed response before the
                            // error is thrown downstream.
                            NetV2ObserverManager.getInstance().notifyObserver(resp);
                            throw new ApiV2Error(code, resp.msg);
                        }
                    }
                });
    }

    /**
     * Instances come only from this factory because the constructor is private, and R is inferred
     * at the call site.
     */
    public static <R> CSRespTransformer<R> newInstance() {
        return new CSRespTransformer<R>();
    }

    private CSRespTransformer() {

    }
}
