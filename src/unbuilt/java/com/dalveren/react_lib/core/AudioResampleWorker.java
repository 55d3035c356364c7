/*
 * Runs on its own thread to turn the audio track of config.sourcePath into encoded samples for the
 * muxer, repeating the clip range until durationMs is filled. run calls setUp, which opens the
 * extractor, the native AAC encoder, the SZFfmpegAudio decoder and the resample filter and then
 * adds the muxer track. drainAll then calls feedDecoder until finished is set or the thread is
 * interrupted. Each compressed sample is queued to the decoder, whose onAudioFrame callback
 * resamples it into resampleBuffer and hands it to encodeBuffer, which encodes it in fixed frames
 * and writes the results to the muxer. release frees the native resources after run, and listener
 * hears progress, completion, cancellation and errors.
 */
package com.dalveren.react_lib.core;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.ffmpeg.FfmpegAudioFilter;
import com.dalveren.sz.ffmpeg.SZFfmpegAudio;
import com.dalveren.sz.videoutils.SSZEncoderUtils;
import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Decodes the source audio, resamples it and re-encodes it to AAC.
 */
public class AudioResampleWorker extends MediaDecodeThread implements SZFfmpegAudio.ISZFfmpegAuidoCallback {
    public static final String LOG_TAG = "AudioResampleWorker";
    public static final boolean DEBUG = false;
    /**
     * Shared by every encode call and muxer write; it is created in setUp, so encodeBuffer needs
     * setUp to have succeeded first.
     */
    public MediaCodec.BufferInfo bufferInfo = null;

    //seesion param
    public final AudioEncoderConfig config;
    /**
     * May be null; every call site checks it before notifying.
     */
    public final DecodeCallback listener;
    public final MuxerWrapper muxer;
    /**
     * Set only by feedDecoder once the shifted sample time passes durationMs; drainAll,
     * processStep and feedDecoder all stop on it.
     */
    public boolean finished = false;
    /**
     * Target output length; feedDecoder ends on it and outputProgress divides by it.
     */
    public final long durationMs;
    /**
     * Added to every shifted sample time. It grows by clipEndMs minus clipStartMs each time the
     * extractor loops back to clipStartMs, so later passes get later timestamps.
     */
    public long timeOffsetMs = 0;
    public ExtractorWrapper extractor;
    public ByteBuffer encodedBuffer;

    public FfmpegAudioFilter resampleFilter;
    /**
     * Used both by feedDecoder, which reads compressed samples into it, and by onAudioFrame, which
     * writes resampled PCM back into it.
     */
    public ByteBuffer resampleBuffer;

    /**
     * Target rate of the resample filter; setUp sets it to config.sampleRate before
     * initResampleFilter reads it.
     */
    public int inputSampleRate;

    public SZFfmpegAudio audioEncoder;
    public int frameBytes;
    public long frameDurationUs;
    /**
     * Stays -1, like the next three fields, until setUp reads the source format and picks the
     * output.
     */
    public int channelCount = -1;
    public int outChannels = -1;
    public int pcmEncoding = -1;
    public int outEncoding = -1;
    public int audioTrackIndex;
    public int sampleRate;
    public int progressCounter = 0;
    public static final int PROGRESS_STEP = 10; //报告进度的步长
    /**
     * Handle from aacOpen; setUp treats a value of 0 or less as failure, and release resets it to
     * 0.
     */
    public long aacEncoderHandle;

    public AudioResampleWorker(AudioEncoderConfig config,
                               MuxerWrapper muxer,
                               DecodeCallback listener,
                               long timeOffsetMs) {
        super("AudioEngineResampleWorker");
        this.config = config;
        this.listener = listener;
        this.muxer = muxer;
        this.timeOffsetMs = timeOffsetMs;
        // For example, sourceStartMs 1000 and sourceEndMs 6000 give durationMs 5000.
        this.durationMs = config.sourceEndMs - config.sourceStartMs;
    }

    public AudioResampleWorker(AudioEncoderConfig config,
                               MuxerWrapper muxer,
                               DecodeCallback listener) {
        super("AudioEngineResampleWorker");
        this.config = config;
        this.listener = listener;
        this.muxer = muxer;
        // Same as the other constructor with no starting offset.
        this.timeOffsetMs = 0;
        this.durationMs = config.sourceEndMs - config.sourceStartMs;
    }

    @Override
    public void run() {
        // release runs after the success path and after the caught error path. A setUp that threw
        // reaches the listener twice: onException from setUp, then onError here.
        try {
            if (setUp()) {
                drainAll();
                // drainAll also exits on interrupt, so the interrupt flag separates cancellation
                // from reaching finished.
                if (isInterrupted()) {
                    if (listener != null) {
                        listener.onCancelled();
                    }
                } else {
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            } else {
                if (listener != null) {
                    listener.onError("AudioEngineResampleWorker setup faile, the audioreencoder has not audio or filepath is error");
                }
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, Log.getStackTraceString(e));

            Log.d(LOG_TAG, "AudioEngineResampleWorker run with Exception:" + e.getMessage());
            if (listener != null) {
                listener.onException(e);
            }
        }

        release();
    }

    @Override
    public boolean setUp() {
        try {
            this.extractor = new ExtractorWrapper(DeviceModelWhitelist.isWhitelistedDevice());
            this.extractor.setDataSource(this.config.sourcePath);
            audioTrackIndex = MediaCodecFactory.selectAudioTrackFromSource(extractor);
            // A missing audio track still counts as success, but no encoder is opened and no muxer
            // track is added.
            if (audioTrackIndex < 0) {
                //no audio track
                return true;
            }
            MediaFormat srcFormat = extractor.getTrackFormat(audioTrackIndex);
            if (srcFormat == null) {
                return false;
            }
            //check the audio format
            channelCount = srcFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            // 16-bit PCM is assumed unless the format states KEY_PCM_ENCODING.
            pcmEncoding = AudioFormat.ENCODING_PCM_16BIT;

            if (srcFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
                pcmEncoding = srcFormat.getInteger(MediaFormat.KEY_PCM_ENCODING);
            }
            sampleRate = srcFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);

            // Fallback when the source gives no KEY_MAX_INPUT_SIZE; it is scaled to the output
            // below.
            int maxInputSize = 8096;
            if (srcFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                maxInputSize = srcFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
            }

            // Starts at the sync sample at or before clipStartMs; every loop in feedDecoder seeks
            // back to the same point.
            extractor.seekTo(config.clipStartMs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            //stereo layout gives 2 output channels, otherwise mono
            outChannels = (config.channelLayout == AudioFormat.CHANNEL_OUT_STEREO) ? 2 : 1;
            outEncoding = AudioFormat.ENCODING_PCM_16BIT;
            //setup output format
            MediaFormat outFormat =
                    MediaFormat.createAudioFormat(config.mimeType, config.sampleRate, outChannels);
            outFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
            if (config.mimeType.equals(MediaFormat.MIMETYPE_AUDIO_AAC)) {
                outFormat.setInteger(MediaFormat.KEY_PROFILE, config.profile);
            }

            inputSampleRate = config.sampleRate;
            // Output-to-input byte-rate ratio: toChannelCount returns bytes per sample. Example:
            // 48000 Hz stereo 16-bit in, 44100 Hz stereo 16-bit out gives 44100*2*2 / (48000*2*2)
            // = 0.91875.
            float sizeRatio = (float) inputSampleRate * toChannelCount(outEncoding) * outChannels / (float) (sampleRate * toChannelCount(pcmEncoding) * channelCount);

            // Continuing the example, 8096 * 0.91875 = 7438.08, which rounds up to 7439.
            maxInputSize = (int) Math.ceil(maxInputSize * sizeRatio);
            outFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
            aacEncoderHandle = SSZEncoderUtils.aacOpen(config.sampleRate, outChannels, config.bitrate);
            if (aacEncoderHandle <= 0) {
                Log.d(LOG_TAG, "aacOpen failed");
                return false;
            }
            // Bytes in one frame of 1024 16-bit samples per channel: 4096 for stereo, 2048 for
            // mono.
            frameBytes = outChannels * 1024 * 2;
            // Length of one 1024-sample frame in microseconds, truncated: 23219 at 44100 Hz and
            // 21333 at 48000 Hz.
            frameDurationUs = 1024000000 / config.sampleRate;
            // Output of the native encoder: 3072 bytes for stereo, 1536 for mono.
            encodedBuffer = ByteBuffer.allocateDirect(768 * outChannels * 2);

            this.audioEncoder = createAudioEncoder(srcFormat, config.sampleRate, outChannels);
            // Roughly 100 ms of 16-bit PCM, with the per-millisecond size truncated first. At
            // 44100 Hz stereo, 176400/1000 = 176, times 100 gives 17600 bytes.
            resampleBuffer = ByteBuffer.allocateDirect(config.sampleRate * outChannels * 2 / 1000 * 100).order(ByteOrder.nativeOrder());

            //setup resamplefilter
            initResampleFilter(config.sampleRate, outChannels);

            bufferInfo = new MediaCodec.BufferInfo();

            // The muxer track is added only after every earlier step succeeded.
            muxer.addTrack(outFormat, SampleType.AUDIO);

        } catch (Exception e) {
            Log.d(LOG_TAG, "AudioReencodeUltraWorker setUp with Exception:" + e.getMessage());
            if (listener != null) {
                listener.onException(e);
            }
            return false;
        }
        return true;
    }

    /**
     * Builds the decoder from the source mime and csd-0. It uses this worker as the callback so
     * output reaches onAudioFrame. Returns null when mimeToCodec knows no codec for the mime.
     */
    public final SZFfmpegAudio createAudioEncoder(MediaFormat inputFormat, int sampleRate, int channelCount) throws IOException {
        String mimeType = mimeToCodec(inputFormat.getString(MediaFormat.KEY_MIME));
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }
        SZFfmpegAudio encoder = new SZFfmpegAudio(mimeType, sampleRate, channelCount);
        encoder.setCallback(this);
        ByteBuffer csd = inputFormat.getByteBuffer("csd-0");
        if (csd != null) {
            encoder.setInitialData(csd);
        }
        encoder.start();
        return encoder;
    }

    //转自媒体格式
    public static String mimeToCodec(String mime) {
        // Maps only AAC and MP3 mimes; any other gives null, and a null mime makes the String
        // switch throw NullPointerException.
        switch (mime) {
            case "audio/mp4a-latm":
            case "audio/ffmpeg":
                return "aac";
            case "audio/mpeg":
                return "mp3";
            default:
                return null;
        }
    }


    /**
     * Loops until feedDecoder sets finished or the thread is interrupted.
     */
    public final void drainAll() {
        // Each pass is one processStep, whose return value is ignored here.
        while (!finished && !isInterrupted()) {
            processStep();
        }
    }

    /**
     * Replaces any earlier filter. It converts from sr and outChannels at 16-bit to
     * inputSampleRate and this.outChannels at outEncoding, with config.filterDescription. Called
     * from setUp, both sides use config.sampleRate and outChannels.
     */
    public final void initResampleFilter(int sr, int outChannels) {
        if (resampleFilter != null) {
            resampleFilter.release();
            resampleFilter = null;
        }

        resampleFilter = new FfmpegAudioFilter();
        int status = resampleFilter.initConvert(
                sr, outChannels, toChannelIndex(AudioFormat.ENCODING_PCM_16BIT), inputSampleRate, this.outChannels, toChannelIndex(outEncoding), config.filterDescription);
        // With the filter dropped, onAudioFrame passes zero bytes to encodeBuffer, so decoded
        // frames are discarded.
        if (status != 0) {
            resampleFilter.release();
            resampleFilter = null;
        }
    }

    /**
     * Maps a PCM encoding to the integer code initConvert takes after each rate and channel count;
     * unknown encodings fall back to 1, the 16-bit code.
     */
    public final int toChannelIndex(int type) {
        if (type == AudioFormat.ENCODING_PCM_8BIT) {
            return 0;
        }
        if (type == AudioFormat.ENCODING_PCM_16BIT) {
            return 1;
        }
        if (type == AudioFormat.ENCODING_PCM_FLOAT) {
            return 3;
        }
        return 1;
    }

    /**
     * Returns 1, 2 or 4, the bytes per sample of 8-bit, 16-bit and float PCM; unknown encodings
     * count as 2.
     */
    public final int toChannelCount(int type) {
        if (type == AudioFormat.ENCODING_PCM_8BIT) {
            return 1;
        }
        if (type == AudioFormat.ENCODING_PCM_16BIT) {
            return 2;
        }
        if (type == AudioFormat.ENCODING_PCM_FLOAT) {
            return 4;
        }
        return 2;
    }

    /**
     * Returns -1 once finished; otherwise it feeds one sample and returns currentPresentationMs,
     * clamped to 0.
     */
    public long processStep() {
        if (finished) {
            return -1;
        }

        feedDecoder();
        return currentPresentationMs < 0 ? 0 : currentPresentationMs;
    }

    public final void feedDecoder() {
        if (finished) {
            return;
        }

        // Reads into the same buffer onAudioFrame later fills with resampled PCM.
        ByteBuffer chunk = resampleBuffer;
        int size = 0;

        // readSampleData returns -1 when no sample is left, which queues nothing below.
        size = extractor.readSampleData(chunk, 0);
        long sampleTime = extractor.getSampleTime();

        // Shifted time is sample time minus clipStartMs plus timeOffsetMs. Example: clipStartMs 0,
        // clipEndMs 2000, durationMs 5000. Offsets grow 0, 2000, 4000, and a sample at 1001 on the
        // third pass gives 5001, which ends the stream.
        if ((sampleTime - config.clipStartMs + timeOffsetMs) > durationMs) {
            //最后一个
            finished = true;
            audioEncoder.queueInputBuffer(null, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        } else if (sampleTime > config.clipEndMs) {
            extractor.seekTo(config.clipStartMs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            timeOffsetMs += (config.clipEndMs - config.clipStartMs);
            return;
        } else if (size >= 0) {
            // Example: clipStartMs 1000, timeOffsetMs 2000 and sample time 1500 are queued at
            // 2500.
            audioEncoder.queueInputBuffer(chunk, 0, size, (sampleTime - config.clipStartMs + timeOffsetMs), extractor.getSampleFlags());
        }

        // Reaching the end of the source loops back the same way, so the clip repeats until the
        // duration check ends it.
        if (!extractor.advance()) {
            extractor.seekTo(config.clipStartMs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            timeOffsetMs += (config.clipEndMs - config.clipStartMs);
        }
    }

    @Override
    public void onAudioOutputFormatChange(int format, int channels) {
        Log.d("HARLOW", "onAudioutputFormatChange:" + format + " ,channel:" + channels);
    }

    @Override
    public void onAudioFrame(long ptrAudio, int pktSize, long pts, int bufferFlags ) {
        // Empty packets are skipped, and negative timestamps are clamped to 0.
        if (pktSize > 0) {
            if (pts < 0) {
                pts = 0;
            }
            ByteBuffer inOutBuffer = resampleBuffer;
            int decodeSize = 0;
            if (resampleFilter != null) {
                // Resamples from the native frame pointer into resampleBuffer, then sets position
                // and limit to the bytes written.
                decodeSize = resampleFilter.processResampleDirect(ptrAudio, pktSize, inOutBuffer);
                inOutBuffer.position(0);
                inOutBuffer.limit(decodeSize);
            }

            //进行压缩
            encodeBuffer(inOutBuffer, 0, decodeSize, pts);
        }
    }

    public final void encodeBuffer(ByteBuffer buffer, int bytesOffset, int bytesLength, long presentationTime) {
        // The strict comparison leaves an exact single frame to the tail branch. Example: 10000
        // bytes with frameBytes 4096 encode 4096, then 4096, then a tail of 1808.
        while (bytesLength > frameBytes) {
            int outbytes = SSZEncoderUtils.aacSoftEncodeDirectBuffer(aacEncoderHandle, this.bufferInfo, encodedBuffer, buffer,
                    bytesOffset, frameBytes, presentationTime);
            bytesOffset += frameBytes;
            bytesLength -= frameBytes;
            // Each full frame moves the timestamp on by frameDurationUs.
            presentationTime += frameDurationUs;
            // When the encoder returns no bytes for a frame, nothing is written.
            if (outbytes > 0) {
                // Both currentPresentationMs and the sample time hold the already advanced time,
                // the end of the frame just encoded.
                currentPresentationMs = presentationTime;
                encodedBuffer.position(0);
                encodedBuffer.limit(outbytes);
                bufferInfo.offset = 0;
                bufferInfo.size = outbytes;
                bufferInfo.presentationTimeUs = presentationTime;
                bufferInfo.flags = 0;
                muxer.writeSample(SampleType.AUDIO, encodedBuffer, bufferInfo);
            }
            // Progress counts every full frame, even one that produced no output.
            outputProgress();
        }

        // The tail is encoded at the current time and counts toward progress only when it produces
        // output.
        if (bytesLength > 0) {
            int outbytes = SSZEncoderUtils.aacSoftEncodeDirectBuffer(aacEncoderHandle, this.bufferInfo, encodedBuffer, buffer,
                    bytesOffset, bytesLength, presentationTime);
            if (outbytes > 0) {
                currentPresentationMs = presentationTime;
                encodedBuffer.position(0);
                encodedBuffer.limit(outbytes);
                bufferInfo.offset = 0;
                bufferInfo.size = outbytes;
                bufferInfo.presentationTimeUs = presentationTime;
                bufferInfo.flags = 0;
                muxer.writeSample(SampleType.AUDIO, encodedBuffer, bufferInfo);
                outputProgress();
            }
        }
    }

    /**
     * Notifies every tenth call. Example: currentPresentationMs 2500 over durationMs 5000 reports
     * 50.
     */
    public final void outputProgress() {
        progressCounter++;
        if (progressCounter % PROGRESS_STEP == 0) {
            int progress = (int) ((currentPresentationMs / (float) durationMs) * 100);
            if (listener != null) {
                listener.onProgress(progress);
            }
        }
    }

    /**
     * Each resource is nulled after release so a second call skips it. An exception stops the
     * remaining steps and is only logged.
     */
    public void release() {
        try {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
            if (audioEncoder != null) {
                audioEncoder.release();
                audioEncoder = null;
            }
            if (aacEncoderHandle > 0) {
                SSZEncoderUtils.aacClose(aacEncoderHandle);
                aacEncoderHandle = 0L;
            }
            if (resampleFilter != null) {
                resampleFilter.release();
                resampleFilter = null;
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "AudioCopyWorker release error!");
        }
    }
}
