/*
 * Declares the two operations the PDF delegate forwards: clearing files and applying params.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.pdf;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;

public interface GAPDFManagerInterface<T extends View> {
    void clearFiles(T view);
    void setParams(T view, @Nullable ReadableMap value);
}
