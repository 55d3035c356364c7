/*
 * Receives notifications from a photo editor about items being added, selected, removed or
 * deleted, text edits, layer changes, clearing, and views attached, selected, updated or released.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import com.dalveren.sz.mediasdk.photoedit.editor.ViewType;

public interface PhotoEditCallback {

    void onItemAdded(int type, int index, float width, float height, String content, ViewType viewType, int layer);
    void onItemSelected(int type);
    /**
     * Marked deprecated; onItemDeleted takes the same type argument.
     */
    @Deprecated void onItemRemoved(int type);
    void onItemDeleted(int type);
    void onEditCleared();
    void onTextChanged(ViewType viewType, int position, String str);
    void onViewSelected(ViewType viewType);
    void onViewAttached(View view, String title, int type);
    void onViewUpdated(ViewType viewType, String title, int type);
    void onViewReleased(ViewType viewType);
    void onLayerChanged(ViewType viewType, int layer);
}
