package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.offline.DownloadProgress;
import com.google.android.exoplayer2.util.Assertions;

import com.google.android.exoplayer2.offline.DownloadRequest;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Immutable snapshot of one download: request, state, timestamps and progress.
 */
public final class DownloadState {

  /** Possible download states. */
  @Documented
  @Retention(RetentionPolicy.SOURCE)
  @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
      ElementType.TYPE_USE})
  public @interface State {}
  /** The download is waiting to start. */
  public static final int STATE_QUEUED = 0;
  /** The download is currently started. */
  public static final int STATE_DOWNLOADING = 2;
  /** The download completed. */
  public static final int STATE_COMPLETED = 3;
  /** The download is stopped and needs to be started again for completion. */
  public static final int STATE_STOPPED = 1;
  /** The download failed. */
  public static final int STATE_FAILED = 4;
  /** The download is being removed. */
  public static final int STATE_REMOVING = 5;
  /** The download will start again from scratch after all the downloaded data is removed. */
  public static final int STATE_RESTARTING = 7;

  /** Possible download failure reasons. */
  @Documented
  @Retention(RetentionPolicy.SOURCE)
  @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
      ElementType.TYPE_USE})
  public @interface FailureReason {}
  /** The download has not failed. */
  public static final int REASON_NONE = 0;
  /** Failure reason when the download is failed. */
  public static final int REASON_FAILURE = 1;

  /** The download stop reason is not set. */
  public static final int STOP_REASON_NONE = 0;

  /** The state of the download. One of the {@code STATE_} constants. */
  @State public final int state;
  /** The failure reason; non-zero only if {@link #state} is {@link #STATE_FAILED}. */
  public final int stopFlags;
  /** The stop reason; must be 0 while the download is queued or downloading. */
  public final int stopReason;
  /**
   * Request and timestamps are stored without checks. Only progress must be non-null.
   */
  public final DownloadRequest request;
  public final long startTimeMs;
  public final long updateTimeMs;
  public final long endTimeMs;

  public final DownloadProgress progress;

  @SuppressWarnings("ResourceType")
  public DownloadState(
      DownloadRequest request,
      int state,
      long startTimeMs,
      long updateTimeMs,
      long endTimeMs,
      int stopReason,
      int stopFlags) {
    // Progress starts as a new DownloadProgress instance.
    this(request, state, startTimeMs, updateTimeMs, endTimeMs, stopReason, stopFlags, new DownloadProgress());
  }

  @SuppressWarnings("ResourceType")
  public DownloadState(
      DownloadRequest request,
      int state,
      long startTimeMs,
      long updateTimeMs,
      long endTimeMs,
      int stopReason,
      int stopFlags,
      DownloadProgress progress) {
    Assertions.checkNotNull(progress);
    // stopFlags must be non-zero exactly when state is STATE_FAILED. For example, state 4 with
    // stopFlags 0 is rejected, and so is state 3 with stopFlags 1.
    Assertions.checkArgument((stopFlags == 0) == (state != STATE_FAILED));
    // A non-zero stopReason is allowed only outside STATE_QUEUED (0) and STATE_DOWNLOADING (2).
    // For example, state 1 with stopReason 5 passes.
    if (stopReason != 0) {
      Assertions.checkArgument(state != STATE_DOWNLOADING && state != STATE_QUEUED);
    }
    this.request = request;
    this.state = state;
    this.startTimeMs = startTimeMs;
    this.updateTimeMs = updateTimeMs;
    this.endTimeMs = endTimeMs;
    this.stopReason = stopReason;
    this.stopFlags = stopFlags;
    this.progress = progress;
  }

  /** Returns the total number of downloaded bytes. */
  public long getBytesDownloaded() {
    return progress.bytesDownloaded;
  }

  /** Returns an estimate of the percentage of the media that has been downloaded. */
  public float getPercentDownloaded() {
    return progress.percentDownloaded;
  }

  /**
   * Returns whether the download is in a terminal state.
   *
   * <p>See {@link #STATE_COMPLETED} and {@link #STATE_FAILED}.
   *
   * @return Whether the download is in a terminal state.
   */
  public boolean isTerminalState() {
    // Only completed and failed are terminal. Stopped, removing and restarting are not.
    return state == STATE_COMPLETED || state == STATE_FAILED;
  }
}
