package com.dalveren.react_lib.core;

/**
 * Compare getTimeUs against UNSET_TIME_US before treating the result as a time.
 */
public interface TimedSource {

  /** Value returned for a timestamp when the time is not set. */
  long UNSET_TIME_US = -1;

  /** Returns the timestamp of the current output. */
  long getTimeUs();

  /** Returns true if processing is finished. */
  boolean isFinished();
}
