/*
 * A single shared instance wires React Native support into the app. init checks the supplied
 * ReactInterface, registers the main router, builds a navigator, sets up the downloader, then
 * starts the SDK or preloading depending on the current process. Bundle and asset paths are looked
 * up in the debug source first, then in hot-update storage; package paths finally fall back to the
 * location built into the APK. push and pop go through a NavigatorBase created on first need, and
 * a page list read from the bundle's config decides whether a page belongs to a bundle. Bundle
 * versions that loaded successfully are kept in MMKV and scanned from the highest string down to
 * pick one that still exists on disk.
 */
package com.dalveren.bke.lib.react;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.google.gson.JsonObject;
import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.communication.ReactRemoteCommunicateManager;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.debug.ReactDebugManager;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.react.router.MainRouter;
import com.dalveren.bke.lib.react.update.IReactUpdate;
import com.dalveren.bke.lib.react.update.ReactUpdateFallbackManager;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.react.util.ProcessUtil;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.PushOption;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.NullnessQualifier;
import com.dalveren.react_lib.core.DownloadHelper2;
import com.dalveren.react_lib.core.NavigatorBase;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.FileUtils6;
import com.dalveren.react_lib.core.FeatureRouter;
import com.dalveren.react_lib.core.HandlerRegistry;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;

import org.json.JSONArray;

public class ReactSDKEnvironment {

    private static final String TAG = ReactSDKEnvironment.class.getSimpleName();

    private Application context;

    /**
     * Marked volatile so the double-checked locking in get() never hands out a partly constructed
     * instance.
     */
    private volatile static ReactSDKEnvironment sInstance;
    /**
     * Public and filled lazily, by init or by sureNavigator, whichever runs first.
     */
    public HandlerRegistry registry;
    public FeatureRouter animator;
    private ReactInterface mReactInterface;

    private NavigatorBase mNavigator;
    /**
     * Page paths read from the bundle config; stays null until readConfig finds a non-empty pages
     * array.
     */
    private HashSet<String> mBundlePages;
    /**
     * Set by resetConfig and cleared by isPageInBundle just before it re-reads the config.
     */
    private volatile boolean mNeedReloadConfig = false;
    /**
     * Sorted by string order, not numeric order, so "10" sorts before "9";
     * getLatestSuccessfulRnBundleVersion walks it from the end.
     */
    private ConcurrentSkipListSet<String> mLatestSuccessfulRnBundleVersions;

    private ReactSDKEnvironment() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two threads from each creating one.
     */
    public static ReactSDKEnvironment get() {
        if (sInstance == null) {
            synchronized (ReactSDKEnvironment.class) {
                if (sInstance == null) {
                    sInstance = new ReactSDKEnvironment();
                }
            }
        }
        return sInstance;
    }

    public void init(Application context, ReactInterface reactInterface) {
        AdapterCore.getLogHandler().d(TAG, "ReactSDKEnvironment init");
        // reload ReactApi
        ReactApi.getInstance().reload();

        // ensure success rn bundle versions are loaded
        preloadLatestSuccessfulRnBundleVersion();

        // Runs after the ReactApi reload and the version preload, so those two steps still happen
        // even when the arguments are rejected.
        checkParams(context, reactInterface);
        this.context = context;
        if (registry == null) {
            registry = HandlerRegistry.getInstance();
        }
        // reactInterface is known to be non-null here because of checkParams; unlike registry, the
        // animator is replaced on every init.
        animator = reactInterface.getNavigationAnimator();

        // 构造时使用 registry 注册主路由
        new MainRouter(registry);

        // The interface must be stored before sureNavigator runs, because sureNavigator does
        // nothing while mReactInterface is null.
        this.mReactInterface = reactInterface;

        sureNavigator();

        // 初始化下载器
        initDownloader(context);

        // The React process starts the SDK itself, while the main process only preloads, and only
        // when the interface enables it.
        if (ProcessUtil.isReactProcess()) {
            ReactSDK.get().init();
        }

        if (ProcessUtil.isMainProcess() && get().mReactInterface.isEnablePreload()) {
            AdapterCore.getLogHandler().d(TAG, "ReactSDKEnvironment preload");
            get().preload();
        }
    }

    private void checkParams(Application context, ReactInterface reactInterface) {
        // Both arguments, a non-empty process name and a ReactService are required; any missing
        // one stops init with IllegalArgumentException.
        if (context == null || reactInterface == null) {
            throw new IllegalArgumentException("ReactSDKEnvironment : context and reactInterface can not be null");
        }
        if (TextUtils.isEmpty(reactInterface.getProcessName()) || reactInterface.getReactService() == null) {
            throw new IllegalArgumentException("ReactInterface: process name and ReactService can not be null");
        }
    }

    private void initDownloader(Application context) {
        DownloadHelper2.init(context);
    }

    public void openDebugActivity(Activity activity) {
    }

    public void checkUpdate() {
        checkUpdate(null);
    }

    public void checkUpdate(IReactUpdate.Callback callback) {
        // 只有主进程需要检查更新
        if (ProcessUtil.isMainProcess() && get().mReactInterface != null && get().mReactInterface.isEnableHotUpdate()) {
            // The update callback is taken from the interface again before each check, so a new
            // init's interface takes effect.
            ReactUpdateManager.get().setReactUpdateCallback(get().mReactInterface.provideReactUpdateCallback());
            ReactUpdateManager.get().checkUpdate(false, callback);
        }
    }


    /**
     * 预加载服务
     */
    public void preload() {
        ReactRemoteCommunicateManager.get().preload();
    }

    public String getBundlePath(String bundle_name) {

        //debug模式下拉取bundle
        if (get().mReactInterface.isEnableDebugBundle()) {
            // A non-empty debug path wins; an empty one falls through to the hot-update lookup.
            String debugBundlePath = ReactDebugManager.get().getBundlePath(bundle_name);
            if (!TextUtils.isEmpty(debugBundlePath)) {
                return debugBundlePath;
            }
        }

        //开启热更新时拉取bundle
        if (get().mReactInterface.isEnableHotUpdate()) {
            String releaseBundlePath = ReactUpdateManager.get().getBundlePath(bundle_name);
            if (!TextUtils.isEmpty(releaseBundlePath)) {
                return releaseBundlePath;
            }
        }

        // Null means neither the debug source nor hot-update storage holds the bundle, which
        // isUseAPKBundle reads as using the APK copy.
        return null;
    }

    /**
     * 获取bundle所在目录的路径
     */
    public String getPackagePath(String bundle_name) {
        // Uses the version currently reported by ReactApi, which init reloads.
        return getPackagePath(bundle_name, ReactApi.getInstance().getVersion());
    }

    public String getPackagePath(String bundle_name, int version) {

        //debug模式下拉取bundle
        if (get().mReactInterface.isEnableDebugBundle()) {
            String debugAssetPath = ReactDebugManager.get().getAssetPath(bundle_name);
            if (!TextUtils.isEmpty(debugAssetPath)) {
                return debugAssetPath;
            }
        }

        //开启热更新时拉取bundle
        if (get().mReactInterface.isEnableHotUpdate()) {
            String assetPath = ReactUpdateManager.get().getAssetPath(bundle_name, version);
            AdapterCore.getLogHandler().d(TAG, "assetPath is " + assetPath);
            if (!TextUtils.isEmpty(assetPath)) {
                return assetPath;
            }
        }

        // Built-in fallback: the asset path for the version, plus the bundle's sub-directory and a
        // trailing separator, so callers can append a file name such as PAGES_IN_BUNDLE.
        return MultiBundleUtils.getBundleAssetPath(version) +
                MultiBundleUtils.getBundleSubDir(bundle_name) + File.separator;
    }

    public void resetConfig() {
        // Only sets a flag; the config is re-read lazily on the next isPageInBundle call.
        this.mNeedReloadConfig = true;
    }

    @WorkerThread
    public boolean isPageInBundle(String page, String apkBundleName) {
        // If decoding fails, the raw page string is used unchanged.
        try {
            page = URLDecoder.decode(page, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            AdapterCore.getLogHandler().w(TAG, "isPageInBundle is throw: ", e);
        }

        int index = page.indexOf("?");
        // Strips the query, so "home?id=3" becomes "home"; because the test is index > 0, a string
        // starting with "?" is kept whole.
        if (index > 0) {
            page = page.substring(0, index);
        }

        // The flag is cleared before reading, so a read that fails with an earlier set present
        // keeps that set until the next reset; with no set, every call retries the read.
        if (mBundlePages == null || mNeedReloadConfig) {
            mNeedReloadConfig = false;
            readConfig(apkBundleName);
            // If no set was ever loaded, the answer is false rather than an exception.
            return mBundlePages != null ? mBundlePages.contains(page) : false;
        }

        return mBundlePages.contains(page);
    }

    public void push(Activity activity, String path) {
        // A null activity or empty path is ignored without logging or navigation.
        if (activity == null || TextUtils.isEmpty(path)) {
            return;
        }

        // 打点页面访问
        AdapterCore.getApmHandler().logImpression(path);

        NavigationPath navigationPath = NavigationPath.ofPath(path);

        sureNavigator();
        // This overload passes no parameters and a default PushOption.
        mNavigator.push(activity, navigationPath, null, new PushOption());
    }

    public void pop(Activity activity, JsonObject result) {
        if (activity == null) {
            return;
        }

        sureNavigator();
        mNavigator.pop(activity, result);
    }

    /**
     * 设置拦截RN导航器
     */
    public void setNavigatorCallback(com.dalveren.react.sdk.ReactSDK.NavigatorCallback callback) {
        // Delegates to the separate com.dalveren.react.sdk.ReactSDK singleton; this class keeps no
        // copy of the callback.
        com.dalveren.react.sdk.ReactSDK.getInstance().setNavigatorCallback(callback);
    }

    private void sureNavigator() {
        // Creates the navigator once, and only after an interface is present; registry and
        // animator are filled in first if init has not set them.
        if (mNavigator == null && mReactInterface != null) {
            if (registry == null) {
                registry = HandlerRegistry.getInstance();
            }
            if (animator == null) {
                animator = mReactInterface.getNavigationAnimator();
            }
            mNavigator = NavigatorBase.create(registry, animator, null);
        }
    }

    @NullnessQualifier
    private JsonObject parseParamMap(HashMap<String, ?> paramMap) {
        if (paramMap == null) {
            return null;
        }

        JsonObject result = null;
        for (Map.Entry<String, ?> entry : paramMap.entrySet()) {
            // Entries with empty keys or null values are dropped, so {"id":3,"tag":null} becomes
            // {"id":3}.
            if (TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
                continue;
            }

            if (result == null) {
                result = new JsonObject();
            }

            if (entry.getValue() instanceof Number) {
                result.addProperty(entry.getKey(), (Number) entry.getValue());
            } else if (entry.getValue() instanceof Boolean) {
                result.addProperty(entry.getKey(), (Boolean) entry.getValue());
            } else if (entry.getValue() instanceof Character) {
                result.addProperty(entry.getKey(), (Character) entry.getValue());
            } else if (entry.getValue() instanceof String) {
                result.addProperty(entry.getKey(), (String) entry.getValue());
            } else {
                // Any other value type is stored as its toString() text.
                result.addProperty(entry.getKey(), entry.getValue().toString());
            }
        }
        return result;
    }

    private void readConfig(String apkBundleName) {
        try {
            // The config file sits inside the bundle's package directory, found the same way as
            // for loading the bundle.
            String pageConfigPath = getPackagePath(apkBundleName) + ReactSDKConstant.PAGES_IN_BUNDLE;

            if (TextUtils.isEmpty(pageConfigPath)) {
                return;
            }

            String jsonStr;
            // Paths under the assets prefix are read from the APK assets with the prefix removed;
            // all other paths are read from the file system as UTF-8.
            if (pageConfigPath.startsWith(ReactSDKConstant.ASSETS_PATH)) {
                String assetsName = pageConfigPath.replace(ReactSDKConstant.ASSETS_PATH, "");
                jsonStr = FileUtils6.getJsonFromAssets(ReactSDKEnvironment.get().getContext(), assetsName);
            } else {
                jsonStr = FileUtils6.readFileWithCharset(pageConfigPath, "UTF-8");
            }

            org.json.JSONObject obj = new org.json.JSONObject(jsonStr);
            // getJSONArray throws when the key is missing; the catch below logs it and leaves
            // mBundlePages as it was.
            JSONArray array = obj.getJSONArray(ReactSDKConstant.CONFIG_PAGES);
            // An empty pages array also keeps the earlier set rather than clearing it.
            if (array != null && array.length() > 0) {
                mBundlePages = new HashSet<>();
                int size = array.length();
                for (int i = 0; i < size; i++) {
                    mBundlePages.add(array.getString(i));
                }
            }
        } catch (Throwable th){
            AdapterCore.getLogHandler().w(TAG, "readConfig is throw: ", th);
        }
    }

    public Application getContext() {
        return context;
    }

    public ReactInterface getReactInterface() {
        return mReactInterface;
    }

    public boolean isUseAPKBundle(String apkBundleName) {
        // True when getBundlePath finds no debug or hot-update copy, meaning the copy bundled in
        // the APK is used.
        return TextUtils.isEmpty(ReactSDKEnvironment.get().getBundlePath(apkBundleName));
    }

    public NavigatorBase getNavigator() {
        // Still null if init never supplied an interface.
        sureNavigator();
        return mNavigator;
    }

    /**
     * 打开RN页面
     */
    public void push(Activity context, String path, HashMap<String, ?> paramMap) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }

        // 打点页面访问
        AdapterCore.getApmHandler().logImpression(path);

        NavigationPath navigationPath = NavigationPath.ofPath(path);

        sureNavigator();
        // Parameters are turned into a JsonObject by parseParamMap, which may give null.
        mNavigator.push(context, navigationPath, parseParamMap(paramMap), new PushOption());
    }

    /**
     * 打开RN
     */
    public void push(Activity context, String path, HashMap<String, ?> paramMap, PushOption pushOption) {
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }

        // 打点页面访问
        AdapterCore.getApmHandler().logImpression(path);

        NavigationPath navigationPath = NavigationPath.ofPath(path);

        sureNavigator();
        // Unlike the shorter overloads, the caller's PushOption is passed through as given.
        mNavigator.push(context, navigationPath, parseParamMap(paramMap), pushOption);
    }

    private void preloadLatestSuccessfulRnBundleVersion() {
        AdapterCore.getLogHandler().d(TAG, "preloadLatestSuccessfulRnBundleVersion");
        // Loads only once per instance; later calls keep the in-memory set, which already holds
        // every version added since.
        if (mLatestSuccessfulRnBundleVersions != null) {
            AdapterCore.getLogHandler().d(TAG, "mLatestSuccessfulRnBundleVersions not null, no need to initialize it from mmkv");
            return;
        }

        // Copies the stored set into a concurrent sorted set, so later adds are thread-safe and
        // kept in order.
        mLatestSuccessfulRnBundleVersions = new ConcurrentSkipListSet<>(
                StorageManager2.getInstance()
                        .getDefaultMmkv()
                        .getStringSet("success_rn_versions_mmkv", new HashSet<>()));
    }

    private boolean rnBundleExists(String version) {
        // Checks run in this order: null, marked invalid by the fallback manager, no interface,
        // matches the built-in version, then present in hot-update storage.
        if (version == null) {
            AdapterCore.getLogHandler().d(TAG, "rnBundleExists, version is null");
            return false;
        }

        // check if the version is labeled as invalid
        if (ReactUpdateFallbackManager.get().isVersionInvalid(version)) {
            AdapterCore.getLogHandler().d(TAG, "rnBundleExists, version is recorded as invalid, can not use");
            return false;
        }

        // possibly not call ReactSDKEnvironment.init
        if (mReactInterface == null) {
            AdapterCore.getLogHandler().d(TAG, "rnBundleExists, reactInterface can not be null");
            return false;
        }

        // builtin rn bundle must exist
        final String builtinRnVersion = mReactInterface.getAppBundleVersion(ReactSDKConstant.MAIN_BUNDLE);
        // The built-in version counts as present without any file check.
        if (version.equals(builtinRnVersion)) {
            AdapterCore.getLogHandler().d(TAG, "rnBundleExists, builtin rn bundle must exist");
            return true;
        }

        // otherwise the version is not the builtin one, thus a cache version must exist
        // check if the cache path which is supposed to have a version folder exists
        final String rnHotUpdateStoragePath = MultiBundleUtils.getRnHotUpdateStoragePath();
        // The storage directory is resolved by ReactUpdateManager from the MultiBundleUtils base
        // path.
        final File rnHotUpdateStorageFile = new File(ReactUpdateManager.get().getStoragePath(rnHotUpdateStoragePath));
        if (!rnHotUpdateStorageFile.exists() || !rnHotUpdateStorageFile.isDirectory()) {
            AdapterCore.getLogHandler().d(TAG, "rnBundleExists, no hot update dir.");
            return false;
        }

        // check if the cache path has a version folder that matches the input version
        File[] subFiles = rnHotUpdateStorageFile.listFiles();
        // listFiles returns null on an I/O error, so this is treated like an empty directory.
        if (subFiles == null) {
            AdapterCore.getLogHandler().d(TAG, "rnBundleExists, no cache hot-update packages.");
            return false;
        }

        for (File subFile : subFiles) {
            String subFileName = subFile.getName();
            // A version is present when the storage directory has a direct child with exactly that
            // name, for example a folder "120" for version "120".
            if (version.equals(subFileName)) {
                AdapterCore.getLogHandler().d(TAG, "rnBundleExists, version exists: " + subFileName);
                return true;
            }
        }
        AdapterCore.getLogHandler().d(TAG, "rnBundleExists, no matching version");
        return false;
    }

    public void setLatestSuccessfulRnBundleVersion(String version) {
        if (mLatestSuccessfulRnBundleVersions == null) {
            AdapterCore.getLogHandler().d(TAG, "setLatestSuccessfulRnBundleVersion, " +
                    "mLatestSuccessfulRnBundleVersions is null, preload it again");
            preloadLatestSuccessfulRnBundleVersion();
        }
        // The version must be non-null, since ConcurrentSkipListSet rejects null; adding a
        // duplicate leaves the set unchanged.
        mLatestSuccessfulRnBundleVersions.add(version);
        // The whole set is written back under the same key that
        // preloadLatestSuccessfulRnBundleVersion reads.
        StorageManager2.getInstance().getDefaultMmkv().putStringSet("success_rn_versions_mmkv", mLatestSuccessfulRnBundleVersions);
    }

    public boolean isSuccessfulRnBundleVersion(String version) {
        AdapterCore.getLogHandler().d(TAG, "isSuccessfulRnBundleVersion");
        if (mLatestSuccessfulRnBundleVersions == null) {
            AdapterCore.getLogHandler().d(TAG, "isSuccessfulRnBundleVersion, " +
                    "mLatestSuccessfulRnBundleVersions is null, preload it again");
            preloadLatestSuccessfulRnBundleVersion();
        }
        // Membership is exact string equality; a null version makes contains throw.
        return mLatestSuccessfulRnBundleVersions.contains(version);
    }

    public String getLatestSuccessfulRnBundleVersion() {
        AdapterCore.getLogHandler().d(TAG, "getLatestSuccessfulRnBundleVersion");
        if (mLatestSuccessfulRnBundleVersions == null) {
            AdapterCore.getLogHandler().d(TAG, "getLatestSuccessfulRnBundleVersion, " +
                    "mLatestSuccessfulRnBundleVersions is null, preload it again");
            preloadLatestSuccessfulRnBundleVersion();
        }

        // Descending string order: with {"100","99"}, "99" is tried first because '9' sorts after
        // '1'.
        Iterator<String> iterator = mLatestSuccessfulRnBundleVersions.descendingIterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            // The first version that passes rnBundleExists wins, so versions marked invalid or
            // deleted from disk are skipped.
            if (rnBundleExists(next)) {
                AdapterCore.getLogHandler().d(TAG, "getLatestSuccessfulRnBundleVersion, version is: " + next);
                return next;
            }
        }

        // With no usable stored version, falls back to the built-in main bundle version, or to an
        // empty string when init never set an interface.
        return mReactInterface != null ? mReactInterface.getAppBundleVersion(ReactSDKConstant.MAIN_BUNDLE) : "";
    }
}
