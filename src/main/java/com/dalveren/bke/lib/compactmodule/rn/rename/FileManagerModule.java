/*
 * Gives JavaScript two file operations under the module name GAFileManager: renaming a file inside
 * its own directory and picking a local file. Renaming runs entirely here and answers with a JSON
 * string. Picking hands the work to an injected DefaultFileManagerHelper, which receives the
 * promise wrapped in a PromiseResolver. Activity results reaching the module are passed on to that
 * same helper, so it both starts selections and receives the activity results.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename;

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
import java.net.URI;
import java.net.URISyntaxException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GAFileManager")
public class FileManagerModule extends ReactBaseActivityResultModule<DefaultFileManagerHelper> {

	private static final String TAG = "FileManagerModule";
	/**
	 * Injected through the constructor and returned by initHelper; when null, selection resolves
	 * null and activity results are only logged.
	 */
	private DefaultFileManagerHelper mFileManagerHelper;


	public FileManagerModule(ReactApplicationContext context, DefaultFileManagerHelper helper) {
		super(context);
		mFileManagerHelper = helper;
	}

	@Override
	public DefaultFileManagerHelper initHelper(IReactHost reactHost) {
		// Ignores the host and returns the injected helper.
		return mFileManagerHelper;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mFileManagerHelper != null) {
			mFileManagerHelper.onActivityResult(requestCode, resultCode, data);
		} else {
			AdapterCore.getLogHandler().e(TAG, "--onActivityResult-- helper is null");
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	@NotNull
	public String getName() {
		return "GAFileManager";
	}

	@ReactMethod
	public void modifyFileName(String params, Promise promise) {
		AdapterCore.getLogHandler().d(TAG, "modifyFileName:" + params);
		JSONObject response = new JSONObject();
		if (!TextUtils.isEmpty(params)) {
      try {
        JSONObject jsonObject = new JSONObject(params);
        String filePath = jsonObject.optString("filePath");
        String fileName = jsonObject.optString("fileName");
        File file;
        if (!filePath.startsWith("file://") && !filePath.startsWith("content://")) {
          file = new File(filePath);
        } else {
          file = new File(new URI(filePath));
        }
        if (!file.exists()) {
          AdapterCore.getLogHandler().w(TAG, "file not exist: " + file.getAbsolutePath());
          response.put("isComplete", false);
          promise.resolve(response.toString());
          return;
        }
        File targetFile = file.getParentFile();
        if (targetFile == null || !isPlainFileName(fileName)) {
          response.put("isComplete", false);
          promise.resolve(response.toString());
        } else {
          // The new name is joined to the old parent, so the file stays in its directory; for
          // /data/x/a.txt and b.txt the target is /data/x/b.txt.
          String targetFilePath = targetFile.getAbsolutePath() + File.separator + fileName;
          File source = new File(targetFilePath);
          boolean isComplete = file.renameTo(source);
          response.put("isComplete", isComplete);
          // filePath is set even when renameTo returns false, so callers have to check isComplete.
          response.put("filePath", Uri.fromFile(source).toString());
          promise.resolve(response.toString());
        }
      } catch (JSONException | URISyntaxException | IllegalArgumentException e) {
        // 发生 JSON 解析错误时的处理代码  URISyntaxException
        AdapterCore.getLogHandler().w(TAG, "modifyFileName is throw: ", e);
        // Resolves whatever response holds, which is {} when parsing or URI conversion fails.
        promise.resolve(response.toString());
      }
		} else {
			promise.resolve(response.toString());
		}
	}

  /**
   * Rejects empty, . and .., and any name with a directory part, since getName drops everything up
   * to the last separator; a/b.txt yields b.txt, which differs, so it is refused.
   */
  private static boolean isPlainFileName(String name) {
    return !TextUtils.isEmpty(name) && !".".equals(name) && !"..".equals(name)
      && new File(name).getName().equals(name);
  }

  @ReactMethod
  public void selectLocalFile(String params, Promise promise) {
    AdapterCore.getLogHandler().d(TAG, "--selectLocalFile-- " + params);
    // Empty params, unparsable params and a missing helper each resolve null.
    if (TextUtils.isEmpty(params)) {
      promise.resolve(null);
      return;
    }

    DefaultFileManagerHelper.FileSelectorData fileParams = null;
    try {
      fileParams = GsonUtils
        .jsonToObject(params, DefaultFileManagerHelper.FileSelectorData.class);
    } catch (Exception e) {
      AdapterCore.getLogHandler().e(TAG, "ERROR! selectLocalFile params format wrong " + e);
      promise.resolve(null);
      return;
    }
    if (mFileManagerHelper != null) {
      // Falls back to the app's top activity when the module has no current one.
      Activity requestActivity = getCurrentActivity() == null ?
        AppManager.getInstance().getTopActivity() : getCurrentActivity();
      // The promise is resolved later by the helper through the PromiseResolver, not in this
      // method.
      mFileManagerHelper.selectFile(requestActivity, fileParams,
        new PromiseResolver<>(promise)
      );
    } else {
      AdapterCore.getLogHandler().e(TAG, "--selectLocalFile-- mFileManagerHelper is null");
      promise.resolve(null);
    }
  }

}
