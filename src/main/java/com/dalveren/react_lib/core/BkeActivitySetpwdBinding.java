/*
 * Data-binding base for the bke_activity_setpwd layout: it holds non-null references to that
 * layout's views plus the bound SetPwdViewModel. The static inflate and bind methods all resolve
 * to that layout through ViewDataBinding, which returns the concrete binding; the overloads
 * without a component pass DataBindingUtil's default component. The view references are fixed at
 * construction, while the view model can be replaced later through setViewModel.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

/**
 * Abstract because setViewModel and the expression evaluation are supplied by the implementation
 * that ViewDataBinding creates for the layout.
 */
public abstract class BkeActivitySetpwdBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final BkeTextInputLayout passwordInputLayout;

  @NonNull
  public final BkeTextInputLayout confirmPasswordInputLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final DBTextInputEditText passwordEditText;

  @NonNull
  public final DBTextInputEditText confirmPasswordEditText;

  @NonNull
  public final ImageView showPasswordIcon;

  @NonNull
  public final ImageView clearPasswordIcon;

  @NonNull
  public final ImageView clearConfirmIcon;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final LinearLayout rulesLayout;

  @NonNull
  public final LinearLayout strengthLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AutoFitSizeTextView errorText;

  /**
   * Read by getViewModel; it stays null until a model is assigned.
   */
  @Bindable
  public SetPwdViewModel mViewModel;

  public BkeActivitySetpwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, BkeTextInputLayout passwordInputLayout,
      BkeTextInputLayout confirmPasswordInputLayout, Button submitButton,
      DBTextInputEditText passwordEditText, DBTextInputEditText confirmPasswordEditText,
      ImageView showPasswordIcon, ImageView clearPasswordIcon, ImageView clearConfirmIcon,
      FrameLayout progressContainer, LinearLayout rulesLayout, LinearLayout strengthLayout,
      LinearLayout footerLayout, TextView titleText, TextView subtitleText,
      AutoFitSizeTextView errorText) {
    // The parent receives the binding component, root view and the count of observed local fields
    // before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.passwordInputLayout = passwordInputLayout;
    this.confirmPasswordInputLayout = confirmPasswordInputLayout;
    this.submitButton = submitButton;
    this.passwordEditText = passwordEditText;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.showPasswordIcon = showPasswordIcon;
    this.clearPasswordIcon = clearPasswordIcon;
    this.clearConfirmIcon = clearConfirmIcon;
    this.progressContainer = progressContainer;
    this.rulesLayout = rulesLayout;
    this.strengthLayout = strengthLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.errorText = errorText;
  }

  public abstract void setViewModel(@Nullable SetPwdViewModel viewModel);

  @Nullable
  public SetPwdViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BkeActivitySetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, the same as the four-argument form with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BkeActivitySetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BkeActivitySetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated views are added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<BkeActivitySetpwdBinding>inflateInternal(inflater, R.layout.bke_activity_setpwd, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BkeActivitySetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BkeActivitySetpwdBinding>inflateInternal(inflater, R.layout.bke_activity_setpwd, null, false, component);
  }

  public static BkeActivitySetpwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BkeActivitySetpwdBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view hierarchy inflated from bke_activity_setpwd instead of inflating a
    // new one, casting the result of ViewDataBinding.bind to this type.
    return (BkeActivitySetpwdBinding)bind(component, view, R.layout.bke_activity_setpwd);
  }
}
