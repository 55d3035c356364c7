/*
 * Exposes file picking and renaming to React Native as GAFileManager. selectLocalFile parses JSON
 * options into FileSelectorData and passes them to the injected DefaultFileManagerHelper, together
 * with the current or top activity and a PromiseResolver. The helper settles that promise later,
 * and onActivityResult forwards results to it. modifyFileName renames a file inside its own folder
 * and resolves a JSON string describing the outcome.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.lib.compactmodule.rn.filemanager.DefaultFileManagerHelper;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GAFileManager")
public class FileManagerModule extends ReactBaseActivityResultModule<DefaultFileManagerHelper> {
    private static final String TAG = "FileManagerModule";
    private DefaultFileManagerHelper mFileManagerHelper;

    /**
     * The helper comes from the caller and is also what initHelper returns; it may be null, and
     * each entry point checks for that.
     */
    public FileManagerModule(ReactApplicationContext reactContext, DefaultFileManagerHelper helper) {
        super(reactContext);
        this.mFileManagerHelper = helper;
    }

    @Override
    public DefaultFileManagerHelper initHelper(IReactHost reactHost) {
        return mFileManagerHelper;
    }

    @NotNull
    @Override
    public String getName() {
        return "GAFileManager";
    }

    @ReactMethod
    public void selectLocalFile(String jsonOptions, final Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "--selectLocalFile-- " + jsonOptions);
        // Empty options, unparsable JSON and a missing helper all resolve null, so JS cannot tell
        // these cases apart.
        if (TextUtils.isEmpty(jsonOptions)) {
            promise.resolve(null);
            return;
        }
        DefaultFileManagerHelper.FileSelectorData data = null;
        try {
            data = GsonUtils.jsonToObject(jsonOptions, DefaultFileManagerHelper.FileSelectorData.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "ERROR! selectLocalFile params format wrong " + e);
            promise.resolve(null);
            return;
        }
        if (this.mFileManagerHelper != null) {
            // When the module has no current activity, it falls back to the top activity tracked
            // by AppManager.
            Activity activity = getCurrentActivity() != null ? getCurrentActivity() : AppManager.getInstance().getTopActivity();
            mFileManagerHelper.selectFile(activity, data, new PromiseResolver<>(promise));
        } else {
            AdapterCore.getLogHandler().e(TAG, "--selectLocalFile-- mFileManagerHelper is null");
            promise.resolve(null);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Every activity result is forwarded unfiltered, leaving any request-code matching to the
     * helper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mFileManagerHelper != null) {
            mFileManagerHelper.onActivityResult(requestCode, resultCode, data);
        } else {
            AdapterCore.getLogHandler().e(TAG, "--onActivityResult-- helper is null");
        }
    }

    /**
     * Resolves a JSON string. It is {} for empty options or a caught JSON, URI or argument error,
     * and isComplete false for a missing file, no parent, or a name that leaves the folder.
     * Otherwise isComplete is renameTo's result, and filePath holds the new file as a file URI,
     * set even when the rename returns false.
     */
    @ReactMethod
    public void modifyFileName(String jsonOptions, Promise promise){
        AdapterCore.getLogHandler().d(TAG, "modifyFileName:" + jsonOptions);
        JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(jsonOptions)) {
            try {
                JSONObject jsonOptionsJsonObject = new JSONObject(jsonOptions);
                String filePath = jsonOptionsJsonObject.optString("filePath");
                String fileName = jsonOptionsJsonObject.optString("fileName");
                File file;
                // URI-form paths go through java.net.URI; File accepts only hierarchical
                // file-scheme URIs and throws IllegalArgumentException otherwise, which the catch
                // turns into {}.
                if (filePath.startsWith("file://") || filePath.startsWith("content://")) {
                    file = new File(new URI(filePath));
                } else {
                    file = new File(filePath);
                }
                if (!file.exists()){
                    AdapterCore.getLogHandler().w(TAG, "file not exist: " + file.getAbsolutePath());
                    jsonObject.put("isComplete", false);
                    promise.resolve(jsonObject.toString());
                    return;
                }
                File folderFile = file.getParentFile();
                if(folderFile == null){
                    jsonObject.put("isComplete", false);
                    promise.resolve(jsonObject.toString());
                    return;
                }
                // The name is appended as raw text, so it may carry separators or .. segments; the
                // next check rejects any name that does not land directly in the folder.
                File newFile =  new File(folderFile.getAbsolutePath() + File.separator + fileName);
                if (!isDirectChild(folderFile, newFile)) {
                    AdapterCore.getLogHandler().w(TAG, "file name not in folder: " + fileName);
                    jsonObject.put("isComplete", false);
                    promise.resolve(jsonObject.toString());
                    return;
                }
                boolean result = file.renameTo(newFile);
                jsonObject.put("isComplete", result);
                Uri newUri = Uri.fromFile(newFile);
                jsonObject.put("filePath", newUri.toString());
                promise.resolve(jsonObject.toString());
            } catch (JSONException | URISyntaxException | IllegalArgumentException e) {
                AdapterCore.getLogHandler().w(TAG, "modifyFileName is throw: ", e);
                promise.resolve(jsonObject.toString());
            }
        } else {
            promise.resolve(jsonObject.toString());
        }
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links. With folder /data/x, the name
     * ../y.txt gives parent /data and sub/a.txt gives /data/x/sub, so both are false. An empty
     * name gives /data/x itself, whose parent is /data, so it is also false. An IO error also
     * returns false.
     */
    private static boolean isDirectChild(File folder, File child) {
        try {
            File parent = child.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(folder.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }
}
