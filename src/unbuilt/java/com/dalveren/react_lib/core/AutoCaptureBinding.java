/*
 * Holds the views of the auto-capture layout. inflate loads the layout unattached, adds it to the
 * parent if asked, and passes it to bind, which finds the camera container, rectangle overlay and
 * texture view by id. The first lookup that fails ends binding with a NullPointerException naming
 * that id's resource. The public constructor stores the views as given and checks none of them.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.biz.auth.auth_ktp.R;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;

public final class AutoCaptureBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout cameraView;

  @NonNull
  public final ExpandedRectView rectView;

  @NonNull
  public final TextureView textureView;

  public AutoCaptureBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cameraView,
      @NonNull ExpandedRectView rectView, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.rectView = rectView;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards guarantees root is the inflated layout
    // itself, which bind needs. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bke_fragment_auto_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCaptureBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out while id still holds the id that was not
    // found.
    missingId: {
      // Lookups run in this order, so when several views are missing, the error names the first
      // one in this order.
      id = R.id.camera;
      FrameLayout cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.rect;
      ExpandedRectView rectView = ViewBindings.findChildViewById(rootView, id);
      if (rectView == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new AutoCaptureBinding((FrameLayout) rootView, cameraView, rectView, textureView);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.applyKey("3B1C05041C181155071304031E07131255031F100157021F021D553F314C57", "vuvwuvvuu").concat(missingId));
  }
}
