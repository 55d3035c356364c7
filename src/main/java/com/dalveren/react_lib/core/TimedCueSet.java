/*
 * Holds parallel arrays in which cues[i] belongs to eventTimesUs[i]. The times must be sorted
 * ascending because both lookups use binary search.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.List;

/**
 * Cues with their event times, looked up by time.
 */
public final class TimedCueSet implements SampleProvider {
  public final Cue[] cues;
  public final long[] eventTimesUs;

  public TimedCueSet(Cue[] cues, long[] eventTimesUs) {
    this.cues = cues;
    this.eventTimesUs = eventTimesUs;
  }

  @Override
  public int getTrackCount() {
    return eventTimesUs.length;
  }

  @Override
  public long getFrameTime(int index) {
    Assertions.checkArgument(index >= 0);
    Assertions.checkArgument(index < eventTimesUs.length);
    return eventTimesUs[index];
  }

  @Override
  public int findIndex(long timeUs) {
    // Finds the first event strictly after timeUs, or -1 if none: with times {0, 1000, 2000}, 1000
    // gives 2 and 2500 gives -1.
    int index = Util.binarySearchCeil(eventTimesUs, timeUs, false, false);
    return index >= eventTimesUs.length ? -1 : index;
  }

  @Override
  public List<Cue> getFramesAt(long timeUs) {
    // Takes the last event at or before timeUs: with times {0, 1000, 2000}, 1500 gives index 1. A
    // time before the first event, or a Cue.EMPTY matched by identity, yields an empty list.
    int index = Util.binarySearchFloor(eventTimesUs, timeUs, true, false);
    return index == -1 || cues[index] == Cue.EMPTY
        ? Collections.<Cue>emptyList()
        : Collections.singletonList(cues[index]);
  }
}
