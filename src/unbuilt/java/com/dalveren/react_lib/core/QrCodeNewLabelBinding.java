/*
 * View binding whose only view is the LinearLayout root of the bke_qrocode_new_label_view layout.
 * Both inflate overloads end in bind, which wraps that root; the one-argument form inflates with
 * no parent.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.user_extra.R;

/** A view binding for the {@code bke_qrocode_new_label_view.xml} layout resource file. */
public final class QrCodeNewLabelBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  public QrCodeNewLabelBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeNewLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCodeNewLabelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false supplies layout params, and addView below does the
    // attaching. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.bke_qrocode_new_label_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeNewLabelBinding bind(@NonNull View rootView) {
    // Stops bind from ever building a binding around a null root.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode("041A1802201E1002", "vuwvvwuuv"));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new QrCodeNewLabelBinding((LinearLayout) rootView);
  }
}
