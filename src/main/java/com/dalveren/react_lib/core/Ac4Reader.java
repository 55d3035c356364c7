/*
 * Splits an AC-4 elementary stream into sync frames and writes each one to a single output track.
 * consume runs a three-state loop: findSync scans for the two-byte sync word, readInto gathers the
 * 16-byte header, parseHeader sets the format, frame size and frame duration, and the rest of the
 * frame is copied through. The state, bytesRead and a pending 0xAC persist between calls, so a
 * frame may straddle input buffers; createTracks must run before consume.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.audio.Ac4Util;
import androidx.annotation.GuardedBy;


import com.google.android.exoplayer2.extractor.ts.ElementaryStreamReader;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;

import com.google.android.exoplayer2.Format;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.Assertions;

import androidx.annotation.Nullable;

/** Parses an AC-4 byte stream and extracts individual samples. */
public final class Ac4Reader implements ElementaryStreamReader {
  public static final int STATE_FINDING_SYNC = 0;
  public static final int STATE_READING_HEADER = 1;
  public static final int STATE_READING_SAMPLE = 2;

  /**
   * Both wrap one 16-byte array: bytes are filled through the byte view and parsed through the bit
   * view.
   */
  public final ParsableBitArray headerBits;
  public final ParsableByteArray headerBuffer;
  @Nullable public final String language;

  public String formatId;
  public TrackOutput output;
  public Format format;
  public int state;
  /**
   * Bytes of the current frame read so far, header included; readInto also uses it as its write
   * offset.
   */
  public int bytesRead;
  public int sampleSize;
  /**
   * -9223372036854775807L marks the time as unknown; frames are then written without metadata.
   */
  public long timeUs;
  public long sampleDurationUs;
  /**
   * Remembers a trailing 0xAC so a sync word split across two input buffers is still found.
   */
  public boolean foundSyncByte;
  public boolean syncByteIs65;

  public Ac4Reader() {
    this(null);
  }

  public Ac4Reader(@Nullable String language) {
    headerBits = new ParsableBitArray(new byte[16]);
    headerBuffer = new ParsableByteArray(headerBits.data);
    state = STATE_FINDING_SYNC;
    bytesRead = 0;
    foundSyncByte = false;
    syncByteIs65 = false;
    timeUs = -9223372036854775807L;
    this.language = language;
  }

  @Override
  public void seek() {
    state = STATE_FINDING_SYNC;
    bytesRead = 0;
    foundSyncByte = false;
    syncByteIs65 = false;
    timeUs = -9223372036854775807L;
  }

  @Override
  public void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
    idGenerator.generateNewId();
    formatId = idGenerator.getFormatId();
    output = extractorOutput.track(idGenerator.getTrackId(), 1);
  }

  @Override
  public void packetStarted(long pesTimeUs, int flags) {
    if (pesTimeUs != -9223372036854775807L) {
      timeUs = pesTimeUs;
    }
  }

  @Override
  public void packetFinished() {
    // Do nothing.
  }

  @Override
  public void consume(ParsableByteArray data) {
    Assertions.checkStateNotNull(output);
    while (data.bytesLeft() > 0) {
      switch (state) {
        case STATE_FINDING_SYNC:
          if (findSync(data)) {
            state = STATE_READING_HEADER;
            // findSync consumed the sync word, so it is written back here and the header read
            // resumes at offset 2.
            headerBuffer.getData()[0] = (byte) 0xAC;
            headerBuffer.getData()[1] = (byte) (syncByteIs65 ? 65 : 64);
            bytesRead = 2;
          }
          break;
        case STATE_READING_HEADER:
          if (readInto(data, headerBuffer.getData(), 16)) {
            parseHeader();
            headerBuffer.setPosition(0);
            // The header counts toward sampleSize, so bytesRead stays at 16 when the sample state
            // begins.
            output.sampleData(headerBuffer, 16);
            state = STATE_READING_SAMPLE;
          }
          break;
        case STATE_READING_SAMPLE:
          int bytesToRead = Math.min(data.bytesLeft(), sampleSize - bytesRead);
          output.sampleData(data, bytesToRead);
          bytesRead += bytesToRead;
          if (bytesRead == sampleSize) {
            // Flag 1 marks a key frame; the next frame's time is extrapolated by one frame
            // duration until a PES timestamp replaces it.
            if (timeUs != -9223372036854775807L) {
              output.sampleMetadata(timeUs, 1, sampleSize, 0, null);
              timeUs += sampleDurationUs;
            }
            state = STATE_FINDING_SYNC;
          }
          break;
        default:
          break;
      }
    }
  }

  public final boolean readInto(ParsableByteArray data, byte[] target, int length) {
    int bytesToRead = Math.min(data.bytesLeft(), length - bytesRead);
    data.readBytes(target, bytesRead, bytesToRead);
    // Returns true only once length bytes are gathered; a short buffer returns false and the next
    // call resumes at bytesRead.
    return (bytesRead += bytesToRead) == length;
  }

  @GuardedBy("output")
  public final void parseHeader() {
    headerBits.setPosition(0);
    Ac4Util.SyncFrameInfo frameInfo = Ac4Util.parseAc4SyncframeInfo(headerBits);
    // The format is rebuilt and sent only when absent or when the channel count, sample rate or
    // MIME type changed.
    if (format == null
        || frameInfo.channelCount != format.channelCount
        || frameInfo.sampleRate != format.sampleRate
        || !"audio/ac4".equals(format.sampleMimeType)) {
      format =
          new Format.Builder()
              .setId(formatId)
              .setSampleMimeType("audio/ac4")
              .setChannelCount(frameInfo.channelCount)
              .setSampleRate(frameInfo.sampleRate)
              .setLanguage(language)
              .build();
      output.format(format);
    }
    // Frame size and duration come from the header; for example 2048 samples at 48000 Hz give
    // 1000000 * 2048 / 48000 = 42666 µs after integer division.
    sampleSize = frameInfo.frameSize;
    // Duration of one sync frame in microseconds.
    sampleDurationUs = (1000000L * frameInfo.sampleCount) / format.sampleRate;
  }

  public final boolean findSync(ParsableByteArray buffer) {
    while (true) {
      if (buffer.bytesLeft() <= 0) {
        return false;
      }
      if (!foundSyncByte) {
        foundSyncByte = (buffer.readUnsignedByte() == 0xAC);
        continue;
      }
      int secondByte = buffer.readUnsignedByte();
      // A repeated 0xAC keeps the candidate, so AC AC 40 still matches; any other byte restarts
      // the search.
      foundSyncByte = (secondByte == 0xAC);
      if (secondByte == 64 || secondByte == 65) {
        syncByteIs65 = (secondByte == 65);
        return true;
      }
    }
  }
}
