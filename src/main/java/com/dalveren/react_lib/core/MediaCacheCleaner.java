/*
 * On a background Bolts task, deletes files older than a week from a named media cache directory.
 * Nothing runs unless the directory name is non-empty and read-storage permission is granted. Only
 * plain files directly inside the directory are removed, and subdirectories are left alone.
 */
package com.dalveren.react_lib.core;

import bolts.Task;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;

import java.io.File;
import java.util.concurrent.Callable;

public class MediaCacheCleaner {

    /**
     * Seven days in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000 fits in an int, and the final
     * 7L makes the product a long, 604,800,000.
     */
    public static final long MAX_AGE_MS = 1000 * 60 * 60 * 24 * 7L;


    public static void cleanExpiredMediaFiles(Context context, String dirName)
    {
        if( !TextUtils.isEmpty( dirName ) && hasStoragePermission( context ) )
        {
            Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    MessageLog.logWarn("media_sdk", "auto check and delete mediafile");
                    // The path is resolved with the media SDK's own context; the context passed in
                    // is used only for the permission check.
                    String path = MediaCachePaths.getDirPath( MediaSDKSupportLibrary.get().mContext, dirName);
                    File file = new File(path);
                    if (!file.exists() || !file.isDirectory())
                    {
                        return null;
                    }

                    File[] files = file.listFiles();
                    // listFiles returns null when the directory cannot be read, and both that case
                    // and an empty directory end the task.
                    if( files == null || files.length <= 0 )
                    {
                        return null;
                    }

                    long now = System.currentTimeMillis();
                    for (File f : files)
                    {
                        long age = now - f.lastModified();
                        // Age is measured from the last-modified time, so a file written 8 days
                        // ago is deleted and one written 6 days ago is kept.
                        if( f.isFile() && age > MAX_AGE_MS )
                        {
                            f.delete();
                            MessageLog.logWarn("media_sdk", "auto delete mediafile time:" + age + "path:" + f.getPath());
                        }
                    }

                    return null;
                }
            });
        }
    }


    public static boolean hasStoragePermission(Context context)
    {
        return ContextCompat.checkSelfPermission( context, Manifest.permission.READ_EXTERNAL_STORAGE ) == PackageManager.PERMISSION_GRANTED;
    }
}
