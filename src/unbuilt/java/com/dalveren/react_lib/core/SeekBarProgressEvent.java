/*
 * AutoValue value type for a seek bar progress event; create wraps the given SeekBar in the
 * generated AutoValue_SeekBarProgressEvent.
 */
package com.dalveren.react_lib.core;

import android.widget.SeekBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SeekBarProgressEvent extends SeekBarProvider {

  @CheckResult
  @NonNull
  public static SeekBarProgressEvent create(@NonNull SeekBar seekBar) {
    return new AutoValue_SeekBarProgressEvent(seekBar);
  }

}
