/*
 * Wraps a timeline that holds exactly one window and one period, and reports that period with the
 * given ad playback state attached. When the wrapped period's duration is unset, the ad state's
 * content duration is used instead.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.Assertions;

import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ForwardingTimeline;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;

@VisibleForTesting(otherwise = 3)
public final class AdOverrideTimeline extends ForwardingTimeline {

  public final AdPlaybackState adPlaybackState;

  public AdOverrideTimeline(Timeline timeline, AdPlaybackState adPlaybackState) {
    super(timeline);
    Assertions.checkState(timeline.getPeriodCount() == 1);
    Assertions.checkState(timeline.getWindowCount() == 1);
    this.adPlaybackState = adPlaybackState;
  }

  @Override
  public Timeline.Period getPeriod(int index, Timeline.Period period, boolean flag) {
    // Fills the caller's period object from the wrapped timeline first; that same object is then
    // overwritten in place and returned.
    timeline.getPeriod(index, period, flag);
    // take the ad state's value when the period's one is unset
    long duration = period.durationUs == -9223372036854775807L ? adPlaybackState.contentDurationUs : period.durationUs;
    period.set(period.id, period.uid, period.windowIndex, duration, period.getPositionInWindowUs(), this.adPlaybackState, period.isPlaceholder);
    return period;
  }
}
