/*
 * Builds the download Segment list for a StreamManifest. getSegments walks every stream and each
 * of its ParsedRecords, and addSegments turns every Representation into its initialization and
 * index ranges, when present, plus one segment per index entry. Timing and byte ranges come from a
 * DurationMath index, taken from the representation or loaded through executeTask by
 * getSegmentIndex. With allowIncompleteList, a representation whose index fails to load is skipped
 * instead of failing the list.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.DownloadException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Collects the segments of every representation of a manifest for downloading.
 */
public final class DashSegmentDownloader extends SegmentDownloader<StreamManifest> {

  public DashSegmentDownloader(com.google.android.exoplayer2.q constructorHelper,
                               com.google.android.exoplayer2.upstream.cache.a.d cacheDataSourceFactory) {
    // Runnable::run as the executor runs each task on the calling thread.
    this(constructorHelper, cacheDataSourceFactory, Runnable::run);
  }

  public DashSegmentDownloader(com.google.android.exoplayer2.q constructorHelper,
                               com.google.android.exoplayer2.upstream.cache.a.d cacheDataSourceFactory, Executor executor) {
    // Parses manifests with a new ManifestParser.
    this(constructorHelper, new ManifestParser(), cacheDataSourceFactory, executor);
  }

  public DashSegmentDownloader(com.google.android.exoplayer2.q constructorHelper,
                               com.google.android.exoplayer2.upstream.h.a<StreamManifest> manifestParser,
                               com.google.android.exoplayer2.upstream.cache.a.d cacheDataSourceFactory,
                               Executor executor) {
    super(constructorHelper, manifestParser, cacheDataSourceFactory, executor);
  }

  @Override
  public List<Segment> getSegments(com.google.android.exoplayer2.upstream.a dataSource, StreamManifest M, boolean allowIncompleteList)
      throws InterruptedException, IOException {
    ArrayList<Segment> segments = new ArrayList<>();
    for (int periodIndex = 0; periodIndex < M.getStreamCount(); periodIndex++) {
     StreamInfo p = M.getStream(periodIndex);
      // periodStartUs is Util2.toUs of the stream's durationUs field, and periodDurationUs comes
      // from M.getStartUs. addSegments uses the first as the base time of every segment and the
      // second to size the index.
      long periodStartUs = Util2.toUs(p.durationUs);
      long periodDurationUs = M.getStartUs(periodIndex);
     List<ParsedRecord> parsedRecords = p.tracks;
      for (int i = 0; i < parsedRecords.size(); i++) {
       ParsedRecord parsedRecord = parsedRecords.get(i);
        addSegments(
            dataSource,
            parsedRecord,
            periodStartUs,
            periodDurationUs,
            allowIncompleteList,
            segments);
      }
    }
    return segments;
  }

  public final void addSegments(
      com.google.android.exoplayer2.upstream.a dataSource,
      ParsedRecord adaptationSet,
      long periodStartUs,
      long periodDurationUs,
      boolean allowIncompleteList,
      ArrayList<Segment> out)
      throws IOException, InterruptedException {
   // Each representation is handled on its own, so one skipped index does not affect the others.
   List<Representation> representations = adaptationSet.parameters;
    for (int i = 0; i < representations.size(); i++) {
     Representation representation = representations.get(i);
      DurationMath oChart;
      try {
        // The record's minorVersion is passed through as the int that loadChunkIndex receives.
        oChart =
            getSegmentIndex(dataSource, adaptationSet.minorVersion, representation, allowIncompleteList);
        if (oChart == null) {
          // DownloadException is an IOException, so the catch below also skips a missing index
          // when allowIncompleteList is set.
          throw new DownloadException("Missing segment index");
        }
      } catch (IOException e) {
        if (allowIncompleteList) {
          // Skip this representation.
          continue;
        } else {
          throw e;
        }
      }
      // The returned value is the segment count for periodDurationUs; -1 means the index has no
      // end.
      long firstSegmentNum = oChart.negate(periodDurationUs);
      if (firstSegmentNum == -1L) {
        // Thrown outside the try, so this fails even with allowIncompleteList.
        throw new DownloadException("Unbounded segment index");
      }

      // Resolved once and shared by every segment of this representation.
      String baseUri = Util2.resolveUri(uriParser.parse(representation.representations)).value;
      UriRange initializationUri = representation.getInitialization();
      // Initialization and index ranges go in before the media segments, at the period start time.
      if (initializationUri != null) {
        out.add(buildSegment(representation, baseUri, periodStartUs, initializationUri));
      }
     UriRange indexUri = representation.getIndexRange();
      if (indexUri != null) {
        out.add(buildSegment(representation, baseUri, periodStartUs, indexUri));
      }

      long firstSegment = oChart.getDuration();
      // Example: a first number of 5 and a count of 3 give numbers 5, 6 and 7.
      long lastSegmentNum = firstSegment + firstSegmentNum - 1;
      for (long j = firstSegment; j <= lastSegmentNum; j++) {
        // Each segment starts at the period start plus oChart.halve(j) and covers
        // oChart.getRangeAt(j).
        out.add(
            buildSegment(
                representation,
                baseUri,
                periodStartUs + oChart.halve(j),
                oChart.getRangeAt(j)));
      }
    }
  }

 public final Segment buildSegment(Representation representation, String baseUri, long startTimeUs,
    final UriRange segment) {
    // The 0 is passed as the last buildDataSpec argument unchanged.
    com.google.android.exoplayer2.upstream.b dataSpec = DashUtils.buildDataSpec(representation, baseUri, segment, 0);
   return new Segment(startTimeUs, dataSpec);
  }

  @Nullable
  public final DurationMath getSegmentIndex(
      final com.google.android.exoplayer2.upstream.a dataSource, final int i,final Representation representation, boolean allowIncompleteList)
      throws IOException, InterruptedException {
   // An index already in the representation avoids any load.
   DurationMath index = representation.getSegmentIndex();
    if (index != null) {
      return index;
    }

    // Otherwise the chunk index is loaded through executeTask on the downloader's executor.
    SeekIndex seekMap =
        executeTask(
            new WorkTask<SeekIndex, IOException>() {
              @Override
              public SeekIndex doWork() throws IOException {
                return DashUtils.loadChunkIndex(
                    dataSource,
                    i,
                    representation);
              }
            },
            allowIncompleteList);
    // A null load result yields null, which addSegments turns into a DownloadException.
    return seekMap == null ? null : new IndexedSeekMap2(seekMap, representation.indexDurationUs);
  }

  /**
   * Used by addSegments to parse each representation's URI before Util2.resolveUri.
   */
  public final UriParser uriParser = new UriParser();
}
