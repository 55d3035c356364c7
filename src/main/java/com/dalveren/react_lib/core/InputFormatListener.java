/*
 * Callback that receives a track's new Format with an event time, a track position and an optional
 * platform MediaFormat.
 */
package com.dalveren.react_lib.core;

import android.media.MediaFormat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;

public interface InputFormatListener {
  void onInputFormatChanged(
      long eventTimeMs, long trackPositionUs, Format trackFormat,
      @Nullable MediaFormat mediaFormat);
}
