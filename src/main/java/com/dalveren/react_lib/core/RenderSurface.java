package com.dalveren.react_lib.core;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Handler;

import java.util.List;

/**
 * Transcoder parameters.
 */
public class RenderSurface {
  // App context
  public final Context context;

  // Enable audio track in the target output video
  public final boolean enableAudio;

  // Skip audio compression
  public final boolean skipAudio;

  // Target output file path used in transcoding
  public final String outputPath;

  // Starting allowed output time
  public final long startTimeMs;

  // Ending allowed video duration that should be written
  public long endTimeMs;

  // MIME type of the target output video
  public final String mimeType;

  // Input video sources for transcoding
  public final List<BaseTextureRenderer> videoSources;

  // Input audio sources for transcoding
  public final List<BaseTextureRenderer> audioSources;

  // Watermark source for transcoding
  public final BaseTextureRenderer watermark;

  // Video resolution
  public int videoWidth;
  public int videoHeight;

  /**
   * Neither the constructor nor toBuilder sets this field.
   */
  public Handler handler;

  // Aligned height and width
  public int alignedHeight;
  public int alignedWidth;

  // Average bit rate
  public final int bitrate;

  // Frames per second
  public final int frameRate;

  // I-frame interval in seconds
  public final int iFrameInterval;

  /**
   * This is set from the constructor's useHw argument, which build() fills from
   * Builder.useHardwareAccel.
   */
  public boolean useHardwareAccel2;

  public boolean keepAspectRatio;

  // target output duration time
  public long durationMs;

  /**
   * build() fills this from Builder.skipVideo; toBuilder does not pass it back.
   */
  public final boolean useHardwareAccel;

  public final ColorRgba resizeMode;

  public final boolean muxOnly;

  /**
   * The source lists are stored as given, so later changes to them show here.
   */
  public RenderSurface(
      Context context,
      boolean enableAudio,
      boolean skipAudio,
      String outputPath,
      long startTimeMs,
      long endTimeMs,
      String mimeType,
      List<BaseTextureRenderer> videoSources,
      List<BaseTextureRenderer> audioSources,
      BaseTextureRenderer watermark,
      int bitrate,
      int frameRate,
      int iFrameInterval,
      int alignedWidth,
      int alignedHeight,
      boolean useHw,
      boolean keepAspectRatio,
      long duration,
      boolean useHardwareAccel,
      ColorRgba resizeMode,
      boolean muxOnly) {
    this.context = context;
    this.enableAudio = enableAudio;
    this.skipAudio = skipAudio;
    this.outputPath = outputPath;
    this.startTimeMs = startTimeMs;
    this.endTimeMs = endTimeMs;
    this.mimeType = mimeType;
    this.videoSources = videoSources;
    this.audioSources = audioSources;
    this.watermark = watermark;
    this.bitrate = bitrate;
    this.frameRate = frameRate;
    this.iFrameInterval = iFrameInterval;
    this.alignedWidth = alignedWidth;
    this.alignedHeight = alignedHeight;
    this.useHardwareAccel2 = useHw;
    this.keepAspectRatio = keepAspectRatio;
    this.durationMs = duration;
    this.useHardwareAccel = useHardwareAccel;
    this.resizeMode = resizeMode;
    this.muxOnly = muxOnly;
  }

  /**
   * videoWidth, videoHeight, handler and useHardwareAccel are not carried over. The aligned sizes
   * are rounded again: an alignedWidth of 1080 becomes 1088, and 0 stays 0.
   */
  public Builder toBuilder() {
    return new RenderSurface.Builder()
        .setEnableAudio(enableAudio)
        .setSkipAudio(skipAudio)
        .setOutputPath(outputPath)
        .setStartTimeMs(startTimeMs)
        .setEndTimeMs(endTimeMs)
        .setMimeType(mimeType)
        .setVideoSources(videoSources)
        .setAudioSources(audioSources)
        .setWatermark(watermark)
        .setBitrate(bitrate)
        .setFrameRate(frameRate)
        .setIFrameInterval(iFrameInterval)
        .setAlignedWidth(alignedWidth)
        .setAlignedHeight(alignedHeight)
        .setUseHardwareAccel(useHardwareAccel2)
        .setKeepAspectRatio(keepAspectRatio)
        .setDurationMs(durationMs)
        .setContext(context)
        .setResizeMode(resizeMode)
        .setMuxOnly(muxOnly);
  }

  /**
   * An endTimeMs of Long.MAX_VALUE marks an open end and is replaced by outputDuration. durationMs
   * becomes min(endTimeMs - startTimeMs, outputDuration). Example: start 2000 with no end and
   * output 10000 gives 8000.
   */
  public void updateDuration(long outputDuration) {
    if (this.endTimeMs == Long.MAX_VALUE) {
      this.endTimeMs = outputDuration;
    }
    long durationLeft = this.endTimeMs - this.startTimeMs;
    if (durationLeft <= outputDuration) {
      this.durationMs = durationLeft;
    } else {
      this.durationMs = outputDuration;
    }
  }

  public void setVideoSize(int width, int height) {
    videoWidth = width;
    videoHeight = height;

    // Unset aligned sizes default to the video size, rounded down to a multiple of 16
    if (alignedWidth <= 0) {
      alignedWidth = videoWidth;
      if (videoWidth % 16 != 0) {
        // Example: 1080 becomes 1072 because 1080 / 16 = 67 and 67 * 16 = 1072. A width of 720 is
        // kept as is.
        alignedWidth = (videoWidth / 16) * 16;
      }
    }

    if (alignedHeight <= 0) {
      alignedHeight = videoHeight;
      if (videoHeight % 16 != 0) {
        alignedHeight = (videoHeight / 16) * 16;
      }
    }
  }

  /**
   * The defaults are: open end time (Long.MAX_VALUE), AVC, bitrate 1048576, 15 fps, a 10-second
   * I-frame interval, and unset aligned sizes (0).
   */
  public static final class Builder {
    public Context context;

    // Enable audio track in the target output video.
    public boolean enableAudio = true;

    // Skip audio compression
    public boolean skipAudio = false;

    // Skip video compression
    public boolean skipVideo = false;

    // Target output file path used in transcoding
    public String outputPath;

    // Starting allowed output time
    public long startTimeMs = 0;

    // Ending allowed video duration that should be written
    public long endTimeMs = Long.MAX_VALUE;

    // MIME type of the target output video
    public String mimeType = MediaFormat.MIMETYPE_VIDEO_AVC;

    // Input video sources for transcoding
    public List<BaseTextureRenderer> videoSources;

    // Input audio sources for transcoding
    public List<BaseTextureRenderer> audioSources;

    // Watermark source for transcoding
    public BaseTextureRenderer watermark;

    // Aligned height and width
    public int alignedHeight;
    public int alignedWidth;

    // Average bit rate
    public int bitrate = 1024 * 1024;

    // Frames per second
    public int frameRate = 15;

    // I-frame interval in seconds
    public int iFrameInterval = 10;

    public boolean useHardwareAccel = true;

    public long durationMs = 0;

    public ColorRgba resizeMode = ColorRgba.DEFAULT;

    public boolean keepAspectRatio = false;

    public boolean muxOnly = false;

    public Builder() {}

    public Builder setSkipAudio(boolean skipAudio) {
      this.skipAudio = skipAudio;
      return this;
    }

    public Builder setEnableAudio(boolean enableAudio) {
      this.enableAudio = enableAudio;
      return this;
    }

    public Builder setDurationMs(long durationMs) {
      this.durationMs = durationMs;
      return this;
    }

    public Builder setOutputPath(String outputPath) {
      this.outputPath = outputPath;
      return this;
    }

    public Builder setSkipVideo(boolean skipVideo) {
      this.skipVideo = skipVideo;
      return this;
    }

    public Builder setIFrameInterval(int iFrameInterval) {
      this.iFrameInterval = iFrameInterval;
      return this;
    }

    public Builder setFrameRate(int frameRate) {
      this.frameRate = frameRate;
      return this;
    }

    public Builder setAudioSources(List<BaseTextureRenderer> audios) {
      audioSources = audios;
      return this;
    }

    public Builder setVideoSources(List<BaseTextureRenderer> videos) {
      videoSources = videos;
      return this;
    }

    public Builder setMimeType(String mimeType) {
      this.mimeType = mimeType;
      return this;
    }

    public Builder setWatermark(BaseTextureRenderer mark) {
      this.watermark = mark;
      return this;
    }

    public Builder setBitrate(int bitrate) {
      this.bitrate = bitrate;
      return this;
    }

    public RenderSurface build() {
      return new RenderSurface(
          context,
          enableAudio,
          skipAudio,
          outputPath,
          startTimeMs,
          endTimeMs,
          mimeType,
          videoSources,
          audioSources,
          watermark,
          bitrate,
          frameRate,
          iFrameInterval,
          alignedWidth,
          alignedHeight,
          useHardwareAccel,
          keepAspectRatio,
          durationMs,
          skipVideo,
          resizeMode,
          muxOnly);
    }

    public Builder setResizeMode(ColorRgba mode) {
      resizeMode = mode;
      return this;
    }

    public Builder setEndTimeMs(long time) {
      endTimeMs = time;
      return this;
    }

    public Builder setUseHardwareAccel(boolean useHardwareAccel) {
      this.useHardwareAccel = useHardwareAccel;
      return this;
    }

    public Builder setMuxOnly(boolean muxOnly) {
      this.muxOnly = muxOnly;
      return this;
    }

    public Builder setContext(Context context) {
      this.context = context;
      return this;
    }

    public Builder setKeepAspectRatio(boolean value) {
      this.keepAspectRatio = value;
      return this;
    }

    public Builder setStartTimeMs(long startTime) {
      this.startTimeMs = startTime;
      return this;
    }

    // Rounds up to a multiple of 8
    public Builder setAlignedHeight(int height) {
      // Example: 1081 becomes 1088, 1080 stays 1080, and 0 stays 0, so setVideoSize still fills it
      // in.
      this.alignedHeight = (height + 7) / 8 * 8;
      return this;
    }

    // Rounds up to a multiple of 16
    public Builder setAlignedWidth(int width) {
      // Example: 1080 becomes 1088 and 1920 stays 1920.
      this.alignedWidth = (width + 15) / 16 * 16;
      return this;
    }
  }
}
