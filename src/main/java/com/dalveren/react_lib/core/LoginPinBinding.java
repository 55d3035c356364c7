/*
 * Abstract data-binding class for the bke_fragment_login_pin layout. It exposes the layout's
 * views, including a custom keyboard, a verify-code input and error text, plus a bindable
 * LoginQuickViewModel. Its static inflate and bind helpers pass the layout id to ViewDataBinding,
 * which produces the concrete binding subclass. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.UserKeyboardView;

public abstract class LoginPinBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout pinContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final UserKeyboardView keyboard;

  @NonNull
  public final View divider;

  @NonNull
  public final View shadow;

  @NonNull
  public final VerifyCodeEditText verifyCodeInput;

  @NonNull
  public final TextView errorText;

  @Bindable
  public LoginQuickViewModel viewModel;

  /**
   * The binding machinery supplies views already found in the inflated hierarchy; _localFieldCount
   * is passed through to ViewDataBinding.
   */
  public LoginPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, RelativeLayout pinContainer, TextView titleText,
      TextView subtitleText, UserKeyboardView keyboard, View divider, View shadow,
      VerifyCodeEditText verifyCodeInput, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.pinContainer = pinContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.keyboard = keyboard;
    this.divider = divider;
    this.shadow = shadow;
    this.verifyCodeInput = verifyCodeInput;
    this.errorText = errorText;
  }

  /**
   * Implemented by the concrete binding. getViewModel returns only what that implementation
   * assigns to viewModel.
   */
  public abstract void setViewModel(@Nullable LoginQuickViewModel viewModel);

  @Nullable
  public LoginQuickViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no parent layout params.
   */
  @NonNull
  public static LoginPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id ties every inflate path to the same layout, so the cast result is this
    // binding's type.
    return ViewDataBinding.<LoginPinBinding>inflateInternal(inflater, R.layout.bke_fragment_login_pin, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoginPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoginPinBinding>inflateInternal(inflater, R.layout.bke_fragment_login_pin, null, false, component);
  }

  /**
   * For a view already inflated from bke_fragment_login_pin; bind returns a binding for that
   * layout, which is cast here.
   */
  public static LoginPinBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginPinBinding bindView(@NonNull View view, @Nullable Object component) {
    return (LoginPinBinding)bind(component, view, R.layout.bke_fragment_login_pin);
  }
}
