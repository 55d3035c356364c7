/*
 * Derives the per-framework-version names this library uses: storage and config keys, asset
 * directory paths and bundle file paths. The choice between an origin and a renamed React Native
 * framework is made in getRnFrameworkSuffix and getBundleAssetPathWithoutPrefix. Both consult the
 * ReactInterface from ReactSDKEnvironment when one is set. Otherwise they compare the requested
 * version with the one ReactApi reports, and whether ReactApi is loaded flips that test. Key
 * builders pass through addKeySuffix, so keys for the renamed framework get a suffix such as "_05"
 * while origin keys stay bare. bundleIsInAssets joins the cached asset directory with a bundle's
 * subdirectory to look the bundle up in the APK assets.
 */
package com.dalveren.bke.lib.react.multi;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.react.Interface.ReactInterface;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ReactApi;

import java.io.File;
import java.io.IOException;

public class MultiBundleUtils {

    private static final String TAG = "MultiBundleUtils";

    public static final String BUNDLE_SUFFIX = ".android.jsbundle";

    public static final String UNDERLINE_SUFFIX = "_";

    /**
     * Cache for getCurrentBundleAssetPathWithoutPrefix; the empty string means not yet computed.
     */
    private static String currentBundleAssetPathWithoutPrefix = "";

    /**
     * rn caller不需要感知前缀
     */
    public static String getCurrentBundleAssetPathWithoutPrefix() {
        // Computed on the first call and reused afterwards, because
        // getBundleAssetPathWithoutPrefix never returns an empty string; later changes to the
        // ReactApi version, its loaded state or the ReactInterface do not change the returned
        // directory.
        if (!TextUtils.isEmpty(currentBundleAssetPathWithoutPrefix)) {
            return currentBundleAssetPathWithoutPrefix;
        }

        currentBundleAssetPathWithoutPrefix = getBundleAssetPathWithoutPrefix(ReactApi.getInstance().getVersion());
        return currentBundleAssetPathWithoutPrefix;
    }

    public static String getCurrentBundleAssetPath() {
        return getCurrentBundleAssetPathWithoutPrefix();
    }

    /**
     * 重命名版本返回 "0" + 版本号绝对值，其他版本返回空串
     */
    @NonNull
    private static String getRnFrameworkSuffix(int rnVersion) {
        // The suffix uses the absolute value, so versions -5 and 5 both give "05".
        int absRnVersion = Math.abs(rnVersion);

        String rnFrameworkSuffix = "";
        // With no ReactInterface the test inverts on isLoaded: once loaded, any version other than
        // the loaded one counts as renamed; before loading, the version ReactApi reports is itself
        // treated as the renamed one. With an interface set, only its rename version gets a
        // suffix.
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        if (reactInterface == null) {
            if (ReactApi.getInstance().isLoaded()) {
                if (rnVersion != ReactApi.getInstance().getVersion()) {
                    rnFrameworkSuffix = "0" + absRnVersion;
                }
            } else {
                if (rnVersion == ReactApi.getInstance().getVersion()) {
                    rnFrameworkSuffix = "0" + absRnVersion;
                }
            }
        } else if (rnVersion == reactInterface.getRenameRNVersion()) {
            rnFrameworkSuffix = "0" + absRnVersion;
        } else {
            rnFrameworkSuffix = "";
        }
        return rnFrameworkSuffix;
    }

    public static String addKeySuffix(String key) {
        return addKeySuffix(key, ReactApi.getInstance().getVersion());
    }

    public static String addKeySuffix(String key, int currentRNVersion) {
        // Null or empty keys come back unchanged, as does every key for a version that has no
        // framework suffix.
        if (TextUtils.isEmpty(key)) {
            return key;
        }
        String rnFrameworkSuffix = getRnFrameworkSuffix(currentRNVersion);
        if (TextUtils.isEmpty(rnFrameworkSuffix)) {
            return key;
        }
        // Avoids a double underscore: with suffix "05", "update_config_" becomes
        // "update_config_05_" and "react_update_version" becomes "react_update_version_05".
        if (key.endsWith(UNDERLINE_SUFFIX)) {
            return key + rnFrameworkSuffix + UNDERLINE_SUFFIX;
        } else {
            return key + UNDERLINE_SUFFIX + rnFrameworkSuffix;
        }
    }

    public static String formatBundleName(String bundleName) {
        // Appends the suffix only when it is missing, so "home" and "home.android.jsbundle" both
        // give "home.android.jsbundle"; null or empty input is returned as is.
        if (!TextUtils.isEmpty(bundleName)) {
            if (!bundleName.endsWith(BUNDLE_SUFFIX)) {
                return bundleName + BUNDLE_SUFFIX;
            }
        }
        return bundleName;
    }

    public static String getBundleSubDir(String bundleName) {
        // Accepts only a full bundle file name with no path separator: "home.android.jsbundle"
        // yields "home", while "home", "a/home.android.jsbundle" or null are logged and yield the
        // empty string.
        if (TextUtils.isEmpty(bundleName)
                || !bundleName.endsWith(BUNDLE_SUFFIX)
                || bundleName.contains(File.separator)) {
            AdapterCore.getLogHandler().e(TAG, "getBundleSubDir bundleName is illegal, bundleName is: " + bundleName);
            return "";
        }
        return bundleName.replace(BUNDLE_SUFFIX, "");
    }

    public static String getBundleWithPath(String bundleName) {
        // For "home.android.jsbundle" this gives "home/home.android.jsbundle"; an illegal name
        // yields a leading separator followed by the name, since getBundleSubDir then returns the
        // empty string.
        return getBundleSubDir(bundleName) + File.separator + bundleName;
    }

    public static String getBundleWithShortName(String bundleName) {
        // Takes the short name instead: "home" gives "home/home.android.jsbundle".
        return bundleName + File.separator + bundleName + BUNDLE_SUFFIX;
    }

    public static String getBundleUpdateConfigKey(String bundleName, String versionName) {
        return getBundleUpdateConfigKey(bundleName, versionName, ReactApi.getInstance().getVersion());
    }

    public static String getBundleUpdateConfigKey(String bundleName, String versionName, int currentRNVersion) {
        // With suffix "05", bundle "home.android.jsbundle" and version "3" the key is
        // "update_config_05_home_3"; for a version with no suffix it is "update_config_home_3".
        return addKeySuffix("update_config_", currentRNVersion) + getBundleSubDir(bundleName)
                + "_" + versionName;
    }

    public static String getReactUpdateDependencyConfigKey(String name) {
        return getReactUpdateDependencyConfigKey(name, ReactApi.getInstance().getVersion());
    }

    public static String getReactUpdateDependencyConfigKey(String name, int currentRNVersion) {
        return addKeySuffix("react_updated_dependencies_", currentRNVersion) + name;
    }

    public static String getReactUpdateStorageKey() {
        return getReactUpdateStorageKey(ReactApi.getInstance().getVersion());
    }

    public static String getReactUpdateStorageKey(int currentRNVersion) {
        return addKeySuffix("react_update_version", currentRNVersion);
    }

    public static String getReactDebugUpdateKey(String bundleName) {
        // Always uses the version ReactApi currently reports; unlike most key builders here, this
        // one has no overload taking a version.
        return addKeySuffix("react_debug_prefence_key") + "_" + getBundleSubDir(bundleName);
    }

    public static String getBundleAssetPath(int rnVersion) {
        String bundleAssetPathWithoutPrefix = getBundleAssetPathWithoutPrefix(rnVersion);
        // Prefixes ReactSDKConstant.ASSETS_PATH unless the relative path already equals it, giving
        // for example ASSETS_PATH + "multi_rn_bundle_origin/".
        if(!ReactSDKConstant.ASSETS_PATH.equals(bundleAssetPathWithoutPrefix)) {
            return ReactSDKConstant.ASSETS_PATH + bundleAssetPathWithoutPrefix;
        } else {
            return ReactSDKConstant.ASSETS_PATH;
        }
    }

    public static String getBundleAssetPathWithoutPrefix(int rnVersion) {
        ReactInterface reactInterface = ReactSDKEnvironment.get().getReactInterface();
        // The renamed directory is the default, kept for any version that matches neither the
        // origin nor the rename version of a set ReactInterface.
        String bundlePathWithoutPrefix = "multi_rn_bundle_rename/";
        // With no ReactInterface this mirrors getRnFrameworkSuffix: each case that gets a key
        // suffix there maps to the renamed directory here, and each bare case maps to the origin
        // directory.
        if (reactInterface == null) {
            if (ReactApi.getInstance().isLoaded()) {
                if (rnVersion != ReactApi.getInstance().getVersion()) {
                    bundlePathWithoutPrefix = "multi_rn_bundle_rename/";
                } else {
                    bundlePathWithoutPrefix =  "multi_rn_bundle_origin/";
                }
            } else {
                if (rnVersion != ReactApi.getInstance().getVersion()) {
                    bundlePathWithoutPrefix = "multi_rn_bundle_origin/";
                } else {
                    bundlePathWithoutPrefix = "multi_rn_bundle_rename/";
                }
            }
        } else if (rnVersion == reactInterface.getOriginRNVersion()) {
            bundlePathWithoutPrefix = "multi_rn_bundle_origin/";
        } else if (rnVersion == reactInterface.getRenameRNVersion()) {
            bundlePathWithoutPrefix = "multi_rn_bundle_rename/";
        }
        return bundlePathWithoutPrefix;
    }

    /**
     * 判断bundle是否内置在当前assets目录中
     */
    public static boolean bundleIsInAssets(@NonNull Context mContext, String bundleName) {
        // Null, empty or malformed names fail these checks and return false without touching the
        // assets.
        if (!TextUtils.isEmpty(bundleName) && !TextUtils.isEmpty(MultiBundleUtils.getBundleSubDir(bundleName))) {
            boolean bundleIsInAssets = false;

            AssetManager assetManager = mContext.getAssets();
            try {
                String bundleSubDir = MultiBundleUtils.getBundleSubDir(bundleName);
                String currentBundleAssetPathWithoutPrefix = MultiBundleUtils.getCurrentBundleAssetPathWithoutPrefix();
                // Lists the bundle's own asset folder, for example "multi_rn_bundle_origin/home"
                // for "home.android.jsbundle", and looks for an entry equal to the trimmed bundle
                // name.
                String[] names = assetManager.list(!ReactSDKConstant.ASSETS_PATH.equals(currentBundleAssetPathWithoutPrefix) ? (currentBundleAssetPathWithoutPrefix + bundleSubDir) : bundleSubDir);
                // An empty or missing folder counts as not built in.
                if (null == names || names.length == 0) {
                    AdapterCore.getLogHandler().e(TAG, "[bundleIsInAssets] names is null");
                    return bundleIsInAssets;
                }
                for (int i = 0; i < names.length; i++) {
                    if (names[i].equals(bundleName.trim())) {
                        bundleIsInAssets = true;
                        break;
                    }
                }
            } catch (IOException e) {
                // A listing failure is logged and reported as false.
                AdapterCore.getLogHandler().e(TAG, "fileIsInAssets exception: ", e);
            }
            return bundleIsInAssets;
        }
        return false;
    }

    /**
     * 本地配置json的key
     */
    public static String getApkBundleDependencyConfigKey(@NonNull String bundleName) {
        // Uses the version ReactApi reports; with suffix "05" and "home" the key is
        // "app_bundle_dependencies_05_home".
        return addKeySuffix("app_bundle_dependencies_") + bundleName;
    }

    /**
     * 配置文件是否已经保存完的SP key
     */
    public static String getApkBundleDependencyConfigSaveStatusKey(@NonNull String bundleName) {
        return addKeySuffix("status_app_bundle_dependencies_") + bundleName;
    }

    public static String getRnHotUpdateCachePath(){
        return getRnHotUpdateCachePath(ReactApi.getInstance().getVersion());
    }

    public static String getRnHotUpdateCachePath(int rnVersion){
        // For example "multi_hot_update_cache_05"; versions with no suffix keep the bare name.
        return addKeySuffix("multi_hot_update_cache", rnVersion);
    }

    public static String getRnHotUpdateStoragePath(){
        return getRnHotUpdateStoragePath(ReactApi.getInstance().getVersion());
    }

    public static String getRnHotUpdateStoragePath(int rnVersion){
        // The leading slash is kept, so a renamed version gives "/multi_hot_update_05".
        return addKeySuffix("/multi_hot_update", rnVersion);
    }
}
