/*
 * Decodes the audio track of a file with MediaCodec and hands out PCM converted toward the channel
 * count and sample rate in config, as 16-bit samples. hasOutput must run first: it opens the
 * extractor, seeks to startTimeUs, picks the audio track and starts the decoder. After that, each
 * getBufferInfo call fills the buffer last passed to queueInput through one round of pumpInput,
 * pumpOutput and fillOutput. These three share the codec, the parked output index and two reused
 * BufferInfo objects. Input loops back to startTimeUs whenever it passes endTimeUs or the track
 * runs out, with timestamps shifted so they keep rising.
 */
package com.dalveren.react_lib.core;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.sz.ffmpeg.FfmpegResample;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AudioResampler
  implements CodecOutput {
  public static final boolean DEBUG = false;
  
  public static final long TIMEOUT_US = 2000L;
  
  public static final String TAG = "SSZAudioResampler";
  
  public final AudioConfig config;
  
  public MediaCodec codec;
  public long endTimeUs;
  public TrackExtractor extractor;
  public ByteBuffer inputBuffer;
  
  public ByteBuffer[] inputBuffers = null, outputBuffers = null;
  
  public boolean inputDone = false;
  public boolean outputDone = false;
  
  public MediaCodec.BufferInfo outputBufferInfo = null, resultBufferInfo = null;
  
  public MediaFormat outputFormat = null;
  public final int seekMode;
  public final long startTimeUs;
  public final String sourcePath;
  
  public AudioResampler(AudioConfig config, String sourcePath) { this(config, sourcePath, 0L, 0); }
  
  public AudioResampler(AudioConfig config, String sourcePath, long startTimeUs, int seekMode) { this(config, sourcePath, startTimeUs, -1L, seekMode); }
  
  /**
   * An endTimeUs of zero or less means no end: it becomes Long.MAX_VALUE here, and pumpInput swaps
   * in the last sample time once the track first runs out.
   */
  public AudioResampler(AudioConfig config, String sourcePath, long startTimeUs, long endTimeUs, int seekMode) {
    this.config = config;
    this.sourcePath = sourcePath;
    this.startTimeUs = startTimeUs;
    if (endTimeUs <= 0L) {
      this.endTimeUs = Long.MAX_VALUE;
    } else {
      this.endTimeUs = endTimeUs;
    } 
    this.seekMode = seekMode;
  }
  
  public int channelCount = -1;
  
  /**
   * Index of a decoded output buffer parked by pumpOutput for fillOutput to copy and release; -1
   * means none is held.
   */
  public int pendingOutputIndex = -1;
  
  public int sampleRate;
  
  public int sourceEncoding = -1;
  
  public int targetChannelCount = -1;
  
  public int targetEncoding = -1;
  
  public int targetSampleRate;
  
  /**
   * Added to every extractor sample time before queueing; each loop back to startTimeUs grows it
   * by endTimeUs minus startTimeUs.
   */
  public long timeOffsetUs = 0L;
  
  public FfmpegResample resampler;
  public int trackIndex;
  
  /**
   * Creates, configures with no surface or crypto, and starts a decoder for the track's mime type;
   * a failure throws, and hasOutput's catch turns that into false.
   */
  public final MediaCodec createDecoder(MediaFormat mediaFormat) throws IOException {
    String mime = MediaCodecFactory.getMime(mediaFormat);
    MediaCodec mediaCodec = MediaCodec.createDecoderByType(mime);
    mediaCodec.configure(mediaFormat, null, null, 0);
    mediaCodec.start();
    return mediaCodec;
  }
  
  // Feeds one sample to the decoder; loops back to the start time once the end is reached.
  public final void pumpInput() {
    if (this.inputDone)
      return; 
    // Waits up to 2 ms for a free input buffer; with none free, this round queues nothing and the
    // sample stays in the extractor for the next call.
    int i = this.codec.dequeueInputBuffer(2000L);
    if (i == MediaCodec.INFO_TRY_AGAIN_LATER)
      return; 
    ByteBuffer byteBuffer = this.inputBuffers[i];
    int j = this.extractor.readSampleData(byteBuffer, 0);
    long l = this.extractor.getSampleTime();
    long l1 = this.timeOffsetUs + l;
    // Past the end, an empty buffer is queued, the sample just read is dropped and the extractor
    // jumps back. With start 1,000,000 and end 5,000,000 µs, the offset grows by 4,000,000, so a
    // sample read at 1,000,000 is stamped 5,000,000.
    if (l > this.endTimeUs) {
      this.codec.queueInputBuffer(i, 0, 0, 0L, 0);
      this.extractor.seekTo(this.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
      this.timeOffsetUs += this.endTimeUs - this.startTimeUs;
      return;
    } else if (j >= 0) {
      this.codec.queueInputBuffer(i, 0, j, l1, this.extractor.getSampleFlags());
    } else {
      // A negative read means no sample; an empty buffer is still queued so the dequeued index
      // goes back to the codec.
      this.codec.queueInputBuffer(i, 0, 0, 0L, 0);
    } 
    // When no sample follows and no end was given, the last sample time becomes the end, so every
    // later loop covers the same span.
    if (!this.extractor.advance()) {
      if (this.endTimeUs == Long.MAX_VALUE)
        this.endTimeUs = l; 
      this.extractor.seekTo(this.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
      this.timeOffsetUs += this.endTimeUs - this.startTimeUs;
    } 
  }
  
  public final void pumpOutput() {
    if (this.outputDone)
      return; 
    // Handles one output event per call; a buffer holding data is not copied here but parked in
    // pendingOutputIndex for fillOutput.
    int i = this.codec.dequeueOutputBuffer(this.outputBufferInfo, 2000L);
    if (i == MediaCodec.INFO_TRY_AGAIN_LATER)
      return; 
    if (i == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
      this.outputBuffers = this.codec.getOutputBuffers();
    } else if (i == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
      // A format change can alter rate, channels or encoding, so the resampler is rebuilt to match
      // the new decoded format.
      this.outputFormat = this.codec.getOutputFormat();
      updateResampler();
    } else {
      ByteBuffer byteBuffer = this.outputBuffers[i];
      // Codec-config and zero-size buffers carry no PCM and are handed straight back to the codec.
      if ((this.outputBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
        this.codec.releaseOutputBuffer(i, false);
      } else if (this.outputBufferInfo.size > 0) {
        this.pendingOutputIndex = i;
      } else {
        this.codec.releaseOutputBuffer(i, false);
      } 
    } 
  }
  
  /**
   * Maps Android PCM encodings to the integer codes initConvert takes: 8-bit, 16-bit and float
   * give 0, 1 and 3, and any other encoding falls back to 1, the 16-bit code.
   */
  public final int toFfmpegEncoding(int encoding) {
    if (encoding == AudioFormat.ENCODING_PCM_8BIT)
      return 0; 
    if (encoding == AudioFormat.ENCODING_PCM_16BIT)
      return 1; 
    if (encoding == AudioFormat.ENCODING_PCM_FLOAT)
      return 3; 
    return 1;
  }
  
  public final void updateResampler() {
    // pcm-encoding is optional in a decoder's output format; when absent the output is taken as
    // 16-bit PCM.
    this.channelCount = this.outputFormat.getInteger("channel-count");
    if (this.outputFormat.containsKey("pcm-encoding")) {
      int i = this.outputFormat.getInteger("pcm-encoding");
      this.sourceEncoding = i;
    } else {
      this.sourceEncoding = AudioFormat.ENCODING_PCM_16BIT;
    } 
    this.sampleRate = this.outputFormat.getInteger("sample-rate");
    // Any previous resampler is released first so a format change never leaves two alive.
    FfmpegResample ffmpegResample1 = this.resampler;
    if (ffmpegResample1 != null) {
      ffmpegResample1.release();
      this.resampler = null;
    } 
    // A resampler is only needed when the decoded format differs from the target format.
    if (this.channelCount != this.targetChannelCount || this.sampleRate != this.targetSampleRate || this.sourceEncoding != this.targetEncoding) {
      this.resampler = new FfmpegResample();
      int i = this.sampleRate;
      int j = this.channelCount;
      int k = toFfmpegEncoding(this.sourceEncoding);
      int m = this.targetSampleRate;
      int n = this.targetChannelCount;
      int i1 = toFfmpegEncoding(this.targetEncoding);
      // A nonzero result means setup failed; the resampler is dropped and fillOutput then copies
      // decoded bytes unchanged.
      if (this.resampler.initConvert(i, j, k, m, n, i1) != 0) {
        this.resampler.release();
        this.resampler = null;
      } 
    } 
  }
  
  /**
   * Returns the shared resultBufferInfo, reset on every call, so callers must read it before
   * calling again; size -1 means no buffer was parked.
   */
  public MediaCodec.BufferInfo fillOutput(ByteBuffer paramByteBuffer) {
    int i = this.pendingOutputIndex;
    if (i != -1) {
      ByteBuffer byteBuffer = this.outputBuffers[i];
      ((Buffer) byteBuffer).position(this.outputBufferInfo.offset);
      ((Buffer) byteBuffer).limit(this.outputBufferInfo.offset + this.outputBufferInfo.size);
      int k = this.outputBufferInfo.size;
      long l = this.outputBufferInfo.presentationTimeUs;
      FfmpegResample ffmpegResample = this.resampler;
      if (ffmpegResample != null) {
        // processResample returns the bytes written to the caller's buffer, which replaces the
        // decoded size since a rate or channel change alters the length.
        k = ffmpegResample.processResample(byteBuffer, this.outputBufferInfo.offset, k, paramByteBuffer);
      } else {
        ((Buffer) paramByteBuffer).position(0);
        ((Buffer) paramByteBuffer).limit(k);
        // The caller's buffer is opened to exactly size bytes from position 0, so put copies the
        // whole decoded range; limit throws if size exceeds its capacity.
        paramByteBuffer.put(byteBuffer);
      } 
      this.codec.releaseOutputBuffer(this.pendingOutputIndex, false);
      this.pendingOutputIndex = -1;
      // After the end-of-stream buffer, pumpOutput returns at once on every later call.
      if ((this.outputBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
        this.outputDone = true; 
      this.resultBufferInfo.size = k;
      this.resultBufferInfo.offset = 0;
      this.resultBufferInfo.presentationTimeUs = l;
      return this.resultBufferInfo;
    } 
    this.resultBufferInfo.size = -1;
    return this.resultBufferInfo;
  }
  
  @Override
  public MediaCodec.BufferInfo getBufferInfo() {
    ((Buffer) this.inputBuffer).clear();
    // The buffer from queueInput is cleared first, so queueInput must come before the first call;
    // each call moves at most one sample in and one buffer out.
    pumpInput();
    pumpOutput();
    return fillOutput(this.inputBuffer);
  }
  
  @Override
  public boolean hasOutput() {
    try {
      // Does the setup every other method relies on: extractor, track, seek, target format,
      // decoder and buffer arrays.
      TrackExtractor trackExtractor = this.extractor = new TrackExtractor(false);
      trackExtractor.setDataSource(this.sourcePath);
      this.trackIndex = MediaCodecFactory.selectAudioTrackFromSource(this.extractor);
      if (this.trackIndex < 0)
        return true; 
      MediaFormat mediaFormat = this.extractor.getTrackFormat(this.trackIndex);
      if (mediaFormat == null)
        return false; 
      this.extractor.seekTo(this.startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
      // A positive seekMode skips one sample past the sync point that seekTo landed on.
      if (this.seekMode > 0)
        this.extractor.advance(); 
      this.targetChannelCount = this.config.channelCount;
      // Target encoding is fixed at 16-bit; only channel count and sample rate come from config.
      this.targetEncoding = AudioFormat.ENCODING_PCM_16BIT;
      this.targetSampleRate = this.config.sampleRate;
      this.codec = createDecoder(mediaFormat);
      this.inputBuffers = this.codec.getInputBuffers();
      this.outputBuffers = this.codec.getOutputBuffers();
      this.outputBufferInfo = new MediaCodec.BufferInfo();
      this.resultBufferInfo = new MediaCodec.BufferInfo();
      return true;
    } catch (Exception exception) {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("AudioReencodeUltraWorker setUp with Exception:");
      stringBuilder.append(exception.getMessage());
      Log.d("SSZAudioResampler", stringBuilder.toString());
      return false;
    } 
  }
  
  @Override
  public void queueInput(ByteBuffer paramByteBuffer) { this.inputBuffer = paramByteBuffer; }
  
  @Override
  public void release() {
    // Releases in order extractor, codec, resampler, nulling each so a second call skips it.
    try {
      if (this.extractor != null) {
        this.extractor.release();
        this.extractor = null;
      } 
      if (this.codec != null) {
        this.codec.stop();
        this.codec.release();
        this.codec = null;
      } 
      if (this.resampler != null) {
        this.resampler.release();
        this.resampler = null;
      } 
    } catch (Exception exception) {
      Log.d("SSZAudioResampler", "AudioCopyWorker release error!");
    } finally {
      // If stop or an earlier release threw, whatever is still set is released here; the codec is
      // released without another stop.
      if (this.codec != null) {
        this.codec.release();
        this.codec = null;
      } 
      if (this.resampler != null) {
        this.resampler.release();
        this.resampler = null;
      } 
    } 
  }
}
