package com.dalveren.react.sdk.bridge.modules.app.fileloader;

import androidx.annotation.NonNull;

import com.facebook.common.internal.ByteStreams;
import com.facebook.common.internal.Files;
import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.FileData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * Default implementation of fileloader handling provider reading from app assets or the file system
 */
public class FileLoaderModuleProvider implements IFileLoaderModuleProvider {
    private final ReactApplicationContext mContext;
    private final String mAssetPath;

    public FileLoaderModuleProvider(ReactApplicationContext context, String assetPath) {
        mContext = context;
        mAssetPath = assetPath;
    }

    private byte[] fromPath(final String path) throws Exception {
        if (mAssetPath.startsWith("file:///android_asset")) {
            try (InputStream in = mContext.getAssets().open(path)) {
                return ByteStreams.toByteArray(in);
            }
        } else {
            // Plain concatenation, so the base needs a trailing separator to act as a folder:
            // "/data/www/" with "a.txt" gives "/data/www/a.txt", but "/data/www" gives
            // "/data/wwwa.txt".
            String assetPath = mAssetPath + path;
            File file = new File(assetPath);
            if (!isInsideAssetFolder(file)) {
                throw new IOException("File is outside of the asset folder: " + path);
            }
            return Files.toByteArray(file);
        }
    }

    private boolean isInsideAssetFolder(File file) throws IOException {
        File base = new File(mAssetPath.isEmpty() ? "." : mAssetPath);
        // A non-empty base with no trailing separator that is not an existing directory acts as a
        // file-name prefix, so its parent directory becomes the boundary instead.
        if (!mAssetPath.isEmpty() && !mAssetPath.endsWith(File.separator) && !base.isDirectory()) {
            File parent = base.getParentFile();
            base = parent != null ? parent : new File(".");
        }
        // Canonical paths resolve ".." segments and symbolic links, so "../x" cannot climb out of
        // the base and still pass the prefix test.
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    @Override
    public void loadTextAsset(String jsonData, @NonNull PromiseResolver<FileData> resolver) throws Exception {
        JSONObject json = new JSONObject(jsonData);
        // A missing filename key makes JSONObject throw, and read errors from fromPath also
        // propagate to the caller rather than resolving the promise.
        byte[] bytes = fromPath(json.getString("filename"));

        try {
            String result = new String(bytes, "UTF-8");
            resolver.resolve(new FileData(result, 1));
        } catch (IOException e) {
            resolver.resolve(new FileData(null, 0));
        }
    }
}
