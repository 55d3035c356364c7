/*
 * Encodes raw video frames either through an Android MediaCodec or through a native encoder
 * context reached via SSZEncoderUtils, and hands each compressed packet to the listener.
 * config.rotation selects the path; after prepare() it is 1 for MediaCodec or 0 or 2 for the
 * native context, written back to match the path actually opened. init() sets the timestamp
 * origin, then start() runs prepare(), allocates conversion buffers and publishes the format.
 * encode() then routes each frame by config.rotation, and stop() or restart() tears down whichever
 * handles are open. jniContext and mediaCodec are the two shared handles, and a jniContext of 0
 * means no native context.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import com.dalveren.sz.mediasdk.medianative.SSZMediaNativeUtils;
import com.dalveren.sz.videoutils.SSZEncoderUtils;

import java.nio.ByteBuffer;

public class MediaVideoEncoder implements EncoderDriver {
  public static final String TAG = "SSZMediaVideoEncoder";

  /**
   * Native context handle from initJniVideoContext; the code treats any value above 0 as open and
   * resets it to 0 after closing.
   */
  public long jniContext;
  public MediaCodec mediaCodec;
  public MediaCodecInfo codecInfo;
  public MediaFormat mediaFormat;
  public VideoEncodeConfig config;
  public ByteBuffer i420Buffer;
  public ByteBuffer softEncodeBuffer;
  public EncoderDriver.Listener callback;
  public int colorFormat;
  /**
   * Reused for every packet on both paths, so the BufferInfo inside each emitted CodecOutputBuffer
   * is the same object and the next encode overwrites it.
   */
  public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
  public EncoderListener reporter;

  public final int encoderType = 19;

  public long initTimeUs;

  public MediaVideoEncoder(VideoEncodeConfig videoEncodeConfig, EncoderDriver.Listener callback, EncoderListener reporter) {
    this.config = videoEncodeConfig;
    this.callback = callback;
    this.reporter = reporter;
  }

  public boolean isSoftEncoding() {
    return config.rotation != 1;
  }

  public boolean isReady() {
    return mediaCodec != null || jniContext > 0;
  }

  @Override
  public void init() {
    initTimeUs = System.nanoTime() / 1000;
  }

  @Override
  public boolean start() {
    // When prepare() fails, any native context it opened is closed here; onStartFailed is reported
    // only when callback, config and reporter are all set.
    if (!prepare()) {
      if (jniContext > 0) {
        SSZEncoderUtils.closeJniVideoContext(jniContext);
        jniContext = 0;
      }
      if (callback == null || config == null || reporter == null) {
        return false;
      }
      reporter.onStartFailed(1);
      return false;
    }

    // Runs after prepare() so that getColorFormat() and allocateBuffers() see the settled
    // config.rotation.
    config.debugFlags = getColorFormat();
    allocateBuffers();
    // mediaFormat's color format was last written by the path prepare() kept: configureEncoder()
    // for the native context, setColorFormat() for MediaCodec.
    callback.onSecondTrackFormat(mediaFormat);
    if (reporter != null) {
      reporter.onStartSucceeded(1);
    }
    return true;
  }

  @Override
  public void stop() {
    // Native handles are released only when config.rotation marks the native path; the MediaCodec
    // is released in finally even if stop() throws.
    if (config.rotation != 1 && jniContext > 0) {
      SSZEncoderUtils.closeSoftEncoder(jniContext);
      SSZEncoderUtils.closeJniVideoContext(jniContext);
      jniContext = 0;
    }

    if (mediaCodec != null) {
      try {
        mediaCodec.stop();
      } catch (Exception e) {
        Log.e(TAG, "VideoEncoder stop failed." + e.getMessage());
      } finally {
        mediaCodec.release();
        mediaCodec = null;
      }
    }
  }

  @Override
  public boolean restart(boolean recover) {
    stop();
    // With recover, config.rotation becomes 0, so prepare() tries the native context with
    // hardcoder 0 first and falls back to MediaCodec.
    if (recover && config != null) {
      config.rotation = 0;
    }
    return start();
  }

  @Override
  public boolean encode(EncodedFrame frame) {
    // Example: init() at 5,000,000 µs and encode at 5,033,000 µs gives ptsUs 33,000; without
    // init() the origin is 0 and ptsUs is the raw monotonic time.
    long ptsUs =  System.nanoTime() / 1000 - initTimeUs;
    return config.rotation != 1 ? encodeSoftware(frame, ptsUs) : encodeHardware(frame, ptsUs);
  }

  @Override
  public int getColorFormat() {
    // The native path always reports COLOR_FormatYUV420Planar. MediaCodec reports what
    // queryColorFormat() chose.
    return config.rotation == 1 ? colorFormat : MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
  }

  @Override
  public String getInfo() {
    // Example: frameHeight 1280, bFrames 720 and bitRate 2,048,000 give "1280 | 720 | 2000kbps";
    // the division truncates.
    return config.frameHeight + " | " + config.bFrames + " | " + config.bitRate / 1024 + "kbps";
  }

  /**
   * Returns false without touching state when callback or config is missing. Otherwise it picks a
   * path by config.rotation, writes back the one opened, and reports each open failure and
   * selection when reporter is set.
   */
  public final boolean prepare() {
    if (callback == null || config == null) {
      return false;
    }

    configureFormat();
    // hardcoder is 1 only when config.rotation is 2, so the first branch below always opens the
    // native context with 0 and sets rotation to 0.
    boolean useCpuEncoder = config.rotation == 2;
    int hardcoder = useCpuEncoder ? 1 : 0;
    // Rotation 1 or 3 tries MediaCodec first. colorFormat here still holds the previous
    // createCodec result (0 on the first start), so an earlier -1 from a missing encoder goes
    // straight to the native context.
    if (config.rotation == 1 || config.rotation == 3) {
      if (colorFormat < 0 || !createCodec()) {
        if (reporter != null) reporter.onEncoderOpenFailed(1, 1);
        if (!openContext(hardcoder)) {
          return false;
        }
        config.rotation = hardcoder == 1 ? 2 : 0;
        if (reporter != null) reporter.onEncoderSelected(1, config.rotation);
        if (reporter != null) reporter.onSoftwareFallback(config.rotation);
      } else {
        config.rotation = 1;
        if (reporter != null) reporter.onEncoderSelected(1, 1);
      }
    } else {
      // Any other value tries the native context first and falls back to MediaCodec.
      if (openContext(hardcoder)) {
        config.rotation = hardcoder == 1 ? 2 : 0;
        if (reporter != null) reporter.onEncoderSelected(1, config.rotation);
      } else {
        if (reporter != null) reporter.onEncoderOpenFailed(1, hardcoder == 1 ? 2 : 0);
        // stop() closes jniContext only on the native path, so the failed context is closed here.
        if (jniContext > 0) {
          SSZEncoderUtils.closeJniVideoContext(jniContext);
          jniContext = 0;
        }
        if (createCodec()) {
          config.rotation = 1;
          if (reporter != null) reporter.onEncoderSelected(1, config.rotation);
          if (reporter != null) reporter.onHardwareFallback();
        } else {
          return false;
        }
      }
    }

    return true;
  }

  public final void configureFormat() {
    // The format's two dimensions come from frameHeight and bFrames, the same pair that sizes the
    // buffers and conversions elsewhere.
    mediaFormat = MediaFormat.createVideoFormat(config.mimeType, config.frameHeight, config.bFrames);
    mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
    mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, config.bitRate);
    mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, config.profileLevel);
    // Integer division: frameRate 60 and profileLevel 30 give 2; a profileLevel of 0 throws
    // ArithmeticException.
    mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.frameRate / config.profileLevel);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // KEY_LEVEL exists only from API 23, so it is set only there.
      mediaFormat.setInteger(MediaFormat.KEY_LEVEL, config.frameWidth);
    }
    mediaFormat.setInteger(MediaFormat.KEY_PROFILE, config.streamCount);
  }

  public final boolean createCodec() {
    // colorFormat is queried and stored first so mediaFormat carries the chosen input format. If
    // no encoder matches, codecInfo is null, the lookup throws inside the try and false is
    // returned; any partial codec is released and mediaCodec left null.
    setColorFormat();
    try {
      mediaCodec = MediaCodec.createByCodecName(codecInfo.getName());
      mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
      mediaCodec.start();
      Log.w(TAG, "create MediaCodec win.");
      return true;
    } catch (Exception e) {
      Log.e(TAG, "create vencoder failed.");
      e.printStackTrace();
      if (mediaCodec != null) {
        mediaCodec.release();
        mediaCodec = null;
      }
    }
    return false;
  }

  public final void allocateBuffers() {
    if (config.rotation != 1) {
      // Native output buffer of frameHeight × bFrames bytes, e.g. 1280 × 720 = 921,600.
      softEncodeBuffer = ByteBuffer.allocateDirect(config.frameHeight * config.bFrames);
    }

    // I420 needs 1.5 bytes per pixel, e.g. 1,382,400 bytes for 1280 × 720.
    if (getColorFormat() == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
      i420Buffer =
          ByteBuffer.allocateDirect(config.frameHeight * config.bFrames * 3 / 2);
    }
  }

  /**
   * Returns the first encoder in MediaCodecList order that lists config.mimeType
   * (case-insensitive); a non-null encoderType also requires the codec name to contain it. Returns
   * null when none match.
   */
  public final MediaCodecInfo findEncoder(String encoderType) {
    int nbCodecs = MediaCodecList.getCodecCount();
    for (int i = 0; i < nbCodecs; i++) {
      MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
      if (!codecInfo.isEncoder()) {
        continue;
      }

      String[] types = codecInfo.getSupportedTypes();
      for (int j = 0; j < types.length; j++) {
        if (types[j].equalsIgnoreCase(config.mimeType)) {
          Log.i(TAG, String.format("vencoder %s types: %s", codecInfo.getName(), types[j]));
          if (encoderType == null) {
            return codecInfo;
          } else if (codecInfo.getName().contains(encoderType)) {
            return codecInfo;
          }
        }
      }
    }

    return null;
  }

  /**
   * Returns -1 when no encoder is found, otherwise the highest supported color format from
   * COLOR_FormatYUV420Planar to COLOR_FormatYUV420SemiPlanar inclusive, or 0 when none falls in
   * that range. A codec listing both gets the semi-planar value.
   */
  public final int queryColorFormat() {
    codecInfo = findEncoder(null);
    if (codecInfo == null) {
      return -1;
    } else {
      MediaCodecInfo.CodecCapabilities cc = codecInfo.getCapabilitiesForType(config.mimeType);
      int matchedForamt = 0;
      for (int i = 0; i < cc.colorFormats.length; i++) {
        int cf = cc.colorFormats[i];
        Log.i(TAG, String.format("vencoder %s supports color fomart 0x%x(%d)", codecInfo.getName(), cf, cf));
        if (cf >= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
            && cf <= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
          if (cf > matchedForamt) {
            matchedForamt = cf;
          }
        }
      }

      for (int i = 0; i < cc.profileLevels.length; i++) {
        MediaCodecInfo.CodecProfileLevel pl = cc.profileLevels[i];
        Log.i(TAG, String.format("vencoder %s support profile %d, level %d", codecInfo.getName(), pl.profile, pl.level));
      }

      Log.i(TAG, String.format("vencoder %s choose color format 0x%x(%d)", codecInfo.getName(), matchedForamt, matchedForamt));
      return matchedForamt;
    }
  }

  public final void setColorFormat() {
    colorFormat = queryColorFormat();
    Log.d("MARGOT", "the hard coder colorformat is :" + colorFormat);
    mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
  }

  public final int mapProfile(int streamCount) {
    switch (streamCount) {
      case 1:
        return 1;
      case 2:
        return 2;
      case 8:
        return 3;
      default:
        return 1;
    }
  }

  /**
   * Stamping mediaFormat with COLOR_FormatYUV420Planar matches what getColorFormat() reports for
   * the native path; setColorFormat() overwrites it if MediaCodec is chosen later.
   */
  public final void configureEncoder() {
    int profile = mapProfile(config.streamCount);
    int level = config.frameWidth;
    mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
    SSZEncoderUtils.setEncoderConfig(jniContext, profile, level, config.frameHeight, config.bFrames, config.profileLevel, config.frameRate, config.bitRate, config.preset);
  }

  public final boolean openContext(int hardcoder) {
    // The handle is stored before opening, so a failed open leaves it set for prepare() or start()
    // to close.
    jniContext = SSZEncoderUtils.initJniVideoContext(hardcoder);
    configureEncoder();
    if (!SSZEncoderUtils.openSoftEncoder(jniContext)) {
      return false;
    }
    return true;
  }

  /**
   * Feeds one frame to MediaCodec and drains all ready output. Any exception is printed and yields
   * false, and onEncodedFrame is called only on success.
   */
  public final boolean encodeHardware(EncodedFrame frame, long ptsUs) {
    try {
      ByteBuffer rawFrame = frame.buffer;
      // Type 17 frames are converted into i420Buffer, which allocateBuffers() creates only when
      // getColorFormat() returns COLOR_FormatYUV420Planar.
      if (frame.type == 17) {
        SSZMediaNativeUtils.directByteBufferToI420(rawFrame, i420Buffer, config.frameHeight, config.bFrames);
        rawFrame = i420Buffer;
        rawFrame.position(0);
        rawFrame.limit(frame.length);
      } else {
        rawFrame.position(frame.offset);
        rawFrame.limit(frame.offset + frame.length);
      }

      ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
      ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();

      // A timeout of -1 waits until an input buffer is free.
      int inputBufferIndex = mediaCodec.dequeueInputBuffer(-1);
      if (inputBufferIndex >= 0) {
        ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
        inputBuffer.clear();
        inputBuffer.put(rawFrame);
        mediaCodec.queueInputBuffer(inputBufferIndex, 0, frame.length, ptsUs, 0);
      }

      for (; ; ) {
        // Timeout 0 polls, and the first negative index ends the drain, so output not ready yet is
        // emitted on a later call.
        int outIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
        if (outIndex >= 0) {
          ByteBuffer buffer = outputBuffers[outIndex];
          emitPacket(buffer, bufferInfo);
          mediaCodec.releaseOutputBuffer(outIndex, false);
        } else {
          break;
        }
      }
      callback.onEncodedFrame(this, frame);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Always returns true; a non-positive packetSize only means no packet is emitted for this frame.
   */
  public final boolean encodeSoftware(EncodedFrame frame, long ptsUs) {
    ByteBuffer rawFrame = frame.buffer;
    if (frame.type == 17) {
      SSZMediaNativeUtils.directByteBufferToI420(rawFrame, i420Buffer, config.frameHeight, config.bFrames);
      rawFrame = i420Buffer;
      rawFrame.position(0);
      rawFrame.limit(frame.length);
    } else {
      rawFrame.position(frame.offset);
      rawFrame.limit(frame.offset + frame.length);
    }

    int packetSize = SSZEncoderUtils.softEncodeDirectBuffer(jniContext, bufferInfo, softEncodeBuffer, rawFrame, frame.offset, ptsUs, 808596553, 808596553, config.frameHeight, config.bFrames, false, 0);
    if (packetSize > 0) {
      softEncodeBuffer.position(0);
      softEncodeBuffer.limit(packetSize);
      // The slice shares content with softEncodeBuffer, so a listener must be done with it before
      // the next encode overwrites the buffer.
      emitPacket(softEncodeBuffer.slice(), bufferInfo);
    }

    return true;
  }

  public final void emitPacket(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
    callback.onOutputBuffer(this, new CodecOutputBuffer(2, buffer, bufferInfo));
  }

  /**
   * encode(), stop() and getColorFormat() read config.rotation on every call, so a new config
   * changes their path without reopening anything.
   */
  public void setConfig(VideoEncodeConfig config) {
    this.config = config;
  }
}
