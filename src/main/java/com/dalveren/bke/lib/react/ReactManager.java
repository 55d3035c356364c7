/*
 * Implements the host-side settings and callbacks that a React Native bundle SDK queries,
 * including bundle versions and checksums, page paths, activities, navigation animations, HTTP
 * clients, update request parameters, dev-mode rules and verification keys. A single lazily
 * created instance is handed to ReactSDKEnvironment in init, and the SDK then calls back through
 * the ReactInterface methods. Fallback decisions are delegated to an optional FallbackCallback
 * given to init, and each fallback hook answers false without one. Update progress and outcomes
 * arrive through updateCallback, which drives the force-update dialog on the UI thread and
 * restarts or ends the process when a forced update finishes or fails.
 */
package com.dalveren.bke.lib.react;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.constance.DBReactConstant;
import com.dalveren.bke.lib.react.constant.FallbackCause;
import com.dalveren.bke.lib.react.data.BundleVersion;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.react.service.ReactService;
import com.dalveren.bke.lib.react.update.IReactUpdateCallback;
import com.dalveren.bke.lib.react.update.ReactUpdateFallbackManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.StorageProviderHelper;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.ReactInterfaceDefaults;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.NetworkClientProvider;
import com.dalveren.react_lib.core.RemoteService;
import com.dalveren.react_lib.core.ReactServiceHelper;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ReactUpdateReporter;
import com.dalveren.react_lib.core.NavigationGuard;
import com.dalveren.react_lib.core.DownloadManager2;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.UidEncryptor;
import com.dalveren.react_lib.core.ReactPackages;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.LegacyRnFrameworkProvider;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.HttpRequestInterceptor;
import com.dalveren.react_lib.core.NavigatorBase;
import com.dalveren.react_lib.core.NetManager;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactInstance2;
import com.dalveren.react_lib.core.ActivityAnimation;
import com.dalveren.react_lib.core.SignInterceptor;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.AnimationPresets;
import com.dalveren.react_lib.core.FeatureRouter;
import com.dalveren.react_lib.core.ForceUpdateDialogManager;

import id.co.zennevik.digitalbank.rn.RnTransparentActivity;
import id.co.zennevik.digitalbank.react.DbBaseReactActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class ReactManager implements ReactInterface {
    public static final String TAG = "ReactManager";

    /**
     * Keys under which buildNavigationAnimator registers its four transition handlers: slide,
     * dialog, none and fade.
     */
    public static final int TYPE_SLIDE = 0;

    public static final int TYPE_DIALOG = 1;

    public static final int TYPE_NO_ANIM = 2;

    public static final int TYPE_FADE = 3;

    /**
     * Becomes true only as the last step of init, after the environment and navigator callback are
     * set; isReactInitialized reports it.
     */
    public boolean initialized = false;

    /**
     * Created on the first getInstance call with double-checked locking; volatile so a thread that
     * sees a non-null reference also sees the finished object.
     */
    public static volatile ReactManager instance;

    public static final String REGION_KEY = "region";

    /**
     * Evaluated once when the class loads, unlike getManifestUrl, which reads the environment on
     * every call and falls back to the default host.
     */
    public static final String DEFAULT_MANIFEST_URL = AdapterCore.getAppEnvHandler().getHost(AdapterCore.getAppEnvHandler().getEnvType());

    /**
     * Mutable static switches returned as-is by isEnablePreload and isEnableHotUpdate; both start
     * as true.
     */
    public static boolean enablePreload = true;

    public static boolean enableHotUpdate = true;

    /**
     * Cache for getOkhttpClient; it is overwritten with NetManager's client whenever that client
     * exists.
     */
    public OkHttpClient okHttpClient;

    /**
     * Stays null until init supplies it; while null, cleanOldPackage and both fallback hooks
     * return false.
     */
    @Nullable
    public FallbackCallback fallbackCallback;

    /**
     * The bundle name and cause are not forwarded; the report carries event code 32 and the RN
     * framework version as its project.
     */
    @Override
    public void onBundleLoadFailed(String bundleName, FallbackCause cause) {
        String project = ReactUpdateReporter.getInstance().getRnFrameworkVersion();
        ReactUpdateReporter.getInstance().reportReactEvent(32, "", project);
    }

    @Override
    public void onBundleDownloadFailed(String url, String bundleName) {
        // Reports the same event code as onBundleLoadFailed, without the url or bundle name.
        ReactUpdateReporter.getInstance().reportEvent(32);
    }

    @Override
    public Context getApplicationContext() {
        return AppProxy.getInstance().getApplication();
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public int getRenameRNVersion() {
        return LegacyRnFrameworkProvider.currentVersion();
    }

    @Override
    public int getOriginRNVersion() {
        return LegacyRnFrameworkProvider.currentVersion();
    }

    /**
     * Parses the SDK's JSON array of BundleVersion entries and returns allFilesMd5 of the first
     * entry whose formatted name equals bundleName. Only the stored names pass through
     * formatBundleName, so the argument must already be in that form. An empty or null name, a
     * parse error, a null array or no match all give an empty string.
     */
    @Override
    public String getAppBundleAllFilesMd5(String bundleName) {
        if (TextUtils.isEmpty(bundleName)) {
            Logger4.error(TAG, "getAppBundleVersion params err: " + bundleName);
            return "";
        }
        String versionArrayJson = ReactSDK.get().getRnBundleVersion();
        Logger4.info(TAG, versionArrayJson);
        BundleVersion[] bundleVersions = null;
        try {
            bundleVersions = GsonUtils.jsonToObject(versionArrayJson, BundleVersion[].class);
        } catch (Exception e) {
            Logger4.error(TAG, "getAppBundleVersion JsonConvertException " + e);
            return "";
        }
        if (bundleVersions == null) {
            Logger4.error(TAG, "bundleVersions == null");
            return "";
        }
        for (BundleVersion bv : bundleVersions) {
            if (bundleName.equals(MultiBundleUtils.formatBundleName(bv.bundleName))) {
                return bv.allFilesMd5;
            }
        }
        return "";
    }

    /**
     * Delegates to the shared default, passing this instance so the default can call back into it.
     */
    @Override
    public String getAppBundleAllFilesMd5(String bundleName, int version) {
        return ReactInterfaceDefaults.getAppBundleAllFilesMd5(this, bundleName, version);
    }

    @Override
    public String getAppBundleVersion(String bundleName) {
        // Uses the version currently reported by ReactApi, so the one-argument call reads the same
        // data as the versioned lookup.
        return getAppBundleVersion(bundleName, ReactApi.getInstance().getVersion());
    }

    /**
     * Same lookup as getAppBundleAllFilesMd5, but against the version list for the given version,
     * returning the matching entry's version field or an empty string.
     */
    @Override
    public String getAppBundleVersion(String bundleName, int version) {
        if (TextUtils.isEmpty(bundleName)) {
            Logger4.error(TAG, "getAppBundleVersion params err: " + bundleName);
            return "";
        }
        String versionArrayJson = ReactSDK.get().getRnBundleVersion(version);
        Logger4.info(TAG, "getAppBundleVersion " + versionArrayJson);
        BundleVersion[] bundleVersions = null;
        try {
            bundleVersions = GsonUtils.jsonToObject(versionArrayJson, BundleVersion[].class);
        } catch (Exception e) {
            Logger4.error(TAG, "getAppBundleAllFilesMd5 JsonConvertException " + e);
            return "";
        }
        if (bundleVersions == null) {
            Logger4.error(TAG, "bundleVersions == null");
            return "";
        }
        for (BundleVersion bv : bundleVersions) {
            if (bundleName.equals(MultiBundleUtils.formatBundleName(bv.bundleName))) {
                return bv.version;
            }
        }
        return "";
    }

    /**
     * Reads the host for the current environment type on every call; when that host is empty or
     * null, the current default host is used instead and logged.
     */
    @Override
    public String getManifestUrl() {
        String manifestUrl = AdapterCore.getAppEnvHandler().getHost(AdapterCore.getAppEnvHandler().getEnvType());
        if (TextUtils.isEmpty(manifestUrl)) {
            manifestUrl = AdapterCore.getAppEnvHandler().getCurrentDefaultHost();
            Logger4.info(TAG, "getManifestUrl 01:" + manifestUrl);
        }
        return manifestUrl;
    }

    @Override
    public List<?> getReactPackages() {
        if (UidEncryptor.isEnabled()) {
            return ReactPackages.getPackages();
        }
        return ReactPackages.getPackages();
    }

    /**
     * Prefix for every path built by getWholePagePath and resolveRnPath; it ends with a slash, so
     * segments are appended directly.
     */
    @Override
    public String getHost() {
        return "/rn/@shopee-rn/";
    }

    /**
     * An empty name gives the bare host. A name mapped to group "g" gives host + "g/" + name. An
     * unmapped name logs an error and gives host + "core/" without the page name.
     */
    @Override
    public String getWholePagePath(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return getHost();
        }
        String groupId = DBReactConstant.PAGE_GROUP_MAP.get(pageName);
        String pagePath;
        if (TextUtils.isEmpty(groupId)) {
            Logger4.error(
                    TAG,
                    "cannot find which bundle the page is in, pageName is: "
                    + pageName);

            pagePath = getHost() + "core/";
        } else {
            pagePath = getHost() + groupId + "/" + pageName;
        }
        return pagePath;
    }

    @Override
    public Class<? extends Activity> getTransparentActivity() {
        return RnTransparentActivity.class;
    }

    @Override
    public Class<? extends Activity> getReactActivity() {
        return DbBaseReactActivity.class;
    }

    @Override
    public String getProcessName() {
        return AppProxy.getInstance().getProcessName();
    }

    /**
     * Builds a new router on every call rather than reusing one.
     */
    @Override
    public FeatureRouter getNavigationAnimator() {
        return buildNavigationAnimator();
    }

    /**
     * applyTransition runs when a screen opens and applyPopTransition when it closes. Slide enters
     * from the right and leaves to the right, while dialog animates only the incoming screen on
     * open and the outgoing one on close. A zero resource means no animation for that side.
     */
    public final FeatureRouter buildNavigationAnimator() {
        ActivityAnimation slideActivityAnimation =
                new ActivityAnimation() {
                    @Override
                    public void applyPopTransition(Activity activity) {
                        activity.overridePendingTransition(
                                R.anim.slide_in_left, R.anim.slide_out_right);
                    }

                    @Override
                    public void applyTransition(Activity activity) {
                        activity.overridePendingTransition(
                                R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                };
        ActivityAnimation dialogActivityAnimation =
                new ActivityAnimation() {
                    @Override
                    public void applyPopTransition(Activity activity) {
                        activity.overridePendingTransition(0, R.anim.dialog_exit_anim);
                    }

                    @Override
                    public void applyTransition(Activity activity) {
                        activity.overridePendingTransition(R.anim.dialog_show_anim, 0);
                    }
                };

        return new FeatureRouter.Builder()
                .withHandler(ReactManager.TYPE_SLIDE, slideActivityAnimation)
                .withHandler(ReactManager.TYPE_DIALOG, dialogActivityAnimation)
                .withHandler(ReactManager.TYPE_NO_ANIM, AnimationPresets.noAnimation())
                .withHandler(ReactManager.TYPE_FADE, AnimationPresets.fadeAnimation())
                .build();
    }

    @Override
    public void showErrorMsg(String e) {
        // The text is shown as-is in a toast styled as a failure.
        ToastUtils2.showStatusToast(new ToastMessage(e, "failure"));
    }

    /**
     * Logs the exception, records a failed-run state, starts the fallback countdown and cancels
     * the pending delayed store of the loaded bundle version. It returns true at once and posts
     * the real throw to the main thread. The delay gives the steps above time to proceed before
     * the wrapped exception surfaces.
     */
    @Override
    public boolean handleRnException(Exception e) {
        AdapterCore.getLogHandler().e("ReactSDK", "React Native NativeModuleCallException occurred!!", e);
        AdapterCore.getLogHandler().logState("android_bundle_run_err_new", false);
        ReactUpdateFallbackManager.get().handleExceptionWithCountdown(ReactSDKEnvironment.get().getContext());
        MultiBundleLoaderManager.get().cancelDelayStoreSuccessfulLoadedRnBundleVersion();
        // Rethrow the exception after 3 seconds
        ThreadUtils2.postMainDelayed(() -> rethrow(e), 3000L);
        return true;
    }

    /**
     * Maps a relative "rn/" path onto the host: "rn/a/b" becomes host + "a/b". Any other path is
     * returned unchanged, and an empty or null path gives an empty string.
     */
    public String resolveRnPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("rn/")) {
            return getHost() + path.substring(3);
        }
        return path;
    }

    /**
     * Builds a fresh map on every call, with every value stored as a String. The timestamp comes
     * from TrueTimeControl rather than the device clock. app_ver carries the channel from
     * AppProxy.
     */
    public final HashMap<String, Object> buildUpdateCommonParams() {
        AppProxy.getInstance().getContext().getResources();

        HashMap<String, Object> params = new HashMap<>();
        params.put("app_ver", AppProxy.getInstance().getChannel());
        params.put("business", "mitra");
        params.put("platform", "android");
        params.put("platform_ver", String.valueOf(Build.VERSION.SDK_INT));
        params.put("bundle_type", "react-native");
        params.put("timestamp", String.valueOf(TrueTimeControl.INSTANCE.currentTimeMillis()));
        params.put("deviceId", StorageProviderHelper.getDeviceId());

        // TextUtils.isEmpty accepts null, so phoneNumber is left out of the map both when the user
        // manager returns null and when it returns an empty string.
        IUserManager userManager = ServiceLocator2.get().getService(IUserManager.class);
        String phoneNumber = userManager.getPhoneNo();
        if (!TextUtils.isEmpty(phoneNumber)) {
            params.put("phoneNumber", phoneNumber);
        }
        params.put(REGION_KEY, AdapterCore.getAppEnvHandler().getRegion());
        return params;
    }

    @Override
    public HashMap<String, Object> getUpdateCommonParams() {
        return buildUpdateCommonParams();
    }

    @Override
    public int cacheMaxHotUpdatedVersionCount() {
        return ReactInterfaceDefaults.cacheMaxHotUpdatedVersionCount(this);
    }

    /**
     * Passes the callback's answer through unchanged, or false when init has not supplied a
     * callback.
     */
    @Override
    public boolean cleanOldPackage() {
        return fallbackCallback != null && fallbackCallback.cleanOldPackage();
    }

    @Override
    public long crashProtectionDuration() {
        return ReactInterfaceDefaults.crashProtectionDuration(this);
    }

    @Override
    public String getAppVersionName() {
        return AppProxy.getInstance().getChannel();
    }

    @Override
    public boolean handleFallbackCleanApp(Context context) {
        // The context is not passed on; the callback decides with no arguments.
        return fallbackCallback != null && fallbackCallback.handleFallbackCleanApp();
    }

    @Override
    public boolean handleFallbackStrategy(Context context, @NonNull String bundleName,
            FallbackCause cause) {
        // The bundle name and fallback cause are dropped; the callback takes no arguments, so
        // every bundle and cause gets the same answer.
        return fallbackCallback != null && fallbackCallback.handleFallbackStrategy();
    }

    @Override
    public void onRNVersionFallback(FallbackCause cause, String desc) {
        // The shared default handling runs first and the debug log follows it.
        ReactInterfaceDefaults.onRNVersionFallback(this, cause, desc);
        AdapterCore.getLogHandler().d(TAG, "onRNVersionFallback");
    }

    @Override
    public boolean isEnableDebugBundle() {
        return AppProxy.getInstance().isDebuggable();
    }

    @Override
    public boolean isEnableHotUpdate() {
        return enableHotUpdate;
    }

    @Override
    public boolean isEnablePreload() {
        return enablePreload;
    }

    @Override
    public ArrayList<String> getExtraBundlesNeedPreload() {
        // Returns a new mutable list on every call, holding one bundle file name, so callers may
        // change it without affecting later calls.
        return new ArrayList<>(Collections.singletonList("retail_common.android.jsbundle"));
    }

    @Override
    public boolean isUseOldManifest() {
        return true;
    }

    /**
     * The OkHttp client factory and fallbackCallback are set before ReactSDKEnvironment.init
     * receives the singleton, so both are in place for anything that init triggers. The singleton
     * from getInstance is registered, not necessarily this object.
     */
    public void init(Application application, FallbackCallback fallbackCallback) {
        initOkHttpProvider();
        this.fallbackCallback = fallbackCallback;
        ReactSDKEnvironment.get().init(application, ReactManager.getInstance());
        // Each React instance the manager reports as ready is forwarded to onReactInstanceReady.
        ReactSDK.get().getReactInstanceManager().addEventListener(ub -> onReactInstanceReady(ub));
        // The callback reads the navigator from the environment each time it is asked, so it
        // always returns the current one; a missing navigator and error messages go only to the
        // log handler.
        ReactSDKEnvironment.get().setNavigatorCallback(new com.dalveren.react.sdk.ReactSDK.NavigatorCallback() {
            @Override
            public NavigatorBase getNavigator() {
                return ReactSDKEnvironment.get().getNavigator();
            }

            @Override
            public void onNavigatorNullInNavigateHelper() {
                AdapterCore.getLogHandler().d(TAG, "onNavigatorNullInNavigateHelper");
            }

            @Override
            public void printErrorLog(String msg, Throwable throwable) {
                AdapterCore.getLogHandler().e(TAG, msg, throwable);
            }
        });
        initialized =true;
    }

    /**
     * The provider calls the factory whenever it needs a client, and each call builds a new one
     * through buildOkHttpClient. When no provider exists, only an error is logged and no factory
     * is registered.
     */
    public final void initOkHttpProvider() {
        NetworkClientProvider iOkHttpClientProvider = ReactApi.getInstance().getTimingModule().modules().getNetworkConfig().getProvider();
        if (iOkHttpClientProvider != null) {
            iOkHttpClientProvider.setClientFactory(() -> buildOkHttpClient());
        } else {
            AdapterCore.getLogHandler().e("ReactManager", "[initOkhttp] iOkHttpClientProvider is null !");
        }

    }

    /**
     * Returns a new client on every call, whose dispatcher runs calls on the shared default
     * executor.
     */
    public static OkHttpClient buildOkHttpClient() {
        final Dispatcher dispatcher = new Dispatcher(ThreadUtils2.getDefaultExecutor());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // In OkHttp a timeout of zero means no timeout, so connect, read and write never time out
        // on this client.
        builder.connectTimeout(0, TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .writeTimeout(0, TimeUnit.MILLISECONDS)
                .dispatcher(dispatcher);

        // The cookie jar is attached only when a debug helper exists; otherwise the client keeps
        // OkHttp's default of no cookies.
        if (ReactApi.getInstance().getDebugHelper() != null) {
            builder.cookieJar(ReactApi.getInstance().getDebugHelper().getCookieJar());
        } else {
            AdapterCore.getLogHandler().e("ReactManager", "[initOkhttp] reactCookieJarContainerUtils is null ~");
        }
        // The download manager adds its interceptors last, after the timeouts, dispatcher and
        // cookie jar are set.
        DownloadManager2.getInstance().applyInterceptors(builder);
        return builder.build();
    }

    /**
     * NetManager's client takes precedence and replaces the cache on each call where it is
     * non-null. Otherwise the first call builds a client with the request and signing interceptors
     * and caches it for later calls. This client is separate from the ones made by
     * buildOkHttpClient.
     */
    @Override
    public OkHttpClient getOkhttpClient() {
        if(NetManager.getInstance().client != null){
            okHttpClient = NetManager.getInstance().client;
        }
        if (okHttpClient != null) {
            return okHttpClient;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(HttpRequestInterceptor.getInstance());
        builder.addInterceptor(SignInterceptor.create());
        // Custom TLS is applied only when the SSL context, trust manager and hostname verifier are
        // all present; if any is missing, the builder keeps the platform's default TLS setup.
        if(NetManager.getInstance().config != null &&
                NetManager.getInstance().config.sslContext != null &&
                NetManager.getInstance().config.trustManager != null &&
                NetManager.getInstance().config.hostnameVerifier != null){
            builder.sslSocketFactory(NetManager.getInstance().config.sslContext.getSocketFactory(),
                    NetManager.getInstance().config.trustManager).hostnameVerifier(NetManager.getInstance().config.hostnameVerifier);
        }
        okHttpClient = builder.build();
        return okHttpClient;
    }

    public static void onReactInstanceReady(ReactInstance2 reactInstance) {
    }

    /**
     * The checks run in order. Debug mode on while the build is not debuggable gives false, and a
     * blocked NavigationGuard gives false. Otherwise the result is true in any non-release
     * environment or on a debuggable build. Example: debug mode on, debuggable, not blocked,
     * release environment gives true through the debuggable check.
     */
    @Override
    public boolean isDevMode() {
        final boolean isEnableDebugMode = AppProxy.getInstance().isDebugMode();
        final boolean isEnableDebugBundle = AppProxy.getInstance().isDebuggable();
        if (isEnableDebugMode && !isEnableDebugBundle) {
            return false;
        }
        if (NavigationGuard.isBlocked()) {
            return false;
        }
        return !AdapterCore.getAppEnvHandler().isRelease() || AppProxy.getInstance().isDebuggable();
    }

    @Override
    public Object getJSIModulePackage() {
        // Both new-architecture getters pass through ReactApi's timing-module config without
        // caching.
        return ReactApi.getInstance().getTimingModule().getNewArchitectureConfig().getJSIModulePackage();
    }

    @Override
    public Object getReactPackageTurboModuleManagerDelegateBuilder() {
        return ReactApi.getInstance().getTimingModule().getNewArchitectureConfig().getReactPackageTurboModuleManagerDelegateBuilder();
    }

    @Override
    public Class<? extends RemoteService> getReactService() {
        return ReactService.class;
    }

    @Override
    public long storageSizeRequiredForRnHotUpdate() {
        return ReactInterfaceDefaults.storageSizeRequiredForRnHotUpdate(this);
    }

    // Public key for bundle verification, chosen by environment.
    @Override
    public String verifySha256() {
        if (AdapterCore.getAppEnvHandler().isProductionEnv()) {
            return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjl6BK/EAWh8ZTLTHnrDELbg3Vc+VpnDJu8pcqHDHQe89yx1ZSq/mQ22jPtUyfVCJtRA4rPHcVnrGalD43dNqDVKPrg2VCbpUTP7WNha9xIZawNsGKTkTcUAmKamcL3redWRvyz4Kh4jzMQV/XuELhv7BEToOgrMyyyb+uOXpIyQ6IIr0pIarZqWlT7I/DxsVXNbNI9aRFu7oKkENR53yoqhfsS20ffBcmikVqlIefsx0+x8PJqtlHwhFPYELyKXH9sezpgUw+EjU6hCe8MEzSkf24HncTqViPh5NrQjbu+Bsm1cJp77JiB/5B0CY3aDFxNckZ7wtGZumC5sFibiCvwIDAQAB";
        } else {
            return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDKmIrTA53Cg8eVbKWCSU4x+ujb\n" +
                    "EcC18aRKZXY0z4z+DwnsfdBAXG2vMeVwlAczR8/DDieTzg+gNjuZA2PS4Bw96hGD\n" +
                    "3gGeJ1qn8RSBiHXivmIJsMOUxVHY1/NNFKY96K2fstoiA5V00i5GMHHcvwVSDHtk\n" +
                    "bzbmLCjdH50BXBF4CQIDAQAB";
        }
    }

    public boolean isReactInitialized() {
        return initialized;
    }

    public void popActivity(Activity activity) {
        // Pops with a null response, meaning no result is sent back to the previous screen.
        popActivity(activity, null);
    }

    public void popActivity(Activity activity, JsonObject response) {
        ReactSDKEnvironment.get().pop(activity, response);
    }

    public NavigatorBase getNavigator() {
        return ReactSDKEnvironment.get().getNavigator();
    }

    /**
     * Each method's boolean is returned unchanged by the matching ReactInterface hook.
     */
    public interface FallbackCallback {
        boolean cleanOldPackage();

        boolean handleFallbackCleanApp();

        boolean handleFallbackStrategy();
    }

    /**
     * The outer null check avoids locking once the instance exists; the inner check stops two
     * threads that both saw null from creating two instances.
     */
    public static ReactManager getInstance() {
        if (instance == null) {
            synchronized (ReactManager.class) {
                if (instance == null) {
                    instance = new ReactManager();
                }
            }
        }
        return instance;
    }

    /**
     * Wrapping in RuntimeException lets any Exception be thrown from a lambda. When posted to the
     * main thread, nothing catches it there.
     */
    public static void rethrow(Exception e) {
        throw new RuntimeException(e);
    }

    /**
     * The same object is returned by every provideReactUpdateCallback call. Each callback that
     * touches UI hops to the UI thread first.
     */
    public IReactUpdateCallback updateCallback =
            new IReactUpdateCallback() {
                // Reports event 12, then relaunches the app's launch activity in a fresh task and
                // kills the process. The kill and exit run even when the application is null and
                // no relaunch was started.
                @Override
                public void finish() {
                    Logger4.info(TAG, "---update finish---");

                    ReactUpdateReporter.getInstance().reportEvent(12);

                    ThreadUtils.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Relaunch the app and kill the current process.
                                    Application instance = AppProxy.getInstance().getApplication();

                                    if (instance != null) {
                                        Intent intent =
                                                instance.getPackageManager().getLaunchIntentForPackage(
                                                        instance.getPackageName());
                                        // NEW_TASK is required to start an activity from the
                                        // application context, and CLEAR_TASK removes the existing
                                        // activities so the relaunch starts from an empty stack.
                                        intent.addFlags(
                                                Intent.FLAG_ACTIVITY_NEW_TASK
                                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        instance.startActivity(intent);
                                    }
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                }
                            });
                }

                // Reports the same event code as finish, with no relaunch or process exit.
                @Override
                public void silentDownloadFinish() {
                    ReactUpdateReporter.getInstance().reportEvent(12);
                }

                // Multiplying by 100 before dividing, in long arithmetic, keeps whole-percent
                // precision without int overflow on large downloads: 512 of 2048 gives 25. A total
                // of zero or below is skipped, which also avoids division by zero.
                @Override
                public void progress(final long downloadSize, final long total) {
                    ThreadUtils.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (total > 0) {
                                        ForceUpdateDialogManager.getInstance()
                                                .setProgress((int) (downloadSize * 100 / total));
                                    }
                                }
                            });
                }

                // Reports event 8 with the message, shows the failure message, then kills the
                // process after 1.5 seconds, so the message stays visible briefly before exit.
                @Override
                public void onFail(String msg) {
                    Logger4.infoFormat(TAG, "---update onFail---, msg is: %s", msg);

                    ReactUpdateReporter.getInstance().reportReactEvent(8, msg);

                    ThreadUtils.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    ForceUpdateDialogManager.getInstance().showFailMessage();
                                    ThreadUtils.runOnUiThreadDelayed(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    android.os.Process.killProcess(
                                                            android.os.Process.myPid());
                                                    System.exit(0);
                                                }
                                            },
                                            1500L);
                                }
                            });
                }

                // Reports the failure only; the app keeps running and no dialog is shown.
                @Override
                public void silentDownloadFail(String msg) {
                    ReactUpdateReporter.getInstance().reportReactEvent(8, msg);
                }

                // Marks the update as forced in AppProxy and in the dialog manager, and registers
                // the manager with the application. It then shows the dialog on the top activity
                // only when that activity is active, and otherwise just logs a warning.
                @Override
                public void forceUpdate() {
                    Logger4.info(TAG, "---forceUpdate---");
                    ThreadUtils.runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    AppProxy.getInstance().setForcedUpdate(true);
                                    ForceUpdateDialogManager.getInstance().setForced(true);
                                    ForceUpdateDialogManager.getInstance()
                                            .register(AppProxy.getInstance().getApplication());

                                    Activity currentActivity =
                                            AppManager.getInstance().getTopActivity();
                                    if (ActivityUtil.isActive(currentActivity)) {
                                        ForceUpdateDialogManager.getInstance().showDialogAsync(currentActivity);
                                    } else {
                                        Logger4.warn(TAG, "activity is not active!!");
                                    }
                                }
                            });
                }
            };

    @Override
    public IReactUpdateCallback provideReactUpdateCallback() {
        return updateCallback;
    }
}
