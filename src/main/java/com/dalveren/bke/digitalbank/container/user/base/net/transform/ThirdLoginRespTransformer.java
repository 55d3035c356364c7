/*
 * Transformer that unwraps a BaseV2Resp into its data while checking connectivity first. On
 * subscribe it aborts with an ApiV2Error if no network is connected. After the response arrives,
 * flatMap emits the data for either success code. For any other code it notifies
 * NetV2ObserverManager and fails with the server's code and message, then hands results to the
 * main thread.
 */
package com.dalveren.bke.digitalbank.container.user.base.net.transform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalveren.bke.lib.cmd.R;
import com.dalveren.bke.lib.net.ApiV2Error;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.bke.lib.net.transform.NetV2ObserverManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NetManager;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ThirdLoginRespTransformer<T> implements SingleTransformer<BaseV2Resp<T>, T> {

    @Override
    public SingleSource<T> apply(Single<BaseV2Resp<T>> upstream) {
        return upstream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Disposable d) throws Exception {
                // subscribeOn sits after doOnSubscribe, so this check runs on an IO thread.
                // Throwing here ends the Single with this error, and no response envelope is ever
                // delivered.
                if (!isNetworkAvailable(NetManager.getInstance().config.context)) {
                    NativeCipher.applyKey("5A47", "wvwvvwuvw");
                    // Local error code paired with the network-error string from resources to form
                    // the thrown ApiV2Error.
                    String errorCode = NativeCipher.applyKey("5847", "uvvvuuvvv");
                    String toastMsg = AppProxy.getInstance().getContext().getString(R.string.bke_toast_network_connect_error_msg);
                    throw new ApiV2Error(errorCode, toastMsg);
                }
            }
        }).subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseV2Resp<T>, SingleSource<? extends T>>() {
                    @Override
                    public SingleSource<? extends T> apply(@io.reactivex.annotations.NonNull BaseV2Resp<T> tBaseV2Resp) throws Exception {
                        String responseCode = tBaseV2Resp.code;
                        // On either success code the data field is emitted unchanged. A Single
                        // cannot emit null, so empty data becomes the VoidObject singleton.
                        if (NativeCipher.applyKey("454545", "wuuwvwvvv").equals(responseCode) || NativeCipher.applyKey("454647", "wvvwwvwuu").equals(responseCode)) {
                            if (tBaseV2Resp.data == null) {
                                return (Single<? extends T>) Single.just(VoidObject.getInstance());
                            }
                            return Single.just(tBaseV2Resp.data);
                        }
                        // Observers are notified before the throw, so they see every non-success
                        // envelope even if the subscriber ignores the error.
                        NetV2ObserverManager.getInstance().notifyObserver(tBaseV2Resp);
                        throw new ApiV2Error(tBaseV2Resp.code, tBaseV2Resp.msg);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * True only when an active network exists and reports connected. A null NetworkInfo, meaning
     * no active network, gives false.
     */
    private static boolean isNetworkAvailable(Context context) {
        // The service name comes from NativeCipher.applyKey, and the result is cast to
        // ConnectivityManager.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(NativeCipher.applyKey("151A181B1016021C001F010F", "vuvuuuvuv"));
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Generic factory; the private constructor below forces every caller through it.
     */
    public static <R> ThirdLoginRespTransformer<R> newInstance() {
        return new ThirdLoginRespTransformer<>();
    }

    private ThirdLoginRespTransformer() {
    }
}
