/*
 * Runs on its own thread to copy the audio and video tracks of the file at path into an MP4 named
 * convert.mp4 in external storage. run first creates a DecodeCallback. prepareMuxer then opens
 * both extractors, adds both tracks, starts the muxer and writes one key frame taken near
 * startTimeUs at time zero. processLoop alternates one audio and one video sample until both
 * tracks end or the thread is interrupted, and release frees the extractors. Setup failure,
 * interruption, exceptions and track ends are reported through handler.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class VideoThumbProcessor extends Thread implements Releasable {
  public static final String TAG = "VideoThumbProcessor";

  public MediaMuxer muxer;

  public final MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();
  public final MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();
  /**
   * firstSampleInfo and firstSampleBuffer hold the first video sample of the copy loop until the
   * time of the second sample is known.
   */
  public MediaCodec.BufferInfo firstSampleInfo = new MediaCodec.BufferInfo();

  public MediaExtractor audioExtractor;
  public MediaExtractor videoExtractor;

  public int audioBufferSize;
  public int videoBufferSize;

  public boolean audioEnded;

  public boolean videoEnded;

  public ByteBuffer audioBuffer;
  public ByteBuffer videoBuffer;

  public MediaFormat audioFormat;
  public MediaFormat videoFormat;

  public int audioTrackIndex;
  public int videoTrackIndex;

  public int muxerAudioTrackIndex;
  public int muxerVideoTrackIndex;

  public long startTimeUs;

  /**
   * Counts video samples read in writeVideoSample; zero means the next read is the held first
   * sample.
   */
  public int sampleCount = 0;
  public ByteBuffer firstSampleBuffer;

  public long audioBytes = 0;
  public long videoBytes = 0;

  public DecodeCallback handler;
  public ProcessCallback callback;

  public String path;

  public VideoThumbProcessor(
      ProcessCallback callback,
      String path,
      long startTimeUs
  ) {
    super(TAG);

    this.callback = callback;
    this.path = path;
    this.startTimeUs = startTimeUs;
  }

  @Override
  public void release() {
    try {
      if (audioExtractor != null) {
        audioExtractor.release();
        audioExtractor = null;
      }
      if (videoExtractor != null){
        videoExtractor.release();
        videoExtractor = null;
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void start6() {

  }

  @Override
  public void run() {
    // The handler is made first because every branch below, including the exception path, reports
    // through it.
    initHandler();

    try {
      if (prepareMuxer()) {
        processLoop();
        if (isInterrupted()) {
          handler.notifyInterrupted();
        }
      } else {
        handler.notifySetupFailed("VideoThumbProcessor setup faile, the video has not audio or filepath is error");
      }
    } catch (Exception e) {
      Log.d(TAG, "VideoThumbProcessor run with Exception:" + e.getMessage());
      handler.notifyException(e);
    }
    // The extractors are freed after success, after setup failure and after a caught exception;
    // the muxer is not touched here.
    release();
  }

  @Override
  public void pause() {
    // Interrupting makes processLoop exit at its next check, and join waits until run has reported
    // and released.
    this.interrupt();
    try {
      this.join();
    } catch (InterruptedException e1) {
      e1.printStackTrace();
      this.interrupt();
    }
  }

  @Override
  public void resume() {
    start();
  }

  @Override
  public void cancel() {
    // cancel stops and releases the muxer, while close only stops it; both do nothing once muxer
    // is null.
    if (null != muxer) {
      muxer.stop();
      muxer.release();
      muxer = null;
    }
  }

  @Override
  public boolean close() {
    // Returns true whether or not a muxer was open.
    if (null != muxer) {
      muxer.stop();
      muxer = null;
      return true;
    }
    return true;
  }

  private void writeAudioSample() {
    if (audioEnded) return;

    final int trackIndex = audioExtractor.getSampleTrackIndex();
    // A negative track index means the extractor has no more samples, so an empty END_OF_STREAM
    // sample is written and audioEnded turns later calls into no-ops.
    if (trackIndex < 0) {
      audioBuffer.clear();
      audioBufferInfo.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
      muxer.writeSampleData(muxerAudioTrackIndex, audioBuffer, audioBufferInfo);

      audioEnded = true;

      handler.notifyAudioEnd();
    } else if (trackIndex == audioTrackIndex) {

      audioBuffer.clear();
      int size = audioExtractor.readSampleData(audioBuffer, 0);

      if (size > audioBufferSize) {
        audioBufferSize = 2 * size;
        audioBuffer = ByteBuffer.allocateDirect(audioBufferSize)
            .order(ByteOrder.nativeOrder());
      }
      audioBytes += size;

      // write
      final long presentationTimeUs = audioExtractor.getSampleTime();
      // The extractor's own time and flags are copied, so the audio keeps its source timing.
      audioBufferInfo.set(0, size, presentationTimeUs, audioExtractor.getSampleFlags());
      muxer.writeSampleData(muxerAudioTrackIndex, audioBuffer, audioBufferInfo);

      // queue next buffer
      audioExtractor.advance();
    }
  }

  private void writeVideoSample() {
    if (videoEnded) return;

    int trackIndex = videoExtractor.getSampleTrackIndex();
    if (trackIndex < 0) {
      videoBuffer.clear();
      videoBufferInfo.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
      muxer.writeSampleData(muxerVideoTrackIndex, videoBuffer, videoBufferInfo);

      videoEnded = true;

      handler.notifyVideoEnd();

    } else if (trackIndex == videoTrackIndex) {
      videoBuffer.clear();
      // read and get size and offset (if encrypted) of the first sample
      int size;
      // The very first sample is read into firstSampleBuffer instead and is not written yet.
      if (sampleCount > 0) {
        size = videoExtractor.readSampleData(videoBuffer, 0);
      } else {
        firstSampleBuffer.clear();
        size = videoExtractor.readSampleData(firstSampleBuffer, 0);
        firstSampleInfo.set(0, size, 0, videoExtractor.getSampleFlags());
      }
      if (size > videoBufferSize) {
        videoBufferSize = 2 * size;
        videoBuffer = ByteBuffer.allocateDirect(videoBufferSize)
                .order(ByteOrder.nativeOrder());
      }
      videoBytes += size;

      if (sampleCount > 0) {
        // write
        final long presentationTimeUs = videoExtractor.getSampleTime();
        // When the second sample arrives, the held first sample is written at half of that
        // sample's time; for example, a second sample at 40000 us puts the first at 20000 us,
        // between the key frame at zero and the second sample.
        if (sampleCount == 1) {
          firstSampleInfo.presentationTimeUs = presentationTimeUs / 2;
          muxer.writeSampleData(muxerVideoTrackIndex, firstSampleBuffer, firstSampleInfo);
        }

        videoBufferInfo.set(0, size, presentationTimeUs, videoExtractor.getSampleFlags());
        muxer.writeSampleData(muxerVideoTrackIndex, videoBuffer, videoBufferInfo);
      }
      sampleCount++;
      videoExtractor.advance();
    }
  }

  private boolean prepareMuxer() {
    // An empty or null path fails setup before anything is created.
    if (TextUtils.isEmpty(path)){
      return false;
    }
    try {
      muxer = new MediaMuxer(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "convert.mp4", MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
      audioExtractor = new MediaExtractor();
      try {
        audioExtractor.setDataSource(path);
        audioTrackIndex = MediaCodecFactory.selectAudioTrack(audioExtractor);
        if (audioTrackIndex < 0) {
          Log.d(TAG, "getAndSelectAudioTrackIndex return error");
          return false;
        }

      } catch (Exception e){
        Log.d(TAG, "mediaExtractor.setDataSource exception" + e.getMessage());
        return false;
      }
      audioFormat = audioExtractor.getTrackFormat(audioTrackIndex);
      // Buffer sizes come from KEY_MAX_INPUT_SIZE when the format has it, otherwise 65536 bytes
      // for audio and 1048576 bytes for video.
      audioBufferSize = audioFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? audioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 65536;
      audioBuffer = ByteBuffer.allocateDirect(audioBufferSize)
          .order(ByteOrder.nativeOrder());

      videoExtractor = new MediaExtractor();
      try {
        videoExtractor.setDataSource(path);
        videoTrackIndex = MediaCodecFactory.selectVideoTrack(videoExtractor);
      } catch (Exception e) {
        return false;
      }
      if (videoTrackIndex < 0) {
        return false;
      }
      videoFormat = videoExtractor.getTrackFormat(videoTrackIndex);
      videoBufferSize = videoFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? videoFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1048576;
      videoBuffer = ByteBuffer.allocate(videoBufferSize)
              .order(ByteOrder.nativeOrder());

      // Both tracks must be added before start, and the muxer's returned indexes, not the
      // extractor ones, are used for every write.
      muxerAudioTrackIndex = muxer.addTrack(audioFormat);
      muxerVideoTrackIndex = muxer.addTrack(videoFormat);

      muxer.start();

      // Takes the sync sample at or before startTimeUs and writes it as a key frame at time zero,
      // so the output opens on that frame.
      videoExtractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
      final int size = videoExtractor.readSampleData(videoBuffer, 0);
      videoBufferInfo.set(0, size, 0, MediaCodec.BUFFER_FLAG_KEY_FRAME);
      muxer.writeSampleData(muxerVideoTrackIndex, videoBuffer, videoBufferInfo);

      // Rewinds so the copy loop reads the video from its beginning.
      videoExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

    } catch (Exception e) {
      Log.d(TAG, "get exception here:" + e.getMessage());
      e.printStackTrace();
      return false;
    }
    return true;
  }

  private void initHandler() {
    Looper myLooper;
    // Falls back to the main looper when this worker thread has none.
    if ((myLooper = Looper.myLooper()) == null) {
      myLooper = Looper.getMainLooper();
    }
    handler = new DecodeCallback(myLooper, this, callback);
  }

  private void processLoop() {
    while (!isInterrupted()) {
      writeAudioSample();
      writeVideoSample();

      // The loop ends only when both writers have sent end of stream, or when the thread is
      // interrupted.
      if (videoEnded && audioEnded) {
        Log.d(TAG, "the total size is :" + (audioBytes + videoBytes));
        break;
      }
    }
  }
}
