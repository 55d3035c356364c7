/*
 * Unwraps a Retrofit Response carrying a BaseV2Resp into its payload. It fails with ApiV2Error
 * "-1009" when offline, subscribes on an IO thread, and rejects non-2xx statuses and missing
 * bodies with HttpException. A header-flagged encrypted body is passed on as an EncryptedResp;
 * otherwise data is emitted for success codes, and any other code errors with ApiV2Error.
 */
package com.dalveren.bke.lib.net.transform;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.net.ApiV2Error;
import com.dalveren.bke.lib.net.R;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.EncryptedResp;
import com.dalveren.react_lib.core.NetworkStateUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;
import retrofit2.Response;

public class NewCSRespTransformer<T> implements SingleTransformer<Response<BaseV2Resp<T>>, T> {
    public static final String SUCCESSCODE = "0";
    public static final String SUCCESSMSG = "success";
    private static final String TAG = NewCSRespTransformer.class.getSimpleName();
    @Override
    public SingleSource<T> apply(Single<Response<BaseV2Resp<T>>> upstream) {
        return upstream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                // This offline check works as in CSRespTransformer: throwing here makes the Single
                // signal this ApiV2Error.
                if (!NetworkStateUtils.isNetworkConnected(AppProxy.getInstance().getContext())) {
                    String msg = AppProxy.getInstance().getContext().getString(R.string.bke_toast_network_connect_error_msg);
                    msg = msg + "(CE-1009)";
                    throw new ApiV2Error("-1009", msg);
                }
            }
        }).subscribeOn(Schedulers.io())
          .flatMap(new Function<Response<BaseV2Resp<T>>, SingleSource<? extends T>>() {
              @Override
              public SingleSource<? extends T> apply(@NonNull Response<BaseV2Resp<T>> response) throws Exception {
                  int httpCode = response.code();
                  BaseV2Resp<T> resp = response.body();
                  // Retrofit leaves body null for non-2xx replies, so the error body is read,
                  // which consumes it, and parsed as BaseV2Resp for logging. A parse failure
                  // leaves resp null.
                  if (resp == null && response.errorBody() != null) {
                      String errorContent = response.errorBody().string();
                      AdapterCore.getLogHandler().d(TAG, "errorContent:" + errorContent);
                      try {
                          resp = GsonUtils.jsonToObject(errorContent, BaseV2Resp.class);
                      } catch (Exception e) {
                          AdapterCore.getLogHandler().w(TAG, "Response errorContent is not match BaseV2Resp");
                      }
                  }
                  // Any status outside 200–299 throws HttpException even when the error body
                  // parsed, for example a 404 carrying valid JSON. A 204 with no body also throws,
                  // because resp is null.
                  if (resp == null || httpCode < 200 || httpCode >= 300) {
                      AdapterCore.getLogHandler().d(TAG, "throw http exception:" + resp + "   code:" + httpCode);
                      throw new HttpException(response);
                  }
                  // Encryption is signalled by the header encrypted being "1", not by the body
                  // field. The body's encrypted value is wrapped even when empty, and SuperSingle
                  // then reports it as the generic error.
                  if ("1".equals(response.headers().get("encrypted"))) {
                      EncryptedResp encryptedResp = new EncryptedResp();
                      encryptedResp.encrypted = resp.encrypted;
                      return (Single<? extends T>)Single.just(encryptedResp);
                  }
                  // Success rules match CSRespTransformer, but failures throw without notifying
                  // NetV2ObserverManager.
                  if ("200".equals(resp.code)) {
                      if (resp.data == null) {
                          return (Single<? extends T>) Single.just(VoidObject.getInstance());
                      }
                      return Single.just(resp.data);
                  } else if ("0".equals(resp.code) && "success".equals(resp.msg)) {
                      if (resp.data == null) {
                          return (Single<? extends T>) Single.just(VoidObject.getInstance());
                      }
                      return Single.just(resp.data);
                  } else {
                      throw new ApiV2Error(resp.code, resp.msg);
                  }
              }
          });
    }

    /**
     * Instances come only from this factory because the constructor is private, and R is inferred
     * at the call site.
     */
    public static <R> NewCSRespTransformer<R> newInstance() {
        return new NewCSRespTransformer<R>();
    }

    private NewCSRespTransformer() {

    }
}
