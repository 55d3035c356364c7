package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.Util;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.MlltFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;

import java.io.EOFException;
import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Extracts data from the mp3 bit stream.
 *
 * <p>A sample is delineated as a frame of audio: each sample written to the track output holds one
 * whole frame.
 */
public final class Mp3Extractor implements Extractor {
  /** Flags controlling the behavior of the extractor. */
  @Documented
  @Retention(RetentionPolicy.SOURCE)
  @Target(ElementType.TYPE_USE)
  public @interface Flags {}

  /**
   * Flags are bit values combined with OR; the constructor adds FLAG_ENABLE_CBR_SEEKING whenever
   * FLAG_ENABLE_INDEX_SEEKING is set.
   */
  public static final int FLAG_ENABLE_CBR_SEEKING = 1;

  public static final int FLAGS_NONE = 0;

  public static final int FLAG_ENABLE_INDEX_SEEKING = 2;

  public static final int FLAG_DISABLE_ID3 = 4;

  public static final int FLAG_DISABLE_GAPLESS = 8;

  /** The maximum number of bytes to search when sniffing, excluding the header, at which to give up. */
  public static final int  SHORT_SNIFF_LIMIT = 32 * 1024;

  /** The maximum number of bytes to search when synchronizing, at which to give up. */
  public static final int LONG_SNIFF_LIMIT = 128 * 1024;

  /**
   * The scratch buffer holds either a 4-byte frame header or the 3-byte gapless value, so 10 bytes
   * covers both.
   */
  public static final int SCRATCH_LENGTH = 10;

  /** Same value as the header mask {@code ~0x1f3ff} used by {@link #headersMatch(int, long)}. */
  public static final int UNSET_BITRATE = -128000;

  /**
   * Four-byte tags compared with a big-endian int read from the first frame.
   */
  public static final int VBRI_TAG = 0x56425249;
  public static final int XING_TAG = 0x58696E67;
  public static final int INFO_TAG = 0x496E666F;

  public static final ResourceResolver EXTRACTOR_FACTORY = ExtractorFactories.DEFAULT;

  /**
   * Keeps only COMM and MLLT ID3 frames; used when FLAG_DISABLE_GAPLESS is set.
   */
  public static final Id3Peeker.FrameMatcher ID3_PREDICATE =
      (majorVersion, minorVersion1, minorVersion2, idSize, tagLength) ->
          isCommOrMlltFrame(majorVersion, minorVersion1, minorVersion2, idSize, tagLength);

  /**
   * Returns a new array with a {@link Mp3Extractor} instance.
   */
  public static Extractor[] createExtractors() {
    return new Extractor[] {new Mp3Extractor()};
  }

  /**
   * Returns a new array with a {@link Mp3Extractor} instance.
   */
  public static Extractor[] createDefaultExtractors() {
    return createExtractors();
  }

  /**
   * Bits 0-9 and 12-16 are masked out, so two headers match when only those bits differ.
   */
  public static boolean headersMatch(int headerA, long headerB) {
    return (headerA & ~0x1f3ff) == (headerB & ~0x1f3ffL);
  }

  // Extracted values that do not change throughout playback.
  public final @Flags int flags;
  public final long forcedFirstSampleTimeUs;
  public final GaplessInfoHolder gaplessInfoHolder;
  public final Mp3FrameUtils.FrameHeader headerData;
  public final ParsableByteArray scratch;
  public final Id3Decoder id3Decoder;
  public final TrackOutput dummyTrackOutput;

  // Extracted values that change throughout playback.
  public int synchronizedHeader;
  public long firstFramePosition;
  public int frameBytesRemaining;
  public long firstSampleTimeUs;

  // Values that do not change throughout playback.
  public ExtractorOutput extractorOutput;
  public TrackOutput realTrackOutput;

  // Values that change throughout playback.
  public TrackOutput currentTrackOutput;
  public SeekMap2 seeker;

  @Nullable
  public Metadata metadata;
  public long samplesWritten;
  public long seekTimeUs;
  public boolean seekDeferred;
  public boolean seekingDisabled;

  public Mp3Extractor() {
    this(FLAGS_NONE);
  }

  public Mp3Extractor(@Flags int flags) {
    // -9223372036854775807L is the unset-time marker used throughout this class.
    this(flags, -9223372036854775807L);
  }

  public Mp3Extractor(@Flags int flags, long forcedFirstSampleTimeUs) {
    // Index seeking builds on constant-bitrate seeking, so it turns that flag on too.
    this.flags = (flags & FLAG_ENABLE_INDEX_SEEKING) != 0 ? (flags | FLAG_ENABLE_CBR_SEEKING) : flags;
    this.forcedFirstSampleTimeUs = forcedFirstSampleTimeUs;
    scratch = new ParsableByteArray(SCRATCH_LENGTH);
    headerData = new Mp3FrameUtils.FrameHeader();
    gaplessInfoHolder = new GaplessInfoHolder();
    firstSampleTimeUs = -9223372036854775807L;
    id3Decoder = new Id3Decoder();
    // Until init, and while a deferred seek is pending, samples go to this output rather than the
    // real track.
    dummyTrackOutput = new StreamDataSource();
    currentTrackOutput = dummyTrackOutput;
  }

  //--------------
  // Extractor
  //--------------

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    return synchronize(input, true);
  }

  @Override
  public void init(ExtractorOutput output) {
    extractorOutput = output;
    // There is a single track, so endTracks is called straight after declaring it.
    realTrackOutput = extractorOutput.track(0, 1);
    currentTrackOutput = realTrackOutput;
    extractorOutput.endTracks();
  }

  @Override
  public void seek(long position, long timeUs) {
    // Clearing the header forces the next read to re-synchronize from the new position.
    synchronizedHeader = 0;
    firstSampleTimeUs = -9223372036854775807L;
    samplesWritten = 0;
    frameBytesRemaining = 0;
    seekTimeUs = timeUs;

    // The output stays on the dummy until reading reaches the target time (see readFrameSample).
    if (seeker instanceof SeekableTimeline && !((SeekableTimeline) seeker).isNearLastTime(timeUs)) {
      seekDeferred = true;
      currentTrackOutput = dummyTrackOutput;
    }
  }

  @Override
  public int read(ExtractorInput input, TimestampHolder positionHolder) throws IOException {
    assertInitialized();

    int readResult = prepareAndReadFrame(input);
    // At end of stream the duration measured from written samples replaces the estimate, and the
    // seek map is published again.
    if (readResult == -1 && seeker instanceof SeekableTimeline) {
      long duration = getSampleTimeUs(samplesWritten);
      if (seeker.getDurationUs() != duration) {
        ((SeekableTimeline) seeker).setStartTimeUs(duration);
        extractorOutput.seekMap(seeker);
      }
    }
    return readResult;
  }

  @Override
  public void release() {
    // Do nothing
  }

  //--------------
  // Frame reading
  //--------------

  @EnsuresNonNull({"extractorOutput", "realTrackOutput"})
  public final void assertInitialized() {
    Preconditions.checkStateNotNull(realTrackOutput);
    Util.castNonNull(extractorOutput);
  }

  /**
   * Reads data from the extractor input. If {@link #seeker} is not set, also extracts seeker
   * headers and possibly creates a {@link SeekableTimeline} as well as notifying the
   * {@link #extractorOutput} of the seek map.
   *
   * <p>When the seeker is first created, the format built from {@link #headerData} is also set on
   * {@link #currentTrackOutput}.
   *
   * @param input The input to read data from.
   * @return One of the {@link Extractor} static `RESULT_` prefixed fields.
   * @throws IOException If there is an error reading the input.
   */
  @RequiresNonNull({"extractorOutput", "realTrackOutput"})
  public final int prepareAndReadFrame(ExtractorInput input) throws IOException {
    // Zero means not synchronized. End of input during synchronization ends the stream.
    if (synchronizedHeader == 0) {
      try {
        synchronize(input, false);
      } catch (EOFException e) {
        return -1;
      }
    }

    // The seeker and format are built once, from the first synchronized frame.
    if (seeker == null) {
      seeker = createSeeker(input);
      extractorOutput.seekMap(seeker);

      com.google.android.exoplayer2.m format =
          new com.google.android.exoplayer2.m.b()
              .ᗮ(headerData.mimeType)
              .יִ(4096)
              .ｰ(headerData.channels)
              .ᴶ(headerData.sampleRate)
              .ˮ(gaplessInfoHolder.encoderDelay)
              .ۥ(gaplessInfoHolder.encoderPadding)
              .יּ((flags & FLAG_DISABLE_GAPLESS) != 0 ? null : metadata)
              .ⁱ();
      currentTrackOutput.format(format);

      // Recorded after any VBR header frame has been consumed, so it points at the first audio
      // frame.
      firstFramePosition = input.getPosition();
    } else if (firstFramePosition != 0) {
      long inputPosition = input.getPosition();
      if (inputPosition < firstFramePosition) {
        input.skipFully((int) (firstFramePosition - inputPosition));
      }
    }
    return readFrameSample(input);
  }

  /**
   * Reads data from the input, writing it to the current track output.
   *
   * @param input The input to read data from.
   * @return One of the {@link Extractor} static `RESULT_` prefixed fields.
   * @throws IOException If there is an error reading the input.
   */
  @RequiresNonNull({"realTrackOutput", "seeker"})
  public final int readFrameSample(ExtractorInput input) throws IOException {
    if (frameBytesRemaining == 0) {
      // isEndOfStream peeks from the read position and leaves the next 4 header bytes in scratch.
      input.resetPeekPosition();
      if (isEndOfStream(input)) {
        return -1;
      }
      scratch.setPosition(0);

      int sampleHeaderData = scratch.readInt();
      // Losing sync here slides one byte; the next call then re-synchronizes, since
      // synchronizedHeader is 0.
      if (!headersMatch(sampleHeaderData, synchronizedHeader)
          || Mp3FrameUtils.getFrameLength(sampleHeaderData) == -1) {
        // We have something that's not a frame. Scan one byte at a time.
        input.skipFully(1);
        synchronizedHeader = 0;
        return 0;
      }
      headerData.populate(sampleHeaderData);
      // Computed once after each sync or seek. A forced start time shifts the whole timeline so
      // that position 0 maps to it.
      if (firstSampleTimeUs == -9223372036854775807L) {
        firstSampleTimeUs = seeker.getTimeUs(input.getPosition());
        if (forcedFirstSampleTimeUs != -9223372036854775807L) {
          long embeddedFirstSampleTimeUs = seeker.getTimeUs(0);
          firstSampleTimeUs += forcedFirstSampleTimeUs - embeddedFirstSampleTimeUs;
        }
      }
      frameBytesRemaining = headerData.frameSize;

      if (seeker instanceof SeekableTimeline) {
        SeekableTimeline xingSeeker = (SeekableTimeline) seeker;
        // Records a seek point at the end of this frame and the time after its samples.
        xingSeeker.addSeekPoint(getSampleTimeUs(samplesWritten + headerData.samplesPerFrame), input.getPosition() + headerData.frameSize);
        if (seekDeferred && xingSeeker.isNearLastTime(seekTimeUs)) {
          seekDeferred = false;
          currentTrackOutput = realTrackOutput;
        }
      }
    }

    // sampleData may take only part of the frame; the rest is appended on later calls.
    int bytesAppended =
        currentTrackOutput.sampleData(input, frameBytesRemaining, true);
    if (bytesAppended == -1) {
      return -1;
    }
    frameBytesRemaining -= bytesAppended;
    if (frameBytesRemaining > 0) {
      return 0;
    }

    // Flag 1 marks every frame as a key frame.
    currentTrackOutput.sampleMetadata(getSampleTimeUs(samplesWritten), 1, headerData.frameSize, 0, null);
    samplesWritten += headerData.samplesPerFrame;
    frameBytesRemaining = 0;
    return 0;
  }

  public final long getSampleTimeUs(long samplesWritten) {
    // Example: 1152 samples at 44100 Hz give 1152 * 1000000 / 44100 = 26122 us. Multiplying before
    // dividing keeps precision.
    return firstSampleTimeUs + (samplesWritten * 1000000L / headerData.sampleRate);
  }

  public final boolean isEndOfStream(ExtractorInput input) throws IOException {
    if (seeker != null) {
      long dataEndPosition = seeker.getDataEndPosition();
      // -1 means the data end is unknown. Otherwise stop once fewer than 4 bytes remain before it.
      if (dataEndPosition != -1L && input.getPeekPosition() > dataEndPosition - 4) {
        return true;
      }
    }
    try {
      // Peeks with end of input allowed, so a short stream returns false instead of throwing.
      return !input.peek(scratch.getData(), 0, 4, true);
    } catch (EOFException e) {
      return true;
    }
  }

  /**
   * Peeks data from the input, establishing synchronization with the stream and determining the
   * first frame's header. If {@code sniffing} is false, the input is left advanced to the start of
   * the first frame.
   *
   * @param input The input to read from.
   * @param sniffing Whether to avoid failing when the first frame cannot be found within
   *     {@link #SHORT_SNIFF_LIMIT} bytes.
   * @return Whether a synchronized header was found.
   */
  public final boolean synchronize(ExtractorInput input, boolean sniffing) throws IOException {
    int searchLimitBytes = sniffing ? SHORT_SNIFF_LIMIT : LONG_SNIFF_LIMIT;
    input.resetPeekPosition();

    int peekPosition = 0;
    int searchedBytes = 0;
    // An ID3 tag is only looked for at the start of the stream.
    if (input.getPosition() == 0) {
      // With gapless disabled only COMM and MLLT frames are decoded; otherwise the matcher is
      // null.
      Id3Peeker.FrameMatcher frameMatcher = (flags & FLAG_DISABLE_GAPLESS) == 0
              ? null
              : ID3_PREDICATE;
      metadata = id3Decoder.decode(input, frameMatcher);
      if (metadata != null) {
        gaplessInfoHolder.setFromMetadata(metadata);
      }
      // This is the length of the ID3 tag. Sniffing only remembers it; reading consumes it.
      peekPosition = (int) input.getPeekPosition();
      if (!sniffing) {
        input.skipFully(peekPosition);
      }
    }

    int validFrameCount = 0;
    int candidateSynchronizedHeader = 0;

    while (true) {
      if (isEndOfStream(input)) {
        if (validFrameCount > 0) {
          // We reached the end of the stream but found at least one valid frame.
          break;
        }
        throw new EOFException();
      }

      scratch.setPosition(0);
      int header = scratch.readInt();
      int frameSize = -1;
      // A header counts when it gives a valid frame length and, after the first, matches the
      // first. Four such frames in a row confirm sync.
      if ((candidateSynchronizedHeader == 0 || headersMatch(header, candidateSynchronizedHeader)) && (frameSize = Mp3FrameUtils.getFrameLength(header)) != -1) {
        validFrameCount++;
        if (validFrameCount == 1) {
          headerData.populate(header);
          candidateSynchronizedHeader = header;
        } else if (validFrameCount == 4) {
          break;
        }

        // The 4 header bytes are already peeked, so skip the rest of the frame to reach the next
        // header.
        input.advancePeekPosition(frameSize - 4);
      } else {
        // The header didn't match or the next one didn't match when validating.
        if (searchedBytes++ == searchLimitBytes) {
          if (sniffing) {
            return false;
          }
          throw ParserException.createForMalformedContainer("Searched too many bytes.", null);
        }
        // Sniffing only moves the peek position; reading discards the byte.
        if (sniffing) {
          input.resetPeekPosition();
          input.advancePeekPosition(peekPosition + searchedBytes);
        } else {
          input.skipFully(1);
        }
        // A mismatch restarts the chain of consecutive frames from zero.
        candidateSynchronizedHeader = 0;
        validFrameCount = 0;
      }
    }

    // Sniffing consumes the bytes before the first frame here. Reading has already skipped them,
    // so the first frame is peeked again from its start.
    if (sniffing) {
      input.skipFully(peekPosition + searchedBytes);
    } else {
      input.resetPeekPosition();
    }

    synchronizedHeader = candidateSynchronizedHeader;
    return true;
  }

  //--------------
  // Seeking
  //--------------

  /** Makes the seeker created for the stream an unseekable one. */
  public void disableSeeking() {
    seekingDisabled = true;
  }

  /**
   * Returns the duration in microseconds given by a TLEN frame of the metadata, or
   * {@code -9223372036854775807L} if there is none.
   */
  public static long getDurationFromTlen(@Nullable Metadata metadata) {
    // TLEN holds milliseconds. A non-numeric value makes Long.parseLong throw.
    if (metadata != null) {
      for (int i = 0; i < metadata.ˏ(); i++) {
        Metadata.Entry entry = metadata.ˎ(i);
        if (entry instanceof TextInformationFrame) {
          TextInformationFrame tlen = (TextInformationFrame) entry;
          if (tlen.о.equals("TLEN")) {
            return Util.msToUs(Long.parseLong(tlen.э));
          }
        }
      }
    }

    return -9223372036854775807L;
  }

  /**
   * Looks for Xing or Info at xingBase, then VBRI at offset 36; returns 0 if neither is found.
   */
  public static int readVbrHeaderTag(ParsableByteArray frame, int xingBase) {
    if (frame.bytesLeft() >= xingBase + 4) {
      frame.setPosition(xingBase);
      int headerData = frame.readInt();
      if (headerData == XING_TAG || headerData == INFO_TAG) {
        return headerData;
      }
    }

    if (frame.bytesLeft() >= 40) {
      frame.setPosition(36);
      if (frame.readInt() == VBRI_TAG) {
        return VBRI_TAG;
      }
    }
    return 0;
  }

  @Nullable
  public static MlltSeekMap getMlltSeekMap(@Nullable Metadata metadata, long endOfFirstFrame) {
    if (metadata != null) {
      for (int i = 0; i < metadata.ˏ(); i++) {
        Metadata.Entry entry = metadata.ˎ(i);
        if (entry instanceof MlltFrame) {
          return MlltSeekMap.create(endOfFirstFrame, (MlltFrame) entry, getDurationFromTlen(metadata));
        }
      }
    }

    return null;
  }

  @Nullable
  public final SeekMap2 readSeekerFromVbrHeader(ExtractorInput input) throws IOException {
    // Reads the whole first frame, which may carry a VBR header.
    ParsableByteArray fixedData = new ParsableByteArray(headerData.frameSize);
    input.readFully(fixedData.getData(), 0, headerData.frameSize);

    // Offset of the Xing/Info tag within the first frame.
    int xingBase = (headerData.version & 1) != 0
        ? (headerData.channels != 1 ? 36 : 21)
        : (headerData.channels == 1 ? 13 : 21);

    @Nullable SeekMap2 vbriSeeker;
    int xingTag = readVbrHeaderTag(fixedData, xingBase);
    if (xingTag == XING_TAG || xingTag == INFO_TAG) {
      vbriSeeker = XingSeekerParser.create(input.getLength(), input.getPosition(), headerData, fixedData);
      if (vbriSeeker != null && !gaplessInfoHolder.hasGaplessInfo()) {
        // If there is a Xing header, read gapless playback metadata at a fixed offset.
        input.resetPeekPosition();
        // The 24-bit gapless value sits 141 bytes past the Xing tag offset.
        int gaplessInfoOffset = xingBase + 141;
        input.advancePeekPosition(gaplessInfoOffset);
        input.readFully(scratch.getData(), 0, 3);
        scratch.setPosition(0);
        gaplessInfoHolder.setFromXingHeaderValue(scratch.readUnsignedInt24());
      }
      // A frame carrying a Xing or Info header is consumed and never written as audio.
      input.skipFully(headerData.frameSize);
      if (vbriSeeker != null && !vbriSeeker.isSeekable() && xingTag == INFO_TAG) {
        // Fall back to constant-bitrate seeking if the Info header gives no seekable map.
        return createConstantBitrateSeeker(input, false);
      }
    } else if (xingTag == VBRI_TAG) {
      vbriSeeker = VbriSeekerParser.create(input.getLength(), input.getPosition(), headerData, fixedData);
      input.skipFully(headerData.frameSize);
    } else {
      // With no tag, the frame is audio, so the peek is reset and nothing is consumed.
      vbriSeeker = null;
      input.resetPeekPosition();
    }

    return vbriSeeker;
  }

  /**
   * Priority: an unseekable map if seeking is disabled, then MLLT over the VBR header, then
   * constant-bitrate seeking as the fallback.
   */
  public final SeekMap2 createSeeker(ExtractorInput input) throws IOException {
    SeekMap2 xingSeeker = readSeekerFromVbrHeader(input);
    @Nullable SeekMap2 mlltSeeker = getMlltSeekMap(metadata, input.getPosition());

    if (seekingDisabled) {
      return new SeekMap2.UnseekableSeekMap();
    } else if ((flags & FLAG_DISABLE_ID3) != 0) {
      long durationUs;
      long dataEndPosition;
      if (mlltSeeker != null) {
        durationUs = mlltSeeker.getDurationUs();
        dataEndPosition = mlltSeeker.getDataEndPosition();
      } else if (xingSeeker != null) {
        durationUs = xingSeeker.getDurationUs();
        dataEndPosition = xingSeeker.getDataEndPosition();
      } else {
        durationUs = getDurationFromTlen(metadata);
        dataEndPosition = -1L;
      }
      xingSeeker = new SeekableTimeline(durationUs, input.getPosition(), dataEndPosition);
    } else if (mlltSeeker != null) {
      xingSeeker = mlltSeeker;
    }
    // Constant-bitrate seeking is used when there is no map, or when the map is unseekable and CBR
    // seeking is enabled.
    return (xingSeeker == null || !xingSeeker.isSeekable() && (flags & FLAG_ENABLE_CBR_SEEKING) != 0)
        ? createConstantBitrateSeeker(input, (flags & FLAG_ENABLE_INDEX_SEEKING) != 0)
        : xingSeeker;
  }

  /**
   * Reads the header at the current position so its bitrate and size define the constant-bitrate
   * map.
   */
  public final SeekMap2 createConstantBitrateSeeker(ExtractorInput input, boolean allowSeeksIfLengthUnknown) throws IOException {
    input.readFully(scratch.getData(), 0, 4);
    scratch.setPosition(0);
    headerData.populate(scratch.readInt());
    return new DurationWindow(input.getLength(), input.getPosition(), headerData, allowSeeksIfLengthUnknown);
  }

  /**
   * ID3v2.2 frame ids have three characters, so the fourth is not checked for major version 2.
   */
  public static boolean isCommOrMlltFrame(int majorVersion, int byte1, int byte2, int byte3, int frameSecondHalfByte) {
    return byte1 == 'C' && byte2 == 'O' && byte3 == 'M' && (frameSecondHalfByte == 'M' || majorVersion == 2)
      || byte1 == 'M' && byte2 == 'L' && byte3 == 'L' && (frameSecondHalfByte == 'T' || majorVersion == 2);
  }

}
