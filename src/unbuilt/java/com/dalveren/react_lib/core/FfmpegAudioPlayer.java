/*
 * Plays an audio file by pulling compressed samples with TrackExtractor, decoding them through
 * SZFfmpegAudio (AAC or MP3 only) and writing the decoded PCM to an AudioTrackWriter. The caller
 * constructs it, calls setUp once, then calls pump repeatedly: each pump feeds at most one sample
 * to the decoder and drains the track, while the decoder pushes PCM back through onAudioFrame.
 * inputEnded and looping are shared by feedInputBuffer, seekTo and isEnded to decide when playback
 * has finished or restarts. release tears everything down, after which setUp must run again.
 */
package com.dalveren.react_lib.core;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import com.dalveren.sz.ffmpeg.SZFfmpegAudio;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

public class FfmpegAudioPlayer implements SZFfmpegAudio.ISZFfmpegAuidoCallback, AudioDecoder2 {
    public static final boolean DEBUG = false;
    public static final String TAG = "SSZAudioFfmpegPlayer";
    public TrackExtractor extractor;
    public final String sourcePath;
    /**
     * Direct, native-order buffer sized in setUp and reused for every sample read in
     * feedInputBuffer.
     */
    public ByteBuffer inputBuffer;
    public int trackIndex;
    public final AudioPlayerCore.AudioCallback listener;

    public SZFfmpegAudio audioDecoder;
    public AudioTrackWriter audioTrack;
    /**
     * The channel, encoding and rate fields hold -1 or 0 until setUp reads the track format.
     */
    public int channelCount = -1;
    public int outputChannels = -1;
    public int pcmEncoding = -1;
    public int outputEncoding = -1;
    /**
     * Set when the extractor cannot advance; cleared by seekTo and by the looping rewind.
     */
    public boolean inputEnded = false;
    public int decodeSampleRate;
    public int sampleRate;
    /**
     * Bytes of 16-bit PCM per millisecond, computed in setUp; sizes both the track buffer and the
     * pump threshold.
     */
    public int bufferSize;
    /**
     * When true, reaching the end rewinds the extractor to 0 instead of leaving the input ended.
     */
    public boolean looping;

    public FfmpegAudioPlayer(
            String sourcePath, AudioPlayerCore.AudioCallback listener, boolean looping) {
        this.sourcePath = sourcePath;
        this.listener = listener;
        this.looping = looping;
    }

    /**
     * 停止播放并释放资源，需要重新调用 setUp 方法
     */
    @Override
    public void release() {
        // Releases extractor, decoder and track in that order and nulls each field, so setUp can
        // build fresh ones; exceptions are logged and swallowed.
        try {
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
            if (audioDecoder != null) {
                audioDecoder.stop();
                audioDecoder.release();
                audioDecoder = null;
            }
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
        } catch (Exception e) {
            Log.d(TAG, "AudioCopyWorker release error!");
        }
    }

    /**
     * Resets the track to drop buffered audio, then seeks the extractor with the time in
     * microseconds, e.g. 1500 ms becomes 1500000. inputEnded is cleared and onSeeked fired only
     * when an extractor exists.
     */
    @Override
    public void seekTo(final long positionMs) {
        if (audioTrack != null) {
            audioTrack.reset();
        }
        if (extractor != null) {
            inputEnded = false;
            extractor.seekTo(TimeUnit.MILLISECONDS.toMicros(positionMs), 0);
            if (listener != null) {
                listener.onSeeked();
            }
        }
    }

    /**
     * Returns the last presentation time kept by the track writer, which comes from the pts values
     * onAudioFrame passes in; setUp must have succeeded first.
     */
    @Override
    public long getCurrentPosition() {
        return audioTrack.getLastPtsUs();
    }

    /**
     * 构建 extractor、decoder 与音轨
     *
     * @return true: 初始化成功
     * false: 初始化失败
     */
    @Override
    public boolean setUp() {
        // Each failure path calls onError before returning false: no audio track, a null format,
        // an unsupported codec, or any exception.
        try {
            // 构建 audio extractor
            extractor = new TrackExtractor(false);
            extractor.setDataSource(sourcePath);
            // 选择音频轨道
            trackIndex = MediaCodecFactory.selectAudioTrackFromSource(extractor);
            if (trackIndex < 0) {
                if (listener != null) {
                    listener.onError();
                }
                return false;
            }
            MediaFormat format = extractor.getTrackFormat(trackIndex);
            if (format == null) {
                if (listener != null) {
                    listener.onError();
                }
                return false;
            }
            // 声道数、编码与采样率
            channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            // Formats without KEY_PCM_ENCODING are treated as 16-bit PCM.
            pcmEncoding =
                    format.containsKey(MediaFormat.KEY_PCM_ENCODING)
                            ? format.getInteger(MediaFormat.KEY_PCM_ENCODING)
                            : AudioFormat.ENCODING_PCM_16BIT;
            sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            outputChannels = channelCount;
            outputEncoding = pcmEncoding;
            decodeSampleRate = sampleRate;
            // Falls back to 64 KiB when the format gives no maximum input size.
            int maxInputSize = 64 * 1024;
            if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                maxInputSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
            }
            inputBuffer = ByteBuffer.allocateDirect(maxInputSize).order(ByteOrder.nativeOrder());
            // 构建 audio decoder
            audioDecoder = createDecoder(format, decodeSampleRate, outputChannels);
            if (audioDecoder == null) {
                if (listener != null) {
                    listener.onError();
                }
                return false;
            }
            // 每毫秒的 16 位 PCM 字节数
            bufferSize = decodeSampleRate * outputChannels * 2 / 1000;
            // For 44100 Hz stereo, bufferSize is 44100 * 2 * 2 / 1000 = 176 after integer
            // division, so the track gets 176 * 1024 = 180224 bytes.
            audioTrack = new AudioTrackWriter(decodeSampleRate, outputChannels, bufferSize * 1024);
            audioTrack.play();
        } catch (Exception e) {
            Log.d(TAG, "AudioReencodeUltraWorker setUp with Exception:" + e.getMessage());
            if (listener != null) {
                listener.onError();
            }
            return false;
        }
        return true;
    }

    /**
     * Reads one compressed sample, queues it to the decoder with its time and flags, then
     * advances. A negative read queues nothing. When advance fails the input ends, unless looping
     * rewinds to 0; onEnded fires in both cases, so a looping player reports every pass.
     */
    public final void feedInputBuffer() {
        if (inputEnded) {
            return;
        }
        int bytesRead = extractor.readSampleData(inputBuffer, 0);
        long presentationTimeUs = extractor.getSampleTime();
        if (bytesRead >= 0) {
            audioDecoder.queueInputBuffer(
                    inputBuffer, 0, bytesRead, presentationTimeUs, extractor.getSampleFlags());
        }
        if (!extractor.advance()) {
            inputEnded = true;
            if (looping) {
                extractor.seekTo(0, 0);
                inputEnded = false;
            }
            if (listener != null) {
                listener.onEnded();
            }
        }
    }

    public final void drainTrack() {
        if (audioTrack != null) {
            audioTrack.drain();
        }
    }

    @Override
    public void setVolume(float volume) {
        if (audioTrack != null) {
            audioTrack.setVolume(volume);
        }
    }

    /**
     * Feeds one more sample only while the track's pending bytes are below bufferSize * 128, about
     * 128 ms of audio (22528 bytes at 44100 Hz stereo), then always drains the track.
     */
    @Override
    public void pump() {
        // 待写入的数据不足时继续送入输入数据
        if (audioTrack.getPendingBytes() < bufferSize * 128) {
            feedInputBuffer();
        }
        drainTrack();
    }

    /**
     * 构造出可用的音频 audio Decoder
     */
    public final SZFfmpegAudio createDecoder(
            MediaFormat format, int decodeSampleRate, int decodeChannelCount) throws IOException {
        // Returns null for any MIME type that mimeToCodec does not map, which setUp reports as an
        // error. Codec-specific data in csd-0, when present, is handed over before start.
        String mime = format.getString(MediaFormat.KEY_MIME);
        String codec = mimeToCodec(mime);
        if (TextUtils.isEmpty(codec)) {
            return null;
        }
        SZFfmpegAudio audioDecoder = new SZFfmpegAudio(codec, decodeSampleRate, decodeChannelCount);
        audioDecoder.setCallback(this);
        ByteBuffer buffer = format.getByteBuffer("csd-0");
        if (buffer != null) {
            audioDecoder.setInitialData(buffer);
        }
        audioDecoder.start();
        return audioDecoder;
    }

    /**
     * Maps the two supported MIME types to decoder names; anything else yields null.
     */
    public static String mimeToCodec(String mime) {
        switch (mime) {
            case "audio/mp4a-latm":
                return "aac";
            case "audio/mpeg":
                return "mp3";
            default:
                return null;
        }
    }

    /**
     * True once input has ended and the track queue is empty; while looping, feedInputBuffer
     * clears inputEnded at once, so this stays false.
     */
    @Override
    public boolean isEnded() {
        return inputEnded && audioTrack.isQueueEmpty();
    }

    /**
     * The track is reset only when it is not playing; the decoder is always flushed, so setUp must
     * have built it.
     */
    @Override
    public void flush() {
        if (audioTrack != null && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.reset();
        }
        audioDecoder.flush();
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Writes decoded PCM straight from the native pointer into the track with its pts; the eos
     * flag is not read.
     */
    @Override
    public void onAudioFrame(long bufferPtr, int length, long pts, int eos) {
        audioTrack.writeDirect(bufferPtr, 0, length, pts);
    }

    @Override
    public void onAudioOutputFormatChange(int sampleRate, int channelCount) {
        Log.d("AUDIO_DEV", "AudioOutputFormatChange:" + sampleRate + " channelCount:" + channelCount);
    }
}
