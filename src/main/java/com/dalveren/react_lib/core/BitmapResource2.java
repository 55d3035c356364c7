/*
 * Describes one bitmap resource: its size, key, uri and label, plus an optional decoded Bitmap.
 * scale builds a resized copy that keeps the same key, uri and label.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class BitmapResource2 {
    /**
     * Mutable and may be null; it is the only field that changes after construction.
     */
    @Nullable
    public Bitmap bitmap;
    public final int height;
    public final String key;
    public final String label;
    public final String uri;
    public final int width;

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    public BitmapResource2(int width, int height, String key, String uri, String label) {
        this.width = width;
        this.height = height;
        this.key = key;
        this.uri = uri;
        this.label = label;
    }

    /**
     * Each new dimension is truncated toward zero, e.g. width 33 at factor 0.5 gives 16.5, then
     * 16. The bitmap is scaled with filtering only when one is set; otherwise the copy has none.
     */
    public BitmapResource2 scale(float factor) {
        BitmapResource2 scaled = new BitmapResource2((int) (((float) this.width) * factor), (int) (((float) this.height) * factor), this.key, this.uri, this.label);
        Bitmap source = this.bitmap;
        if (source != null) {
            scaled.setBitmap(Bitmap.createScaledBitmap(source, scaled.width, scaled.height, true));
        }
        return scaled;
    }

    public String getKey() {
        return this.key;
    }

    public int getWidth() {
        return this.width;
    }

    // Loadable when a bitmap is set or the uri is an inline base64 data uri.
    public boolean isLoadable() {
        if (this.bitmap != null) {
            return true;
        }
        String str = this.uri;
        return str.startsWith("data:") && str.indexOf("base64,") > 0;
    }

    @Nullable
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public String getLabel() {
        return this.label;
    }

    public String getUri() {
        return this.uri;
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getHeight() {
        return this.height;
    }
}
