/*
 * Overlay bound to a host ViewGroup. add and remove go straight to the overlayViewGroup inherited
 * from ViewOverlayBase, and getOverlay obtains the overlay through ViewOverlayBase.createFrom.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class ViewGroupOverlay extends ViewOverlayBase implements ChildViewCollection {

    public ViewGroupOverlay(Context context, ViewGroup hostView, View requestingView) {
        super(context, hostView, requestingView);
    }

    /**
     * The cast throws ClassCastException if createFrom returns a different ViewOverlayBase
     * subtype.
     */
    public static ViewGroupOverlay getOverlay(ViewGroup viewGroup) {
        return (ViewGroupOverlay) ViewOverlayBase.createFrom(viewGroup);
    }

    @Override
    public void add(@NonNull View view) {
        overlayViewGroup.add(view);
    }

    @Override
    public void remove(@NonNull View view) {
        overlayViewGroup.remove(view);
    }
}
