/*
 * Opens the Android share chooser for a text message or a local file, driven from React Native,
 * and resolves a promise with a JSON string describing the outcome. share and sharePicture parse a
 * JSON argument, pick the current or top activity, and route to shareText or shareFile. Both paths
 * end in shareForResult. That method registers a broadcast receiver, wraps the send intent in a
 * chooser whose IntentSender fires that broadcast, and starts the chooser for result. The receiver
 * sets mCallThirdForShareFile, and a one-shot activity listener copies it into isComplete,
 * resolves the promise and resets the shared flags. A file marked for deletion is removed when the
 * host is destroyed.
 */
package com.dalveren.bke.lib.compactmodule.rn.origin;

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
 * @des 文件分享
 */
@ReactModule(name = "GAShareFile")
public class ShareFileModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    /**
     * Keys read from the JSON string passed to share and sharePicture; any absent key reads as an
     * empty string, or as the type default for fileType.
     */
    private static final String PARAM_FILE_PATH = "filePath";
    private static final String PARAM_SHARE_MSG = "shareMsg";
    private static final String PARAM_FILE_TYPE = "fileType";
    private static final String PARAM_SHARE_TITLE = "shareTitle";
    private static final String TAG = "ShareFileModule";
    /**
     * Used both as the chooser's request code and as the PendingIntent request code; the activity
     * listener ignores every result whose request code differs.
     */
    private static final int CODE_SHARE_FILE = 20001;
    /**
     * Read only by sharePicture; share always passes false, so plain file shares never schedule
     * deletion.
     */
    private static final String IS_SHOULD_DELETE_KEY = "isShouldDelete";
    /**
     * Default MIME type for sharePicture, while share defaults to the wildcard type below.
     */
    private static final String FILE_TYPE_IMAGE = "image/*";
    private static final String FILE_TYPE_COMMON = "*/*";
    /**
     * Holds at most one file: each sharePicture call with deletion enabled replaces it, so only
     * the last marked file is removed in onHostDestroy.
     */
    private File mFileToDelete;
    /**
     * Prevents a second registerReceiver while one is outstanding; cleared either by the receiver
     * itself or by the result listener.
     */
    private boolean mShareFileBroadcastRegistered = false;
    /**
     * Set to true only by the receiver when the chooser's broadcast arrives, reported as
     * isComplete, then reset to false after each result.
     */
    private boolean mCallThirdForShareFile = false;//获取分享是否调用第三接口

    /**
     * Keys of the result JSON; activityType is always written as an empty string, and isComplete
     * starts false.
     */
    private static final String RESULT_ACTIVITY_TYPE = "activityType";
    private static final String RESULT_IS_COMPLETE = "isComplete";

    /**
     * Registering as a lifecycle listener is what lets onHostDestroy run and delete the pending
     * file.
     */
    public ShareFileModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addLifecycleEventListener(this);
    }

    /**
     * @param filePath     file path
     * @param shareMsg     share message
     * @param fileType     mime type
     * @param shareTitle   share title
     * @throws URISyntaxException
     * @des 分享文件
     */
    private boolean shareFile(Activity activity, String filePath, String shareMsg, String fileType, String shareTitle,
                           JSONObject onActivityResult, Promise promise, boolean isShouldDeleteFile) throws URISyntaxException {
        // Returns false for any input it cannot share, so the caller resolves the promise itself;
        // true means the promise now belongs to shareForResult.
        File file;
        Uri ufile;
        if (filePath.startsWith("file://") || filePath.startsWith("content://")) {
            try {
                file = new File(new URI(filePath));
            } catch (IllegalArgumentException e) {
                AdapterCore.getLogHandler().e(TAG, "unsupported file uri: " + filePath);
                return false;
            }
        } else {
            // A plain path such as /sdcard/a.png is used as given, and an empty path names no
            // existing file.
            file = new File(filePath);
        }
        // A missing file fails before any intent is built, so nothing is registered or started.
        if (!file.exists()) {
            AdapterCore.getLogHandler().e(TAG, "file not exist: " + file.getAbsolutePath());
            return false;
        }
        // 如果分享时不传分享标题，则用文件名当标题显示
        shareTitle = TextUtils.isEmpty(shareTitle) ? file.getName() : shareTitle;
        // The authority is the package name plus ".provider", for example
        // com.example.app.provider. getUriForFile throws IllegalArgumentException if no matching
        // FileProvider covers the file's location.
        Context context = activity.getApplicationContext();
        // File "com.your_app_name.provider" is a unique identifier string you assigned to your FileProvider
        ufile = FileProvider.getUriForFile(activity, context.getPackageName() + ".provider", file);

        // Deletion is deferred to onHostDestroy because the target app reads through the content
        // URI after the chooser has started.
        if (isShouldDeleteFile) {
            mFileToDelete = file;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The type is taken as given, so a wrong MIME type narrows or widens which apps the
        // chooser offers.
        intent.setType(fileType);

        if (!TextUtils.isEmpty(shareMsg)) {
            intent.putExtra(Intent.EXTRA_TEXT, shareMsg);
        }

        intent.putExtra(Intent.EXTRA_STREAM, ufile);
        // Grants read access on the content URI to whichever app receives the intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Every activity able to handle this ACTION_SEND and type also gets an explicit read grant
        // on the URI, in addition to the intent flag.
        List<ResolveInfo> resInfoList = activity.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            activity.grantUriPermission(packageName, ufile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Ownership of the promise passes here; the method returns true before the user has chosen
        // anything.
        shareForResult(activity, intent, shareTitle, onActivityResult, promise);
        return true;
    }

    /**
     * @param intent             分享 行为 intent
     * @param shareTitle         分享标题
     * @param onActivityResultJsonObject   分享结果 JSON
     * @param promise            结果回调
     * @des 获取分享结果
     */
    private void shareForResult(Activity activity, Intent intent, String shareTitle, JSONObject onActivityResultJsonObject, Promise promise) {
        ShareFileBroadcastReceiver intentReceiver = new ShareFileBroadcastReceiver();
        if (!mShareFileBroadcastRegistered) {
            AdapterCore.getLogHandler().d(TAG, "register ShareFileBroadcastReceiver");
            // From TIRAMISU the export flag overload is used, marking the receiver exported; older
            // versions use the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(intentReceiver,
                        new IntentFilter(ShareFileBroadcastReceiver.ACTION_SHARE_FILE),
                        Context.RECEIVER_EXPORTED);
            } else {
                activity.registerReceiver(intentReceiver,
                        new IntentFilter(ShareFileBroadcastReceiver.ACTION_SHARE_FILE));
            }
            mShareFileBroadcastRegistered = true;
        }
        Intent broadcastIntent = new Intent(ShareFileBroadcastReceiver.ACTION_SHARE_FILE);
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later;
        // FLAG_UPDATE_CURRENT reuses the slot keyed by CODE_SHARE_FILE for every share.
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(activity, CODE_SHARE_FILE, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        // The chooser sends this IntentSender when the user picks a target, which is what sets
        // mCallThirdForShareFile; backing out of the chooser sends nothing.
        Intent finalIntent = Intent.createChooser(intent, shareTitle, pendingIntent.getIntentSender());
        // A new listener is added per share and removes itself once it sees CODE_SHARE_FILE, so
        // each promise is resolved by exactly one result.
        getReactApplicationContext().addActivityEventListener(new ActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
                if (requestCode == CODE_SHARE_FILE) {
                    AdapterCore.getLogHandler().d(TAG, "onActivityResult() called with: activity = [" + activity + "], requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], intent = [" + intent + "]");
                    AdapterCore.getLogHandler().i(TAG, "CallThirdForShareFile: " + mCallThirdForShareFile);
                    try {
                        // isComplete is whatever the flag holds when the result arrives: true if a
                        // target was picked, false if the chooser was dismissed.
                        onActivityResultJsonObject.put(RESULT_IS_COMPLETE, mCallThirdForShareFile);
                        promise.resolve(onActivityResultJsonObject.toString());
                    } catch (JSONException e) {
                        AdapterCore.getLogHandler().w(TAG, "shareForResult startActivity is throw: " + e);
                        promise.reject(e);
                    }
                    // 在用户关闭分享窗口后，需要逆注册广播接收器
                    if (mShareFileBroadcastRegistered) {
                        activity.unregisterReceiver(intentReceiver);
                        mShareFileBroadcastRegistered = false;
                    }
                    // Reset so the next share starts from false even if this one completed.
                    mCallThirdForShareFile = false;
                    getReactApplicationContext().removeActivityEventListener(this);
                }
            }

            @Override
            public void onNewIntent(Intent intent) {

            }
        });
        // Starting for result is what delivers onActivityResult with CODE_SHARE_FILE to the
        // listener above.
        activity.startActivityForResult(finalIntent, CODE_SHARE_FILE);
    }

    /**
     * Text-only share with no stream or URI grants; shareMsg is attached even when empty, and it
     * has no failure path, so the caller treats it as started.
     */
    private void shareText(Activity activity, String shareMsg, String fileType, String shareTitle, JSONObject onActivityResult, Promise promise) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, shareMsg);
        intent.setType(fileType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareForResult(activity, intent, shareTitle, onActivityResult, promise);
    }


    /**
     * Deletes the last file marked by sharePicture. The field is not cleared afterwards, and the
     * exists check makes a repeated call a no-op.
     */
    @Override
    public void onHostDestroy() {
        if (mFileToDelete != null && mFileToDelete.exists()) {
            if (FileUtils6.deleteFile(mFileToDelete)) {
                AdapterCore.getLogHandler().i(TAG, "File deleted successfully, file: " + mFileToDelete.getAbsolutePath());
            } else {
                AdapterCore.getLogHandler().w(TAG, "Failed to delete file");
            }
        }
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    /**
     * Pre-fills the result as isComplete false and activityType empty. That result is resolved
     * immediately on empty input, with no activity, on a failed file share or on a parse error.
     * Otherwise the listener resolves it later. For example, {"shareMsg":"hi"} has no filePath and
     * goes to shareText.
     */
    @ReactMethod
    public void share(String info, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "share:" + info);
        JSONObject onActivityResultJsonObject = new JSONObject();
        try {
            onActivityResultJsonObject.put(RESULT_IS_COMPLETE, false);
            onActivityResultJsonObject.put(RESULT_ACTIVITY_TYPE, "");
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w(TAG, "share is throw: " + e);
        }

        if (TextUtils.isEmpty(info)) {
            promise.resolve(onActivityResultJsonObject.toString());
            return;
        }

        try {
            JSONObject json = new JSONObject(info);
            String shareMsg;
            // optString yields "" for an absent key, and that empty filePath is what selects text
            // sharing below.
            String filePath = json.optString(PARAM_FILE_PATH);
            shareMsg = json.optString(PARAM_SHARE_MSG);
            String fileType = json.optString(PARAM_FILE_TYPE, FILE_TYPE_COMMON);
            String shareTitle = json.optString(PARAM_SHARE_TITLE);
            // Falls back to the app's tracked top activity when React has no current one.
            Activity currentActivity = getCurrentActivity();
            Activity activity = currentActivity == null
                    ? AppManager.getInstance().getTopActivity() : currentActivity;
            if (activity == null) {
                promise.resolve(onActivityResultJsonObject.toString());
                return ;
            }
            // Stays true on the text path; only shareFile can turn it false.
            boolean shareState = true;
            if (filePath.isEmpty()) {
                shareText(activity, shareMsg, fileType, shareTitle, onActivityResultJsonObject, promise);
                AdapterCore.getLogHandler().i(TAG, "shareText in share");
            } else {
                shareState = shareFile(
                        activity,
                        filePath,
                        shareMsg,
                        fileType,
                        shareTitle,
                        onActivityResultJsonObject,
                        promise,
                        false
                );
                if (shareState) {
                    AdapterCore.getLogHandler().i(TAG, "shareFile in share");
                }
            }
            // Only failure paths resolve here; on success the promise is resolved once by the
            // activity listener.
            if (!shareState) {
                promise.resolve(onActivityResultJsonObject.toString());
            }
        } catch (JSONException | URISyntaxException e) {
            AdapterCore.getLogHandler().w(TAG, "share is throw: " + e);
            promise.resolve(onActivityResultJsonObject.toString());
        }
    }

    /**
     * Unlike share, this always goes through shareFile, so a missing filePath becomes new
     * File(""), which does not exist; it then returns false and resolves with isComplete false.
     */
    @ReactMethod
    public void sharePicture(String info, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "sharePicture:" + info);
        JSONObject onActivityResultJsonObject = new JSONObject();
        try {
            onActivityResultJsonObject.put(RESULT_IS_COMPLETE, false);
            onActivityResultJsonObject.put(RESULT_ACTIVITY_TYPE, "");
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w(TAG, "sharePicture is throw: " + e);
        }

        if (TextUtils.isEmpty(info)) {
            promise.resolve(onActivityResultJsonObject.toString());
            return;
        }

        try {
            JSONObject json = new JSONObject(info);
            String shareMsg;
            String filePath = json.optString(PARAM_FILE_PATH);
            shareMsg = json.optString(PARAM_SHARE_MSG);
            String fileType = json.optString(PARAM_FILE_TYPE, FILE_TYPE_IMAGE);
            String shareTitle = json.optString(PARAM_SHARE_TITLE);
            // Defaults to false, so the file is kept unless the caller explicitly asks for
            // deletion.
            boolean isShouldDelete = json.optBoolean(IS_SHOULD_DELETE_KEY, false);
            Activity currentActivity = getCurrentActivity();
            Activity activity = currentActivity == null
                    ? AppManager.getInstance().getTopActivity() : currentActivity;
            if (activity == null) {
                promise.resolve(onActivityResultJsonObject.toString());
                return ;
            }
            boolean shareState = shareFile(
                        activity,
                        filePath,
                        shareMsg,
                        fileType,
                        shareTitle,
                        onActivityResultJsonObject,
                        promise,
                        isShouldDelete
                );
            if (shareState) {
                AdapterCore.getLogHandler().i(TAG, "shareFile in sharePicture");
            }
            if (!shareState) {
                promise.resolve(onActivityResultJsonObject.toString());
            }
        } catch (JSONException | URISyntaxException e) {
            AdapterCore.getLogHandler().w(TAG, "sharePicture is throw: " + e);
            promise.resolve(onActivityResultJsonObject.toString());
        }
    }

    @NotNull
    @Override
    public String getName() {
        return "GAShareFile";
    }


    /**
     * Declared as an inner, non-static class so onReceive can write the module's flags directly.
     */
    public class ShareFileBroadcastReceiver extends BroadcastReceiver {

        /**
         * Serves both as the IntentFilter action and as the action of the PendingIntent broadcast,
         * so only the chooser's callback matches.
         */
        public static final String ACTION_SHARE_FILE = "ShareFileBroadcastReceiver";

        private ShareFileBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent){
            // Records this broadcast delivery with the launch tracker before any filtering.
            LaunchTracker.recordLaunchSource(this,"onReceive");
            if (ACTION_SHARE_FILE.equals(intent.getAction())) {
                AdapterCore.getLogHandler().d(TAG, "ShareFileBroadcastReceiver onReceive");
                // 当 BroadcastReceiver 被调用时，发出广播，逆注册receiver
                context.unregisterReceiver(this);
                // Marks the share as completed and clears the registration flag, so the result
                // listener skips unregistering a receiver already removed here.
                mCallThirdForShareFile = true;
                mShareFileBroadcastRegistered = false;
            }
        }
    }

}
