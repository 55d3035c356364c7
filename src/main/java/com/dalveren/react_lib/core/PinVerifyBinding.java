package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;

/**
 * Binding for the PIN verification layout. Every child field is required, so bind() either fills
 * all of them or throws.
 */
public final class PinVerifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final Space guideline;

  @NonNull
  public final ImageView ivBannerNoti;

  @NonNull
  public final KeyboardDigitalNumView keyboardView;

  @NonNull
  public final TextView tvBannerMessage;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvVerifycodeDes;

  @NonNull
  public final AutoFitSizeTextView tvVerifycodeTitle;

  @NonNull
  public final VerifyCodeEditText verifyCodeView;

  @NonNull
  public final TextView warningTips;

  public PinVerifyBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull LinearLayout banner, @NonNull Space guideline, @NonNull ImageView ivBannerNoti,
      @NonNull KeyboardDigitalNumView keyboardView, @NonNull TextView tvBannerMessage,
      @NonNull TextView tvForgot, @NonNull TextView tvVerifycodeDes,
      @NonNull AutoFitSizeTextView tvVerifycodeTitle, @NonNull VerifyCodeEditText verifyCodeView,
      @NonNull TextView warningTips) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.banner = banner;
    this.guideline = guideline;
    this.ivBannerNoti = ivBannerNoti;
    this.keyboardView = keyboardView;
    this.tvBannerMessage = tvBannerMessage;
    this.tvForgot = tvForgot;
    this.tvVerifycodeDes = tvVerifycodeDes;
    this.tvVerifycodeTitle = tvVerifycodeTitle;
    this.verifyCodeView = verifyCodeView;
    this.warningTips = warningTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied, because there
    // are no parent LayoutParams to build.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build the root's LayoutParams. The view is added to the parent
    // below when requested.
    View root = inflater.inflate(R.layout.bke_layout_pin_verify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after a break the id names the first missing
    // child. Lookup order decides which id is reported when several are missing.
    missingId: {
      id = R.id.barrier;
      // Only the children of rootView are searched, not rootView itself.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bke_banner;
      LinearLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.guideline;
      Space guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_banner_noti;
      ImageView ivBannerNoti = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerNoti == null) {
        break missingId;
      }

      id = R.id.keyboardView;
      KeyboardDigitalNumView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.tv_banner_message;
      TextView tvBannerMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerMessage == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView tvForgot = ViewBindings.findChildViewById(rootView, id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tv_verifycode_des;
      TextView tvVerifycodeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifycodeDes == null) {
        break missingId;
      }

      id = R.id.tv_verifycode_title;
      AutoFitSizeTextView tvVerifycodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifycodeTitle == null) {
        break missingId;
      }

      id = R.id.verify_code_view;
      VerifyCodeEditText verifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeView == null) {
        break missingId;
      }

      id = R.id.warning_tips;
      TextView warningTips = ViewBindings.findChildViewById(rootView, id);
      if (warningTips == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PinVerifyBinding((ConstraintLayout) rootView, barrier, banner, guideline,
          ivBannerNoti, keyboardView, tvBannerMessage, tvForgot, tvVerifycodeDes,
          tvVerifycodeTitle, verifyCodeView, warningTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the missing id, in the form package:id/name.
    throw new NullPointerException(StringDecoder.decode(
        "3A1E04041C191057041206021E07121357001E120057021E031F563E334D57", "wwwwuwwwv")
        .concat(missingId));
  }
}
