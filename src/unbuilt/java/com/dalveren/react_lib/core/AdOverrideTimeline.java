package com.dalveren.react_lib.core;

import androidx.annotation.VisibleForTesting;

import com.google.android.exoplayer2.e0;

@VisibleForTesting(otherwise = 3)
public final class AdOverrideTimeline extends ForwardingTimeline {

  public final com.google.android.exoplayer2.source.ads.a adPlaybackState;

  public AdOverrideTimeline(e0 timeline, com.google.android.exoplayer2.source.ads.a adPlaybackState) {
    super(timeline);
    // Construction fails through checkState unless both counts checked here equal 1.
    Assertions.checkState(timeline.ˈ() == 1);
    Assertions.checkState(timeline.ﾞ() == 1);
    this.adPlaybackState = adPlaybackState;
  }

  @Override
  public e0.b ʾ(int index, e0.b period, boolean flag) {
    timeline.ʾ(index, period, flag);
    // take the ad state's value when the period's one is unset
    long duration = period.є == -9223372036854775807L ? adPlaybackState.є : period.є;
    period.י(period.о, period.у, period.э, duration, period.ᐧ(), this.adPlaybackState, period.ԍ);
    return period;
  }
}
