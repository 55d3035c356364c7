/*
 * Exposes the base VideoView, typed to ExoPlayerWrapper, as a concrete view class with the three
 * standard View constructors, so it can be built from code or inflated from a layout with or
 * without a default style attribute.
 */
package com.dalveren.sz.exoplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.ExoPlayerWrapper;
import com.dalveren.sz.player.base.VideoView;

public class ExoVideoView extends VideoView<ExoPlayerWrapper> {

    public ExoVideoView(@NonNull Context context) {
        super(context);
    }

    public ExoVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExoVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
