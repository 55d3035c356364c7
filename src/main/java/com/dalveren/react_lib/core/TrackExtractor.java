/*
 * Wraps either an FFmpeg-based extractor or the platform MediaExtractor behind one interface, with
 * useFfmpeg choosing which one every call is routed to. Only the chosen extractor is created, so
 * the other field stays null. setDataSource must run before any track or sample calls, because a
 * failed FFmpeg open swaps in a new platform extractor.
 */
package com.dalveren.react_lib.core;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import androidx.annotation.NonNull;

import com.dalveren.sz.ffmpeg.FfmpegExtractor;

import java.io.IOException;
import java.nio.ByteBuffer;

public class TrackExtractor {

  /**
   * Seek mode values that are passed unchanged to the active extractor's seekTo.
   */
  public static final int SEEK_TO_NEXT_SYNC = 1;
  public static final int SEEK_TO_PREVIOUS_SYNC = 0;
  public static final int SEEK_TO_CLOSEST = 3;
  public static final int SEEK_TO_CLOSEST_SYNC = 2;

  public boolean useFfmpeg;
  public MediaExtractor mediaExtractor;
  public FfmpegExtractor ffmpegExtractor;

  public TrackExtractor(boolean useFfmpeg) {
    this.useFfmpeg = useFfmpeg;
    if (useFfmpeg) {
      ffmpegExtractor = new FfmpegExtractor();
    } else {
      mediaExtractor = new MediaExtractor();
    }
  }

  public MediaFormat getTrackFormat(int index) {
    return useFfmpeg ? ffmpegExtractor.getTrackFormat(index) : mediaExtractor.getTrackFormat(index);
  }

  /**
   * Returns the number of bytes written into byteBuf starting at offset, or -1 from MediaExtractor
   * when no samples remain.
   */
  public int readSampleData(@NonNull ByteBuffer byteBuf, int offset) {
    return useFfmpeg
        ? ffmpegExtractor.readSampleData(byteBuf, offset)
        : mediaExtractor.readSampleData(byteBuf, offset);
  }

  public final void release() {
    if (useFfmpeg) {
      ffmpegExtractor.release();
    } else {
      mediaExtractor.release();
    }
  }

  public void setDataSource(String path) throws IOException {
    if (useFfmpeg) {
      try {
        ffmpegExtractor.setDataSource(path);
      } catch (Exception e) {
        // fall back to the platform extractor
        useFfmpeg = false;
        ffmpegExtractor.release();
        ffmpegExtractor = null;
        mediaExtractor = new MediaExtractor();
        // An IOException from this second attempt is not caught and reaches the caller.
        mediaExtractor.setDataSource(path);
      }
    } else {
      mediaExtractor.setDataSource(path);
    }
  }

  public boolean advance() {
    return useFfmpeg ? ffmpegExtractor.advance() : mediaExtractor.advance();
  }

  public int getSampleFlags() {
    return useFfmpeg ? ffmpegExtractor.getSampleFlags() : mediaExtractor.getSampleFlags();
  }

  public long getSampleTime() {
    return useFfmpeg ? ffmpegExtractor.getSampleTime() : mediaExtractor.getSampleTime();
  }

  public int getSampleTrackIndex() {
    return useFfmpeg ? ffmpegExtractor.getSampleTrackIndex() : mediaExtractor.getSampleTrackIndex();
  }

  public void seekTo(long timeUs, int mode) {
    if (useFfmpeg) {
      ffmpegExtractor.seekTo(timeUs, mode);
    } else {
      mediaExtractor.seekTo(timeUs, mode);
    }
  }

  public void selectTrack(int index) {
    if (useFfmpeg) {
      ffmpegExtractor.selectTrack(index);
    } else {
      mediaExtractor.selectTrack(index);
    }
  }

  public final int getTrackCount() {
    return useFfmpeg ? ffmpegExtractor.getTrackCount() : mediaExtractor.getTrackCount();
  }
}
