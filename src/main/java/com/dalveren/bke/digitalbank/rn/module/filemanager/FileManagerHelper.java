/*
 * Runs one file-pick request at a time for the React Native bridge. selectFile stores the
 * activity, the selector options and the promise resolver in fields, then selectFileInternal opens
 * a system picker with startActivityForResult. onActivityResult receives the picked Uri, and
 * previewSelectedFile turns it into a local path, copying the content under the app files
 * directory when needed. It then either resolves the promise with the path and size, or opens a
 * preview page whose result comes back through onActivityResult under a second request code. A
 * cancelled single-file preview reopens the picker with the same stored options and resolver.
 */
package com.dalveren.bke.digitalbank.rn.module.filemanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.compactmodule.rn.filemanager.DefaultFileManagerHelper;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.FileUtils8;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.SdkVersion;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.Token;

import java.io.File;
import java.util.ArrayList;

public class FileManagerHelper extends DefaultFileManagerHelper {

  /**
   * Name of the subdirectory under getFilesDir() that onActivityResult passes to
   * previewSelectedFile as the copy target.
   */
  public static final String FILE_DIR_NAME =
      NativeCipher.applyKey("070710011E100028131E191004", "wuuwwuwwu");
  /**
   * onActivityResult switches on these two codes; any other code is handled only by the super
   * call.
   */
  private static final int REQ_SELECT_FILE = 998;
  private static final int REQ_SELECT_FILE_PREVIEW = 999;
  private static final String TAG = FileManagerHelper.class.getSimpleName();
  /**
   * These fields are written by selectFile and read by the later callbacks, so they keep the last
   * request's values until the next valid selectFile call.
   */
  private FileSelectorData mSelectorData;
  public PromiseResolver<FileSelectorResult> mResolver;
  private Activity mCurrentActivity;
  /**
   * Set from mSelectorData.previewTarget just before the preview page opens; onActivityResult
   * compares it to choose between the multi-file and single-file result shapes.
   */
  private String mPreviewTarget = "";

  /**
   * Gson target for the deleteFileBatch request JSON; filePaths stays null when the key is absent.
   */
  public static class FileDeleteData {
    @SerializedName("filePaths")
    public ArrayList<String> filePaths;
  }

  /* 预览文件 */
  private void previewSelectedFile(Context context, Uri uri, String targetPath) {
    // A null context falls back to the top activity; if that is also null, the method logs and
    // returns at once.
    if (context == null) {
      context = AppManager.getInstance().getTopActivity();
    }
    if (context == null) {
      Logger4.w(
          TAG,
          NativeCipher.applyKey(
              "5A58060410031E100024101A1316011211311E19135B5855141A1903100E02551C04551902191A5654",
              "wuvvuuwuw"));
      return;
    }
    // Creates the target directory when it is missing; the mkdirs outcome is only logged, and an
    // empty targetPath skips this step.
    if (!TextUtils.isEmpty(targetPath)) {
      File dir = new File(targetPath);
      if (!dir.exists()) {
        boolean mkdirs = dir.mkdirs();
        Logger4.d(TAG, NativeCipher.applyKey("16071017021255121F07551C1056191A0256100D1C05025B550413060019024C57", "uuuvvwuvv") + mkdirs);
      }
    }
    // On API 29 and above, or for a document-authority Uri, the content is copied into targetPath
    // and the Uri is replaced by the copy's absolute path; a null copy keeps the original Uri.
    if ((!SdkVersion.isBelowApi29()) || FileUtils8.matchesDocumentAuthorities(uri)) {
      // 复制到自定义目录
      File file1 = FileUtils8.copyFileFromUri(context, uri, targetPath);
      if (file1 != null) {
        uri = Uri.parse(file1.getAbsolutePath());
      }
    }
    String path = FileUtils8.getPath(context, uri);
    // Second attempt: if the path still cannot be resolved, copy first and resolve the copy's
    // path.
    if (TextUtils.isEmpty(path)) {
      File file2 = FileUtils8.copyFileFromUri(context, uri, targetPath);
      if (file2 != null) {
        path = FileUtils8.getPath(context, Uri.parse(file2.getAbsolutePath()));
      }
    }
    Logger4.d(TAG, NativeCipher.applyKey("5B5B070510031E120125131B1216011213301F1A125A5855", "vvwwuuwwv") + path);
    // An unresolvable path shows a toast and resolves null.
    if (TextUtils.isEmpty(path)) {
      ToastUtils2.showStatusToast(
              new ToastMessage(NativeCipher.applyKey("101C19125619180256101A001912", "vuuwvwwvv"), NativeCipher.applyKey("10171C1A000712", "vvuvuuwuu")));
      if (mResolver != null) {
        mResolver.resolve(null);
      }
      return;
    }
    File file = new File(path);
    // File.length() returns 0 both for a missing file and for an empty one, so either case is
    // rejected the same way.
    if (file.length() <= 0) {
      ToastUtils2.showStatusToast(
              new ToastMessage(NativeCipher.applyKey("131E1A13551F0457191A0356041C111F03", "uwvvuvwww"), NativeCipher.applyKey("11141F19030513", "wuvuvwvvw")));
      if (mResolver != null) {
        mResolver.resolve(null);
      }
      return;
    }
    if (mSelectorData != null && mSelectorData.needPreview) {
      // The preview bundle carries four extras: the int 3, the extend options serialized to JSON,
      // limitSize and the resolved path.
      Bundle bundle = new Bundle();
      bundle.putInt(NativeCipher.applyKey("130F0304142913041A1B28030F0513", "vwwvuvuvu"), 3);
      bundle.putString(NativeCipher.applyKey("100E03051629120E03101813", "uvwwwvwvw"), GsonUtils.toJsonString(mSelectorData.extend));
      bundle.putInt(NativeCipher.applyKey("120F0105172A101E191228061E0C10291B1C1A1E01", "wwuwvuvwu"), mSelectorData.limitSize);
      bundle.putString(NativeCipher.applyKey("100F0105142A101E1A10280516011D", "uwuwuuvwv"), path);
      mPreviewTarget = mSelectorData.previewTarget;
      // The target must begin with a fixed one-character prefix, which is stripped before routing;
      // the page's result returns as REQ_SELECT_FILE_PREVIEW. Any other target is logged and
      // resolves null.
      if (mPreviewTarget != null && mPreviewTarget.startsWith(NativeCipher.applyKey("18", "vuuuwvwvv"))) {
        AdapterCore.getRouter().startPageForResult(
            context, mPreviewTarget.substring(1), REQ_SELECT_FILE_PREVIEW, bundle);
      } else {
        Logger4.e(TAG, NativeCipher.applyKey("3B190256060306051A0702561B250413031C10012217071113014F", "uvvvuvvuu") + mPreviewTarget);
        if (mResolver != null) {
          mResolver.resolve(null);
        }
      }
    } else {
      if (mResolver != null) {
        // Without preview the promise resolves straight away with the path and its byte length.
        FileSelectorResult result = new FileSelectorResult();
        result.filePath = path;
        result.fileSize = file.length();
        mResolver.resolve(result);
      }
    }
  }

  private void selectFileInternal() {
    // Returns without resolving when no selector data is stored.
    if (mSelectorData == null) {
      return;
    }
    Intent intent = new Intent(NativeCipher.applyKey("16181307191E125B1C1902121B02591716011E19195B3927333B2A333934203B323821", "wvwuvwvuu"));
    intent.addCategory(NativeCipher.applyKey("14191105181E125B1E1B031019035915140310101A050E593925323B36373B32", "uwuwwwvuw"));
    intent.setType(NativeCipher.applyKey("5C5A5D", "vuwuvwuvw"));
    // The optional fileTypes array is passed to the picker as an extra only when set.
    if (mSelectorData.fileTypes != null) {
      intent.putExtra(NativeCipher.applyKey("141B1207181F12581C1B01131B0358130E01071458383E3B3329212C253326", "uuvuwvvvu"), mSelectorData.fileTypes);
    }
    try {
      // A Token with id 4 and value FALSE is posted before launching the picker, and the same
      // token is posted again when the pick result arrives.
      Token<Boolean> disablePip = new Token<>(4);
      disablePip.value = Boolean.FALSE;
      EventBus2.getInstance().post(disablePip);

      // Only ActivityNotFoundException is caught; in that case the promise resolves null.
      mCurrentActivity.startActivityForResult(intent, REQ_SELECT_FILE);
    } catch (ActivityNotFoundException ex) {
      Logger4.e(TAG, NativeCipher.applyKey("311F1B1038161816101204573416031F011E030F573B1A03563118021813", "wvwuuwvww"));
      if (mResolver != null) {
        mResolver.resolve(null);
      }
    }
  }

  @SuppressLint("CheckResult")
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQ_SELECT_FILE) {
      Token<Boolean> disablePip = new Token<>(4);
      disablePip.value = Boolean.FALSE;
      EventBus2.getInstance().post(disablePip);

      // A cancelled pick, or a result without a Uri, resolves null.
      if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
        Uri uri = data.getData();
        previewSelectedFile(mCurrentActivity, uri,
            AppProxy.getInstance().getApplication().getFilesDir().getAbsolutePath() + File.separator + FILE_DIR_NAME);
      } else if (mResolver != null) {
        mResolver.resolve(null);
      }
    } else if (requestCode == REQ_SELECT_FILE_PREVIEW) {
      // Multi-file preview result: the promise receives a JSON object with a single array of
      // paths.
      if (!TextUtils.isEmpty(mPreviewTarget) && mPreviewTarget.equals(NativeCipher.applyKey("195818125A17131205120406280504181911", "wwuwuvwvw"))) {
      	// 选择多个文件
        JsonObject resultJson = new JsonObject();
        JsonArray fileArray = new JsonArray();
        // A non-OK result or missing extras still resolves, with an empty array.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
          ArrayList<String> filePaths = data.getExtras().getStringArrayList(NativeCipher.applyKey("0513191016021311301F1A1006", "vvuuuvvuv"));
          if (filePaths != null) {
            for (String file : filePaths) {
              fileArray.add(file);
            }
          }
        }
        resultJson.add(NativeCipher.applyKey("05121B1215031012301F1B1204", "vwwwvwuvv"), fileArray);
        if (mResolver != null) {
          AdapterCore.getLogHandler().d(TAG, NativeCipher.applyKey("031956243B56", "wvvvuvwwv") + resultJson);
          mResolver.resolveObject(resultJson.toString());
        } else {
          AdapterCore.getLogHandler().d(TAG, "promise null");
        }
      } else {
      	// 选择单个文件
        if (resultCode == Activity.RESULT_OK) {
          if (mResolver != null) {
            FileSelectorResult result = new FileSelectorResult();
            result.filePath = data.getStringExtra(NativeCipher.applyKey("100F01051729131F1B10280516021E", "uwuwvvuvw"));
            mResolver.resolve(result);
          }
        } else {
          selectFileInternal();
        }
      }
    }
  }

  @Override
  public void selectFile(
      Activity activity, FileSelectorData data, PromiseResolver<FileSelectorResult> promise) {
    // Null activity or data resolves null before any field is stored, so the previous request's
    // state stays in place.
    super.selectFile(activity, data, promise);
    if (activity == null || data == null) {
      promise.resolve(null);
      // 参数为空
      return;
    }
    mCurrentActivity = activity;
    mSelectorData = data;
    mResolver = promise;
    selectFileInternal();
  }
}
