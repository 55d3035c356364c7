/*
 * Publishes a local image or video file into the shared MediaStore collection. It inserts a row,
 * copies the file bytes into it and, on Android 10 (Q) and later, clears the pending flag once the
 * copy is closed. The image and video paths run the same steps against their own MediaStore
 * tables, and isActivityAlive only delegates to ActivityUtil.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MediaSaver {
    public static boolean isActivityAlive(Activity activity) {
        return ActivityUtil.isAlive(activity);
    }

    public static void saveImage(Context context, File file) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, file.getName());
        // On Q and later the item goes under DCIM and is marked pending, which hides it from other
        // apps while its bytes are still being written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
        }
        Uri url = contentResolver.insert(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) :
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // A null insert result means no row was created; the method then returns without copying
        // or reporting anything.
        if (url != null) {
            try (OutputStream outputStream = contentResolver.openOutputStream(url, "w");
                 FileInputStream fis = new FileInputStream(file)) {
                // Both streams are closed by try-with-resources before the pending flag is cleared
                // below, so the item appears only once its data is flushed.
                com.google.common.io.ByteStreams.copy(fis, outputStream);
            } catch (IOException e) {
                // Handle exceptions related to file copy
                contentResolver.delete(url, null, null); // Clean up resource on failure
                // Returning here skips the pending update, since the row was already deleted
                // above.
                return;
            }

            // This update should send only the pending flag, so the values are cleared first to
            // avoid sending the title and path again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.clear();
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
                contentResolver.update(url, contentValues, null, null);
            }
        }
    }

    public static void saveVideo(Context context, File file) {
        ContentResolver contentResolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Video.Media.TITLE, file.getName());
        // Runs the same steps as saveImage, using the Video table columns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 1);
        }
        Uri url = contentResolver.insert(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ?
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY) :
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (url != null) {
            try (OutputStream outputStream = contentResolver.openOutputStream(url, "w");
                 FileInputStream fis = new FileInputStream(file)) {
                com.google.common.io.ByteStreams.copy(fis, outputStream);
            } catch (IOException e) {
                contentResolver.delete(url, null, null); // Clean up resource on failure
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.clear();
                contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
                contentResolver.update(url, contentValues, null, null);
            }
        }
    }

}
