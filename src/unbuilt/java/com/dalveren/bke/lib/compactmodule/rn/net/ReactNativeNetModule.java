/*
 * Exposes fetch, upload and download to JavaScript. Each one parses its JSON params into a
 * NetRequest and gives the static FetchOptionsInterceptor first refusal. If the interceptor
 * declines, handleNetScene sends the request to the matching NetClient call and resolves the
 * promise with the NetResponse. Only fetch first consults an IRNNetInterceptor, which defaults
 * lazily to one that blocks requests while an update flag is set. Network errors and
 * login-required events go to the optional IRNNetCallback. Because the FetchOptionsInterceptor is
 * static, replacing it affects every module instance.
 */
package com.dalveren.bke.lib.compactmodule.rn.net;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.JsonSyntaxException;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react_lib.core.AppHolder;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.DefaultInterceptors;
import com.dalveren.react_lib.core.NetClient;
import com.dalveren.react_lib.core.NetConfig;
import com.dalveren.react_lib.core.NetRequest;
import com.dalveren.react_lib.core.NetResponse;

@ReactModule(name = ReactNativeNetModule.NAME)
public class ReactNativeNetModule extends ReactContextBaseJavaModule {
    public static final String NAME = "GANet";
    private static final String TAG = "ReactNativeNetModule";
    /**
     * The default interceptor hands itself, the scene, the request and the promise to
     * DefaultInterceptors and returns that call's answer.
     */
    private static FetchOptionsInterceptor fetchOptionsInterceptor = new FetchOptionsInterceptor() {
        @Override
        public boolean intercept(Scene scene, NetRequest request, Promise promise) {
            return DefaultInterceptors.intercept(this, scene, request, promise);
        }
    };
    /**
     * Both fields may be null. The callback is null-checked before each use, and the interceptor
     * is filled in on the first fetch.
     */
    public IRNNetCallback rnNetCallback;
    public IRNNetInterceptor rnNetInterceptor;

    public ReactNativeNetModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public ReactNativeNetModule(ReactApplicationContext reactContext, IRNNetCallback callback) {
        super(reactContext);
        rnNetCallback = callback;
    }

    public ReactNativeNetModule(ReactApplicationContext reactContext, IRNNetCallback callback, IRNNetInterceptor interceptor) {
        this(reactContext, callback);
        rnNetInterceptor = interceptor;
    }

    public ReactNativeNetModule(ReactApplicationContext reactContext, IRNNetCallback callback, boolean enableCache) {
        this(reactContext, callback);
        // The cache flag is written to the NetConfig singleton, so it applies process-wide and not
        // just to this module.
        NetConfig.getInstance().setCacheEnabled(enableCache);
    }

    public static void setFetchOptionsInterceptor(FetchOptionsInterceptor interceptor) {
        // A null argument leaves whichever interceptor is currently installed in place.
        if (interceptor == null) {
            AdapterCore.getLogHandler().d(TAG, "setFetchOptionsInterceptor, interceptor is null, using default");
        } else {
            fetchOptionsInterceptor = interceptor;
        }
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void fetch(String params, Promise promise) {
        // Created lazily on the first fetch; upload and download never read this field.
        if (rnNetInterceptor == null) {
            rnNetInterceptor = new DefaultRNNetInterceptorImpl();
        }

        // A true result ends the call here, and this method neither resolves nor rejects the
        // promise.
        if (rnNetInterceptor.fetchInterceptor()) return;

        NetRequest request = null;
        try {
            // Malformed JSON is logged and leaves request null. Gson also returns null for a null
            // params string. In both cases the null request still goes to the interceptor and to
            // handleNetScene.
            request = GsonUtil.GSON.fromJson(params, NetRequest.class);
        } catch (JsonSyntaxException e) {
            AdapterCore.getLogHandler().e(TAG, "call fetch JsonSyntaxException: " + e);
        }

        // Returning true means the interceptor has taken over the promise, so no NetClient call is
        // made.
        if (fetchOptionsInterceptor.intercept(Scene.FETCH, request, promise)) {
            AdapterCore.getLogHandler().d(TAG, "call fetch, intercept by business");
            return;
        }

        handleNetScene(Scene.FETCH, request, promise);
    }

    /**
     * Despite its name, the fetch parameter can be any Scene, and it selects which NetClient call
     * runs.
     */
    public void handleNetScene(Scene fetch, NetRequest request, Promise promise) {
        // Only fetchResult settles this resolver. The error and login callbacks notify
        // rnNetCallback but leave the promise to the NetClient result.
        final PromiseResolver<NetResponse> promiseResolver = new PromiseResolver<>(promise);

        NetClient.Callback<NetResponse> callback = new NetClient.Callback<NetResponse>() {
            @Override
            public void netErrorHandle(String msg) {
                if (rnNetCallback != null) {
                    rnNetCallback.errorHandle(msg);
                }
            }

            @Override
            public void openLoginActivity() {
                if (rnNetCallback != null) {
                    // Prefers the attached activity for launching login and falls back to the
                    // application context when there is none.
                    Context reactContext = getCurrentActivity() != null ? getCurrentActivity() : getReactApplicationContext();
                    rnNetCallback.openLoginActivity(reactContext);
                }
            }

            @Override
            public void fetchResult(NetResponse netResponse) {
                promiseResolver.resolve(netResponse);
            }
        };

        switch (fetch) {
            case FETCH:
                NetClient.fetch(request, callback);
                break;
            case UPLOAD:
                NetClient.upload(request, callback);
                break;
            case DOWNLOAD:
                // Download is the only call that needs a Context. It takes the application context
                // from AppHolder, not from the React context.
                NetClient.download(request, AppHolder.getInstance().getApplication().getApplicationContext(), callback);
                break;
            default:
                break;
        }
    }

    @ReactMethod
    public void upload(String params, Promise promise) {
        // Follows the same parse, intercept and dispatch sequence as fetch, but skips the
        // IRNNetInterceptor check.
        NetRequest request = null;
        try {
            request = GsonUtil.GSON.fromJson(params, NetRequest.class);
        } catch (JsonSyntaxException e) {
            AdapterCore.getLogHandler().e(TAG, "call upload JsonSyntaxException: " + e);
        }

        if (fetchOptionsInterceptor.intercept(Scene.UPLOAD, request, promise)) {
            AdapterCore.getLogHandler().d(TAG, "call upload, intercept by business");
            return;
        }

        handleNetScene(Scene.UPLOAD, request, promise);
    }

    @ReactMethod
    public void download(String params, Promise promise) {
        // Follows the same parse, intercept and dispatch sequence as upload, using the DOWNLOAD
        // scene.
        NetRequest request = null;
        try {
            request = GsonUtil.GSON.fromJson(params, NetRequest.class);
        } catch (JsonSyntaxException e) {
            AdapterCore.getLogHandler().e(TAG, "call download JsonSyntaxException: " + e);
        }

        if (fetchOptionsInterceptor.intercept(Scene.DOWNLOAD, request, promise)) {
            AdapterCore.getLogHandler().d(TAG, "call download, intercept by business");
            return;
        }

        handleNetScene(Scene.DOWNLOAD, request, promise);
    }

    public enum Scene {
        FETCH, UPLOAD, DOWNLOAD
    }

    public interface FetchOptionsInterceptor {
        /**
         * 处理请求的方法
         *
         * @param scene   业务
         * @param request 请求信息
         * @param promise RN的返回
         * @return 处理成功为true, 不需要再继续处理
         */
        boolean intercept(Scene scene, NetRequest request, Promise promise);
    }

    public interface IRNNetCallback {
        @SuppressLint("NewApi")
        void errorHandle(String errorMsg);

        void openLoginActivity(Context ctx);
    }

    public interface IRNNetInterceptor {
        boolean fetchInterceptor();
    }

    /**
     * As a non-static inner class, each instance is bound to the module that created it.
     */
    public class DefaultRNNetInterceptorImpl implements IRNNetInterceptor {
        @Override
        public boolean fetchInterceptor() {
            // Either flag on its own is enough to block the fetch. When neither is set, the
            // request proceeds.
            if (AppHolder.getInstance().isForceUpdate() || AppHolder.getInstance().isAdviseUpdate()) {
                AdapterCore.getLogHandler().d(TAG, "return from fetch -- for force update: " + AppHolder.getInstance().isForceUpdate()
                        + ", advice update: " + AppHolder.getInstance().isAdviseUpdate());
                return true;
            }
            return false;
        }
    }
}
