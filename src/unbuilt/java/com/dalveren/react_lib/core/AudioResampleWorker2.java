/*
 * Runs on its own thread to decode the source's audio track over a loop range, convert the PCM
 * when its format differs from the target, re-encode it and write it to the muxer as the audio
 * track. run calls setUp, which builds the extractor, decoder, encoder and optional
 * FfmpegAudioFilter, then runLoop, then reports cancel or completion and releases everything. Each
 * pass of runLoop calls feedDecoder, drainDecoderOutput, feedEncoder and drainEncoderOutput in
 * that order. A decoded buffer waiting for the encoder is held in pendingDecoderOutputIndex, with
 * its details in decoderBufferInfo, so the decoder output stage stalls until the encoder stage
 * takes it.
 */
package com.dalveren.react_lib.core;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.sz.ffmpeg.FfmpegAudioFilter;
import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 *
 * 解码音频的循环区间，按需重采样后重新编码并写入混合器
 *
 */
public class AudioResampleWorker2 extends ThreadWorker {
    public static final String TAG = "AudioResampleWorker";
    public static final boolean DEBUG = false;
    /**
     * Progress is reported on every tenth written sample.
     */
    public static final int PROGRESS_INTERVAL = 10;

    public final  AudioEncoderConfig config;
    public final DecodeCallback listener;
    public final MuxerWrapper muxer;

    /** 音频解码转码的总时长 */
    public final long durationUs;
    /** 解码循环偏移 */
    public long loopOffsetUs;

    public TrackExtractor extractor;
    public MediaCodec decoder;
    public MediaCodec encoder;

    public ByteBuffer[] decoderInputBuffers = null;
    public ByteBuffer[] decoderOutputBuffers = null;
    public ByteBuffer[] encoderInputBuffers = null;
    public ByteBuffer[] encoderOutputBuffers = null;

    public MediaCodec.BufferInfo decoderBufferInfo = null;
    public MediaCodec.BufferInfo encoderBufferInfo = null;

    public boolean decoderInputEnded = false;
    public boolean decoderOutputEnded = false;
    public boolean encoderOutputEnded = false;

    public MediaFormat decoderOutputFormat = null;
    public MediaFormat encoderOutputFormat = null;

    /**
     * Index of a decoded output buffer not yet copied into the encoder, or -1 when none is held;
     * at most one is held at a time.
     */
    public int pendingDecoderOutputIndex = -1;

    public int audioTrackIndex;
    public int sourceSampleRate;
    /**
     * Channel counts and PCM encodings stay -1 until setUp fills them.
     */
    public int sourceChannelCount = -1;
    public int targetSampleRate;
    public int targetChannelCount = -1;
    public int sourcePcmEncoding = -1;
    public int targetPcmEncoding = -1;

    public FfmpegAudioFilter resampleFilter;
    public int decodedInputCount = 0;
    public int decodedOutputCount = 0;
    public int encodedOutputCount = 0;

    public int progressCounter = 0;

    /**
     * The total length comes from the trim range, so durationUs is trimEndUs − trimStartUs in both
     * constructors.
     */
    public AudioResampleWorker2(AudioEncoderConfig config, MuxerWrapper muxerWrapper, DecodeCallback listener) {
        super("AudioEngineResampleWorker");
        this.config = config;
        this.listener = listener;
        this.muxer = muxerWrapper;

        this.loopOffsetUs = 0;
        this.durationUs = config.trimEndUs - config.trimStartUs;
    }

    /**
     * Starting with a nonzero loopOffsetUs places the first decoded samples that far into the
     * output timeline, which also brings end of stream sooner.
     */
    public AudioResampleWorker2(AudioEncoderConfig config, MuxerWrapper muxerWrapper, DecodeCallback listener, long loopOffsetUs) {
        super("AudioEngineResampleWorker");
        this.config = config;
        this.listener = listener;
        this.muxer = muxerWrapper;

        this.loopOffsetUs = loopOffsetUs;
        this.durationUs = config.trimEndUs - config.trimStartUs;
    }


    @Override
    public void run() {
        try {
            if (! setUp()) {
                if (listener != null) {
                    listener.onError("AudioEngineResampleWorker setup faile, the audioreencoder has not audio or filepath is error");
                }
            } else {
                runLoop();
                // An interrupt ends runLoop early, so the interrupt flag decides between cancel
                // and completion.
                if (isInterrupted()) {
                    if (listener != null) listener.onCancelled();
                } else {
                    if (listener != null) listener.onComplete();
                }
            }
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
            Log.d(TAG, "AudioEngineResampleWorker run with Exception:" + e.getMessage());
            if (null != listener) {
                listener.onException(e);
            }
        }

        // Runs after success, cancellation, setup failure or a caught exception.
        release();
    }

    @Override
    public boolean setUp() {
        try {
            extractor = new TrackExtractor(DEBUG);
            extractor.setDataSource(config.sourcePath);

            audioTrackIndex = MediaCodecFactory.selectAudioTrackFromSource(extractor);
            if (audioTrackIndex >= 0) {
                MediaFormat srcFmt = extractor.getTrackFormat(audioTrackIndex);
                if (null == srcFmt) {
                    return false;
                }

                sourceChannelCount = srcFmt.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                // Sources without a PCM encoding key are treated as 16-bit.
                sourcePcmEncoding = srcFmt.containsKey(MediaFormat.KEY_PCM_ENCODING)
                        ? srcFmt.getInteger(MediaFormat.KEY_PCM_ENCODING)
                        : AudioFormat.ENCODING_PCM_16BIT;
                sourceSampleRate = srcFmt.getInteger(MediaFormat.KEY_SAMPLE_RATE);

                // 8096 bytes is assumed when the source gives no maximum input size.
                int sourceMaxInputSize = srcFmt.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ?
                        srcFmt.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 8096;

                // 指定起点解码
                extractor.seekTo(config.loopStartUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

                // 需要转码的目标参数
                targetChannelCount = config.channelMask == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
                // The encoder always receives 16-bit PCM.
                targetPcmEncoding = AudioFormat.ENCODING_PCM_16BIT;
                MediaFormat targetAudioFormat = MediaFormat.createAudioFormat(config.mimeType, config.sampleRate, targetChannelCount);
                targetAudioFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);

                if (config.mimeType.equals( MediaFormat.MIMETYPE_AUDIO_AAC)) {
                    targetAudioFormat.setInteger(MediaFormat.KEY_PROFILE, config.profile);
                }

                targetSampleRate = config.sampleRate;
                // Scales the source's maximum input size by the byte-rate ratio of target to
                // source PCM. For 48000 Hz stereo 16-bit into 44100 Hz stereo 16-bit, the ratio is
                // 176400 / 192000 = 0.91875, and 8096 bytes become ceil(7438.2) = 7439.
                float ratio = (targetSampleRate * bytesPerSample(targetPcmEncoding) * 1.0f * targetChannelCount) /
                        (sourceSampleRate * bytesPerSample(sourcePcmEncoding) * sourceChannelCount);
                int targetMaxInputSize = (int) Math.ceil(sourceMaxInputSize * ratio);
                targetAudioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, targetMaxInputSize);


                MediaCodecInfo audioCodecInfo = MediaCodecFactory.findEncoderForType(config.mimeType);
                // Without a matching encoder the setup fails before either codec is created.
                if (audioCodecInfo == null) {
                    return false;
                }
                encoder = createEncoder(audioCodecInfo, targetAudioFormat);

                decoder = createDecoder(srcFmt);

                // These arrays are indexed by the buffer indices the codecs return; the drain
                // methods refresh the output arrays when a codec reports them changed.
                decoderInputBuffers = decoder.getInputBuffers();
                decoderOutputBuffers = decoder.getOutputBuffers();
                encoderInputBuffers = encoder.getInputBuffers();
                encoderOutputBuffers = encoder.getOutputBuffers();

                decoderBufferInfo = new MediaCodec.BufferInfo();
                encoderBufferInfo = new MediaCodec.BufferInfo();

                // A filter is created when channel count, sample rate or PCM encoding differ, or
                // when quality is not 100.
                if(sourceChannelCount != targetChannelCount
                        || sourceSampleRate != targetSampleRate
                        || sourcePcmEncoding != targetPcmEncoding
                        || config.quality != 100) {
                    resampleFilter = new FfmpegAudioFilter();
                    int retCode = resampleFilter.initConvert(sourceSampleRate, sourceChannelCount, toFfmpegSampleFormat(sourcePcmEncoding),
                            targetSampleRate, targetChannelCount, toFfmpegSampleFormat(targetPcmEncoding), config.quality);
                    // If initConvert returns nonzero the filter is dropped and feedEncoder copies
                    // decoded PCM unchanged.
                    if (0 != retCode) {
                        resampleFilter.release();
                        resampleFilter = null;
                    }
                }

                return true;
            }

        } catch (Exception e) {
            Log.d(TAG, "AudioReencodeUltraWorker setUp with Exception:" + e.getMessage());
            if (listener != null) {
                listener.onException(e);
            }
        }

        return false;
    }

    public final void runLoop() {
        // Each pass moves every stage by at most one buffer. The loop ends when the encoder
        // emits end of stream, which needs the decoder's EOS flag to reach it through feedEncoder,
        // or when the thread is interrupted.
        while (!encoderOutputEnded && !isInterrupted()) {
            processNextChunk();
        }
    }


    /**
     * Returns -1 once encoding has ended; otherwise returns the timestamp of the last written
     * sample, with negative values clamped to zero.
     */
    public long processNextChunk() {
        if (encoderOutputEnded) return -1; // EOF

        feedDecoder();

        drainDecoderOutput();

        feedEncoder();

        drainEncoderOutput();

        return currentPresentationMs < 0 ? 0 : currentPresentationMs;
    }


    /**
     * Feeds at most one extractor sample per call, waiting up to 10 ms for an input buffer.
     */
    public final void feedDecoder() {
        if (!decoderInputEnded) {
            int inputIndex = decoder.dequeueInputBuffer(10_000);
            if (inputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                ByteBuffer inputBuffer = decoderInputBuffers[inputIndex];
                int size = extractor.readSampleData(inputBuffer, 0);
                long pts  = extractor.getSampleTime();
                // Maps the source time onto the looped output timeline. With loopStartUs 2000000
                // and loopOffsetUs 3000000 after one wrap, a sample at 2500000 gets ptsLoop
                // 3500000.
                long ptsLoop  = pts - config.loopStartUs + loopOffsetUs;
                // Checked before the loop end, so end of stream is sent once the looped timeline
                // passes durationUs, whichever pass of the loop it falls in.
                if (ptsLoop > durationUs) {
                    //输入已到结尾了
                    decoderInputEnded = true;
                    decoder.queueInputBuffer(inputIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else if (pts > config.loopEndUs) {
                    //未到音频结尾,但是读取到循环区间的末尾，那么重新seek到开始位置
                    extractor.seekTo(config.loopStartUs,MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    // Each wrap shifts later timestamps forward by one loop length. The empty
                    // buffer returns the dequeued input slot to the decoder, and returning here
                    // skips advance so the next read starts at the seek target.
                    loopOffsetUs += config.loopEndUs - config.loopStartUs;
                    decoder.queueInputBuffer(inputIndex, 0, 0, 0, 0);
                    return;
                } else if (size >= 0) {
                    decoder.queueInputBuffer(inputIndex, 0, size, ptsLoop, extractor.getSampleFlags());
                } else {
                    // A negative size means no sample was read; an empty buffer is queued to give
                    // the slot back.
                    decoder.queueInputBuffer(inputIndex, 0, 0, 0, 0);
                }

                // Reaching the end of the source also wraps, adding the full loopEndUs −
                // loopStartUs span regardless of where the source ended.
                if (!extractor.advance()) {
                    //当前输入读完了，那么重新seek到开始位置
                    extractor.seekTo(config.loopStartUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                    loopOffsetUs += config.loopEndUs - config.loopStartUs;
                }

                decodedInputCount++;
            }
        }
    }

    public final void drainDecoderOutput() {
        // Dequeuing is skipped while a buffer is pending, which keeps decoderBufferInfo describing
        // that buffer until feedEncoder consumes it.
        if (!decoderOutputEnded && pendingDecoderOutputIndex == -1) {
            int outputIndex = decoder.dequeueOutputBuffer(decoderBufferInfo, 10_000);
            if (outputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    decoderOutputBuffers = decoder.getOutputBuffers();
                } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    decoderOutputFormat = decoder.getOutputFormat();
                } else {
                    ByteBuffer outputBuffer = decoderOutputBuffers[outputIndex];

                    // Codec config output carries no PCM and is released at once.
                    if ((decoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        decoder.releaseOutputBuffer(outputIndex, false);
                    } else {
                        pendingDecoderOutputIndex = outputIndex;
                        decodedOutputCount++;
                    }
                }
            }
        }
    }

    public final void feedEncoder() {
        if (pendingDecoderOutputIndex != -1) {
            int inputIndex = encoder.dequeueInputBuffer(10_000);
            if (inputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                ByteBuffer encoderInputBuffer = encoderInputBuffers[inputIndex];
                int chunkSize = decoderBufferInfo.size;
                long chunkTimeUs = decoderBufferInfo.presentationTimeUs;

                if (chunkSize >= 0) {
                    ByteBuffer outputBuffer = decoderOutputBuffers[pendingDecoderOutputIndex];
                    // Position and limit frame the valid PCM inside the decoder's buffer.
                    outputBuffer.position(decoderBufferInfo.offset);
                    outputBuffer.limit(decoderBufferInfo.offset + decoderBufferInfo.size);
                    if (resampleFilter != null) {
                        // The filter writes converted PCM into the encoder buffer, and its return
                        // value becomes the queued size, which can differ from the decoded size.
                        chunkSize = resampleFilter.processResample(outputBuffer, 0, chunkSize, encoderInputBuffer);
                    } else {
                        encoderInputBuffer.position(0);
                        // The limit equals the decoded size, so put copies the whole decoded range
                        // into a space of exactly that size.
                        encoderInputBuffer.limit(chunkSize);
                        encoderInputBuffer.put(outputBuffer);

                    }

                    // Decoder flags are passed on, so an end-of-stream flag reaches the encoder
                    // with the last chunk.
                    encoder.queueInputBuffer(inputIndex, 0, chunkSize, chunkTimeUs, decoderBufferInfo.flags);
                }

                // Releasing the buffer and clearing the pending index lets the next
                // drainDecoderOutput dequeue again.
                decoder.releaseOutputBuffer(pendingDecoderOutputIndex, false);
                pendingDecoderOutputIndex = -1;

                if ((decoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    decoderOutputEnded = true;
                }
            }
        }
    }

    public final void drainEncoderOutput() {
        if (!encoderOutputEnded) {
            int outputIndex = encoder.dequeueOutputBuffer(encoderBufferInfo, 10_000);
            if (outputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    encoderOutputBuffers = encoder.getOutputBuffers();
                } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    encoderOutputFormat = encoder.getOutputFormat();
                    try {
                        // An addTrack failure is swallowed, and later samples are still written.
                        muxer.addTrack(encoderOutputFormat, SampleType.AUDIO);
                    } catch (Exception e) {
                        // 添加音轨失败时忽略
                    }
                } else {
                    ByteBuffer outputBuffer = encoderOutputBuffers[outputIndex];

                    if ((encoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        encoder.releaseOutputBuffer(outputIndex, false);
                    } else {
                        // Empty buffers, such as one carrying only the end flag, are not written
                        // but are still checked for end of stream.
                        if (encoderBufferInfo.size != 0) {
                            // Output time is shifted by trimStartUs and stored in
                            // currentPresentationMs in microseconds; an encoder time of 3500000
                            // with trimStartUs 1000000 becomes 4500000.
                            encoderBufferInfo.presentationTimeUs = currentPresentationMs = encoderBufferInfo.presentationTimeUs + config.trimStartUs;
                            muxer.writeSample(SampleType.AUDIO, outputBuffer, encoderBufferInfo);
                            outputProgress();
                        }

                        if ((encoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            encoderOutputEnded = true;
                        }

                        // The buffer is released only after the muxer write, since writeSample is
                        // handed this buffer.
                        encoder.releaseOutputBuffer(outputIndex, false);
                        encodedOutputCount++;
                    }
                }
            }
        }
    }

    public final void outputProgress() {
        progressCounter ++;
        if (progressCounter % PROGRESS_INTERVAL == 0) {
            // Percentage of currentPresentationMs over durationUs; 4500000 over 6000000 gives 75.
            int progress = (int)(currentPresentationMs / (float) durationUs * 100);
            if (listener != null) listener.onProgress(progress);
        }
    }

    /**
     * The decoder is configured without a surface and started, ready for the legacy buffer arrays.
     */
    public final MediaCodec createDecoder(MediaFormat format) throws IOException {
        String mime = MediaCodecFactory.getMime(format);
        MediaCodec decoder = MediaCodec.createDecoderByType(mime);
        decoder.configure(format, null, null, 0);
        decoder.start();

        return decoder;
    }

    public final MediaCodec createEncoder(MediaCodecInfo codecInfo, MediaFormat encoderFormat) throws IOException {
        // The encoder is created by the found codec's name and configured in encode mode before
        // starting.
        MediaCodec encoder = MediaCodec.createByCodecName(codecInfo.getName());
        encoder.configure(encoderFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoder.start();

        return encoder;
    }

    /**
     * Each resource is stopped and released on its own; a failing stop is logged and release still
     * runs, and nulling the fields makes a second call do nothing.
     */
    public void release() {
        try {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }

            if (decoder != null) {
                try {
                    decoder.stop();
                } catch (Exception e) {
                    Log.d(TAG, "AudioCopyWorker release error!");
                }
                decoder.release();
                decoder = null;
            }

            if (encoder != null) {
                try {
                    encoder.stop();
                } catch (Exception e) {
                    Log.d(TAG, "AudioCopyWorker release error!");
                }
                encoder.release();
                encoder = null;
            }

            if (resampleFilter != null) {
                resampleFilter.release();
                resampleFilter = null;
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioCopyWorker release error!");
        }

    }

    /**
     * Unknown encodings are counted as two bytes, like 16-bit PCM.
     */
    public final int bytesPerSample(int encoding) {
        return encoding == AudioFormat.ENCODING_PCM_8BIT ? 1
                : encoding == AudioFormat.ENCODING_PCM_16BIT ? 2
                : encoding == AudioFormat.ENCODING_PCM_FLOAT ? 4
                : 2;
    }

    // 转换为FFmpeg的采样格式取值
    public final int toFfmpegSampleFormat(int encoding) {
        // Unknown encodings map to the same value as 16-bit PCM, matching bytesPerSample.
        return encoding == AudioFormat.ENCODING_PCM_8BIT ? 0
                : encoding == AudioFormat.ENCODING_PCM_16BIT ? 1
                : encoding == AudioFormat.ENCODING_PCM_FLOAT ? 3
                : 1;
    }


}
