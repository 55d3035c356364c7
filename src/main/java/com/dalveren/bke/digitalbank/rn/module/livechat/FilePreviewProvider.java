/*
 * Opens a file preview screen for the given path on top of whatever activity AppManager reports as
 * visible. previewFile builds an explicit Intent for FilePreviewActivity, puts the path and the
 * optional second title in it as extras, and starts it from that activity. When no activity or
 * application context is available, it logs a warning and reports failure through the callback. On
 * success the callback is not called.
 */
package com.dalveren.bke.digitalbank.rn.module.livechat;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.compactmodule.rn.filemanager.FilePreviewCallback;
import com.dalveren.bke.lib.compactmodule.rn.filemanager.IFilePreviewProvider;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.NativeCipher;

import id.co.zennevik.digitalbank.livechat.FilePreviewActivity;

public class FilePreviewProvider implements IFilePreviewProvider {
    private static final String TAG = NativeCipher.applyKey("301E1913270712031E1300250418031E111204", "vwuvwuwuw");

    @Override
    public void previewFile(@NonNull String filePath, @Nullable String secondTitle, @NonNull FilePreviewCallback callback) {
        {
            final Activity activity = AppManager.getInstance().getVisibleTopActivity();
            // Both checks guard the setClass call, which needs a non-null Context.
            if (activity != null && activity.getApplicationContext() != null) {
                Intent intent = new Intent();
                intent.setClass(activity.getApplicationContext(), FilePreviewActivity.class);
                intent.putExtra(NativeCipher.applyKey("303C3B3328232439", "vuwvwvvuv"), filePath);
                intent.putExtra(NativeCipher.applyKey("333C39302839363B30", "uuuuwwwvu"), secondTitle);
                activity.startActivity(intent);
            } else {
                AdapterCore.getLogHandler().w("FilePreviewProvider", "activity is null or context is null");
                callback.onFailure(NativeCipher.applyKey("1615021C011E030E571E05561B021B1B", "wvvuwwwww"));
            }
        }
    }
}
