/*
 * Wraps a native demuxer whose method names match MediaExtractor. After construction and
 * setDataSource, callers query and select tracks, read sample data, track index, time, size and
 * flags, and use advance and seekTo to move through the stream. Track formats arrive from native
 * code as a map and are converted into a MediaFormat. release frees native state on demand, while
 * finalize calls native_finalize when the object is collected.
 */
package com.dalveren.sz.ffmpeg;

import android.media.MediaFormat;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Map;

public class FfmpegExtractor {

  private long mNativeContext;

  /** The sample is a sync sample. */
  public static final int SAMPLE_FLAG_SYNC = 1;

  /** The sample is encrypted. */
  public static final int SAMPLE_FLAG_ENCRYPTED = 2;

  /** The sample is a partial frame. */
  public static final int SAMPLE_FLAG_PARTIAL_FRAME = 4;

  /**
   * SampleFlag values are bits that can be combined: for example, 1 | 4 = 5 marks a sync sample
   * that is also a partial frame.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef(
      flag = true,
      value = {SAMPLE_FLAG_SYNC, SAMPLE_FLAG_ENCRYPTED, SAMPLE_FLAG_PARTIAL_FRAME})
  public @interface SampleFlag {
  }

  /** See {@link #seekTo(long, int)}. */
  public static final int SEEK_TO_FLAG_BYTE = 1;

  /** See {@link #seekTo(long, int)}. */
  public static final int SEEK_TO_FLAG_FRAME = 3;

  /** See {@link #seekTo(long, int)}. */
  public static final int SEEK_TO_FLAG_ANY = 2;

  /** see {@link #seekTo(long, int)}. */
  public static final int SEEK_TO_PREVIOUS_SYNC = 0;

  /**
   * Holds the seek kinds that can be passed to {@link #seekTo(long, int)}.
   */
  @Retention(RetentionPolicy.SOURCE)
  @IntDef(
          value = {SEEK_TO_PREVIOUS_SYNC, SEEK_TO_FLAG_BYTE, SEEK_TO_FLAG_ANY ,SEEK_TO_FLAG_FRAME})
  public @interface SeekMode {
  }

  static {
    // Both libraries load once when the class initialises, before any native method in this class
    // runs.
    System.loadLibrary("ffmpegsz");
    System.loadLibrary("sszmuxer");
  }

  /**
   * Tries to install the native map as MediaFormat's private backing map via reflection, so the
   * returned format uses that map object itself and keeps every value type. If reflection fails,
   * entries are copied through the typed setters instead. In that path, any value that is not an
   * Integer, Long, Float, String or ByteBuffer is dropped.
   */
  public MediaFormat getTrackFormat(int track) {
    Map<String, Object> map = getTrackFormatNative(track);
    MediaFormat mediaFormat = new MediaFormat();
    try {
      Field field = mediaFormat.getClass().getDeclaredField("mMap");
      field.setAccessible(true);
      field.set(mediaFormat, map);
      return mediaFormat;
    } catch (Exception e) {
      e.printStackTrace();
      for (Map.Entry<String, Object> entry : map.entrySet()) {
        String key = entry.getKey();
        Object value = entry.getValue();
        if (value instanceof Integer) {
          mediaFormat.setInteger(key, (Integer) value);
        } else if (value instanceof Long) {
          mediaFormat.setLong(key, (Long) value);
        } else if (value instanceof Float) {
          mediaFormat.setFloat(key, (Float) value);
        } else if (value instanceof String) {
          mediaFormat.setString(key, (String) value);
        } else if (value instanceof ByteBuffer) {
          mediaFormat.setByteBuffer(key, (ByteBuffer) value);
        }
      }
    }
    return mediaFormat;
  }
  private native Map<String, Object> getTrackFormatNative(int track);
  private final native void native_setup();
  private final native void native_finalize();
  public final native void release();
  private final native void nativeSetDataSource(@NonNull String path) throws IOException;
  private static final native void native_init();
  public final native int getTrackCount();
  public native void selectTrack(int index);
  public native void unselectTrack(int index);
  public native boolean advance();
  public native int readSampleData(@NonNull ByteBuffer buffer, int offset);
  public native int getSampleTrackIndex();
  public native long getSampleTime();
  @SampleFlag
  public native int getSampleFlags();
  public native long getSampleSize();
  public native void seekTo(long timeUs, @SeekMode int mode);

  /**
   * native_setup runs here, before any other method can be called on the new instance.
   */
  public FfmpegExtractor() {
    native_setup();
  }

  @Override
  public void finalize() {
    native_finalize();
  }

  /**
   * Only forwards the path to native code, and an IOException thrown there reaches the caller
   * unchanged.
   */
  public final void setDataSource(@NonNull String path)
      throws IOException {
    nativeSetDataSource(path);
  }
}
