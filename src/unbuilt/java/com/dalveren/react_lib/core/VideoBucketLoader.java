/*
 * Groups the device's videos by MediaStore bucket. queryVideos reads bucket id, bucket name, path
 * and duration for each external video row, keeps files whose lowercase path ends with a given
 * extension, wraps each in a FileInfo holding its duration through setProgress, and adds it to a
 * VideoBucket created the first time its id appears. getVideoBuckets applies a fixed mp4, mov and
 * 3gp filter. Bucket order follows the hash map, not the query.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoBucketLoader {

    public static final String[] PROJECTION = {
            MediaStore.Video.VideoColumns.BUCKET_ID,
            MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns.DURATION
    };

    public final Context context;

    public VideoBucketLoader(Context context) {
        this.context = context;
    }

    public List<VideoBucket> getVideoBuckets() {
        // Extensions keep their leading dot, so endsWith matches clip.mp4 but not clipmp4.
        String exts = ".mp4,.mov,.3gp";
        return queryVideos(exts.split(","));
    }

    public List<VideoBucket> queryVideos(String[] exts) {
        Uri uri;
        // From Android 10 the primary external volume is queried by name; earlier versions use the
        // external content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        // No selection, arguments or sort order, so every video row comes back and filtering
        // happens in Java.
        Cursor cursor = context.getContentResolver().query(
                uri,
                PROJECTION,
                null,
                null,
                null);

        HashMap<Long, VideoBucket> buckets = new HashMap<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long bucketId = cursor.getLong(cursor.getColumnIndex(
                        MediaStore.Video.VideoColumns.BUCKET_ID));
                String filePath = cursor.getString(cursor.getColumnIndex(
                        MediaStore.Video.VideoColumns.DATA));

                // A null or empty extension list, or a row with an empty path, skips the filter
                // and keeps the row.
                if (exts != null && exts.length > 0 && !TextUtils.isEmpty(filePath)) {
                    boolean valid = false;
                    for (String ext : exts) {
                        // Lower-casing the path makes CLIP.MP4 match as long as the extensions are
                        // given in lower case.
                        if (filePath.toLowerCase().endsWith(ext)) {
                            valid = true;
                            break;
                        }
                    }
                    if (!valid) {
                        continue;
                    }
                }

                FileInfo videoInfo = new FileInfo(filePath);
                long duration = cursor.getLong(
                        cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
                videoInfo.setProgress(duration);

                VideoBucket bucketInfo;
                // The bucket name is read only on the first row for an id; later rows reuse the
                // stored bucket.
                if (!buckets.containsKey(bucketId)) {
                    String bucketName = cursor.getString(cursor.getColumnIndex(
                            MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME));
                    bucketInfo = new VideoBucket(bucketId, bucketName);
                    buckets.put(bucketId, bucketInfo);
                } else {
                    bucketInfo = buckets.get(bucketId);
                }
                bucketInfo.addFile(videoInfo);
            }
            cursor.close();
        }
        return toList(buckets);
    }


    /**
     * Copies the map's values into a new list; an empty map gives an empty list.
     */
    public final List<VideoBucket> toList(HashMap<Long, VideoBucket> buckets) {
        List<VideoBucket> result = new ArrayList<>();
        for (VideoBucket bucket : buckets.values()) {
            result.add(bucket);
        }
        return result;
    }
}
