/*
 * Abstract source that subclasses implement to hand out a non-null SeekBar.
 */
package com.dalveren.react_lib.core;

import android.widget.SeekBar;

import androidx.annotation.NonNull;

public abstract class SeekBarProvider {

    /**
     * Provides the SeekBar.
     */
    @NonNull
    public abstract SeekBar getSeekBar();
}
