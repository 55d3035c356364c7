/*
 * Binds the views of the camera-permission-failed layout to typed fields, either by inflating that
 * layout or by wrapping a root that is already inflated. Both inflate overloads end in bind, which
 * looks up five child views by resource id and throws a NullPointerException naming the first id
 * it cannot find. The root view itself must be a ConstraintLayout.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.biz.user.user_extra.R;

public final class CameraPermissionFailedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accessCameraLayout;

  @NonNull
  public final TextView applyText;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView failedDescText;

  @NonNull
  public final TextView failedTitleText;

  /**
   * Parameters arrive in the order applyText, checkIcon, accessCameraLayout, which differs from
   * the field order, so positional callers such as bind must follow this sequence.
   */
  public CameraPermissionFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applyText, @NonNull ImageView checkIcon,
      @NonNull LinearLayout accessCameraLayout, @NonNull TextView failedDescText,
      @NonNull TextView failedTitleText) {
    this.rootView = rootView;
    this.accessCameraLayout = accessCameraLayout;
    this.applyText = applyText;
    this.checkIcon = checkIcon;
    this.failedDescText = failedDescText;
    this.failedTitleText = failedTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPermissionFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPermissionFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so that the view can be added explicitly below
    // while parent still supplies layout parameters; attachToParent set to true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.bke_layout_qrcode_camera_permission_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPermissionFailedBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break out of the labelled block it still
    // names the view that was missing.
    int id;
    missingId: {
      id = R.id.camera_permission_apply;
      TextView applyText = ViewBindings.findChildViewById(rootView, id);
      if (applyText == null) {
        break missingId;
      }

      id = R.id.camera_permission_check_iv;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.ll_access_camera;
      LinearLayout accessCameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (accessCameraLayout == null) {
        break missingId;
      }

      id = R.id.tv_camera_permission_failed_desc;
      TextView failedDescText = ViewBindings.findChildViewById(rootView, id);
      if (failedDescText == null) {
        break missingId;
      }

      id = R.id.tv_camera_permission_failed_title;
      TextView failedTitleText = ViewBindings.findChildViewById(rootView, id);
      if (failedTitleText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new CameraPermissionFailedBinding((ConstraintLayout) rootView, applyText,
          checkIcon, accessCameraLayout, failedDescText, failedTitleText);
    }
    // Reached only through a break; getResourceName turns the failing numeric id into its resource
    // name, which is appended to the decoded message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(NativeCipher.applyKey("3B1C05051C181055071304031F07131355031F100156021F031D553F314C56", "vuvvuvwuu").concat(missingId));
  }
}
