package com.dalveren.react_lib.core;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.e0;
import com.google.android.exoplayer2.q;

/** A {@link e0} consisting of a single period and window. */
public final class SinglePeriodTimeline extends e0 {

  /**
   * This is the only period's uid, and index lookup compares against it with equals.
   */
  public static final Object PERIOD_UID = new Object();
  /**
   * Built once; the deprecated tag constructors put each tag on a new copy of this item.
   */
  public static final q PLACEHOLDER_MEDIA_ITEM = new q.c().ᵢ("SinglePeriodTimeline").ˇ(Uri.EMPTY).ˊ();

  public final long presentationStartTimeMs;
  public final long windowStartTimeMs;
  public final long elapsedRealtimeEpochOffsetMs;
  public final long periodDurationUs;
  public final long windowDurationUs;
  /**
   * The period's position within the window is reported as the negation of this offset.
   */
  public final long windowPositionInFirstPeriodUs;
  public final long windowDefaultPositionUs;

  public final boolean isSeekable;
  public final boolean isDynamic;
  public final boolean isPlaceholder;

  @Nullable public final Object manifest;
  @Nullable public final q mediaItem;
  @Nullable public final q.g liveConfiguration;

  /**
   * Creates a timeline whose period and window both last {@code durationUs}, starting at position
   * zero.
   *
   * @param useLiveConfiguration Whether the live configuration of {@code mediaItem} is used.
   */
  public SinglePeriodTimeline(
      long durationUs,
      boolean isSeekable,
      boolean isDynamic,
      boolean useLiveConfiguration,
      @Nullable Object manifest,
      q mediaItem) {
    // Window and period are the same length, and both the window offset and the default position
    // are zero.
    this(durationUs, durationUs, 0, 0, isSeekable, isDynamic, useLiveConfiguration, manifest, mediaItem);
  }

  /**
   * Creates a timeline whose period and window both last {@code durationUs}, starting at position
   * zero, with {@code tag} set on the placeholder media item.
   */
  @SuppressWarnings("deprecation")
  @Deprecated
  public SinglePeriodTimeline(
      long durationUs,
      boolean isSeekable,
      boolean isDynamic,
      boolean useLiveConfiguration,
      @Nullable Object manifest,
      @Nullable Object tag) {
    // Only the durations are given; the offsets are zero and the tag goes onto the placeholder
    // media item.
    this(
        durationUs,
        durationUs,
        0,
        0,
        isSeekable,
        isDynamic,
        useLiveConfiguration,
        manifest,
        tag);
  }

  /**
   * @deprecated Use {@link #SinglePeriodTimeline(long, long, long, long, boolean, boolean, boolean,
   *     Object, q)} instead.
   */
  @SuppressWarnings("deprecation")
  @Deprecated
  public SinglePeriodTimeline(
      long periodDurationUs,
      long windowDurationUs,
      long windowPositionInPeriodUs,
      long windowDefaultPositionUs,
      boolean isSeekable,
      boolean isDynamic,
      boolean useLiveConfiguration,
      @Nullable Object manifest,
      @Nullable Object tag) {
    // -9223372036854775807L marks an unknown time.
    this(
        /* presentationStartTimeMs= */ -9223372036854775807L,
        /* windowStartTimeMs= */ -9223372036854775807L,
        /* elapsedRealtimeEpochOffsetMs= */ -9223372036854775807L,
        periodDurationUs,
        windowDurationUs,
        windowPositionInPeriodUs,
        windowDefaultPositionUs,
        isSeekable,
        isDynamic,
        useLiveConfiguration,
        manifest,
        tag);
  }

  /**
   * Creates a timeline with one period and one window with unknown start times.
   *
   * @param useLiveConfiguration Whether the live configuration of {@code mediaItem} is used.
   */
  public SinglePeriodTimeline(
      long periodDurationUs,
      long windowDurationUs,
      long windowPositionInPeriodUs,
      long windowDefaultPositionUs,
      boolean isSeekable,
      boolean isDynamic,
      boolean useLiveConfiguration,
      @Nullable Object manifest,
      q mediaItem) {
    // Start times are unknown. Live configuration is read from mediaItem only when requested, so a
    // null item fails here before the null check.
    this(
        -9223372036854775807L,
        -9223372036854775807L,
        -9223372036854775807L,
        periodDurationUs,
        windowDurationUs,
        windowPositionInPeriodUs,
        windowDefaultPositionUs,
        isSeekable,
        isDynamic,
        /* isPlaceholder= */ false,
        manifest,
        mediaItem,
        useLiveConfiguration ? mediaItem.є : null);
  }

  /**
   * Creates a timeline whose media item is the placeholder media item with {@code tag} set.
   *
   * @deprecated Use {@link #SinglePeriodTimeline(long, long, long, long, long, long, long, boolean,
   *     boolean, boolean, Object, q, q.g)} instead.
   */
  @Deprecated
  public SinglePeriodTimeline(
      long presentationStartTimeMs,
      long windowStartTimeMs,
      long elapsedRealtimeEpochOffsetMs,
      long periodDurationUs,
      long windowDurationUs,
      long windowPositionInPeriodUs,
      long windowDefaultPositionUs,
      boolean isSeekable,
      boolean isDynamic,
      boolean useLiveConfiguration,
      @Nullable Object manifest,
      @Nullable Object tag) {
    // The live configuration comes from the shared placeholder, not from the tagged copy.
    this(
        presentationStartTimeMs,
        windowStartTimeMs,
        elapsedRealtimeEpochOffsetMs,
        periodDurationUs,
        windowDurationUs,
        windowPositionInPeriodUs,
        windowDefaultPositionUs,
        isSeekable,
        isDynamic,
        /* isPlaceholder= */ false,
        manifest,
        PLACEHOLDER_MEDIA_ITEM.ˋ().ˆ(tag).ˊ(),
        useLiveConfiguration ? PLACEHOLDER_MEDIA_ITEM.є : null);
  }

  /**
   * @deprecated Use {@link #SinglePeriodTimeline(long, long, long, long, long, long, long, boolean,
   *     boolean, boolean, Object, q, q.g)} instead.
   */
  @Deprecated
  public SinglePeriodTimeline(
      long presentationStartTimeMs,
      long windowStartTimeMs,
      long elapsedRealtimeEpochOffsetMs,
      long periodDurationUs,
      long windowDurationUs,
      long windowPositionInPeriodUs,
      long windowDefaultPositionUs,
      boolean isSeekable,
      boolean isDynamic,
      @Nullable Object manifest,
      q mediaItem,
      @Nullable q.g liveConfiguration) {
    // This overload can never create a placeholder timeline.
    this(
        presentationStartTimeMs,
        windowStartTimeMs,
        elapsedRealtimeEpochOffsetMs,
        periodDurationUs,
        windowDurationUs,
        windowPositionInPeriodUs,
        windowDefaultPositionUs,
        isSeekable,
        isDynamic,
        /* isPlaceholder= */ false,
        manifest,
        mediaItem,
        liveConfiguration);
  }

  /**
   * Creates an instance.
   *
   * @param isPlaceholder Whether the default position is left unprojected for dynamic windows.
   * @param mediaItem The {@link q} used for this timeline; must not be null.
   * @param liveConfiguration The {@link q.g} of the media item.
   */
  public SinglePeriodTimeline(
      long presentationStartTimeMs,
      long windowStartTimeMs,
      long elapsedRealtimeEpochOffsetMs,
      long periodDurationUs,
      long windowDurationUs,
      long windowPositionInPeriodUs,
      long windowDefaultPositionUs,
      boolean isSeekable,
      boolean isDynamic,
      boolean isPlaceholder,
      @Nullable Object manifest,
      q mediaItem,
      @Nullable q.g liveConfiguration) {
    this.presentationStartTimeMs = presentationStartTimeMs;
    this.windowStartTimeMs = windowStartTimeMs;
    this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
    this.periodDurationUs = periodDurationUs;
    this.windowDurationUs = windowDurationUs;
    this.windowPositionInFirstPeriodUs = windowPositionInPeriodUs;
    this.windowDefaultPositionUs = windowDefaultPositionUs;
    this.isSeekable = isSeekable;
    this.isDynamic = isDynamic;
    this.isPlaceholder = isPlaceholder;
    this.manifest = manifest;
    // Rejected here so that window queries can hand the item on without checking it.
    this.mediaItem = Checks.checkNotNull(mediaItem);
    this.liveConfiguration = liveConfiguration;
  }

  // This timeline has exactly one window and one period.
  @Override
  public int ˈ() {
    return 1;
  }

  @Override
  public int ﾞ() {
    return 1;
  }

  @Override
  public int ʻ(Object uid) {
    // Any other uid, including null, gives -1.
    return PERIOD_UID.equals(uid) ? 0 : -1;
  }

  @Override
  public e0.b ʾ(int periodIndex, e0.b period, boolean setIds) {
    // Only period index 0 is accepted.
    Checks.checkIndex(periodIndex, 0, 1);
    // The uid is set only when asked. A window starting 5_000_000 us into the period gives
    // position -5_000_000.
    return period.ՙ(
        /* id= */ null,
        setIds ? PERIOD_UID : null,
        /* windowIndex= */ 0,
        /* durationUs= */ periodDurationUs,
        -windowPositionInFirstPeriodUs);
  }

  @Override
  public Object ᐧ(int periodIndex) {
    Checks.checkIndex(periodIndex, 0, 1);
    return PERIOD_UID;
  }

  @Override
  public e0.d ﹳ(int windowIndex, e0.d window, long defaultPositionProjectionUs) {
    Checks.checkIndex(windowIndex, 0, 1);
    // Projection works on a local copy, so the stored default position never changes between
    // calls.
    long windowDefaultPositionUs = this.windowDefaultPositionUs;
    // Projection applies only to dynamic, non-placeholder windows with a nonzero projection.
    if (isDynamic && !isPlaceholder && defaultPositionProjectionUs != 0) {
      if (windowDurationUs != -9223372036854775807L) {
        // Example: default 2_000_000 plus projection 3_000_000 gives 5_000_000, past a 4_000_000
        // window, so the position becomes unknown.
        windowDefaultPositionUs += defaultPositionProjectionUs;
        if (windowDefaultPositionUs > windowDurationUs) {
          windowDefaultPositionUs = -9223372036854775807L;
        }
      } else {
        // With an unknown window duration the projected position can't be bounded, so it is
        // unknown.
        windowDefaultPositionUs = -9223372036854775807L;
      }
    }
    // The single window covers period 0 only.
    return window.ˈ(
        e0.d.ย,
        mediaItem,
        manifest,
        presentationStartTimeMs,
        windowStartTimeMs,
        elapsedRealtimeEpochOffsetMs,
        isSeekable,
        isDynamic,
        liveConfiguration,
        windowDefaultPositionUs,
        windowDurationUs,
        /* firstPeriodIndex= */ 0,
        /* lastPeriodIndex= */ 0,
        windowPositionInFirstPeriodUs);
  }
}
