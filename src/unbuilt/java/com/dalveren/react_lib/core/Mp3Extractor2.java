package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.Util;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;

import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Extractor that reads the stream's metadata blocks and then its frames.
 */
public final class Mp3Extractor2 implements Extractor {

  /**
   * Flags passed to the constructor. {@link #FLAG_DISABLE_ID3} skips parsing of ID3 data.
   */
  @Documented
  @Retention(RetentionPolicy.SOURCE)
  @Target(ElementType.TYPE_USE)
  public @interface ParseFlags {
  }

  public static final ResourceResolver SNIFFER_FACTORY =
      ExtractorFactoryHolder.INSTANCE;
  /**
   * The states run in the order of their values, from 0 to 5, not in declaration order. Only
   * STATE_READING_SAMPLES loops.
   */
  public static final int STATE_READING_METADATA_BLOCKS = 3;
  public static final int STATE_READING_FRAME_START_MARKER = 4;
  public static final int STATE_READING_SAMPLES = 5;
  public static final int INPUT_BUFFER_SIZE = 32 * 1024;
  public static final int STATE_READING_STREAM_MARKER = 2;
  public static final int FLAG_DISABLE_ID3 = 1;
  public static final int STATE_READING_ID3 = 0;
  public static final int RESULT_END_OF_INPUT = -1;
  public static final int STATE_READING_STREAM_MARKER_BYTES = 1;

  public final ParsableByteArray frameBuffer;
  public final byte[] headerBuffer;

  public final FrameReader.SampleNumberHolder frameHeaderHolder;

  public ExtractorOutput extractorOutput;
  public TrackOutput trackOutput;
  public final boolean disableId3;

  public int state;
  public int bytesSinceSync;

  public int frameHeaderData;
  public int maxFrameSize;

  public StreamBinarySearchSeeker seeker;
  public long totalSamples;

  @Nullable
  public Metadata metadata;

  public StreamMetadata streamInfo;

  public static Extractor[] getExtractors() {
    return createDefaultExtractors();
  }

  public Mp3Extractor2() {
    this(/* flags= */ 0);
  }

  public Mp3Extractor2(int flags) {
    // Only bit 0 is examined; other flag bits are ignored.
    disableId3 = (flags & FLAG_DISABLE_ID3) != 0;
    frameHeaderHolder = new FrameReader.SampleNumberHolder();
    state = STATE_READING_ID3;
    frameBuffer = new ParsableByteArray(new byte[INPUT_BUFFER_SIZE], 0);
    // Its length sets how many bytes readHeaderBytes peeks. Those bytes are passed on to
    // getFormat.
    headerBuffer = new byte[42];
  }

  public static Extractor[] createDefaultExtractors() {
    return new Extractor[]{new Mp3Extractor2()};
  }

  @Override
  public boolean sniff(ByteSource input) throws IOException {
    // ID3 data is only peeked and not parsed, so the stream marker check starts after any tag.
    MetadataReader.peekId3Metadata(input, /* parseData= */ false);
    return MetadataReader.checkAndPeekStreamMarker(input);
  }

  @Override
  public void init(ExtractorOutput output) {
    extractorOutput = output;
    // There is a single track with id 0, so track declaration ends at once.
    trackOutput = output.track(/* id= */ 0, /* type= */ 1);
    output.endTracks();
  }

  @Override
  public void seek(long position, long timeUs) {
    // Seeking to byte 0 restarts parsing from the ID3 step. Any other position keeps the parsed
    // header and only retargets the binary-search seeker, if one exists.
    if (position == 0) {
      state = STATE_READING_ID3;
    } else {
      BinarySearchSeeker seeker = this.seeker;
      if (seeker != null) {
        seeker.setSeekTargetUs(timeUs);
      }
    }
    // A non-zero target time makes the next read look up the first sample number again.
    totalSamples = timeUs != 0 ? -1 : 0;
    // Buffered bytes from before the seek are dropped.
    bytesSinceSync = 0;
    frameBuffer.reset(0);
  }

  @Override
  public int read(ByteSource input, TimestampHolder seekPosition)
      throws IOException {
      // Every header step consumes its part and returns 0 so the caller reads again. Only the
      // samples step can return RESULT_END_OF_INPUT or a seek result.
      switch (state) {
      case STATE_READING_ID3:
        readId3(input);
        return 0;
      case STATE_READING_STREAM_MARKER_BYTES:
        readHeaderBytes(input);
        return 0;
      case STATE_READING_STREAM_MARKER:
        skipXingFrame(input);
        return 0;
      case STATE_READING_METADATA_BLOCKS:
          readStreamInfo(input);
          return 0;
      case STATE_READING_FRAME_START_MARKER:
        readFrameHeader(input);
        return 0;
      case STATE_READING_SAMPLES:
          return readSamples(input, seekPosition);
      default:
        throw new IllegalStateException();
    }
  }

  /**
   * Returns a {@link SeekMap} for the stream.
   *
   * @param inputLength The length of the file.
   */
  public final SeekMap createSeekMap(long firstSamplePosition, long inputLength) {
    Checks.checkStateNotNull(streamInfo);
    StreamMetadata streamInfo = this.streamInfo;
      // Uses the seek table if there is one. Otherwise binary search needs a known input length
      // and a positive sample count. Without either, the stream is unseekable but still has a
      // duration.
      if (streamInfo.seekTable != null) {
        return new SeekTableSeekMap(streamInfo, firstSamplePosition);
      } else if (inputLength != -1 && streamInfo.totalSamples > 0) {
        seeker = new StreamBinarySearchSeeker(streamInfo, frameHeaderData, firstSamplePosition, inputLength);
        return seeker.getSeekMap();
      } else {
        return new SeekMap.Unseekable(streamInfo.getDurationUs());
      }

  }

  public final void outputSampleMetadata() {
    // totalSamples is the first sample number of the frame being closed; for example 88200 at
    // 44100 Hz gives 2000000 us. The size is all bytes written since that frame began.
    long timeUs = (totalSamples * 1000000L) / Util.castNonNull(streamInfo).sampleRate;
    Util.castNonNull(trackOutput)
        .sampleMetadata(
            timeUs,
            /* flags= */ 1,
            bytesSinceSync,
            /* offset= */ 0,
            /* cryptoData= */ null);
  }

  /**
   * Reads frame data from the input and outputs a sample whenever the next frame start is found.
   *
   * @param input        The {@link ByteSource} to read from.
   * @param seekPosition Holder for the position to seek to, used while a seek is in progress.
   * @return {@link #RESULT_END_OF_INPUT} at the end of the input, else the seeker's result or 0.
   * @throws IOException If an error occurred reading from the input.
   */
  public final int readSamples(ByteSource input, TimestampHolder seekPosition)
      throws IOException {
    Checks.checkStateNotNull(trackOutput);
    Checks.checkStateNotNull(streamInfo);

    BinarySearchSeeker seeker = this.seeker;
    // While a seek search is in progress it takes over reading until it finishes.
    if (seeker != null && seeker.hasSearchState()) {
      return seeker.search(input, seekPosition);
    }

    // Read the first sample number if it is not known yet.
    if (totalSamples == -1) {
      totalSamples = FrameReader.getFirstSampleNumber(input, streamInfo);
      return 0;
    }

    int bytesRead = 0;
    boolean readEndOfInput = false;
    // limit is the number of bytes buffered so far. For example, a limit of 20000 reads up to
    // 12768 bytes at offset 20000.
    if (frameBuffer.limit() < INPUT_BUFFER_SIZE) {
      int spaceRemaining = frameBuffer.limit();
      int lengthToRead = INPUT_BUFFER_SIZE - spaceRemaining;
      bytesRead = input.read(frameBuffer.getData(), spaceRemaining, lengthToRead);
      readEndOfInput = bytesRead == -1;
      if (!readEndOfInput) {
        frameBuffer.setLimit(spaceRemaining + bytesRead);
      } else {
        // End of input with nothing left buffered closes the last frame. With bytes still
        // buffered, the search below runs in end-of-input mode.
        if (frameBuffer.bytesLeft() == 0) {
          outputSampleMetadata();
          return RESULT_END_OF_INPUT;
        }
      }
    }
    int initialPosition = frameBuffer.getPosition();

    // Skip bytes that are too close to the current frame start to hold the next one.
    if (bytesSinceSync < maxFrameSize) {
      // The next frame cannot start within maxFrameSize bytes of this one. For example, a
      // maxFrameSize of 100 after 30 bytes skips up to 70.
      int limit = Math.min(maxFrameSize - bytesSinceSync, frameBuffer.bytesLeft());
      frameBuffer.skipBytes(limit);
    }

    long position = findSyncPosition(frameBuffer, readEndOfInput);
    // Everything from initialPosition to the found start, or to the end of the searched range,
    // belongs to the current frame and goes to the track.
    int readLength = frameBuffer.getPosition() - initialPosition;
    frameBuffer.setPosition(initialPosition);
    trackOutput.sampleData(frameBuffer, readLength);
    bytesSinceSync += readLength;

    // A new frame start closes the previous sample; counting restarts at the new frame.
    if (position != -1) {
      outputSampleMetadata();
      bytesSinceSync = 0;
      totalSamples = position;
    }

    // Fewer than 16 bytes left: they are moved to the front so the next read appends after them.
    if (frameBuffer.bytesLeft() < 16) {
      int bytesRemaining = frameBuffer.bytesLeft();
      System.arraycopy(
          frameBuffer.getData(),
          frameBuffer.getPosition(),
          frameBuffer.getData(),
          /* destPos= */ 0,
          bytesRemaining);
      frameBuffer.setPosition(/* position= */ 0);
      frameBuffer.setLimit(bytesRemaining);
    }

    return 0;
  }

  public final void readFrameHeader(ByteSource input) throws IOException {
    // The position right after the frame start marker is taken as the first sample position for
    // the seek map.
    frameHeaderData = MetadataReader.getFrameStartMarker(input);
    Util.castNonNull(extractorOutput)
        .seekMap(createSeekMap(input.getPosition(), input.getLength()));
    state = STATE_READING_SAMPLES;
  }


  public final void readHeaderBytes(ByteSource input) throws IOException {
    byte[] header = headerBuffer;
    // The bytes are only peeked; resetting means the next step reads the same bytes again.
    input.peekFully(header, 0, header.length);
    input.resetPeekPosition();
    state = STATE_READING_STREAM_MARKER;
  }

  /**
   * Reads past the stream marker.
   */
  public final void skipXingFrame(ByteSource input) throws IOException {
    MetadataReader.readStreamMarker(input);
    state = STATE_READING_METADATA_BLOCKS;
  }

  public final void readStreamInfo(ByteSource input) throws IOException {
    MetadataReader.MetadataHolder headerHolder = new MetadataReader.MetadataHolder(streamInfo);
    boolean firstFrameFound = false;
    // Reads metadata blocks until readMetadataBlock returns true. streamInfo is refreshed after
    // every block.
    while (!firstFrameFound) {
      firstFrameFound =  MetadataReader.readMetadataBlock(input, headerHolder);
      streamInfo = Util.castNonNull(headerHolder.metadata);
    }
    Checks.checkStateNotNull(streamInfo);
    // 6 is the floor for the skip distance in readSamples, even if minFrameSize is smaller.
    maxFrameSize = Math.max(streamInfo.minFrameSize, 6);

    // The format needs headerBuffer and the ID3 metadata, so those steps must come first.
    Util.castNonNull(trackOutput)
        .format(
            streamInfo.getFormat(headerBuffer, metadata));
    state = STATE_READING_FRAME_START_MARKER;
  }

  /**
   * Reads ID3 tags.
   *
   * @param input The {@link ByteSource} from which to read.
   * @throws IOException If reading data fails.
   */
  public final void readId3(ByteSource input) throws IOException {
    // !disableId3 goes in the argument that sniff labels parseData.
    metadata = MetadataReader.readId3Metadata(input, !disableId3);
    state = STATE_READING_STREAM_MARKER_BYTES;
  }

  /**
   * Searches the buffer for the start of the next frame.
   *
   * <p>If one is found, the buffer's position is left at it and the frame's first sample number is
   * returned. Else -1 is returned and the position is left after the searched bytes.
   *
   * @param mayContainPartialSyncWord Whether the end of the input has been reached, so that
   *     positions closer to the limit are checked too.
   * @return The first sample number of the found frame, or -1.
   */
  public final long findSyncPosition(
      ParsableByteArray buffer, boolean mayContainPartialSyncWord) {
    Checks.checkStateNotNull(streamInfo);

    int i;
    // The first pass checks only positions with at least 16 bytes after them, so the header check
    // stays inside the buffer.
    for (i = buffer.getPosition(); i <= buffer.limit() - 16; i++) {
      buffer.setPosition(i);
      if (FrameReader.checkAndReadFrameHeader(
          buffer, streamInfo, frameHeaderData, frameHeaderHolder)) {
        buffer.setPosition(i);
        return frameHeaderHolder.sampleNumber;
      }
    }

    if (mayContainPartialSyncWord) {
      // At the end of the input, also check positions closer to the limit.
      for (; i <= buffer.limit() - maxFrameSize; i++) {
        // Near the limit a header check may throw or move past the limit; both count as no frame.
        buffer.setPosition(i);
        boolean foundValidSyncPosition = false;
        try {
          foundValidSyncPosition =
              FrameReader.checkAndReadFrameHeader(
                  buffer, streamInfo, frameHeaderData, frameHeaderHolder);
        } catch (IndexOutOfBoundsException e) {
          // Treated as no frame found.
        }
        if (buffer.getPosition() > buffer.limit()) {
          foundValidSyncPosition = false;
        }
        if (foundValidSyncPosition) {
          buffer.setPosition(i);
          return frameHeaderHolder.sampleNumber;
        }
      }
      // At end of input the whole buffer counts as searched.
      buffer.setPosition(buffer.limit());
    } else {
      // Otherwise the unchecked tail of under 16 bytes stays for the next call.
      buffer.setPosition(i);
    }

    return -1;
  }

  @Override
  public void release() {
    // Do nothing.
  }
}
