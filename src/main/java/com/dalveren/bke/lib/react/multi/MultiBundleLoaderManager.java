/*
 * Loads JavaScript bundles into the current React instance, either from the app's assets or from
 * files under a package path, and tracks which bundles are already in memory. Bundle dependencies
 * come from a JSON config that preloadDependencyConfigFromAssets writes to key-value storage and
 * preloadDependencyConfig later reads into a map. safeLoadBundleByBundleName walks that map depth
 * first and calls loadBundleByBundleName for each bundle, which falls back or reports to the
 * business layer when a bundle is missing. loadMainBundle starts context creation, and a delayed
 * worker-thread message then marks the newest bundle version as successful unless a missing bundle
 * cancels it first.
 */
package com.dalveren.bke.lib.react.multi;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.constant.FallbackCause;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.debug.ReactDebugManager;
import com.dalveren.bke.lib.react.update.Manifest;
import com.dalveren.bke.lib.react.update.ReactUpdateFallbackManager;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.MultiProcessStorage;
import com.dalveren.react_lib.core.ReactContextInitListener;
import com.dalveren.react_lib.core.ReactInstance;
import com.dalveren.react_lib.core.ReactInstance2;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.FileUtils3;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Process-wide singleton; the public loading methods are synchronized on the instance, so loads
 * and dependency walks run one at a time and the recursion in safeLoadBundleByBundleName re-enters
 * the same lock.
 */
public class MultiBundleLoaderManager {

    public static final int STATUS_HAVE_LOADED = 1;
    public static final int STATUS_WAIT_LOAD = 0;

    private static final String TAG = "MultiBundleLoaderManager";

    /**
     * Suffix that every bundle name must carry: isBundleExist rejects names without it, and
     * getBundleName appends it.
     */
    private static final String BUNDLE_END_NAME = ".android.jsbundle";


    /**
     * Message id handled by mHandler. It is posted with a delay after the main bundle loads and
     * removed by cancelDelayStoreSuccessfulLoadedRnBundleVersion.
     */
    private static final int MSG_RECORD_SUCCESSFUL_RN_BUNDLE_VERSION = 1000;

    private static volatile MultiBundleLoaderManager instance;


    /**
     * Callbacks waiting for the main bundle. nofityLisener does not clear them, so they stay until
     * removeListener is called.
     */
    private List<BundleLoaderListener> bundleLoaderListeners = new ArrayList<>();
    /**
     * Names of bundles whose script load returned without throwing. clearFlagsWhenReload swaps in
     * a new set instead of clearing this one.
     */
    private volatile HashSet<String> bundlesLoaded = new HashSet<>();

    /**
     * Maps a formatted bundle name to its formatted dependency names, with the main bundle left
     * out of every list. Filled lazily by preloadDependencyConfig and never cleared here.
     */
    private HashMap<String, List<String>> mDependencies = new HashMap<>();
    /**
     * Set once a read of the dependency config has been attempted, even if that read found nothing
     * or failed to parse, so the read is not repeated on every lookup.
     */
    private volatile boolean mIsDependenciesLoaded = false;

    /**
     * Static flags for the main bundle: the first is set when context creation starts and the
     * second when the init callback has run on the main thread.
     */
    private static volatile boolean hasStartLoadBundle = false;
    private static volatile boolean hasLoadedBundle = false;

    private MultiBundleLoaderManager() {

    }

    /**
     * Double-checked locking. The volatile field makes sure another thread never sees a partly
     * built instance.
     */
    public static MultiBundleLoaderManager get() {
        if (null == instance) {
            synchronized (MultiBundleLoaderManager.class) {
                if (null == instance) {
                    instance = new MultiBundleLoaderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Takes the second slash-separated segment as the bundle name. For example "pages/home" splits
     * into ["pages", "home"] and gives "home.android.jsbundle". A path with no slash returns null.
     */
    private String getBundleName(@NonNull String bundlePath) {
        String[] bundleNames = bundlePath.split("[/]");
        if (bundleNames == null || bundleNames.length < 2) {
            return null;
        }
        // the second path segment is the bundle name
        return bundleNames[1] + BUNDLE_END_NAME;
    }


    /**
     * Returns an empty list for an empty name. Otherwise it loads the config on first use and
     * returns the map entry, which is null when the bundle has no dependency record.
     */
    private List<String> getDependencyBundles(String bundleName) {
        List<String> bundles = new ArrayList<>();
        if (TextUtils.isEmpty(bundleName)) return bundles;
        if (mDependencies.isEmpty()) {
            preloadDependencyConfig();
        }
        return mDependencies.get(bundleName);
    }

    /**
     * Existence is checked in the same place a load would read from: the assets for bundles served
     * from the APK, otherwise the file at getBundlePath.
     */
    private boolean isBundleExist(String bundleName) {
        if (TextUtils.isEmpty(bundleName) || !bundleName.endsWith(BUNDLE_END_NAME)) {
            return false;
        }

        String bundlePath;

        if (ReactSDKEnvironment.get().isUseAPKBundle(bundleName)) {
            return MultiBundleUtils.bundleIsInAssets(AppProxy.getInstance().getContext(), bundleName);
        }

        bundlePath = getBundlePath(bundleName);
        return FileUtils3.existsByPath(bundlePath);
    }

    private void loadBundleFromAsset(ReactInstance2 reactInstance, String bundlePath) {
        // prefix with the assets scheme and, if not the default, the current asset dir
        if (!bundlePath.startsWith("assets://")) {
            String currentBundleAssetPathWithoutPrefix = MultiBundleUtils.getCurrentBundleAssetPathWithoutPrefix();
            if (!ReactSDKConstant.ASSETS_PATH.equals(currentBundleAssetPathWithoutPrefix)) {
                bundlePath = "assets://" + currentBundleAssetPathWithoutPrefix + bundlePath;
            } else {
                bundlePath = "assets://" + bundlePath;
            }
        }
        if (reactInstance != null) {
            reactInstance.loadScriptFromAssets(ReactSDKEnvironment.get().getContext().getAssets(), bundlePath, false);
        }
    }

    /**
     * Stores a per-version flag that alreadyReadDependenciesFromAssetsFile checks, so the asset
     * manifest is parsed only once for each app bundle version.
     */
    private void markDependenciesLoaded(String bundleVersion) {
        String value = MultiBundleUtils.getApkBundleDependencyConfigSaveStatusKey(bundleVersion);
        StorageManager2.getInstance().getDefaultMmkv().putBoolean(value, true);

    }


    private void nofityLisener() {
        if (bundleLoaderListeners != null) {
            for (BundleLoaderListener listener : bundleLoaderListeners) {
                listener.onLoadSuccess();
            }
        }
    }

    /**
     * Picks the config source from where the main bundle comes from. For APK bundles it reads the
     * key-value entry for the app bundle version, written by preloadDependencyConfigFromAssets.
     * For updated bundles it reads the multi-process entry for the newest downloaded version. Each
     * entry's names go through formatBundleName. The main bundle is dropped from every dependency
     * list, so the recursive loader never loads it as a dependency.
     */
    private void preloadDependencyConfig() {

        // A non-empty map also skips the read after clearFlagsWhenReload, because that method
        // resets only the flag and keeps the map.
        if (!mDependencies.isEmpty() || mIsDependenciesLoaded) {
            return;
        }


        boolean loadFromAppBundle = ReactSDKEnvironment.get().isUseAPKBundle(ReactSDKConstant.MAIN_BUNDLE);
        String dependencyConfig;
        if (loadFromAppBundle) {
            String bundleVersion = ReactSDKEnvironment.get().getReactInterface().getAppBundleVersion(ReactSDKConstant.MAIN_BUNDLE);
            dependencyConfig = StorageManager2.getInstance().getDefaultMmkv().getString(MultiBundleUtils.getApkBundleDependencyConfigKey(bundleVersion), null);
        } else {
            dependencyConfig = MultiProcessStorage.getInstance().getString(MultiBundleUtils.getReactUpdateDependencyConfigKey(ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE)));
        }
        Logger2.getLogHandler().d(TAG, "read dependencyConfig %s ,is from appbundle?" + loadFromAppBundle, dependencyConfig);
        if (TextUtils.isEmpty(dependencyConfig)) {
            Logger2.getLogHandler().e(TAG, "bundle dependency is empty, is use apk bundle? " + loadFromAppBundle);
            // Marked as loaded even when the config is empty, so later lookups return null and
            // bundles load without dependencies.
            mIsDependenciesLoaded = true;
            return;
        }
        Type type = new TypeToken<ArrayList<Manifest.DataBean.BundleDependencies>>() {
        }.getType();
        List<Manifest.DataBean.BundleDependencies> dependencies = null;
        try {
            dependencies = GsonUtils.jsonToType(dependencyConfig, type);
        } catch (Exception e) {
            Logger2.getLogHandler().e(TAG, "dependencies json convert error", e);
        }
        if (dependencies != null) {
            for (Manifest.DataBean.BundleDependencies dependency : dependencies) {
                List<String> existedDependency = dependency.getDependencies();
                List<String> dependencies2 = new ArrayList<>();
                for (String item : existedDependency) {
                    if (TextUtils.equals(MultiBundleUtils.formatBundleName(item), ReactSDKConstant.MAIN_BUNDLE)) {
                        continue;
                    }
                    dependencies2.add(MultiBundleUtils.formatBundleName(item));
                }
                mDependencies.put(MultiBundleUtils.formatBundleName(dependency.getBundle_name()), dependencies2);
            }
            Logger2.getLogHandler().d(TAG, "preloadDependencyConfig into memory: %s", GsonUtils.toJsonString(mDependencies));
        } else {
            Logger2.getLogHandler().e(TAG, "preloadDependencyConfig but config is wrong");
        }
        // Set after a parse failure too. A bad config is not re-read until clearFlagsWhenReload
        // resets the flag and the map is still empty.
        mIsDependenciesLoaded = true;
    }

    /**
     * Removes the pending success mark, so a version that just failed to find a bundle is not
     * recorded as successful.
     */
    public synchronized void cancelDelayStoreSuccessfulLoadedRnBundleVersion() {
        mHandler.removeMessages(MSG_RECORD_SUCCESSFUL_RN_BUNDLE_VERSION);

    }

    /**
     * Preloads each extra bundle named by the interface, with its dependencies. The result map is
     * keyed by the raw names from the interface, and a value is true only when the whole
     * dependency chain returned 0. The listener is always called, with an empty map when there is
     * no interface or nothing to preload. Names that format to empty get no entry.
     */
    public synchronized void checkExtraPreloadBundles(ExtraBundlePreloadListener extraBundlePreloadListener) {

        //预加载返回是否成功
        HashMap<String, Boolean> pages = new HashMap<>();

        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        if (reactInterface == null) {
            Logger2.getLogHandler().w(TAG, "checkLoadPreloadBundles, reactInterface == null");
            if (extraBundlePreloadListener != null) {
                extraBundlePreloadListener.onExtraBundlesPreloadResult(pages);
            }

            return;
        }
        ArrayList<String> extraBundles = reactInterface.getExtraBundlesNeedPreload();

        if (extraBundles == null || extraBundles.isEmpty()) {
            Logger2.getLogHandler().d(TAG, "no extra bundle need preload.");
            if (extraBundlePreloadListener != null) {
                extraBundlePreloadListener.onExtraBundlesPreloadResult(pages);
            }
            return;
        }

        for (String bundle : extraBundles) {
            String bundleName = MultiBundleUtils.formatBundleName(bundle);
            if (TextUtils.isEmpty(bundleName)) {
                continue;
            }

            Logger2.getLogHandler().d(TAG, "will preload bundle: " + bundleName);

            boolean bundleExist = isBundleExist(bundleName);

            if (bundleExist) {
                // Seeding the visited set with the bundle itself stops a dependency cycle that
                // leads back to it.
                HashSet<String> toLoadBundles = new HashSet<>();
                toLoadBundles.add(bundleName);
                int result = safeLoadBundleByBundleName(bundleName, toLoadBundles);
                pages.put(bundle, result == 0);
            } else {
                //log error
                Logger2.getLogHandler().e(TAG, "preload bundle failed, bundle %s not exist! ", bundleName);
                pages.put(bundle, false);
            }
        }

        if (extraBundlePreloadListener != null) {
            extraBundlePreloadListener.onExtraBundlesPreloadResult(pages);
        }
    }

    /**
     * Resets the load state for a new React context. The dependency map is kept, so
     * preloadDependencyConfig will not re-read the config while the map is non-empty.
     */
    public void clearFlagsWhenReload() {
        bundlesLoaded = new HashSet<>();
        hasStartLoadBundle = false;
        hasLoadedBundle = false;
        mIsDependenciesLoaded = false;
    }

    /**
     * The delay is the interface's crashProtectionDuration, or 10000 ms when there is no
     * interface. If the message is not cancelled within that time, markRNVersionLoadSuccess runs
     * on the worker looper.
     */
    public synchronized void delayStoreSuccessfulLoadedRnBundleVersion() {
        Logger2.getLogHandler().d(TAG, "delayStoreSuccessfulLoadedRnBundleVersion");
        long delay = 10000L;
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        if (reactInterface != null) {
            delay = reactInterface.crashProtectionDuration();
        } else {
            Logger2.getLogHandler().e(TAG, "delayStoreSuccessfulLoadedRnBundleVersion, reactInterface should not be null");
        }
        Logger2.getLogHandler().d(TAG, "delayStoreSuccessfulLoadedRnBundleVersion, delay = " + delay);
        mHandler.sendEmptyMessageDelayed(MSG_RECORD_SUCCESSFUL_RN_BUNDLE_VERSION, delay);
    }

    /**
     * Returns 0 on success or a LoadBundleStatus error code. Unauthorized mode and an already
     * loaded name both return 0 without loading. A missing current context, or a context without
     * an inner context, falls through to ERR_CODE_UNKNOWN, as does any Throwable.
     */
    public synchronized int loadBundleByBundleName(String bundleName) {

        if (AppProxy.getInstance().isUnauthorized()) {
            Logger2.getLogHandler().e(TAG, "loadBundleByBundleName, is in RN local debug mode, return 0");
            return 0;
        }

        if (TextUtils.isEmpty(bundleName)) {
            return ReactSDKConstant.LoadBundleStatus.ERR_CODE_BUNDLE_NAME_EMPTY;
        }

        boolean isBundleLoaded = isBundleLoaded(bundleName);
        if (isBundleLoaded) {
            return 0;
        }

        try {

            ReactInstance2 reactInstance = null;

            reactInstance = ReactSDK.getInstance().reactInstanceManager().getCurrentReactContext();

            if (reactInstance != null && reactInstance.getContext() != null) {
                // A missing bundle first cancels the pending success mark. A missing main bundle
                // always triggers a fallback with the flag set to true. A missing business bundle
                // goes to the interface's onBundleLoadFailed when the newest version has already
                // been marked successful. Otherwise it triggers a default fallback with the flag
                // set to false. Both cases return ERR_CODE_BUNDLE_NOT_EXIST.
                if (ReactSDKEnvironment.get().isUseAPKBundle(bundleName)) {
                    boolean isInAssets = MultiBundleUtils.bundleIsInAssets(AppProxy.getInstance().getContext(), bundleName);
                    if (!isInAssets) {
                        cancelDelayStoreSuccessfulLoadedRnBundleVersion();
                        if (bundleName.equals(ReactSDKConstant.MAIN_BUNDLE)) {
                            Logger2.getLogHandler().d(TAG, "main bundle not in assets, fallback");
                            ReactUpdateFallbackManager.get().fallback(ReactSDKEnvironment.get().getContext(), FallbackCause.BUNDLE_NOT_EXIST, true);
                        } else {
                            //process by business
                            if (ReactSDKEnvironment.get().isSuccessfulRnBundleVersion(ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE))) {
                                Logger2.getLogHandler().d(TAG, "is SuccessfulRnBundleVersion, business bundle not in assets process ERR_CODE_BUNDLE_NOT_EXIST by business");
                                ReactSDKEnvironment.get().getReactInterface().onBundleLoadFailed(bundleName, FallbackCause.BUNDLE_NOT_EXIST);
                            } else {
                                Logger2.getLogHandler().d(TAG, "is not SuccessfulRnBundleVersion, business bundle not in assets process ERR_CODE_BUNDLE_NOT_EXIST by default fallback");
                                ReactUpdateFallbackManager.get().fallback(ReactSDKEnvironment.get().getContext(), FallbackCause.BUNDLE_NOT_EXIST, false);
                            }
                        }

                        return ReactSDKConstant.LoadBundleStatus.ERR_CODE_BUNDLE_NOT_EXIST;
                    }
                    loadBundleFromAsset(reactInstance, MultiBundleUtils.getBundleWithPath(bundleName));
                } else {
                    // The same missing-bundle handling as the asset branch, applied to the file
                    // under the bundle's package path.
                    String bundlePath = getBundlePath(bundleName);
                    boolean fileExists = FileUtils3.existsByPath(bundlePath);
                    if (!fileExists) {
                        cancelDelayStoreSuccessfulLoadedRnBundleVersion();

                        if (bundleName.equals(ReactSDKConstant.MAIN_BUNDLE)) {
                            Logger2.getLogHandler().d(TAG, "main bundle not found, fallback");
                            ReactUpdateFallbackManager.get().fallback(ReactSDKEnvironment.get().getContext(), FallbackCause.BUNDLE_NOT_EXIST, true);
                        } else {
                            //process by business
                            if (ReactSDKEnvironment.get().isSuccessfulRnBundleVersion(ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE))) {
                                Logger2.getLogHandler().d(TAG, "is SuccessfulRnBundleVersion, business bundle not found, process ERR_CODE_BUNDLE_NOT_EXIST by business");
                                ReactSDKEnvironment.get().getReactInterface().onBundleLoadFailed(bundleName, FallbackCause.BUNDLE_NOT_EXIST);
                            } else {
                                Logger2.getLogHandler().d(TAG, "is not SuccessfulRnBundleVersion, business bundle not found, process ERR_CODE_BUNDLE_NOT_EXIST by default fallback");
                                ReactUpdateFallbackManager.get().fallback(ReactSDKEnvironment.get().getContext(), FallbackCause.BUNDLE_NOT_EXIST, false);
                            }
                        }

                        return ReactSDKConstant.LoadBundleStatus.ERR_CODE_BUNDLE_NOT_EXIST;
                    }
                    loadBundleFromFile(reactInstance, bundlePath);
                }
                // When debug bundles are enabled and the debug manager has a path for this bundle,
                // checkBundle is skipped. The bundle is still recorded as loaded.
                boolean shouldLoadBundle = true;

                if (ReactSDKEnvironment.get().getReactInterface().isEnableDebugBundle()) {
                    String debugPath = ReactDebugManager.get().getBundlePath(bundleName);
                    if (!TextUtils.isEmpty(debugPath)) {
                        shouldLoadBundle = false;
                    }
                }
                if (shouldLoadBundle) {
                    ReactUpdateManager.get().checkBundle(bundleName);
                }

                Logger2.getLogHandler().d(TAG, "loadBundleByBundleName save to record: %s, thread is %s", bundleName, Thread.currentThread().getName());
                //如果调用loadScript后没有异常，说明裂变了一份bundle，记录这个bundle已加载
                recordLoadedBundle(bundleName);
                return 0;
            }
        } catch (Throwable t) {
            Logger2.getLogHandler().w(TAG, "loadBundleByName is throw: ", t);
        }
        return ReactSDKConstant.LoadBundleStatus.ERR_CODE_UNKNOWN;
    }

    /**
     * Converts a path to a bundle name and loads it with its dependencies, returning true only for
     * code 0. A path with no slash gives a null name. After the unauthorized check, that null name
     * ends in the empty-name error and false.
     */
    public boolean loadBundleByName(String bundlePath) {
        if (TextUtils.isEmpty(bundlePath)) {
            return false;
        }
        String bundleName = getBundleName(bundlePath);
        HashSet<String> hasLoadedBundles = new HashSet<>();
        hasLoadedBundles.add(bundleName);
        int result = safeLoadBundleByBundleName(bundleName, hasLoadedBundles);
        return result == 0;
    }

    /**
     * Runs the listener at once if the main bundle is already loaded. Otherwise the listener is
     * queued, and only the first call starts context creation. Later calls wait for the same init
     * callback to notify them. If there is no React instance, the start flag stays false, so a
     * later call can try again.
     */
    public synchronized void loadMainBundle(BundleLoaderListener listener) {
        if (hasLoadedBundle) {
            if (listener != null) {
                listener.onLoadSuccess();
            }
            return;
        }
        addListener(listener);
        if (hasStartLoadBundle) {
            return;
        }
        ReactInstance reactInstance = ReactSDK.getInstance().reactInstanceManager();
        if (reactInstance != null) {
            hasStartLoadBundle = true;
            reactInstance.addEventListener(new ReactContextInitListener() {
                @Override
                public void onReactContextInitialized(ReactInstance2 reactContext) {
                    // The flag update, the delayed success mark and the listener notification run
                    // together on the main thread once the context is ready.
                    ThreadUtils2.runOnMain(() -> {
                        hasLoadedBundle = true;
                        MultiBundleLoaderManager.get().delayStoreSuccessfulLoadedRnBundleVersion();
                        MultiBundleLoaderManager.this.nofityLisener();
                    });
                }
            });
            reactInstance.createReactContextInBackground();
        }
    }

    /**
     * Runs after the crash-protection delay. It clears the exception countdown, turns off RN crash
     * handling and records the newest version as the latest successful one. That record later
     * decides whether a missing business bundle goes to the business layer or to the default
     * fallback.
     */
    public synchronized void markRNVersionLoadSuccess() {
        ReactUpdateFallbackManager.get().clearExceptionCountdownValue(AppProxy.getInstance().getContext());
        com.dalveren.bke.lib.react.ReactSDK.get().setEnableHandleRnCrash(false);
        ReactSDKEnvironment.get().setLatestSuccessfulRnBundleVersion(ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE));
    }

    /**
     * Reads manifest.json from the main bundle's asset subdirectory and saves its all_dependencies
     * list as JSON under the APK dependency-config key. The done flag is set after an unparsable
     * manifest or a missing list, so neither is retried for this version. Empty content or an
     * IOException leaves the flag unset, so the read is tried again on a later call.
     */
    public void preloadDependencyConfigFromAssets() {
        String bundleVersion = ReactSDKEnvironment.get().getReactInterface().getAppBundleVersion(ReactSDKConstant.MAIN_BUNDLE);
        if (alreadyReadDependenciesFromAssetsFile(bundleVersion)) {
            Logger2.getLogHandler().d(TAG, "preloadDependencyConfigFromAssets, already handle save it in the first launch");
            return;
        }
        String manifestFilePath = MultiBundleUtils.getCurrentBundleAssetPathWithoutPrefix() +
                MultiBundleUtils.getBundleSubDir(ReactSDKConstant.MAIN_BUNDLE) +
                File.separator +
                "manifest.json";
        try (InputStream inputStream = ReactSDKEnvironment.get().getContext().getAssets().open(manifestFilePath)) {
            byte[] content = ReactApi.getInstance().getTimingModule().getStreamHelper().readBytes(inputStream);
            if (content != null && content.length > 0) {
                String ret = new String(content, StandardCharsets.UTF_8);

                Manifest.DataBean dataBean = null;
                try {
                    // The manifest text is passed through GsonUtils.toJsonString before
                    // jsonToObject, and any conversion exception leaves dataBean null.
                    dataBean = GsonUtils.jsonToObject(GsonUtils.toJsonString(ret), Manifest.DataBean.class);
                } catch (Exception e) {
                    Logger2.getLogHandler().e(TAG, "dataBean json convert error", e);
                }

                if (dataBean == null) {
                    markDependenciesLoaded(bundleVersion);
                    Logger2.getLogHandler().e(TAG, "preloadDependencyConfigFromAssets manifest file content format wrong:" + ret);
                    return;
                }
                List<Manifest.DataBean.BundleDependencies> dependencies = dataBean.getAll_dependencies();
                if (dependencies != null && dependencies.size() > 0) {
                    String key = MultiBundleUtils.getApkBundleDependencyConfigKey(bundleVersion);
                    StorageManager2.getInstance().getDefaultMmkv().putString(key, GsonUtils.toJsonString(dependencies));
                    Logger2.getLogHandler().d(TAG, "preloadDependencyConfigFromAssets, load it into mmkv, content:" + GsonUtils.toJsonString(dependencies));
                } else {
                    Logger2.getLogHandler().w(TAG, "not exist dependencies config:" + ret);
                }
                markDependenciesLoaded(bundleVersion);
            }
        } catch (IOException e) {
            Logger2.getLogHandler().e(TAG, "preloadDependencyConfigFromAssets exception happen %s", e.getMessage());
        }
    }

    public synchronized void recordLoadedBundle(String bundleName) {
        bundlesLoaded.add(bundleName);
    }

    /**
     * Loads dependencies depth first and then the bundle itself. A dependency is skipped if it is
     * already in the visited set or already loaded, and it is added to the visited set before
     * recursing, so cycles end. The first non-zero code is returned and the bundle itself is not
     * loaded. For example, if A needs [B, C] and B needs [C], the loads run C, B, A, and C is
     * loaded once.
     */
    public synchronized int safeLoadBundleByBundleName(String bundleName, HashSet<String> hasLoadedBundles) {
        Logger2.getLogHandler().d(TAG, "safeLoadBundleByBundleName: %s, thread is: %s", bundleName, Thread.currentThread().getName());
        if (TextUtils.equals(bundleName, ReactSDKConstant.MAIN_BUNDLE)) {
            return loadBundleByBundleName(bundleName);
        }
        List<String> dependencies = getDependencyBundles(bundleName);
        if (dependencies == null || dependencies.isEmpty()) {
            return loadBundleByBundleName(bundleName);
        } else {
            for (String item : dependencies) {
                if (!hasLoadedBundles.contains(item) && !bundlesLoaded.contains(item)) {
                    hasLoadedBundles.add(item);
                    int code = safeLoadBundleByBundleName(item, hasLoadedBundles);
                    if (code != 0) {
                        return code;
                    }
                }
            }
            return loadBundleByBundleName(bundleName);

        }
    }

    /**
     * Not synchronized, unlike the loaders, and a listener is not added twice only if callers
     * avoid it.
     */
    public void addListener(BundleLoaderListener listener) {
        if (listener != null) {
            bundleLoaderListeners.add(listener);
        }
    }

    private boolean alreadyReadDependenciesFromAssetsFile(String bundleVersion) {
        String key = MultiBundleUtils.getApkBundleDependencyConfigSaveStatusKey(bundleVersion);
        return StorageManager2.getInstance().getDefaultMmkv().getBoolean(key, false);
    }

    private String getBundlePath(String bundleName) {
        return ReactSDKEnvironment.get().getPackagePath(bundleName) + bundleName;
    }

    private void loadBundleFromFile(ReactInstance2 reactInstance, String targetFilePath) {
        if (reactInstance != null) {
            reactInstance.loadScriptFromFile(targetFilePath, targetFilePath, false);
        }
    }

    public interface BundleLoaderListener {
        void onLoadSuccess();
    }

    public interface ExtraBundlePreloadListener {
        void onExtraBundlesPreloadResult(HashMap<String, Boolean> result);
    }

    /**
     * True only after a load in this context returned without throwing, or after
     * recordLoadedBundle was called directly.
     */
    public synchronized boolean isBundleLoaded(String bundleName) {
        return bundlesLoaded.contains(bundleName);

    }

    /**
     * True once the context-init callback has run, and reset by clearFlagsWhenReload.
     */
    public synchronized boolean isLoadMainBundleSucces() {
        return hasLoadedBundle;
    }

    public boolean isStartLoadMainBundleSucces() {
        return hasStartLoadBundle;
    }

    public void removeListener(BundleLoaderListener listener) {
        if (listener != null) {
            bundleLoaderListeners.remove(listener);
        }
    }

    /**
     * Runs on the worker looper and handles only the success-mark message. Because
     * markRNVersionLoadSuccess is synchronized, it waits for any load in progress.
     */
    private final Handler mHandler = new Handler(ThreadUtils2.getWorkerLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_RECORD_SUCCESSFUL_RN_BUNDLE_VERSION) {
                markRNVersionLoadSuccess();
            }
        }
    };
}
