/*
 * Binds the bke_fragment_login_quick layout to Java fields. The constructor stores nine view
 * references, among them a BkeTextInputLayout and its DBTextInputEditText, in public final fields.
 * mViewModel is the bindable LoginQuickViewModel read back through getViewModel, while
 * setViewModel is left abstract for the subclass. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads into
 * ViewDataBinding.bind; the short forms only supply DataBindingUtil.getDefaultComponent().
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public abstract class FragmentLoginQuickBinding extends ViewDataBinding {
  @NonNull
  public final BkeTextInputLayout inputLayout;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final DBTextInputEditText inputEditText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @Bindable
  public LoginQuickViewModel mViewModel;

  public FragmentLoginQuickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BkeTextInputLayout inputLayout, Button loginButton, DBTextInputEditText inputEditText,
      ImageView closeIcon, RelativeLayout rootLayout, FrameLayout container, TextView titleText,
      TextView subtitleText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputLayout = inputLayout;
    this.loginButton = loginButton;
    this.inputEditText = inputEditText;
    this.closeIcon = closeIcon;
    this.rootLayout = rootLayout;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(@Nullable LoginQuickViewModel viewModel);

  @Nullable
  public LoginQuickViewModel getViewModel() {
    // Returns the currently held model, which is null until something assigns mViewModel.
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginQuickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; root may be null, and the default component
    // is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginQuickBinding>inflateInternal(inflater, R.layout.bke_fragment_login_quick, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLoginQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes the parent to null and attachToRoot to false, so the root view is returned detached;
    // inflate(inflater) arrives here with the default component.
    return ViewDataBinding.<FragmentLoginQuickBinding>inflateInternal(inflater, R.layout.bke_fragment_login_quick, null, false, component);
  }

  public static FragmentLoginQuickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginQuickBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base binding type, hence the cast to this class.
    return (FragmentLoginQuickBinding)bind(component, view, R.layout.bke_fragment_login_quick);
  }
}
