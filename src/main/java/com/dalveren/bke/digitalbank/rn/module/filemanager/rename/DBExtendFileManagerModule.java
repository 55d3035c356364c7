/*
 * Exposes file operations to React Native JavaScript. It implements a batch delete itself, and
 * registers rename and local-file selection as bridge methods that pass straight to the parent
 * module. deleteFileBatch parses a JSON string into a FileManagerHelper.FileDeleteData, deletes
 * each path off the calling thread, then resolves the promise with a JSON string. Every path
 * through deleteFileBatch resolves the promise, and none rejects it.
 */
package com.dalveren.bke.digitalbank.rn.module.filemanager.rename;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.bke.digitalbank.rn.module.filemanager.FileManagerHelper;
import com.dalveren.bke.lib.compactmodule.rn.filemanager.DefaultFileManagerHelper;
import com.dalveren.bke.lib.compactmodule.rn.rename.FileManagerModule;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.FileUtils6;
import com.dalveren.react_lib.core.ThreadUtils2;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class DBExtendFileManagerModule extends FileManagerModule {

    /**
     * Log tag for the entry debug line and the parse-error line in deleteFileBatch.
     */
    private static final String TAG = NativeCipher.applyKey("3237300E02121B13301F19103B171914101304381A12031B10", "vuuvvwuwv");

    public DBExtendFileManagerModule(
            ReactApplicationContext reactApplicationContext, DefaultFileManagerHelper fileManagerHelper) {
        super(reactApplicationContext, fileManagerHelper);
    }

    // Deletes every given path on a background thread and resolves with the per-path results
    @ReactMethod
    public void deleteFileBatch(final String params, final Promise promise) {
        Logger4.debug(TAG, NativeCipher.applyKey("5B58131019120212331F191206585A56", "vuwuuwvwu") + params);
        // Shared between the parsing code and the background Runnable, which adds the results key
        // to this same object before resolving.
        final JSONObject result = new JSONObject();
        FileManagerHelper.FileDeleteData deleteData = null;
        try {
            // Set before any parsing so that each early return resolves with this key mapped to an
            // empty string rather than with an empty object.
            result.put(NativeCipher.applyKey("1F06341A18051A120213", "vuwuuuvwv"), "");
            if (TextUtils.isEmpty(params)) {
                promise.resolve(result.toString());
                return;
            }
            // If the parser returns null, the field access on the next line throws
            // NullPointerException, and the catch below turns it into the same early resolve.
            deleteData = GsonUtils.jsonToObject(params, FileManagerHelper.FileDeleteData.class);
            if (deleteData.filePaths == null || deleteData.filePaths.isEmpty()) {
                promise.resolve(result.toString());
                return;
            }
        } catch (Exception e) {
            Logger4.error(TAG, NativeCipher.applyKey("3027253A275455121319100310331C1913055505160714180656101A071A1401550204191B1257", "uuwuuuuvv") + e);
            promise.resolve(result.toString());
            return;
        }
        // Effectively final copy so the anonymous Runnable can capture it.
        final FileManagerHelper.FileDeleteData finalDeleteData = deleteData;
        ThreadUtils2.executeDefault(new Runnable() {
            @Override
            public void run() {
                // Holds one entry per path, in list order. For two paths where only the first is
                // deleted, toString gives "[true, false]", and that text is stored under the
                // results key.
                ArrayList<Boolean> results = new ArrayList();
                for (String filePath : finalDeleteData.filePaths) {
                    results.add(FileUtils6.deleteFileOrDirectoryByPath(filePath));
                }
                try {
                    result.put(NativeCipher.applyKey("1E04351A1B051B130112", "wwvuvuwvu"), results.toString());
                    promise.resolve(result.toString());
                } catch (Exception e) {
                    Logger4.error(NativeCipher.applyKey("3337330F03101B11311E19133A161B14121205381913021910", "wuvwwuuuw"),
                            NativeCipher.applyKey("121019100110311C1B13065502071A191257", "vuuuuuwuw") + e);
                    promise.resolve(result.toString());
                }
            }
        });
    }

    @NotNull
    @Override
    public String getName() {
        // Name that JavaScript uses to look this module up through NativeModules.
        return NativeCipher.applyKey("3037331F1A123A141B16111004", "wvuvvwwuu");
    }

    @ReactMethod
    @Override
    public void modifyFileName(String params, Promise promise) {
        super.modifyFileName(params, promise);
    }

    /**
     * Also a pass-through to the parent implementation, exposed to JavaScript.
     */
    @ReactMethod
    @Override
    public void selectLocalFile(String params, Promise promise) {
        super.selectLocalFile(params, promise);
    }
}
