/*
 * Loads translation data for one native resource set and for any number of RN bundles, then merges
 * incremental updates fetched over HTTP and writes the merged data back to the app's files
 * directory. readTranslationsAsync (or init, which clears the caches first) parses manifests and
 * per-language string maps on a background thread into translationInfoMap, bundleTranslationMap
 * and bundleNames. pullTranslation then waits on lock until that read finishes and, if it
 * succeeded, posts a request. The response is merged into the same cached maps and saved through
 * backup files. mainHandler reports the outcome on the main thread, which updates the ready flag,
 * the stored RN version and the registered callback.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class DynamicResUpdateManager {
    /**
     * Returns the one instance held by InstanceHolder; the JVM creates it the first time the
     * holder class is initialized.
     */
    public static DynamicResUpdateManager getInstance() {
        return InstanceHolder.getInstance();
    }
    /**
     * Holds the shared instance; the JVM initializes this class at most once, so INSTANCE is
     * created exactly one time.
     */
    public static final class InstanceHolder {
        public static final DynamicResUpdateManager INSTANCE = new DynamicResUpdateManager();

        public static DynamicResUpdateManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 翻译请求回调接口，允许外部生成自定义请求并处理响应
     */
    public interface TranslationCallback {

        /**
         * Called on the main thread by mainHandler after each FILE_WRITE_FAIL or
         * FILE_WRITE_SUCCESS message, with the translationRead value that the handler has just
         * set.
         */
        public void onFinished(boolean result);

        /**
         * Called on the OkHttp callback thread before the status code is checked. The manager
         * reads the same response body afterwards, so an implementation should not consume it.
         */
        public void onResponse2(Response response);

        /**
         * Called only when OkHttp reports a network-level IOException; FILE_WRITE_FAIL is posted
         * right after it.
         */
        public void onFailure(Exception e);

        /**
         * When a callback is registered, this replaces buildTranslationRequest; returning null
         * makes fetchIncrementTranslation post FILE_WRITE_FAIL.
         */
        public Request buildRequest(ConcurrentHashMap<String, ResourceManifest> translationInfoMap, HotResUpdateInterface hri, int mode);
    }

    /**
     * Reads and fetches both native and RN data; readTranslations and shouldFetchBundle treat any
     * value other than 2 or 3 the same way.
     */
    public static final int MODE_ALL = 1;
    public static final int MODE_NATIVE_ONLY = 2;
    public static final int MODE_RN_ONLY = 3;
    public static final String TAG = "DynamicResUpdateManager";

    /**
     * what codes for mainHandler messages; FAIL resets the ready flag and clears every cache.
     */
    public static final int FILE_WRITE_FAIL = 0x00;
    public static final int FILE_WRITE_SUCCESS = 0x01;

    /**
     * Marks a path as an asset path rather than a filesystem path; it is stripped before any
     * AssetManager call.
     */
    public static final String ASSET_PREFIX = "file:///android_asset/"; // RN Bundle assets路径前缀
    public static final String REQ_LIST_KEY = "reqList";
    public static final String JSON_MEDIA_TYPE = "application/json";

    /**
     * Appended to Context.getFilesDir(); holds one subdirectory per RN bundle, each with a strings
     * folder.
     */
    public static final String RN_TRANSLATION_DIR = "/res_hot_update/rn_translation"; // RN 翻译文件存放目录
    /**
     * Appended to Context.getFilesDir(); native manifest and language files sit directly in it.
     */
    public static final String NATIVE_TRANSLATION_DIR = "/res_hot_update/native_translation"; // Native 翻译文件存放目录
    public static final String STRINGS_DIR = "/strings/"; // 翻译文件存放目录
    /**
     * Appended to the full target file name, so en.json is first written as en.json_back.json.
     */
    public static final String BACKUP_SUFFIX = "_back.json"; // 文件backup后缀
    public static final String BUNDLE_SUFFIX = ".android.jsbundle";
    public static final String TRANSIFY_JSON_NAME = "transify.json"; // 翻译文件名称
    public static final String RN_TRANSLATION_SP_FILE = "rn_translation_sp_file"; // RN 翻译文件sp文件名称
    /**
     * Evaluates to /strings/transify.json and is always appended to a bundle directory or bundle
     * name.
     */
    public static final String TRANSIFY_JSON_PATH = STRINGS_DIR + TRANSIFY_JSON_NAME; // 翻译信息文件相对路径
    /**
     * Used both as the map key for native data and as a pseudo bundle name in bundleNames; RN-only
     * code paths skip it.
     */
    public static final String NATIVE_KEY = "native"; // incremental pull 接口native的key
    public static final String RN_VERSION_KEY = "rn_version"; // sp中记录RN版本的key
    /**
     * When non-empty, these names are used instead of scanning the assets for bundle folders.
     */
    public static ArrayList<String> PRESET_BUNDLE_NAMES = new ArrayList<>(); // bundle name ，用于获取asset中的 transify.json
    public HotResUpdateInterface hotResUpdateInterface;
    /**
     * checkBundlePathIsAvailable probes bundlePath/<this>/strings/transify.json to decide whether
     * a directory holds bundles.
     */
    public static String BUNDLE_DIR_NAME = "core"; // 校验bundle路径时使用的bundle目录名
    /**
     * RN bundles whose string maps changed in the last merge; bundles whose save throws are
     * removed again.
     */
    public Set<String> updatedBundleNames = new HashSet<>(); // 增量更新的bundle name
    public final Gson gson = new Gson();

    /**
     * Set through setTranslationReady by the read thread and by mainHandler; awaitTranslationRead
     * checks it while holding lock.
     */
    public volatile boolean translationRead = false; // 翻译读取成功标志
    public volatile boolean nativeTranslationRead = false; // Native翻译读取成功标志
    /**
     * True from readTranslationsAsync until readTranslations finishes, so a pull started in
     * between knows to wait.
     */
    private volatile boolean readInProgress = false; // 翻译读取进行中标志
    /**
     * Monitor shared by the read thread (held for the whole read) and the pull thread (which waits
     * on it).
     */
    public final Object lock = new Object();

    // 存储 translation resource manifest 信息
    public final ConcurrentHashMap<String, ResourceManifest> translationInfoMap = new ConcurrentHashMap<>();
    // 存储 translation 转换后的map, key 为bundle name
    public final ConcurrentHashMap<String, TransifyConfig> bundleTranslationMap = new ConcurrentHashMap<>();
    // 存储 bundle 名称列表
    public final Set<String> bundleNames = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    // 是否使用asset路径来获取bundle
    public boolean useAssetBundle = false;

    // 在拉取翻译后回调的接口，用户进行一些特定处理
    public TranslationCallback translationCallback = null;

    /**
     * Runs on the main looper, so the preference write and onFinished always happen on the main
     * thread whatever thread posted the message.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Unknown what codes fall through to the callback without touching the flag or the
            // caches.
            switch (msg.what) {
                case FILE_WRITE_FAIL:
                    // Clearing the caches also empties bundleNames, so a later merge returns early
                    // until init or readTranslationsAsync reads the data again.
                    setTranslationReady(false);
                    clearCaches();
                    break;
                case FILE_WRITE_SUCCESS:
                    // Marks the cached data as usable for the next pull.
                    setTranslationReady(true);

                    if (hotResUpdateInterface != null) {
                        // Stores the RN version the saved files belong to; getValidPath reads the
                        // saved files again only while this equals the current RN version.
                        hotResUpdateInterface.getContext().getSharedPreferences(RN_TRANSLATION_SP_FILE, Context.MODE_PRIVATE)
                                .edit().putString(RN_VERSION_KEY, hotResUpdateInterface.getRnVersion()).apply();
                    }
                    break;
            }

            // Fires after both outcomes, reporting the flag value just set above.
            if (translationCallback != null) {
                translationCallback.onFinished(translationRead);
            }
        }
    };

    /**
     * Runs on the pull thread. If the read already succeeded it fetches at once; if a read is
     * running it waits once for notifyAll and checks again. If no read was started and none
     * succeeded, it returns without fetching. fetchIncrementTranslation only enqueues the call, so
     * lock is released soon after.
     */
    private void awaitTranslationRead(int mode) {
        synchronized (lock) {
            if (translationRead) {
                ReactLibLog.INSTANCE.d(TAG, "[dynamicTranslationUpdate] read translation success ~", null);
                fetchIncrementTranslation(mode);
            } else {
                try {
                    if (readInProgress) {
                        // wait releases lock so readTranslations can enter its synchronized block
                        // and notify when it is done.
                        lock.wait(); // 等待读取结果
                    }
                    if (translationRead) {
                        ReactLibLog.INSTANCE.d(TAG, "[dynamicTranslationUpdate] wait & read translation success ~", null);
                        fetchIncrementTranslation(mode);
                    } else {
                        ReactLibLog.INSTANCE.d(TAG, "[dynamicTranslationUpdate] wait & read translation failed , then return ~", null);
                    }
                } catch (InterruptedException e) {
                    ReactLibLog.INSTANCE.d(TAG, "[dynamicTranslationUpdate] lock wait InterruptedException ", e);
                } catch (Exception e) {
                    ReactLibLog.INSTANCE.d(TAG, "[dynamicTranslationUpdate] lock wait Exception ", e);
                }
            }
        }
    }
/**
 * Empty or null names are ignored, so the default "core" stays in place.
 */
public static void setBundleDirName(String bundleDirName) {
        if (TextUtils.isEmpty(bundleDirName)) {
            return;
        }
        BUNDLE_DIR_NAME = bundleDirName;
    }

    /**
     * Keeps the caller's list object itself; null or empty input leaves the previous list
     * unchanged.
     */
    public static void setPresetBundleNames(ArrayList<String> presetBundleNames) {
        if (presetBundleNames == null || presetBundleNames.isEmpty()) {
            return;
        }
        PRESET_BUNDLE_NAMES = presetBundleNames;
    }

    /**
     * Adds each subdirectory of bundlePath that contains strings/transify.json and is not yet in
     * bundleNames; a missing or non-directory path only logs a warning.
     */
    public final void collectBundleNames(String bundlePath) {
        final File directory = FileUtils7.getFile(bundlePath);
        final File[] bundleFiles;
        if (directory != null && directory.isDirectory()) {
            // filter folder not exist or file
            bundleFiles = directory.listFiles(this::isNewBundleDir);
        } else {
            bundleFiles = null;
        }

        if (bundleFiles != null) {
            for (File file : bundleFiles) {
                bundleNames.add(file.getName());
            }
        } else {
            ReactLibLog.INSTANCE.w(TAG, "[getFileBundleNames] bundleFiles is null ~", null);
        }
    }

    /**
     * Example: for bundlePath/home it checks bundlePath/home/strings/transify.json; plain files
     * fail the isDirectory test.
     */
    private boolean isNewBundleDir(File file) {
        String transifyFilePath = file.getAbsolutePath() + TRANSIFY_JSON_PATH;
        return file.isDirectory() && FileUtils7.exists(transifyFilePath) && !bundleNames.contains(file.getName());
    }

    /**
     * Empties all four caches but leaves the flags alone; the caller sets those.
     */
    public void clearCaches() {
        bundleNames.clear();
        translationInfoMap.clear();
        bundleTranslationMap.clear();
        updatedBundleNames.clear();
    }

    /**
     * Clears first so names and maps from an earlier run cannot mix with the new read.
     */
    public void init(HotResUpdateInterface hotResUpdateInterface, String bundlePath){
        clearCaches();

        readTranslationsAsync(hotResUpdateInterface, bundlePath, MODE_ALL);
    }

    /**
     * Both flags are set before the thread starts, so a pullTranslation issued right after sees
     * readInProgress and waits instead of finding stale state.
     */
    public void readTranslationsAsync(HotResUpdateInterface hotResUpdateInterface, String bundlePath, int mode) {
        this.hotResUpdateInterface = hotResUpdateInterface;
        translationRead = false;
        readInProgress = true;

        // 异步读取翻译文件
        ThreadUtils5.runOnThread(() -> readTranslations(hotResUpdateInterface, mode, bundlePath), "dynamicResUpdateManager-read-thread");
    }

    /**
     * Holds lock for the whole read, so awaitTranslationRead can only inspect translationRead
     * before the read starts or after it ends.
     */
    private void readTranslations(HotResUpdateInterface hotResUpdateInterface, int mode, String bundlePath) {
        synchronized(lock) {
            // Even on this early exit the flag is cleared and waiters are notified; otherwise a
            // waiting pull thread would stay blocked.
            if (hotResUpdateInterface == null || hotResUpdateInterface.getContext() == null) {
                    ReactLibLog.INSTANCE.w(TAG, "[init] dynamicResUpdate interrupted by hotResUpdateInterface is null~", null);
                readInProgress = false;
                lock.notifyAll();
                return;
            }

            boolean rnResult;
            switch(mode) {
                // translationRead is left at the false that readTranslationsAsync set; the native
                // result shows only in nativeTranslationRead.
                case MODE_NATIVE_ONLY:
                    readNativeTranslationInfo();
                    break;
                case MODE_RN_ONLY:
                    rnResult = readRnTranslationInfo(bundlePath);
                    setTranslationReady(rnResult);
                    break;
                default:
                    // Native is read first so NATIVE_KEY is in bundleNames before the RN loop,
                    // which skips it.
                    readNativeTranslationInfo();
                    rnResult = readRnTranslationInfo(bundlePath);
                    setTranslationReady(rnResult);
                    break;
            }

            // Always reached after the switch, so waiters wake whatever the mode or result.
            readInProgress = false;
            lock.notifyAll(); // 唤醒其他线程
        }
    }

    /**
     * getValidPath runs first because it decides useAssetBundle, which controls whether the
     * directory is scanned for extra bundles. The returned value is that of the last non-native
     * bundle visited in set iteration order; earlier outcomes are overwritten.
     */
    public final boolean readRnTranslationInfo(String bundlePath) {
        boolean result = false;
        String finalBundlePath = getValidPath(bundlePath);
        ReactLibLog.INSTANCE.d(TAG,"[readRnTranslationInfo] bundlePath is " + finalBundlePath, null);

        // Preset names win over asset scanning; both feed a set, so duplicates collapse.
        if (!PRESET_BUNDLE_NAMES.isEmpty()) {
            bundleNames.addAll(PRESET_BUNDLE_NAMES);
        } else {
            bundleNames.addAll(updateBundleNamesFromAssets(hotResUpdateInterface.getContext()));
        }

        // The directory scan only runs when checkBundlePathIsAvailable chose a filesystem path.
        if (!useAssetBundle) {
            collectBundleNames(finalBundlePath);
        }

        for (String bundleName : bundleNames) {
            if (!bundleName.equals(NATIVE_KEY)) {
                // Each call may also change translationInfoMap and bundleTranslationMap for that
                // bundle.
                result = getAssetsTranslationInfo(hotResUpdateInterface.getContext(), finalBundlePath, bundleName, useAssetBundle);
            }
        }

        return result;
    }

    @NotNull
    public final String getAssetPrefix() {
        String prefix = ASSET_PREFIX;
        if (hotResUpdateInterface != null) {
            prefix = hotResUpdateInterface.getAssetRoot();
        }
        return prefix;
    }

    public final String resolveAssetPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        // Strips the prefix first so that the first path segment is the bundle name.
        if (path.startsWith(ASSET_PREFIX)) {
            path = path.substring(ASSET_PREFIX.length());
        }
        String[] pathParts = path.split("/");
        // More than one part means the path has at least one slash; a single name such as
        // transify.json is left as is.
        if (pathParts != null && pathParts.length > 1) {
            if (bundleNames.contains(pathParts[0]) || (PRESET_BUNDLE_NAMES != null && PRESET_BUNDLE_NAMES.contains(pathParts[0]))) {
                path = getAssetPrefix() + path;
            }
        }
        // Removes the prefix that getAssetPrefix may have added, leaving an assets-relative path.
        if (path.startsWith(ASSET_PREFIX)) {
            path = path.substring(ASSET_PREFIX.length());
        }
        return path;
    }

    /**
     * An asset folder counts as a bundle when it holds <name>/<name>.android.jsbundle; for home
     * that is home/home.android.jsbundle. The stream is opened only to test for the file and is
     * closed at once.
     */
    public final boolean verifyIsBundleDir(Context context, String fileName) {
       if (TextUtils.isEmpty(fileName) || context == null) {
            ReactLibLog.INSTANCE.w(TAG, "[verifyIsBundleDir] fileName || context is null ~ ", null);
            return false;
        }

        String bundleFileName = fileName + BUNDLE_SUFFIX;
        try {
            context.getAssets().open(fileName + File.separator + bundleFileName).close();
        } catch (IOException e) {
            ReactLibLog.INSTANCE.d(TAG, "[verifyIsBundleDir] " + fileName + " is not a bundle ", null);
            return false;
        }

        return true;
    }

    public final ArrayList<String> updateBundleNamesFromAssets(Context context) {
        ArrayList<String> bundleNames = new ArrayList<>();
        try {
            String prefix =  getAssetPrefix();
            if (ASSET_PREFIX.equals(prefix) || !prefix.startsWith(ASSET_PREFIX)) {
                ReactLibLog.INSTANCE.d(TAG, "[updateBundleNamesFromAssets] use default ", null);

                String[] files = context.getAssets().list("");
                if (files != null && files.length > 0) {
                    for (String file : files) {
                        if (!file.contains(".")) {
                            if (verifyIsBundleDir(context, file)) {
                                bundleNames.add(file);
                            }
                        }
                    }
                }
            } else {
                String assetsDir = prefix.substring(ASSET_PREFIX.length());
                bundleNames.addAll(Arrays.asList(context.getAssets().list(assetsDir)));
            }
        } catch (IOException ioException) {
            ReactLibLog.INSTANCE.w(TAG, "[updateBundleNamesFromAssets] copyAssertsToDst failed because ioException : ", ioException);
        } catch (Exception e) {
            ReactLibLog.INSTANCE.w(TAG, "[updateBundleNamesFromAssets] copyAssertsToDst failed because Exception : ", e);
        }

        return bundleNames;
    }

    /**
     * Chooses where RN translations are read from. The downloaded rn_translation directory is used
     * only when a version is stored in preferences, it compares equal to the current RN version
     * and the directory exists; otherwise the caller's bundlePath is checked. Stored version "2.1"
     * with current "2.1" and the directory present selects the downloaded directory.
     */
    public String getValidPath(String bundlePath) {
        if (hotResUpdateInterface != null && hotResUpdateInterface.getContext() != null) {
            if (!TextUtils.isEmpty(hotResUpdateInterface.getRnVersion())) {
                String localRnVersion = hotResUpdateInterface.getContext().getSharedPreferences(RN_TRANSLATION_SP_FILE, Context.MODE_PRIVATE)
                        .getString(RN_VERSION_KEY, "");
                boolean isNewRnVersion = !TextUtils.isEmpty(localRnVersion)
                        && VersionUtilsKt.compareVersions(localRnVersion,hotResUpdateInterface.getRnVersion()) == 0;
                String rnPath = hotResUpdateInterface.getContext().getFilesDir() + RN_TRANSLATION_DIR;
                boolean rnTranslationDirExist = FileUtils7.exists(rnPath);
                if (isNewRnVersion && rnTranslationDirExist) {
                    // The downloaded directory still has to pass the same check, so it needs
                    // core/strings/transify.json under it.
                    return checkBundlePathIsAvailable(rnPath);
                }
            } else {
                ReactLibLog.INSTANCE.d(TAG,"[getValidPath] hotResUpdateInterface.rnVersion is null ~", null);
            }
            return checkBundlePathIsAvailable(bundlePath);
        }
        return checkBundlePathIsAvailable(bundlePath);
    }

    /**
     * Resets and sets useAssetBundle as a side effect that readRnTranslationInfo reads next. Empty
     * paths and directories without <dir>/<BUNDLE_DIR_NAME>/strings/transify.json fall back to
     * getAssetPrefix(). Paths already starting with the asset prefix are returned unchanged.
     * Example: /data/bundles returns itself only when /data/bundles/core/strings/transify.json
     * exists.
     */
    public final String checkBundlePathIsAvailable(String bundlePath) {
        useAssetBundle = false;
        if (TextUtils.isEmpty(bundlePath)) {
            ReactLibLog.INSTANCE.w(TAG, "[checkBundlePathIsAvailable] bundle path is empty ～", null);
            useAssetBundle = true;
        } else if (bundlePath.startsWith(ASSET_PREFIX)) {
            useAssetBundle = true;
            return bundlePath;
        } else {
            String transifyPath = bundlePath + File.separator + BUNDLE_DIR_NAME + TRANSIFY_JSON_PATH;
            if (!FileUtils7.isDirectory(bundlePath) || !FileUtils7.exists(transifyPath)) {
                useAssetBundle = true;
            }
        }

        return useAssetBundle ? getAssetPrefix() : bundlePath;
    }

    /**
     * Deletes both download directories and blanks the stored RN version, so getValidPath falls
     * back to the caller's path on the next read.
     */
    public static void clearTranslationCache(Context context) {
        if (context != null) {
            // 清除 RN translation cache
            FileUtils7.delete(context.getFilesDir().getAbsolutePath() + RN_TRANSLATION_DIR);
            // 清除 native translation cache
            FileUtils7.delete(context.getFilesDir().getAbsolutePath() + NATIVE_TRANSLATION_DIR);
            // 更新sp记录
            context.getSharedPreferences(RN_TRANSLATION_SP_FILE, Context.MODE_PRIVATE).edit().putString(RN_VERSION_KEY,"").apply();
        }
    }

    /**
     * Needs hotResUpdateInterface to be set; creates the directory on every call so later writes
     * have a parent.
     */
    public final String ensureDirPath(String dirPath) {
        String fullPath = hotResUpdateInterface.getContext().getFilesDir() + dirPath;
        FileUtils7.makeDirs(fullPath);
        return fullPath;
    }

    /**
     * Adds NATIVE_KEY before any read, even one that fails, so saveFiles and coverAndMergeData
     * still visit it. The asset manifest and any saved manifest are compared and the higher
     * version wins. Language files are then read only from the native files directory, because
     * readTranslationInfo gets a null context. Success applies the current language's strings to
     * HotResManager.
     */
    public final boolean readNativeTranslationInfo() {
        bundleNames.add(NATIVE_KEY);

        ResourceManifest translationInfoData = null;
        // The prefix is set before any strings are handed to HotResManager.
        HotResManager.getInstance().setPrefix(hotResUpdateInterface.getResourcePrefix());
        boolean result = false;
        final String filePath = ensureDirPath(NATIVE_TRANSLATION_DIR) + File.separator + TRANSIFY_JSON_NAME;

        String nativeTranslationInfo = readTranslationFromAssets(hotResUpdateInterface.getContext(), TRANSIFY_JSON_NAME);

        try {
            if (!TextUtils.isEmpty(nativeTranslationInfo)) {
                ResourceManifest apkResourceManifest = gson.fromJson(nativeTranslationInfo, ResourceManifest.class);
                ResourceManifest sdcardResourceManifest = null;
                // The saved manifest is consulted only when the asset manifest parsed and has a
                // version.
                if (FileUtils7.exists(filePath) && apkResourceManifest != null && !TextUtils.isEmpty(apkResourceManifest.version)) {
                    String sdcardTransifyInfo = FileUtils7.readText(filePath);
                    sdcardResourceManifest = gson.fromJson(sdcardTransifyInfo, ResourceManifest.class);
                    if (sdcardResourceManifest == null || TextUtils.isEmpty(sdcardResourceManifest.version)) {
                        translationInfoData = apkResourceManifest;
                    } else {
                        // Example: asset version 1.2.0 and saved 1.3.0 compare below zero, so the
                        // saved manifest is used; on a tie the asset manifest wins.
                        translationInfoData = VersionUtilsKt.compareVersions(apkResourceManifest.version, sdcardResourceManifest.version) < 0 ? sdcardResourceManifest : apkResourceManifest;
                    }
                } else {
                    translationInfoData = apkResourceManifest;
                }

                // Stored before the content read, so the manifest stays in the map even if the
                // language files fail.
                translationInfoMap.put(NATIVE_KEY, translationInfoData);
                // fromAssets is false, so each listed language file must exist in the native
                // directory or the read fails.
                result = readTranslationInfo(null, ensureDirPath(NATIVE_TRANSLATION_DIR) + File.separator, NATIVE_KEY, translationInfoData, false);
            } else {
                ReactLibLog.INSTANCE.w(TAG, "[readNativeTranslationInfo] nativeTranslationInfo is null ~ ", null);
            }
        } catch (JsonSyntaxException e) {
            ReactLibLog.INSTANCE.e(TAG,"[readNativeTranslationInfo] JsonSyntaxException is ", e);
        } catch (Exception e) {
            ReactLibLog.INSTANCE.e(TAG,"[readNativeTranslationInfo] Exception is ",e);
        }

        // On failure nativeTranslationRead is left as it was.
        if (!result) {
            ReactLibLog.INSTANCE.w(TAG,"[readNativeTranslationInfo] read native translation content failed ~", null);
            return false;
        }

        // 从transifyMap里读取指定语言的翻译
        HashMap<String, String> nativeTranslationInfoMap = readTranslationContent(NATIVE_KEY, hotResUpdateInterface.getLanguage());
        // An empty or missing map leaves the current resources untouched.
        if (nativeTranslationInfoMap != null && !nativeTranslationInfoMap.isEmpty()) {
            HotResManager.getInstance().updateResources(nativeTranslationInfoMap);
        }

        nativeTranslationRead = true;
        return true;
    }

    /**
     * Maps a language code to a language entry name, then to that language's string map. The first
     * entry whose fileName starts with the code wins: for "en" and an entry named en_US with file
     * en_US.json, the en_US map is returned. If no entry matches, the lookup uses an empty name.
     */
    public HashMap<String, String> readTranslationContent(String bundleName, String bundleLanguage) {
        if (TextUtils.isEmpty(bundleName) || TextUtils.isEmpty(bundleLanguage)) {
            ReactLibLog.INSTANCE.w(TAG,"[readContentByBundleName] bundleName or bundleLanguage or context is null ~", null);
            return null;
        }

        if (!translationInfoMap.isEmpty() && translationInfoMap.get(bundleName) != null) {
            String languageName = "";
            for (ResourceManifest.LanguageInfo languageInfo : translationInfoMap.get(bundleName).languages) {
                if (languageInfo != null && languageInfo.fileName.startsWith(bundleLanguage)) {
                    languageName = languageInfo.name;
                    break;
                }
            }
            return getBundleTranslation(bundleName, languageName);
        }
        return null;
    }

    /**
     * Lines are joined without separators, which keeps JSON valid as long as no string value spans
     * lines. Any failure returns null.
     */
    public final String readTranslationFromAssets(Context context, String assetFileName) {
        if (context == null || TextUtils.isEmpty(assetFileName)) {
            ReactLibLog.INSTANCE.w(TAG,"[readTranslationFromAssets] params check failed", null);
            return null;
        }

        // resolveAssetPath redirects bundle-relative paths to a custom asset root when one is
        // configured.
        try (InputStreamReader isr = new InputStreamReader(context.getAssets().open(resolveAssetPath(assetFileName)));
        BufferedReader br = new BufferedReader(isr)) {
            StringBuilder stringBuilder = new StringBuilder();
            String line ;
            while((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }

            return stringBuilder.toString();
        } catch(IOException e) {
            ReactLibLog.INSTANCE.e(TAG,"[readTranslationFromAssets] IOException is throw : ", e);
            return null;
        } catch (Exception e) {
            ReactLibLog.INSTANCE.e(TAG,"[readTranslationFromAssets] exception is throw : ", e);
            return null;
        }
    }

    /**
     * Loads one RN bundle. The asset manifest is parsed first. When a filesystem root is in use, a
     * copy under root/<bundle>/strings/ is tried next, and the asset manifest is used only if that
     * copy is missing or fails to load. The map entry is removed when nothing loads, and the
     * result is true only if some source loaded and the entry remains.
     */
    public boolean getAssetsTranslationInfo(Context context,String rootPath, String bundleName, boolean useAssetBundle) {
        if (context == null || TextUtils.isEmpty(bundleName) || TextUtils.isEmpty(rootPath)) {
            ReactLibLog.INSTANCE.d(TAG, "[getAssertsTranslationInfo] context || bundleName is null ~", null);
            return false;
        }

        try {
            boolean getSdcardTranslationSuccess = false;
            // 1.读取包内(assets)翻译信息
            String translationInfo = readTranslationFromAssets(context, bundleName + TRANSIFY_JSON_PATH);
            // Gson returns null for a null string, so a missing asset file leaves assetManifest
            // null without throwing.
            ResourceManifest assetManifest = gson.fromJson(translationInfo, ResourceManifest.class);

            // 2.读取包外下发文件
            if (!useAssetBundle) {
                String bundlePath = rootPath + File.separator + bundleName + STRINGS_DIR;
                if (FileUtils7.exists(bundlePath) && FileUtils7.exists(bundlePath + TRANSIFY_JSON_NAME)) {
                    String sdcardTransifyInfo = FileUtils7.readText(bundlePath + TRANSIFY_JSON_NAME);
                    ResourceManifest sdcardManifest = gson.fromJson(sdcardTransifyInfo, ResourceManifest.class);
                    translationInfoMap.put(bundleName, sdcardManifest);
                    // With a context and fromAssets false, each language starts from the asset
                    // file and a non-empty copy on disk replaces it.
                    getSdcardTranslationSuccess = readTranslationInfo(context, bundlePath, bundleName, sdcardManifest, false);
                } else {
                    ReactLibLog.INSTANCE.w(TAG,"[getTranslationInfo] read path file is not exist ! ", null);
                }
            }

            // 3.包外读取失败时使用包内文件
            boolean getApkTranslationSuccess = false;
            if (!getSdcardTranslationSuccess) {
                if (assetManifest != null) {
                    translationInfoMap.put(bundleName, assetManifest);
                    // rootPath is unused when fromAssets is true; only asset files are read.
                    getApkTranslationSuccess = readTranslationInfo(context, "", bundleName, assetManifest, true);
                    if (!getApkTranslationSuccess) {
                        translationInfoMap.remove(bundleName);
                    }
                } else {
                    // Clears any entry that the failed disk attempt left behind.
                    translationInfoMap.remove(bundleName);
                }
            }

            return (getSdcardTranslationSuccess || getApkTranslationSuccess) && translationInfoMap.get(bundleName) != null;
        } catch (JsonSyntaxException e) {
            ReactLibLog.INSTANCE.w(TAG,"[getTranslationInfo] fromJson failed : " + e.getMessage(), null);
        } catch (Exception e) {
            ReactLibLog.INSTANCE.w(TAG,"[getTranslationInfo] getTranslationInfo failed : " + e.getMessage(), null);
        }

        return false;
    }

    /**
     * Builds a TransifyConfig holding one string map per listed language. Every language must
     * yield a non-empty map; one missing file, empty map or parse error rejects the whole bundle
     * and leaves bundleTranslationMap unchanged. An empty language list also returns false. On
     * success the bundle's previous entry is replaced.
     */
    public final boolean readTranslationInfo(Context context, String rootPath, String bundleName, ResourceManifest translationInfoData, boolean fromAssets) {
        if (translationInfoData == null) {
            ReactLibLog.INSTANCE.d(TAG,"[readTranslationInfo] : translationInfoData is null ~", null);
            return false;
        }

        String content = "";
        TransifyConfig bundleTransifyInfo = new TransifyConfig();
        bundleTransifyInfo.resourceId = translationInfoData.resourceId;
        bundleTransifyInfo.version = translationInfoData.version;
        HashMap<String, HashMap<String, String>> languageMap = new HashMap<>();

        for (ResourceManifest.LanguageInfo languageInfo : translationInfoData.languages) {
            try {
                // Reset on each pass so text read for the previous language cannot carry over.
                content = "";
                // native bundle不从assets读取语言文件
                if (!bundleName.equals(NATIVE_KEY) && context != null) {
                    content = readTranslationFromAssets(context, bundleName + STRINGS_DIR + languageInfo.fileName);
                }

                if (!fromAssets) {
                    String path = rootPath + languageInfo.fileName;
                    // A language file missing on disk aborts the bundle instead of falling back to
                    // the asset copy.
                    if (FileUtils7.exists(path)) {
                        String str = FileUtils7.readText(path);
                        // An empty file on disk keeps the asset content read above.
                        if (!TextUtils.isEmpty(str)) {
                            content = str;
                        }
                    } else {
                        ReactLibLog.INSTANCE.w(TAG,"[readTranslationInfo] read path file is not exist ! path is : " + path, null);
                        return false;
                    }
                }

                // The TypeToken keeps the generic type so Gson builds a HashMap<String, String>
                // rather than a raw map.
                TypeToken<HashMap<String, String>> typeToken = new TypeToken<HashMap<String, String>>() {};
                HashMap<String, String> languageTranslation = gson.fromJson(content, typeToken.getType());
                if (languageTranslation != null && !languageTranslation.isEmpty()) {
                    languageMap.put(languageInfo.name, languageTranslation);
                } else {
                    ReactLibLog.INSTANCE.d(TAG,"[readTranslationInfo] languageMap is null ~", null);
                    return false;
                }
            } catch (JsonSyntaxException e) {
                ReactLibLog.INSTANCE.e(TAG,"[readTranslationInfo] JsonSyntaxException fromJson failed : " + e.getMessage(), null);
                return false;
            } catch (Exception e) {
                ReactLibLog.INSTANCE.e(TAG,"[readTranslationInfo] Exception : ",e);
                return false;
            }
        }

        if (!languageMap.isEmpty()) {
            bundleTransifyInfo.transifyContent = languageMap;
            bundleTranslationMap.put(bundleName, bundleTransifyInfo);
            return true;
        }
        return false;
    }

    /**
     * Writes every language map and the manifest of each bundle in bundleNames. The result is true
     * when any single write succeeds: a first language saved and a second failed still gives true.
     * An exception only drops that bundle from updatedBundleNames and moves on. If any cache is
     * empty it posts FILE_WRITE_FAIL itself and returns false.
     */
    public final boolean saveFiles() {
        if (bundleNames.isEmpty() || translationInfoMap.isEmpty() || bundleTranslationMap.isEmpty()) {
            mainHandler.sendEmptyMessage(FILE_WRITE_FAIL);
            ReactLibLog.INSTANCE.d(TAG, "[saveFiles] bundleNames || translationMap || bundleTranslationInfo  is null ~ ", null);
            return false;
        }

        boolean result = false;
        for (String bundleName : bundleNames) {
            try {
                // 保存翻译map到文件
                ResourceManifest bundleManifest = translationInfoMap.get(bundleName);
                if (bundleManifest != null && bundleManifest.languages.size() > 0) {
                    for (ResourceManifest.LanguageInfo languageInfo : bundleManifest.languages) {
                        final HashMap<String, String> translationJsonMap = getBundleTranslation(bundleName, languageInfo.name);
                        // A missing map becomes an empty string, which saveMapInFiles rejects
                        // without touching the file on disk.
                        String mapJson = translationJsonMap != null ? gson.toJson(translationJsonMap) : "";
                        boolean saveMapResult = saveMapInFiles(bundleName, mapJson, languageInfo.fileName);
                        // Works as result = saveMapResult || result, so one success keeps the
                        // result true.
                        if (saveMapResult || result) {
                            result = true;
                        } else {
                            result = false;
                        }
                    }
                }

                // 保存transifyInfo到文件
                boolean fileResult = saveMapInFiles(bundleName, gson.toJson(translationInfoMap.get(bundleName)), TRANSIFY_JSON_NAME);
                // The manifest is written even when the bundle has no language entries.
                result = fileResult || result;
            } catch (JsonSyntaxException e) {
                ReactLibLog.INSTANCE.d(TAG, "[saveFiles] JsonSyntaxException is ", e);
                // Drops the bundle so callers of getUpdatedBundleNames do not see it as updated.
                updatedBundleNames.remove(bundleName);
            } catch (Exception e) {
                ReactLibLog.INSTANCE.d(TAG, "[saveFiles] Exception is ", e);
                updatedBundleNames.remove(bundleName);
            }
        }

        return result;
    }

    public final synchronized boolean saveMapInFiles(String bundleName, String mapJson, String languageFileName) {
        if (TextUtils.isEmpty(bundleName) || TextUtils.isEmpty(mapJson)) {
            ReactLibLog.INSTANCE.w(TAG, "[saveMapInFiles] bundleName || jsonStr is null ~", null);
            return false;
        }

        String filePath;
        if (bundleName.equals(NATIVE_KEY)) {
            filePath = ensureDirPath(NATIVE_TRANSLATION_DIR) + File.separator + languageFileName;
        } else {
            filePath = ensureDirPath(RN_TRANSLATION_DIR) + File.separator + bundleName + STRINGS_DIR + languageFileName;
        }

        String backupFilePath = "";
        if (bundleName.equals(NATIVE_KEY)) {
            backupFilePath = ensureDirPath(NATIVE_TRANSLATION_DIR) + File.separator + languageFileName + BACKUP_SUFFIX;
        } else {
            backupFilePath = ensureDirPath(RN_TRANSLATION_DIR) + File.separator + bundleName + STRINGS_DIR + languageFileName + BACKUP_SUFFIX;
        }

        // A stale backup from an earlier run is removed so the write starts from an empty file.
        if (FileUtils7.exists(backupFilePath)) {
            // 删除原有backup文件
            FileUtils7.deleteFile(backupFilePath);
        }
        // 创建backup文件
        FileUtils7.createFile(backupFilePath);

        FileOutputStream fos = null;
        try {
            File backupFile = new File(backupFilePath);

            fos = new FileOutputStream(backupFile);
            // getBytes uses the platform default charset.
            fos.write(mapJson.getBytes());
            fos.flush();
        } catch (FileNotFoundException e) {
            updatedBundleNames.remove(bundleName);
            ReactLibLog.INSTANCE.e(TAG, "[saveMapInFiles] FileNotFoundException is :",e);
            return false;
        } catch (IOException e) {
            updatedBundleNames.remove(bundleName);
            ReactLibLog.INSTANCE.e(TAG, "[saveMapInFiles] IOException is :",e);
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // A close failure is logged and drops the bundle from updatedBundleNames, but
                    // does not stop the replace step below.
                    updatedBundleNames.remove(bundleName);
                    ReactLibLog.INSTANCE.e(TAG, "[saveMapInFiles] fos IOException is :", e);
                }
            }
        }

        // 用backup文件替换原文件
        if (FileUtils7.exists(backupFilePath)) {
            // 删除原有文件
            if (FileUtils7.exists(filePath)) {
                FileUtils7.deleteFile(filePath);
            }
            // Failing to rename returns false; when no backup exists the method still returns
            // true.
            if (!FileUtils7.renameFile(backupFilePath, languageFileName)) {
                ReactLibLog.INSTANCE.w(TAG, "[saveMapInFiles] replace file failed, target file is: " + languageFileName, null);
                return false;
            }
        }

        return true;
    }

    /**
     * 设置翻译读取成功标志位
     */
    public final synchronized void setTranslationReady(boolean result) {
        // The field is volatile, so the write is visible to the pull thread and the main thread.
        translationRead = result;
    }

    /**
     * Called from awaitTranslationRead while lock is held. It builds the request from the cached
     * manifests, through the callback if one is registered, and enqueues it. Results arrive on an
     * OkHttp thread, which then parses, merges, saves and posts the outcome to mainHandler.
     */
    public final void fetchIncrementTranslation(int mode) {
        if (hotResUpdateInterface == null || hotResUpdateInterface.getHttpClient() == null) {
            ReactLibLog.INSTANCE.d(TAG, "[fetchIncrementTranslation] hotResUpdateInterface || hotResUpdateInterface.adaptNet() is null ~", null);
            return;
        }
        OkHttpClient httpClient = hotResUpdateInterface.getHttpClient();

        Request request;
        if (translationCallback != null) {
            request = translationCallback.buildRequest(translationInfoMap, hotResUpdateInterface, mode);
        } else {
            request = buildTranslationRequest(translationInfoMap, hotResUpdateInterface, mode);
        }

        // Posting FAIL here makes sure onFinished still fires when no request could be built.
        if (request == null) {
            ReactLibLog.INSTANCE.d(TAG, "request is null ~", null);
            mainHandler.sendEmptyMessage(FILE_WRITE_FAIL);
            return;
        }

        // enqueue returns at once, so the lock held by the caller is not kept for the network
        // round trip.
        httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ReactLibLog.INSTANCE.e(TAG,"onFailure:", e);
                if (translationCallback != null) {
                    translationCallback.onFailure(e);
                }
                mainHandler.sendEmptyMessage(FILE_WRITE_FAIL);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // The callback sees the response before the status code is checked.
                ReactLibLog.INSTANCE.d(TAG,"onResponse ~", null);
                if (translationCallback != null) {
                    translationCallback.onResponse2(response);
                }

                int responseCode = response.code();
                // Only status 200 is parsed. Other codes close the response and post FAIL. Errors
                // in this branch, and a null body, are only logged and post no message.
                if (responseCode == 200) {
                    try {
                        if (response.body() != null) {
                            // string() reads the whole body, and OkHttp closes the body once it
                            // has been read.
                            String body = response.body().string();
                            ReactLibLog.INSTANCE.d(TAG,"onResponse body is : " + body, null);
                            ResourceResponse2 translationRespData = gson.fromJson(body, ResourceResponse2.class);
                            coverAndMergeData(translationRespData);
                        } else {
                            ReactLibLog.INSTANCE.d(TAG,"onResponse body is null ~", null);
                        }

                    } catch (JsonSyntaxException e) {
                        ReactLibLog.INSTANCE.e(TAG,"onResponse JsonSyntaxException : ", e);
                    } catch (IOException e) {
                        ReactLibLog.INSTANCE.e(TAG,"onResponse ioException : ", e);
                    } catch (Exception e) {
                        ReactLibLog.INSTANCE.e(TAG,"onResponse Exception : ", e);
                    }
                } else {
                    ReactLibLog.INSTANCE.d(TAG,"response.code is " + responseCode, null);
                    response.close();
                    mainHandler.sendEmptyMessage(FILE_WRITE_FAIL);
                }
            }
        });
    }

    /**
     * Merges each response item with hot resources into every bundle whose manifest has the same
     * resourceId. The manifest version is updated first. Native strings are written in directly,
     * while RN strings only replace keys that already exist. The native strings for the current
     * language are then re-applied, everything is saved, and the save result is posted to
     * mainHandler.
     */
    public final void coverAndMergeData(ResourceResponse2 translationRespData) {
        if (translationRespData == null || translationRespData.data == null || bundleNames.isEmpty()) {
            ReactLibLog.INSTANCE.w(TAG,"[coverAndMergeData] translationRespData is null ~", null);
            return;
        }

        for (ResourceResponse2.ResourceItem resourceItem : translationRespData.data.items) {
            // 没有增量内容则跳过
            if (resourceItem.singleHotResources == null || resourceItem.singleHotResources.size() <= 0) {
                continue;
            }

            for (String bundleName : bundleNames) {
                // 1. 更新包内该bundle资源map
                ResourceManifest bundleManifest = translationInfoMap.get(bundleName);
                // One resourceId can match several bundles, and each matching bundle is updated.
                if (bundleManifest != null && bundleManifest.resourceId == resourceItem.resourceId) {
                    // 更新当前bundle对应的version
                    bundleManifest.version = resourceItem.version;
                    // 从内存的map中获取对应的bundle翻译
                    HashMap<String, String> translationMap = getBundleTranslation(bundleName, resourceItem.language);
                    // Native data gets additions as well as changes; RN data only gets changes to
                    // keys already present.
                    if (bundleName.equals(NATIVE_KEY)) {
                        cacheNativeBundle(translationMap, resourceItem);
                    } else {
                        boolean haveChanged = coverInMap(translationMap, resourceItem.singleHotResources);

                        // Only RN bundles whose strings actually changed are reported through
                        // getUpdatedBundleNames.
                        if (haveChanged) {
                            updatedBundleNames.add(bundleName);
                        }
                    }
                }
            }
        }

        // This local holds the native string map for the current language, not the manifest map
        // field of the same name.
        HashMap<String, String> translationInfoMap = readTranslationContent(NATIVE_KEY, hotResUpdateInterface.getLanguage());
        if (translationInfoMap != null && !translationInfoMap.isEmpty()) {
            HotResManager.getInstance().updateResources(translationInfoMap);
        }

        // The save result decides which message is posted, so onFinished reports true only after a
        // successful write.
        boolean isSaveFileSuccess = saveFiles();
        if (isSaveFileSuccess) {
            ReactLibLog.INSTANCE.d(TAG,"[saveFiles] pull translation end time is " + System.currentTimeMillis(), null);
            mainHandler.sendEmptyMessage(FILE_WRITE_SUCCESS);
        } else {
            mainHandler.sendEmptyMessage(FILE_WRITE_FAIL);
        }
    }

    /**
     * Changes the given map in place and returns whether anything changed. Only keys already
     * present with a different value are replaced; new keys are ignored. Example: map {a:"x",
     * b:"y"} with entries a:"z" and c:"w" sets a to "z", skips c and returns true; entries a:"x"
     * alone return false.
     */
    public final boolean coverInMap(HashMap<String, String> translationMap, ArrayList<ResourceResponse2.ResourceEntry> increaseBundle) {
        String oldValue;
        boolean isMapChanged = false;
        if (increaseBundle == null || translationMap == null) {
            return isMapChanged;
        }

        for (ResourceResponse2.ResourceEntry increaseContent : increaseBundle) {
            // A key mapped to null counts as absent, so it is never updated.
            oldValue = translationMap.containsKey(increaseContent.key) ? translationMap.get(increaseContent.key) : null;

            if (oldValue != null && !oldValue.equals(increaseContent.content)) {
                translationMap.put(increaseContent.key, increaseContent.content);
                ReactLibLog.INSTANCE.d(TAG, "[coverInMap] increaseContent.key is : " + increaseContent.key + ",  increaseContent.content is :" + increaseContent.content, null);
                if (!isMapChanged) {
                    isMapChanged = true;
                }
            }
        }

        return isMapChanged;
    }

    /**
     * Puts every entry into the native map, new keys included. When no map existed, a fresh one is
     * filled and, if bundleTranslationMap has no native entry yet, stored as a new TransifyConfig
     * holding only this language. The flag is set to false exactly when the fresh map was created.
     */
    public final void cacheNativeBundle(HashMap<String, String> translationMap, ResourceResponse2.ResourceItem resourceItem) {
        boolean isTranslationMapNull = true;
        if (translationMap == null) {
            translationMap = new HashMap<>();
            isTranslationMapNull = false;
        }

        // A null item returns before anything is changed.
        if (resourceItem == null || resourceItem.singleHotResources == null) {
            return;
        }

        for (ResourceResponse2.ResourceEntry increaseContent : resourceItem.singleHotResources) {
            translationMap.put(increaseContent.key, increaseContent.content);
        }

        if (!isTranslationMapNull && !bundleTranslationMap.containsKey(NATIVE_KEY)) {
            TransifyConfig transifyConfig = new TransifyConfig();
            transifyConfig.resourceId = resourceItem.resourceId;
            transifyConfig.version = resourceItem.version;
            HashMap<String, HashMap<String, String>> languageMap = new HashMap<>();
            languageMap.put(resourceItem.language, translationMap);
            transifyConfig.transifyContent = languageMap;
            bundleTranslationMap.put(NATIVE_KEY,transifyConfig);
        }
    }

    /**
     * Returns the live map stored in bundleTranslationMap, not a copy, which is why edits by
     * coverInMap and cacheNativeBundle show up in saveFiles. Returns null for an unknown bundle or
     * language.
     */
    public final HashMap<String, String> getBundleTranslation(String bundleName, String language) {
        if (!bundleTranslationMap.isEmpty() && bundleTranslationMap.get(bundleName) != null) {
            return Objects.requireNonNull(bundleTranslationMap.get(bundleName)).transifyContent.get(language);
        }

        return null;
    }

    public boolean isNativeTranslationRead() {
        return nativeTranslationRead;
    }

    /**
     * A snapshot copy, so later merges do not change the list already returned.
     */
    public ArrayList<String> getUpdatedBundleNames() {
        return new ArrayList<>(updatedBundleNames);
    }

    /**
     * Needs a prior readTranslationsAsync or init, which sets hotResUpdateInterface. The callback
     * replaces any earlier one and is used for every later fetch and message. The wait and the
     * fetch run on a separate thread, so this call returns at once.
     */
    public void pullTranslation(TranslationCallback callback, int mode) {
        if (hotResUpdateInterface == null || hotResUpdateInterface.getContext() == null) {
            ReactLibLog.INSTANCE.w(TAG,"[dynamicTranslationUpdate] dynamicResUpdate interrupted by hotResUpdateInterface is null~", null);
            return ;
        }

        translationCallback = callback;

        ReactLibLog.INSTANCE.d(TAG,"[dynamicTranslationUpdate] pull translation start time is " + System.currentTimeMillis(), null);
        ThreadUtils5.runOnThread(() -> awaitTranslationRead(mode), "dynamicResUpdateManager-write-thread");
    }

    /**
     * Builds one POST body, listed under reqList, with one item per resourceId, filtered by mode.
     * A null map, a null interface or an empty URL returns null.
     */
    public static Request buildTranslationRequest(ConcurrentHashMap<String, ResourceManifest> translationInfoMap, HotResUpdateInterface hri, int mode) {

        if (translationInfoMap == null || hri == null) {
            ReactLibLog.INSTANCE.d(TAG,"[generateTranslationRequest] generateTranslationRequest failed ~", null);
            return null;
        }

        HashMap<Integer, TranslationRequestItem> requestItems = new HashMap<>();
        for (String bundleName : translationInfoMap.keySet()) {
            ResourceManifest resourceManifest = translationInfoMap.get(bundleName);
            if (resourceManifest == null) {
                continue;
            }

            // Example: in MODE_RN_ONLY the native manifest is skipped, so its resourceId never
            // reaches the request.
            if (!shouldFetchBundle(mode, bundleName)) {
                continue;
            }

            for (ResourceManifest.LanguageInfo languageInfo : resourceManifest.languages) {
                TranslationRequestItem item = new TranslationRequestItem();
                item.resourceId = resourceManifest.resourceId;
                item.version = resourceManifest.version;
                item.language = languageInfo.name;
                ReactLibLog.INSTANCE.i(TAG,"[generateTranslationRequest] bundleName is: "+ bundleName + ",version is: "+ item.version
                        + ", language is: " + item.language + ", resourceId is: " + item.resourceId, null);

                // Items are keyed by resourceId only. An equal or higher version keeps the earlier
                // item and a lower one replaces it: existing 1.2 with new 1.3 keeps 1.2, with new
                // 1.1 switches to 1.1. Languages of one manifest share a version, so only the
                // first language listed survives.
                if (requestItems.containsKey(item.resourceId)) {
                    TranslationRequestItem existItem = requestItems.get(item.resourceId);

                    if (existItem != null && VersionUtilsKt.compareVersions(item.version, existItem.version) >= 0) {
                        requestItems.put(item.resourceId, existItem);
                    } else {
                        requestItems.put(item.resourceId, item);
                    }
                } else {
                    requestItems.put(item.resourceId, item);
                }
            }
        }

        ArrayList<TranslationRequestItem> requestBodyList = new ArrayList<>();
        HashMap<String, ArrayList<TranslationRequestItem>> requestBodyMap = new HashMap<>();

        for (Integer resourceId : requestItems.keySet()) {
            TranslationRequestItem item = requestItems.get(resourceId);
            if (item != null) {
                requestBodyList.add(item);
            }
        }

        ReactLibLog.INSTANCE.i(TAG, "[generateTranslationRequest] requestBodyList is : " + requestBodyList, null);
        requestBodyMap.put(REQ_LIST_KEY, requestBodyList);

        try {
            // Serializes to an object whose only key is reqList, mapped to the item list.
            final String requestJsonStr = new Gson().toJson(requestBodyMap);
            // The media type is application/json and the body is the JSON string.
            final RequestBody requestBody = RequestBody.create(MediaType.parse(JSON_MEDIA_TYPE), requestJsonStr);

            // An empty URL falls through to return null, which makes the caller post
            // FILE_WRITE_FAIL.
            if (!TextUtils.isEmpty(hri.getTranslationUrl())) {
                ReactLibLog.INSTANCE.d(TAG,"[generateTranslationRequest] url is " + hri.getTranslationUrl(), null);
                return new Request.Builder().url(hri.getTranslationUrl()).post(requestBody).build();
            } else {
                ReactLibLog.INSTANCE.e(TAG,"[generateTranslationRequest] translationRnUrl is null ~", null);
            }
        } catch (JsonSyntaxException e) {
            ReactLibLog.INSTANCE.e(TAG,"[generateTranslationRequest] JsonSyntaxException is ", e);
        } catch (JsonIOException ioException) {
            ReactLibLog.INSTANCE.e(TAG,"onResponse ioException : ", ioException);
        } catch (Exception e) {
            ReactLibLog.INSTANCE.e(TAG,"[generateTranslationRequest] Exception is ", e);
        }

        return null;
    }

    /**
     * MODE_NATIVE_ONLY keeps only "native", MODE_RN_ONLY keeps everything except it, and any other
     * mode keeps all bundles.
     */
    public static boolean shouldFetchBundle(int mode, String bundleName) {
        switch (mode) {
            case MODE_NATIVE_ONLY:
                return bundleName.equals(NATIVE_KEY);
            case MODE_RN_ONLY:
                return !bundleName.equals(NATIVE_KEY);
        }

        return true;
    }
}
