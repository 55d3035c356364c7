/*
 * React Native module that adds batch file deletion on top of FileManagerModule and passes
 * selectLocalFile and modifyFileName straight to the parent. deleteFileBatch parses the request
 * JSON into FileDeleteData, deletes each path on a background thread and resolves the promise with
 * a JSON string. Every path shown in deleteFileBatch resolves the promise rather than rejecting
 * it.
 */
package com.dalveren.bke.digitalbank.rn.module.filemanager;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.bke.lib.compactmodule.rn.filemanager.DefaultFileManagerHelper;
import com.dalveren.bke.lib.compactmodule.rn.origin.FileManagerModule;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.FileUtils3;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ThreadUtils2;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class DBExtendFileManagerModule extends FileManagerModule {

  private static final String TAG =
          NativeCipher.applyKey("3134320E03131B12331C1A123B1618141110073B1812021A10", "uvwvwvuvu");

  @ReactMethod
  public void deleteFileBatch(final String request, final Promise promise) {
      Logger4.d(TAG, NativeCipher.applyKey("5B5A12131A100110331F1B13055B5855", "vwvvvuuuu") + request);
      final JSONObject result = new JSONObject();
      final FileManagerHelper.FileDeleteData fileDeleteData;
      try {
          // The result is seeded with one key holding an empty string, so each early exit resolves
          // an object containing only that key.
          result.put(NativeCipher.applyKey("1F05341A1A0519130213", "vvwuwuuvv"), "");
          // An empty request, a missing or empty filePaths list, or any exception thrown while
          // parsing ends here with the seeded object.
          if (TextUtils.isEmpty(request)) {
              promise.resolve(result.toString());
              return;
          }
          fileDeleteData =
                  GsonUtils.jsonToObject(request, FileManagerHelper.FileDeleteData.class);
          if (fileDeleteData.filePaths == null || fileDeleteData.filePaths.isEmpty()) {
              promise.resolve(result.toString());
              return;
          }
      } catch (Exception e) {
          Logger4.e(TAG, NativeCipher.applyKey("3327253A25565612101A100310311E1A130656051607161A05561319071A14035701041A181257", "vuwuwwvvu") + e);
          promise.resolve(result.toString());
          return;
      }
      // Deletion runs on ThreadUtils2's default executor, and the promise is resolved from that
      // thread.
      ThreadUtils2.executeDefault(new Runnable() {
          @Override
          public void run() {
              ArrayList<Boolean> deletedList = new ArrayList<>();
              // One Boolean per path, in request order. For example, ["a","b"] where only "a" is
              // removed gives the string "[true, false]" through ArrayList.toString.
              for (String filePath : fileDeleteData.filePaths) {
                  deletedList.add(FileUtils3.deleteFileOrDirectoryByPath(filePath));
              }
              try {
                  result.put(NativeCipher.applyKey("1F0536181B061A130113", "vvuwvvvvu"), deletedList.toString());
                  promise.resolve(result.toString());
              } catch (Exception e) {
                  Logger4.e(NativeCipher.applyKey("3335320D01131B11311E1B12381418141212053A1811001A10", "wwwuuvuuw"), NativeCipher.applyKey("111319100110331F1B10055502071A1B1157", "uvuuuuuvw") + e);
                  promise.resolve(result.toString());
              }
          }
      });
  }

    /**
     * The helper, such as a FileManagerHelper, is handed to FileManagerModule, which the inherited
     * methods use.
     */
    public DBExtendFileManagerModule(ReactApplicationContext reactContext, DefaultFileManagerHelper helper) {
        super(reactContext, helper);
    }

  @NotNull
  @Override
  public String getName() {
    // The module name that JavaScript uses to reach these methods.
    return NativeCipher.applyKey("3036331E19123B171B16101005", "wwuwuwvvu");
  }

  @ReactMethod
  @Override
  public void selectLocalFile(final String request, final Promise promise) {
    super.selectLocalFile(request, promise);
  }

  @ReactMethod
  @Override
  public void modifyFileName(final String request, final Promise promise) {
    super.modifyFileName(request, promise);
  }
}
