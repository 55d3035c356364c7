package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;

/**
 * The props and commands of the Lottie animation view manager (what LottieViewManagerDelegate
 * calls).
 */
public interface LottieViewManagerInterface<T extends View> {
    void set__PERF_LOADING__(T view, boolean value);

    void setCacheComposition(T view, boolean value);

    void setColorFilters(T view, @Nullable ReadableArray value);

    void setEnableMergePathsAndroidForKitKatAndAbove(T view, boolean value);

    void setImageAssetsFolder(T view, @Nullable String value);

    void setLoop(T view, boolean value);

    void setProgress(T view, float value);

    void setRenderMode(T view, @Nullable String value);

    void setResizeMode(T view, @Nullable String value);

    void setSourceJson(T view, @Nullable String value);

    void setSourceName(T view, @Nullable String value);

    void setSpeed(T view, double value);

    void resume(T view);

    void play(T view, int startFrame, int endFrame);

    void pause(T view);

    void reset(T view);
}
