/*
 * Decodes the audio track of a media source with MediaCodec and writes the PCM output to an audio
 * sink. setUp opens the extractor, selects the audio track, starts a decoder and creates the
 * buffer-id queues; each process call then pumps one step of input and output unless enough audio
 * is already pending. The sink is created only when the codec reports its output format. The end
 * flags and id queues are shared by pump, feedInput and drainOutput and reset by seekTo and flush;
 * setUp must have returned true before process, flush or release run.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class AudioCodecState implements AudioDecoder2 {
  public static final String TAG = "gg8";

  public TrackExtractor extractor;
  public MediaCodec codec;
  public AudioTrackWriter audioSink;
  public int audioTrackIndex;

  public MediaFormat outputFormat;
  public MediaFormat trackFormat;

  /**
   * Codec buffer arrays indexed by the ids the codec hands out; outputBuffers is refetched when
   * the codec reports its output buffers changed.
   */
  public ByteBuffer[] inputBuffers;
  public ByteBuffer[] outputBuffers;
  // Bytes of 16-bit PCM per millisecond of the source track
  public int bytesPerMs;

  /**
   * Input buffer ids taken from the codec but not yet filled; the head is used first and removed
   * only once queued.
   */
  public LinkedList<Integer> inputBufferIndices;
  /**
   * Parallel queues: each add or remove touches both lists, so the head info always describes the
   * head output id.
   */
  public LinkedList<Integer> outputBufferIndices;
  public LinkedList<MediaCodec.BufferInfo> outputBufferInfos;

  /**
   * Each flag stops its side of pump once end-of-stream is queued or seen; seekTo and flush clear
   * both.
   */
  public boolean inputEnded;
  public boolean outputEnded;
  public boolean looping;

  public final String dataSource;
  public final AudioPlayerCore.AudioCallback callback;


  public AudioCodecState(final String dataSource3, final AudioPlayerCore.AudioCallback audioCallback, final boolean looping2) {
    this.dataSource = dataSource3;
    this.callback = audioCallback;
    this.outputEnded = false;
    this.inputEnded = false;
    this.looping = looping2;
  }

  @Override
  public boolean setUp() {
    try {
      this.extractor = new TrackExtractor(false);
      this.extractor.setDataSource(this.dataSource);
      this.audioTrackIndex = MediaCodecFactory.selectAudioTrackFromSource(this.extractor);
      // A negative index is treated as no usable audio track.
      if (this.audioTrackIndex < 0) {
        if (this.callback != null) {
          this.callback.onError();
        }
        releaseExtractor();
        return false;
      }
      this.trackFormat = this.extractor.getTrackFormat(this.audioTrackIndex);
      if (this.trackFormat == null) {
        if (this.callback != null) {
          this.callback.onError();
        }
        return false;
      }
      // Stereo at 44100 Hz gives 2 * 2 * 44100 / 1000 = 176 after integer division.
      this.bytesPerMs = (this.trackFormat.getInteger("channel-count") * 2) * this.trackFormat.getInteger("sample-rate") / 1000;
      this.codec = createDecoder(this.trackFormat);
      refreshBuffers();
      if (this.codec == null) {
        if (this.callback != null) {
          this.callback.onError();
        }
        return false;
      }
      this.inputBufferIndices = new LinkedList<>();
      this.outputBufferIndices = new LinkedList<>();
      this.outputBufferInfos = new LinkedList<>();
      if (this.callback != null) {
        this.callback.onPrepared();
      }
      return true;
    } catch (Exception e) {
      if (this.callback != null) {
        this.callback.onError();
      }
      Log.d(TAG, "AudioCopyWorker setUp with Exception:" + Log.getStackTraceString(e));
      releaseExtractor();
      return false;
    }
  }

  private void releaseExtractor() {
    if (this.extractor != null) {
      this.extractor.release();
      this.extractor = null;
    }
  }

  @Override
  public void release() {
    if (this.audioSink != null) {
      this.audioSink.stop();
      this.audioSink.release();
      this.audioSink = null;
    }
    this.codec.stop();
    this.inputBuffers = null;
    this.outputBuffers = null;
    this.outputFormat = null;
    this.inputBufferIndices.clear();
    this.outputBufferIndices.clear();
    this.outputBufferInfos.clear();
    this.inputBufferIndices = null;
    this.outputBufferIndices = null;
    this.outputBufferInfos = null;
    this.codec.release();
    this.codec = null;
    this.extractor.release();
    this.extractor = null;
  }

  @Override
  public void process() {
    // Only decode more while less than about 128 ms of audio is pending in the sink
    if (this.audioSink != null) {
      // With 176 bytes per ms, decoding continues while fewer than 176 * 128 = 22528 bytes are
      // pending.
      if (this.audioSink.getPendingBytes() < this.bytesPerMs * 128) {
        pump();
      }
    } else {
      pump();
    }
    pauseSink();
  }

  @Override
  public void seekTo(long j) {
    if (audioSink != null) {
      audioSink.reset();
    }
    if (extractor != null) {
      extractor.seekTo(TimeUnit.MILLISECONDS.toMicros(j), 0);
      this.inputEnded = false;
      this.outputEnded = false;
      if (this.callback != null) {
        this.callback.onSeekComplete();
      }
    }
  }

  @Override
  public long getCurrentPosition() {
    // Requires the sink, which exists only after an accepted output format change.
    return audioSink.getLastPtsUs();
  }

  @Override
  public void flush() {
    inputBufferIndices.clear();
    outputBufferIndices.clear();
    outputBufferInfos.clear();
    inputEnded = false;
    outputEnded = false;
    if (audioSink != null && audioSink.getPlayState() != 3) {
      audioSink.reset();
    }
    codec.flush();
  }

  public void refreshBuffers() {
    inputBuffers = codec.getInputBuffers();
    outputBuffers = codec.getOutputBuffers();
    if (audioSink != null) {
      audioSink.play();
    }
  }

  public void pump() {
    // One step per call: at most one new input id is requested without blocking, then at most one
    // output event is taken, and queued output buffers are drained.
    if (!inputEnded) {
      final int index = codec.dequeueInputBuffer(0L);
      if (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
        inputBufferIndices.add(index);
      }
      // feedInput returns true only on reaching the end of samples, so this repeats to read again
      // after a looping rewind and stops after one normal sample.
      while (feedInput()) {
      }
    }
    if (!outputEnded) {
      // A new BufferInfo per call is needed because the object is kept in outputBufferInfos;
      // reusing one would overwrite queued entries.
      MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
      final int index = codec.dequeueOutputBuffer(bufferInfo, 0L);
      if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
        outputFormat = codec.getOutputFormat();
        onOutputFormatChanged();
      } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
        outputBuffers = codec.getOutputBuffers();
      } else if (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
        outputBufferIndices.add(index);
        outputBufferInfos.add(bufferInfo);
      }
      while (drainOutput()) {
      }
    }
  }

  public final boolean feedInput() throws MediaCodec.CryptoException, IllegalStateException {
    // The head id is only peeked, so a buffer that could not be filled stays queued for the next
    // call.
    if (inputEnded || inputBufferIndices.isEmpty()) {
      return false;
    }
    final int inputBufferId = inputBufferIndices.peekFirst();
    ByteBuffer inputBuffer = inputBuffers[inputBufferId];
    final int trackIndex = extractor.getSampleTrackIndex();
    if (trackIndex == audioTrackIndex) {
      final int sampleSize = extractor.readSampleData(inputBuffer, 0);
      final long presentationTimeUs = extractor.getSampleTime();
      final int sampleFlags = extractor.getSampleFlags();
      if (sampleSize > 0) {
        codec.queueInputBuffer(inputBufferId, 0, sampleSize, presentationTimeUs, sampleFlags);
        inputBufferIndices.removeFirst();
        extractor.advance();
        return false;
      }
    } else if (trackIndex < 0) {
      // A negative track index is handled as the end of samples: looping rewinds to 0, otherwise
      // onCompletion fires as input runs out and an empty end-of-stream buffer is queued.
      if (looping) {
        extractor.seekTo(0L, 0);
      } else {
        if (callback != null) {
          callback.onCompletion();
        }
        codec.queueInputBuffer(inputBufferId, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        inputBufferIndices.removeFirst();
        inputEnded = true;
      }
      return true;
    }
    return false;
  }

  public final boolean drainOutput() {
    // Returns true after releasing one buffer, so the caller's loop drains every queued buffer; a
    // buffer flagged end-of-stream sets outputEnded and ends the loop.
    if (outputEnded || outputBufferIndices.isEmpty()) {
      return false;
    }
    final int outputBufferId = outputBufferIndices.peekFirst();
    MediaCodec.BufferInfo info = outputBufferInfos.peekFirst();
    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
      outputEnded = true;
      return false;
    }
    // Without a sink the decoded data is not written, but the buffer is still released below.
    if (audioSink != null) {
      ByteBuffer buffer = outputBuffers[outputBufferId];
      // Position and limit restrict the buffer to the decoded region; the timestamp goes from
      // microseconds to nanoseconds, so 20000 becomes 20000000.
      buffer.position(info.offset);
      buffer.limit(info.offset + info.size);
      audioSink.write(buffer, info.offset, info.size, info.presentationTimeUs * 1000);
    }
    // Passing false returns the buffer to the codec without rendering it to a surface.
    codec.releaseOutputBuffer(outputBufferId, false);
    outputBufferIndices.removeFirst();
    outputBufferInfos.removeFirst();
    return true;
  }

  public final void onOutputFormatChanged() {
    String mime = outputFormat.getString(MediaFormat.KEY_MIME);
    Log.d(TAG, "CodecState::onOutputFormatChanged " + mime);
    if (mime.startsWith("audio/")) {
      int sampleRate = outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
      int channels = outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
      Log.d(TAG, "CodecState::onOutputFormatChanged Audio sampleRate:" + sampleRate + " channels:" + channels);
      // The sink is created only for 1 to 8 channels and 8000 to 128000 Hz; 48000 Hz stereo
      // qualifies, while 4000 Hz leaves the sink null.
      if (channels >= 1 && channels <= 8 &&
          sampleRate >= 8000 && sampleRate <= 128000) {
        audioSink = new AudioTrackWriter(sampleRate, channels);
        audioSink.play();
      }
    }
  }

  public final void pauseSink() {
    if (audioSink != null) {
      audioSink.drain();
    }
  }

  public void resumeSink() {
    if (audioSink != null) {
      audioSink.pause();
    }
  }

  @Override
  public void setVolume(float volume) {
    if (audioSink != null) {
      audioSink.setVolume(volume);
    }
  }

  @Override
  public void setLooping(boolean looping1) {
    looping = looping1;
  }

  @Override
  public boolean isEnded() {
    return inputEnded && outputEnded && audioSink.isQueueEmpty();
  }

  public final MediaCodec createDecoder(MediaFormat format) throws IOException {
    // createDecoderByType throws IOException when no decoder exists for the MIME type, which setUp
    // catches; flags 0 configure a decoder with no surface or crypto, and start is called so
    // buffers can be fetched at once.
    MediaCodec codec2 = MediaCodec.createDecoderByType(MediaCodecFactory.getMime(format));
    codec2.configure(format, null, null, 0);
    codec2.start();
    return codec2;
  }
}
