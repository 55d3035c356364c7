/*
 * Owns the process's single React instance. It builds the instance from the environment's
 * settings, registers it with the inner React SDK, and wires in executors, an exception handler, a
 * navigator callback and a launch-crash hook. init must run before getReactInstanceManager returns
 * anything. init builds the instance, loads the new-architecture config if the runtime is not
 * loaded yet, optionally preloads the main bundle, checks for bundle updates and cleans old
 * packages; reload clears loader flags and cached versions before running init again. The
 * exception handler lets the business side handle errors for a version recorded as successful, and
 * otherwise starts the fallback and rethrows shortly after.
 */
package com.dalveren.bke.lib.react;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.constant.FallbackCause;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.react.update.ReactUpdateFallbackManager;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.reactframework.api.react.common.LifecycleState;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ExceptionHandler3;
import com.dalveren.react_lib.core.ExecutorProvider;
import com.dalveren.react_lib.core.FileUtils6;
import com.dalveren.react_lib.core.IntPairListener;
import com.dalveren.react_lib.core.NavigatorBase;
import com.dalveren.react_lib.core.NewArchitectureConfig;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactInstance;
import com.dalveren.react_lib.core.ReactInstanceBuilder;
import com.dalveren.react_lib.core.ThreadUtils2;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class ReactSDK {
    private static final String TAG = "ReactSDK";
    private boolean isDevMode;
    /**
     * Main component name; init sets it to index.dev in dev mode and to index otherwise.
     */
    private String INDEX_FILE;
    /**
     * Two bundle versions are kept, one per framework variant; setRnBundleVersion sets both and
     * the getters choose between them.
     */
    private String rnBundleVersion;
    private String renamedRnBundleVersion;

    private ReactInstance reactInstanceManager;

    /**
     * Volatile so that the double-checked locking in get publishes a fully built instance to other
     * threads.
     */
    private static volatile ReactSDK instance;

    /**
     * Read by the exception handler, which may run on another thread; while this is false, React
     * exceptions are ignored entirely.
     */
    private volatile boolean enableHandleRnCrash = true;

    /**
     * Executors handed to the instance builder. The IO executor serves background, decode,
     * lightweight and thumbnail work, the default executor serves local storage reads and writes,
     * and the shared scheduled executor runs timed background tasks.
     */
    private static ExecutorProvider sSupplier = new ExecutorProvider() {
        @Override
        public Executor forBackgroundTasks() {
            return ThreadUtils2.getIoExecutor();
        }

        @Override
        public Executor forDecode() {
            return ThreadUtils2.getIoExecutor();
        }

        @Override
        public Executor forLightweightBackgroundTasks() {
            return ThreadUtils2.getIoExecutor();
        }

        @Override
        public Executor forLocalStorageRead() {
            return ThreadUtils2.getDefaultExecutor();
        }

        @Override
        public Executor forLocalStorageWrite() {
            return ThreadUtils2.getDefaultExecutor();
        }

        @Override
        public Executor forThumbnailProducer() {
            return ThreadUtils2.getIoExecutor();
        }

        @Nullable
        @Override
        public ScheduledExecutorService scheduledExecutorServiceForBackgroundTasks() {
            return ThreadUtils2.getScheduledExecutor();
        }
    };

    private ReactSDK() {
    }

    public static ReactSDK get() {
        if (instance == null) {
            synchronized (ReactSDK.class) {
                if (instance == null) {
                    instance = new ReactSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Runs last, after the packaged asset name is set. A downloaded main bundle is given to the
     * builder only when its path is known and the file exists. A known path whose file is missing
     * clears the hot-update version info and logs an event, so the packaged asset stays in use; an
     * empty path changes nothing.
     */
    private void checkNeedUseUpdatePackage(@NonNull ReactInstanceBuilder builder) {
        String bundlePath = ReactSDKEnvironment.get().getBundlePath(ReactSDKConstant.MAIN_BUNDLE);
        if (!TextUtils.isEmpty(bundlePath)) {
            if (FileUtils6.existsByPath(bundlePath)) {
                //目标离线包jsbundle文件存在，直接使用它来进行初始化
                builder.setJsBundleName(bundlePath);
            } else {
                AdapterCore.getLogHandler().e(TAG, "!!!!bundle path %s file is not exist, will use apk bundle instead.", bundlePath);
                ReactUpdateManager.get().clearHotUpdateVersionInfo();  //更新包不完整则打包不生效
                AdapterCore.getLogHandler().logMessage("rn_main_bundle_not_found");
            }
        }
    }

    private ReactInstance initReactInstanceManager() {
        AdapterCore.getLogHandler().d(TAG, "initReactInstanceManager");
        ReactInstanceBuilder builder = ReactApi.getInstance().getTimingModule().getFactory().createBuilder(ReactSDKEnvironment.get().getContext(), sSupplier);

        final String mainBundleName = MultiBundleUtils.getBundleWithPath(ReactSDKConstant.MAIN_BUNDLE);
        final String currentBundleAssetsPath = MultiBundleUtils.getCurrentBundleAssetPathWithoutPrefix();

        // The packaged asset name gets the current asset path as a prefix, unless that path equals
        // the default assets path, in which case the bare bundle name is used; for a path "sub/"
        // the result is "sub/" followed by the bundle name.
        final String realBundleAssetsPath = ReactSDKConstant.ASSETS_PATH.equals(currentBundleAssetsPath)
                ? mainBundleName
                : currentBundleAssetsPath + mainBundleName;

        builder.setApplication(ReactSDKEnvironment.get().getContext())
                .setDebugMode(isDevMode)
                .setBundleAssetName(realBundleAssetsPath)
                .setMainComponentName(INDEX_FILE)
                .setLifecycleState(LifecycleState.BEFORE_CREATE)
                .setExceptionHandler(mExceptionHandler);

        builder.setInitialData(ReactSDKEnvironment.get().getReactInterface().getJSIModulePackage());
        Object tagBuilder = ReactSDKEnvironment.get().getReactInterface().getReactPackageTurboModuleManagerDelegateBuilder();
        // A delegate builder from the business side is passed as the builder tag; without one, the
        // builder uses its instance cache.
        if (tagBuilder != null) {
            builder.setTag(tagBuilder);
        } else { //默认单实例
            builder.useInstanceCache();
        }

        // The main bundle is recorded as loaded at build time, before any script runs.
        MultiBundleLoaderManager.get().recordLoadedBundle(ReactSDKConstant.MAIN_BUNDLE);

        // Applies only when the app is not in debug mode: a debuggable build enables dev support,
        // and any other build resets the builder. In debug mode neither call is made.
        if (!AppProxy.getInstance().isDebugMode()) {
            if (AppProxy.getInstance().isDebuggable()) {// 调试包走完整内容
                builder.enableDevSupport();
            } else { //只开发者模式就使用release包
                builder.reset();
            }
        }
        List packages = ReactSDKEnvironment.get().getReactInterface().getReactPackages();
        // A null or empty package list leaves the builder's packages untouched.
        if (packages != null && packages.size() > 0) {
            builder.setPackages(packages);
        }
        checkNeedUseUpdatePackage(builder);
        return builder.build();
    }

    public String getRnBundleVersion() {
        // Returns the plain version once the runtime is loaded, and the renamed one before that.
        if (ReactApi.getInstance().isLoaded()) {
            return rnBundleVersion;
        } else {
            return renamedRnBundleVersion;
        }
    }

    public void init() {
        ReactApi.getInstance().getUIImplementation().setDebugMode(AppProxy.getInstance().isDebugMode());
        isDevMode = ReactSDKEnvironment.get().getReactInterface().isDevMode();
        INDEX_FILE = isDevMode ? "index.dev" : "index";

        // The instance is built before the new-architecture config is loaded and before the inner
        // SDK is registered; the inner SDK receives this same object.
        reactInstanceManager = initReactInstanceManager();
        ReactApi.getInstance().getTimingModule().getNewArchitectureConfig().addJSIModules(reactInstanceManager);

        AdapterCore.getLogHandler().d(TAG, "real ReactSDK init:" + reactInstanceManager + "   isDevMode:" + isDevMode);

        // Loads the new-architecture config with its own current settings, but only if the runtime
        // is not loaded yet.
        if (!ReactApi.getInstance().isLoaded()) {
            NewArchitectureConfig newArchitectureConfig = ReactApi.getInstance().getTimingModule().getNewArchitectureConfig();
            newArchitectureConfig.load(
                    newArchitectureConfig.isTurboModulesEnabled(),
                    newArchitectureConfig.isFabricEnabled(),
                    newArchitectureConfig.isBridgelessEnabled(),
                    newArchitectureConfig.getDynamicLibraryName()
            );
        }

        com.dalveren.react.sdk.ReactSDK.init(ReactSDKEnvironment.get().getContext(), isDevMode);
        com.dalveren.react.sdk.ReactSDK.setReactInstanceManagerImpl(reactInstanceManager);

        com.dalveren.react.sdk.ReactSDK.getInstance().setNavigatorCallback(mNavigatorCallback);
        // Preloading is optional; its listener only logs the milliseconds elapsed since the
        // request.
        if (ReactSDKEnvironment.get().getReactInterface().isEnablePreload()) {
            final long loadMainBundleTimeStamp = System.currentTimeMillis();
            AdapterCore.getLogHandler().d(TAG, "start load main bundle:" + loadMainBundleTimeStamp + "   " + Thread.currentThread());
            MultiBundleLoaderManager.get().loadMainBundle(new MultiBundleLoaderManager.BundleLoaderListener() {
                @Override
                public void onLoadSuccess() {
                    AdapterCore.getLogHandler().d(TAG, "onLoadSuccess main bundle:" + (System.currentTimeMillis() - loadMainBundleTimeStamp));
                }
            });
        }
        adaptLauncherPhaseCrash();
        MultiBundleLoaderManager.get().preloadDependencyConfigFromAssets();

        ReactUpdateManager.get().checkBundle(ReactSDKConstant.MAIN_BUNDLE);

        // try clean unused rn package
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        // When the business interface returns true from cleanOldPackage, it takes over cleanup
        // entirely. Otherwise, or when there is no interface, the default removes hot-update
        // packages below the built-in version.
        if (reactInterface != null && reactInterface.cleanOldPackage()) {
            AdapterCore.getLogHandler().i(TAG, "cleanOldPackage logic consumed by business side");
        } else {
            AdapterCore.getLogHandler().i(TAG, "use default cleanOldPackage logic");
            ReactUpdateManager.get().cleanOldRNHotUpdatePackageBelowBuiltinVersion();
        }
    }

    /**
     * Clears loader flags and cached newest versions first, so the fresh init does not reuse state
     * from the previous instance.
     */
    public void reload() {
        MultiBundleLoaderManager.get().clearFlagsWhenReload();
        ReactUpdateManager.get().getNewestDotVersions().clear();
        init();
    }

    /**
     * Swaps in an instance built elsewhere and registers it with the inner SDK; none of init's
     * other steps run.
     */
    public void setReactInstanceManagerWrapper(ReactInstance instance) {
        reactInstanceManager = instance;
        com.dalveren.react.sdk.ReactSDK.setReactInstanceManagerImpl(reactInstanceManager);
    }

    public void setRnBundleVersion(String rnBundleVersion, String renamedRnBundleVersion) {
        this.rnBundleVersion = rnBundleVersion;
        this.renamedRnBundleVersion = renamedRnBundleVersion;
        AdapterCore.getLogHandler().i(TAG,
                "setRnBundleVersion, rnBundleVersion: " + rnBundleVersion + ", renamedRnBundleVersion: "
                        + renamedRnBundleVersion);
    }

    /**
     * Compares the framework version with the origin and renamed versions. Any other value is
     * logged as an error and falls back to the plain version.
     */
    public String getRnBundleVersion(int rnFrameworkVersion) {
        if (rnFrameworkVersion == ReactSDKEnvironment.get().getReactInterface().getOriginRNVersion()) {
            return rnBundleVersion;
        } else if (rnFrameworkVersion == ReactSDKEnvironment.get().getReactInterface().getRenameRNVersion()) {
            return renamedRnBundleVersion;
        } else {
            AdapterCore.getLogHandler()
                    .e(TAG, "getRnBundleVersion but the input rnFrameworkVersion %s is illegal.", rnFrameworkVersion);
            return rnBundleVersion;
        }
    }

    private ExceptionHandler3 mExceptionHandler = new ExceptionHandler3() {
        @Override
        public void handleException(Exception e) {
            if (!enableHandleRnCrash) {
                return;
            }
            //market handle rn exception by themselves
            ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
            // The business side gets the first chance only when the newest main-bundle version is
            // one recorded as successful; if its handler returns true, nothing else happens.
            if (reactInterface != null) {
                String newestDotVersion = ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE);
                final boolean validRNVersion = ReactSDKEnvironment.get().isSuccessfulRnBundleVersion(newestDotVersion);
                if (validRNVersion) {
                    if (reactInterface.handleRnException(e)) {
                        AdapterCore.getLogHandler().d(TAG, "market handle rn exception by themselves");
                        return;
                    }
                }
            }

            // Otherwise the error is logged, the fallback countdown starts, and the delayed store
            // of this bundle as successfully loaded is cancelled. After 3000 ms the exception is
            // rethrown on the main thread, wrapped in a RuntimeException.
            AdapterCore.getLogHandler().e(TAG, "React Native NativeModuleCallException occurred!!", e);
            AdapterCore.getLogHandler().logMessage("android_bundle_run_err");
            ReactUpdateFallbackManager.get().handleExceptionWithCountdown(ReactSDKEnvironment.get().getContext());
            MultiBundleLoaderManager.get().cancelDelayStoreSuccessfulLoadedRnBundleVersion();
            ThreadUtils2.postMainDelayed(() -> rethrowAsRuntime(e), 3000L);
        }

        public void rethrowAsRuntime(final Exception e) {
            throw new RuntimeException(e);
        }
    };


    /**
     * Triggers a fallback with cause LAUNCH_CRASH when the crash handler reports a delta one less
     * than the size; delta 2 with size 3 triggers it, delta 1 with size 3 does not.
     */
    private void adaptLauncherPhaseCrash() {
        AdapterCore.adaptCrashHandler(new IntPairListener() {
            @Override
            public void onRangeChanged(int delta, int size) {
                if (delta + 1 == size) {
                    ReactUpdateFallbackManager.get()
                            .fallback(ReactSDKEnvironment.get().getContext(), FallbackCause.LAUNCH_CRASH, false, true);
                }
            }
        });
    }

    /**
     * Gives the inner SDK the environment's navigator and sends its error logs to the shared log
     * handler.
     */
    private final com.dalveren.react.sdk.ReactSDK.NavigatorCallback mNavigatorCallback = new com.dalveren.react.sdk.ReactSDK.NavigatorCallback() {
        @Override
        public NavigatorBase getNavigator() {
            return ReactSDKEnvironment.get().getNavigator();
        }

        @Override
        public void printErrorLog(String msg, Throwable throwable) {
            AdapterCore.getLogHandler().e(TAG, msg, throwable);
        }

        @Override
        public void onNavigatorNullInNavigateHelper() {
        }
    };

    public ReactInstance getReactInstanceManager() {
        return reactInstanceManager;
    }

    /**
     * Turning this off makes the exception handler return at once, skipping business handling, the
     * fallback and the rethrow.
     */
    public void setEnableHandleRnCrash(boolean enable) {
        enableHandleRnCrash = enable;
    }
}
