/*
 * Binds the views of the auto-capture layout. inflate loads the layout, and the private
 * constructor then finds the camera container, texture view and rectangle overlay by id inside the
 * root FrameLayout.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.auth.auth_ktp.R;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;

/** Views of layout bke_fragment_auto_capture. */
public final class AutoCaptureBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout cameraView;
    public final TextureView textureView;
    public final ExpandedRectView rectView;

    private AutoCaptureBinding(FrameLayout root) {
        rootView = root;
        cameraView = root.findViewById(R.id.cameraView);
        textureView = root.findViewById(R.id.textureView);
        rectView = root.findViewById(R.id.rectView);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static AutoCaptureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bke_fragment_auto_capture, parent, attachToParent);
        // With attachToParent true, inflate returns the parent, not the new layout, so the
        // just-added layout is taken as the parent's last child. A view whose id is not found
        // leaves its field null.
        return new AutoCaptureBinding((FrameLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }
}
