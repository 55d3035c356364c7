/*
 * Makes sure a picked media file sits in the job's working directory and reports its file URI back
 * on the UI thread. compressMedia does the file work in a background task and passes the resulting
 * string, or an empty string on failure, to listener.log together with the caller's index.
 */
package com.dalveren.react_lib.core;

import bolts.Task;
import bolts.Continuation;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.Callable;

public class MediaCompressHelper {

    /**
     * INSTANCE is created when this holder class is first initialized, on first use.
     */
    public static class InstanceHolder {
        public static MediaCompressHelper INSTANCE = new MediaCompressHelper();

        public static MediaCompressHelper getInstance() {
            return INSTANCE;
        }
    }

    public void compressMedia(final Context context, final int index, final MediaEditBottomBarEntity entity, final LogSink2 listener) {
        Task.callInBackground(new Callable<String>() {
            @Override // java.util.concurrent.Callable
            public String call() throws Exception {
                boolean z;
                // An entity that already has a compress path is reported as is, with no copy and
                // no conversion to a URI.
                if (!TextUtils.isEmpty(entity.getCompressPath())) {
                    return entity.getCompressPath();
                }
                String prdPath = MediaCachePaths.getPrdPath(context, entity.getJobId());
                // Files outside the job directory, and entities with an empty path, are copied
                // into a new file there, named from a dashless random UUID plus "_original".
                if (TextUtils.isEmpty(entity.getPath()) || !entity.getPath().startsWith(prdPath)) {
                    File input = new File(entity.getPath());
                    String outputFileName = UUID.randomUUID().toString().replace("-", "") + "_original";
                    String output = ImageCompressUtils.buildOutputPath(context, prdPath, Uri.fromFile(input), FileUtils4.splitFileName(entity.getPath())[1].replace(".", ""), "", outputFileName);
                    z = FileUtils5.copyFile(input, new File(output));
                    prdPath = output;
                } else {
                    prdPath = entity.getPath();
                    z = true;
                }
                // Only a successful copy, or a file already in place, yields a URI; otherwise the
                // result is an empty string.
                return z ? FileUtils4.toFileUri(prdPath) : "";
            }
        }).continueWith(new Continuation<String, Void>() {
            @Override
            public Void then(Task<String> task) throws Exception {
                // An exception in the background step faults the task, and the listener then also
                // receives an empty string.
                String checkTask = task.isFaulted() ? "" : task.getResult();
                listener.log(index, checkTask, null);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public static MediaCompressHelper getInstance() {
        return InstanceHolder.getInstance();
    }
}
