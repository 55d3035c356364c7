package com.dalveren.sz.mediasdk.photoedit.editor;

/** Kind of item the photo editor reports in its callbacks. */
public enum ViewType {
    BRUSH_DRAWING
}
