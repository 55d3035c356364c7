/*
 * Plain mutable record extending BaseRecord with three values: a sample count, a long position and
 * a track index, each read and written through paired accessors with no validation.
 */
package com.dalveren.react_lib.core;

public class TrackPosition extends BaseRecord {

  public int sampleCount;

  public long positionUs;

  public int trackIndex;

  public void setSampleCount(int sampleCount) {
    this.sampleCount = sampleCount;
  }

  public void setPositionUs(long positionUs) {
    this.positionUs = positionUs;
  }

  public void setTrackIndex(int trackIndex) {
    this.trackIndex = trackIndex;
  }

  public int getSampleCount() {
    return sampleCount;
  }

  public long getPositionUs() {
    return positionUs;
  }

  public int getTrackIndex() {
    return trackIndex;
  }
}
