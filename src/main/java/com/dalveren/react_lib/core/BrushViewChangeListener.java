package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.photoedit.editor.BrushDrawingView;

/** Told by the brush view when a stroke starts/ends, a stroke is added or undone, or the draw limit is reached. */
public interface BrushViewChangeListener {
    void onStartDrawing();

    void onStopDrawing();

    void onViewAdd(BrushDrawingView brushDrawingView);

    void onViewRemoved(BrushDrawingView brushDrawingView);

    void onDrawLimitReached();
}
