/*
 * Runs media edits for an editing page: two static helpers extract a source's audio track with
 * FFmpeg on a background task, and VideoCompressor reads a video's metadata, works out output
 * size, trim window and bitrate, and starts a Transcoder with optional overlay, stickers and
 * watermark. Outcomes reach the BitmapResource through onTranscodeDone; compressVideo passes 0 on
 * success, -1 on failure and -2 on cancel, while the FFmpeg helpers pass 0 and carry the outcome
 * only in the report. getInstance lazily creates one shared VideoCompressor under the class lock.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.ffmpeg.FfmpegCommand;
import com.dalveren.sz.mediasdk.config.SSZMediaGeneralConfig;
import com.dalveren.sz.mediasdk.data.MediaAudioMeta;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaRenderEntity;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressEntity;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public class VideoTranscodeHelper {
    /**
     * Assigned by getInstance on its first call; the Context from that call is kept for all later
     * callers.
     */
    public static VideoCompressor instance = null;

    public static synchronized VideoCompressor getInstance(Context context)
            throws IOException {
        // Later calls ignore their context argument and return the existing compressor.
        if (instance == null) {
            instance = new VideoCompressor(context);
        }
        return instance;
    }

    /**
     * Returns at once; the copy runs later on a background task.
     */
    public static void copyAudioTrack(String inputPath, String outputPath, BitmapResource resource,
            MediaEditBottomBarEntity bottomBarEntity, SSZTranscodeParams transcodeParams,
            long costTimeMs, long startTime) {
        copyAudioTrackAsync(inputPath, outputPath, resource, bottomBarEntity, transcodeParams,
                costTimeMs, startTime);
    }

    /**
     * Returns at once; the trim runs later on a background task with the same reporting as the
     * copy.
     */
    public static void trimAudioTrack(String inputPath, String outputPath, String startPosition,
            String duration, BitmapResource resource, MediaEditBottomBarEntity bottomBarEntity,
            SSZTranscodeParams transcodeParams, long costTimeMs, long startTime) {
        trimAudioTrackAsync(inputPath, outputPath, startPosition, duration, resource,
                bottomBarEntity, transcodeParams, costTimeMs, startTime);
    }

    /* extracts the audio stream without re-encoding */
    public static void copyAudioTrackAsync(String inputPath, String outputPath,
            BitmapResource resource, MediaEditBottomBarEntity bottomBarEntity,
            SSZTranscodeParams transcodeParams, long costTimeMs, long startTime) {
        // The callable returns null; only its side effects matter: the output file, the resource
        // callback and the report.
        TaskExecutor.runInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                File outputFile = new File(outputPath);
                // Any earlier output is removed so FFmpeg does not find a file already at the
                // output path.
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                boolean succeeded;
                try {
                    // -vn drops the video stream and -c:a copy keeps the audio packets unchanged,
                    // so nothing is re-encoded; any Throwable from the call counts as failure.
                    succeeded = FfmpegCommand.run("-i", inputPath, "-vn", "-c:a", "copy", outputPath);
                } catch (Throwable t) {
                    t.printStackTrace();
                    succeeded = false;
                }
                SSZMediaGeneralConfig generalConfig =
                        AuthorizationRegistry.getGeneralConfig(bottomBarEntity.getJobId());
                // Here the resource gets 0 in both outcomes; success or failure is carried by the
                // last argument of reportEditJob.
                resource.onTranscodeDone(0);
                TranscodeReport.reportEditJob(bottomBarEntity.getJobId(), generalConfig,
                        bottomBarEntity, transcodeParams, costTimeMs, startTime,
                        "editpage", succeeded);
                return null;
            }
        });
    }

    /* extracts and re-encodes a section of the audio stream as AAC */
    public static void trimAudioTrackAsync(String inputPath, String outputPath,
            String startPosition, String duration, BitmapResource resource,
            MediaEditBottomBarEntity bottomBarEntity, SSZTranscodeParams transcodeParams,
            long costTimeMs, long startTime) {
        TaskExecutor.runInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                File outputFile = new File(outputPath);
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                boolean succeeded;
                try {
                    // With -ss and -t after -i, FFmpeg decodes from the beginning, drops output
                    // before startPosition and keeps duration; both strings are passed as given,
                    // so they must be in a time format FFmpeg accepts.
                    succeeded = FfmpegCommand.run("-i", inputPath, "-vn", "-c:a", "aac",
                            "-ss", startPosition, "-t", duration, outputPath);
                } catch (Throwable t) {
                    t.printStackTrace();
                    succeeded = false;
                }
                SSZMediaGeneralConfig generalConfig =
                        AuthorizationRegistry.getGeneralConfig(bottomBarEntity.getJobId());
                resource.onTranscodeDone(0);
                TranscodeReport.reportEditJob(bottomBarEntity.getJobId(), generalConfig,
                        bottomBarEntity, transcodeParams, costTimeMs, startTime,
                        "editpage", succeeded);
                return null;
            }
        });
    }

    /**
     * Holds the Context that every Transcoder it builds is given.
     */
    public static class VideoCompressor {
        public Context context;

        public VideoCompressor(Context context) {
            this.context = context;
        }

        /**
         * Returns the started Transcoder, which the caller holds as a Releasable, or null if setup
         * threw, in which case the resource has already had -1; the transcode itself runs on after
         * return and reports through the callback.
         */
        public Releasable compressVideo(String filePath, boolean muteAudio, int preferredFileSizeKb,
                String outputFilePath, int maxEncodeResolution, int preferredFrameRate,
                long preferredDurationMs, long trimVideoDurationMs,
                UrlHolder recyclingVideoQueue,
                MediaRenderEntity editEntity, MediaEditBottomBarEntity bottomBarEntity,
                BitmapResource resource) {

            try {
                Log.d("VIVIEN", "come into compressVideoWidthEngine");

                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // These stay 0 when metadata cannot be read, which later leaves the output size
                // unset.
                int videoWidth = 0, videoHeight = 0;
                int videoBitrate = 0;
                long audioTrackDuration = 0;

                // Collects probe figures that are handed to bottomBarEntity just before the
                // transcoder starts.
                MediaStats mediaStats = new MediaStats();
                try {
                    retriever.setDataSource(filePath);
                    // Integer.valueOf on a null or non-numeric string throws, jumping to the catch
                    // that zeroes the size and leaves duration and bitrate at 0.
                    videoWidth = Integer.valueOf(
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    videoHeight = Integer.valueOf(
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    String hasAudio = retriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
                    boolean hasMusic = bottomBarEntity != null && bottomBarEntity.getMusicInfo() != null;
                    int musicVolume = hasMusic ? (int) (bottomBarEntity.getMusicInfo().volume * 100) : 100;
                    // Audio is forced off only when the source has no audio track and either no
                    // music is chosen or its volume truncates to 0, e.g. volume 0.004 gives (int)
                    // 0.4 = 0; with a source track, muteAudio keeps the caller's value.
                    if (TextUtils.isEmpty(hasAudio) || !hasAudio.equals("yes")) {
                        // no audio
                        if (!hasMusic) // no music
                        {
                            muteAudio = true;
                        } else if (musicVolume == 0) {
                            muteAudio = true;
                        }
                    }

                    String stringDuration =
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // The METADATA_KEY_DURATION value becomes the default length of the output
                    // below.
                    audioTrackDuration = Long.parseLong(stringDuration);

                    String videoOrientation = retriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    int videoRotation = Integer.parseInt(videoOrientation);
                    // At 90 or 270 degrees the stored frame is sideways, so the sides are swapped
                    // to the upright size, e.g. 1920x1080 at 90 becomes 1080x1920.
                    if (videoRotation == 90 || videoRotation == 270) {
                        int tmp = videoWidth;
                        videoWidth = videoHeight;
                        videoHeight = tmp;
                    }

                    mediaStats.setWidth(videoWidth);
                    mediaStats.setHeight(videoHeight);

                    String stringBitrate =
                            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                    // METADATA_KEY_BITRATE is in bits per second; dividing by 1024 gives roughly
                    // kilobits, e.g. 4,194,304 becomes 4096.
                    videoBitrate = Integer.valueOf(stringBitrate) / 1024;
                    int videoFileSize = MediaFileFilter.probe(filePath).fps;

                    mediaStats.setDroppedFrames(videoBitrate);
                    mediaStats.setBufferedMs(audioTrackDuration);
                    mediaStats.setBitrate(videoFileSize);

                    if (videoWidth > 0 && videoHeight > 0) {
                        // Only width is capped; height scales by the same ratio with integer
                        // division, e.g. 1920x1080 with a maximum of 1280 gives 1280x720.
                        if (videoWidth > maxEncodeResolution) {
                            videoHeight = videoHeight * maxEncodeResolution / videoWidth;
                            videoWidth = maxEncodeResolution;
                        }
                    } else {
                        // A zero or negative side clears both, so the output size is left unset as
                        // in the catch below.
                        videoWidth = videoHeight = 0;
                    }
                } catch (Exception e) {
                    // unreadable metadata: let the encoder keep the source size
                    videoWidth = videoHeight = 0;
                } finally {
                    // Runs in finally so the retriever is freed whether or not a metadata read
                    // failed.
                    RetrieverUtils.release(retriever);
                }

                /* audio file audio meta*/
                MediaAudioMeta audioMeta = MediaUtils4.getAudioMeta(filePath);
                // Unlike the metadata block, a failure in getAudioMeta or here is caught only by
                // the outer handler, which aborts the whole transcode with -1.
                mediaStats.setVolume(audioMeta.getAudioBitrate());
                mediaStats.setQuality(audioMeta.getAudioChannel());


                // By default the whole source is used from 0; a window applies only when
                // trimVideoDurationMs is positive and exceeds a non-negative preferredDurationMs,
                // which becomes the start, e.g. 2000 and 7000 give start 2000 and length 5000.
                long startTimeUs = 0;
                long durationUs = audioTrackDuration;
                /* calculate timing */
                if (preferredDurationMs >= 0 && trimVideoDurationMs > 0 &&
                        trimVideoDurationMs > preferredDurationMs) {
                    startTimeUs = preferredDurationMs;
                    durationUs = trimVideoDurationMs - preferredDurationMs;
                }
                final long finalStartTimeUs = startTimeUs;
                final long finalDurationUs = durationUs;

                // The action tree is a root with the output length, holding one splicing segment
                // from 0 to that length, which holds the source clip trimmed to begin at
                // finalStartTimeUs.
                RootAction rootAction = new RootAction();
                rootAction.setDuration(finalDurationUs);

                SplicingTransitionAction streamSink = new SplicingTransitionAction(0, finalDurationUs);
                boolean isVideo = MediaUtils4.isHevcVideo(filePath);
                mediaStats.setPlaying(isVideo);
                mediaStats.setElapsedMs(finalStartTimeUs);
                mediaStats.setPositionMs(finalDurationUs + finalStartTimeUs);
                SszMediaAction request = new SszMediaAction.Builder()
                        .setFilePath(filePath)
                        .setTrimStart(finalStartTimeUs)
                        .setStartTime(0)
                        .setEndTime(finalDurationUs)
                        .setMuted(isVideo)
                        .setTransition(new OesTextureRenderer(1))
                        .build();
                streamSink.addAction(request);
                // A non-null queue receives the segment and its length before the segment is
                // attached to the root.
                if (recyclingVideoQueue != null) {
                    recyclingVideoQueue.sendRange(streamSink, finalDurationUs);
                }
                rootAction.addAction(streamSink);

                // The callback captures this local, so the costs reported in onSuccess and
                // onFailed run from here, not from the engine's onStart.
                long startTime = System.currentTimeMillis();

                // Audio is set to mono at 48000 Hz with hardware codecs; the bitrate starts at the
                // source rate and may be replaced below.
                Transcoder.Builder builder =
                        new Transcoder.Builder()
                                .setContext(this.context)
                                .setOutputPath(outputFilePath)
                                .setAudioEnabled(!muteAudio)
                                .setUseHardware(true)
                                .setSampleRate(48000)
                                .setFrameRate(preferredFrameRate)
                                .setChannels(1)
                                .setBitrate(videoBitrate)
                                .setCallback(new ProcessCallback() {
                                    // Set in onStart and used only for the duration log in
                                    // onSuccess.
                                    public long callbackStartMs;
                                    // Filled by onParams; reports pass null if the engine has not
                                    // called onParams by then.
                                    public SSZTranscodeParams transcodeParams;

                                    @Override
                                    public void onStart() {
                                        callbackStartMs = System.currentTimeMillis();
                                    }

                                    @Override
                                    public void onParams(SSZTranscodeParams params) {
                                        this.transcodeParams = params;
                                    }

                                    @Override
                                    public void onSuccess(
                                            SSZAVProcessType videoDecoderType,
                                            SSZAVProcessType videoEncoderType,
                                            SSZAVProcessType audioDecoderType,
                                            SSZAVProcessType audioEncoderType,
                                            int result) {
                                        long costTimeMs = System.currentTimeMillis() - startTime;
                                        if (!TextUtils.isEmpty(bottomBarEntity.getOriginalVideoAudioPath())) {
                                            AuthorizationRegistry
                                                    .getMusicConfig(bottomBarEntity.getJobId())
                                                    .isSupportSpliteAudio();
                                        }

                                        SSZMediaGeneralConfig generalConfig =
                                                AuthorizationRegistry.getGeneralConfig(bottomBarEntity.getJobId());

                                        // Success reaches the resource before the report is sent.
                                        resource.onTranscodeDone(0);

                                        TranscodeReport.reportEditJob(bottomBarEntity.getJobId(),
                                                generalConfig, bottomBarEntity, transcodeParams, costTimeMs, startTime,
                                                "editpage", true);

                                        Log.d("VIVIEN", "VideoProcessor cost:" + (System.currentTimeMillis() - callbackStartMs));
                                        Log.d("VIVIEN", "videoDecodeType:" + videoDecoderType.name() + " ," +
                                                "videoEncodeType:" + videoEncoderType.name() + " ," +
                                                "audioDecodeType:" + audioDecoderType.name() + " ," +
                                                "audioEncodeType:" + audioEncoderType.name());
                                    }

                                    @Override
                                    public void onFailed(Throwable t, int result) {
                                        long costTimeMs = System.currentTimeMillis() - startTime;
                                        SSZMediaGeneralConfig config =
                                                AuthorizationRegistry.getGeneralConfig(bottomBarEntity.getJobId());
                                        // -1 marks failure; the Throwable itself only reaches the
                                        // log.
                                        resource.onTranscodeDone(-1);
                                        TranscodeReport.reportEditJob(bottomBarEntity.getJobId(), config,
                                                bottomBarEntity, transcodeParams, costTimeMs, startTime,
                                                "editpage", false);
                                        Log.d("VIVIEN", "onTranscodeFailed:" + t.getMessage());
                                    }

                                    @Override
                                    public void onProgress(int progress) {
                                        Log.d("VIVIEN", "onTranscodeProgress:" + progress);
                                    }

                                    @Override
                                    public void onCanceled(int result) {
                                        // Cancellation gives -2 and, unlike success and failure,
                                        // sends no report.
                                        resource.onTranscodeDone(-2);
                                        Log.d("VIVIEN", "onTranscodeCanceled");
                                    }

                                    @Override
                                    public void onFrame(Bitmap frame) {
                                        // Each frame the engine delivers is handed to the
                                        // resource's onFirstFrame.
                                        resource.onFirstFrame(frame);
                                    }
                                })
                                .setAutoRotate(true)
                                .setRootAction(rootAction);

                // The edit layer image is decoded from its file and overlaid from getEditBitmapIn
                // to getEditBitmapOut.
                if (editEntity != null && !TextUtils.isEmpty(editEntity.getEditLayerPath())) {
                    Bitmap editLayer = BitmapFactory.decodeFile(editEntity.getEditLayerPath());
                    builder.addFilter(new BitmapOverlay(editLayer,
                            editEntity.getEditBitmapIn(), editEntity.getEditBitmapOut(), true));
                }

                if (editEntity != null && editEntity.getStickerCompressEntityList().size() > 0) {
                    // With stickers, a width under half the maximum doubles both sides, e.g.
                    // 540x960 under 1280 becomes 1080x1920, before bitrate and size are chosen; a
                    // zeroed size stays 0.
                    if (videoWidth < maxEncodeResolution / 2) {
                        videoWidth *= 2;
                        videoHeight *= 2;
                    }
                    for (StickerCompressEntity stickerCompressEntity : editEntity
                            .getStickerCompressEntityList()) {
                        // GIF stickers get an animated filter and others a static texture, both
                        // spanning the whole output from 0 to finalDurationUs at the sticker's
                        // destination points.
                        if (stickerCompressEntity.isGif()) {
                            GifTextureFilter gifFilter = new GifTextureFilter(0, finalDurationUs,
                                    stickerCompressEntity.getPath(),
                                    stickerCompressEntity.getRealDstPoints(), 1);
                            builder.addFilter(gifFilter);
                        } else {
                            TimedTextureFilter stickerFilter =
                                    new TimedTextureFilter(0, finalDurationUs,
                                            stickerCompressEntity.getPath(),
                                            stickerCompressEntity.getRealDstPoints(), 1);
                            builder.addFilter(stickerFilter);
                        }
                    }
                }

                // A watermark built from the entity, source path and trim window is set only when
                // audio is kept.
                if (!muteAudio) {
                    builder.setWatermark(WatermarkHelper.buildWatermark(
                            bottomBarEntity, filePath, finalStartTimeUs, finalDurationUs));
                }

                // A positive preferredFileSizeKb below the source rate caps it, e.g. source 8000
                // with limit 3000 gives 3000; otherwise an estimate from size, frame rate and the
                // job's factor raises the rate when the source is lower, and a source above the
                // estimate keeps its own rate.
                if (preferredFileSizeKb > 0 && videoBitrate > preferredFileSizeKb) {
                    builder.setBitrate(preferredFileSizeKb);
                } else {
                    int targetBitrate = MediaUtils4.estimateFileSize(videoWidth, videoHeight,
                            preferredFrameRate, AuthorizationRegistry.getJobParams(
                                    bottomBarEntity.getJobId()).getBitrateFactor());
                    if (targetBitrate > 0 && videoBitrate < targetBitrate) {
                        builder.setBitrate(targetBitrate);
                    }
                }
                if (videoWidth > 0 && videoHeight > 0) {
                    // Odd sides are rounded down to even, as video encoders commonly reject odd
                    // sizes, e.g. 721x1281 becomes 720x1280.
                    videoWidth = ((videoWidth & 1) == 1) ? (videoWidth - 1) : videoWidth;
                    videoHeight = ((videoHeight & 1) == 1) ? (videoHeight - 1) : videoHeight;
                    builder.setWidth(videoWidth);
                    builder.setHeight(videoHeight);
                    // Low-resolution mode is on when either side is under 256, e.g. 240x426.
                    builder.setLowResolution(videoWidth < 256 || videoHeight < 256);
                }

                // bottomBarEntity must be non-null: a null one throws here and setup ends in the
                // catch with -1.
                bottomBarEntity.setMediaMetaParams(mediaStats);
                Transcoder transcoder = builder.build();
                transcoder.start();
                return transcoder;
            } catch (Throwable t) {
                // Any Throwable during setup is printed, the resource gets -1 and null is
                // returned.
                t.printStackTrace();
                resource.onTranscodeDone(-1);
            }
            return null;
        }

    }

}
