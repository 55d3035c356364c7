/*
 * Exposes network fetch, upload and download to JavaScript as a React Native bridge module. Each
 * bridge method parses its JSON argument into a NetRequestInfo and offers it to the static
 * FetchOptionsInterceptor. Only when that interceptor declines does the method pass the request to
 * handleNetScene, which dispatches by Scene to UploadManager2 with a listener that resolves the JS
 * promise. Fetch first goes through an instance-level IRNNetInterceptor, which by default drops
 * the call while an app update is pending. Error messages and login prompts raised by the listener
 * go to the optional IRNNetCallback.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin.net;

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
import com.dalveren.react_lib.core.FetchOptionsInterceptorDefaults;
import com.dalveren.react_lib.core.NetEngineConfig;
import com.dalveren.react_lib.core.NetRequestInfo;
import com.dalveren.react_lib.core.UploadListenerAdapter;
import com.dalveren.react_lib.core.UploadManager2;
import com.dalveren.react_lib.core.UploadResponse;

@ReactModule(name = "GANet")
public class ReactNativeNetModule extends ReactContextBaseJavaModule {

    private static final String TAG = "ReactNativeNetModule";
    public IRNNetCallback rnNetCallback;
    public IRNNetInterceptor rnNetInterceptor;

    public static final String NAME = "GANet";

    /**
     * Static, so one interceptor is shared by every module instance. The default implementation
     * delegates to FetchOptionsInterceptorDefaults and passes itself as the first argument.
     */
    private static FetchOptionsInterceptor fetchOptionsInterceptor = new FetchOptionsInterceptor() {
        @Override
        public boolean intercept(Scene scene, NetRequestInfo netRequestInfo, Promise promise) {
            return FetchOptionsInterceptorDefaults.intercept(this, scene, netRequestInfo, promise);
        }
    };

    public ReactNativeNetModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Chains through the two-argument constructor so the callback is stored first, and then sets
     * the interceptor.
     */
    public ReactNativeNetModule(ReactApplicationContext reactContext, IRNNetCallback rnNetCallback, IRNNetInterceptor rnNetInterceptor) {
        this(reactContext, rnNetCallback);
        this.rnNetInterceptor = rnNetInterceptor;
    }

    public ReactNativeNetModule(ReactApplicationContext reactContext, IRNNetCallback rnNetCallback) {
        super(reactContext);
        this.rnNetCallback = rnNetCallback;
    }

    /**
     * The engine choice is written into the NetEngineConfig singleton, so it applies beyond this
     * module instance.
     */
    public ReactNativeNetModule(ReactApplicationContext reactContext, IRNNetCallback rnNetCallback, boolean isUseCoreEngine) {
        this(reactContext, rnNetCallback);
        NetEngineConfig.getInstance().setUseCoreEngine(isUseCoreEngine);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * A null argument keeps whichever interceptor is currently installed, the default or one set
     * earlier, and only logs.
     */
    public static void setFetchOptionsInterceptor(FetchOptionsInterceptor fetchOptionsInterceptor) {
        if (fetchOptionsInterceptor == null) {
            AdapterCore.getLogHandler().d(TAG, "setFetchOptionsInterceptor, interceptor is null, using default");
        } else {
            ReactNativeNetModule.fetchOptionsInterceptor = fetchOptionsInterceptor;
        }
    }

    @ReactMethod
    public void upload(String param, final Promise promiseCallback) {
        // If parsing throws, the error is only logged, and a null request is then offered to the
        // interceptor and, unless intercepted, to handleNetScene.
        NetRequestInfo netRequestInfo = null;
        try {
            netRequestInfo = GsonUtils.jsonToObject(param, NetRequestInfo.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "call upload Exception: " + e);
        }

        // A true result means the interceptor has taken charge of the promise, so this method
        // stops without touching it.
        if (fetchOptionsInterceptor.intercept(Scene.UPLOAD, netRequestInfo, promiseCallback)) {
            AdapterCore.getLogHandler().d(TAG, "call upload, intercept by business");
            return;
        }
        handleNetScene(Scene.UPLOAD, netRequestInfo, promiseCallback);
    }

    @ReactMethod
    public void download(String jsonParam, final Promise promiseCallback) {
        NetRequestInfo netRequestInfo = null;
        try {
            netRequestInfo = GsonUtils.jsonToObject(jsonParam, NetRequestInfo.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "call download Exception: " + e);
        }
        if (fetchOptionsInterceptor.intercept(Scene.DOWNLOAD, netRequestInfo, promiseCallback)) {
            AdapterCore.getLogHandler().d(TAG, "call download, intercept by business");
            return;
        }
        handleNetScene(Scene.DOWNLOAD, netRequestInfo, promiseCallback);
    }

    @ReactMethod
    public void fetch(String param, final Promise promiseCallback) {
        // Creates the default interceptor lazily on the first fetch when none was given to the
        // constructor.
        if (rnNetInterceptor == null) {
            rnNetInterceptor = new DefaultRNNetInterceptorImpl();
        }

        // When this returns true, fetch returns at once, before parsing, and this method neither
        // resolves nor rejects the promise.
        if (rnNetInterceptor.fetchInterceptor()) {
            return;
        }

        NetRequestInfo netRequestInfo = null;
        try {
            netRequestInfo = GsonUtils.jsonToObject(param, NetRequestInfo.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "call fetch Exception: " + e);
        }

        if (fetchOptionsInterceptor.intercept(Scene.FETCH, netRequestInfo, promiseCallback)) {
            AdapterCore.getLogHandler().d(TAG, "call fetch, intercept by business");
            return;
        }
        handleNetScene(Scene.FETCH, netRequestInfo, promiseCallback);
    }

    public void handleNetScene(Scene scene, NetRequestInfo netRequestInfo, final Promise promiseCallback) {
        // Wraps the JS promise. In this listener only fetchResult resolves it.
        final PromiseResolver<UploadResponse> promiseResolver = new PromiseResolver<>(promiseCallback);
        UploadManager2.UploadListener<UploadResponse> uploadListener = new UploadManager2.UploadListener<UploadResponse>() {
            @Override
            public void netErrorHandle(String toastMsg) {
                // Without a registered callback, network error messages are dropped.
                if (rnNetCallback != null) {
                    rnNetCallback.errorHandle(toastMsg);
                }
            }

            @Override
            public void openLoginActivity() {
                if (rnNetCallback != null) {
                    ContextWrapper context;
                    // Prefers the current activity as the context for the login screen and falls
                    // back to the application context when no activity is attached.
                    if (getCurrentActivity() != null) {
                        context = getCurrentActivity();
                    } else {
                        context = getReactApplicationContext();
                    }
                    rnNetCallback.openLoginActivity(context);
                }
            }

            @Override
            public void fetchResult(UploadResponse response) {
                promiseResolver.resolve(response);
            }

            @Override
            public void onRequestItem(NetRequestInfo.Item item) {
                // Item and state callbacks are forwarded to UploadListenerAdapter, with the
                // listener itself passed as the first argument.
                UploadListenerAdapter.onRequestItem(this, item);
            }

            @Override
            public void onStateChanged(boolean first, boolean second) {
                UploadListenerAdapter.onStateChanged(this, first, second);
            }
        };
        // FETCH and UPLOAD need only the request and the listener, while DOWNLOAD also takes a
        // Context.
        switch (scene) {
            case FETCH:
                UploadManager2.doFetch(netRequestInfo, uploadListener);
                break;
            case UPLOAD:
                UploadManager2.doUpload(netRequestInfo, uploadListener);
                break;
            case DOWNLOAD:
                // Download gets the application context from AppProxy, not the React
                // context.
                UploadManager2.downloadFile(netRequestInfo, AppProxy.getInstance().getApplication().getApplicationContext(), uploadListener);
                break;
        }
    }

    /**
     * rn 网络请求回调
     */
    public interface IRNNetCallback {

        @SuppressLint("NewApi")
        void errorHandle(String errorMsg);

        void openLoginActivity(Context context);

    }

    public interface IRNNetInterceptor {

        /**
         * fetch的请求拦截
         * @return true-》拦截子类自定义拦截；false-》正常请求
         */
        boolean fetchInterceptor();

    }

    /**
     * Returns true, blocking fetch, whenever AppProxy reports either a forced or an advised
     * update, and logs both flags. As a non-static inner class, each instance keeps a reference to
     * its module.
     */
    public class DefaultRNNetInterceptorImpl implements IRNNetInterceptor {
        @Override
        public boolean fetchInterceptor() {
            if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
                AdapterCore.getLogHandler().d(TAG, "return from fetch -- for force update: "
                        + AppProxy.getInstance().isForcedUpdate()
                        + ", advice update: "
                        + AppProxy.getInstance().isAdviceUpdate());
                return true;
            }
            return false;
        }
    }

    public interface FetchOptionsInterceptor {

        /**
         * @param netRequestInfo real requestInfo already be processed
         * @return true -- intercept by business, false -- process by GANetModule.
         */
        boolean intercept(Scene scene, NetRequestInfo netRequestInfo, Promise promise);

    }

    /**
     * Selects which UploadManager2 entry point handleNetScene calls, and tells the
     * FetchOptionsInterceptor which bridge method it came from.
     */
    public enum Scene {
        FETCH,
        UPLOAD,
        DOWNLOAD,
    }

}
