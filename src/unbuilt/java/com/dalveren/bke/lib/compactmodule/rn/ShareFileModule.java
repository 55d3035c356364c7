/*
 * Lets React Native JavaScript open the Android share chooser for a text message or a local file,
 * and reports the outcome as a JSON string. share and sharePicture both read filePath, shareMsg,
 * fileType and shareTitle from a JSON argument. Each finds an activity, the current React activity
 * or else the top activity, and calls shareFile. Only share falls back to shareText when no path
 * is given. On the handled paths the promise is resolved rather than rejected. isComplete becomes
 * true only once a chooser has been started, and activityType stays the empty string.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react_lib.core.ActivityStack;
import com.dalveren.react_lib.core.AppLogger;
import com.dalveren.react_lib.core.NotNull;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "GAShareFile")
public class ShareFileModule extends ReactContextBaseJavaModule {
    private static final String TAG = "ShareFileModule";
    /**
     * JSON keys read from the share request.
     */
    private static final String PARAM_FILE_PATH = "filePath";
    private static final String PARAM_SHARE_MSG = "shareMsg";
    private static final String PARAM_FILE_TYPE = "fileType";
    private static final String PARAM_SHARE_TITLE = "shareTitle";
    /**
     * Keys of the JSON result string passed to promise.resolve.
     */
    private static final String RESULT_IS_COMPLETE = "isComplete";
    private static final String RESULT_ACTIVITY_TYPE = "activityType";

    /**
     * Default MIME types: share falls back to any type, sharePicture to images.
     */
    private static final String FILE_TYPE_COMMON = "*/*";
    private static final String FILE_TYPE_IMAGE = "image/*";

    public ShareFileModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NotNull
    @Override
    public String getName() {
        return "GAShareFile";
    }

    @ReactMethod
    public void share(String data, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "share:" + data);
        // The result starts as the failure value {"isComplete":false,"activityType":""}, so each
        // early return and each caught exception resolves with it.
        JSONObject result = new JSONObject();
        try {
            result.put(RESULT_IS_COMPLETE, false);
            result.put(RESULT_ACTIVITY_TYPE, "");
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w(TAG, "share is throw: " + e);
        }
        if (TextUtils.isEmpty(data)) {
            promise.resolve(result.toString());
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String filePath = jsonObject.optString(PARAM_FILE_PATH);
            String message = jsonObject.optString(PARAM_SHARE_MSG);
            String fileType = jsonObject.optString(PARAM_FILE_TYPE, FILE_TYPE_COMMON);
            String shareTitle = jsonObject.optString(PARAM_SHARE_TITLE);
            Activity activity = getCurrentActivity();
            if (activity == null) {
                activity = AppManager.getInstance().getTopActivity();
            }
            if (activity == null) {
                promise.resolve(result.toString());
                return;
            }
            // No file path: share the message as plain text
            if (filePath.isEmpty()) {
                shareText(activity, message, fileType, shareTitle);
                result.put(RESULT_IS_COMPLETE, true);
                promise.resolve(result.toString());
                return;
            }
            // A false return, from a missing file or an unusable URI, falls through to the final
            // resolve with isComplete still false.
            if (shareFile(activity, filePath, message, fileType, shareTitle)) {
                result.put(RESULT_IS_COMPLETE, true);
                promise.resolve(result.toString());
                return;
            }
        } catch (JSONException | URISyntaxException e) {
            AdapterCore.getLogHandler().w(TAG, "share is throw: " + e);
        }

        promise.resolve(result.toString());
    }

    @ReactMethod
    public void sharePicture(String data, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "sharePicture:" + data);
        JSONObject result = new JSONObject();
        try {
            result.put(RESULT_IS_COMPLETE, false);
            result.put(RESULT_ACTIVITY_TYPE, "");
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w(TAG, "sharePicture is throw: " + e);
        }
        if (TextUtils.isEmpty(data)) {
            promise.resolve(result.toString());
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String filePath = jsonObject.optString(PARAM_FILE_PATH);
            String message = jsonObject.optString(PARAM_SHARE_MSG);
            String fileType = jsonObject.optString(PARAM_FILE_TYPE, FILE_TYPE_IMAGE);
            String shareTitle = jsonObject.optString(PARAM_SHARE_TITLE);
            Activity activity = getCurrentActivity();
            if (activity == null) {
                activity = AppManager.getInstance().getTopActivity();
            }
            if (activity == null) {
                promise.resolve(result.toString());
                return;
            }
            if (shareFile(activity, filePath, message, fileType, shareTitle)) {
                result.put(RESULT_IS_COMPLETE, true);
                promise.resolve(result.toString());
                return;
            }
        } catch (JSONException | URISyntaxException e) {
            AdapterCore.getLogHandler().w(TAG, "sharePicture is throw: " + e);
        }

        promise.resolve(result.toString());
    }

    private boolean shareFile(Context context, String filePath, String message, String fileType, String shareTitle) throws URISyntaxException {
        File file;
        if (filePath.startsWith("file://") || filePath.startsWith("content://")) {
            try {
                file = new File(new URI(filePath));
            } catch (IllegalArgumentException e) {
                AdapterCore.getLogHandler().e(TAG, "unsupported file uri: " + filePath);
                return false;
            }
        } else {
            file = new File(filePath);
        }
        if (!file.exists()) {
            AdapterCore.getLogHandler().e(TAG, "file not exist: " + file.getAbsolutePath());
            return false;
        }
        // With no title, the chooser shows the file name, for example "report.pdf".
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = file.getName();
        }

        Uri uri;
        // Below Lollipop a raw file Uri is used. From Lollipop on, FileProvider builds a content
        // URI under the authority formed by the package name plus ".provider", which has to match
        // a provider declared in the manifest.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType(fileType);
        if (!TextUtils.isEmpty(message)) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Grant read access to every app that can handle the share intent
        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the grants to activities that accept CATEGORY_DEFAULT, the
        // ones an implicit send can launch.
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // Returns true once the chooser is started; whether the user then picks a target is not
        // known here.
        context.startActivity(Intent.createChooser(shareIntent, shareTitle));
        return true;
    }

    /**
     * A text share needs no URI grants, and the chooser opens even when message or shareTitle is
     * empty, since share passes both through unchanged.
     */
    private void shareText(Context context, String message, String fileType, String shareTitle) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        shareIntent.setType(fileType);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(Intent.createChooser(shareIntent, shareTitle));
    }

}
