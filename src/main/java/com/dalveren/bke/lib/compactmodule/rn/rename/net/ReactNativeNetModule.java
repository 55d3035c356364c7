/*
 * Exposes network fetch, upload and download to React Native JavaScript under the module name
 * "GANet". Each bridge method parses its JSON string into a NetRequestInfo and offers it to a
 * static, process-wide FetchOptionsInterceptor that may take over the call. Otherwise
 * handleNetScene dispatches the request to UploadManager2, with a callback that resolves the
 * promise with the result. Only fetch first consults the per-instance IRNNetInterceptor, whose
 * default returns early while the app is flagged for a forced or advised update. Errors and login
 * redirects are handed to an optional IRNNetCallback.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BaseModel;
import com.dalveren.react_lib.core.NetConfig;
import com.dalveren.react_lib.core.NetRequestInfo;
import com.dalveren.react_lib.core.UploadManager2;


@ReactModule(name = ReactNativeNetModule.NAME)
public class ReactNativeNetModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GANet";
    private static final String TAG = "ReactNativeNetModule";
    public IRNNetCallback rnNetCallback;
    public IRNNetInterceptor rnNetInterceptor;
    /**
     * The default instance relies on the interface's default method, which never intercepts.
     * Because the field is static, a replacement applies to every module instance in the process.
     */
    private static FetchOptionsInterceptor fetchOptionsInterceptor = new FetchOptionsInterceptor() {};

    /**
     * 请求前的拦截器
     */
    public static void setFetchOptionsInterceptor(FetchOptionsInterceptor interceptor) {
        // A null argument keeps whichever interceptor was set before, which is not necessarily the
        // default.
        if (interceptor == null) {
            AdapterCore.getLogHandler().d(TAG, "setFetchOptionsInterceptor, interceptor is null, using default");
            return;
        }
        fetchOptionsInterceptor = interceptor;
    }

    /**
     * 使用默认配置
     * 不设置 rnNetCallback
     */
    public ReactNativeNetModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * 使用默认配置
     * 自定义 rnNetCallback
     */
    public ReactNativeNetModule(ReactApplicationContext reactContext, IRNNetCallback rnNetCallback) {
        super(reactContext);
        this.rnNetCallback = rnNetCallback;
    }

    /**
     * 自定义 rnNetCallback 和 rnNetInterceptor
     */
    public ReactNativeNetModule(ReactApplicationContext reactContext, IRNNetCallback rnNetCallback,
            IRNNetInterceptor rnNetInterceptor) {
        this(reactContext, rnNetCallback);
        this.rnNetInterceptor = rnNetInterceptor;
    }

    /**
     * 自定义 rnNetCallback
     * @param reactContext
     * @param rnNetCallback
     * @param forceCookieFetch passed on to the shared net config
     */
    public ReactNativeNetModule(ReactApplicationContext reactContext, IRNNetCallback rnNetCallback, boolean forceCookieFetch) {
        this(reactContext, rnNetCallback);
        // NetConfig is a shared singleton, so this flag changes the config for all of its users,
        // not just this module.
        NetConfig.getInstance().setForceCookieFetch(forceCookieFetch);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void fetch(String fetchParams, Promise promise) {
        // Installed lazily, so a module built without an interceptor still gets the update check
        // on its first fetch.
        if (rnNetInterceptor == null) {
            rnNetInterceptor = new DefaultRNNetInterceptorImpl();
        }
        boolean intercept = rnNetInterceptor.fetchInterceptor();
        if (intercept) {
            // On this path the promise is neither resolved nor rejected, and no parsing takes
            // place.
            return;
        }
        NetRequestInfo netRequestInfo = null;
        try {
            // If parsing throws, netRequestInfo stays null and is still passed to the interceptor
            // and to handleNetScene.
            netRequestInfo = GsonUtils.jsonToObject(fetchParams, NetRequestInfo.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "call fetch Exception: " + e);
        }
        Scene scene = Scene.FETCH;
        // A true return means the business interceptor has taken the request. It receives the
        // promise so it can settle it itself.
        if (fetchOptionsInterceptor.intercept(scene, netRequestInfo, promise)) {
            AdapterCore.getLogHandler().d(TAG, "call fetch, intercept by business");
            return;
        }

        handleNetScene(scene, netRequestInfo, promise);
    }

    // 文件下载
    @ReactMethod
    public void download(String fetchParams, Promise promise) {
        NetRequestInfo netRequestInfo = null;
        try {
            netRequestInfo = GsonUtils.jsonToObject(fetchParams, NetRequestInfo.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "call download Exception: " + e);
        }
        Scene scene = Scene.DOWNLOAD;
        if (fetchOptionsInterceptor.intercept(scene, netRequestInfo, promise)) {
            AdapterCore.getLogHandler().d(TAG, "call download, intercept by business");
            return;
        }

        handleNetScene(scene, netRequestInfo, promise);
    }

    // 文件上传
    @ReactMethod
    public void upload(String fetchParams, Promise promise) {
        NetRequestInfo netRequestInfo = null;
        try {
            netRequestInfo = GsonUtils.jsonToObject(fetchParams, NetRequestInfo.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "call upload Exception: " + e);
        }
        Scene scene = Scene.UPLOAD;
        if (fetchOptionsInterceptor.intercept(scene, netRequestInfo, promise)) {
            AdapterCore.getLogHandler().d(TAG, "call upload, intercept by business");
            return;
        }

        handleNetScene(scene, netRequestInfo, promise);
    }

    /**
     * Bridges UploadManager2's callback to the promise and to the host-app hooks, then starts the
     * operation chosen by scene. Calling it directly skips both interceptors.
     */
    public void handleNetScene(Scene scene, NetRequestInfo netRequestInfo, Promise promise) {
        PromiseResolver promiseResolver = new PromiseResolver<>(promise);
        UploadManager2.CompactNetCallback listener = new UploadManager2.CompactNetCallback<BaseModel>() {
            @Override
            public void netErrorHandle(String errorMsg) {
                // Errors reach only rnNetCallback. The promise is not settled here, and without a
                // callback the error goes nowhere.
                if (rnNetCallback != null) {
                    rnNetCallback.errorHandle(errorMsg);
                }
            }

            @Override
            public void openLoginActivity() {
                if (rnNetCallback != null) {
                    // Prefers the foreground activity so a login screen can be started from it,
                    // and falls back to the application context when there is none.
                    ContextWrapper context = (getCurrentActivity() != null) ? getCurrentActivity() : getReactApplicationContext();
                    rnNetCallback.openLoginActivity(context);
                }
            }

            @Override
            public void fetchResult(BaseModel uploadResponse) {
                // This is the only place where the promise is settled, by resolving it with the
                // response model.
                promiseResolver.resolve(uploadResponse);
            }
        };

        switch (scene) {
            case FETCH:
                UploadManager2.doFetch(netRequestInfo, listener);
                break;
            case UPLOAD:
                UploadManager2.doUpload(netRequestInfo, listener);
                break;
            case DOWNLOAD:
                // Download is given the application context from AppProxy, not the
                // current activity.
                UploadManager2.downloadFile(netRequestInfo, AppProxy.getInstance().getApplication().getApplicationContext(), listener);
                break;
            default:
                break;
        }
    }

    /**
     * Fetch 接口统一处理类
     */
    public interface IRNNetCallback {
        /**
         * fetch 接口返回错误后的处理
         */
        @SuppressLint("NewApi")
        void errorHandle(String errorMsg);

        /**
         * fetch 接口跳转登录
         */
        void openLoginActivity(Context context);
    }

    /**
     * Fetch 接口拦截工具
     */
    public interface IRNNetInterceptor {
        /**
         * Returning true stops fetch before its parameters are parsed. Upload and download never
         * call this.
         */
        boolean fetchInterceptor();
    }

    public interface FetchOptionsInterceptor {
        /**
         * Return true to handle the request yourself; the caller then skips handleNetScene
         * entirely.
         */
        default boolean intercept(Scene scene, NetRequestInfo netRequestInfo, Promise promise) {
            return false;
        }
    }

    /**
     * 拦截工具默认实现类
     */
    public static class DefaultRNNetInterceptorImpl implements IRNNetInterceptor {
        /**
         * 数据获取前工具
         */
        @Override
        public boolean fetchInterceptor() {
            // Either update flag alone is enough to block every fetch call that uses this default.
            if (AppProxy.getInstance().isForceUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
                AdapterCore.getLogHandler().d(TAG, "return from fetch -- " + "for force update: " + AppProxy.getInstance().isForceUpdate() + ", advice update: " + AppProxy.getInstance().isAdviceUpdate());
                return true;
            }
            return false;
        }
    }

    public enum Scene {
        FETCH, UPLOAD, DOWNLOAD;
    }
}
