/*
 * Encodes a list of FrameRenderer segments into one video track on a worker thread, using a
 * surface-input MediaCodec encoder. run calls setUp to create the encoder and inputSurface, then
 * encodeAllSegments takes the segments in order. For each segment, a separate worker draws frames
 * into the shared inputSurface while this thread drains encoded buffers into sampleWriter.
 * segmentIndex, accumulatedDurationMs and the last written presentation time carry over between
 * segments. The outcome goes to callback as finished, cancelled or failed, and release is
 * attempted afterward.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;

import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.nio.ByteBuffer;
import java.util.List;

public class SegmentEncoder extends ThreadWorker {

  public static final String WORKER_TAG = "PVComposerUltraWorker3D";
  public static final boolean DEBUG_ENABLED = false;
  public static final int PROGRESS_INTERVAL = 10;

  public final RenderSurface config;
  public final MuxerWrapper sampleWriter;
  public final DecodeCallback callback;
  public final List<FrameRenderer> segments;

  public FrameTimer inputSurface;

  /**
   * Sum of the durations of segments already encoded, passed to each transition worker as its time
   * offset; after segments of 3000 and 2000, the third worker gets 5000.
   */
  public long accumulatedDurationMs = 0;
  public int segmentIndex = 0;
  public int frameCounter = 0;
  public boolean outputDone;
  public int outputBufferCount = 0;
  public MediaFormat outputFormat;

  public SegmentEncoder(RenderSurface config, MuxerWrapper sampleWriter,
                        DecodeCallback callback, List<FrameRenderer> segments) {
    super(WORKER_TAG);
    this.config = config;
    this.sampleWriter = sampleWriter;
    this.callback = callback;
    this.segments = segments;
  }

  @Override
  public void run() {
    // Codec failures get their own failure message, while the generic branch below also calls
    // reportErrorCode.
    try {
      if (setUp()) {
        encodeAllSegments();

        if (isInterrupted()) {
          callback.onCancelled();
        } else {
          callback.onFinished();
        }
      } else {
        callback.onFailed("VideoEngineWorker setup faile, the video has not audio or filepath is error");
      }
    } catch (MediaCodec.CodecException codeCodecException) {
      callback.onFailed("VideoEncoderWorker encode faile, the video encode throw codec exception");

      String uploadException = "VideoEngineWorker-MediaCodecException failed with message:" + Log.getStackTraceString(codeCodecException);
      callback.reportError(13, uploadException);
      Log.e("videoffmpegrender", uploadException);
    } catch (Exception e) {

      String uploadException = "VideoEngineWorker-run-Exception failed with message:" + Log.getStackTraceString(e);
      callback.reportError(13, uploadException);
      callback.reportErrorCode(14, 2006);
      Log.e("videoffmpegrender", uploadException);

      callback.onFailed("VideoEncoderWorker encode faile, the video encode throw exception");
    }
    // Release runs after whichever outcome was reported; its own failure is only printed, so it
    // cannot replace the result already sent to callback.
    try {
      release();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean setUp() {
    // A null or empty list fails setup, which also guarantees that encodeAllSegments can read
    // index 0.
    if (segments == null || segments.size() <= 0) {
      return false;
    }
    // 0x7f000789: surface input color format
    MediaCodecInfo encoderInfo = MediaCodecFactory.findEncoderForTypeAndColor(config.mimeType, 0x7f000789);
    if (encoderInfo == null) {
      String errorMessage = "Unable to find an appropriate codec for " + config.mimeType;
      Log.e(WORKER_TAG, errorMessage);
      callback.reportError(13, errorMessage);
      callback.reportErrorCode(14, 2003);
      return false;
    }

    MediaFormat mediaFormat = MediaFormat.createVideoFormat(config.mimeType, config.alignedWidth, config.alignedHeight);
    mediaFormat.setInteger("color-format", 0x7f000789);

    mediaFormat.setInteger("bitrate", config.bitrate);
    mediaFormat.setInteger("frame-rate", config.frameRate);
    mediaFormat.setInteger("i-frame-interval", config.iFrameInterval);

    // Order matters: the codec is configured before createInputSurface, and the surface is created
    // before start. Any failure here returns false and leaves cleanup to release in run.
    try {
      this.mediaCodec = MediaCodec.createByCodecName(encoderInfo.getName());
      this.mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

      inputSurface = new FrameTimer(this.mediaCodec.createInputSurface());

      this.mediaCodec.start();

      callback.setEncodeProcessType(SSZAVProcessType.TYPE_MEDIACODEC);
      callback.setProcessType(SSZAVProcessType.TYPE_MEDIACODEC);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * The render worker runs on its own thread and draws into inputSurface, while this thread polls
   * encoder output with a 10,000 µs timeout each time.
   */
  public final void encodeSegment(FrameRenderer segment) {
    SegmentRenderWorker segmentWorker = new SegmentRenderWorker(config, callback, inputSurface, segment);
    segmentWorker.start();

    outputDone = false;
    while (outputDone == false) {
      int oindex = mediaCodec.dequeueOutputBuffer(info, 10000L);
      // Ready output is drained before the worker's finished flag is checked, so buffers already
      // produced are not left behind when the worker stops.
      if (oindex >= 0) {
        drainOutputBuffer(oindex, info);
        continue;
      }
      if (segmentWorker.isFinished()) {
        break;
      }
      // Index -2 reads the encoder's output format and adds it as a video track; any other
      // negative result simply polls again.
      if (oindex != -2) {
        continue;
      }
      outputFormat = mediaCodec.getOutputFormat();
      sampleWriter.addTrack(outputFormat, SampleType.VIDEO);
    }
  }

  /**
   * Interruption is checked only between segments, so a segment in progress runs to completion
   * first.
   */
  public final void encodeAllSegments() {
    SSZTranscodeParams params = callback.getTranscodeParams();
    if (params != null) {
      params.setEncodeType("MediaCodec");
      params.setEncodeDatatype("surface");
    }

    while (!isInterrupted()) {
      FrameRenderer segment = segments.get(segmentIndex);

      // Render type 0 goes through the PictureDecoderWorker path; any other type uses
      // SegmentRenderWorker.
      if (segment.getRenderType() == 0) {
        encodeTransitionSegment(segment);
      } else {
        encodeSegment(segment);
      }

      accumulatedDurationMs += segment.getDuration();
      if (++segmentIndex >= segments.size()) {
        break;
      }
    }
  }

  public final void encodeTransitionSegment(FrameRenderer segment) {
    // Tells the worker whether this is the final segment; with 3 segments, that is true only at
    // segmentIndex 2.
    boolean isLastSegment = segmentIndex == segments.size() - 1;
    PictureDecoderWorker worker = new PictureDecoderWorker(segment, config,
        callback, inputSurface, mediaCodec, accumulatedDurationMs, isLastSegment);
    worker.start();
    outputDone = false;

    while (outputDone == false) {
      int oindex = mediaCodec.dequeueOutputBuffer(info, 10000L);
      if (oindex >= 0) {
        drainOutputBuffer(oindex, info);
        continue;
      }
      if (worker.isFinished()) {
        break;
      }
      if (oindex != -2) {
        continue;
      }
      outputFormat = mediaCodec.getOutputFormat();
      sampleWriter.addTrack(outputFormat, SampleType.VIDEO);
    }
  }

  public final void drainOutputBuffer(int oindex, MediaCodec.BufferInfo bufferInfo) {
    ByteBuffer encodedData = getOutputBuffer(oindex);

    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
      mediaCodec.releaseOutputBuffer(oindex, false);
      return;
    }
    // Only non-empty buffers with a presentation time strictly later than the last written one are
    // written, so repeated or backward timestamps are dropped. Every buffer is still released back
    // to the codec.
    if (bufferInfo.size != 0 && currentPresentationMs < bufferInfo.presentationTimeUs) {
      currentPresentationMs = bufferInfo.presentationTimeUs;

      sampleWriter.writeSample(SampleType.VIDEO, encodedData, bufferInfo);
      outputProgress();
    }
    mediaCodec.releaseOutputBuffer(oindex, false);
    outputBufferCount++;
    // End of stream stops the drain loop of the current segment.
    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
      synchronized (this) {
        outputDone = true;
      }
    }
  }

  public final void outputProgress() {
    frameCounter++;
    if (frameCounter % PROGRESS_INTERVAL == 0) {
      // Float division keeps fractions: with currentPresentationMs - startTimeMs of 2500 and
      // durationMs of 10000, this reports 25. Values above 100 are capped.
      int i = (int) ((float) (currentPresentationMs - config.startTimeMs) / config.durationMs * 100.0f);
      if (i > 100)
        i = 100;
      callback.onProgress(i);
    }
  }


  /**
   * Replaces mediaCodec with a new codec by name and configures it with the given bitrate mode. On
   * any exception, it logs, releases that codec and returns false.
   */
  public final boolean configureBitrateMode(String encoderName, MediaFormat mediaFormat, int bitrateMode) {
    try {
      mediaCodec = MediaCodec.createByCodecName(encoderName);
      mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, bitrateMode);
      this.mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

      return true;
    } catch (Exception e) {
      Log.d("QUINN", "configureBitrateMode with" + bitrateMode + " ,error:" + e.getMessage());

      if (mediaCodec != null) {
        mediaCodec.release();
      }

      return false;
    }
  }

  /**
   * Stops and releases the codec, then the input surface; nulling both makes a repeated call do
   * nothing.
   */
  public final void release() {
    if (mediaCodec != null) {
      mediaCodec.stop();
      mediaCodec.release();
      mediaCodec = null;
    }
    if (inputSurface != null) {
      inputSurface.release();
      inputSurface = null;
    }
  }
}
