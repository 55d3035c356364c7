/*
 * Holds a stream's label, duration, tracks, chapters and optional metadata, with both lists
 * wrapped read-only; the shorter constructors default chapters to an empty list and metadata to
 * null.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public class StreamInfo {
  public final long durationUs;
  public final List<ParsedRecord> tracks;
  @Nullable public final String label;
  @Nullable public final Attribute metadata;
  public final List<Chapter> chapters;

  public StreamInfo(@Nullable String name, long duration, List<ParsedRecord> tracks) {
    this(name, duration, tracks, Collections.emptyList());
  }

  public StreamInfo(@Nullable String name, long duration, List<ParsedRecord> tracks, List<Chapter> chapters) {
    this(name, duration, tracks, chapters, null);
  }

  public StreamInfo(
          @Nullable String name,
          long duration,
          List<ParsedRecord> tracks,
          List<Chapter> chapters,
          @Nullable Attribute metadata) {
    this.label = name;
    this.durationUs = duration;
    // The wrappers block changes made through these fields but still show later changes the caller
    // makes to the lists passed in; a null list throws NullPointerException.
    this.tracks = Collections.unmodifiableList(tracks);
    this.chapters = Collections.unmodifiableList(chapters);
    this.metadata = metadata;
  }

  /**
   * Returns the index of the track with the given type in {@link #tracks}, or -1 if no such track
   * exists.
   */
  public int indexOfTrack(int trackType) {
    // Compares each track's minorVersion with trackType and returns the first match, so when
    // several tracks match, the lowest index wins.
    for (int i = 0; i < tracks.size(); i++) {
      if (tracks.get(i).minorVersion == trackType) {
        return i;
      }
    }
    return -1;
  }
}
