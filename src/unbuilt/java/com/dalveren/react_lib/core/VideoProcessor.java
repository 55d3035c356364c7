/*
 * Runs one media processing job on Android. Static helpers probe whether a file can be handled. An
 * instance reads the source metadata, builds a MuxerWrapper and starts audio and video tasks that
 * report through a DecodeCallback looping on a dedicated HandlerThread. Instances come from
 * Builder, which fans settings out to an audio config builder and a RenderSurface builder. The
 * call order is start6 or resume, then setupProcessor, then metadata loading (native retriever
 * first, FFmpeg-based retriever as fallback), then task creation; metadata loading can switch
 * audio off, which changes both the muxer arguments and the task list.
 */
package com.dalveren.react_lib.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.ffmpeg.FfmpegMediaMetadataRetriever;
import com.dalveren.videorecorder.report.SSZVideoRecorderReport;
import java.util.concurrent.TimeUnit;
import com.dalveren.videorecorder.videoprocessor.VideoProcessException;

import java.util.ArrayList;
import java.util.List;

public class VideoProcessor implements Releasable {
    public static final String TAG = "VideoProcessor";
    /**
     * Destination handed to MuxerWrapper; the source file path lives in videoParams.outputPath.
     */
    public String outputPath;
    public Context context;
    /**
     * Recreated by every setupProcessor call; both metadata loaders and resume write into it, so
     * it must exist before they run.
     */
    public DecodeCallback handler;
    public AudioEncoderConfig audioParams;
    public RenderSurface videoParams;
    /**
     * Tasks started by resume; pause stops them and empties the list.
     */
    public List<MediaPlayerControl> tasks = new ArrayList<>();
    public MuxerWrapper recorder;
    /**
     * Created on the first setupProcessor call and reused while non-null; release quits it.
     */
    public HandlerThread handlerThread;
    public ProcessCallback callback;
    /**
     * Filled from Builder.setRotation; passed to DecodeCallback.init and stored under key 34.
     */
    public int bitrate;

    /**
     * Returns true only when the extractor finds an audio track whose MIME begins with audio/mp4a;
     * a missing track, another MIME or any exception yields false.
     */
    public static boolean isAudioFile(String path){
        boolean result = false;
        if(TextUtils.isEmpty(path)) {
            return false;
        }

        try {
            MediaExtractor extractor = new MediaExtractor();
            extractor.setDataSource(path);
            int audioIndex = MediaCodecFactory.selectAudioTrack(extractor);
            if (audioIndex >= 0) {
                MediaFormat format = extractor.getTrackFormat(audioIndex);
                if (format == null)
                    return false;
                if (format.containsKey(MediaFormat.KEY_MIME)) {
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    if (!TextUtils.isEmpty(mime)) {
                        if (mime.startsWith("audio/mp4a"))
                            return true;
                    }
                }
            }
        }catch (Exception e){

        }
        return result;
    }

    /**
     * True as soon as MediaMetadataRetriever, or failing that FfmpegMediaMetadataRetriever,
     * accepts the path as a data source; no track is inspected here.
     */
    public static boolean hasVideoTrack(String path) {
        boolean hasVideo = false;

        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            hasVideo = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (!hasVideo) {
            try {
                FfmpegMediaMetadataRetriever retriever = new FfmpegMediaMetadataRetriever();
                retriever.setDataSource(path);
                retriever.release();
                hasVideo = true;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        Log.w(TAG,"isHaveVideo  result: " + hasVideo);

        return hasVideo;
    }

    /**
     * A file with no audio track passes the audio step, but one that has audio must be mp4a or
     * mpeg. A video track is always required and must satisfy isFormatSupported2; any exception
     * gives false.
     */
    public static boolean isSupportedMedia(String path){
        if(TextUtils.isEmpty(path))
            return false;

        if (!hasVideoTrack(path))
            return false;

        try {
            MediaExtractor extractor = new MediaExtractor();
            extractor.setDataSource(path);
            int audioIndex = MediaCodecFactory.selectAudioTrack(extractor);
            if (audioIndex >= 0) {
                MediaFormat format = extractor.getTrackFormat(audioIndex);
                if (format == null)
                    return false;
                if (format.containsKey(MediaFormat.KEY_MIME)) {
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    if (!TextUtils.isEmpty(mime)) {
                        if (!(mime.startsWith("audio/mp4a") || mime.startsWith("audio/mpeg")))
                            return false;
                    } else
                        return false;
                } else
                    return false;
            }
            // Reached either with no audio track or with an accepted audio MIME.
            int videoIndex = MediaCodecFactory.selectVideoTrack(extractor);
            if (videoIndex >= 0) {
                MediaFormat format = extractor.getTrackFormat(videoIndex);
                if (format == null)
                    return false;
                return isFormatSupported2(format);
            } else
                return false;
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Rounds odd dimensions down to even and writes them back into the caller's format, so
     * 1081x721 becomes 1080x720. It then returns true for the first regular codec, encoder or
     * decoder, whose capabilities for the MIME accept the adjusted format.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isFormatSupported2(MediaFormat format) {

        int w = format.getInteger(MediaFormat.KEY_WIDTH);
        int h = format.getInteger(MediaFormat.KEY_HEIGHT);
        if (w % 2 != 0) {
            w -= 1;
        }
        if (h % 2 != 0) {
            h -= 1;
        }
        format.setInteger(MediaFormat.KEY_WIDTH, w);
        format.setInteger(MediaFormat.KEY_HEIGHT, h);

        String mime = format.getString(MediaFormat.KEY_MIME);
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);

        MediaCodecInfo[] codecInfos = mediaCodecList.getCodecInfos();

        for (MediaCodecInfo codecInfo : codecInfos) {
            try {
                // getCapabilitiesForType throws IllegalArgumentException for codecs that do not
                // handle this MIME; those codecs are skipped.
                MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mime);
                if (capabilities.isFormatSupported(format)) {
                    return true;
                }
            } catch (IllegalArgumentException e) {
                continue;
            }
        }
        return false;
    }

    @Override
    public void cancel() {
        if (recorder != null) {
            try {
                recorder.start();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Stops the muxer and reports whether it finished. Returns false when there is no recorder or
     * stop throws; in the throwing case, code 2013 and the stack trace go to the shared report.
     */
    @Override
    public boolean close() {
        boolean succeed = false;

        if (recorder != null) {
            try {
                recorder.stop();
                succeed = recorder.isFinished();
            } catch (Exception e) {
                String trace = "makeFaststart with exception:" + Log.getStackTraceString(e);
                SSZVideoRecorderReport.getInstance(null).getReportMap()
                        .putInt(14, 2013);
                SSZVideoRecorderReport.getInstance(null).getReportMap()
                        .putString(13, trace);
                Log.d("makeFaststart", trace);
            }
        }

        return succeed;
    }

    /**
     * Only quits the handler thread; tasks and recorder are left as they are.
     */
    @Override
    public void release() {
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    /**
     * Needs videoParams already set, because its outputPath seeds the handler. Before any metadata
     * is read, it records the device ABI, the device name, the bitrate field and an initial code
     * under fixed keys.
     */
    public final void setupProcessor() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("VideoProcessMsgHandler");
            handlerThread.start();
        }
        handler = new DecodeCallback(handlerThread.getLooper(), this, callback);
        SSZVideoRecorderReport instance = SSZVideoRecorderReport.getInstance(context);
        handler.setReport(instance);
        handler.init(context, videoParams.outputPath, bitrate);
        handler.putString(9,Build.CPU_ABI);
        handler.putString(10,Build.DEVICE);
        handler.putInteger(35,0);
        handler.putInteger(34,bitrate);
        handler.putInteger(14,2014);
    }

    /**
     * Forces keepAspectRatio on, then runs the full resume path; with no video params nothing
     * happens.
     */
    @Override
    public void start6() {
        if (videoParams != null) {
            videoParams.keepAspectRatio = true;
            resume();
        }
    }

    @Override
    public void pause() {

        // Stops tasks in list order, then clears the list so a later resume builds fresh ones.
        for (int i = 0; i < tasks.size(); i++) {
            tasks.get(i).stop();
        }
        tasks.clear();

    }

    /**
     * On whitelisted devices the && short-circuits, so the native loader is never tried. Elsewhere
     * it runs first, and the FFmpeg loader runs only when it returns false.
     */
    public final boolean prepareMetadata() {
        if (!DeviceModelWhitelist.isWhitelistedDevice() && loadMetadataNative()) {
            return true;
        }

        return loadMetadataFfmpeg();
    }

    /**
     * Fills the handler report and the audio and video configs from the source file. Returns false
     * on a missing video stream, missing dimensions or any exception.
     */
    public final boolean loadMetadataNative() {
        try {
            MediaMetadataRetriever metaData = new MediaMetadataRetriever();

            metaData.setDataSource(videoParams.outputPath);

            String metaString0 = null, metaString1 = null, metaString2 = null;
            long retriever_duration = 0;
            try {
                metaString0 = metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                retriever_duration = Long.parseLong(metaString0);
                // Example: a duration of "4500" ms becomes 4,500,000 µs. If parsing fails, the
                // duration stays 0 and loading continues.
                retriever_duration *= 1000; //ms to us
                handler.putLong(7, retriever_duration);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The enableAudio flag gates the video-presence check: when it is set, a source
            // without video fails the whole load.
            if (videoParams.enableAudio) {
                metaString2 = metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO); //17
                if (TextUtils.isEmpty(metaString2) || !metaString2.equals("yes")) {
                    handler.putInteger(14, 2011);
                    handler.putString(13, "no video");
                    return false;
                }
            }
            // Missing audio is not a failure. The flag is cleared instead, so resume builds no
            // audio task and tells the muxer not to expect audio.
            if(audioParams.enabled == true) {
                metaString2 = metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO); //16
                if (TextUtils.isEmpty(metaString2) || !metaString2.equals("yes")) {
                    handler.putInteger(12, 0);
                    handler.putInteger(13, 0);
                    handler.putString(12, "noaudio");
                    audioParams.enabled = false;
                }
            }
            else {
                // Audio switched off by configuration is recorded with the nocopy marker instead
                // of noaudio.
                handler.putInteger(12, 0);
                handler.putInteger(13, 0);
                handler.putString(12, "nocopy");
            }

            metaString0 = metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            metaString1 = metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            metaString2 = metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

            // Null dimensions fail here; non-numeric ones throw from Integer.valueOf and land in
            // the outer catch.
            if (metaString0 == null || metaString1 == null) {
                handler.putInteger(14, 2011);
                handler.putString(13, "rawwidth = null || rawheight = null");
                return false;
            }

            int rawwidth = Integer.valueOf(metaString0);
            int rawheight = Integer.valueOf(metaString1);

            if (metaString2 != null) {
                int videoorientation = Integer.valueOf(metaString2);
                // A quarter-turn swaps the axes, so a raw 1920x1080 with rotation 90 is reported
                // as 1080x1920.
                if (videoorientation == 90 || videoorientation == 270) {
                    int width = rawwidth;
                    rawwidth = rawheight;
                    rawheight = width;
                }
            }

            handler.putInteger(10, rawwidth);
            handler.putInteger(11, rawheight);

            // Both configs receive the duration in microseconds, or 0 if it could not be parsed.
            audioParams.updateProgress(retriever_duration);
            videoParams.updateDuration(retriever_duration);
            videoParams.setVideoSize(rawwidth, rawheight);

        } catch (Exception e) {
            // Every failure path here records the same code, 2011, with a message or stack trace
            // under key 13.
            String trace = Log.getStackTraceString(e);
            handler.putInteger(14, 2011);
            handler.putString(13, Log.getStackTraceString(e));
            Log.d(TAG, "setupMetaData withexception:" + trace);
            return false;
        }
        // Runs only on success and reports the values read back from the configs after
        // updateDuration and setVideoSize.
        handler.putLong(15, videoParams.durationMs);
        handler.putInteger(16, videoParams.alignedWidth);
        handler.putInteger(17, videoParams.alignedHeight);
        handler.putInteger(18, videoParams.frameRate);
        handler.putInteger(19, videoParams.bitrate);
        handler.putInteger(20, audioParams.sampleRate);
        handler.putInteger(21, (audioParams.channelMask == AudioFormat.CHANNEL_OUT_STEREO) ? 2 : 1);
        handler.putString(14, videoParams.mimeType);
        handler.putString(15, audioParams.mimeType);

        return true;
    }

    @Override
    public void resume() {
        setupProcessor();

        // The order matters: setupProcessor creates the handler that metadata loading writes to,
        // and metadata loading may clear audioParams.enabled before the muxer and tasks read it.
        if (prepareMetadata()) {
            try {
                // Receives the possibly updated audio flag, so the muxer track layout matches the
                // tasks created below.
                recorder = new MuxerWrapper(false, videoParams.useHardwareAccel2, outputPath, videoParams.enableAudio, audioParams.enabled);
                // Cleared so that a repeated resume does not keep tasks from an earlier run.
                tasks.clear();
                if (audioParams.enabled) {
                    tasks.add(new AudioPlaybackController(audioParams, recorder, handler));
                } else {
                    // The handler is told the audio side is skipped when no audio task is created.
                    handler.skipAudio();
                }
                if (videoParams.enableAudio) {
                    tasks.add(new VideoProcessTask(videoParams, recorder, handler));
                } else {
                    handler.skipVideo();
                }
                // Starts the audio task first, then the video task, then signals onStarted.
                for (int i = 0; i < tasks.size(); i++)
                    tasks.get(i).start();
                handler.onStarted();
            } catch (Exception e) {
                String trace = "startProgress with exception:" + Log.getStackTraceString(e);
                handler.putInteger(14, 2010);
                handler.putString(13, trace);
                Log.d(TAG, Log.getStackTraceString(e));
                // On failure the error is reported to the handler and the callback, and release
                // quits the handler thread.
                handler.onStartFailed();
                callback.onFailed(e, 2010);
                release();
            }
        } else {
            // Metadata failure creates no muxer or tasks; the error goes out through the handler
            // together with its report.
            handler.putInteger(14, 2011);
            handler.sendError(1, new VideoProcessException("VideoProcess-setupMetaData-failed," +
                    "may the video is not corrent"), handler.getReport());
        }
    }

    /**
     * Collects settings into the two sub-builders; nothing reaches a processor until build, where
     * device checks may override some of them.
     */
    public static class Builder {
        public AudioEncoderConfig.AudioEncoderConfigBuilder audioBuilder;
        public RenderSurface.Builder videoBuilder;
        public Context context;
        public String outputPath;
        public ProcessCallback callback;
        public int bitrate;
        public List<Compositor> videoFilters;
        public List<Compositor> audioFilters;

        public Builder() {
            audioBuilder = new AudioEncoderConfig.AudioEncoderConfigBuilder();
            videoBuilder = new RenderSurface.Builder();
        }

        public Builder setStartTime(long ms) {
            // Milliseconds become microseconds, e.g. 1500 ms gives 1,500,000, and both
            // sub-builders receive the microsecond value.
            long time = TimeUnit.MILLISECONDS.toMicros(ms);
            audioBuilder.setStartTime(time);
            videoBuilder.setStartTimeMs(time);
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            audioBuilder.setContext(context);
            videoBuilder.setContext(context);
            return this;
        }

        public Builder setBufferSize(int value) {
            // Multiplies by 1024, so 64 becomes 65,536.
            videoBuilder.setBufferSize(value * 1024);
            return this;
        }

        public Builder setAudioEnabled(boolean enabled) {
            audioBuilder.setEnabled(enabled);
            return this;
        }

        public Builder setAudioCodec(String codec) {
            audioBuilder.setMimeType(codec);
            return this;
        }

        public Builder setAudioChannels(int value) {
            audioBuilder.setChannelCount(value);
            return this;
        }

        public Builder setVideoEnabled(boolean enabled) {
            videoBuilder.setEnableAudio(enabled);
            return this;
        }

        public Builder setVideoBitrate(int value) {
            videoBuilder.setBitrate(value);
            return this;
        }

        public Builder setVideoFrameRate(int value) {
            videoBuilder.setFrameRate(value);
            return this;
        }

        /**
         * The same path becomes the audio source and videoBuilder's outputPath, which the metadata
         * loaders open as their input.
         */
        public Builder setInputPath(String value) {
            audioBuilder.setPath(value);
            videoBuilder.setOutputPath(value);
            return this;
        }

        public Builder addVideoFilter(Compositor filter) {
            // The list is created lazily; if no filter is ever added it stays null and is passed
            // to videoBuilder as null.
            if (videoFilters == null) {
                videoFilters = new ArrayList<>();
            }

            videoFilters.add(filter);
            return this;
        }

        public Builder addAudioFilter(Compositor filter) {
            if (audioFilters == null) {
                audioFilters = new ArrayList<>();
            }

            audioFilters.add(filter);
            return this;
        }

        public Builder setAudioBitrate(int value) {
            // Multiplies by 1024, so 128 becomes 131,072.
            audioBuilder.setBitrate(value * 1024);
            return this;
        }

        public Builder setCallback(ProcessCallback value) {
            this.callback = value;
            return this;
        }
        public Builder setAudioTranscode(boolean ifTranscode) {
            audioBuilder.setFlag(ifTranscode);
            return this;
        }

        public Builder setRotation(int value) {
            this.bitrate = value;
            return this;
        }

        public Builder setVideoCopy(boolean video_copy) {
            videoBuilder.setMuxOnly(video_copy);
            return this;
        }
        public Builder setVideoCodec(String codec) {
            videoBuilder.setMimeType(codec);
            return this;
        }


        public Builder addVideoEffect(Compositor compositor) {
            videoBuilder.addEffect(compositor);
            return this;
        }

        public Builder setVideoCrf(int video_crf) {
            videoBuilder.setCrf(video_crf);
            return this;
        }

        public Builder setAudioSampleRate(int audioSampleRate) {
            audioBuilder.setSampleRate(audioSampleRate);
            return this;
        }

        public Builder setOutputPathValue(String outpath) {
            outputPath = outpath;
            return this;
        }

        public Builder setVideoFaststart(boolean faststart) {
            videoBuilder.setFaststart(faststart);
            return this;
        }

        public Builder setFastStart(boolean fastStart) {
            videoBuilder.setFastMode(fastStart);
            return this;
        }

        public Builder setVideoQualityLevel(int videoQualityLevel) {
            videoBuilder.setQualityLevel(videoQualityLevel);
            return this;
        }

        public Builder setEndTime(long ms) {
            long time = TimeUnit.MILLISECONDS.toMicros(ms);
            audioBuilder.setEndTime(time);
            videoBuilder.setEndTimeMs(time);
            return this;
        }

        public Builder setAudioCopy(boolean audio_copy) {
            audioBuilder.setCopy(audio_copy);
            return this;
        }

        public Builder setVideoTrackEnabled(boolean enabled) {
            videoBuilder.setTrackEnabled(enabled);
            return this;
        }

        public VideoProcessor build() throws VideoProcessException {
            // Both a null and an empty output path are rejected.
            if (TextUtils.isEmpty(outputPath)) {
                throw new VideoProcessException("the output path can not be null");
            }

            // Applied at build time, so on whitelisted devices these calls override whatever
            // setFastStart or setAudioTranscode was given earlier.
            if (DeviceModelWhitelist.isWhitelistedDevice()) {
                setFastStart(true);
                setAudioTranscode(true); // force the audio to be transcoded
            }

            // Either list may still be null here.
            videoBuilder.setVideoSources(videoFilters);
            videoBuilder.setAudioSources(audioFilters);

            VideoProcessor processor = new VideoProcessor();
            processor.setAudioParams(this.audioBuilder.build());
            processor.setVideoParams(this.videoBuilder.build());
            processor.setOutputPath(this.outputPath);
            processor.setContext(this.context);
            processor.setCallback(this.callback);
            processor.setBitrate(this.bitrate);
            // Resets the key 13 entry of the shared report before processing begins.
            SSZVideoRecorderReport.getInstance(context).getReportMap().putString(13, "");

            return processor;
        }
    }

    /**
     * Private setters; in this class only Builder.build calls them.
     */
    private void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    private void setCallback(ProcessCallback value) {
        this.callback = value;
    }

    private void setAudioParams(AudioEncoderConfig audioParams) {
        this.audioParams = audioParams;
    }

    private void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    private void setVideoParams(RenderSurface videoParams) {
        this.videoParams = videoParams;
    }

    /**
     * Follows the same rules as loadMetadataNative but uses FfmpegMediaMetadataRetriever's string
     * keys. It releases the retriever before each normal return and catches Throwable rather than
     * Exception.
     */
    public final boolean loadMetadataFfmpeg() {
        boolean isSuccess = true;
        try {
            FfmpegMediaMetadataRetriever mMediaMetadataRetriever = new FfmpegMediaMetadataRetriever();

            //1.   setdatasource
            mMediaMetadataRetriever.setDataSource(videoParams.outputPath);

            //2.   duration
            String metaString0 = null, metaString1 = null, metaString2 = null;
            long retriever_duration = 0;
            try {
                metaString0 = mMediaMetadataRetriever.extractMetadata("duration");
                // Converts milliseconds to microseconds; a failed parse leaves the duration at 0
                // and loading continues.
                retriever_duration = Long.parseLong(metaString0) * 1000;
                handler.putLong(7, retriever_duration);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            //  has video
            if (videoParams.enableAudio) {
                metaString2 = mMediaMetadataRetriever.extractMetadata("has_video");
                if (TextUtils.isEmpty(metaString2) || !metaString2.equals("yes")) {
                    handler.putInteger(14, 2011);
                    handler.putString(13, "no video");
                    isSuccess = false;
                    mMediaMetadataRetriever.release();
                    return isSuccess;
                }
            }
            // has audio
            if(audioParams.enabled == true) {
                metaString2 = mMediaMetadataRetriever.extractMetadata("has_audio");
                if (TextUtils.isEmpty(metaString2) || !metaString2.equals("yes")) {
                    handler.putInteger(12, 0);
                    handler.putInteger(13, 0);
                    handler.putString(12, "noaudio");
                    audioParams.enabled = false;
                }
            }
            else {
                handler.putInteger(12, 0);
                handler.putInteger(13, 0);
                handler.putString(12, "nocopy");
            }

            // resolution
            metaString0 = mMediaMetadataRetriever.extractMetadata("video_width");
            metaString1 = mMediaMetadataRetriever.extractMetadata("video_height");
            metaString2 = mMediaMetadataRetriever.extractMetadata("rotate");

            // Null dimensions fail after releasing the retriever; non-numeric values throw and
            // reach the outer catch.
            if (metaString0 == null || metaString1 == null) {
                handler.putInteger(14, 2011);
                handler.putString(13, "rawwidth = null || rawheight = null");
                isSuccess = false;
                mMediaMetadataRetriever.release();
                return isSuccess;
            }

            int rawwidth = Integer.valueOf(metaString0);
            int rawheight = Integer.valueOf(metaString1);

            if (metaString2 != null) {
                int videoorientation = Integer.valueOf(metaString2);
                // A rotation of 90 or 270 swaps width and height, as in the native loader.
                if (videoorientation == 90 || videoorientation == 270) {
                    int width = rawwidth;
                    rawwidth = rawheight;
                    rawheight = width;
                }
            }
            handler.putInteger(10, rawwidth);
            handler.putInteger(11, rawheight);

            audioParams.updateProgress(retriever_duration);
            videoParams.updateDuration(retriever_duration); //us
            videoParams.setVideoSize(rawwidth, rawheight);

            mMediaMetadataRetriever.release();

        } catch (Throwable e) {
            String trace = Log.getStackTraceString(e);
            handler.putInteger(14, 2011);
            handler.putString(13, Log.getStackTraceString(e));
            Log.d(TAG, "setupMetaData withexception:" + trace);
            isSuccess = false;
            return isSuccess;
        }

        // Runs only when no earlier return or exception occurred, so isSuccess is still true here.
        handler.putLong(15, videoParams.durationMs);
        handler.putInteger(16, videoParams.alignedWidth);
        handler.putInteger(17, videoParams.alignedHeight);
        handler.putInteger(18, videoParams.frameRate);
        handler.putInteger(19, videoParams.bitrate);
        handler.putInteger(20, audioParams.sampleRate);
        handler.putInteger(21, (audioParams.channelMask == AudioFormat.CHANNEL_OUT_STEREO) ? 2 : 1);
        handler.putString(14, videoParams.mimeType);
        handler.putString(15, audioParams.mimeType);
        return isSuccess;
    }
}
