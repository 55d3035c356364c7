/*
 * Finds where a debug copy of a named React bundle is stored, keyed by a value read from
 * MultiProcessStorage under that bundle's debug-update key. getBundlePath builds the full path to
 * the main bundle file, and getAssetPath reduces it to its parent directory. Both return null when
 * no value is stored for the bundle. One lazily created instance is shared by all callers.
 */
package com.dalveren.bke.lib.react.debug;

import android.text.TextUtils;

import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.react_lib.core.MultiProcessStorage;

import java.io.File;

public class ReactDebugManager {

    public static final String REACT_DEBUG_PREFENCE_KEY = "react_debug_prefence_key";

    public static final String DEBUG_STORAGE_PATH = "/hot_update_debug";

    private static volatile ReactDebugManager instance;

    /**
     * Double-checked locking: the volatile field together with the second null check inside the
     * lock means only one instance is ever created.
     */
    public static ReactDebugManager get() {
        if (instance == null) {
            synchronized (ReactDebugManager.class) {
                if (instance == null) {
                    instance = new ReactDebugManager();
                }
            }
        }
        return instance;
    }

    private ReactDebugManager() {
    }

    public String getAssetPath(String bundleName) {
        String path = getBundlePath(bundleName);
        if (!TextUtils.isEmpty(path)) {
            File temp = new File(path);
            // A trailing separator is added so that callers can append file names straight to the
            // directory.
            return temp.getParent() + File.separator;
        }
        return null;
    }

    public String getBundlePath(String bundleName) {
        String md5 = MultiProcessStorage.getInstance().getString(MultiBundleUtils.getReactDebugUpdateKey(bundleName));
        // The path is laid out as storage root for the suffixed debug directory, then the bundle's
        // subdirectory, then the stored md5, then the main bundle file name.
        if (!TextUtils.isEmpty(md5))
            return ReactUpdateManager.get().getStoragePath(MultiBundleUtils.addKeySuffix(DEBUG_STORAGE_PATH)) + File.separator +
                    MultiBundleUtils.getBundleSubDir(bundleName) + File.separator
                    + md5 + File.separator + ReactSDKConstant.MAIN_BUNDLE;
        return null;
    }

}
