// Stand-in for the outside video engine's cover writer (absent): writes the frame as a JPEG with the platform's own codecs.
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.FileOutputStream;

public class CoverGenerator {
    public static boolean saveCover(Context context, Bitmap bitmap, String coverPath, String jobId) {
        if (bitmap == null) return false;
        try (FileOutputStream out = new FileOutputStream(coverPath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean extractCover(Context context, String videoPath, String coverPath, String jobId, long timeUs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return saveCover(context, retriever.getFrameAtTime(timeUs), coverPath, jobId);
        } catch (RuntimeException e) {
            return false;
        } finally {
            RetrieverUtils.release(retriever);
        }
    }
}
