/*
 * Runs the hot update of React Native bundles for up to two framework versions, origin and
 * renamed, each with its own in-memory ReactUpdateData and its own storage and cache directories
 * under filesDir. A run starts in checkUpdate, which gets per-bundle manifest JSON from the
 * adapted IReactUpdate and passes it to checkManifest on a worker thread. checkManifest fills the
 * shared status and manifest maps; startDownloadBundles downloads zips into the cache;
 * generateAllDownloadedBundle unpacks or patches and verifies them; proceedAfterGenerate copies
 * unchanged bundles, saves per-bundle configs, moves the version directory into storage and
 * records the new version. The isRnHotUpdateProcess flag rejects overlapping runs, each exit path
 * resets it, and retry re-enters checkUpdate at most once per run. The path and version lookups
 * read what a run stored and cache their answers per framework, and the remaining methods clean
 * invalid, old or cached packages and report cache sizes.
 */
package com.dalveren.bke.lib.react.update;

import android.os.Bundle;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.constant.FallbackCause;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.debug.ReactDebugManager;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.react.net.download.DownloadManager;
import com.dalveren.bke.lib.react.net.download.ReactDownloadParams;
import com.dalveren.bke.lib.react.net.download.SimpleDownloadLisener;
import com.dalveren.bke.lib.react.util.FileUtils;
import com.dalveren.bke.lib.react.util.SeacurityUtil;
import com.dalveren.bke.lib.react.util.VersionUtil;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bsdiff.BSDiff;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.MultiProcessStorage;
import com.dalveren.react_lib.core.NetworkStateUtils;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.EventReporter;
import com.dalveren.react_lib.core.DeviceUtils;
import com.dalveren.react_lib.core.StorageUtils2;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.FileUtils6;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class ReactUpdateManager implements IReactUpdate {

    public static final String TAG = "ReactUpdateManager";
    /**
     * Volatile so the double-checked locking in get() never hands out a partly built instance.
     */
    private static volatile ReactUpdateManager instance;

    /**
     * Set once retry re-enters checkUpdate, so a second failure is final; it also suppresses the
     * begin event and the forceUpdate callback on the repeated pass. resetRetry clears it.
     */
    private volatile boolean hasTryAgain = false;
    /**
     * One of these two holds the cached versions and paths for the framework being queried, as
     * chosen by getReactUpdateData; they are never swapped, only cleared.
     */
    private volatile ReactUpdateData originReactUpdateData = new ReactUpdateData();
    private volatile ReactUpdateData renamedReactUpdateData = new ReactUpdateData();
    /**
     * Status code per bundle for the current run, filled by checkManifest and the download
     * callbacks and cleared when checkUpdate starts a run. Every key here also has an entry in
     * allBundleUpdateBean, because checkManifest puts the bean before the status.
     */
    private volatile Map<String, Integer> allBundleUpdateStatus = new ConcurrentHashMap<>();
    /**
     * Manifest data per bundle that is newer than the local version, used to build download URLs,
     * cache paths, checksums and the stored config.
     */
    private volatile Map<String, Manifest.DataBean> allBundleUpdateBean = new ConcurrentHashMap<>();

    /**
     * Receives the outcome of each run, either as the force-update callbacks (forceUpdate,
     * progress, finish, onFail) or as the silent-download ones.
     */
    private final ReactUpdateCallbackManager mReactUpdateCallbackManager = ReactUpdateCallbackManager.INSTANCE;
    /**
     * Source of the manifests; while it is null, checkUpdate only resets its flag or schedules a
     * fingerprint retry and never fetches an update.
     */
    private IReactUpdate reactUpdateImpl;

    /**
     * The order of these codes matters: the check helpers compare them with < and >=. Below 2
     * means still to download, 2 or above means downloaded, and 4 or above means ready to commit,
     * so 3 (update failed) counts as downloaded but not as generated.
     */
    private static final int STATUS_WAIT_DOWNLOAD = 0;
    private static final int STATUS_DOWNLOAD_FAILED = 1;
    private static final int STATUS_DOWNLOAD_SUCCESS = 2;
    private static final int STATUS_UPDATE_FAILED = 3;
    private static final int STATUS_UPDATE_SUCCESS = 4;
    private static final int STATUS_ONLY_CHANGE_VERSION = 5;

    /**
     * Framework version of the running or last started update; 0 means unset, and
     * getCurrentHotUpdateRnFrameworkVersion then fills it from ReactApi.
     */
    private volatile int currentHotUpdateRnFrameworkVersion = 0;
    /**
     * Toggled by anotherRnFrameworkProcess so that finishing one framework starts the other at
     * most once.
     */
    private volatile boolean isAnotherRnFrameworkProcess = false;

    /**
     * True while a run is in progress; checkUpdate returns at once while it is set. Each abort,
     * failure and success path must call resetRnHotUpdateProcess, or later checks stay blocked.
     */
    private volatile boolean isRnHotUpdateProcess = false;

    /**
     * A plain ArrayList, read and changed only inside runOnMain lambdas, so all access stays on
     * the main thread.
     */
    private List<UpdateBundleCompleteListener> updateBundleListeners = new ArrayList<>();

    private ReactUpdateManager() {
    }

    /**
     * Lazily creates the singleton with double-checked locking on the class object.
     */
    public static ReactUpdateManager get() {
        if (instance == null) {
            synchronized (ReactUpdateManager.class) {
                if (instance == null) {
                    instance = new ReactUpdateManager();
                }
            }
        }

        return instance;
    }

    /**
     * Installs the IReactUpdate that checkUpdate delegates to for fetching manifests; without it
     * no update can run.
     */
    public void adaptReactUpdate(IReactUpdate iReactUpdate) {
        this.reactUpdateImpl = iReactUpdate;
    }

    @Override
    public void reportEventToFirebase(String log) {
        // Logs the event through the adapter's event handler with no parameters.
        AdapterCore.getEventReportHandler().logEvent(log, new Bundle());
    }

    @Override
    public void reportEventToFirebase(String log, String bundleName) {
        Bundle params = new Bundle();
        // Attaches the bundle name so failures of one bundle can be told apart in the event data.
        params.putString("bundleName", bundleName);
        AdapterCore.getEventReportHandler().logEvent(log, params);
    }

    private void resetRnHotUpdateProcess() {
        isRnHotUpdateProcess = false;
    }

    public void setHasTryAgain(boolean hasTryAgain) {
        this.hasTryAgain = hasTryAgain;
    }

    /**
     * Falls back to the version ReactApi reports only while the field is still 0, and keeps that
     * value for later calls.
     */
    public int getCurrentHotUpdateRnFrameworkVersion() {
        if (currentHotUpdateRnFrameworkVersion == 0) {
            currentHotUpdateRnFrameworkVersion = ReactApi.getInstance().getVersion();
        }
        return currentHotUpdateRnFrameworkVersion;
    }

    /**
     * Compares the raw field, not the getter. Example: with origin 1 and renamed 2, a field of 1
     * returns 2, and any other value, including an unset 0, returns 1.
     */
    private int getAnotherRnFrameworkVersion() {
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        if (currentHotUpdateRnFrameworkVersion == reactInterface.getOriginRNVersion()) {
            return reactInterface.getRenameRNVersion();
        } else {
            return reactInterface.getOriginRNVersion();
        }
    }

    /**
     * Chains a hot-update run for the other framework once the current one ends; mustClose is true
     * only after a successful commit in proceedAfterGenerate.
     */
    private void anotherRnFrameworkProcess(boolean mustClose) {
        AdapterCore.getLogHandler().i(TAG, "[anotherRnFrameworkProcess] start anotherRnFrameworkProcess");

        // Clears hasTryAgain so the other framework's run gets its own single retry.
        resetRetry();
        // The first call starts the other framework's run; when that run ends and calls back here,
        // the flag is already set, so the else branch clears it and the chain stops after one hop.
        if (!isAnotherRnFrameworkProcess) {
            isAnotherRnFrameworkProcess = true;
            ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
            // This choice matches getReactUpdateData: it is true exactly when the current
            // framework version maps to originReactUpdateData, whether or not a ReactInterface is
            // present.
            boolean nowFallBackRnFramework = reactInterface == null ?
                    ReactApi.getInstance().isLoaded() ?
                            currentHotUpdateRnFrameworkVersion == ReactApi.getInstance().getVersion() :
                            currentHotUpdateRnFrameworkVersion != ReactApi.getInstance().getVersion() :
                    currentHotUpdateRnFrameworkVersion == reactInterface.getOriginRNVersion();
            // The fall-back mark in the default MMKV is cleared only when the origin framework has
            // just updated successfully; otherwise it is left unchanged.
            if (nowFallBackRnFramework && mustClose) {
                // 处于回退的框架进行热更,且需要清除回退标记
                AdapterCore.getLogHandler().i(TAG, "[anotherRnFrameworkProcess] need clear fall back mark");
                StorageManager2.getInstance().getDefaultMmkv().putBoolean("multi_rn_fall_back", false);
            } else {
                AdapterCore.getLogHandler().i(TAG, "[anotherRnFrameworkProcess] rename framework don't need process fall back mark ~");
            }
            AdapterCore.getLogHandler().i(TAG, "[anotherRnFrameworkProcess] start anotherRnFrameworkProcess. version: " +
                    getAnotherRnFrameworkVersion());
            // Does not reach the in-progress guard, because both callers reset
            // isRnHotUpdateProcess before calling this method.
            checkUpdate(true, null, getAnotherRnFrameworkVersion());
        } else {
            AdapterCore.getLogHandler().i(TAG, "[anotherRnFrameworkProcess] now already in another rn framework hot update process");
            isAnotherRnFrameworkProcess = false;
        }
    }

    public void addReactUpdateCallback(IReactUpdateCallback callback) {
        if (callback != null) {
            mReactUpdateCallbackManager.addReactUpdateCallback(callback);
        } else {
            AdapterCore.getLogHandler().e(TAG, "input IReactUpdateCallback is null");
        }
    }

    /**
     * Replaces every registered callback with the given one; a null argument leaves no callback at
     * all.
     */
    public void setReactUpdateCallback(IReactUpdateCallback callback) {
        mReactUpdateCallbackManager.removeAllReactUpdateCallback();
        if (callback != null) {
            mReactUpdateCallbackManager.addReactUpdateCallback(callback);
        } else {
            AdapterCore.getLogHandler().e(TAG, "input IReactUpdateCallback is null");
        }
    }

    public void resetRetry() {
        AdapterCore.getLogHandler().i(TAG, "reset hasTryAgain to false");
        hasTryAgain = false;
    }

    /**
     * Drops the cached bundle and asset paths of the current framework and resets the environment
     * config, then tells the listeners to reload. Cached newest versions are not cleared here.
     */
    public void resetBundleVersion() {
        getCurrentReactUpdateData().getBundlePaths().clear();
        getCurrentReactUpdateData().getAssetPaths().clear();
        ReactSDKEnvironment.get().resetConfig();
        notifyUpdateBundleCompleteListener();
    }

    @NotNull
    private ReactUpdateData getCurrentReactUpdateData() {
        return getReactUpdateData(getCurrentHotUpdateRnFrameworkVersion());
    }

    @NotNull
    private ReactUpdateData getReactUpdateData(int frameworkVersion) {
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        if (reactInterface == null) {
            if (ReactApi.getInstance().isLoaded()) {
                return frameworkVersion == ReactApi.getInstance().getVersion() ? originReactUpdateData :
                        renamedReactUpdateData;
            } else {
                return frameworkVersion == ReactApi.getInstance().getVersion() ? renamedReactUpdateData :
                        originReactUpdateData;
            }
        } else {
            return frameworkVersion == reactInterface.getOriginRNVersion() ? originReactUpdateData :
                    renamedReactUpdateData;
        }
    }

    /**
     * Same as the two-argument form with no callback.
     */
    public void performCheckUpdate(final boolean forceUpdate) {
        performCheckUpdate(forceUpdate, null);
    }

    public void performCheckUpdate(final boolean forceUpdate, IReactUpdate.Callback callback) {
        // An empty device fingerprint postpones the check instead of running it without one.
        if (TextUtils.isEmpty(AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint())) {
            // dfp 仍为空时延时重试
            ThreadUtils2.postWorkerDelayed(() -> {
                ReactUpdateData reactUpdateData = getCurrentReactUpdateData();
                if (reactUpdateData.getDfpRetryCount() > 0) {
                    AdapterCore.getLogHandler().d(TAG, "The dfp still is empty when delay 1s:" + reactUpdateData.getDfpRetryCount());
                    AdapterCore.getLogHandler().d(TAG, "mReactUpdateHandler run - performCheckUpdate:" + forceUpdate);
                    reactUpdateData.setDfpRetryCount(reactUpdateData.getDfpRetryCount() - 1);
                    performCheckUpdate(forceUpdate);
                }
            }, 3000);
        } else {
            // Uses the framework version stored by the last run, or the one ReactApi reports when
            // none is stored yet.
            checkUpdate(forceUpdate, callback, getCurrentHotUpdateRnFrameworkVersion());
        }
    }

    /**
     * This will check the update json with the hot-update info.
     *
     * @param forceUpdate 是否强制更新
     */
    @Override
    public HashMap<String, String> checkUpdate(boolean forceUpdate, Callback callback) {
        // Uses the version ReactApi reports right now rather than the cached field.
        int currentHotUpdateRnFrameworkVersion = ReactApi.getInstance().getVersion();
        return checkUpdate(forceUpdate, callback, currentHotUpdateRnFrameworkVersion);
    }

    @Override
    public synchronized HashMap<String, String> checkUpdate(final boolean forceUpdate, Callback callback, final int currentHotUpdateRnFrameworkVersion) {
        AdapterCore.getLogHandler().i(TAG, "[checkUpdate] updateFullPackage: " + forceUpdate + ", rnFrameworkVersion: " + currentHotUpdateRnFrameworkVersion);

        // A second request during a run is dropped, not queued.
        if (isRnHotUpdateProcess) {
            AdapterCore.getLogHandler().d(TAG, "parallel requests occur, blocking processing");
            return null;
        }
        // With debug bundles on and a debug asset path for the main bundle, no hot update is
        // checked.
        boolean isDebug = ReactSDKEnvironment.get().getReactInterface().isEnableDebugBundle();
        if (isDebug && !TextUtils.isEmpty(ReactDebugManager.get().getAssetPath(ReactSDKConstant.MAIN_BUNDLE))) {
            return null;
        }
        if (!ReactSDKEnvironment.get().getReactInterface().isEnableHotUpdate()) {
            AdapterCore.getLogHandler().i(TAG, "[checkUpdate] rn hot update not enable by business.");
            return null;
        }

        // Starts each run with empty maps, so status left by an earlier run cannot leak into this
        // one.
        allBundleUpdateStatus.clear();
        allBundleUpdateBean.clear();
        isRnHotUpdateProcess = true;

        // Recorded before delegating, because every later step resolves its data, cache and
        // storage paths through this field.
        this.currentHotUpdateRnFrameworkVersion = currentHotUpdateRnFrameworkVersion;

        if (reactUpdateImpl != null) {
            // The delegate returns bundle name to manifest JSON; the callback and force flag are
            // passed to it as given.
            HashMap<String, String> allBundleManifests = reactUpdateImpl.checkUpdate(forceUpdate, callback, currentHotUpdateRnFrameworkVersion);
            if (allBundleManifests != null) {
                // Manifest parsing, file checks and downloading run off the calling thread; the
                // flag stays set until that work ends.
                ThreadUtils2.runOnWorker(() -> checkManifest(allBundleManifests, currentHotUpdateRnFrameworkVersion));
            } else {
                AdapterCore.getLogHandler().e(TAG, "[checkUpdate], allBundleManifest is null, reset rn hot update process.");
                resetRnHotUpdateProcess();
            }
        } else if (TextUtils.isEmpty(AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint())) {
            AdapterCore.getLogHandler().d(TAG, "check update performCheckUpdate");
            performCheckUpdate(forceUpdate);
            resetRnHotUpdateProcess();
        } else {
            resetRnHotUpdateProcess();
        }

        return null;
    }

    /**
     * Passing the origin version makes cleanInvalidRnBundle clean both the origin and the renamed
     * directories.
     */
    public void cleanAllInvalidRnBundle() {
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        cleanInvalidRnBundle(reactInterface.getOriginRNVersion());
    }

    public void cleanInvalidRnBundle() {
        int currentReactVersion = ReactApi.getInstance().getVersion();
        cleanInvalidRnBundle(currentReactVersion);
    }

    /**
     * The origin directory is cleaned only when the given version is the origin one, while the
     * renamed directory is cleaned in either case, each against its own invalid-version set from
     * ReactUpdateFallbackManager.
     */
    public void cleanInvalidRnBundle(int frameworkVersion) {
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        if (frameworkVersion == reactInterface.getOriginRNVersion()) {
            File originPackageDir = new File(getStoragePath(MultiBundleUtils.getRnHotUpdateStoragePath(reactInterface.getOriginRNVersion())));
            Set<String> invalidVersions = ReactUpdateFallbackManager.get().getInvalidVersions(reactInterface.getOriginRNVersion());
            if (!deleteInvalidVersionFiles(originPackageDir.listFiles(), invalidVersions)) {
                AdapterCore.getLogHandler().e(TAG, "[cleanInvalidRnBundle] origin files clean failed ~");
            }
        } else {
            AdapterCore.getLogHandler().d(TAG, "[cleanInvalidRnBundle] renamed only clean rename files ~");
        }

        File renamedPackageDir = new File(getStoragePath(MultiBundleUtils.getRnHotUpdateStoragePath(reactInterface.getRenameRNVersion())));
        Set<String> invalidVersions = ReactUpdateFallbackManager.get().getInvalidVersions(reactInterface.getRenameRNVersion());
        if (!deleteInvalidVersionFiles(renamedPackageDir.listFiles(), invalidVersions)) {
            AdapterCore.getLogHandler().e(TAG, "[cleanInvalidRnBundle] renamed files clean failed ~");
        }
    }

    /**
     * Deletes each entry whose file name is in invalidVersions, since version directories are
     * named by version. Returns false for a null or empty list or an empty set, and true once the
     * loop runs, whatever each delete returned.
     */
    public boolean deleteInvalidVersionFiles(File[] filesList, Set<String> invalidVersions) {
        if (filesList == null || filesList.length == 0) {
            AdapterCore.getLogHandler().e(TAG, "[deleteInvalidVersionFiles] files param invalid");
            return false;
        }
        if (invalidVersions == null || invalidVersions.isEmpty()) {
            AdapterCore.getLogHandler().e(TAG, "[deleteInvalidVersionFiles] invalidVersions param invalid");
            return false;
        }
        for (File file : filesList) {
            if (file != null && invalidVersions.contains(file.getName())) {
                AdapterCore.getLogHandler().d(TAG, "[deleteInvalidVersionFiles] invalid version %s has been clean.", file.getName());
                FileUtils6.deleteFileOrDirectory(file);
            }
        }
        return true;
    }

    /**
     * Writes "" under the storage key from the no-argument getReactUpdateStorageKey and clears
     * both in-memory data sets.
     */
    public void clearHotUpdateVersionInfo() {
        MultiProcessStorage.getInstance().putString(MultiBundleUtils.getReactUpdateStorageKey(), "");
        renamedReactUpdateData.clear();
        originReactUpdateData.clear();
    }

    /**
     * Get the current hot update file storage status
     *
     * @return the whole size of hot update cache files
     */
    public long totalCacheSize() {

        // Adds up the sizes of the origin and renamed storage directories; a directory that is
        // missing or is not a directory adds 0.
        long totalLength = 0L;
        File originPackageDir = new File(getStoragePath(MultiBundleUtils.getRnHotUpdateStoragePath(ReactSDKEnvironment.get()
                .getReactInterface().getOriginRNVersion())));
        File renamedPackageDir = new File(getStoragePath(MultiBundleUtils.getRnHotUpdateStoragePath(ReactSDKEnvironment.get()
                .getReactInterface().getRenameRNVersion())));
        if (originPackageDir.exists() && originPackageDir.isDirectory()) {
            totalLength += FileUtils6.getSize(originPackageDir);
        }

        if (renamedPackageDir.exists() && renamedPackageDir.isDirectory()) {
            totalLength += FileUtils6.getSize(renamedPackageDir);
        }

        return totalLength;

    }

    public long removableCacheSize() {
        // Computing the size also runs getBundlesBelowBuiltin, which may first delete
        // invalid-version directories through cleanAllInvalidRnBundle.
        return FileUtils6.getTotalSize(getBundlesBelowBuiltin());
    }

    /**
     * Empties the cache directory and deletes stored packages older than the built-in version;
     * both run asynchronously.
     */
    public void clearRemovableRNBundle() {
        cleanCachePath();
        cleanOldRNHotUpdatePackageBelowBuiltinVersion();
    }

    public void cleanCachePath() {
        AdapterCore.getLogHandler().d(TAG, "cleanCachePath, delete all files in cache directory");

        Context context = AppProxy.getInstance().getContext();
        if (context == null) {
            AdapterCore.getLogHandler().e(TAG, "cleanCachePath: context is null, can not get cache path");
            return;
        }

        // Cache root of the current framework, built without the subpath that
        // getRnHotUpdateCachePath would add.
        String cachePath = context.getFilesDir() + File.separator + MultiBundleUtils.getRnHotUpdateCachePath(getCurrentHotUpdateRnFrameworkVersion());
        File cacheFileDir = new File(cachePath);

        // Deletes files on a worker and returns at once, so the deletion may still be running when
        // the caller goes on.
        ThreadUtils2.runOnWorker(() -> {
            FileUtils6.deleteAllFilesWithoutDirectory(cacheFileDir);
        });
    }

    /**
     * Synchronous variant used before downloading, so new files never land next to leftovers;
     * getRnHotUpdateCachePath returns "" only when there is no context.
     */
    private void cleanCachePathNow() {
        String cachePath = getRnHotUpdateCachePath("");
        if (!TextUtils.isEmpty(cachePath)) {
            FileUtils6.deleteAllFilesWithoutDirectory(new File(cachePath));
        }
    }

    // ============hot update api =================

    public void checkBundle(String bundleName) {
        int currentReactVersion = ReactApi.getInstance().getVersion();
        checkBundle(bundleName, currentReactVersion);
    }

    /**
     * Checks the signature of the hot-update bundle currently in use; on a mismatch it clears the
     * stored version and triggers fallback or a bundle-load failure.
     */
    public void checkBundle(String bundleName, int frameworkVersion) {
        boolean isDebug = ReactSDKEnvironment.get().getReactInterface().isEnableDebugBundle();
        // A debug asset path for this bundle skips the check completely.
        if (isDebug && !TextUtils.isEmpty(ReactDebugManager.get().getAssetPath(bundleName))) {
            return;
        }
        // The config is stored by proceedAfterGenerate under the bundle, version and framework, so
        // it holds the signature of the version now in use.
        String newestDotVersion = getNewestDotVersion(bundleName, frameworkVersion);
        String configJson = MultiProcessStorage.getInstance().getString(MultiBundleUtils.getBundleUpdateConfigKey(bundleName, newestDotVersion, frameworkVersion));

        String signatureVersion = "";
        String signatureStr = "";
        // A missing or unparsable config leaves both strings empty, which later skips
        // verification.
        if (!TextUtils.isEmpty(configJson)) {
            UpdateStorageConfig config = null;
            try {
                config = GsonUtils.jsonToObject(configJson, UpdateStorageConfig.class);
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "checkBundle config json convert error", e);
            }
            if (config != null) {
                signatureStr = config.signature;
                signatureVersion = config.signatureVersion;
            }
        }
        AdapterCore.getLogHandler().d(TAG, "bundleName: %s ; signatureStr: %s ;  signatureVer: %s", bundleName, signatureStr, signatureVersion);

        // Also caches the path as a side effect; null or empty means the built-in bundle is used
        // and there is nothing to verify.
        String path = get().getBundlePath(bundleName, frameworkVersion);

        if (!ReactSDKEnvironment.get().getReactInterface().isEnableHotUpdate()) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Only a bundle file on disk is verified, and the hashing runs on a worker so the caller
        // is not blocked.
        if (FileUtils6.existsByPath(path)) {
            String parent = new File(path).getParent();
            AdapterCore.getLogHandler().d(TAG, "check bundle: parent file %s", parent);

            String finalSignatureStr = signatureStr;
            String finalSignatureVersion = signatureVersion;
            ThreadUtils2.runOnWorker(() -> {
                if (!TextUtils.isEmpty(finalSignatureStr) && !TextUtils.isEmpty(newestDotVersion)) {
                    //签名校验
                    if (!TextUtils.isEmpty(finalSignatureVersion) && newestDotVersion.equals(finalSignatureVersion)) {
                        String filePath = parent + File.separator + bundleName;
                        AdapterCore.getLogHandler().d(TAG, "checkBundle, filePath: " + filePath);

                        if (!FileUtils6.existsByPath(filePath)) {
                            AdapterCore.getLogHandler().d(TAG, "checkBundle, filePath: %s in not exit ", filePath);
                        }

                        // The signed value is the SHA-256 of the lowercase MD5 hex of the bundle
                        // file, checked against the signature with the key that verifySha256()
                        // supplies.
                        String md5 = FileUtils6.getMd5HexByPath(filePath);
                        AdapterCore.getLogHandler().d(TAG, "bundle %s md5: %s", bundleName, md5);

                        if (!TextUtils.isEmpty(md5)) {
                            String sha256 = SeacurityUtil.sha256(md5.toLowerCase());

                            AdapterCore.getLogHandler().d(TAG, "sha256: " + sha256);
                            AdapterCore.getLogHandler().d(TAG, "signature: " + finalSignatureStr);

                            if (!SeacurityUtil.verify(sha256,
                                    finalSignatureStr, ReactSDKEnvironment.get().getReactInterface().verifySha256())) {

                                AdapterCore.getLogHandler().d(TAG, "bundle is not right, need restart app!");
                                ReactSDKEnvironment.get().getReactInterface().showErrorMsg("bundle is not right, please restart app!");

                                // Clears the stored update version so the next start does not pick
                                // the rejected package again.
                                MultiProcessStorage.getInstance().putString(MultiBundleUtils.getReactUpdateStorageKey(), "");

                                AdapterCore.getLogHandler().logMessage("rn_load_verify");
                                // Cancels the pending record of this version as loaded
                                // successfully, so it is not marked good.
                                MultiBundleLoaderManager.get().cancelDelayStoreSuccessfulLoadedRnBundleVersion();
                                // A bad main bundle always triggers fallback with the flag true.
                                // For any other bundle, if the current main version has already
                                // loaded successfully only that bundle is reported as failed;
                                // otherwise fallback runs with the flag false.
                                if (ReactSDKConstant.MAIN_BUNDLE.equals(bundleName)) {
                                    ReactUpdateFallbackManager.get().fallback(ReactSDKEnvironment.get().getContext(), FallbackCause.SIGNATURE_CHECK_ERROR, true);
                                } else {
                                    if (ReactSDKEnvironment.get().isSuccessfulRnBundleVersion(get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE,
                                            frameworkVersion))) {
                                        ReactSDKEnvironment.get().getReactInterface().onBundleLoadFailed(bundleName, FallbackCause.SIGNATURE_CHECK_ERROR);
                                    } else {
                                        ReactUpdateFallbackManager.get().fallback(ReactSDKEnvironment.get().getContext(), FallbackCause.SIGNATURE_CHECK_ERROR,
                                                false);
                                    }
                                }
                            } else {
                                AdapterCore.getLogHandler().d(TAG, "sha256 md5 is right");
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Uses the same hash scheme as checkBundle on packageDir/bundleName and returns true only when
     * the signature verifies; an empty MD5 returns false.
     */
    public boolean checkBundleWithName(String packageDir, String bundleName, String signatureStr) {
        String filePath = packageDir + File.separator + bundleName;
        AdapterCore.getLogHandler().d(TAG, "checkBundleWithName, filePath: " + filePath);
        String md5 = FileUtils6.getMd5HexByPath(filePath);
        AdapterCore.getLogHandler().d(TAG, "checkBundleWithName md5: " + md5);
        if (!TextUtils.isEmpty(md5)) {
            String sha256 = SeacurityUtil.sha256(md5.toLowerCase());
            AdapterCore.getLogHandler().d(TAG, "checkBundleWithName sha256: " + sha256);
            AdapterCore.getLogHandler().d(TAG, "checkBundleWithName signature: " + signatureStr);

            if (!SeacurityUtil.verify(sha256, signatureStr, ReactSDKEnvironment.get().getReactInterface().verifySha256())) {
                return false;
            } else {
                AdapterCore.getLogHandler().d(TAG, "checkBundleWithName sha256 md5 is right");
            }
        } else {
            return false;
        }
        return true;
    }

    public synchronized void checkManifest(@NonNull HashMap<String, String> allBundleManifests) {
        // Uses the version ReactApi reports now, not the one the running update recorded.
        int currentReactVersion = ReactApi.getInstance().getVersion();
        checkManifest(allBundleManifests, currentReactVersion);
    }

    public synchronized void checkManifest(@NonNull HashMap<String, String> allBundleManifests,
                                           int rnFrameworkVersion) {
        AdapterCore.getLogHandler().i(TAG, "[checkManifest] rnFrameworkVersion: " + rnFrameworkVersion);
        // The force flag is reset per run and set again below if any bundle's manifest asks for
        // it.
        ReactUpdateData reactUpdateData = getCurrentReactUpdateData();
        reactUpdateData.setForceUpdate(false);

        for (Map.Entry<String, String> item : allBundleManifests.entrySet()) {
            String bundleName = item.getKey();
            String bundleManifest = item.getValue();
            try {
                // Each entry is parsed on its own, and the catch below skips only that bundle when
                // its JSON or data is bad.
                Manifest manifest = new Gson().fromJson(bundleManifest, Manifest.class);
                Manifest.DataBean manifestDataBean = manifest.getData();

                AdapterCore.getLogHandler().d(TAG, "bundle %s current version is: %s, manifest version: %s",
                        bundleName,
                        getNewestDotVersion(bundleName, rnFrameworkVersion),
                        manifestDataBean.getVersion());

                // One invalid version, globally or for this framework, ends the whole run at once,
                // even when other bundles are already queued in the maps.
                if (ReactUpdateFallbackManager.get().isVersionInvalid(manifestDataBean.getVersion())) {
                    AdapterCore.getLogHandler().w(TAG, "manifest version is recorded as invalid before, will not update this version!");
                    resetRnHotUpdateProcess();
                    return;
                }

                Set<String> invalidVersion = ReactUpdateFallbackManager.get().getInvalidVersions(rnFrameworkVersion);
                if (invalidVersion != null && invalidVersion.contains(manifestDataBean.getVersion())) {
                    AdapterCore.getLogHandler().w(TAG, "config version is in invalidVersions, don't process ~");
                    resetRnHotUpdateProcess();
                    return;
                }

                // Only a manifest version that versionCompare reports as newer than the local
                // newest version is queued.
                if (VersionUtil.versionCompare(getNewestDotVersion(bundleName, rnFrameworkVersion), manifestDataBean.getVersion())) {
                    AdapterCore.getLogHandler().d(TAG, "checkManifest, need check md5 to proceed to update, bundle is: %s", bundleName);
                    // Only the main bundle's manifest supplies the dependency list that
                    // proceedAfterGenerate saves.
                    if (TextUtils.equals(bundleName, ReactSDKConstant.MAIN_BUNDLE)) {
                        reactUpdateData.setBundleDependencies(manifestDataBean.getAll_dependencies());
                    }
                    if (manifestDataBean.forceUpdate()) {
                        reactUpdateData.setForceUpdate(true);
                    }
                    allBundleUpdateBean.put(bundleName, manifestDataBean);

                    // 判断是否需要下载bundle
                    if (!manifestDataBean.isDiff_patch() && !needDownload(bundleName, manifestDataBean)) {
                        allBundleUpdateStatus.put(bundleName, STATUS_ONLY_CHANGE_VERSION);
                    } else {
                        allBundleUpdateStatus.put(bundleName, STATUS_WAIT_DOWNLOAD);
                    }
                } else {
                    AdapterCore.getLogHandler().d(TAG, "bundle %s version same, don't need process", bundleName);
                }
            } catch (Throwable ignore) {
                AdapterCore.getLogHandler().w(TAG, "checkManifest is throw: ", ignore);
            }
        }

        // No bundle below STATUS_DOWNLOAD_SUCCESS means nothing to download: either every queued
        // bundle is a copy-only one, or nothing is newer.
        if (!checkAllBundleNeedDownload()) {
            if (allBundleUpdateStatus.size() > 0) {
                AdapterCore.getLogHandler().d(TAG, "no bundle need download but rnversion is higher");
                if (reactUpdateData.getForceUpdate()) {
                    mReactUpdateCallbackManager.forceUpdate();
                }
                // Copy-only bundles already count as generated, so the commit step can run without
                // downloading.
                proceedAfterGenerate();
            } else {
                AdapterCore.getLogHandler().d(TAG, "checkManifest, bundles all not need update~ " +
                        "currentHotUpdateRnFrameworkVersion is " + currentHotUpdateRnFrameworkVersion);
                // The flag is reset before chaining, otherwise the other framework's checkUpdate
                // would be rejected as parallel.
                resetRnHotUpdateProcess();
                anotherRnFrameworkProcess(false);
            }
        } else {
            // 触发热更bi事件
            if (!hasTryAgain) {
                reportEventToFirebase("MULTI_HOT_UPDATE_BEGIN");
            }

            ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
            if (reactInterface == null) {
                AdapterCore.getLogHandler().e(TAG, "checkManifest, reactInterface not init");
                if (reactUpdateData.getForceUpdate()) {
                    mReactUpdateCallbackManager.onFail("reactInterface not init, can not get storageSizeRequiredForRnHotUpdate");
                } else {
                    mReactUpdateCallbackManager.silentDownloadFail("reactInterface not init, can not get storageSizeRequiredForRnHotUpdate");
                }
                resetRnHotUpdateProcess();
                return;
            }

            // If free storage is short, older packages are removed first and the download goes on
            // only when that cleanup reports success.
            if (StorageUtils2.getAvailableStorageBytes() >= reactInterface.storageSizeRequiredForRnHotUpdate()) {
                startDownloadBundles();
            } else {
                cleanOldPackageWhenStorageSpaceNotAvailable(new CleanOldPackageListener() {
                    @Override
                    public void onCleanFail() {
                        AdapterCore.getLogHandler().d(TAG, "checkManifest, free memory failed, memory not enough for rn hot update");
                        if (reactUpdateData.getForceUpdate()) {
                            mReactUpdateCallbackManager.onFail("free memory failed, memory not enough for rn hot update");
                        } else {
                            mReactUpdateCallbackManager.silentDownloadFail("free memory failed, memory not enough for rn hot update");
                        }
                        reportEventToFirebase("MULTI_BUNDLE_DEVICE_STORAGE_NOT_AVAILABLE");
                        resetRnHotUpdateProcess();
                    }

                    @Override
                    public void onCleanSuccess() {
                        AdapterCore.getLogHandler().d(TAG, "checkManifest, free memory success, continue download rn bundle");
                        startDownloadBundles();
                    }
                });
            }
        }
    }

    /**
     * Builds download tasks for every bundle still waiting or failed, runs them through
     * DownloadManager, and on completion either generates the bundles or retries or fails the run.
     */
    private synchronized void startDownloadBundles() {
        AdapterCore.getLogHandler().i(TAG, "[startDownloadBundles] current rn version is " +
                currentHotUpdateRnFrameworkVersion);
        // Empties the cache synchronously before new zips are written into it.
        cleanCachePathNow();
        ReactUpdateData reactUpdateData = getCurrentReactUpdateData();
        // The force-update callback fires once per run, not again on the retried pass.
        if (reactUpdateData.getForceUpdate() && !hasTryAgain) {
            mReactUpdateCallbackManager.forceUpdate();
        }

        ArrayList<ReactDownloadParams> downloadParams = new ArrayList<>();
        for (Map.Entry<String, Manifest.DataBean> item : allBundleUpdateBean.entrySet()) {
            // Bundles already downloaded are skipped, so only missing ones are fetched again.
            if (allBundleUpdateStatus.get(item.getKey()) == STATUS_WAIT_DOWNLOAD ||
                    allBundleUpdateStatus.get(item.getKey()) == STATUS_DOWNLOAD_FAILED) {
                Manifest.DataBean manifestDataBean = item.getValue();

                // One manifest without a usable download entry aborts the whole run, not just that
                // bundle.
                UpdateUtil.DownloadData downloadData = UpdateUtil.getDownlaodUrlByManifest(manifestDataBean);
                if (downloadData == null) {
                    if (reactUpdateData.getForceUpdate()) {
                        mReactUpdateCallbackManager.onFail("startDownloadBundles, manifest format and content error, hot update abort!");
                    } else {
                        mReactUpdateCallbackManager.silentDownloadFail("startDownloadBundles, manifest format and content error, hot update abort!");
                    }
                    AdapterCore.getLogHandler().e(TAG, "startDownloadBundles, manifest format and content error, hot update abort!");
                    resetRnHotUpdateProcess();
                    return;
                }
                String fileName = manifestDataBean.isDiff_patch() ? "patch.zip" : "bundle.zip";
                // Zip goes to <cache root>/<version>/<bundle subdir>/, named patch.zip for a diff
                // and bundle.zip for a full package; generateAllDownloadedBundle rebuilds the same
                // path to find it.
                String cachePath = getRnHotUpdateCachePath(manifestDataBean.getVersion() + File.separator +
                        MultiBundleUtils.getBundleSubDir(item.getKey()));
                AdapterCore.getLogHandler().d(TAG, "download path: " + cachePath);
                downloadParams.add(new ReactDownloadParams(downloadData.downloadUrl, cachePath, fileName, item.getKey()));
            } else {
                AdapterCore.getLogHandler().d(TAG, "bundle %s has been downloaded successful", item.getKey());
            }
        }
        if (downloadParams.isEmpty()) {
            if (reactUpdateData.getForceUpdate()) {
                mReactUpdateCallbackManager.onFail("bundle data is not valid, download params are empty");
            } else {
                mReactUpdateCallbackManager.silentDownloadFail("bundle data is not valid, download params are empty");
            }
            AdapterCore.getLogHandler().e(TAG, "downloadParams is empty, abort");
            resetRnHotUpdateProcess();
            return;
        }
        // 触发开始下载bundle的bi事件
        reportEventToFirebase("MULTI_BUNDLE_DOWNLOAD_BEGIN");
        long startTime = System.currentTimeMillis();

        //网络正常情况下才下载
        if (!NetworkStateUtils.isNetworkAvailable(AppProxy.getInstance().getContext())) {
            AdapterCore.getLogHandler().w(TAG, "no network!");
            if (reactUpdateData.getForceUpdate()) {
                mReactUpdateCallbackManager.onFail("download bundles failed after retry");
            } else {
                mReactUpdateCallbackManager.silentDownloadFail("download bundles failed after retry");
            }
            resetRnHotUpdateProcess();
            return;
        }

        // Set if any download fails while the app is in the background; the shared flag can be set
        // from several callbacks.
        AtomicBoolean hasInBackground = new AtomicBoolean(false);

        DownloadManager.get().startDownloadTasks(downloadParams, new SimpleDownloadLisener() {

            @Override
            public void onProgress(long current, long total) {
                super.onProgress(current, total);
                AdapterCore.getLogHandler().d(TAG, "DownloadManager onProgress %s, %s", current, total);
                // Progress is forwarded only for forced updates; silent downloads give no
                // progress.
                if (reactUpdateData.getForceUpdate()) {
                    mReactUpdateCallbackManager.progress(current, total);
                }
            }

            @Override
            public void onSuccess(String url, String savePath, String imageSavePath, String bundleName) {
                AdapterCore.getLogHandler().d(TAG, "DownloadManager download bundle %s onSuccess", bundleName);
                // The status moves to 2, which onFinish reads through
                // checkAllBundleDownloadSuccess.
                recordBundleDownloadStatus(bundleName, STATUS_DOWNLOAD_SUCCESS);
            }

            @Override
            public void onFail(String errorMsg, String bundleName) {
                // A failure seen while the app is in the background later suppresses the
                // download-failure log message.
                if (AppProxy.getInstance().isBackground()) {
                    hasInBackground.compareAndSet(false, true);
                }
                AdapterCore.getLogHandler().d(TAG, "DownloadManager download bundle %s onFail :%s, inBackground:%s", bundleName, errorMsg, hasInBackground.get());
                recordBundleDownloadStatus(bundleName, STATUS_DOWNLOAD_FAILED);
                ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
                if (reactInterface != null) {
                    reactInterface.onBundleDownloadFailed(errorMsg, bundleName);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                AdapterCore.getLogHandler().d(TAG, "DownloadManager onFinish");
                AdapterCore.getLogHandler().d(TAG, "DownloadManager cost: " + (System.currentTimeMillis() - startTime));
                // Any bundle still below 2 fails the pass. Example: statuses {main: 2, other: 1}
                // give 1 of 2 downloaded, so it fails.
                if (!checkAllBundleDownloadSuccess()) {
                    reportEventToFirebase("MULTI_BUNDLE_DOWNLOAD_FAILED");
                    resetRnHotUpdateProcess();
                    // A failure is final when a retry has already run or there is no connection;
                    // otherwise retry() decides, and it re-checks only when the main bundle is a
                    // diff patch.
                    if (hasTryAgain || !NetworkStateUtils.isNetworkConnected(AppProxy.getInstance().getContext())) {
                        AdapterCore.getLogHandler().d(TAG, "download bundles failed after retry");
                        reportEventToFirebase("MULTI_HOT_UPDATE_FAILED");
                        if (!hasInBackground.get()) {
                            AdapterCore.getLogHandler().logMessage("android_bundle_download_failed");
                        }
                        if (reactUpdateData.getForceUpdate()) {
                            mReactUpdateCallbackManager.onFail("download bundles failed after retry");
                        } else {
                            mReactUpdateCallbackManager.silentDownloadFail("download bundles failed after retry");
                        }
                        cleanCachePath();
                    } else {
                        AdapterCore.getLogHandler().d(TAG, "update fail and retry download again ");
                        retry("download failed, try full pack update");
                    }
                } else {
                    AdapterCore.getLogHandler().d(TAG, "all bundles need download have been download success~~");
                    // 触发下载bundle成功的bi事件
                    reportEventToFirebase("MULTI_BUNDLE_DOWNLOAD_SUCCESS");
                    // Generation runs only after every queued bundle reports success.
                    generateAllDownloadedBundle();
                }
            }
        });
    }

    /**
     * On the default executor, unpacks or patches each downloaded bundle and sets it to 4 or 3;
     * the first failure or undownloaded bundle cleans the cache, calls retry and stops the loop.
     */
    private synchronized void generateAllDownloadedBundle() {
        ThreadUtils2.executeDefault(() -> {
            AdapterCore.getLogHandler().i(TAG, "[generateAllDownloadedBundle] current rn hot update version is " +
                    currentHotUpdateRnFrameworkVersion);
            reportEventToFirebase("MULTI_BUNDLE_GENERATE_BEGIN");
            ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
            for (Map.Entry<String, Manifest.DataBean> item : allBundleUpdateBean.entrySet()) {
                // Only freshly downloaded bundles are generated; copy-only (5) bundles are left
                // for proceedAfterGenerate.
                if (STATUS_DOWNLOAD_SUCCESS == allBundleUpdateStatus.get(item.getKey())) {
                    Manifest.DataBean manifestDataBean = item.getValue();
                    String bundleName = item.getKey();

                    String saveFileName = manifestDataBean.isDiff_patch() ? "patch.zip" : "bundle.zip";

                    String cachePath = getRnHotUpdateCachePath(manifestDataBean.getVersion() +
                            File.separator + MultiBundleUtils.getBundleSubDir(item.getKey()));

                    String generateBundlePath = cachePath + File.separator + saveFileName;

                    boolean result = false;
                    UpdateUtil.DownloadData downloadData = UpdateUtil.getDownlaodUrlByManifest(manifestDataBean);
                    if (downloadData != null) {
                        // 使用老的manifest逻辑
                        if (reactInterface == null || reactInterface.isUseOldManifest()) {
                            String md5 = manifestDataBean.isDiff_patch() ? downloadData.etag : downloadData.md5;

                            AdapterCore.getLogHandler().d(TAG, "etag md5: " + md5);

                            result = unzipAndGenerateBundle(manifestDataBean, cachePath, generateBundlePath, md5, bundleName);
                        } else {
                            // With the new format, a diff is checked against finalFileMd5 for the
                            // merged result and passes md5 to check the patch; a full package uses
                            // md5 and has no patch checksum.
                            String finalFileMd5 = manifestDataBean.isDiff_patch() ? downloadData.finalFileMd5 : downloadData.md5;
                            String baseFileMd5 = manifestDataBean.isDiff_patch() ? downloadData.md5 : null;

                            AdapterCore.getLogHandler().d(TAG, "md5: " + finalFileMd5);

                            result = unzipAndGenerateBundle(manifestDataBean, cachePath, generateBundlePath, finalFileMd5, bundleName, baseFileMd5);
                        }
                    } else {
                        AdapterCore.getLogHandler().d(TAG, "downloadData is null, go retry process");
                    }
                    // A result of false covers a missing download entry too, which also ends in
                    // retry.
                    if (result) {
                        allBundleUpdateStatus.put(item.getKey(), STATUS_UPDATE_SUCCESS);
                    } else {
                        allBundleUpdateStatus.put(item.getKey(), STATUS_UPDATE_FAILED);
                        reportEventToFirebase("MULTI_BUNDLE_GENERATE_FAILED", item.getKey());
                        cleanCachePath();
                        retry("unzipAndGenerateBundle bundle " + item.getKey() + "failed!");
                        return;
                    }
                } else if (allBundleUpdateStatus.get(item.getKey()) < STATUS_DOWNLOAD_SUCCESS) {
                    cleanCachePath();
                    retry("generateAllDownloadedBundle get bundle " + item.getKey() + " not download success!");
                    return;
                }
            }
            reportEventToFirebase("MULTI_BUNDLE_GENERATE_SUCCESS");
            proceedAfterGenerate();
        });
    }

    private synchronized boolean unzipAndGenerateBundle(@NonNull Manifest.DataBean dataBean, String cachePath,
                                                        String generateBundlePath, @NonNull String md5, String bundleName) {
        return unzipAndGenerateBundle(dataBean, cachePath, generateBundlePath, md5, bundleName, null);
    }

    /**
     * Turns a downloaded zip into an unpacked bundle in cachePath. A diff is merged with BSDiff
     * against the current package's bundle.tar; a full package is unzipped to bundle.tar. Either
     * way the tar is MD5-checked and unpacked, then the bundle file's signature is verified.
     */
    private synchronized boolean unzipAndGenerateBundle(@NonNull Manifest.DataBean dataBean, String cachePath,
                                                        String generateBundlePath, @NonNull String finalFileMd5, String bundleName, String baseMd5) {
        AdapterCore.getLogHandler().d(TAG, "unzipAndGenerateBundle");
        if (!dataBean.isDiff_patch()) {
            AdapterCore.getLogHandler().d(TAG, "not diff path, saveFilePath is " + generateBundlePath);

        }
        boolean unZipSuccess = false;
        boolean generateSuccessifNeed = true;
        // 差分包
        if (dataBean.isDiff_patch()) {
            AdapterCore.getLogHandler().d(TAG, "is diff path");

            // Directory of the package now in use, with a trailing separator, either in assets or
            // in hot-update storage.
            String oldPackageDir = get().getPath(bundleName, getCurrentHotUpdateRnFrameworkVersion());
            String oldPackagePath = oldPackageDir + "bundle.zip";

            AdapterCore.getLogHandler().d(TAG, "oldPackagePath is: " + oldPackagePath);

            String finalTarFilePath = oldPackagePath;
            // A package in assets cannot be read by path, so its bundle.zip is copied into
            // cache/base/<subdir> and unzipped to give a bundle.tar to patch against.
            if (!TextUtils.isEmpty(oldPackageDir) && oldPackageDir.startsWith(ReactSDKConstant.ASSETS_PATH)) {
                String fTarDir = getRnHotUpdateCachePath("base" + File.separator + MultiBundleUtils.getBundleSubDir(bundleName));
                AdapterCore.getLogHandler().d(TAG, "copy asset file to targetDir: " + fTarDir);
                if (FileUtils6.makeDirsByPath(fTarDir)) {
                    FileUtils6.clearDirectoryByPath(fTarDir);
                    //先复制一份到files里面
                    String targetPath = fTarDir + File.separator + "bundle.zip";
                    AdapterCore.getLogHandler().d(TAG, "copy asset file to targetPath: " + targetPath);
                    if (FileUtils6.createFileByPath(targetPath)) {
                        // The length check keeps the substring that strips the assets prefix from
                        // going out of range.
                        if (oldPackagePath.length() >= ReactSDKConstant.ASSETS_PATH.length()) {
                            if (FileUtils.copyAssetFile(AppProxy.getInstance().getApplication(),
                                    oldPackagePath.substring(ReactSDKConstant.ASSETS_PATH.length()),
                                    targetPath)) {

                                if (FileUtils6.unzipFileToParent(targetPath)) {
                                    AdapterCore.getLogHandler().d(TAG, "copy asset file success ");
                                    finalTarFilePath = fTarDir + File.separator + "bundle.tar";
                                } else {
                                    return false;
                                }

                                if (FileUtils6.existsByPath(targetPath)) {
                                    FileUtils6.deleteFileOrDirectoryByPath(targetPath);
                                }
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
            } else {
                // A stored package already keeps its bundle.tar next to the bundle.
                finalTarFilePath = oldPackageDir + "bundle.tar";
            }

            String newPackageTarFilePath = cachePath + File.separator + "bundle.tar";
            String patchTarFilePath = cachePath + File.separator + "patch.tar";
            //生成新的bundle
            long unzipStartTimestamp = System.currentTimeMillis();
            //解压patch.zip
            if (!FileUtils6.unzipFileToParent(generateBundlePath)) {
                return false;
            }
            AdapterCore.getLogHandler().d(TAG, "unzip to tar diff cost: " + (System.currentTimeMillis() - unzipStartTimestamp));
            String unzipCacheFilePath = generateBundlePath;
            if (FileUtils6.existsByPath(patchTarFilePath)) {
                FileUtils6.deleteFileOrDirectoryByPath(unzipCacheFilePath);
            }

            String newGenerateBundlePath = newPackageTarFilePath;
            AdapterCore.getLogHandler().d(TAG, "newGenerateBundlePath is: " + newGenerateBundlePath);

            AdapterCore.getLogHandler().d(TAG, "base md5: " + FileUtils6.getMd5HexByPath(finalTarFilePath));

            // 使用老的manifest逻辑时不验证patch的md5，否则都需要验证md5
            ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
            // With the new format, a missing checksum or a patch.tar that does not match baseMd5
            // rejects the update before merging.
            if (reactInterface != null && !reactInterface.isUseOldManifest()
                    && (TextUtils.isEmpty(baseMd5) || !FileUtils6.getMd5HexByPath(patchTarFilePath).equalsIgnoreCase(baseMd5))) {
                AdapterCore.getLogHandler().e(TAG, "patch md5 is invalid.");
                return false;
            }
            long mergeStartTimestamp = System.currentTimeMillis();
            // Merges old tar and patch into the new bundle.tar; a code other than 0 is treated as
            // failure.
            int code = BSDiff.patch(finalTarFilePath, patchTarFilePath, newGenerateBundlePath);
            AdapterCore.getLogHandler().d(TAG, "merge diff  cost: " + (System.currentTimeMillis() - mergeStartTimestamp));
            AdapterCore.getLogHandler().d(TAG, "bsdiff result : " + code);
            if (FileUtils6.existsByPath(finalTarFilePath)) {
                AdapterCore.getLogHandler().d(TAG, "merge diff  oldPackagePath is exit");
            }
            if (code != 0) {
                //生成bundle失败
                reportEventToFirebase("MULTI_BUNDLE_DIFF_MERGE_FAILED", bundleName);
                return false;
            }
            long countMD5StartTimestamp = System.currentTimeMillis();
            String md5 = FileUtils6.getMd5HexByPath(newGenerateBundlePath);
            AdapterCore.getLogHandler().d(TAG, "after merge count md5 cost: " + (System.currentTimeMillis() - countMD5StartTimestamp));
            AdapterCore.getLogHandler().d(TAG, "after merge md5: " + md5);

            // An empty expected checksum fails here, so a diff is never accepted without one.
            if (TextUtils.isEmpty(finalFileMd5) || !finalFileMd5.equalsIgnoreCase(md5)) {
                reportEventToFirebase("MULTI_BUNDLE_DIFF_MD5_FAILED", bundleName);
                return false;
            }

            long deTartTimeStamp = System.currentTimeMillis();
            // Unpacks into cachePath and puts images under the main bundle's subdirectory for this
            // version, in the folder named by UpdateUtil.getImageDirName().
            unZipSuccess = FileUtils.deTarFile(newGenerateBundlePath, cachePath,
                    getRnHotUpdateCachePath(dataBean.getVersion() + File.separator + MultiBundleUtils.getBundleSubDir(ReactSDKConstant.MAIN_BUNDLE)),
                    UpdateUtil.getImageDirName());
            AdapterCore.getLogHandler().d(TAG, "de tar file cost: " + (System.currentTimeMillis() - deTartTimeStamp));
            if (!unZipSuccess) {
                //生成bundle失败
                reportEventToFirebase("MULTI_BUNDLE_DIFF_DETAR_FAILED", bundleName);
                return false;
            }
            AdapterCore.getLogHandler().d(TAG, "de tar success");
        } else { //全量
            long unzipStartTimeStamp = System.currentTimeMillis();
            // The unzip result is not read; a missing bundle.tar below leaves unZipSuccess false
            // and fails the bundle.
            FileUtils6.unzipFileToParent(generateBundlePath);
            AdapterCore.getLogHandler().d(TAG, "Full update unZip file cost: " + (System.currentTimeMillis() - unzipStartTimeStamp));

            //增加md5的校验
            String tarPath = cachePath + File.separator + "bundle.tar";
            if (new File(tarPath).exists()) {
                long fileMd5TimeStamp = System.currentTimeMillis();
                AdapterCore.getLogHandler().d(TAG, "tarPath: " + tarPath);
                String fileMd5 = FileUtils6.getMd5HexByPath(tarPath);
                AdapterCore.getLogHandler().d(TAG, "Full update file md5 cost: " + (System.currentTimeMillis() - fileMd5TimeStamp) + ", md5 is:" + fileMd5);

                AdapterCore.getLogHandler().d(TAG, "fileMd5: " + finalFileMd5);

                // A full package with no expected checksum skips the MD5 check and is unpacked
                // straight away.
                if (!TextUtils.isEmpty(finalFileMd5) && !finalFileMd5.equalsIgnoreCase(fileMd5)) {
                    //生成bundle失败
                    reportEventToFirebase("MULTI_BUNDLE_FULL_MD5_FAILED", bundleName);
                    unZipSuccess = false;
                    AdapterCore.getLogHandler().d(TAG, "full udpate md5 is not equal,retry again");
                } else {
                    long detarStartTimestamp = System.currentTimeMillis();
                    unZipSuccess = FileUtils.deTarFile(tarPath, cachePath,
                            getRnHotUpdateCachePath(dataBean.getVersion() + File.separator + MultiBundleUtils.getBundleSubDir(ReactSDKConstant.MAIN_BUNDLE)),
                            UpdateUtil.getImageDirName());
                    AdapterCore.getLogHandler().d(TAG, "Full update de tar file cost: " + (System.currentTimeMillis() - detarStartTimestamp));
                    if (!unZipSuccess) {
                        //生成bundle失败
                        reportEventToFirebase("MULTI_BUNDLE_FULL_DETAR_FAILED", bundleName);
                        AdapterCore.getLogHandler().w(TAG, "not patch de tar failed!!");
                        return false;
                    }
                    AdapterCore.getLogHandler().d(TAG, "not patch de tar success");
                }
                // The zip is deleted in either case once a tar exists.
                FileUtils6.deleteFileOrDirectoryByPath(generateBundlePath);
            }
        }

        // generateSuccessifNeed is never changed from true, so success here depends only on
        // unpacking.
        if (unZipSuccess && generateSuccessifNeed) {
            // 签名校验
            UpdateUtil.DownloadData downloadData = UpdateUtil.getDownlaodUrlByManifest(dataBean);
            // A bundle without a signature in its manifest is rejected, never accepted unsigned.
            if (downloadData == null || TextUtils.isEmpty(downloadData.signature)) {
                return false;
            }

            boolean result = checkBundleWithName(cachePath, bundleName, downloadData.signature);
            if (!result) {
                //生成bundle失败
                reportEventToFirebase("MULTI_BUNDLE_SIGNATURE_FAILED", bundleName);
                AdapterCore.getLogHandler().d(TAG, "check bundle %s which signature %sw is not right", bundleName, downloadData.signature);
            }

            return result;
        } else {
            AdapterCore.getLogHandler().d(TAG, "bundle: " + bundleName + " , update fail " + "unZipSuccess: " +
                    unZipSuccess + " generateSuccessifNeed: " + generateSuccessifNeed);
            return false;
        }
    }

    /**
     * For a copy-only bundle, rebuilds the current package's files under the new version in the
     * cache, unpacking its tar there and sending images to the main bundle's directory.
     */
    private synchronized boolean copyBundleFiles(String bundleName, String version) {
        AdapterCore.getLogHandler().i(TAG, "[copyBundleFiles] bundleName: " + bundleName + ", version: " + version);

        // 老的资源文件夹路径，可能在assets，也有可能在文件夹路径
        String oldPackageDir = ReactSDKEnvironment.get().getPackagePath(bundleName, getCurrentHotUpdateRnFrameworkVersion());
        // 新的资源文件夹路径
        String newPackageDir = getRnHotUpdateCachePath(version + File.separator +
                MultiBundleUtils.getBundleSubDir(bundleName));

        AdapterCore.getLogHandler().i(TAG, "[copyBundleFiles] oldPackageDir: " + oldPackageDir +
                ", newPackageDir: " + newPackageDir);

        // 判断是否在asset文件夹下
        if (oldPackageDir.startsWith(ReactSDKConstant.ASSETS_PATH)) {
            AdapterCore.getLogHandler().i(TAG, "[copyBundleFiles] old pack is asset path");

            // The asset zip is in a density subdirectory that UpdateUtil chooses.
            String oldTarPathInAsset = oldPackageDir + UpdateUtil.getLocalBundleDpiSubDirInAssets()
                    + File.separator + "bundle.zip";

            if (FileUtils6.makeDirsByPath(newPackageDir)) {
                // The main bundle's directory is not cleared, since every bundle's unpack places
                // images under it and clearing it would remove images other bundles already
                // unpacked.
                if (!bundleName.equals(ReactSDKConstant.MAIN_BUNDLE)) {
                    AdapterCore.getLogHandler().i(TAG, "[copyBundleFiles] delete new Package dir: " + newPackageDir);
                    FileUtils6.clearDirectoryByPath(newPackageDir);
                }
                //先复制一份到files里面
                String targetPath = newPackageDir + File.separator + "bundle.zip";
                AdapterCore.getLogHandler().d(TAG, "copy asset file to targetPath: " + targetPath);
                if (FileUtils6.createFileByPath(targetPath)) {
                    // Stripping the prefix turns the path into the name that copyAssetFile reads.
                    if (FileUtils.copyAssetFile(ReactSDKEnvironment.get().getContext(), oldTarPathInAsset.substring(ReactSDKConstant.ASSETS_PATH.length()), targetPath)) {
                        if (FileUtils6.unzipFileToParent(targetPath)) {
                            AdapterCore.getLogHandler().d(TAG, "bundle %s copy asset file success", bundleName);
                            long startTimeStamp = System.currentTimeMillis();
                            String imagePath = getRnHotUpdateCachePath(version + File.separator +
                                    MultiBundleUtils.getBundleSubDir(ReactSDKConstant.MAIN_BUNDLE));

                            AdapterCore.getLogHandler().i(TAG, "[copyBundleFiles] image path: " + imagePath);

                            boolean result = FileUtils.deTarFile(newPackageDir + File.separator +
                                    "bundle.tar", newPackageDir, imagePath, UpdateUtil.getImageDirName());
                            long costTimeStamp = System.currentTimeMillis() - startTimeStamp;
                            AdapterCore.getLogHandler().d(TAG, "bundle %s de tar file cost: %s", bundleName, costTimeStamp);
                            if (!result) {
                                AdapterCore.getLogHandler().d(TAG, "bundle %s de tar file failed!", bundleName);

                                return false;
                            }
                            AdapterCore.getLogHandler().d(TAG, "bundle %s de tar file success~", bundleName);

                            // The copied zip is deleted after unpacking so only the tar and
                            // unpacked files remain.
                            if (FileUtils6.existsByPath(targetPath)) {
                                AdapterCore.getLogHandler().i(TAG, "[copyBundleFiles] delete targetPath: " + targetPath);
                                FileUtils6.deleteFileOrDirectoryByPath(targetPath);
                            }

                            return true;
                        }
                    }
                }
            }
        } else {
            AdapterCore.getLogHandler().i(TAG, "[copyBundleFiles] old pack is rn hot update path");

            // 不是assets预制包
            if (FileUtils6.makeDirsByPath(newPackageDir)) {

                if (!bundleName.equals(ReactSDKConstant.MAIN_BUNDLE)) {
                    AdapterCore.getLogHandler().i(TAG, "[copyBundleFiles] delete new pack dir: " + newPackageDir);
                    FileUtils6.clearDirectoryByPath(newPackageDir);
                }

                // A stored package already has bundle.tar, so the tar is copied and unpacked
                // without any zip step.
                String oldTarPathInHotUpdate = oldPackageDir + "bundle.tar";
                String newTarPathInHotUpdate = newPackageDir + File.separator + "bundle.tar";

                AdapterCore.getLogHandler().i(TAG, "[copyBundleFiles] old tar: " + oldTarPathInHotUpdate +
                        ", new tar: " + newTarPathInHotUpdate);

                // 复制已有的tar包
                if (FileUtils6.copyFileByPath(oldTarPathInHotUpdate, newTarPathInHotUpdate)) {
                    long startTimeStamp = System.currentTimeMillis();
                    // de tar
                    boolean result = FileUtils.deTarFile(newTarPathInHotUpdate, newPackageDir,
                            getRnHotUpdateCachePath(version + File.separator +
                                            MultiBundleUtils.getBundleSubDir(ReactSDKConstant.MAIN_BUNDLE)),
                            UpdateUtil.getImageDirName());

                    long costTimeStamp = System.currentTimeMillis() - startTimeStamp;
                    AdapterCore.getLogHandler().d(TAG, "bundle %s de tar file %s , cost: %s", bundleName,
                            result ? "success~" : "failed!!", costTimeStamp);

                    return result;
                }
            }
        }

        return false;
    }

    /**
     * Commits the run: copies copy-only bundles, saves each bundle's config, moves the version
     * directory from cache into storage, saves dependencies and the framework's version key, then
     * reports and chains to the other framework on success.
     */
    private synchronized void proceedAfterGenerate() {
        AdapterCore.getLogHandler().i(TAG, "[proceedAfterGenerate] rn hot update version: " +
                currentHotUpdateRnFrameworkVersion);
        // Every queued bundle must be 4 or 5. Example: {main: 4, other: 5} passes, while {main: 4,
        // other: 3} goes to retry.
        if (!checkAllGenerateBundleSuccess()) {
            AdapterCore.getLogHandler().i(TAG, "[proceedAfterGenerate] not all bundle download success.");
            cleanCachePath();
            retry("not all downloaded bundle generate success!");
            return;
        }

        // The first bean's version becomes the single target for all bundles, and copy-only
        // bundles are copied under it too.
        String targetVersion = null;
        boolean anyBundleNeedReCopy = false;
        boolean saveConfigSuccess = true;
        for (Map.Entry<String, Manifest.DataBean> item : allBundleUpdateBean.entrySet()) {
            String bundleName = item.getKey();
            Manifest.DataBean dataBean = item.getValue();
            if (TextUtils.isEmpty(targetVersion)) {
                targetVersion = dataBean.getVersion();
                AdapterCore.getLogHandler().i(TAG, "[proceedAfterGenerate] update target version: " + targetVersion);
            }

            // 只需要变更版本的bundle直接复制
            if (allBundleUpdateStatus.get(item.getKey()) == STATUS_ONLY_CHANGE_VERSION) {
                // copy bundle
                if (!anyBundleNeedReCopy) {
                    reportEventToFirebase("MULTI_BUNDLE_COPY_BUNDLE_BEGIN");
                    anyBundleNeedReCopy = true;
                }
                if (!copyBundleFiles(bundleName, targetVersion)) {
                    AdapterCore.getLogHandler().i(TAG, "[proceedAfterGenerate] copy bundle file failed: " + bundleName);
                    reportEventToFirebase("MULTI_BUNDLE_COPY_BUNDLE_FAILED", bundleName);
                    cleanCachePath();
                    retry("copyBundleFiles bundle " + item.getKey() + " that do not need download failed!");
                    return;
                }
            }
            // A failed save is seen at the next bundle's turn, which cleans and retries; a failure
            // on the last bundle is caught after the loop by skipping the move.
            if (saveConfigSuccess) {
                UpdateUtil.DownloadData downloadData = UpdateUtil.getDownlaodUrlByManifest(dataBean);
                AdapterCore.getLogHandler().i(TAG, "[proceedAfterGenerate] store rn hot update version. " +
                        "signature: " + downloadData.signature + ", updateTargetVersion: " + targetVersion +
                        ", allFileMd5: " + dataBean.getBundle_zip().getAllFilesMd5());
                // This config is what checkBundle reads for the signature and needDownload reads
                // for allFilesMd5, keyed by bundle, target version and framework.
                UpdateStorageConfig updateStorageConfig = new UpdateStorageConfig(downloadData.signature,
                        targetVersion, dataBean.getBundle_zip().getAllFilesMd5());
                saveConfigSuccess &= MultiProcessStorage.getInstance()
                        .putString(MultiBundleUtils.getBundleUpdateConfigKey(bundleName, targetVersion,
                                getCurrentHotUpdateRnFrameworkVersion()),
                        GsonUtils.toJsonString(updateStorageConfig, UpdateStorageConfig.class));
            } else {
                AdapterCore.getLogHandler().i(TAG, "[proceedAfterGenerate] save last bundle config failed, " +
                        "clean cache path. version: " + currentHotUpdateRnFrameworkVersion);

                cleanCachePath();
                retry("save bundle " + bundleName + " UpdateStorageConfig failed!");
                return;
            }
        }
        if (anyBundleNeedReCopy) {
            reportEventToFirebase("MULTI_BUNDLE_COPY_BUNDLE_SUCCESS");
        }

        boolean fallBack = false;
        ReactUpdateData reactUpdateData = getCurrentReactUpdateData();
        if (saveConfigSuccess) {
            // The cache copy of the target version replaces the stored one; the version key is
            // written only after the move succeeds.
            saveConfigSuccess = moveBundleFromCache2FileDirectory(targetVersion);
            AdapterCore.getLogHandler().i(TAG, "[proceedAfterGenerate] move all cache file to file dir. " +
                    "move result: " + saveConfigSuccess);
        }

        if (saveConfigSuccess) {
            // save bundle dependencies
            List<?> bundleDependencies = reactUpdateData.getBundleDependencies();
            if (bundleDependencies != null && !bundleDependencies.isEmpty()) {
                saveConfigSuccess &= MultiProcessStorage.getInstance()
                        .putString(MultiBundleUtils.getReactUpdateDependencyConfigKey(targetVersion,
                                getCurrentHotUpdateRnFrameworkVersion()),
                                GsonUtils.toJsonString(bundleDependencies));
                AdapterCore.getLogHandler().i(TAG, "[proceedAfterGenerate] save dependencies to sp after" +
                        " hot-update: " + GsonUtils.toJsonString(bundleDependencies));
            }
            // getNewestDotVersion reads this key on its next uncached lookup, so writing it is
            // what makes the new version active.
            saveConfigSuccess &= MultiProcessStorage.getInstance().putString(MultiBundleUtils.
                            getReactUpdateStorageKey(getCurrentHotUpdateRnFrameworkVersion()),
                    targetVersion);
        }

        if (saveConfigSuccess) {
            AdapterCore.getLogHandler().i(TAG, "[proceedAfterGenerate] all bundles update to " +
                            "version %s success~, current rn framework version is %s",
                    targetVersion, getCurrentHotUpdateRnFrameworkVersion());
            reportEventToFirebase("MULTI_HOT_UPDATE_SUCCESS");

            if (reactUpdateData.getForceUpdate()) {
                mReactUpdateCallbackManager.finish();
            } else {
                mReactUpdateCallbackManager.silentDownloadFinish();
            }

            // Only a successful commit chains to the other framework with mustClose true.
            fallBack = true;
        } else {
            // On failure, null is written under the no-argument storage key and the failure event
            // is reported.
            MultiProcessStorage.getInstance().putString(MultiBundleUtils.getReactUpdateStorageKey(), null);
            reportWhenUpdateFailed();

            if (reactUpdateData.getForceUpdate()) {
                mReactUpdateCallbackManager.onFail("save all bundles update version failed");
            } else {
                mReactUpdateCallbackManager.silentDownloadFail("save all bundles update version failed");
            }
        }

        // The cache is cleared and the flag reset on both outcomes, before chaining, so the
        // chained checkUpdate is not blocked.
        cleanCachePath();
        resetRnHotUpdateProcess();
        if (fallBack) {
            anotherRnFrameworkProcess(true);
        }
    }

    /**
     * Moves cache/<version> into the current framework's storage as <version>; the cache copy is
     * deleted only if the move returns true.
     */
    private boolean moveBundleFromCache2FileDirectory(String version) {
        String cachePath = getRnHotUpdateCachePath(version);
        String targetFilePath = getStoragePath(MultiBundleUtils.getRnHotUpdateStoragePath(
                getCurrentHotUpdateRnFrameworkVersion())) + File.separator + version;
        return FileUtils6.copyOrMoveDirOverwrite(new File(cachePath), new File(targetFilePath), false) &&
                FileUtils6.deleteFileOrDirectoryByPath(cachePath);
    }

    private void reportWhenUpdateFailed() {
        // bi update failed
        reportEventToFirebase("MULTI_HOT_UPDATE_FAILED");
        AdapterCore.getLogHandler().logMessage("android_multi_hot_update_failed");
    }

    /**
     * Resets the run flag, then re-checks once with force set only when the main bundle's manifest
     * is a diff patch; otherwise, or after one retry, it reports final failure through the
     * callbacks.
     */
    private void retry(String log) {
        resetRnHotUpdateProcess();
        boolean diffPatch = false;
        Manifest.DataBean dataBean = allBundleUpdateBean.get(ReactSDKConstant.MAIN_BUNDLE);
        if (dataBean != null) {
            diffPatch = dataBean.isDiff_patch();
        }

        // Setting hasTryAgain before re-entering means a failure on the second pass ends here in
        // the else branch.
        if (!hasTryAgain && diffPatch) {
            hasTryAgain = true;
            AdapterCore.getLogHandler().d(TAG, "update fail and will retry again, errorMsg is %s ", log);

            // retry的bi点
            reportEventToFirebase("MULTI_BUNDLE_RETRY_UPDATE");

            // Uses the field, so the retry targets the same framework as the failed pass.
            checkUpdate(true, null, currentHotUpdateRnFrameworkVersion);
        } else {
            AdapterCore.getLogHandler().d(TAG, "update fail after retry, really failed, errorMsg is %s", log);
            reportWhenUpdateFailed();

            ReactUpdateData reactUpdateData = getCurrentReactUpdateData();
            if (reactUpdateData.getForceUpdate()) {
                mReactUpdateCallbackManager.onFail("update failed after retry, errorMsg is: " + log);
            } else {
                mReactUpdateCallbackManager.silentDownloadFail("update failed after retry, errorMsg is: " + log);
            }
        }
    }

    /**
     * Decides whether a full-package bundle must be downloaded or only copied under the new
     * version. Missing checksum data, no interface, or no newest version all mean download.
     */
    private synchronized boolean needDownload(@NonNull String bundleName, @NonNull Manifest.DataBean manifestDataBean) {
        boolean allFilesMd5Check = manifestDataBean != null && manifestDataBean.getBundle_zip() != null && manifestDataBean.getBundle_zip().getAllFilesMd5() != null;
        if (!allFilesMd5Check) {
            AdapterCore.getLogHandler().w(TAG, "bundle %s dataBean allFiledMd5 is null during the check needDownload~", bundleName);
            return true;
        }

        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        if (reactInterface == null) {
            AdapterCore.getLogHandler().w(TAG, "reactInterface is null during the check needDownload~");
            return true;
        }

        String defaultVersion = reactInterface.getAppBundleVersion(bundleName);
        String newestVersion = getNewestDotVersion(bundleName, getCurrentHotUpdateRnFrameworkVersion());
        if (newestVersion == null) {
            AdapterCore.getLogHandler().w(TAG, "bundle %s newestVersion is null during the check needDownload~", bundleName);
            return true;
        }

        // When the newest version is the built-in one, no stored config can match, so the bundle
        // is downloaded.
        if (newestVersion.equals(defaultVersion)) {
            return true;
        } else {
            String configJson = MultiProcessStorage.getInstance().getString(
                    MultiBundleUtils.getBundleUpdateConfigKey(bundleName, newestVersion, getCurrentHotUpdateRnFrameworkVersion()));
            UpdateStorageConfig updateStorageConfig = null;
            if (!TextUtils.isEmpty(configJson)) {
                try {
                    updateStorageConfig = GsonUtils.jsonToObject(configJson, UpdateStorageConfig.class);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e(TAG, "needDownload config json convert error", e);
                }
            }

            String allFilesMd5 = "";
            if (updateStorageConfig != null) {
                allFilesMd5 = updateStorageConfig.allFilesMd5 != null ? updateStorageConfig.allFilesMd5 : "";
            }
            // Compares the stored all-files checksum of the local newest version with the
            // manifest's. Example: both equal gives false and STATUS_ONLY_CHANGE_VERSION; a
            // missing config gives "" and so true unless the manifest value is also "".
            return !allFilesMd5.equals(manifestDataBean.getBundle_zip().getAllFilesMd5());
        }
    }

    /**
     * Synchronized so status writes from download callbacks go through the manager's lock.
     */
    private synchronized void recordBundleDownloadStatus(String bundle, Integer status) {
        allBundleUpdateStatus.put(bundle, status);
    }

    /**
     * Deletes the collected entries on the default executor; an exception stops the loop and is
     * only logged.
     */
    public void cleanOldRNHotUpdatePackageBelowBuiltinVersion() {
        ThreadUtils2.executeDefault(() -> {
            List<File> waitDeleteList = getBundlesBelowBuiltin();
            try {
                for (File file : waitDeleteList) {
                    FileUtils6.deleteFileOrDirectory(file);
                }
            } catch (Exception exception) {
                AdapterCore.getLogHandler().e(TAG, "cleanOldRNHotUpdatePackageBelowBuiltinVersion, failed.", exception);
            }
        });
    }

    /**
     * Collects stored package entries of the current framework that may be removed, without
     * deleting them itself.
     */
    private List<File> getBundlesBelowBuiltin() {
        AdapterCore.getLogHandler().e(TAG, "getBundlesBelowBuiltin");
        List<File> waitDeleteList = new ArrayList<>();

        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        if (reactInterface == null) {
            AdapterCore.getLogHandler().e(TAG, "getBundlesBelowBuiltin, ReactInterface can not be null");
            return waitDeleteList;
        }
        String defaultVersion = reactInterface.getAppBundleVersion(ReactSDKConstant.MAIN_BUNDLE);

        File rootPath = new File(getStoragePath(MultiBundleUtils.getRnHotUpdateStoragePath(
                getCurrentHotUpdateRnFrameworkVersion())));
        if (rootPath.exists() && rootPath.isDirectory()) {
            // When the main bundle runs from the APK, every stored entry counts as removable.
            if (ReactSDKEnvironment.get().isUseAPKBundle(ReactSDKConstant.MAIN_BUNDLE)) {
                // 使用内置包全删
                File[] fileList = rootPath.listFiles();
                if (fileList != null && fileList.length != 0) {
                    waitDeleteList.addAll(Arrays.asList(rootPath.listFiles()));
                }
            } else {
                // 先清理无效版本，再收集低于内置版本的包
                cleanAllInvalidRnBundle();

                File[] array = rootPath.listFiles();
                if (array == null) {
                    AdapterCore.getLogHandler().d(TAG, "cleanOldPackage, no cache hot-update packages.");
                    return waitDeleteList;
                }
                for (File file : array) {
                    String versionName = file.getName();
                    // Picks entries that versionCompare reports as older than the built-in main
                    // version.
                    if (VersionUtil.versionCompare(versionName, defaultVersion)) {
                        AdapterCore.getLogHandler().e(TAG, "cleanOldPackageBelowBuiltinVersion, delete version is: " + versionName);
                        waitDeleteList.add(file);
                    }
                }
            }
        } else {
            AdapterCore.getLogHandler().d(TAG, "getBundlesBelowBuiltin, multi_hot_update dir is not exist");
        }

        return waitDeleteList;
    }

    /**
     * @param bundleName the bundle name
     * @return the hot-update bundle path, "" for an empty name, or null when the built-in version is the newest
     */
    public String getBundlePath(String bundleName) {
        int currentReactVersion = ReactApi.getInstance().getVersion();
        return getBundlePath(bundleName, currentReactVersion);
    }

    /**
     * @param bundleName the bundle name
     * @return the hot-update bundle path, "" for an empty name, or null when the built-in version is the newest
     */
    public String getBundlePath(String bundleName, int frameworkVersion) {
        if (TextUtils.isEmpty(bundleName)) {
            return "";
        }

        Map<String, String> bundleNewestPaths = getReactUpdateData(frameworkVersion).getBundlePaths();

        if (!TextUtils.isEmpty(bundleNewestPaths.get(bundleName))) {
            return bundleNewestPaths.get(bundleName);
        }
        AdapterCore.getLogHandler().d(TAG, "----getBundlePath----");
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        String defaultVersion = reactInterface.getAppBundleVersion(bundleName);
        // 最新版本高于内置版本时返回热更包中的bundle路径
        if (VersionUtil.versionCompare(defaultVersion, getNewestDotVersion(bundleName, frameworkVersion))) {
            String packageDirInDiskPath = getStoragePath(MultiBundleUtils.getRnHotUpdateStoragePath(frameworkVersion));
            // Example layout: <filesDir><storage root>/<newest version>/<bundle
            // subdir>/<bundleName>.
            String bundlePathNew = packageDirInDiskPath + File.separator +
                    getNewestDotVersion(bundleName, frameworkVersion)
                    + File.separator + MultiBundleUtils.getBundleSubDir(bundleName) + File.separator + bundleName;
            AdapterCore.getLogHandler().d(TAG, "----getBundlePath----path is %s", bundlePathNew);
            bundleNewestPaths.put(bundleName, bundlePathNew);
            AdapterCore.getLogHandler().d(TAG, "getBundlePath bundle is %s, bundlePath is %s .", bundleName, bundlePathNew);
            return bundlePathNew;
        } else {
            AdapterCore.getLogHandler().d(TAG, "getBundlePath is null~");
            return null;
        }
    }

    public String getPath(String bundleName) {
        return getPath(bundleName, ReactApi.getInstance().getVersion());
    }

    /**
     * Returns a directory ending in a separator: the hot-update bundle's parent (also cached as
     * asset path), else a base/<subdir>/ package that has bundle.tar, else the assets path with a
     * density folder.
     */
    public String getPath(String bundleName, int frameworkVersion) {
        String bundlePath = getBundlePath(bundleName, frameworkVersion);
        ReactUpdateData reactUpdateData = getReactUpdateData(frameworkVersion);
        if (!TextUtils.isEmpty(bundlePath)) {
            String targetPath = new File(bundlePath).getParent() + File.separator;
            reactUpdateData.getAssetPaths().put(bundleName, targetPath);
            return reactUpdateData.getAssetPaths().get(bundleName);
        } else {
            String bundleRootPath = MultiBundleUtils.getRnHotUpdateStoragePath(frameworkVersion);
            String baseBundlePath = getStoragePath(bundleRootPath) + File.separator + "base" +
                    File.separator + MultiBundleUtils.getBundleSubDir(bundleName) + File.separator + "bundle.tar";
            if (FileUtils6.existsByPath(baseBundlePath)) {
                return getStoragePath(bundleRootPath) + File.separator + "base/" +
                        MultiBundleUtils.getBundleSubDir(bundleName) + File.separator;
            } else {
                DisplayMetrics displayMetrics = ReactSDKEnvironment.get().getContext().getResources().getDisplayMetrics();
                String dpi;
                // A density of 320 or less picks xhdpi; anything higher, for example 480, picks
                // xxhdpi.
                if (displayMetrics.densityDpi <= 320) {
                    dpi = "xhdpi";
                } else {
                    dpi = "xxhdpi";
                }

                return MultiBundleUtils.getBundleAssetPath(frameworkVersion) + MultiBundleUtils.getBundleSubDir(bundleName) +
                        File.separator + dpi + File.separator;

            }
        }
    }

    public String getAssetPath(String bundleName) {
        return getAssetPath(bundleName, ReactApi.getInstance().getVersion());
    }

    /**
     * Like getPath, but checks the asset-path cache first and falls back to the assets
     * subdirectory without a density folder.
     */
    public String getAssetPath(String bundleName, int frameworkVersion) {
        Map<String, String> bundlePaths = getReactUpdateData(frameworkVersion).getAssetPaths();
        if (!TextUtils.isEmpty(bundlePaths.get(bundleName))) {
            return bundlePaths.get(bundleName);
        } else {
            String bundlePath = getBundlePath(bundleName, frameworkVersion);
            if (!TextUtils.isEmpty(bundlePath)) {
                String targetPath = new File(bundlePath).getParent() + File.separator;
                bundlePaths.put(bundleName, targetPath);
                return bundlePaths.get(bundleName);
            } else {
                String assetSubPath = MultiBundleUtils.getBundleAssetPath(frameworkVersion) + MultiBundleUtils.getBundleSubDir(bundleName) + File.separator;
                return assetSubPath;
            }
        }

    }

    public String getNewestDotVersion(String bundleName) {
        int currentReactVersion = ReactApi.getInstance().getVersion();
        return getNewestDotVersion(bundleName, currentReactVersion);
    }

    /**
     * Returns the cached newest version, else reads the stored version for the framework, takes
     * the higher of it and the built-in version, and caches that. "" is returned for an empty name
     * or a missing interface.
     */
    public String getNewestDotVersion(String bundleName, int frameworkVersion) {
        if (TextUtils.isEmpty(bundleName)) {
            return "";
        }
        Map<String, String> bundleNewestVersions = getReactUpdateData(frameworkVersion).getNewestDotVersions();
        if (!TextUtils.isEmpty(bundleNewestVersions.get(bundleName))) {
            return bundleNewestVersions.get(bundleName);
        }

        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        if (reactInterface == null) {
            AdapterCore.getLogHandler().w(TAG, "reactInterface is null during the getNewestDotVersion~");
            return "";
        }

        String defaultVersion = reactInterface.getAppBundleVersion(bundleName, frameworkVersion);
        // When nothing is stored, the default given is the Base64 URL-safe text of the built-in
        // version, which then goes through the same letter check.
        String version = MultiProcessStorage.getInstance().getString(MultiBundleUtils.
                        getReactUpdateStorageKey(frameworkVersion),
                Base64.encodeToString(defaultVersion.getBytes(), Base64.URL_SAFE));

        AdapterCore.getLogHandler().d(TAG, "defaultVersion is %s update version is: %s", defaultVersion, version);

        // Any stored value with an ASCII letter is replaced with 999.999.999 before comparing.
        Pattern pattern = Pattern.compile(".*[a-zA-Z]+.*");
        Matcher matcher = pattern.matcher(version);
        if (matcher.matches()) {
            version = "999.999.999";
        }

        //  返回较高的版本
        if (VersionUtil.versionCompare(defaultVersion, version)) {
            bundleNewestVersions.put(bundleName, version);
        } else {
            bundleNewestVersions.put(bundleName, defaultVersion);
        }
        AdapterCore.getLogHandler().d(TAG, " after compare with local rn bundle and the update version is: " +
                bundleNewestVersions.get(bundleName));
        return bundleNewestVersions.get(bundleName);
    }

    public Map<String, String> getNewestDotVersions() {
        return getNewestDotVersions(ReactApi.getInstance().getVersion());
    }

    public Map<String, String> getNewestDotVersions(int frameworkVersion) {

        return getReactUpdateData(frameworkVersion).getNewestDotVersions();

    }

    /**
     * Resolves <filesDir>/<cache root of the current framework>/<cachePath> and creates the
     * directories, so even a lookup leaves them on disk; with no context it returns "".
     */
    public String getRnHotUpdateCachePath(String cachePath) {
        AdapterCore.getLogHandler().d(TAG, "getCachePath, get rn hot update file cache directory");

        Context context = AppProxy.getInstance().getContext();
        if (context == null) {
            AdapterCore.getLogHandler().e(TAG, "getCachePath: context is null, can not get cache path");
            return "";
        }

        String targetPath = context.getFilesDir()
                + File.separator
                + MultiBundleUtils.getRnHotUpdateCachePath(getCurrentHotUpdateRnFrameworkVersion())
                + File.separator
                + cachePath;
        FileUtils6.makeDirsByPath(targetPath);
        return targetPath;
    }

    public String getStoragePath(String storagePath) {
        Context context = AppProxy.getInstance().getContext();
        if (context == null) {
            AdapterCore.getLogHandler().e(TAG, "getStoragePath: context is null, can not get cache path");
            return "";
        }

        // No separator is inserted, so storagePath must begin with one to land inside filesDir;
        // the directories are created as a side effect.
        String targetPath = context.getFilesDir() + storagePath;
        FileUtils6.makeDirsByPath(targetPath);
        return targetPath;
    }

    /**
     * On a worker, frees space in the current framework's storage and reports the result through
     * the listener; success does not re-check free space.
     */
    public void cleanOldPackageWhenStorageSpaceNotAvailable(@NonNull CleanOldPackageListener cleanOldPackageListener) {
        ThreadUtils2.runOnWorker(() -> {
            int reserveCount = VersionUtil.getPackageReserveCount(ReactSDKEnvironment.get().getReactInterface());
            AdapterCore.getLogHandler().d(TAG, "cleanOldPackage, reserve count:" + reserveCount);

            File rootPath = new File(getStoragePath(MultiBundleUtils.getRnHotUpdateStoragePath(
                    getCurrentHotUpdateRnFrameworkVersion())));
            if (rootPath.exists() && rootPath.isDirectory()) {
                // clean all rn files use apk bundle
                if (ReactSDKEnvironment.get().isUseAPKBundle(ReactSDKConstant.MAIN_BUNDLE)) {
                    FileUtils6.deleteFileOrDirectory(rootPath);
                } else {
                    cleanAllInvalidRnBundle();

                    File[] array = rootPath.listFiles();
                    if (array == null) {
                        AdapterCore.getLogHandler().d(TAG, "cleanOldPackage, no cache hot-update packages.");
                        cleanOldPackageListener.onCleanFail();
                        return;
                    }
                    int length = array.length;

                    // 不计入 base 包、当前版本及更高版本
                    String updateDotVersion = getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE, getCurrentHotUpdateRnFrameworkVersion());
                    for (File file : array) {
                        if (file.getName().contains("base")
                                || VersionUtil.versionCompare(updateDotVersion, file.getName())
                                || updateDotVersion.equals(file.getName())) {
                            length--;
                        }
                    }
                    int cacheHotUpdateCount = length;
                    // Example: 6 entries with one base and one current leave 4; with a reserve of
                    // 2, the 2 lowest versions are deleted, and with a reserve of 4 nothing is
                    // deleted and the cleanup fails.
                    if (cacheHotUpdateCount <= reserveCount) {
                        AdapterCore.getLogHandler().d(TAG, "cleanOldPackage, cache hot-update package count is within reserve count %d.", cacheHotUpdateCount);
                        cleanOldPackageListener.onCleanFail();
                        return;
                    }

                    HashSet<String> versionSet = new HashSet<>();
                    for (File file : array) {
                        versionSet.add(file.getName());
                    }
                    // The names passed include the skipped base and current entries; VersionUtil
                    // picks which of them to delete.
                    Set<String> waitDeleteVersion = VersionUtil.getLowVersion(versionSet, (cacheHotUpdateCount - reserveCount));
                    AdapterCore.getLogHandler().d(TAG, "cleanOldPackage, waitDeleteVersion is:" + Arrays.toString(waitDeleteVersion.toArray()));
                    for (File file : array) {
                        if (waitDeleteVersion.contains(file.getName())) {
                            AdapterCore.getLogHandler().d(TAG, "cleanOldPackage, deleteVersion is:" + file.getName());
                            FileUtils6.deleteFileOrDirectory(file);
                        }
                    }
                }

                cleanOldPackageListener.onCleanSuccess();
            } else {
                AdapterCore.getLogHandler().d(TAG, "cleanOldPackage, multi_hot_update dir is not exist");
                cleanOldPackageListener.onCleanFail();
            }
        });
    }

    public long usedCacheSize() {
        int currentReactVersion = ReactApi.getInstance().getVersion();
        return usedCacheSize(currentReactVersion);
    }

    /**
     * Size of the stored directory for the main bundle's newest version, or 0 when that directory
     * is missing, for example while the built-in version is newest.
     */
    public long usedCacheSize(int frameworkVersion) {
        String version = getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE, frameworkVersion);
        File targetDir = new File(getStoragePath(MultiBundleUtils.getRnHotUpdateStoragePath(
                frameworkVersion)) + File.separator + version);

        if (targetDir.exists() && targetDir.isDirectory()) {
            return FileUtils6.getSize(targetDir);
        }

        return 0;
    }

    /**
     * Added on the main thread; null is ignored.
     */
    public void addUpdateBundleCompleteListener(UpdateBundleCompleteListener listener) {
        ThreadUtils2.runOnMain(() -> {
            if (listener != null) {
                updateBundleListeners.add(listener);
            }
        });
    }

    public void removeUpdateBundleCompleteListener(UpdateBundleCompleteListener listener) {
        ThreadUtils2.runOnMain(() -> {
            if (listener != null) {
                updateBundleListeners.remove(listener);
            }
        });
    }

    /**
     * Calls every listener on the main thread, the same thread that adds and removes them, so the
     * list is never changed during the loop.
     */
    public void notifyUpdateBundleCompleteListener() {
        ThreadUtils2.runOnMain(() -> {
            for (UpdateBundleCompleteListener listener : updateBundleListeners) {
                listener.onUpdateBundleCompleted();
            }
        });
    }

    /**
     * True when every status is 2 or above; an empty map also gives true, since 0 equals 0.
     */
    private synchronized boolean checkAllBundleDownloadSuccess() {
        boolean result = false;
        int count = 0;
        for (Map.Entry<String, Integer> item : allBundleUpdateStatus.entrySet()) {
            if (item.getValue() >= STATUS_DOWNLOAD_SUCCESS)
                count++;
        }
        if (count == allBundleUpdateStatus.size())
            result = true;
        return result;
    }

    /**
     * True when any status is below 2; an empty map gives false.
     */
    private synchronized boolean checkAllBundleNeedDownload() {
        if (allBundleUpdateStatus.size() == 0) {
            return false;
        }
        boolean result = false;
        int count = 0;
        for (Map.Entry<String, Integer> item : allBundleUpdateStatus.entrySet()) {
            if (item.getValue() < STATUS_DOWNLOAD_SUCCESS)
                count++;
        }
        if (count > 0)
            result = true;
        return result;
    }

    /**
     * True when every status is 4 or 5. Example: {main: 5} gives true, so a copy-only run commits
     * without downloading.
     */
    private synchronized boolean checkAllGenerateBundleSuccess() {
        boolean result = false;
        int count = 0;
        for (Map.Entry<String, Integer> item : allBundleUpdateStatus.entrySet()) {
            if (item.getValue() >= STATUS_UPDATE_SUCCESS)
                count++;
        }
        if (count == allBundleUpdateStatus.size())
            result = true;
        return result;
    }

    /**
     * Notified on the main thread after resetBundleVersion clears the cached paths.
     */
    public interface UpdateBundleCompleteListener {
        void onUpdateBundleCompleted();
    }

    /**
     * Result of cleanOldPackageWhenStorageSpaceNotAvailable, called on the worker thread;
     * checkManifest downloads only after onCleanSuccess.
     */
    public interface CleanOldPackageListener {
        void onCleanSuccess();

        void onCleanFail();
    }
}
