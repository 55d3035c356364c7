/*
 * Mixes a separately decoded audio track into the audio passing through this processor. Control
 * calls (volumes, setting or clearing the track, rewinding) are posted as messages to a
 * BgmHandler, so they run on the thread that created it. That handler exists only once ͺ has run.
 * ͺ records the input format that the mixer is set up with. ˎ scales each input buffer by
 * bgmVolume and, while a track is active, feeds it to the mixer and reads the mixed result back.
 * Decoders are built with this object as their EncodedDataListener, and data arriving through
 * onOutputBuffer or onPacket is scaled by mixVolume and queued into the mixer.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.audio.AudioProcessor;
import com.dalveren.sz.ffmpeg.FfmpegAudioMixer;
import com.dalveren.sz.mediasdk.medianative.SSZMediaNativeUtils;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class BgmAudioProcessor extends com.google.android.exoplayer2.audio.d implements EncodedDataListener {
    public static final int MSG_BGM_VOLUME = 1;
    public AudioDecoder bgmPlayer;
    /**
     * Volumes are percentages, and 100 skips the native scaling call. They are set by messages 1
     * and 2, or taken from the BgmConfig when a track starts.
     */
    public int bgmVolume = 100;
    public int inputChannelCount;
    public int inputEncoding;
    public int inputSampleRate;
    public int mixVolume = 100;
    public FfmpegAudioMixer mixer;
    /**
     * Receives an unchanged copy of the input whenever no track is active.
     */
    public ByteBuffer pendingBuffer;

    /**
     * Applies control messages. Code 1 sets bgmVolume and code 2 sets mixVolume from arg1, code 3
     * sets or clears the track from obj, and code 4 calls pauseBgm; other codes are ignored.
     * Messages that arrive after the processor has been garbage collected are dropped.
     */
    public static class BgmHandler extends Handler {
        public WeakReference<BgmAudioProcessor> processorRef;

        public BgmHandler(BgmAudioProcessor filter) {
            this.processorRef = new WeakReference<>(filter);
        }

        @Override // android.os.Handler
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            BgmAudioProcessor filter = this.processorRef.get();
            if (filter != null) {
                switch (msg.what) {
                    case 1:
                        filter.bgmVolume = msg.arg1;
                        break;
                    case 2:
                        filter.mixVolume = msg.arg1;
                        break;
                    case 3:
                        filter.setBgm((BgmConfig) msg.obj);
                        break;
                    case 4:
                        filter.pauseBgm();
                        break;
                }
            }
        }
    }

    /**
     * Each send method does nothing while handler is null, so a setting sent before ͺ has run is
     * lost rather than queued.
     */
    public void sendBgmVolume(int volume) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.obtainMessage(1, volume, 0).sendToTarget();
        }
    }

    public void sendMixVolume(int volume) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.obtainMessage(2, volume, 0).sendToTarget();
        }
    }

    public void sendBgmMessage(BgmConfig config) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.obtainMessage(3, config).sendToTarget();
        }
    }

    /**
     * Sends code 3 with a null config, which setBgm treats as a request to release the track.
     */
    public void requestRelease() {
        Handler handler = this.handler;
        if (handler != null) {
            handler.obtainMessage(3, null).sendToTarget();
        }
    }

    /**
     * Created in ͺ on the first format configuration; null until then.
     */
    public Handler handler = null;

    @Override // com.google.android.exoplayer2.audio.d
    public boolean ˊ() {
        return true;
    }

    @Override // com.google.android.exoplayer2.audio.d
    public ByteBuffer ᐝ() {
        ByteBuffer out = super.ᐝ();
        return out;
    }

    @Override // com.google.android.exoplayer2.audio.d
    public void ʾ() {
        super.ʾ();
        Log.d("VIVIEN", "onQueueEndOfStream");
    }

    @Override // com.google.android.exoplayer2.audio.d
    public void ʿ() {
        super.ʿ();
        releaseBgm();
        Log.d("VIVIEN", "onReset!");
    }

    @Override // com.google.android.exoplayer2.audio.d
    public void ι() {
        super.ι();
        Log.d("VIVIEN", "onFlush");
    }

    @Override // com.google.android.exoplayer2.audio.d
    public void ˎ(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int size = limit - position;
        if (size == 0) {
            return;
        }
        int i = this.bgmVolume;
        if (i != 100) {
            SSZMediaNativeUtils.directBufferSetVolume(inputBuffer, position, size, i, AudioCodecMapper.mapTypeC(this.inputEncoding));
        }
        if (this.bgmPlayer != null) {
            if (size > 0) {
                this.mixer.dequeueInputBuffer(inputBuffer, position, size, 0);
                this.bgmPlayer.process();
            }
            ByteBuffer outputBuffer = ˈ(limit);
            int outSize = this.mixer.dequeueOutputBuffer(outputBuffer, 0);
            // Position 0 and limit outSize expose exactly the bytes the mixer wrote. For example,
            // a returned count of 3072 leaves bytes 0 to 3071 readable.
            outputBuffer.position(0);
            outputBuffer.limit(outSize);
        } else {
            this.pendingBuffer = ˈ(size);
            this.pendingBuffer.put(inputBuffer);
            this.pendingBuffer.flip();
        }
        inputBuffer.position(limit);
    }

    @Override // com.google.android.exoplayer2.audio.d
    public AudioProcessor.a ͺ(AudioProcessor.a inputAudioFormat) throws AudioProcessor.UnhandledAudioFormatException {
        if (this.handler == null) {
            this.handler = new BgmHandler(this);
        }
        this.inputSampleRate = inputAudioFormat.ˊ;
        this.inputChannelCount = inputAudioFormat.ˋ;
        this.inputEncoding = inputAudioFormat.ˎ;
        return inputAudioFormat;
    }

    @Override // com.dalveren.react_lib.core.EncodedDataListener
    public void onOutputBuffer(ByteBuffer buf, MediaCodec.BufferInfo info, int trackType, int audioEncoder) {
        int i = this.mixVolume;
        if (i != 100) {
            SSZMediaNativeUtils.directBufferSetVolume(buf, info.offset, info.size, i, audioEncoder);
        }
        this.mixer.dequeueInputBuffer(buf, info.offset, info.size, trackType);
        if ((info.flags & 4) != 0) {
            this.mixer.dequeueInputBuffer(null, 0, -1, trackType);
        }
    }

    @Override // com.dalveren.react_lib.core.EncodedDataListener
    public void onPacket(long buf, int offset, long presentationTimeUs, int trackType, int audioEncoder) {
        int i = this.mixVolume;
        if (i != 100) {
            SSZMediaNativeUtils.directAddressSetVolume(buf, offset, i, audioEncoder);
        }
        FfmpegAudioMixer ffmpegAudioMixer = this.mixer;
        if (ffmpegAudioMixer != null) {
            ffmpegAudioMixer.dequeueInputAddress(buf, offset, trackType);
        }
    }

    /**
     * Calls seekToStart on the decoder rather than releasing it; does nothing when no track is
     * set.
     */
    public final void pauseBgm() {
        AudioDecoder bp = this.bgmPlayer;
        if (bp != null) {
            bp.seekToStart();
        }
    }

    /**
     * Any earlier track is released first. config.useFfmpeg decides which decoder is tried first,
     * and the other is tried if that one fails. If both fail, no track is active and ˎ passes the
     * audio through unmixed.
     */
    public final void setBgm(BgmConfig config) {
        if (config == null || TextUtils.isEmpty(config.path)) {
            releaseBgm();
            return;
        }
        releaseBgm();
        if (config.useFfmpeg) {
            if (!startFfmpegBgm(config)) {
                startMediaCodecBgm(config);
                return;
            }
            return;
        }
        if (!startMediaCodecBgm(config)) {
            startFfmpegBgm(config);
        }
    }

    /**
     * Builds a decoder from the config's path and start and end times. Only when prepare succeeds
     * does it create a mixer that takes the processor's own format and the decoder's sample rate,
     * channels and encoding, with output in the processor's format. The volumes are copied from
     * the config even when prepare fails.
     */
    public final boolean startMediaCodecBgm(BgmConfig config) {
        this.bgmVolume = config.bgmVolume;
        this.mixVolume = config.mixVolume;
        AudioDecoder player = new AudioSimpleDecoder2(config.path, this, 1, Long.MAX_VALUE, config.startUs, config.endUs);
        if (player.prepare()) {
            this.mixer = new FfmpegAudioMixer();
            this.mixer.initMixer(this.inputSampleRate, this.inputChannelCount, AudioCodecMapper.mapTypeA(this.inputEncoding), 100, player.getSampleRate(), player.getChannelCount(), AudioCodecMapper.mapTypeB(player.getPcmEncoding()), 100, this.inputSampleRate, this.inputChannelCount, AudioCodecMapper.mapTypeA(this.inputEncoding));
            this.bgmPlayer = player;
            Log.d("VIVIEN", "setBgm:" + config.path + " use MediaCodec sucess");
            return true;
        }
        Log.d("VIVIEN", "setBgm:" + config.path + " use MediaCodec failed");
        return false;
    }

    /**
     * Works like startMediaCodecBgm but uses AudioReencodeWorker5, which is also given the
     * processor's sample rate and channel count.
     */
    public final boolean startFfmpegBgm(BgmConfig config) {
        this.bgmVolume = config.bgmVolume;
        this.mixVolume = config.mixVolume;
        AudioDecoder player = new AudioReencodeWorker5(config.path, this, 1, Long.MAX_VALUE, config.startUs, config.endUs, this.inputSampleRate, this.inputChannelCount);
        if (player.prepare()) {
            this.mixer = new FfmpegAudioMixer();
            this.mixer.initMixer(this.inputSampleRate, this.inputChannelCount, AudioCodecMapper.mapTypeA(this.inputEncoding), 100, player.getSampleRate(), player.getChannelCount(), AudioCodecMapper.mapTypeB(player.getPcmEncoding()), 100, this.inputSampleRate, this.inputChannelCount, AudioCodecMapper.mapTypeA(this.inputEncoding));
            this.bgmPlayer = player;
            Log.d("VIVIEN", "setBgm:" + config.path + " use Ffmpeg sucess");
            return true;
        }
        Log.d("VIVIEN", "setBgm:" + config.path + " use Ffmpeg failed");
        return false;
    }

    /**
     * Releases and clears the decoder and the mixer when present, so a second call does nothing.
     */
    public final void releaseBgm() {
        AudioDecoder bp = this.bgmPlayer;
        if (bp != null) {
            bp.release();
            this.bgmPlayer = null;
        }
        FfmpegAudioMixer ffmpegAudioMixer = this.mixer;
        if (ffmpegAudioMixer != null) {
            ffmpegAudioMixer.release();
            this.mixer = null;
        }
    }
}
