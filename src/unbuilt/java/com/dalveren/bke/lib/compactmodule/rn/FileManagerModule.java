package com.dalveren.bke.lib.compactmodule.rn;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.NotNullMarker;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GAFileManager")
public class FileManagerModule extends ReactContextBaseJavaModule {
    private static final String TAG = "FileManagerModule";

    public FileManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NotNullMarker
    public String getName() {
        return "GAFileManager";
    }

    @ReactMethod
    public void modifyFileName(String param, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "modifyFileName:" + param);
        JSONObject resultObj = new JSONObject();
        // A null or empty param resolves "{}" without touching the file system.
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject paramJson = new JSONObject(param);
                String filePath = paramJson.optString("filePath");
                String expectFileName = paramJson.optString("fileName");
                File file;
                if (filePath.startsWith("file://") || filePath.startsWith("content://")) {
                    file = new File(new URI(filePath));
                } else {
                    file = new File(filePath);
                }
                if (!file.exists()) {
                    AdapterCore.getLogHandler().w(TAG, "file not exist: " + file.getAbsolutePath());
                    resultObj.put("isComplete", false);
                    promise.resolve(resultObj.toString());
                    return;
                }
                File directoryFile = file.getParentFile();
                if (directoryFile == null) {
                    resultObj.put("isComplete", false);
                    promise.resolve(resultObj.toString());
                    return;
                }
                // The new path is the old parent directory plus the requested name. The check
                // below then rejects names that resolve outside that directory. For example, in
                // /data/f the name "../x" has canonical parent /data, which is not /data/f, and
                // "sub/x" has parent /data/f/sub. Both are rejected.
                String oldDirectoryName = directoryFile.getAbsolutePath();
                String newDirectoryName = oldDirectoryName + File.separator + expectFileName;
                File newFile = new File(newDirectoryName);
                File newParent = newFile.getAbsoluteFile().getParentFile();
                if (newParent == null
                        || !newParent.getCanonicalFile().equals(directoryFile.getCanonicalFile())) {
                    AdapterCore.getLogHandler().w(TAG, "invalid fileName: " + expectFileName);
                    resultObj.put("isComplete", false);
                    promise.resolve(resultObj.toString());
                    return;
                }
                // renameTo returns false instead of throwing when the rename fails. filePath is
                // still added to the result, so callers must check isComplete.
                boolean isSuccess = file.renameTo(newFile);
                resultObj.put("isComplete", isSuccess);
                resultObj.put("filePath", Uri.fromFile(newFile).toString());
                promise.resolve(resultObj.toString());
            } catch (JSONException | URISyntaxException | IOException | IllegalArgumentException e) {
                AdapterCore.getLogHandler().w(TAG, "modifyFileName is throw: ", e);
                promise.resolve(resultObj.toString());
            }
        } else {
            promise.resolve(resultObj.toString());
        }
    }
}
