/*
 * Loads a text file from a React bundle and returns it through a promise. loadTextAsset parses a
 * JSON request naming a bundle and a file. fromPath reads the bytes either from the APK assets or
 * from a directory on disk, and the bytes are decoded as UTF-8. Every path resolves the promise
 * once: FileData(text, 1) on success, and FileData(null, 0) for empty or unparseable input, a
 * missing bundle name, or any read failure.
 */
package com.dalveren.bke.biz.base.rn.module.fileloader;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.react.multi.MultiBundleUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.bridge.modules.app.fileloader.IFileLoaderModuleProvider;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.FileData;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ReactApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BkeFileLoaderModuleProvider implements IFileLoaderModuleProvider {

    private static final String TAG = "BkeFileLoaderModuleProvider";

    /**
     * Only used to reach the AssetManager for bundles packaged as APK assets.
     */
    private final Context mContext;

    public BkeFileLoaderModuleProvider(Context context) {
        this.mContext = context;
    }

    @Override
    public void loadTextAsset(String paramJson, @NonNull PromiseResolver<FileData> resolver) {
        AdapterCore.getLogHandler().d(TAG, "loadTextAsset param filename is %s:", paramJson);
        if (TextUtils.isEmpty(paramJson)) {
            resolver.resolve(new FileData(null, 0));
            return;
        }
        BundleFileData bundleFileData = null;
        try {
            bundleFileData = GsonUtils.jsonToObject(paramJson, BundleFileData.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "parse filename json is throw: ", e);
        } finally {
            // The promise is resolved in finally, so a failed parse still gets an answer; a null
            // object and an empty bundle name both give the failure result.
            if (bundleFileData == null || TextUtils.isEmpty(bundleFileData.bundleName)) {
                resolver.resolve(new FileData(null, 0));
            } else {
                try {
                    byte[] result = fromPath(bundleFileData);
                    String assetText = new String(result, "UTF-8");
                    resolver.resolve(new FileData(assetText, 1));
                } catch (Exception e) {
                    AdapterCore.getLogHandler().e(TAG, "loadTextAsset exception: ", e);
                    resolver.resolve(new FileData(null, 0));
                }
            }
        }
    }

    /**
     * Throws FileNotFoundException when the requested file would leave its bundle; I/O errors also
     * propagate to loadTextAsset, which turns them into the failure result.
     */
    private byte[] fromPath(@NonNull BundleFileData bundleFileData) throws Exception {

        String bundleName = MultiBundleUtils.formatBundleName(bundleFileData.bundleName);

        String assetPath = ReactSDKEnvironment.get().getPackagePath(bundleName);
        AdapterCore.getLogHandler().d(TAG, "loadTextAsset from path: bundleName is %s, assetPath is %s", bundleName, assetPath);
        byte[] data;
        // The asset path is built from the raw bundleName, not the formatted one, so both parts
        // are checked for a ".." segment first.
        if (assetPath.startsWith("file:///android_asset")) {
            if (hasParentSegment(bundleFileData.bundleName) || hasParentSegment(bundleFileData.filename)) {
                throw new FileNotFoundException("asset path outside bundle: " + bundleFileData.filename);
            }
            InputStream inputStream = mContext.getAssets().open(MultiBundleUtils.getCurrentBundleAssetPathWithoutPrefix() + bundleFileData.bundleName + File.separator + bundleFileData.filename);
            data = ReactApi.getInstance().getTimingModule().getStreamHelper().readBytes(inputStream);
        } else {
            File baseDir = new File(assetPath);
            // This is plain string concatenation, so the package path must already end with a
            // separator: "/data/pkg/" + "a.json" gives "/data/pkg/a.json".
            assetPath = assetPath + bundleFileData.filename;
            File target = new File(assetPath);
            if (!isInside(baseDir, target)) {
                throw new FileNotFoundException("file path outside bundle: " + bundleFileData.filename);
            }
            data = ReactApi.getInstance().getRuntime().readBytes(target);
        }
        return data;
    }

    private static boolean hasParentSegment(String path) {
        if (path == null) {
            return false;
        }
        // Splits on both "/" and "\": "a/../b" yields a, .., b and returns true, while "a..b"
        // stays one segment and returns false.
        for (String segment : path.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isInside(File baseDir, File target) throws IOException {
        // Canonical paths resolve ".." and symbolic links, so the target "/data/pkg/../x" becomes
        // "/data/x" and fails the check.
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The trailing separator keeps a sibling such as "/data/pkg2/a" from matching "/data/pkg".
        // The base directory itself also fails, because its path lacks that separator.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }

}
