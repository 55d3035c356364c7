/*
 * Serves the networkFetch bridge call by passing the request to UploadManager2.doFetch and
 * resolving the promise from getWebPromise with the fetched BaseModel. Before fetching, an
 * IWebNetInterceptor may stop the call. When none was supplied, the default interceptor stops it
 * while AppProxy reports a forced or advised update, and the promise is then left unresolved.
 * Login requests raised by the fetch callback go to the IWebNetCallback given at construction, if
 * there is one. The other callback hooks defer to the interface defaults.
 */
package com.dalveren.bke.lib.compactmodule.webview.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BaseBridgeModule;
import com.dalveren.react_lib.core.NetRequestInfo;
import com.dalveren.react_lib.core.UploadManager2;
import com.dalveren.react_lib.core.BaseModel;
import com.dalveren.react_lib.core.KeyedSetter;

public class NetworkFetchModule extends BaseBridgeModule<NetRequestInfo, BaseModel> {

    private static final String TAG = "NetworkFetchModule";
    private static final String NET_FETCH = "networkFetch";
    public IWebNetCallback webNetCallback;
    /**
     * Public and mutable; if it is null on a call, onBridgeCalled fills it with the default
     * interceptor.
     */
    public IWebNetInterceptor webNetInterceptor;

    public interface IWebNetCallback {
        void openLoginActivity(Context context);
    }

    /**
     * Returning true ends onBridgeCalled before any fetch, and the promise is not resolved.
     */
    public interface IWebNetInterceptor {
        boolean bridgeCallInterceptor();
    }

    /**
     * Leaves webNetInterceptor null, so the first call installs the default interceptor.
     */
    public NetworkFetchModule(Context context, IWebNetCallback webNetCallback) {
        super(context, NetRequestInfo.class, BaseModel.class);
        this.webNetCallback = webNetCallback;
    }

    public NetworkFetchModule(Context context, IWebNetCallback webNetCallback,
            IWebNetInterceptor webNetInterceptor) {
        this(context, webNetCallback);
        this.webNetInterceptor = webNetInterceptor;
    }

    /**
     * Blocks fetching while either update flag is set; e.g. isForcedUpdate false and
     * isAdviceUpdate true returns true.
     */
    public class DefaultWebNetInterceptorImpl implements IWebNetInterceptor {

        @Override
        public boolean bridgeCallInterceptor() {
            if (AppProxy.getInstance().isForcedUpdate()
                    || AppProxy.getInstance().isAdviceUpdate()) {
                AdapterCore.getLogHandler().d(TAG, "return onBridgeCalled -- for force update: "
                        + AppProxy.getInstance().isForcedUpdate() + ", advice update: "
                        + AppProxy.getInstance().isAdviceUpdate());
                return true;
            }
            return false;
        }
    }

    @Override
    public void onBridgeCalled(final NetRequestInfo netRequestInfo) {

        // The promise is taken once; without one there is nowhere to deliver a result, so the call
        // ends before fetching.
        final KeyedSetter<BaseModel> promise = this.getWebPromise();
        AdapterCore.getLogHandler().d(TAG, "networkFetch call onBridgeCalled");
        if (promise == null) {
            AdapterCore.getLogHandler().e(TAG, "onBridgeCalled promise is null");
            return;
        }

        // The default is stored in the field, so later calls reuse the same instance.
        if (webNetInterceptor == null) {
            webNetInterceptor = new DefaultWebNetInterceptorImpl();
        }

        if (webNetInterceptor.bridgeCallInterceptor()) {
            return;
        }

        UploadManager2.doFetch(netRequestInfo, new UploadManager2.CompactNetCallback<BaseModel>() {
            @Override
            public void fetchResult(final BaseModel result) {

                // A result that arrives while getView returns null is dropped without resolving
                // the promise.
                if (getView() == null || promise == null) {
                    return;
                }

                AdapterCore.getLogHandler().d(TAG, "good~ call fetchResult:" + result);
                promise.put(result);
            }

            // This override and the next two delegate to the interface's default methods and keep
            // their behavior.
            @Override
            public void retryRequest(NetRequestInfo.SignInfo signInfo) {
                UploadManager2.CompactNetCallback.super.retryRequest(signInfo);
            }

            @Override
            public void netErrorHandle(String msg) {
                UploadManager2.CompactNetCallback.super.netErrorHandle(msg);
            }

            @Override
            public void setLoading(boolean isLoading, boolean isRet) {
                UploadManager2.CompactNetCallback.super.setLoading(isLoading, isRet);
            }

            @Override
            public void openLoginActivity() {
                // Without a callback the login request is ignored; getContext supplies the
                // module's context to the callback.
                if (null != webNetCallback) {
                    webNetCallback.openLoginActivity(getContext());
                }
            }
        });
    }

    @NonNull
    @Override
    public String getModuleName() {

        return NET_FETCH;
    }
}
