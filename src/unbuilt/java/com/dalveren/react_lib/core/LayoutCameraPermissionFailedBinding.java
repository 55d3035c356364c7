/*
 * Binds the camera-permission-failed layout to typed references. inflate creates the view tree,
 * and bind looks up its three TextViews by id and wraps them with the root ConstraintLayout. The
 * lookup fails fast with a NullPointerException naming the first missing view.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.biz.user.R;

public final class LayoutCameraPermissionFailedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView cameraPermissionApply;

    @NonNull
    public final TextView tvCameraPermissionFailedDesc;

    @NonNull
    public final TextView tvCameraPermissionFailedTitle;

    public LayoutCameraPermissionFailedBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull TextView cameraPermissionApply,
                                                @NonNull TextView tvCameraPermissionFailedDesc,
                                                @NonNull TextView tvCameraPermissionFailedTitle) {
        this.rootView = rootView;
        this.cameraPermissionApply = cameraPermissionApply;
        this.tvCameraPermissionFailedDesc = tvCameraPermissionFailedDesc;
        this.tvCameraPermissionFailedTitle = tvCameraPermissionFailedTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCameraPermissionFailedBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout params from one and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCameraPermissionFailedBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout params;
        // attaching happens below when asked. Passing attachToParent as true therefore needs a
        // non-null parent.
        View root = inflater.inflate(id.co.zennevik.digitalbank.R.layout.layout_qrcode_camera_permission_failed,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCameraPermissionFailedBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Views are checked in field order. The first lookup that returns null breaks out of this
        // labelled block, skips the constructor and reaches the throw below.
        missingId: {
            id = R.DialogIds.camera_permission_apply;
            TextView cameraPermissionApply = ViewBindings.findChildViewById(rootView, id);
            if (cameraPermissionApply == null) {
                break missingId;
            }

            id = R.DialogIds.tv_camera_permission_failed_desc;
            TextView tvCameraPermissionFailedDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCameraPermissionFailedDesc == null) {
                break missingId;
            }

            id = R.DialogIds.tv_camera_permission_failed_title;
            TextView tvCameraPermissionFailedTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCameraPermissionFailedTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws.
            return new LayoutCameraPermissionFailedBinding((ConstraintLayout) rootView, cameraPermissionApply,
                    tvCameraPermissionFailedDesc, tvCameraPermissionFailedTitle);
        }
        // The resource name of the missing id is appended to a message produced at run time by
        // NativeCipher.applyKey.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(NativeCipher.applyKey("3B1F05041F1B1055041307031E04101355001F130157011C031D563F324C57",
                "vvvwvuwuv").concat(missingId));
    }
}
