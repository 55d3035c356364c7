package com.dalveren.react_lib.core;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Clears the app's local data when start-up keeps crashing or a recovery asks for it. Paths
 * registered here (relative to the app's data folder, e.g. "/files/mmkv/store") are kept, so
 * recovery strategies, certificates and logs survive the wipe.
 */
public final class ActivityHelper {

    public static final String TAG = "ActivityHelper";
    public static final List<String> keptPaths = new ArrayList<>();

    private ActivityHelper() {
    }

    public static synchronized void register(String relativePath) {
        if (relativePath != null && !keptPaths.contains(relativePath)) {
            keptPaths.add(relativePath);
        }
    }

    // The same registration under the names the callers use.
    public static void registerFilePath(String relativePath) {
        register(relativePath);
    }

    public static void setTag(String relativePath) {
        register(relativePath);
    }

    public static void trace(String relativePath) {
        register(relativePath);
    }

    /** Readies the app for a safe-mode recovery: its local data is cleared (kept paths stay). */
    public static void prepare(Context context) {
        clearAppData(context);
    }

    public static String getProcessName(Context context) {
        return ProcessUtils2.getProcessName(context);
    }

    public static void finishAll(Context context) {
        AppManager.getInstance().finishAll();
    }

    /**
     * Deletes every file under the app's data folder except the kept paths and the folders that
     * lead to them. Returns false when some file could not be deleted.
     */
    public static synchronized boolean clearAppData(Context context) {
        if (context == null) {
            return false;
        }
        File dataDir = new File(context.getApplicationInfo().dataDir);
        List<File> kept = new ArrayList<>();
        for (String path : keptPaths) {
            kept.add(new File(dataDir, path));
        }
        AdapterCore.getLogger().w(TAG, "clear app data, keep " + keptPaths);
        boolean ok = true;
        File[] children = dataDir.listFiles();
        if (children != null) {
            for (File child : children) {
                // The native library link of the app is not its data.
                if ("lib".equals(child.getName())) {
                    continue;
                }
                ok &= delete(child, kept);
            }
        }
        return ok;
    }

    private static boolean delete(File file, List<File> kept) {
        String path = file.getAbsolutePath();
        boolean leadsToKept = false;
        for (File k : kept) {
            String keptPath = k.getAbsolutePath();
            if (path.equals(keptPath) || path.startsWith(keptPath + File.separator)) {
                return true;
            }
            if (keptPath.startsWith(path + File.separator)) {
                leadsToKept = true;
            }
        }
        boolean ok = true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    ok &= delete(child, kept);
                }
            }
        }
        if (!leadsToKept) {
            ok &= file.delete() || !file.exists();
        }
        return ok;
    }
}
