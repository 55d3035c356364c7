/*
 * Reads a Vorbis stream packet by packet. readHeaders passes header packets to readSetup, which
 * stores the identification header, then the comment header, and on the third packet builds a
 * VorbisSetup; readHeaders then builds the output format. Later packets go to preparePayload. It
 * uses each audio packet's mode bits to pick a block size and works out how many samples the
 * packet adds from this and the previous block size. It then appends that count as four bytes to
 * the packet. reset and onSeekEnd clear or re-seed the block-size state that this count depends
 * on.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/** Reads frames of a Vorbis stream. */
public final class VorbisReader extends ElementaryReader {

  /**
   * Non-null once all three header packets have been read; from then on readHeaders returns false.
   */
  @Nullable public VorbisSetup setup;
  @Nullable public VorbisHeaderParser.IdentificationHeader identificationHeader;
  @Nullable public VorbisHeaderParser.CommentHeader commentHeader;
  public int previousBlockSize;
  /**
   * False until an audio packet has been seen, so the first packet after a reset counts 0 samples.
   */
  public boolean seenPacket;

  public static boolean verifyHeader(ParsableByteArray data) {
    try {
      return VorbisHeaderParser.verifyHeader(/* type= */ 1, data, /* quiet= */ true);
    } catch (ParserException e) {
      return false;
    }
  }

  @VisibleForTesting
  public static void writeGranulePosition(ParsableByteArray data, long granulePosition) {
    // Grows the backing array by copying when fewer than four bytes are free past the limit;
    // otherwise it only moves the limit.
    if (data.capacity() < data.limit() + 4) {
      data.reset(Arrays.copyOf(data.getData(), data.limit() + 4));
    } else {
      data.setLimit(data.limit() + 4);
    }
    byte[] dataArray = data.getData();
    // Writes the low 32 bits little-endian. For example, 0x12345678 becomes the bytes 78 56 34 12
    // at the end of the packet.
    dataArray[data.limit() - 4] = (byte) (granulePosition & 0xFF);
    dataArray[data.limit() - 3] = (byte) ((granulePosition >>> 8) & 0xFF);
    dataArray[data.limit() - 2] = (byte) ((granulePosition >>> 16) & 0xFF);
    dataArray[data.limit() - 1] = (byte) ((granulePosition >>> 24) & 0xFF);
  }

  @Override
  public void onSeekEnd(long currentGranule) {
    super.onSeekEnd(currentGranule);
    // After a seek to granule 0, the next packet is treated as a first packet. Anywhere else, the
    // next packet is counted against a previous block seeded with blockSize0.
    seenPacket = currentGranule != 0;
    VorbisHeaderParser.IdentificationHeader identificationHeader = this.identificationHeader;
    previousBlockSize = identificationHeader != null ? identificationHeader.blockSize0 : 0;
  }

  @Override
  public long preparePayload(ParsableByteArray packet) {
    byte[] data = packet.getData();
    // Packets whose first bit is set are not audio packets.
    if ((data[0] & 0x01) == 1) {
      // The first bit marks a non-audio packet, and -1 tells the caller that no samples are added.
      return -1;
    }
    // checkStateNotNull throws if audio arrives before the setup header has been read.
    int packetBlockSize = getBlockSize(packet.getData()[0], Assertions.checkStateNotNull(setup));
    // Overlapping halves of adjacent blocks give the count. For example, a previous block of 256
    // and a current one of 2048 give (256 + 2048) / 4 = 576 samples.
    long samplesInPacket = seenPacket ? (previousBlockSize + packetBlockSize) / 4 : 0;
    writeGranulePosition(packet, samplesInPacket);
    seenPacket = true;
    previousBlockSize = packetBlockSize;
    return samplesInPacket;
  }

  @Override
  public void reset(boolean resetFirstPacket) {
    super.reset(resetFirstPacket);
    // The parsed headers are dropped only when the first packet is also reset; otherwise they are
    // kept and only the block-size state restarts.
    if (resetFirstPacket) {
      setup = null;
      identificationHeader = null;
      commentHeader = null;
    }
    previousBlockSize = 0;
    seenPacket = false;
  }

  @Override
  @EnsuresNonNullIf(expression = "#3.format", result = false)
  public boolean readHeaders(ParsableByteArray packet, long headerTimeUs, SetupData setupData)
      throws IOException {
    if (setup != null) {
      // Header packets have been read, remaining packets need to be ignored
      Assertions.checkNotNull(setupData.format);
      return false;
    }
    setup = readSetup(packet);
    if (setup == null) {
      // Returning true without a format means more header packets must still be fed in.
      return true; // header packet has been read
    }
    VorbisHeaderParser.IdentificationHeader identificationHeader = setup.identificationHeader;
    // Initialization data holds the identification header bytes and then the raw setup header; the
    // comment header is not included and is parsed into Metadata instead.
    ArrayList<byte[]> initializationData = new ArrayList<>();
    initializationData.add(identificationHeader.data);
    initializationData.add(setup.setupHeaderData);
    Metadata metadata = VorbisHeaderParser.parseComments(ImmutableList.copyOf(setup.commentHeader.comments));
    setupData.format =
        new com.google.android.exoplayer2.m.b()
            .ᗮ("audio/vorbis")
            .ﹺ(identificationHeader.averageBitrate)
            .ᐡ(identificationHeader.peakBitrate)
            .ｰ(identificationHeader.channels)
            .ᴶ(identificationHeader.sampleRate)
            .ᕀ(initializationData)
            .יּ(metadata)
            .ⁱ();
    return true;
  }

  @Nullable
  @VisibleForTesting
  public VorbisSetup readSetup(ParsableByteArray header) throws IOException {
    if (identificationHeader == null) {
      identificationHeader = VorbisHeaderParser.readIdentificationHeader(header);
      return null;
    } else if (commentHeader == null) {
      commentHeader = VorbisHeaderParser.readCommentHeader(header);
      return null;
    } else {
      // The whole setup packet is copied before readModes parses the same buffer, so the raw bytes
      // are kept for initialization data.
      byte[] setupHeaderData = new byte[header.limit()];
      System.arraycopy(header.getData(), 0, setupHeaderData, 0, header.limit());
      VorbisHeaderParser.Mode[] modes = VorbisHeaderParser.readModes(header, identificationHeader.channels);
      // modeBits is the bit width of the highest mode index, which getBlockSize reads from each
      // audio packet.
      int modeBits = VorbisHeaderParser.bitLength(modes.length - 1);
      return new VorbisSetup(identificationHeader, commentHeader, setupHeaderData, modes, modeBits);
    }
  }

  public static int getBlockSize(byte headerByte, VorbisSetup vorbisSetup) {
    // The mode number starts at bit 1, just above the packet-type bit tested in preparePayload.
    int modeNumber = readBits(headerByte, vorbisSetup.modeBits, /* offset= */ 1);
    // A mode without blockFlag uses the short block size blockSize0, and one with it uses
    // blockSize1.
    if (!vorbisSetup.modes[modeNumber].blockFlag) {
      return vorbisSetup.identificationHeader.blockSize0;
    } else {
      return vorbisSetup.identificationHeader.blockSize1;
    }
  }

  @VisibleForTesting
  public static int readBits(byte value, int length, int msbPosition) {
    // Shifts the field down and masks to length bits. For example, value 6 with length 2 and
    // position 1 gives (6 >> 1) & 3 = 3.
    return (value >> msbPosition) & (255 >>> (8 - length));
  }

  /** Vorbis setup data */
  public static final class VorbisSetup {

    public final VorbisHeaderParser.IdentificationHeader identificationHeader;
    public final VorbisHeaderParser.CommentHeader commentHeader;
    public final byte[] setupHeaderData;
    public final VorbisHeaderParser.Mode[] modes;
    public final int modeBits;

    public VorbisSetup(
        VorbisHeaderParser.IdentificationHeader identificationHeader,
        VorbisHeaderParser.CommentHeader commentHeader,
        byte[] setupHeaderData,
        VorbisHeaderParser.Mode[] modes,
        int modeBits) {
      this.identificationHeader = identificationHeader;
      this.commentHeader = commentHeader;
      this.setupHeaderData = setupHeaderData;
      this.modes = modes;
      this.modeBits = modeBits;
    }
  }
}
