/*
 * Binds the views of one inflated layout to typed fields, so callers reach its buttons, tip texts
 * and icons without repeated lookups. inflate turns the layout resource into views and passes the
 * root to bind. bind looks up each required child by id and either builds the binding or throws,
 * naming the first id it could not find.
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

import com.dalveren.bke.biz.auth.auth_ktp.R;

public final class UseOrRetakeImgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnContainer;

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final ImageView ivTipsArrow;

  @NonNull
  public final ImageView ivTipsIcon;

  @NonNull
  public final LinearLayout llTipsContent;

  @NonNull
  public final TextView retake;

  @NonNull
  public final ConstraintLayout tipsLayout;

  @NonNull
  public final TextView tvTipsTitle;

  @NonNull
  public final TextView usePhoto;

  /**
   * Takes views that are already found; bind is the usual way to obtain them, and this constructor
   * checks none of them.
   */
  public UseOrRetakeImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnContainer, @NonNull TextView errorTips,
      @NonNull ImageView ivTipsArrow, @NonNull ImageView ivTipsIcon,
      @NonNull LinearLayout llTipsContent, @NonNull TextView retake,
      @NonNull ConstraintLayout tipsLayout, @NonNull TextView tvTipsTitle,
      @NonNull TextView usePhoto) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.errorTips = errorTips;
    this.ivTipsArrow = ivTipsArrow;
    this.ivTipsIcon = ivTipsIcon;
    this.llTipsContent = llTipsContent;
    this.retake = retake;
    this.tipsLayout = tipsLayout;
    this.tvTipsTitle = tvTipsTitle;
    this.usePhoto = usePhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UseOrRetakeImgBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UseOrRetakeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so layout params are generated for it, but attaches manually below; when
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bke_layout_ktp_use_or_retake_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UseOrRetakeImgBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup stores its id in id before searching, so breaking out on a null
    // view leaves the missing id available for the error message.
    missingId: {
      // The btnContainer field is bound from the btnContainerLayout id.
      id = R.id.btnContainerLayout;
      // findChildViewById searches the root's children, not the root view itself.
      ConstraintLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.errorTips;
      TextView errorTips = ViewBindings.findChildViewById(rootView, id);
      if (errorTips == null) {
        break missingId;
      }

      id = R.id.ivTipsArrow;
      ImageView ivTipsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsArrow == null) {
        break missingId;
      }

      id = R.id.ivTipsIcon;
      ImageView ivTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsIcon == null) {
        break missingId;
      }

      id = R.id.llTipsContent;
      LinearLayout llTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (llTipsContent == null) {
        break missingId;
      }

      id = R.id.retake;
      TextView retake = ViewBindings.findChildViewById(rootView, id);
      if (retake == null) {
        break missingId;
      }

      id = R.id.tipsLayout;
      ConstraintLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.tvTipsTitle;
      TextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      id = R.id.usePhoto;
      TextView usePhoto = ViewBindings.findChildViewById(rootView, id);
      if (usePhoto == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of any other type throws ClassCastException.
      return new UseOrRetakeImgBinding((ConstraintLayout) rootView, btnContainer, errorTips,
          ivTipsArrow, ivTipsIcon, llTipsContent, retake, tipsLayout, tvTipsTitle, usePhoto);
    }
    // Reached only when a lookup failed; getResourceName turns the saved id into its resource
    // name, which is appended to the decoded message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode(
        "3A1F06041F181157051207001E04131257011E130257011F021F573E324F57", "wvuwvvvww")
        .concat(missingId));
  }
}
