/*
 * Writes encoded audio and video samples into a file through a native muxer. The constructor
 * creates the native object for a path, addTrack turns each MediaFormat into a codec name and
 * parameters for a native track, and start begins muxing. writeSampleData then passes each sample
 * with its timing and flags, and stop ends the session. A state field enforces that order, and the
 * native handle is zeroed once finalize releases it. Nested helpers scan H.264 Annex B data for
 * start codes, split out NAL units and classify SPS, PPS and IDR units.
 */
package com.dalveren.sz.ffmpeg;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.ByteBuffer;

public class FfmpegMuxer {

  /**
   * Lifecycle values: -1 before setup, 0 after nativeSetup, 1 after start and 2 after stop. No
   * method here moves the state backwards.
   */
  private static final int MUXER_STATE_UNINITIALIZED = -1;
  private static final int MUXER_STATE_INITIALIZED = 0;
  private static final int MUXER_STATE_STARTED = 1;
  private static final int MUXER_STATE_STOPPED = 2;
  /**
   * Values that SrsEsFrame.is_audio and is_video compare against a frame's track field.
   */
  private static int VIDEO_TRACK = 100;
  private static int AUDIO_TRACK = 101;
  static {
    System.loadLibrary("ffmpegsz");
    System.loadLibrary("sszmuxer");
  }

  private int mState = MUXER_STATE_UNINITIALIZED;
  /**
   * Native muxer handle, where 0 means released; addTrack, start and writeSampleData throw when it
   * is 0.
   */
  private long mNativeObject;
  /**
   * SrsRawH264Stream is an inner class with a private constructor, so the outer instance has to
   * create it.
   */
  private SrsRawH264Stream avc = new SrsRawH264Stream();

  public FfmpegMuxer(final String path, boolean needEnableAudio) throws IOException {
    if (path == null) {
      throw new IllegalArgumentException("path must not be null");
    }
    setUpMediaMuxer(path, needEnableAudio);
  }

  private void setUpMediaMuxer(String path, boolean needEnableAudio) throws IOException {
    // The state becomes INITIALIZED only after nativeSetup returns; if it throws, the exception
    // leaves the constructor.
    mNativeObject = nativeSetup(path, needEnableAudio);
    mState = MUXER_STATE_INITIALIZED;
  }

  @Nullable
  private byte[] getExtraData(String mime, MediaFormat format) {
    switch (mime) {
      case MediaFormat.MIMETYPE_VIDEO_AVC:
        ByteBuffer csd0 = null, csd1 = null;
        if (format.containsKey("csd-0")) {
          csd0 = format.getByteBuffer("csd-0");
        }
        if (format.containsKey("csd-1")) {
          csd1 = format.getByteBuffer("csd-1");
        }
        if (csd0 != null && csd1!=null) {
          int csd0Length = csd0.remaining();
          int csd1Length = csd1.remaining();
          byte[] extraData = new byte[csd0Length+csd1Length];
          csd0.get(extraData,0,csd0Length);
          csd1.get(extraData,csd0Length,csd1Length);
          return extraData;
        }
      default:
        return null;
    }
  }

  /**
   * Maps four mime types to FFmpeg codec names; any other mime gives null, which addTrack passes
   * on to native code as is.
   */
  private static String getFfmpegCodecName(String mime) {
    switch (mime) {
      case "video/avc":
        return "h264";
      case "audio/mp4a-latm":
        return "aac";
      case "video/hevc":
        return "hevc";
      case "audio/mpeg":
        return "mp3";
      default:
        return null;
    }
  }

  public int addTrack(@NonNull final MediaFormat format) {
    if (format == null) {
      throw new IllegalArgumentException("format must not be null.");
    }
    // Tracks can only be added between construction and start; after start or stop this check
    // throws.
    if (mState != MUXER_STATE_INITIALIZED) {
      throw new IllegalStateException("Muxer is not initialized.");
    }
    if (mNativeObject == 0) {
      throw new IllegalStateException("Muxer has been released!");
    }
    final String mime = format.getString(MediaFormat.KEY_MIME);
    if (TextUtils.isEmpty(mime)) {
      throw new IllegalStateException("format has not mime");
    }
    int track;
    // Any mime starting with "audio" takes this branch, and every other mime goes to the video
    // branch.
    if (mime.startsWith("audio")) {// audio
      String codecName = getFfmpegCodecName(mime);
      // Bit rate, sample rate and channel count have no defaults and must be present in the
      // format; only the PCM encoding falls back to 16-bit.
      int bit_rate = format.getInteger(MediaFormat.KEY_BIT_RATE);
      int sample_rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
      int channel_count = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
      int pcm_encoding = AudioFormat.ENCODING_PCM_16BIT;
      if (format.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
        pcm_encoding = format.getInteger(MediaFormat.KEY_PCM_ENCODING);
      }
      track = nativeAddAudioTrack(mNativeObject, codecName, bit_rate, sample_rate, channel_count, pcm_encoding);
    } else {// video
      String codecName = getFfmpegCodecName(mime);
      // Defaults to 1024 * 1024 = 1,048,576 bits per second and 30 frames per second when those
      // keys are absent; width and height are required.
      int bit_rate = 1024 * 1024;
      if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
        bit_rate = format.getInteger(MediaFormat.KEY_BIT_RATE);
      }
      int width = format.getInteger(MediaFormat.KEY_WIDTH);
      int height = format.getInteger(MediaFormat.KEY_HEIGHT);
      int frame_rate = 30;
      if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
        frame_rate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
      }
      // getExtraData returns bytes only for AVC, so HEVC and other video types pass null.
      byte[] extraData = getExtraData(mime, format);

      track = nativeAddVideoTrack(mNativeObject, codecName, bit_rate, width, height, frame_rate,extraData);
    }
    return track;
  }

  private static native long nativeSetup(String path, boolean needEnableAudio) throws IllegalArgumentException, IOException;

  private static native int nativeAddVideoTrack(long obj,
                                                String mime,
                                                int bit_rate,
                                                int width,
                                                int height,
                                                int frame_rate,
                                                byte[] extraData);

  private static native int nativeAddAudioTrack(long obj,
                                                String mime,
                                                int bit_rate,
                                                int sample_rate,
                                                int channel_count,
                                                int pcm_encoding);

  private static native void nativeRelease(long obj);

  private static native void nativeStart(long obj);

  private static native void nativeStop(long obj);

  private static native void nativeWriteSampleData(long obj, int trackIndex, @NonNull ByteBuffer byteBuf, int offset, int size, long timestampUs, int flags);

  @Override
  public void finalize() throws Throwable {
    try {
      if (mNativeObject != 0) {
        nativeRelease(mNativeObject);
        mNativeObject = 0;
      }
    } finally {
      super.finalize();
    }
  }

  public void start() {
    if (mNativeObject == 0) {
      throw new IllegalStateException("Muxer has been released!");
    }
    // Start is accepted only from INITIALIZED, so a stopped muxer cannot be started again.
    if (mState != MUXER_STATE_INITIALIZED) {
      throw new IllegalStateException("Can't start due to wrong state.");
    }
    nativeStart(mNativeObject);
    mState = MUXER_STATE_STARTED;
  }

  public void stop() {
    // Only a started muxer can stop, so a second stop call throws.
    if (mState != MUXER_STATE_STARTED) {
      throw new IllegalStateException("Can't stop due to wrong state.");
    }
    nativeStop(mNativeObject);
    mState = MUXER_STATE_STOPPED;
  }

  /**
   * Synchronized on the muxer, so concurrent calls reach nativeWriteSampleData one at a time;
   * start and stop are not synchronized.
   */
  public synchronized void writeSampleData(final int trackIndex,
                                          @Nullable final ByteBuffer byteBuf,
                                          @Nullable final MediaCodec.BufferInfo bufferInfo) {
    if (trackIndex < 0) {
      throw new IllegalArgumentException("trackIndex is invalid");
    }
    if (byteBuf == null) {
      throw new IllegalArgumentException("byteBuffer must not be null");
    }
    if (bufferInfo == null) {
      throw new IllegalArgumentException("bufferInfo must not be null");
    }
    // The sample must fit within the buffer's capacity, not its limit. For example, offset 10 with
    // size 100 in a 100-byte buffer ends at 110 and is rejected. Negative sizes, offsets and
    // timestamps are rejected too.
    if (bufferInfo.size < 0 || bufferInfo.offset < 0
            || (bufferInfo.offset + bufferInfo.size) > byteBuf.capacity()
            || bufferInfo.presentationTimeUs < 0) {
      throw new IllegalArgumentException("bufferInfo must specify a"
              + " valid buffer offset, size and presentation time");
    }
    if (mNativeObject == 0) {
      throw new IllegalStateException("Muxer has been released!");
    }
    if (mState != MUXER_STATE_STARTED) {
      throw new IllegalStateException("Can't write, muxer is not started");
    }
    // An empty sample passes every check above and is then skipped without a native call.
    if (bufferInfo.size == 0) {
      return;
    }
    nativeWriteSampleData(mNativeObject, trackIndex, byteBuf, bufferInfo.offset, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);
  }

  /**
   * Pairs a sample buffer with its BufferInfo, a key-frame flag and a track id.
   */
  public class SrsEsFrame {
    public ByteBuffer bb;
    public MediaCodec.BufferInfo bi;
    public boolean isKeyFrame;
    public int track;

    private SrsEsFrame() {
    }

    /**
     * Returns true if {@code track} is the audio track; otherwise false.
     *
     * @see #is_video()
     */
    public boolean is_audio() {
      return track == AUDIO_TRACK;
    }

    /**
     * Returns true if {@code track} is the video track; otherwise false.
     *
     * @see #is_audio()
     */
    public boolean is_video() {
      return track == VIDEO_TRACK;
    }
  }

  /**
   * Result of a start-code search: whether a code was found and how many bytes it spans from the
   * buffer position.
   */
  public class SrsAnnexbSearch {
    public int nb_start_code = 0;
    public boolean match = false;

    private SrsAnnexbSearch() {
    }
  }

  /**
   * One NAL unit: data is a slice beginning at the unit's header byte, and size is the unit's
   * length in bytes.
   */
  public class SrsEsFrameBytes {
    public ByteBuffer data;
    public int size;

    private SrsEsFrameBytes() {
    }
  }

  public class SrsAvcNaluType {
    public static final int Reserved = 0;

    // Coded slice of a non-IDR picture slice_layer_without_partitioning_rbsp( ).
    public static final int NonIDR = 1,
            // Coded slice data partition A slice_data_partition_a_layer_rbsp( ).
            DataPartitionA = 2,
            // Coded slice data partition B slice_data_partition_b_layer_rbsp( ).
            DataPartitionB = 3,
            // Coded slice data partition C slice_data_partition_c_layer_rbsp( ).
            DataPartitionC = 4,
            // Coded slice of an IDR picture slice_layer_without_partitioning_rbsp( ).
            IDR = 5,
            // Supplemental enhancement information (SEI) sei_rbsp( ).
            SEI = 6,
            // Sequence parameter set seq_parameter_set_rbsp( ).
            SPS = 7,
            // Picture parameter set pic_parameter_set_rbsp( ).
            PPS = 8,
            // Access unit delimiter access_unit_delimiter_rbsp( ).
            AccessUnitDelimiter = 9,
            // End of sequence end_of_seq_rbsp( ).
            EOSequence = 10,
            // End of stream end_of_stream_rbsp( ).
            EOStream = 11,
            // Filler data filler_data_rbsp( ).
            FilterData = 12,
            // Sequence parameter set extension seq_parameter_set_extension_rbsp( ).
            SPSExt = 13,
            // Prefix NAL unit prefix_nal_unit_rbsp( ).
            PrefixNALU = 14,
            // Subset sequence parameter set subset_seq_parameter_set_rbsp( ).
            SubsetSPS = 15,
            // Coded slice of an auxiliary coded picture without partitioning slice_layer_without_partitioning_rbsp( ).
            LayerWithoutPartition = 19,
            // Coded slice extension slice_layer_extension_rbsp( ).
            CodedSliceExt = 20;

    private SrsAvcNaluType() {
    }
  }


  public class SrsRawH264Stream {
    private SrsRawH264Stream() {
    }

    /**
     * Checks whether a start code begins at the buffer's current position, using absolute reads so
     * the position never moves. It skips leading zero bytes until it finds 00 00 01 and fails at
     * the first pair that isn't 00 00. For example, with 00 00 00 01 at the position, the scan
     * misses at the first byte, matches one byte later and reports 4 start-code bytes.
     */
    public SrsAnnexbSearch srs_avc_startswith_annexb(ByteBuffer bi, MediaCodec.BufferInfo bufferInfo) {
      SrsAnnexbSearch as = new SrsAnnexbSearch();
      as.match = false;
      int pos = bi.position();//buf position
      while (pos < bufferInfo.size - 3) {
        // not match.
        if (bi.get(pos) != 0x00 || bi.get(pos + 1) != 0x00) {
          break;
        }
        // match N[00] 00 00 01, where N>=0
        if (bi.get(pos + 2) == 0x01) {
          as.match = true;
          as.nb_start_code = pos + 3 - bi.position();
          break;
        }
        pos++;
      }
      return as;
    }

    /**
     * Extracts the next NAL unit and leaves the buffer positioned at the following start code, so
     * repeated calls walk a buffer unit by unit. The result is empty (null data, size 0) when the
     * position is at or past bufferInfo.size or no start code begins there.
     */
    public SrsEsFrameBytes annexb_demux(ByteBuffer bb, MediaCodec.BufferInfo bufferInfo) {
      SrsEsFrameBytes the_bb = new SrsEsFrameBytes();
      if (bb.position() >= bufferInfo.size) {
        return the_bb;
      }
      SrsAnnexbSearch tbbs = srs_avc_startswith_annexb(bb, bufferInfo);
      if (!tbbs.match || tbbs.nb_start_code < 3) {
        return the_bb;
      }
      bb.slice();
      // Consumes the start-code bytes so the slice taken next begins at the NAL header byte.
      for (int i = 0; i < tbbs.nb_start_code; i++)
        bb.get();
      the_bb.data = bb.slice();
      int pos = bb.position();
      // Advances one byte at a time until the next start code or bufferInfo.size. For example, 00
      // 00 00 01 67 AA BB 00 00 01 68 CE with size 12 gives data starting at 67, stops at index 7
      // and yields a size of 7 - 4 = 3.
      while (bb.position() < bufferInfo.size) {
        SrsAnnexbSearch tbbs2 = srs_avc_startswith_annexb(bb, bufferInfo);
        if (tbbs2.match) {
          break;
        }
        bb.get();
      }
      the_bb.size = bb.position() - pos;
      return the_bb;
    }


    /**
     * Needs at least one byte; the unit type is the low 5 bits of the header byte, so 0x67 & 0x1f
     * = 7 is SPS. is_pps and is_idr apply the same test against 8 and 5.
     */
    public boolean is_sps(SrsEsFrameBytes frame) {
      if (frame.size < 1) {
        return false;
      }
      // for sps
      int nal_unit_type = frame.data.get(0) & 0x1f;
      return nal_unit_type == SrsAvcNaluType.SPS;
    }

    public boolean is_pps(SrsEsFrameBytes frame) {
      if (frame.size < 1) {
        return false;
      }
      // for pps
      int nal_unit_type = frame.data.get(0) & 0x1f;
      return nal_unit_type == SrsAvcNaluType.PPS;
    }

    public boolean is_idr(SrsEsFrameBytes frame) {
      if (frame.size < 1) {
        return false;
      }
      // for slice IDR
      int nal_unit_type = frame.data.get(0) & 0x1f;
      return nal_unit_type == SrsAvcNaluType.IDR;
    }

  }

}
