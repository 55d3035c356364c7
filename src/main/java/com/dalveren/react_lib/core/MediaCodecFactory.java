/*
 * Static helpers around Android's media APIs. They open files with MediaExtractor to find the
 * first audio or video track and read its format, look up codecs in MediaCodecList by MIME type
 * and colour format, and create a codec configured for a surface. They also hand a file to
 * MoovMover.relocateMoov and swap in the rewritten copy, and copy a GL framebuffer region into a
 * Bitmap. The track pickers share one rule: the first track whose MIME starts with audio/ or
 * video/ wins, and every picker except selectAudioTrackFromSource(TrackExtractor) also selects it.
 * Methods that open a path release their extractor in finally, and most failures come back as
 * null, false or -1.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import com.dalveren.videorecorder.report.SSZVideoRecorderReport;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MediaCodecFactory {
   /**
    * MIME strings for H.264 (avc), H.265 (hevc) and AAC audio, the same literals the methods below
    * compare against.
    */
   public static final String VIDEO_HEVC_MIME = "video/hevc";
   public static final String VIDEO_AVC_MIME = "video/avc";
   public static final String AUDIO_AAC_MIME = "audio/mp4a-latm";

   public MediaCodecFactory() {
   }

   /**
    * Opens the file, selects its first audio track and returns that track's format. It returns
    * null for an empty path, no audio track, an unreadable file or a failed sample check, and the
    * extractor is released on every path.
    */
   public static MediaFormat getTrackFormatFromPath(String path) {
      if (TextUtils.isEmpty(path)) {
         return null;
      } else {
         MediaExtractor extractor = null;

         MediaFormat format;
         try {
            int trackIndex = 0;
            extractor = new MediaExtractor();
            extractor.setDataSource(path);
            trackIndex = selectAudioTrack(extractor);
            if (trackIndex < 0) {
               return null;
            }

            format = extractor.getTrackFormat(trackIndex);
            if (format == null) {
               return null;
            }

            // With one track selected, getSampleTrackIndex returns -1 when that track has no
            // samples, so an audio track without data yields null.
            trackIndex = extractor.getSampleTrackIndex();
            if (trackIndex < 0) {
               return null;
            }
         } catch (Exception e) {
            return null;
         } finally {
            // finally also runs after the early returns inside try, so the native extractor is
            // released on every path.
            if (extractor != null) {
               extractor.release();
            }
         }

         return format;
      }
   }

   /**
    * Works on a caller-owned extractor, which stays open with the audio track selected. Returns
    * null for a null extractor or when there is no audio track.
    */
   public static MediaFormat getAudioTrackFormat(MediaExtractor extractor) {
      if (null != extractor) {
         int trackIndex = selectAudioTrack(extractor);
         if (trackIndex < 0) {
            return null;
         } else {
            return extractor.getTrackFormat(trackIndex);
         }
      } else {
         return null;
      }
   }

   /**
    * Maps a video MIME type to a short codec label: video/hevc gives hevc, and video/avc or any
    * other string, such as video/mp4v-es, gives h264. The first switch matches on hashCode and
    * confirms with equals, so a different string sharing a hash still falls to the default. mime
    * must not be null.
    */
   public static String getCodecName(String mime) {
      byte index = -1;
      switch(mime.hashCode()) {
      case -1662541442:
         if (mime.equals("video/hevc")) {
            index = 1;
         }
         break;
      case 1331836730:
         if (mime.equals("video/avc")) {
            index = 0;
         }
      }

      String codecName = "";
      switch(index) {
      case 0:
         codecName = "h264";
         break;
      case 1:
         codecName = "hevc";
         break;
      default:
         codecName = "h264";
      }

      return codecName;
   }

   /**
    * Video counterpart of getAudioTrackFormat, using selectVideoTrack; it leaves the caller's
    * extractor open with the video track selected.
    */
   public static MediaFormat getVideoTrackFormat(MediaExtractor extractor) {
      if (null != extractor) {
         int trackIndex = selectVideoTrack(extractor);
         if (trackIndex < 0) {
            return null;
         } else {
            return extractor.getTrackFormat(trackIndex);
         }
      } else {
         return null;
      }
   }

   /**
    * True only for an existing regular file, so a directory gives false. An exception, such as the
    * NullPointerException from a null path, is printed and gives false.
    */
   public static boolean isFileExists(String path) {
      boolean exists = false;

      try {
         File file = new File(path);
         exists = file.isFile() && file.exists();
      } catch (Exception e) {
         e.printStackTrace();
      }

      return exists;
   }

   /**
    * Reports whether the first video track is H.264 or H.265, comparing the MIME
    * case-insensitively. Other codecs, files without video, empty paths and read errors all give
    * false.
    */
   public static boolean isH26xVideo(String path) {
      if (!TextUtils.isEmpty(path)) {
         MediaExtractor extractor = null;
         try {
            extractor = new MediaExtractor();
            extractor.setDataSource(path);
            int trackIndex = selectVideoTrack(extractor);
            if (trackIndex < 0) {
               return false;
            }

            MediaFormat format = extractor.getTrackFormat(trackIndex);
            if (format == null) {
               return false;
            }

            String mime = format.getString("mime");
            if ("video/avc".equalsIgnoreCase(mime)) {
               Log.w("MediaUtils", "  video is h264 ");
               return true;
            }

            if ("video/hevc".equalsIgnoreCase(mime)) {
               Log.w("MediaUtils", "  video is h265 ");
               return true;
            }
         } catch (Exception e) {
            return false;
         } finally {
            if (extractor != null) {
               extractor.release();
            }
         }
      }

      return false;
   }

   /**
    * Scans tracks in index order. If audio sits at index 2, it returns 2 and track 2 is now
    * selected on the extractor.
    */
   public static int selectAudioTrack(MediaExtractor extractor) {
      for(int i = 0; i < extractor.getTrackCount(); ++i) {
         MediaFormat format = extractor.getTrackFormat(i);
         if (isAudioFormat(format)) {
            extractor.selectTrack(i);
            return i;
         }
      }

      return -1;
   }

   /** Index of the first audio track, -1 if none; the caller selects it. */
   public static int selectAudioTrackFromSource(TrackExtractor source) {
      for(int i = 0; i < source.getTrackCount(); ++i) {
         if (isAudioFormat(source.getTrackFormat(i))) {
            return i;
         }
      }
      return -1;
   }

   /**
    * Same first-audio scan over an ExtractorWrapper, but unlike the TrackExtractor overload it
    * also selects the track it finds.
    */
   public static int selectAudioTrackFromSource(ExtractorWrapper source) {
      for(int i = 0; i < source.getTrackCount(); ++i) {
         MediaFormat format = source.getTrackFormat(i);
         if (isAudioFormat(format)) {
            source.selectTrack(i);
            return i;
         }
      }

      return -1;
   }

   /**
    * Like isH26xVideo but accepts only video/avc, so an H.265 file gives false.
    */
   public static boolean isAvcFile(String path) {
      if (!TextUtils.isEmpty(path)) {
         MediaExtractor extractor = null;
         try {
            extractor = new MediaExtractor();
            extractor.setDataSource(path);
            int trackIndex = selectVideoTrack(extractor);
            if (trackIndex < 0) {
               return false;
            }

            MediaFormat format = extractor.getTrackFormat(trackIndex);
            if (format != null) {
               String mime = format.getString("mime");
               if ("video/avc".equalsIgnoreCase(mime)) {
                  return true;
               }
            }
         } catch (Exception e) {
            return false;
         } finally {
            if (extractor != null) {
               extractor.release();
            }
         }
      }

      return false;
   }

   /**
    * Looks for an exact match in the codec's colour-format list for this MIME.
    * getCapabilitiesForType throws for a MIME the codec lacks, so callers first confirm the type,
    * as findEncoderForTypeAndColor does.
    */
   public static boolean supportsColorFormat(MediaCodecInfo codecInfo, String mime, int colorFormat) {
      MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mime);
      int[] colorFormats = capabilities.colorFormats;

      for(int i = 0; i < colorFormats.length; ++i) {
         if (colorFormats[i] == colorFormat) {
            return true;
         }
      }

      return false;
   }

   /**
    * A track whose format cannot be read is printed and skipped, so later tracks are still tried.
    */
   public static int selectVideoTrackFromSource(ExtractorWrapper source) {
      for(int i = 0; i < source.getTrackCount(); ++i) {
         try {
            MediaFormat format = source.getTrackFormat(i);
            if (isVideoFormat(format)) {
               source.selectTrack(i);
               return i;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return -1;
   }

   /**
    * Unlike selectAudioTrack, an exception while reading one track's format does not end the scan;
    * the next index is tried.
    */
   public static int selectVideoTrack(MediaExtractor extractor) {
      for(int i = 0; i < extractor.getTrackCount(); ++i) {
         try {
            MediaFormat format = extractor.getTrackFormat(i);
            if (isVideoFormat(format)) {
               extractor.selectTrack(i);
               return i;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return -1;
   }

   // Returns the first decoder that supports the format, configured to render to the surface.
   public static MediaCodec createEncoder(MediaFormat format, Surface surface) {
      if (format == null) {
         return null;
      } else {
         // For example, 1081x721 becomes 1080x720. The rounded values are written back into the
         // caller's MediaFormat, so the caller's object changes and the support check below uses
         // the even sizes.
         int width = format.getInteger("width");
         int height = format.getInteger("height");
         // Round odd dimensions down to even values.
         if (width % 2 != 0) {
            --width;
         }

         if (height % 2 != 0) {
            --height;
         }

         format.setInteger("width", width);
         format.setInteger("height", height);
         String mime = format.getString("mime");

         // MediaCodecList(0) is REGULAR_CODECS. Encoders are skipped, so only decoders are tried.
         for (MediaCodecInfo codecInfo : new MediaCodecList(0).getCodecInfos()) {
            if (codecInfo.isEncoder()) {
               continue;
            }

            try {
               if (!codecInfo.getCapabilitiesForType(mime).isFormatSupported(format)) {
                  continue;
               }
            } catch (IllegalArgumentException e) {
               continue;
            }

            MediaCodec codec;
            try {
               codec = MediaCodec.createByCodecName(codecInfo.getName());
            } catch (IOException | MediaCodec.CodecException e) {
               continue;
            }

            // If configure rejects the format or surface, the codec is released before moving on
            // so no instance is left open. The first codec that configures is returned without
            // being started, and the caller owns it.
            try {
               codec.configure(format, surface, null, 0);
               return codec;
            } catch (IllegalArgumentException | IllegalStateException e) {
               codec.release();
            }
         }

         // Reached when no decoder both supports and accepts the format.
         return null;
      }
   }

   /**
    * Status 0 replaces the original with the relocated copy, and status 1 leaves the original and
    * counts as success. Any other status deletes the copy and gives false, and an exception is
    * recorded in the report and gives false.
    */
   public static boolean makeFaststart(String path) {
      try {
         File file = new File(path);
         // 46 is '.', so the suffix goes before the extension: /a/clip.mp4 becomes
         // /a/clipfaststart.mp4. A path with no dot, or with a dot only at index 0, gets faststart
         // appended.
         int dotIndex = path.lastIndexOf(46);
         String faststartPath = "";
         if (dotIndex > 0) {
            faststartPath = path.substring(0, dotIndex) + "faststart" + path.substring(dotIndex);
         } else {
            faststartPath = path + "faststart";
         }

         File faststartFile = new File(faststartPath);
         int status = MoovMover.relocateMoov(file, faststartFile);
         if (status == 0) {
            // The original is removed before the rename so the copy can take its name. Success is
            // judged by whether a regular file now exists at path, not by renameTo's return value.
            file.delete();
            faststartFile.renameTo(file);
            return isFileExists(path);
         }

         if (status == 1) {
            if (faststartFile.exists()) {
               faststartFile.delete();
            }

            return true;
         }

         if (faststartFile.exists()) {
            faststartFile.delete();
         }
      } catch (Exception e) {
         String message = "makeFaststart with exception:" + Log.getStackTraceString(e);
         // The exception is written into the shared recorder report under keys 14 and 13 before it
         // is logged.
         SSZVideoRecorderReport.getInstance(null).getReportMap().putInt(14, 2013);
         SSZVideoRecorderReport.getInstance(null).getReportMap().putString(13, message);
         Log.d("makeFaststart", message);
      }

      return false;
   }

   /**
    * Reads a region of the current GL read framebuffer, so it must run on a thread with a current
    * GL context. 6408 and 5121 are GL_RGBA and GL_UNSIGNED_BYTE, four bytes per pixel.
    */
   public static Bitmap readPixelsToBitmap(int x, int y, int width, int height) {
      int pixelCount = width * height;
      ByteBuffer buffer = ByteBuffer.allocateDirect(pixelCount * 4);
      // Little-endian order makes each int read as 0xAABBGGRR, so red and blue must be swapped to
      // get Bitmap's 0xAARRGGBB.
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      GLES20.glReadPixels(x, y, width, height, 6408, 5121, buffer);
      ((Buffer) buffer).rewind();
      int[] pixels = new int[pixelCount];
      buffer.asIntBuffer().get(pixels);
      // Flip the image vertically and swap the red and blue channels.
      for(int column = 0; column < width; ++column) {
         // GL rows start at the bottom and Bitmap rows at the top, so each top row swaps with its
         // mirror. (height + 1) / 2 includes the middle row of an odd height: for height 5, rows
         // 0, 1, 2 pair with 4, 3, 2. The middle row is swapped with itself and converted once.
         for(int row = 0; row < (height + 1) / 2; ++row) {
            int topIndex = row * width + column;
            int bottomIndex = (height - row - 1) * width + column;
            int bottom = pixels[bottomIndex];
            int top = pixels[topIndex];
            // Both writes use values read before either write, so each pair swaps and converts
            // correctly. 0xFF0000FF, opaque red as read, becomes 0xFFFF0000.
            pixels[bottomIndex] = (top & 0xff) << 16 | (top & ~0xff00ff | (top & 0xff0000) >> 16);
            pixels[topIndex] = bottom & ~0xff00ff | (bottom & 0xff0000) >> 16 | (bottom & 0xff) << 16;
         }
      }

      return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
   }

   /**
    * Returns the first encoder in MediaCodecList order that lists the MIME, matched
    * case-insensitively, or null.
    */
   public static MediaCodecInfo findEncoderForType(String mime) {
      int codecCount = MediaCodecList.getCodecCount();

      for(int i = 0; i < codecCount; ++i) {
         MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
         if (codecInfo.isEncoder()) {
            String[] supportedTypes = codecInfo.getSupportedTypes();

            for(int j = 0; j < supportedTypes.length; ++j) {
               if (supportedTypes[j].equalsIgnoreCase(mime)) {
                  return codecInfo;
               }
            }
         }
      }

      return null;
   }

   /**
    * As findEncoderForType, but the encoder must also offer the exact colour format. The type is
    * matched first, so supportsColorFormat sees only a MIME the codec lists.
    */
   public static MediaCodecInfo findEncoderForTypeAndColor(String mime, int colorFormat) {
      int codecCount = MediaCodecList.getCodecCount();

      for(int i = 0; i < codecCount; ++i) {
         MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
         if (codecInfo.isEncoder()) {
            String[] supportedTypes = codecInfo.getSupportedTypes();

            for(int j = 0; j < supportedTypes.length; ++j) {
               if (supportedTypes[j].equalsIgnoreCase(mime) && supportsColorFormat(codecInfo, mime, colorFormat)) {
                  return codecInfo;
               }
            }
         }
      }

      return null;
   }

   /**
    * Both checks classify by MIME prefix and expect the format to carry a mime key.
    */
   public static boolean isAudioFormat(MediaFormat format) {
      return getMime(format).startsWith("audio/");
   }

   public static boolean isVideoFormat(MediaFormat format) {
      return getMime(format).startsWith("video/");
   }

   public static String getMime(MediaFormat format) {
      return format.getString("mime");
   }

   /**
    * Maps 3 to 1 and 4 to 4; every other value, including 0 and negatives, maps to 2.
    */
   public static int mapRotationIndex(int value) {
      short result = 2;
      switch(value) {
      case 3:
         result = 1;
         break;
      case 4:
         result = 4;
      }

      return result;
   }
}
