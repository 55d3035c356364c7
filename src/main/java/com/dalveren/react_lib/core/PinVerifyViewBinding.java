/*
 * Holds typed references to the views of a PIN verification layout: a ConstraintLayout root, a
 * barrier, a Space, a digit keypad, a code entry field and four text views. inflate builds the
 * layout and hands its root to bind, which looks up each required child by ID and fails with that
 * ID's resource name as soon as one is missing. Every reference is final, so a binding always
 * reflects the view tree it was built from.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.lib.compactmodule.R;

public final class PinVerifyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Space guideline;

  @NonNull
  public final KeyboardDigitalNumView keyboardView;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final TextView verifyCodeDescription;

  @NonNull
  public final TextView verifyCodeTitle;

  @NonNull
  public final VerifyCodeEditText verifyCodeView;

  @NonNull
  public final TextView warningTips;

  /**
   * Performs no null checks; bind is the path that verifies every view exists before calling this.
   */
  public PinVerifyViewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Space guideline, @NonNull KeyboardDigitalNumView keyboardView,
      @NonNull TextView forgotText, @NonNull TextView verifyCodeDescription,
      @NonNull TextView verifyCodeTitle, @NonNull VerifyCodeEditText verifyCodeView,
      @NonNull TextView warningTips) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.guideline = guideline;
    this.keyboardView = keyboardView;
    this.forgotText = forgotText;
    this.verifyCodeDescription = verifyCodeDescription;
    this.verifyCodeTitle = verifyCodeTitle;
    this.verifyCodeView = verifyCodeView;
    this.warningTips = warningTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinVerifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached binding: no parent is used and nothing is attached, so the caller adds
    // getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinVerifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout's own root rather than
    // the parent; bind relies on that root being the ConstraintLayout it casts to. Attaching is
    // then done by hand.
    View root = inflater.inflate(R.layout.bke_layout_pin_verify_view, parent, false);
    // Attaching requires a non-null parent; with a null parent this call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinVerifyViewBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so when a break leaves the block this variable names
    // the first view that was not found.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.guideline;
      Space guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.keyboardView;
      KeyboardDigitalNumView keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView forgotText = ViewBindings.findChildViewById(rootView, id);
      if (forgotText == null) {
        break missingId;
      }

      id = R.id.tv_verifycode_des;
      TextView verifyCodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeDescription == null) {
        break missingId;
      }

      id = R.id.tv_verifycode_title;
      TextView verifyCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeTitle == null) {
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

      // Reached only if all eight lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new PinVerifyViewBinding((ConstraintLayout) rootView, barrier, guideline, keyboardView,
          forgotText, verifyCodeDescription, verifyCodeTitle, verifyCodeView, warningTips);
    }
    // For example, if tv_forgot is absent the first three lookups pass, id holds R.id.tv_forgot,
    // and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
