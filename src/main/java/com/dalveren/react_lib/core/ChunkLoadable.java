package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.source.LoadEventInfo;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.Loader;

import java.util.List;
import java.util.Map;

public abstract class ChunkLoadable implements Loader.Loadable {
  /** Identifier of the load task, obtained when the chunk is created. */
  public final long loadTaskId;

  /** Wraps the given data source and reports what was read through it. */
  public final StatsDataSource dataSource;

  public final int dataType;

  /** The format of the track to which this chunk belongs. */
  public final Format trackFormat;

  public final int trackSelectionReason;
  /**
   * Optional data associated with the selection of the track to which this chunk belongs.
   */
  @Nullable public final Object trackSelectionData;
  /** The start time of the media contained by the chunk. */
  public final long startTimeUs;
  /** The end time of the media contained by the chunk. */
  public final long endTimeUs;

  /** The {@link DataSpec} that defines the data to load. */
  public final DataSpec dataSpec;

  public ChunkLoadable(
          DataSource dataSource,
          DataSpec dataSpec,
          int dataType,
          Format trackFormat,
          int trackSelectionReason,
          @Nullable Object trackSelectionData,
          long startTimeUs,
          long endTimeUs) {
    this.dataSource = new StatsDataSource(dataSource);
    this.dataSpec = Preconditions.checkNotNull(dataSpec);
    this.dataType = dataType;
    this.trackFormat = trackFormat;
    this.trackSelectionReason = trackSelectionReason;
    this.trackSelectionData = trackSelectionData;
    this.startTimeUs = startTimeUs;
    this.endTimeUs = endTimeUs;
    this.loadTaskId = LoadEventInfo.getNewId();
  }

  /** Returns the number of bytes that have been loaded. */
  public final long getBytesLoaded() {
    return dataSource.getBytesRead();
  }

  /** Returns the duration of the chunk. */
  public final long getDurationUs() {
    return endTimeUs - startTimeUs;
  }

  /**
   * Returns the response headers associated with the most recently opened connection to the resource
   */
  public final Map<String, List<String>> getResponseHeaders() {
    return dataSource.getResponseHeaders();
  }

  /** Returns {@link Uri} associated with the most recently opened connection to the resource */
  public final Uri getUri() {
    return dataSource.getUri();
  }
}
