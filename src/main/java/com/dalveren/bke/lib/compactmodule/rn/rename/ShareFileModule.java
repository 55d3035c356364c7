/*
 * Opens the Android share sheet for text or a local file on behalf of JavaScript and resolves a
 * promise with a JSON string such as {"isComplete":true,"activityType":""}. share and sharePicture
 * parse the JSON argument, pick an activity and hand off to shareText or shareFile, and both of
 * those end in shareForResult. shareForResult registers a ShareFileBroadcastReceiver, starts a
 * chooser that reports the picked target through a PendingIntent broadcast, and waits for
 * onActivityResult with request code 20001. The receiver sets mCallThirdForShareFile, which the
 * result callback copies into isComplete before resetting it, and a file marked for deletion waits
 * in mFileToDelete until onHostDestroy.
 */
package com.dalveren.bke.lib.compactmodule.rn.rename;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.FileUtils6;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JavaScript-visible name; it is the same string getName returns, so the two must be changed
 * together.
 */
@ReactModule(name = "GAShareFile")
public class ShareFileModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    private static final String TAG = "ShareFileModule";

    private static final String FILE_TYPE_IMAGE = "image/*";
    private static final String FILE_TYPE_COMMON = "*/*";

    /**
     * True while a ShareFileBroadcastReceiver is registered. shareForResult registers only when it
     * is false, and both the receiver's onReceive and the result callback set it back to false
     * after unregistering.
     */
    private boolean mShareFileBroadcastRegistered = false;
    /**
     * Set to true only in ShareFileBroadcastReceiver.onReceive, that is when the chooser reports a
     * picked target. The result callback copies it into isComplete and then resets it to false for
     * the next share.
     */
    private boolean mCallThirdForShareFile = false;
    /**
     * Holds a single file: a later share with isShouldDelete true replaces it, so only the most
     * recently marked file is deleted, and the field is not cleared after deletion.
     */
    private File mFileToDelete; // 要删除的文件（onHostDestroy删除）
    /**
     * Keys read from the JSON string passed to share and sharePicture, for example
     * {"filePath":"/sdcard/a.pdf","shareMsg":"hi"}.
     */
    private final static String PARAM_FILE_PATH = "filePath";
    private final static String PARAM_SHARE_MSG = "shareMsg";
    private final static String PARAM_FILE_TYPE = "fileType";
    private final static String PARAM_SHARE_TITLE = "shareTitle";
    private final static String IS_SHOULD_DELETE_KEY = "isShouldDelete";
    /**
     * Keys of the JSON string every call resolves with; isComplete starts false and activityType
     * is left as an empty string by this code.
     */
    private final static String RESULT_IS_COMPLETE = "isComplete";
    private final static String RESULT_ACTIVITY_TYPE = "activityType";

    /**
     * Used both as the request code of startActivityForResult and of the PendingIntent;
     * onActivityResult ignores results carrying any other code.
     */
    private static final int CODE_SHARE_FILE = 20001;

    public ShareFileModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Lifecycle registration is what makes onHostDestroy run, and that is the only place
        // mFileToDelete is removed.
        reactContext.addLifecycleEventListener(this);
    }

    @ReactMethod
    public void share(String dataStr, final Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "share:" + dataStr);
        JSONObject result = new JSONObject();
        try {
            // Defaults are filled in first so every early exit below can resolve with the same
            // isComplete=false result.
            result.put(RESULT_IS_COMPLETE, false);
            result.put(RESULT_ACTIVITY_TYPE, "");
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w(TAG, "share is throw: " + e);
        }
        if (TextUtils.isEmpty(dataStr)) {
            promise.resolve(result.toString());
            return;
        }
        try {
            JSONObject dataJson = new JSONObject(dataStr);
            String filePath = dataJson.optString(PARAM_FILE_PATH);
            String shareMsg = dataJson.optString(PARAM_SHARE_MSG);
            String fileType = dataJson.optString(PARAM_FILE_TYPE, FILE_TYPE_COMMON);
            String shareTitle = dataJson.optString(PARAM_SHARE_TITLE);
            Activity activity = getCurrentActivity();
            if (activity == null) {
                // Falls back to AppManager's top activity when the React context has none, since
                // the chooser needs an activity to start from.
                activity = AppManager.getInstance().getTopActivity();
            }
            if (activity == null) {
                promise.resolve(result.toString());
                return;
            }
            // optString yields an empty string for a missing key, so an absent filePath also takes
            // the text branch.
            if (filePath.isEmpty()) {
                shareText(activity, shareMsg, fileType, shareTitle, result, promise);
                AdapterCore.getLogHandler().i(TAG, "shareText in share");
            } else if (shareFile(activity, filePath, shareMsg, fileType, shareTitle, result, promise, false)) {
                AdapterCore.getLogHandler().i(TAG, "shareFile in share");
            } else {
                // shareFile returns false only when the file does not exist, and it leaves the
                // promise unresolved in that case.
                promise.resolve(result.toString());
            }
        } catch (JSONException | URISyntaxException | IllegalArgumentException e) {
            AdapterCore.getLogHandler().w(TAG, "share is throw: " + e);
            promise.resolve(result.toString());
        }
    }

    /**
     * 分享图片或文件
     *
     * @param dataStr
     * @param promise
     */
    @ReactMethod
    public void sharePicture(String dataStr, final Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "sharePicture:" + dataStr);
        JSONObject result = new JSONObject();
        try {
            result.put(RESULT_IS_COMPLETE, false);
            result.put(RESULT_ACTIVITY_TYPE, "");
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w(TAG, "sharePicture is throw: " + e);
        }
        if (TextUtils.isEmpty(dataStr)) {
            promise.resolve(result.toString());
            return;
        }
        try {
            JSONObject dataJson = new JSONObject(dataStr);
            String filePath = dataJson.optString(PARAM_FILE_PATH);
            String shareMsg = dataJson.optString(PARAM_SHARE_MSG);
            String fileType = dataJson.optString(PARAM_FILE_TYPE, FILE_TYPE_IMAGE);
            String shareTitle = dataJson.optString(PARAM_SHARE_TITLE);
            boolean shouldDelete = dataJson.optBoolean(IS_SHOULD_DELETE_KEY, false);
            Activity activity = getCurrentActivity();
            if (activity == null) {
                activity = AppManager.getInstance().getTopActivity();
            }
            if (activity == null) {
                promise.resolve(result.toString());
                return;
            }
            if (shareFile(activity, filePath, shareMsg, fileType, shareTitle, result, promise, shouldDelete)) {
                AdapterCore.getLogHandler().i(TAG, "shareFile in sharePicture");
            } else {
                promise.resolve(result.toString());
            }
        } catch (JSONException | URISyntaxException | IllegalArgumentException e) {
            AdapterCore.getLogHandler().w(TAG, "sharePicture is throw: " + e);
            promise.resolve(result.toString());
        }
    }

    /**
     * 分享文件
     *
     * @param fileUri
     * @return 是否分享成功
     */
    private boolean shareFile(Activity activity, String fileUri, String shareMsg, String fileType,
                              String shareTitle, JSONObject resultJson, Promise promise,
                              boolean shouldDelete)
            throws URISyntaxException {
        File shareFile;
        if (fileUri.startsWith("file://") || fileUri.startsWith("content://")) {
            shareFile = new File(new URI(fileUri));
        } else {
            shareFile = new File(fileUri);
        }
        // Returns before touching mFileToDelete or the promise; the caller resolves the defaults.
        if (!shareFile.exists()) {
            AdapterCore.getLogHandler().e(TAG, "file not exist: " + shareFile.getAbsolutePath());
            return false;
        }
        // An empty title falls back to the file name, for example a.pdf for /sdcard/a.pdf.
        if (TextUtils.isEmpty(shareTitle)) {
            shareTitle = shareFile.getName();
        }
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared by the app; getUriForFile throws IllegalArgumentException when it cannot map
        // the file, and the callers catch that.
        Uri contentUri = FileProvider.getUriForFile(activity,
                activity.getApplicationContext().getPackageName() + ".provider",
                shareFile);
        if (shouldDelete) {
            // Recorded only after the content URI was built, so a file that failed the checks
            // above is never scheduled for deletion.
            mFileToDelete = shareFile;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(fileType);
        if (!TextUtils.isEmpty(shareMsg)) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        List<ResolveInfo> resInfoList = activity
                .getPackageManager()
                .queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);

        // Besides the read flag on the intent, grants read access on contentUri explicitly to each
        // package whose activity can handle the send intent.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            activity.grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Returns true as soon as the chooser is started; the promise is settled later by the
        // activity result callback.
        shareForResult(activity, shareIntent, shareTitle, resultJson, promise);
        return true;
    }

    private void shareForResult(Activity activity, Intent shareIntent,
                                String shareTitle, JSONObject jsonObject, Promise promise) {
        // A new receiver is created on every call but registered only if none is registered yet.
        ShareFileBroadcastReceiver intentReceiver = new ShareFileBroadcastReceiver();
        if (!mShareFileBroadcastRegistered) {
            AdapterCore.getLogHandler().d(TAG, "register ShareFileBroadcastReceiver");
            // Android 13 and later take an explicit export flag; earlier versions only have the
            // two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(intentReceiver, new IntentFilter(ShareFileBroadcastReceiver.ACTION_SHARE_FILE),
                        Context.RECEIVER_EXPORTED);
            } else {
                activity.registerReceiver(intentReceiver, new IntentFilter(ShareFileBroadcastReceiver.ACTION_SHARE_FILE));
            }
            // Blocks repeat registration until onReceive or the result callback unregisters the
            // receiver.
            mShareFileBroadcastRegistered = true;
        }

        // The chooser reports the picked target through this broadcast
        Intent intent = new Intent(ShareFileBroadcastReceiver.ACTION_SHARE_FILE);
        // Android 12 and later require an explicit mutability flag on PendingIntents, and
        // FLAG_UPDATE_CURRENT reuses the one PendingIntent for request code 20001 across shares.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, CODE_SHARE_FILE, intent, flags);
        // The chooser sends the broadcast only when the user picks a target, so backing out leaves
        // mCallThirdForShareFile false and isComplete false.
        Intent sharedIntent = Intent.createChooser(shareIntent, shareTitle, pendingIntent.getIntentSender());
        // A listener is added for each share and removes itself once it has handled request code
        // 20001, so results of other requests pass through untouched.
        getReactApplicationContext().addActivityEventListener(new ActivityEventListener() {

            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
                if (requestCode == CODE_SHARE_FILE) {
                    AdapterCore.getLogHandler().d(TAG, "onActivityResult() called with: activity = [" + activity + "], requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], intent = [" + intent + "]");
                    AdapterCore.getLogHandler().i(TAG, "CallThirdForShareFile: " + mCallThirdForShareFile);
                    try {
                        // Example: the user picks an app and, if the broadcast has arrived by now,
                        // isComplete becomes true; the user cancels, no broadcast arrives and it
                        // stays false.
                        jsonObject.put(RESULT_IS_COMPLETE, mCallThirdForShareFile);
                        promise.resolve(jsonObject.toString());
                    } catch (JSONException e) {
                        AdapterCore.getLogHandler().w(TAG,
                                "shareForResult startActivity is throw: " + e);
                        // The promise is rejected only if writing isComplete into the JSON object
                        // fails.
                        promise.reject(e);
                    }
                    // Unregisters only when onReceive has not done so already; activity here is
                    // the callback's own parameter, which shadows the one passed to
                    // shareForResult.
                    if (mShareFileBroadcastRegistered) {
                        activity.unregisterReceiver(intentReceiver);
                        mShareFileBroadcastRegistered = false;
                    }
                    // Reset so the next share starts from isComplete=false.
                    mCallThirdForShareFile = false;
                    getReactApplicationContext().removeActivityEventListener(this);
                }
            }

            @Override
            public void onNewIntent(Intent intent) {

            }
        });
        // Started last so the receiver and listener are in place before any result can arrive.
        activity.startActivityForResult(sharedIntent, CODE_SHARE_FILE);
    }

    /**
     * 分享文字
     *
     * @param context
     * @param shareText
     */
    private void shareText(Activity context, String shareText,
                           String fileType, String shareTitle, JSONObject resultJson,
                           Promise promise) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.setType(fileType);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareForResult(context, shareIntent, shareTitle, resultJson, promise);
    }

    @Override
    public void onHostResume() {
        // Nothing
    }

    @Override
    public void onHostPause() {
        // Nothing
    }

    @Override
    public void onHostDestroy() {
        // Runs only when the React host is destroyed; the exists check skips files already gone,
        // and the boolean from FileUtils6.deleteFileOrDirectory selects the log line.
        if (mFileToDelete != null && mFileToDelete.exists()) {
            if (FileUtils6.deleteFileOrDirectory(mFileToDelete)) {
                AdapterCore.getLogHandler().i(TAG, "File deleted successfully, file: " + mFileToDelete.getAbsolutePath());
            } else {
                AdapterCore.getLogHandler().w(TAG, "Failed to delete file");
            }
        }
    }

    /**
     * An inner, non-static class, so onReceive can write the enclosing module's flags.
     */
    public class ShareFileBroadcastReceiver extends BroadcastReceiver {
        /**
         * The action string is used both in the IntentFilter and in the broadcast Intent wrapped
         * by the PendingIntent, which keeps the two matched.
         */
        public static final String ACTION_SHARE_FILE = "ShareFileBroadcastReceiver";

        private ShareFileBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LaunchTracker.recordLaunchSource(this, "onReceive");
            if (ACTION_SHARE_FILE.equals(intent.getAction())) {
                AdapterCore.getLogHandler().d(TAG, "ShareFileBroadcastReceiver onReceive");
                // Unregisters itself on the first matching broadcast, so each registration reports
                // at most one pick, and clears the flag so the result callback does not unregister
                // it again.
                context.unregisterReceiver(this);
                mCallThirdForShareFile = true;
                mShareFileBroadcastRegistered = false;
            }
        }
    }

    @NotNull
    @Override
    public String getName() {
        return "GAShareFile";
    }
}
