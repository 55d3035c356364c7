package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.TimestampAdjuster;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.extractor.ExtractorOutput;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Collections;
import java.util.List;

/**
 * Reads packet payload data.
 */
public interface TsPayloadReader {

  /**
   * Type-use marker for the flags argument of consume. It has source retention, so it leaves no
   * trace in the class file.
   */
  @Target(ElementType.TYPE_USE)
  @Documented
  @Retention(RetentionPolicy.SOURCE)
  @interface TypeUseAnnotation {
  }

  /**
   * Bit flags for consume that can be combined with OR. For example, 0x01 | 0x04 = 0x05 marks a
   * payload start that is also a random access point.
   */
  int FLAG_PAYLOAD_STARTS = 0x01;
  int FLAG_DATA_ALIGNMENT_INDICATOR = 0x02;
  int FLAG_RANDOM_ACCESS_INDICATOR = 0x04;

  interface PayloadReaderFactory {

    /**
     * Returns the initial {@link TsPayloadReader TsPayloadReaders}.
     */
    SparseArray<TsPayloadReader> createInitialPayloadReaders();

    /**
     * Creates a {@link TsPayloadReader} for a given stream type, or returns null if the stream
     * type is unsupported.
     *
     * @param streamType    The type of the stream.
     * @param esInfo        Information about the stream.
     * @return The created reader or null if the stream type is unsupported.
     */
    @Nullable
    TsPayloadReader createPayloadReader(int streamType, EsInfo esInfo);
  }

  /**
   * Provides information about an elementary stream.
   */
  final class EsInfo {

    /**
     * Stored as given, with no copy and no null check.
     */
    public final byte[] esInfoData;
    public final int streamType;
    @Nullable
    public final String language;
    public final List<Descriptor> descriptors;

    public EsInfo(int streamType, @Nullable String language, @Nullable List<Descriptor> descriptors,
                  byte[] esInfoData) {
      this.streamType = streamType;
      this.language = language;
      // A null descriptor list becomes an empty list, so readers never need a null check. A
      // non-null list is wrapped in a read-only view, so later changes to the caller's list still
      // show through.
      this.descriptors = descriptors == null ? Collections.emptyList()
          : Collections.unmodifiableList(descriptors);
      this.esInfoData = esInfoData;
    }
  }

  final class Descriptor {

    public final String name;
    public final int tag;
    public final byte[] data;

    public Descriptor(String name, int tag, byte[] data) {
      this.name = name;
      this.tag = tag;
      this.data = data;
    }
  }

  /**
   * Initializes the reader to receive data for its packet stream.
   *
   * @param streamInfos      The {@link TimestampAdjuster} for the packet stream.
   * @param extractorOutput  The {@link ExtractorOutput} that receives the formats.
   * @param trackIdGenerator A generator for the track ids.
   */
  void init(TimestampAdjuster streamInfos, ExtractorOutput extractorOutput,
            TrackIdGenerator trackIdGenerator);

  /**
   * Notifies the reader that a seek has occurred.
   */
  void seek();

  /**
   * Consume (potentially partial PES data).
   *
   * @param data  A {@link ParsableByteArray} from which data should be read.
   * @param flags Flags describing properties of the data.
   * @throws ParserException If the data is invalid.
   */
  void consume(ParsableByteArray data, @TypeUseAnnotation int flags) throws ParserException;

  /**
   * Generates a unique formatted ID.
   */
  final class TrackIdGenerator {

    /**
     * Means "no value". A trackId equal to Integer.MIN_VALUE therefore gets no prefix, and id
     * holds it until the first generateNewId call.
     */
    public static final int UNSET_ID = Integer.MIN_VALUE;

    public final String idPrefix;
    public final int initialId;
    public final int idIncrement;

    public int id;
    public String formatId;

    /**
     * @param firstStreamId The initial ID that generated streamIds start from.
     * @param idIncrement The increment between successive generated streamIds.
     */
    public TrackIdGenerator(int firstStreamId, int idIncrement) {
      this(UNSET_ID, firstStreamId, idIncrement);
    }

    /**
     * @param trackId   ID of the current track, used as prefix unless it is {@link #UNSET_ID}.
     * @param firstStreamId The initial ID that generated streamIds start from.
     * @param idIncrement The increment between successive generated streamIds.
     */
    public TrackIdGenerator(int trackId, int firstStreamId, int idIncrement) {
      // For example, trackId 3 gives the prefix "3/", while UNSET_ID gives no prefix.
      this.idPrefix = trackId != UNSET_ID ? trackId + "/" : "";
      this.initialId = firstStreamId;
      this.idIncrement = idIncrement;
      this.id = UNSET_ID;
      this.formatId = "";
    }

    /**
     * The first call yields initialId and each later call adds idIncrement, with int wrap-around
     * on overflow. For example, (3, 1, 2) gives "3/1", then "3/3", then "3/5".
     */
    public void generateNewId() {
      id = id == UNSET_ID ? initialId : id + idIncrement;
      formatId = idPrefix + id;
    }

    public String getFormatId() {
      ensureIdGenerated();
      return formatId;
    }

    public int getId() {
      ensureIdGenerated();
      return id;
    }

    /**
     * Throws until generateNewId has been called at least once.
     */
    public final void ensureIdGenerated() {
      if (id == UNSET_ID) {
        throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
      }
    }
  }
}
