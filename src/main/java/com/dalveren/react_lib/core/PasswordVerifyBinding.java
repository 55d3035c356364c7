/*
 * Holds typed references to the views of the password-verify layout, so callers avoid repeated id
 * lookups. The inflate overloads build the layout from its resource and pass the root to bind.
 * bind finds each required child by id and constructs the binding. getRoot returns the
 * ConstraintLayout root, which bind obtains by casting the view it was given.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;
import com.dalveren.bke.lib.compactmodule.R;

public final class PasswordVerifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BkeTextInputLayout passwordInputLayout;

  @NonNull
  public final Button setPasswordButton;

  @NonNull
  public final DBTextInputEditText passwordEditText;

  @NonNull
  public final FrameLayout passwordContainer;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView enterPasswordDesc;

  @NonNull
  public final TextView enterPasswordTitle;

  @NonNull
  public final TextView forgotTextView;

  /**
   * Stores the views exactly as given; bind is the usual caller and passes only lookups that were
   * non-null.
   */
  public PasswordVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BkeTextInputLayout passwordInputLayout, @NonNull Button setPasswordButton,
      @NonNull DBTextInputEditText passwordEditText, @NonNull FrameLayout passwordContainer,
      @NonNull Space space, @NonNull TextView enterPasswordDesc,
      @NonNull TextView enterPasswordTitle, @NonNull TextView forgotTextView) {
    this.rootView = rootView;
    this.passwordInputLayout = passwordInputLayout;
    this.setPasswordButton = setPasswordButton;
    this.passwordEditText = passwordEditText;
    this.passwordContainer = passwordContainer;
    this.space = space;
    this.enterPasswordDesc = enterPasswordDesc;
    this.enterPasswordTitle = enterPasswordTitle;
    this.forgotTextView = forgotTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root element's layout params are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so the returned root is
    // always the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.bke_layout_password_verify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordVerifyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block records the id being looked up before each search. The first null result
    // breaks out with id still holding the missing id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.bke_pwd;
      BkeTextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.btn_set_password;
      Button setPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordButton == null) {
        break missingId;
      }

      id = R.id.et_password;
      DBTextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.pwd_container;
      FrameLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_enter_password_desc;
      TextView enterPasswordDesc = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordDesc == null) {
        break missingId;
      }

      id = R.id.tv_enter_password_title;
      TextView enterPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView forgotTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new PasswordVerifyBinding((ConstraintLayout) rootView, passwordInputLayout,
          setPasswordButton, passwordEditText, passwordContainer, space, enterPasswordDesc,
          enterPasswordTitle, forgotTextView);
    }
    // Turns the numeric id into its resource name, such as one ending in id/tv_forgot, so the
    // exception message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
