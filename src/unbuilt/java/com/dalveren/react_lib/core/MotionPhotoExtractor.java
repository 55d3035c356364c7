/*
 * Extractor for motion photos: a JPEG whose XMP metadata gives the position of a video, sniffed as
 * MP4, later in the same file. sniff peeks at the SOI, optional APP0 and APP1 Exif headers. read
 * then walks JPEG segments one step per call as a state machine, taking videoStartPosition from
 * the first XMP APP1 segment that yields motion photo metadata. At the SOS marker it either jumps
 * there and hands the rest to an Mp4Extractor through offset input and output, or finishes with
 * only an image metadata track. init must precede read.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata;

import java.io.IOException;

/**
 * Extracts a motion photo's video, if any is present.
 */
public final class MotionPhotoExtractor implements Extractor {

  public static final int STATE_READ_MARKER = 0;
  public static final int STATE_READ_SEGMENT_LENGTH = 1;
  public static final int STATE_READ_APP1_SEGMENT = 2;
  public static final int STATE_SNIFF_VIDEO = 4;
  public static final int STATE_READ_VIDEO = 5;
  public static final int STATE_ENDED = 6;

  public static final int APP0_MARKER = 0xFFE0;
  public static final int APP1_MARKER = 0xFFE1; // APP1 is for EXIF and XMP.
  public static final int SOI_MARKER = 0xFFD8; // SOI = Start Of Image.
  public static final int SOS_MARKER = 0xFFDA; // SOS = Start Of Scan.

  public static final long EXIF_SIGNATURE =
      0x45786966; // "Exif", the first 4 bytes of the EXIF segment.
  public static final String XMP_NAMESPACE = "http://ns.adobe.com/xap/1.0/";

  public static final int STATE_FINISHED = 6;

  public static final int TRACK_ID = 1024;

  /**
   * Six bytes fit the Exif header peeked in sniff; the other steps reuse it for two-byte marker
   * and length reads.
   */
  public final ParsableByteArray scratch = new ParsableByteArray(6);

  public ExtractorOutput extractorOutput;

  public int state;
  @Nullable
  public Mp4Extractor mp4Extractor;
  @Nullable
  public MotionPhotoMetadata motionPhotoMetadata;
  /**
   * -1 means no motion photo metadata has given a video position yet.
   */
  public long videoStartPosition = -1L;

  // State specific properties.
  public int marker;
  public int segmentLength;
  public OffsetExtractorInput sliceInput;
  public ExtractorInput extractorInput;

  @Nullable
  public static MotionPhotoMetadata readMotionPhotoMetadata(
      String xmpString, long fileLength) throws IOException {
    // An unknown length of -1 gives null, since the layout is converted using the file length.
    if (fileLength == -1L) {
      return null;
    }
    MotionPhotoLayout metadata = XmpMotionPhotoParser.parse(xmpString);
    if (metadata == null) {
      return null;
    }
    return metadata.toMotionPhotoMetadata(fileLength);
  }

  @Override
  public void init(ExtractorOutput output) {
    this.extractorOutput = output;
  }

  @Override
  public void release() {
    if (mp4Extractor != null) {
      mp4Extractor.release();
    }
  }

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    // The file must start with an SOI marker, optionally followed by an APP0 segment, and then
    // an APP1 segment.
    if (readUnsignedShort(input) != SOI_MARKER) {
      return false;
    }
    marker = readUnsignedShort(input);
    if (marker == APP0_MARKER) {
      skipSegment(input);
      marker = readUnsignedShort(input);
    }
    if (marker != APP1_MARKER) {
      return false;
    }
    // Skips the two length bytes so the peek lands on the six-byte Exif identifier.
    input.advancePeekPosition(2);
    scratch.reset(6);
    input.peekFully(scratch.getData(), /* offset= */ 0, /* length= */ 6);
    // EXIF files: APP1 marker (2 bytes), length (2 bytes), 'Exif\0\0'.
    return scratch.readUnsignedInt() == EXIF_SIGNATURE && scratch.readUnsignedShort() == 0x0000;
  }

  /**
   * Each call does one step: 0 means call again, -1 means done, and 1 either passes through from
   * the MP4 extractor or asks for a move to the position in timestampHolder.
   */
  @Override
  public int read(ExtractorInput input, TimestampHolder timestampHolder) throws IOException {
    switch (state) {
      case STATE_READ_MARKER:
        readMarker(input);
        return 0;
      case STATE_READ_SEGMENT_LENGTH:
        readSegmentLength(input);
        return 0;
      case STATE_READ_APP1_SEGMENT:
        readApp1Segment(input);
        return 0;
      case STATE_SNIFF_VIDEO:
        // On reaching SOS, the input sits just after that marker, not at the video. Returning 1
        // with videoStartPosition in the holder asks for a reposition, and this state repeats
        // until the positions match.
        if (input.getPosition() != videoStartPosition) {
          timestampHolder.timestamp = videoStartPosition;
          return 1;
        }
        sniffVideo(input);
        return 0;
      case STATE_READ_VIDEO:
        // The slice is rebuilt whenever a different input object arrives, so the offset always
        // wraps the current one.
        if (sliceInput == null || input != extractorInput) {
          extractorInput = input;
          sliceInput = new OffsetExtractorInput(input, videoStartPosition);
        }
        int result = Assertions.checkNotNull(mp4Extractor).read(sliceInput, timestampHolder);
        if (result == 1) {
          // Positions from the MP4 extractor are relative to the video, so the offset is added
          // back. For example, a video at 2000000 and a request for 500 give 2000500.
          timestampHolder.timestamp += videoStartPosition;
        }
        return result;
      case STATE_ENDED:
        return -1;
      default:
        throw new IllegalStateException();
    }
  }

  @Override
  public void seek(long position, long timeUs) {
    // Position 0 restarts segment parsing and drops the MP4 extractor. Other seeks are forwarded
    // only while reading the video and are otherwise ignored.
    if (position == 0) {
      state = STATE_READ_MARKER;
      mp4Extractor = null;
    } else if (state == STATE_READ_VIDEO) {
      Assertions.checkNotNull(mp4Extractor).seek(position, timeUs);
    }
  }

  public final int readUnsignedShort(ExtractorInput input) throws IOException {
    scratch.reset(/* limit= */ 2);
    input.peekFully(scratch.getData(), /* offset= */ 0, /* length= */ 2);
    return scratch.readUnsignedShort();
  }

  /**
   * Markers from 0xFFD0 to 0xFFD9, and 0xFF01, leave the state at STATE_READ_MARKER, so the next
   * call reads the following marker directly.
   */
  public final void readMarker(ExtractorInput input) throws IOException {
    scratch.reset(/* limit= */ 2);
    input.readFully(scratch.getData(), /* offset= */ 0, /* length= */ 2);
    marker = scratch.readUnsignedShort();
    if (marker == SOS_MARKER) {
      if (videoStartPosition != -1L) {
        // The video is present at a previously found position, so start sniffing from there.
        state = STATE_SNIFF_VIDEO;
      } else {
        finish();
      }
    } else if ((marker < 0xFFD0 || marker > 0xFFD9) && marker != 0XFF01) {
      // All markers except for SOI, EOI, and restart markers contain length.
      state = STATE_READ_SEGMENT_LENGTH;
    }
  }

  /**
   * Stored lengths count their own two bytes; for example, 0x0010 leaves 14 payload bytes.
   */
  public final void readSegmentLength(ExtractorInput input) throws IOException {
    scratch.reset(/* limit= */ 2);
    input.readFully(scratch.getData(), /* offset= */ 0, /* length= */ 2);
    segmentLength = scratch.readUnsignedShort() - 2; // Subtract size field.
    state = STATE_READ_APP1_SEGMENT;
  }

  /**
   * Despite its name, this handles every segment with a length. Non-APP1 segments are skipped,
   * while APP1 payloads are read as a null-terminated namespace followed by XMP text.
   */
  public final void readApp1Segment(ExtractorInput input) throws IOException {
    if (marker == APP1_MARKER) {
      ParsableByteArray payload = new ParsableByteArray(segmentLength);
      input.readFully(payload.getData(), 0, segmentLength);
      if (motionPhotoMetadata == null
          && XMP_NAMESPACE.equals(payload.readNullTerminatedString())) {
        String xmpString = payload.readNullTerminatedString();
        if (xmpString != null) {
          motionPhotoMetadata = readMotionPhotoMetadata(xmpString, input.getLength());
          if (motionPhotoMetadata != null) {
            videoStartPosition = motionPhotoMetadata.є;
          }
        }
      }
    } else {
      input.skipFully(segmentLength);
    }
    state = STATE_READ_MARKER;
  }

  public final void sniffVideo(ExtractorInput input) throws IOException {
    // Check that there is data at the video start position before sniffing it as MP4.
    if (!input.tryPeekFully(scratch.getData(), /* offset= */ 0, /* length= */ 1, true)) {
      finish();
    } else {
      input.resetPeekPosition();
      if (mp4Extractor == null) {
        mp4Extractor = new Mp4Extractor();
      }
      sliceInput = new OffsetExtractorInput(input, videoStartPosition);
      if (mp4Extractor.sniff(sliceInput)) {
        mp4Extractor.init(
            new OffsetExtractorOutput(videoStartPosition, Assertions.checkNotNull(extractorOutput)));
        startVideoTrack();
      } else {
        finish();
      }
    }
  }

  public final void startVideoTrack() {
    outputMetadataTrack(Assertions.checkNotNull(motionPhotoMetadata));
    state = STATE_READ_VIDEO;
  }

  /**
   * Declares track TRACK_ID by passing image/jpeg and a Metadata of the given entries to a format
   * builder; finish calls it with no entries.
   */
  public final void outputMetadataTrack(Metadata.Entry... entries) {
    TrackOutput trackOutput =
        Assertions.checkNotNull(extractorOutput).track(TRACK_ID, 4);
    trackOutput.format(new com.google.android.exoplayer2.m.b().ˆ("image/jpeg").יּ(
        new Metadata(entries)).ⁱ());
  }

  /**
   * Advances only the peek position past the whole segment, for use during sniff.
   */
  public final void skipSegment(ExtractorInput input) throws IOException {
    scratch.reset(/* limit= */ 2);
    input.peekFully(scratch.getData(), /* offset= */ 0, /* length= */ 2);
    int segmentLength = scratch.readUnsignedShort();
    input.advancePeekPosition(segmentLength - 2); // -2 Since segment length includes size bytes.
  }

  /**
   * Ends all tracks with an unseekable seek map. This is reached when no video position was found
   * or when no MP4 data is at it.
   */
  public final void finish() {
    outputMetadataTrack();
    Assertions.checkNotNull(extractorOutput).endTracks();
    extractorOutput.seekMap(new SeekMap.UnseekableSeekMap(-9223372036854775807L));
    state = STATE_FINISHED;
  }
}
