/*
 * Binds a dialog layout to typed fields. The layout is a LinearLayout root holding a Lottie
 * progress view, a title TextView, a description TextView and a FrameLayout. inflate builds the
 * view tree and hands it to bind, which looks up the four children by id. bind returns a binding
 * only when every child is found, and otherwise throws naming the missing view.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalveren.bke.lib.compactmodule.R;

public final class DialogFicalVerificationLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LottieAnimationView avProgress;

  @NonNull
  public final TextView dialogDesc;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final FrameLayout flTopView;

  public DialogFicalVerificationLoadingBinding(@NonNull LinearLayout root,
      @NonNull LottieAnimationView avProgress, @NonNull TextView dialogDesc,
      @NonNull TextView dialogTitle, @NonNull FrameLayout flTopView) {
    this.root = root;
    this.avProgress = avProgress;
    this.dialogDesc = dialogDesc;
    this.dialogTitle = dialogTitle;
    this.flTopView = flTopView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFicalVerificationLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFicalVerificationLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards when asked. As a result, parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bke_dialog_fical_verification_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFicalVerificationLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed.
    // The exception below therefore names that view; for example, it names dialog_title when only
    // the title is absent.
    missingId: {
      id = R.id.av_progress;
      LottieAnimationView avProgress = ViewBindings.findChildViewById(rootView, id);
      if (avProgress == null) {
        break missingId;
      }

      id = R.id.dialog_desc;
      TextView dialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogDesc == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.fl_top_view;
      FrameLayout flTopView = ViewBindings.findChildViewById(rootView, id);
      if (flTopView == null) {
        break missingId;
      }

      // The root is cast here, so a root view that is not a LinearLayout raises
      // ClassCastException.
      return new DialogFicalVerificationLoadingBinding((LinearLayout) rootView, avProgress,
          dialogDesc, dialogTitle, flTopView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
