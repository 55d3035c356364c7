/*
 * Compresses one video on a background executor and reports the result URI and a cover image to a
 * listener, keyed by media index. start calls compressVideoAsync, which waits for one of two
 * shared permits, fills in a missing duration and hands the job to VideoTranscodeHelper with
 * settings looked up by videoPath. The transcode callbacks save a first-frame cover, release the
 * permit, and then either build the final cover or go through handleError. handleError retries
 * once before reporting a null result.
 */
package com.dalveren.react_lib.core;

import bolts.Task;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.mediasdk.SSZMediaCallBack;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaRenderEntity;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoCompressTask implements Cancellable {

    public final Context context;
    public String mediaUri;
    public final String mediaId;
    public final int mediaIndex;
    public final LogSink2 listener;
    public String videoPath;
    public UrlHolder compressConfig;
    public long trimStartTime;
    public long trimEndTime;
    public boolean isEdited;
    public MediaEditBottomBarEntity editBottomBarEntity;
    public MediaRenderEntity renderEntity;
    public String coverPath;
    public Releasable transcodeTask;
    public boolean cancelled;
    /**
     * Shared by every task in the process, so at most two transcodes hold a permit at once; a
     * third waits in tryAcquire.
     */
    public static final Semaphore compressSemaphore = new Semaphore(2);
    /**
     * Whether this task holds a permit, so only a permit actually taken is given back.
     */
    public final AtomicBoolean permitTaken = new AtomicBoolean(false);
    public boolean keepAudio;
    public int retryCount;
    public long startTime;
    public long videoDuration;

    public VideoCompressTask(Context context, int mediaIndex, String mediaId, String mediaUri, String videoPath, boolean keepAudio, long duration, LogSink2 listener) {
        this.context = context;

        this.mediaIndex = mediaIndex;
        this.mediaId = mediaId;
        this.mediaUri = mediaUri;
        this.listener = listener;
        this.videoPath = videoPath;
        this.keepAudio = keepAudio;
        videoDuration = duration;
    }

    /**
     * Stops the job and releases the permit only once transcodeTask exists; before that, the
     * cancelled flag alone makes compressVideoAsync and handleError return early. If
     * onTranscodeDone still arrives later, the compare-and-set in releasePermit keeps the same
     * permit from being released twice.
     */
    @Override
    public void cancel() {
        cancelled = true;
        if (transcodeTask != null) {
            transcodeTask.cancel();
            releasePermit();
        }
    }

    /**
     * A null compressedUri is how failure is reported once the retry is used up. On the main
     * thread the listener is called directly; on any other thread the call is handed to
     * TaskExecutor.
     */
    public final void notifyFinished(String compressedUri, String coverPath) {
        MessageLog.logWarn("media_sdk", "压缩视频结束：" + compressedUri + " , time=" + (System.currentTimeMillis() - startTime));
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.log(mediaIndex, compressedUri, coverPath);
        } else {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    listener.log(mediaIndex, compressedUri, coverPath);
                }
            });
        }
    }

    public void start() {
        startTime = System.currentTimeMillis();
        MessageLog.logWarn("media_sdk", "压缩视频开始：" + mediaId);
        compressVideoAsync();
    }

    public final void compressVideoAsync() {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // A task cancelled before its background job starts neither waits for a permit nor
                // transcodes.
                if (cancelled) {
                    return null;
                }

                // If the minute passes or the wait is interrupted, permitTaken stays false and
                // transcoding proceeds anyway; releasePermit then gives nothing back.
                try {
                    //同时压缩的任务超过2个时先等待，最多等待1分钟
                    permitTaken.set(compressSemaphore.tryAcquire(1, TimeUnit.MINUTES));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                try {
                    //时长为0时重新获取
                    if (videoDuration == 0) {
                        videoDuration = VideoDurationUtils.getDuration(mediaId);
                    }

                    MessageLog.logWarn("media_sdk", "压缩视频: " + mediaId);
                    transcode();
                } catch (Exception e) {
                    // Releasing here, before handleError may retry, means the retry's tryAcquire
                    // does not leave the first permit held.
                    releasePermit();
                    handleError("compress Video With OpenGL fail " + e.getMessage());
                    e.printStackTrace();
                }

                return null;
            }
        }, TaskExecutor2.getInstance().getExecutor());
    }

    public final void transcode() throws IOException {

        // Bitrate, maximum size and fps come from AuthorizationRegistry keyed by videoPath; the
        // returned handle is kept so cancel can stop it.
        transcodeTask = VideoTranscodeHelper.getInstance(context).compressVideo(mediaId,
                keepAudio,
                AuthorizationRegistry.getVideoBitrate(videoPath, 0),
                mediaUri,
                AuthorizationRegistry.getMaxVideoSize(videoPath),
                AuthorizationRegistry.getVideoFps(videoPath),
                trimStartTime,
                trimEndTime,
                compressConfig,
                renderEntity,
                editBottomBarEntity,
                new BitmapResource() {
                    @Override
                    public void onFirstFrame(final Bitmap bitmap) {
                        final SSZMediaCallBack callBack = AuthorizationRegistry.getCallback(videoPath);
                        boolean success = false;
                        try {
                            Log.d("VIVIEN", "onTranscodeFirst Frame ok");
                            String prdPath = MediaCachePaths.getPrdPath(context, videoPath);
                            coverPath = new File(prdPath, UUID.randomUUID().toString().replace("-", "") + "_cover.jpg").getPath();
                            success = CoverGenerator.saveCover(context, bitmap, coverPath, videoPath);
                            if (!success) {
                                coverPath = "";
                            }
                            Log.d("VIVIEN", "onTranscodeFirst Frame isSuccess : " + success);
                        } catch (Exception e) {
                            coverPath = "";
                            e.printStackTrace();
                        }

                        if (callBack != null) {
                            callBack.mediaDidCompressFirstFrame(videoPath, mediaIndex, success, coverPath);
                        }
                    }

                    @Override
                    public void onTranscodeDone(int status) {
                        releasePermit();
                        if (status == 0) {
                            generateCoverInBackground();
                        } else {
                            handleError("compress Video With OpenGL fail...");
                        }
                    }

                    @Override
                    public void onTranscodeError(String s) {

                    }
                });
    }

    public final void releasePermit() {
        if (permitTaken.compareAndSet(true, false)) {
            compressSemaphore.release();
        }
    }

    /**
     * Failures of a cancelled task are dropped. Otherwise retryCount goes from 0 to 1 and
     * compression runs again; a second failure sees 1 and sends notifyFinished(null, null).
     */
    public final void handleError(String error) {
    	if (cancelled) {
    		return;
		}
        // one retry, then report the failure
        if (retryCount < 1) {
            ++retryCount;
            retryCompress();
        } else {
            notifyFinished(null, null);
        }
    }

    public final void generateCoverInBackground() {
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                generateCover();
                return null;
            }
        });
    }

    /**
     * Synchronized so two calls cannot both overwrite coverPath. A cover already written by
     * onFirstFrame is reused if its file exists. Otherwise a frame at time 0 is extracted from
     * mediaUri into a new file. mediaUri is reported in every case, with a null cover when
     * extraction fails.
     */
    public final synchronized void generateCover() {
        if (!TextUtils.isEmpty(coverPath) && new File(coverPath).exists()) {
            notifyFinished(mediaUri, coverPath);
            return;
        }

        String prdPath = MediaCachePaths.getPrdPath(context, videoPath);
        coverPath = new File(prdPath, UUID.randomUUID().toString().replace("-", "") + "_cover.jpg").getPath();
        // mediaUri is converted to a file URI so getPath yields a filesystem path for the
        // extractor.
        Uri uri = Uri.parse(FileUtils4.toFileUri(mediaUri));
        String filePath = uri.getPath();
        boolean success = CoverGenerator.extractCover(context, filePath, coverPath, videoPath, 0L);
        if (!success) {
            notifyFinished(mediaUri, null);
            return;
        }
        notifyFinished(mediaUri, coverPath);
    }

    /**
     * Reruns the whole flow, including the cancelled check and a fresh wait for a permit.
     */
    public final void retryCompress() {
        compressVideoAsync();
    }

    /**
     * The setters below only store values; transcode reads them at the moment it builds the job.
     */
    public void setCompressConfig(UrlHolder config) {
        this.compressConfig = config;
    }

    public UrlHolder getCompressConfig() {
        return compressConfig;
    }

    public void setTrimStartTime(long trimStartTime) {
        this.trimStartTime = trimStartTime;
    }

    public void setTrimEndTime(long trimEndTime) {
        this.trimEndTime = trimEndTime;
    }

    public void setEdited(boolean isEdited) {
        this.isEdited = isEdited;
    }

    public void setEditBottomBarEntity(MediaEditBottomBarEntity editBottomBarEntity) {
        this.editBottomBarEntity = editBottomBarEntity;
    }

    public void setRenderEntity(MediaRenderEntity renderEntity) {
        this.renderEntity = renderEntity;
    }
}
