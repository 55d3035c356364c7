package com.dalveren.sz.mediasdk.photoedit.editor;

import android.content.Context;

import com.dalveren.react_lib.core.BrushViewChangeListener;
import com.dalveren.react_lib.core.PhotoEditCallback;

import java.util.Stack;

/** Drives the brush layer of a PhotoEditorView: brush mode (drawn only while editable and touch is on), colour, size, strokes. */
public class StrategyRecoverPresenter implements BrushViewChangeListener {
    private final BrushDrawingView brush;
    private final boolean editable;
    private PhotoEditCallback callback;
    private boolean brushMode;
    private boolean touchEnabled = true;

    StrategyRecoverPresenter(Builder builder) {
        builder.view.init();
        brush = builder.view.getBrushDrawingView();
        editable = builder.editable;
        brush.setBrushViewChangeListener(this);
    }

    public void setCallback(PhotoEditCallback callback) {
        this.callback = callback;
    }

    public void setBrushMode(boolean on) {
        brushMode = on;
        brush.setBrushDrawingMode(on && editable && touchEnabled);
    }

    public boolean isBrushMode() {
        return brushMode;
    }

    public void enableTouch() {
        touchEnabled = true;
        setBrushMode(brushMode);
    }

    public void disableTouch() {
        touchEnabled = false;
        setBrushMode(brushMode);
    }

    public void setBrushColor(int color, boolean toast) {
        brush.setBrushColor(color, toast);
    }

    public void setBrushSize(float size, boolean toast) {
        brush.setBrushSize(size, toast);
    }

    public int getDrawingPathCount() {
        return brush.getLinePathLength();
    }

    public Stack<BrushDrawingView.DrawnPath> getDrawnPaths() {
        return brush.getmDrawnPaths();
    }

    public void clearDrawing() {
        brush.clearAll();
        if (callback != null) callback.onEditCleared();
    }

    @Override
    public void onStartDrawing() {
        if (callback != null) callback.onViewSelected(ViewType.BRUSH_DRAWING);
    }

    @Override
    public void onStopDrawing() {
        if (callback != null) callback.onViewReleased(ViewType.BRUSH_DRAWING);
    }

    @Override
    public void onViewAdd(BrushDrawingView view) {
    }

    @Override
    public void onViewRemoved(BrushDrawingView view) {
    }

    @Override
    public void onDrawLimitReached() {
    }

    public static class Builder {
        final PhotoEditorView view;
        boolean editable;

        public Builder(Context context, PhotoEditorView view) {
            this.view = view;
        }

        public Builder setEditable(boolean editable) {
            this.editable = editable;
            return this;
        }

        public StrategyRecoverPresenter build() {
            return new StrategyRecoverPresenter(this);
        }
    }
}
