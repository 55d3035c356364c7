/*
 * Copies a clip's audio track sample by sample into a muxer without re-encoding. It loops the
 * source range clipStartUs..clipEndUs until the output span starting at startTimeUs is filled.
 * setUp must run first: it opens the extractor, selects the audio track, sizes a direct buffer and
 * registers the unchanged format with the muxer. run drives setUp, then the copySamples loop,
 * reports timing and the outcome through the DecodeCallback, and finally releases the extractor.
 * copyNextSample applies the same mapping one sample per call, and both paths share timeOffsetUs
 * and presentationTimeUs as looping state.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioCopyWorker extends ThreadWorker {
    public static final String TAG = "AudioCopyLoopWorker";
    public static final int PROGRESS_UPDATE_INTERVAL = 10;
    /**
     * Counts written samples so that progress is reported only on every tenth one.
     */
    public int progressCounter = 0;

    public final AudioEncoderConfig clip;
    public final DecodeCallback listener;
    public final MuxerWrapper muxer;

    /**
     * Added to mapped sample times. It grows each time the source is rewound, so looped samples
     * keep advancing on the output timeline.
     */
    public long timeOffsetUs;
    public long presentationTimeUs;

    public MediaFormat format;
    public TrackExtractor extractor;
    public int trackIndex;
    public boolean endOfStream;
    public ByteBuffer buffer;
    public int maxInputSize;
    /**
     * Output span length, endTimeUs minus startTimeUs; copying ends once the mapped elapsed time
     * passes it.
     */
    public final long durationUs;

    public AudioCopyWorker(AudioEncoderConfig clip, MuxerWrapper muxer, DecodeCallback listener, long timeOffsetUs) {
        super("AudioCopyWorker");
        this.clip = clip;
        this.listener = listener;
        this.muxer = muxer;
        this.timeOffsetUs = timeOffsetUs;
        this.durationUs = clip.endTimeUs - clip.startTimeUs;
    }

    /**
     * Progress is presentationTimeUs over durationUs as a percentage, so 500,000 over 2,000,000
     * gives 25. A zero durationUs makes the float quotient infinite or NaN, which the int cast
     * turns into Integer.MAX_VALUE or 0.
     */
    public final void outputProgress() {
        ++progressCounter;
        if (progressCounter % PROGRESS_UPDATE_INTERVAL == 0) {
            int progress = (int) ((float) presentationTimeUs / (float) durationUs * 100f);
            if (null != listener) {
                listener.onProgress(progress);
            }
        }
    }

    /**
     * Nulls the extractor after releasing it, so a repeated call does nothing; failures here are
     * only logged.
     */
    public void release() {
        try {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioCopyWorker release error!" + e.getMessage());
        }
    }

    /**
     * Cancellation is decided by the interrupt flag after the copy loop returns. release runs both
     * after normal completion and after a caught exception.
     */
    @Override
    public void run() {
        try {
            if (setUp()) {
                long audioDecodeTime = SystemClock.elapsedRealtime();
                copySamples();
                listener.reportIntValue(23, 0);
                listener.reportLongValue(25, (SystemClock.elapsedRealtime() - audioDecodeTime));
                if (isInterrupted()) {
                    listener.onCancelled();
                } else {
                    listener.onCompleted();
                }
            } else {
                listener.onError("AudioCopyWorker setup faile, the video has not audio or filepath is error");
            }
        } catch (Exception e) {
            String exceptionDetail = "AudioCopyWorker run with Exception:" + Log.getStackTraceString(e);
            Log.d(TAG, exceptionDetail);
            if (null != listener) {
                listener.reportIntValue(14, 2007);
                listener.reportStringValue(13, exceptionDetail);
                listener.reportException(e);
            }
        }
        release();
    }

    @Override
    public boolean setUp() {
        try {
            extractor = new TrackExtractor(false);
            extractor.setDataSource(clip.filePath);
            trackIndex = MediaCodecFactory.findAudioTrackIndex(extractor);
            // no audio info
            if (trackIndex < 0) {
                return true;
            }

            format = extractor.getTrackFormat(trackIndex);
            int bitRate = 0;
            // Metadata reporting has its own try, so a missing mime or channel key does not abort
            // setup; bitRate stays 0 when the format has none.
            try {
                if(format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                    bitRate = format.getInteger(MediaFormat.KEY_BIT_RATE); //音频压缩比特率
                    listener.reportIntValue(12, bitRate);
                }

                String mime = format.getString(MediaFormat.KEY_MIME);// 声音文件类型
                int audioChannels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);// 获得通道数
                listener.reportIntValue(13, audioChannels);
                listener.reportStringValue(12, mime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (format == null) {
                return false;
            }

            extractor.selectTrack(trackIndex);
            if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                maxInputSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
            } else {
                // Falls back to 64 KiB (65,536 bytes) when the track gives no maximum sample size.
                maxInputSize = 64 * 1024;
            }
            buffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder());
            // Seek to start position in the audio stream.
            extractor.seekTo(clip.clipStartUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // Add audio format as audio output format (will be same as input format).
            muxer.addTrack(format, SampleType.AUDIO);

            listener.setProcessType(SSZAVProcessType.TYPE_COPY);
            listener.reportProcessType(SSZAVProcessType.TYPE_COPY);
            // KEY_SAMPLE_RATE is read without a containsKey check, so a format lacking it throws
            // here and setUp reports code 2002 and returns false.
            SSZTranscodeParams transcodeParams = listener.getTranscodeParams();
            if (transcodeParams != null) {
                int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                transcodeParams.setAudioChannel(format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
                transcodeParams.setAudioBitrate(bitRate);
                transcodeParams.setAudioSampleRate(sampleRate);
            }
            return true;
        } catch (Exception e) {
            String exceptionDetail = "AudioCopyWorker setUp with Exception:" + Log.getStackTraceString(e);
            Log.d(TAG, exceptionDetail);
            if (null != listener) {
                listener.reportIntValue(14, 2002);
                listener.reportStringValue(13, "AudioCopyWorker setUp with Exception:" + Log.getStackTraceString(e));
                listener.reportException(e);
            }
        }
        return false;
    }

    /**
     * Runs until interrupted, stopped or past the output span. Output time = sample time −
     * clipStartUs + timeOffsetUs + startTimeUs. With clipStartUs 1,000,000, startTimeUs 5,000,000
     * and no offset, a sample at 1,200,000 is written at 5,200,000.
     */
    public final void copySamples() {
        while (!isInterrupted() && !isStopThread && !endOfStream) {
            int trackIndex = extractor.getSampleTrackIndex();
            // A negative index means the extractor has no more samples. Rewinding to clipStartUs
            // and adding the last sample's distance from it to the offset places the next pass
            // after the last mapped time.
            if (trackIndex < 0) {
                extractor.seekTo(clip.clipStartUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                timeOffsetUs += (currentPresentationMs - clip.clipStartUs);
                continue;
            }
            if (trackIndex == this.trackIndex) {
                buffer.clear();
                int sampleSize = extractor.readSampleData(buffer, 0); //读取当前帧的Data
                // Grows the buffer to twice the reported sample size so later samples fit.
                if (sampleSize > maxInputSize) {
                    maxInputSize = sampleSize * 2;
                    buffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder());
                }
                currentPresentationMs = extractor.getSampleTime(); // 获取当前帧的Pts
                presentationTimeUs = (currentPresentationMs - clip.clipStartUs + timeOffsetUs) + clip.startTimeUs;
                // Once the mapped elapsed time exceeds the span, an empty sample flagged
                // END_OF_STREAM is written and the loop ends. This check comes before the clip-end
                // check.
                if (presentationTimeUs - clip.startTimeUs > durationUs) {
                    buffer.clear();
                    info.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM); //end of stream
                    muxer.writeSample(SampleType.AUDIO, buffer, info);
                    endOfStream = true;
                } else {
                    // Past clipEndUs the source is rewound and one clip length is added. A clip of
                    // 1,000,000..3,000,000 adds 2,000,000 per pass, so a 5,000,000 span plays it
                    // about two and a half times. The sample just read is not written.
                    if (currentPresentationMs > clip.clipEndUs) {
                        extractor.seekTo(clip.clipStartUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                        timeOffsetUs += (clip.clipEndUs - clip.clipStartUs);
                        continue;
                    }
                    info.set(0, sampleSize, presentationTimeUs, extractor.getSampleFlags());
                    muxer.writeSample(SampleType.AUDIO, buffer, info);

                    extractor.advance(); // Advance to the next sample.
                    outputProgress();
                }
            }
        }
    }

    /**
     * Single-step form of copySamples. Returns -1 at extractor end, after end of stream or for
     * another track, and 0 when skipping an early sample. Otherwise it returns the mapped output
     * time of the sample just handled.
     */
    public long copyNextSample() {
        int trackIndex = extractor.getSampleTrackIndex();
        if (trackIndex < 0) {
            return -1;
        }
        if (endOfStream) {
            return -1;
        }

        trackIndex = extractor.getSampleTrackIndex();
        if (trackIndex < 0) {
            extractor.seekTo(clip.clipStartUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            timeOffsetUs += (currentPresentationMs - clip.clipStartUs);
        } else if (trackIndex == this.trackIndex) {
            buffer.clear();
            int sampleSize = extractor.readSampleData(buffer, 0); //读取当前帧的Data
            if (sampleSize > maxInputSize) {
                maxInputSize = sampleSize * 2;
                buffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder());
            }

            currentPresentationMs = extractor.getSampleTime(); // 获取当前帧的Pts
            // The sync seek can land before clipStartUs; such samples are advanced past without
            // being written, and 0 is returned.
            if (currentPresentationMs >= clip.clipStartUs) {
                presentationTimeUs = (currentPresentationMs - clip.clipStartUs + timeOffsetUs) + clip.startTimeUs;
                if (presentationTimeUs - clip.startTimeUs > durationUs) {
                    buffer.clear();
                    info.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM); //end of stream
                    muxer.writeSample(SampleType.AUDIO, buffer, info);
                    endOfStream = true;
                } else {
                    if (currentPresentationMs > clip.clipEndUs) {
                        extractor.seekTo(clip.clipStartUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                        timeOffsetUs += (clip.clipEndUs - clip.clipStartUs);
                    } else {
                        info.set(0, sampleSize, presentationTimeUs, extractor.getSampleFlags());
                        muxer.writeSample(SampleType.AUDIO, buffer, info);

                        extractor.advance(); // Advance to the next sample.
                        outputProgress();
                    }
                }
                // Also returned after writing end of stream or after a rewind, when this call
                // wrote no data sample.
                return presentationTimeUs;
            }
            extractor.advance();
            return 0;
        }
        return -1;
    }
}
