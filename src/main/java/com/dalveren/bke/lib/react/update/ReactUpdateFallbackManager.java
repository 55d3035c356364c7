/*
 * Recovers the app when the React Native main bundle fails. It either points the stored hot-update
 * version at a newer or last successful bundle, or clears app data when no such version exists,
 * and then kills the process after a delay. Runtime exceptions are counted down in the default
 * MMKV store, so fallback runs only once a budget is used up, and a delayed reset clears the count
 * again. Failed versions are kept as string sets in the "react_whitelist_mmkv" store, keyed per
 * framework version, for isVersionInvalid to check. A business-side ReactInterface may take over
 * both the clean step and the fallback step.
 */
package com.dalveren.bke.lib.react.update;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.ReactSDK;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.constant.FallbackCause;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.data.BundleVersion;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.react.util.VersionUtil;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.MultiProcessStorage;
import com.dalveren.react_lib.core.ActivityHelper;
import com.dalveren.react_lib.core.ReactApi;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class ReactUpdateFallbackManager {
    private final static String TAG = "ReactUpdateFallbackManager";

    /**
     * Default exception budget. With 3 and no reset in between, the first three calls store 2, 1
     * and 0, and the fourth call reads 0 and falls back.
     */
    public final static int DEFAULT_RN_FALLBACK_COUNTDOWN_TIMES = 3;
    /**
     * MMKV key holding the remaining exception budget; -1 means no count is in progress.
     */
    public static final String KEY_REACT_NATIVE_RUNTIME_EXCEPTION = "NativeModuleCallException";
    /**
     * Milliseconds delayRestart waits before killing the process, unless changed by
     * setExceptionRestartGapTime.
     */
    public static final int DEFAULT_RESTART_GAP_TIME = 3000;
    /**
     * Milliseconds delayClearExceptionCountdownValue waits before resetting the counter to -1.
     */
    public static final int DEFAULT_CLEAR_EXCEPTION_COUNTDOWN_VALUE_GAP_TIME = 10 * 1000;
    /**
     * Static, so a value set through setExceptionRestartGapTime on the instance applies to every
     * later delayRestart.
     */
    private static int sExceptionRestartGapTime = DEFAULT_RESTART_GAP_TIME;

    /**
     * volatile so the double-checked lock in get() hands other threads a fully built instance.
     */
    private static volatile ReactUpdateFallbackManager instance;
    /**
     * Cached result of getBundleCount; 0 means not computed yet, -1 means counting failed.
     */
    private int mBundleCount = 0;

    private ReactUpdateFallbackManager() {
    }

    /**
     * Lazily creates the single shared instance. The second null check inside the lock stops two
     * threads that both passed the first check from each building one.
     */
    public static ReactUpdateFallbackManager get() {
        if (instance == null) {
            synchronized (ReactUpdateFallbackManager.class) {
                if (instance == null) {
                    instance = new ReactUpdateFallbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Same as the four-argument form with canCleanApp set, so clearing app data is allowed when no
     * fallback version exists.
     */
    public void fallback(Context context, FallbackCause cause, boolean canRecordInvalidVersion) {
        fallback(context, cause, true, canRecordInvalidVersion);
    }

    /**
     * Choices in order: an APK-bundled main bundle can only be cleaned; otherwise a newer stored
     * hot-update version wins; otherwise the running version may be marked invalid and the last
     * successful version is used, with a clean as the last resort. A null context does nothing
     * past the log line.
     */
    public void fallback(Context context, FallbackCause cause, boolean canCleanApp, boolean canRecordInvalidVersion) {
        AdapterCore.getLogHandler().d(TAG, "fallback called,cause is " + cause + ", need clean app info is " + canCleanApp);
        if (context == null) {
            return;
        }

        // Only the main bundle is considered here.
        String rnBundle = ReactSDKConstant.MAIN_BUNDLE;
        final boolean useApkBundle = ReactSDKEnvironment.get().isUseAPKBundle(rnBundle);
        if (useApkBundle) {
            if (canCleanApp) {
                cleanApp(context);
            }
            return;
        }

        //判断是否有比当前版本更高的热更新版本
        String currentVersion = ReactUpdateManager.get().getNewestDotVersion(rnBundle);
        // Reads the same multi-process key that handleFallback writes, or an empty string when
        // nothing is stored.
        String newVersion = MultiProcessStorage.getInstance().getString(MultiBundleUtils.getReactUpdateStorageKey(), "");
        // Taken when versionCompare holds for the running version against the stored one, the case
        // logged as a higher hot-update version existing; the running version is then not marked
        // invalid.
        if (VersionUtil.versionCompare(currentVersion, newVersion)) {
            AdapterCore.getLogHandler().d(TAG, "hot-update version higher than running is exist. new version is " + newVersion);
            handleFallback(context, newVersion, cause);
            return;
        }

        // Marks the running version before the switch, so isVersionInvalid reports it from now on.
        if (canRecordInvalidVersion) {
            AdapterCore.getLogHandler().d(TAG, "handleFallback, need record rn invalid version: " + currentVersion);
            addInvalidVersion(currentVersion);
        } else {
            AdapterCore.getLogHandler().d(TAG, "handleFallback, not need record rn invalid version: " + currentVersion);
        }

        String latestSuccessBundleVersion = ReactSDKEnvironment.get().getLatestSuccessfulRnBundleVersion();
        // With no successful version on record and cleaning not allowed, the method ends without
        // any restart.
        if (TextUtils.isEmpty(latestSuccessBundleVersion)) {
            if (canCleanApp) {
                cleanApp(context);
            }
        } else {
            handleFallback(context, latestSuccessBundleVersion, cause);
        }
    }

    public void handleExceptionWithCountdown(Context context) {
        handleExceptionWithCountdown(context, DEFAULT_RN_FALLBACK_COUNTDOWN_TIMES);
    }

    /**
     * times is only the starting budget: once the MMKV counter holds any value other than -1, that
     * stored value replaces it. Each call with budget left decrements and saves it. A call that
     * finds zero or less falls back with the running version recorded as invalid, and this method
     * does not itself reset the counter.
     */
    public void handleExceptionWithCountdown(Context context, int times) {
        if (context == null) {
            return;
        }
        MMKV rnMmkv = StorageManager2.getInstance().getDefaultMmkv();
        // -1 is the default when the key is absent and also the reset value written by
        // clearExceptionCountdownValue.
        int counter = rnMmkv.decodeInt(KEY_REACT_NATIVE_RUNTIME_EXCEPTION, -1);
        if (counter != -1) {
            times = counter;
        }

        // A times of 0 or less passed in with no stored count falls back on the very first call.
        if (times <= 0) {
            fallback(context, FallbackCause.RN_GLOBAL_EXCEPTION, true);
        } else {
            times--;
            rnMmkv.encode(KEY_REACT_NATIVE_RUNTIME_EXCEPTION, times);
            AdapterCore.getLogHandler().w(TAG, "handleExceptionWithCountdown, rest times:" + times);
        }
    }

    /**
     * Writes -1 so the next handleExceptionWithCountdown starts again from its times argument.
     */
    public void clearExceptionCountdownValue(Context context) {
        if (context == null) {
            return;
        }
        MMKV rnMmkv = StorageManager2.getInstance().getDefaultMmkv();
        rnMmkv.encode(KEY_REACT_NATIVE_RUNTIME_EXCEPTION, -1);
    }

    /**
     * Runs the reset on a worker thread after 10 seconds; the null check happens then, not at
     * posting time.
     */
    public void delayClearExceptionCountdownValue(Context context) {
        ThreadUtils2.postWorkerDelayed(() -> {
            if (context != null) {
                ReactUpdateFallbackManager.get().clearExceptionCountdownValue(context);
            }
        }, DEFAULT_CLEAR_EXCEPTION_COUNTDOWN_VALUE_GAP_TIME);
    }

    /**
     * If the business side consumes the clean, nothing here runs: no version is marked and no
     * restart happens. Otherwise the running main-bundle version is marked invalid before app data
     * is cleared, and the process is killed after the restart gap.
     */
    private void cleanApp(Context context) {
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        if (reactInterface != null) {
            boolean consumed = reactInterface.handleFallbackCleanApp(context);
            if (consumed) {
                AdapterCore.getLogHandler().i(TAG, "clean app consumed by business side");
                return;
            }
        }

        if (context == null) {
            return;
        }
        addInvalidVersion(ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE));
        ActivityHelper.clearAppData(context);
        delayRestart();
    }

    /**
     * Adds the version to the set stored for the current framework version and writes the set
     * back. When the React runtime is loaded, it also adds the version to the set for the rename
     * version. Adding a version already present leaves a set unchanged.
     */
    private void addInvalidVersion(String version) {
        Set<String> invalidVersions = getInvalidVersions();
        if (invalidVersions == null) {
            invalidVersions = new HashSet<>();
        }
        invalidVersions.add(version);
        StorageManager2.getInstance().getMmkv("react_whitelist_mmkv").encode(MultiBundleUtils.addKeySuffix("invalid_rn_update_version"), invalidVersions);
        if (ReactApi.getInstance().isLoaded()) {
            // Used as the rename version only when no ReactInterface supplies one.
            int renameVersion = -73;
            ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
            if (reactInterface != null) {
                renameVersion = reactInterface.getRenameRNVersion();
            }
            Set<String> invalidVersionsByFrameworkVersion = getInvalidVersions(renameVersion);
            if (invalidVersionsByFrameworkVersion == null) {
                invalidVersionsByFrameworkVersion = new HashSet<>();
            }
            invalidVersionsByFrameworkVersion.add(version);
            StorageManager2.getInstance().getMmkv("react_whitelist_mmkv").encode(MultiBundleUtils.addKeySuffix("invalid_rn_update_version", renameVersion), invalidVersionsByFrameworkVersion);
            AdapterCore.getLogHandler().d(TAG, "RN framework %s set bundle version %s as invalid",
                    renameVersion, version);
        }
        AdapterCore.getLogHandler().d(TAG, "Current RN framework %s set bundle version %s as invalid",
                ReactApi.getInstance().getVersion(), version);

    }

    /**
     * Uses the running framework version from ReactApi as the key suffix; the result is null when
     * nothing was stored, which callers here handle.
     */
    public Set<String> getInvalidVersions() {
        return getInvalidVersions(ReactApi.getInstance().getVersion());
    }

    public Set<String> getInvalidVersions(int renameVersion) {
        return StorageManager2.getInstance().getMmkv("react_whitelist_mmkv").decodeStringSet(MultiBundleUtils.addKeySuffix("invalid_rn_update_version", renameVersion));
    }

    /**
     * An empty or null version counts as invalid; any other version is valid when no set exists
     * for the current framework version.
     */
    public boolean isVersionInvalid(String version) {
        if (TextUtils.isEmpty(version)) {
            return true;
        }
        Set<String> invalidVersions = getInvalidVersions();
        if (invalidVersions == null) {
            return false;
        }
        return invalidVersions.contains(version);
    }

    /**
     * The business side may consume the fallback, in which case nothing is stored and no restart
     * happens. Otherwise it removes invalid bundles, stores fallbackVersion under the key
     * fallback() reads, reports the running and target versions, resets the exception counter and
     * schedules the process kill.
     */
    private void handleFallback(Context context, @NonNull String fallbackVersion, FallbackCause fallbackCause) {
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        if (reactInterface != null) {
            boolean consumed = reactInterface.handleFallbackStrategy(context, fallbackVersion, fallbackCause);
            if (consumed) {
                AdapterCore.getLogHandler().i(TAG, "fallback strategy consumed by business side");
                return;
            }
        }

        if (context == null) {
            return;
        }

        // Read before cleanInvalidRnBundle, so the report carries the version that was running.
        String currentVersion = ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE);
        ReactUpdateManager.get().cleanInvalidRnBundle();
        //record rn version fall back
        if (!ReactApi.getInstance().isLoaded()) {
            // This flag is set only while the React runtime is not yet loaded.
            StorageManager2.getInstance().getDefaultMmkv().putBoolean("multi_rn_fall_back", true);
        }
        MultiProcessStorage.getInstance().putString(MultiBundleUtils.getReactUpdateStorageKey(), fallbackVersion);
        if (reactInterface != null) {
            // The info string is JSON built by FallbackInfo.toString, e.g.
            // {"runningVersion":"1.2.0","fallbackVersion":"1.1.0"}.
            reactInterface.onRNVersionFallback(fallbackCause, new FallbackInfo(currentVersion, fallbackVersion).toString());
        }
        AdapterCore.getLogHandler().d(TAG, " rn verison is %s, will restart with rn version %s", currentVersion, fallbackVersion);

        // Reset before the kill, so the next handleExceptionWithCountdown starts again from its
        // times argument.
        clearExceptionCountdownValue(context);
        delayRestart();
    }

    /**
     * 延迟结束当前进程
     */
    private void delayRestart() {
        // Kills this app process on the main thread after sExceptionRestartGapTime ms; nothing in
        // this method starts a new process.
        ThreadUtils2.postMainDelayed(() -> {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }, sExceptionRestartGapTime);
    }

    public void setExceptionRestartGapTime(int restartGapTime) {
        ReactUpdateFallbackManager.sExceptionRestartGapTime = restartGapTime;
    }

    /**
     * Scans the hot-update directory for the highest folder name that passes the checks below. It
     * returns "" when the directory or its listing is missing. A name is kept only if it differs
     * from the running version, versionCompare(running, name) is false, and versionCompare holds
     * both from the asset main-bundle version and from the best name so far.
     */
    @Deprecated
    private String getLastRunningHotUpdateVersion(String currentRunningHotUpdateVersion) {
        File rnHotUpdateDir = new File(ReactUpdateManager.get().getStoragePath(MultiBundleUtils.getRnHotUpdateStoragePath()));
        if (rnHotUpdateDir.exists() && rnHotUpdateDir.isDirectory()) {
            File[] hotUpdateList = rnHotUpdateDir.listFiles();
            if (hotUpdateList == null) {
                AdapterCore.getLogHandler().d(TAG, "getLastRunningHotUpdateVersion, no cache hot-update packages.");
                return "";
            }

            String lastHotUpdateVersion = "";
            ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
            String assetMainBundleVersion = "";
            if (reactInterface != null) {
                assetMainBundleVersion = reactInterface.getAppBundleVersion(ReactSDKConstant.MAIN_BUNDLE);
            }

            for (File file : hotUpdateList) {
                String fileName = file.getName();
                if (!TextUtils.equals(currentRunningHotUpdateVersion, fileName) &&
                        !VersionUtil.versionCompare(currentRunningHotUpdateVersion, fileName) &&
                        VersionUtil.versionCompare(assetMainBundleVersion, fileName) &&
                        VersionUtil.versionCompare(lastHotUpdateVersion, fileName)) {
                    lastHotUpdateVersion = fileName;
                }
            }
            AdapterCore.getLogHandler().d(TAG, "getLastRunningHotUpdateVersion, lastRunningMaxVersion is " + lastHotUpdateVersion);
            return lastHotUpdateVersion;
        }
        AdapterCore.getLogHandler().d(TAG, "getLastRunningHotUpdateVersion, no hot-update dir.");
        return "";
    }

    /**
     * Computed once and cached. A result of 0, from a missing or empty directory, is not cached
     * and is recomputed on each call, while -1 for a failed count is cached. Hot-update mode
     * counts entries in the running version's folder; APK mode counts entries in the
     * bundle-version JSON array.
     */
    public int getBundleCount() {
        if (mBundleCount != 0) {
            return mBundleCount;
        }

        if (!ReactSDKEnvironment.get().isUseAPKBundle(ReactSDKConstant.MAIN_BUNDLE)) {
            // Path is the hot-update storage root plus the running main-bundle version as a folder
            // name.
            File rnHotUpdateDirWithVer = new File(ReactUpdateManager.get().getStoragePath(MultiBundleUtils.getRnHotUpdateStoragePath()) + File.separator + ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE));
            if (rnHotUpdateDirWithVer.exists() && rnHotUpdateDirWithVer.isDirectory()) {
                File[] hotUpdateList = rnHotUpdateDirWithVer.listFiles();
                if (hotUpdateList != null) {
                    mBundleCount = hotUpdateList.length;
                } else {
                    AdapterCore.getLogHandler().e(TAG, "getBundleCount error of hot-updated bundles");
                    mBundleCount = -1;
                }
            }
        } else {
            String bundleVersions = ReactSDK.get().getRnBundleVersion();
            BundleVersion[] bundleVersionsArray = null;
            try {
                // A parse failure is logged and leaves the array null, which yields -1 below.
                bundleVersionsArray = GsonUtils.jsonToObject(bundleVersions, BundleVersion[].class);
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "bundleVersions json convert error", e);
            }
            if (bundleVersionsArray != null) {
                mBundleCount = bundleVersionsArray.length;
            } else {
                AdapterCore.getLogHandler().e(TAG, "getBundleCount error of apk assets bundles");
                mBundleCount = -1;
            }
        }
        return mBundleCount;
    }

    /**
     * Payload for onRNVersionFallback; toString serialises it with Gson under the names given in
     * the annotations.
     */
    public static class FallbackInfo {
        @SerializedName("runningVersion")
        public String runningVersion;
        @SerializedName("fallbackVersion")
        public String fallbackVersion;

        public FallbackInfo(String runningVersion, String fallbackVersion) {
            this.runningVersion = runningVersion;
            this.fallbackVersion = fallbackVersion;
        }


        @Override
        public String toString() {
            return GsonUtils.toJsonString(this);
        }
    }
}
