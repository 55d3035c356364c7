/*
 * Static factories that wrap a SeekBar in LazyObservable sources; each one rejects a null view
 * through ObserverChecks before creating a new observable.
 */
package com.dalveren.react_lib.core;

import android.widget.SeekBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

/**
 * RxSeekBar 是 [SeekBar] 相关 UI 事件的[LazyObservable].
 */
public final class RxSeekBar {

    /**
     * The constructor always throws, so the class is used only through its static methods.
     */
    public RxSeekBar() {
        throw new AssertionError("No instances.");
    }

    /**
     * 滑块 seekbar 拖动事件
     */
    @CheckResult
    @NonNull
    public static LazyObservable<SeekBarProvider> changeEvents(@NonNull SeekBar view) {
        ObserverChecks.checkNotNull(view, "view == null");
        return new SeekBarProgressObservable(view);
    }

    /**
     * 滑块 seekbar progress 值
     */
    @CheckResult
    @NonNull
    public static LazyObservable<Integer> progressChanges(@NonNull SeekBar view) {
        ObserverChecks.checkNotNull(view, "view == null");
        // progressChanges, userChanges and systemChanges differ only in this second argument: null
        // here, Boolean.FALSE for user changes and Boolean.TRUE for system changes.
        return new SeekBarChangeObservable(view, null);
    }

    /**
     * 由用户手动滑动 seekbar 触发的滑动事件中的 progress
     */
    @CheckResult
    @NonNull
    public static LazyObservable<Integer> userChanges(@NonNull SeekBar view) {
        ObserverChecks.checkNotNull(view, "view == null");
        return new SeekBarChangeObservable(view, Boolean.FALSE);
    }

    /**
     * 由程序改变 seekbar 触发的滑动事件中的 progress
     */
    @CheckResult
    @NonNull
    public static LazyObservable<Integer> systemChanges(@NonNull SeekBar view) {
        ObserverChecks.checkNotNull(view, "view == null");
        return new SeekBarChangeObservable(view, Boolean.TRUE);
    }
}
