/*
 * Decodes the first audio track of the configured file with an ffmpeg-based decoder and sets up an
 * AudioEncoder that writes to the shared muxer. run() calls setUp(), which opens the extractor,
 * seeks it, sizes a reusable read buffer, then starts the decoder and the encoder in that order.
 * It then calls feedDecoder() to push samples until the track ends or the thread is interrupted.
 * It reports the outcome through the DecodeCallback and finally calls release(). The worker
 * registers itself as the decoder's callback, but both callback methods have empty bodies here.
 */
package com.dalveren.videorecorder.videoprocessor.internal;

import android.media.AudioFormat;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.util.Log;

import com.dalveren.react_lib.core.AudioEncoder;
import com.dalveren.react_lib.core.AudioEncoderConfig;
import com.dalveren.react_lib.core.DecodeCallback;
import com.dalveren.react_lib.core.ThreadWorker;
import com.dalveren.react_lib.core.MediaCodecFactory;
import com.dalveren.react_lib.core.MuxerWrapper;
import com.dalveren.sz.ffmpeg.SZFfmpegAudio;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioFfmpegWorker extends ThreadWorker implements SZFfmpegAudio.ISZFfmpegAuidoCallback {
    private static final String TAG = "AudioReencodeWorker";
    private static final boolean VERBOSE = false;
    public MediaExtractor audioExtractor;
    private final AudioEncoderConfig mConfig;
    private final MuxerWrapper muxer;

    public boolean audioExtractorDone = false;
    public int audioExtractorIndex;
    /**
     * The -1 values mean the field has not been set yet; setUp() fills these channel and byte-size
     * fields once the track format is read.
     */
    public int inputChannelCount = -1;
    public int outputChannelCount = -1;
    public int inputByteNumber = -1;
    public int outputByteNumer = -1;
    public int inputRate;
    public int outRate;
    private ByteBuffer buffer;

    private AudioEncoder audioEncoder;
    private final DecodeCallback handler;

    public SZFfmpegAudio audioDecoder;
    private int audioExtractedFrameCount = 0;
    private int audioDecodedFrameCount = 0;
    private long startEncodeTime = 0;
    private long zEncodeTime = 0;
    /**
     * Offset passed to the AudioEncoder; the three-argument constructor leaves it at 0.
     */
    private long mAudioStartAddMicros;

    /**
     * outputProgress() reports only on every STEP-th call, counted by loopCount.
     */
    private static final int STEP = 10;
    private int loopCount = 0;

    public AudioFfmpegWorker(AudioEncoderConfig config, MuxerWrapper muxer, DecodeCallback callback) {
        super(TAG);
        mConfig = config;
        handler = callback;
        this.muxer = muxer;
        this.mAudioStartAddMicros = 0;
    }

    public AudioFfmpegWorker(AudioEncoderConfig config, MuxerWrapper muxer, DecodeCallback callback, long audioStartAddMicros) {
        super(TAG);
        mConfig = config;
        handler = callback;
        this.muxer = muxer;
        this.mAudioStartAddMicros = audioStartAddMicros;
    }

    @Override
    public void run() {
        try {
            if (setUp()) {
                feedDecoder();
                // These values are recorded before onCancelled or onComplete is called, whether or
                // not the loop was interrupted.
                handler.putInteger(23, 0);
                handler.putLong(25, zEncodeTime);
                // An interruption during feedDecoder() counts as a cancel, even if the track had
                // already been fully read.
                if (isInterrupted()) {
                    if (handler != null) {
                        handler.onCancelled();
                    }
                } else {
                    if (handler != null) {
                        handler.onComplete();
                    }
                }
            } else {
                if (handler != null) {
                    handler.onError("AudioReencodeWorker setup faile, the audioreencoder has not audio or filepath is error");
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioReencodeWorker run with Exception:" + Log.getStackTraceString(e));
            if (handler != null) {
                handler.putInteger(14, 2007);
                handler.putString(13, "AudioReencodeWorker run with Exception:" + Log.getStackTraceString(e));
                handler.onException(e);
            }
        }

        // Runs after success, setup failure and caught exceptions alike, so anything setUp()
        // partly created is freed.
        release();
    }

    @Override
    public boolean setUp() {
        try {
            audioExtractor = createExtractor(mConfig.path);
            // A negative index means the file has no audio track; run() then reports onError.
            audioExtractorIndex = MediaCodecFactory.selectAudioTrack(audioExtractor);
            if (audioExtractorIndex < 0) {
                return false;
            }

            MediaFormat inputAudioFormat = audioExtractor.getTrackFormat(audioExtractorIndex);
            if (inputAudioFormat == null) {
                handler.putInteger(14, 2002);
                handler.putString(13, "mediaFormat = null");
                return false;
            }

            inputChannelCount = inputAudioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            handler.putInteger(13, inputChannelCount);
            // A failure while reading the bit rate or MIME type is only printed, so setup
            // continues without those values.
            try {
                if (inputAudioFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
                    int bitRate = inputAudioFormat.getInteger(MediaFormat.KEY_BIT_RATE);
                    handler.putInteger(12, bitRate);
                }


                String formatStr = inputAudioFormat.getString(MediaFormat.KEY_MIME);
                handler.putString(12, formatStr);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Without a PCM encoding key, the input is assumed to use 2 bytes per sample.
            inputByteNumber = inputAudioFormat.containsKey(MediaFormat.KEY_PCM_ENCODING) ? MediaCodecFactory.mapRotationIndex(inputAudioFormat.getInteger(MediaFormat.KEY_PCM_ENCODING)) : 2;

            inputRate = inputAudioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            // SEEK_TO_PREVIOUS_SYNC moves to the sync sample at or before startTime, so the first
            // samples fed may come slightly before it.
            audioExtractor.seekTo(mConfig.startTime, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            final int CHANNEL_MASK_IN = AudioFormat.CHANNEL_IN_STEREO;
            // Only a stereo input mask gives 2 output channels; any other mask, such as
            // CHANNEL_IN_MONO, gives 1.
            if (mConfig.channelMask == CHANNEL_MASK_IN) outputChannelCount = 2;
            else outputChannelCount = 1;
            // Output samples are 16-bit, which is 2 bytes each.
            outputByteNumer = 2;
            MediaFormat outputAudioFormat = MediaFormat.createAudioFormat(mConfig.mimeType, mConfig.sampleRate, outputChannelCount);
            outputAudioFormat.setInteger(MediaFormat.KEY_BIT_RATE, mConfig.bitrate);
            // The profile key is only meaningful for AAC, so other MIME types skip it.
            if (mConfig.mimeType.equals(MediaFormat.MIMETYPE_AUDIO_AAC)) {
                outputAudioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, mConfig.quality);
            }

            MediaCodecInfo audioCodecInfo = MediaCodecFactory.findEncoderForType(mConfig.mimeType);
            outRate = mConfig.sampleRate;
            // With no encoder for the MIME type, setup stops before the decoder or encoder is
            // created; the extractor already opened is freed later by release().
            if (audioCodecInfo == null) {
                return false;
            }
            // readSampleData writes a whole sample into the buffer, so its size is taken from the
            // track's maximum input size when the format gives one, or 65536 bytes otherwise.
            int maxInputSize = 65536;
            if (inputAudioFormat != null && inputAudioFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                maxInputSize = inputAudioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
            }
            // One direct buffer is allocated here and reused for every sample read in
            // feedDecoder().
            buffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder());
            audioDecoder = new SZFfmpegAudio(outRate, outputChannelCount);
            audioDecoder.setCallback(this);
            // Codec-specific data from the container, when present, is passed to the decoder
            // before start() is called.
            ByteBuffer csd0Buffer = inputAudioFormat.getByteBuffer("csd-0");
            if(csd0Buffer != null){
                audioDecoder.setInitialData(csd0Buffer);
            }
            audioDecoder.start();
            audioEncoder = new AudioEncoder(mConfig, muxer, mAudioStartAddMicros);
            audioEncoder.start();

            // The ffmpeg type is set for decoding, while the encode type comes from the
            // AudioEncoder just created.
            handler.setProcessType(SSZAVProcessType.TYPE_FFMPEG);
            handler.setEncodeProcessType(audioEncoder.getProcessType());

            return true;
        } catch (Exception e) {
            Log.d(TAG, "AudioReencodeWorker setUp with Exception:" + Log.getStackTraceString(e));
            if (handler != null) {
                handler.putInteger(14, 2004);
                handler.putString(13, "AudioReencodeWorker setUp with Exception:" + Log.getStackTraceString(e));
                handler.onException(e);
            }
        }

        return false;

    }

    /**
     * Runs until advance() reports no more samples or the worker is interrupted. A negative read
     * size queues nothing but still advances. The frame count includes those empty reads.
     */
    private void feedDecoder() {
        while (!audioExtractorDone && !isInterrupted()) {
            // zEncodeTime only adds the read-and-queue time of samples with a non-negative size.
            startEncodeTime = SystemClock.elapsedRealtime();
            int size = audioExtractor.readSampleData(buffer, 0);
            long presentationTimeUs = audioExtractor.getSampleTime();
            if (size >= 0) {
                audioDecoder.queueInputBuffer(buffer,0,size,presentationTimeUs, audioExtractor.getSampleFlags());
                zEncodeTime += SystemClock.elapsedRealtime() - startEncodeTime;
            }
            // advance() returns false at the end of the track, which ends the loop on the next
            // check.
            audioExtractorDone = !audioExtractor.advance();
            audioExtractedFrameCount++;
        }
    }

    @Override
    public void onAudioOutputFormatChange(int sampleRate, int channelCount){

    }

    @Override
    public void onAudioFrame(long timeUs, int size, long pts, int flags) {
    }

    /**
     * Example: with startTime 1,000,000, a last encoder timestamp of 3,000,000 and
     * mConfig.progress 4,000,000, progress is 0.5 and 50 is reported. This only happens on the
     * 10th, 20th and later calls.
     */
    private void outputProgress() {
        loopCount++;
        if (loopCount % STEP != 0)
            return;
        long audioEncodeTime = audioEncoder.getLastTimestampUs();
        float progress = (float) (audioEncodeTime - mConfig.startTime) / mConfig.progress;
        int p = (int) (progress * 100);
        if (handler != null) {
            handler.onProgress(p);
        }
    }

    /**
     * Frees the extractor, then stops and frees the decoder, then frees the encoder. Each field is
     * set to null afterwards, so a second call does nothing.
     */
    private void release() {
        try {
            if (audioExtractor != null) {
                audioExtractor.release();
                audioExtractor = null;
            }

            if (audioDecoder != null) {
                audioDecoder.stop();
                audioDecoder.release();
                audioDecoder = null;
            }

            if (audioEncoder != null) {
                audioEncoder.release();
                audioEncoder = null;
            }
        } catch (Exception e) {
            // Errors while releasing are only logged; no callback is notified.
            Log.d(TAG, "AudioCopyWorker release error!" + e.getMessage());
        }
    }
}
