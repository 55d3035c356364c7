/*
 * Holds typed references to the views of the bke_fragment_login_normal layout, plus a bindable
 * LoginNormalViewModel, using androidx data binding. The static inflate overloads create a binding
 * by inflating that layout through ViewDataBinding.inflateInternal. The bind overloads wrap a view
 * that was already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take it.
 * getViewModel reads the field, while setViewModel is left abstract for a concrete subclass.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

/**
 * Abstract because setViewModel has no body here; inflateInternal and bind return a concrete
 * subclass cast to this type.
 */
public abstract class LoginNormalBinding extends ViewDataBinding {
  @NonNull
  public final BkeTextInputLayout usernameLayout;

  @NonNull
  public final BkeTextInputLayout passwordLayout;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final DBTextInputEditText usernameInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final TextView registerText;

  @Bindable
  public LoginNormalViewModel viewModel;

  public LoginNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BkeTextInputLayout usernameLayout, BkeTextInputLayout passwordLayout, Button loginButton,
      DBTextInputEditText usernameInput, TextInputEditText passwordInput,
      LinearLayout containerLayout, FrameLayout contentFrame, RelativeLayout rootLayout,
      TextView titleText, TextView forgotPasswordText, TextView registerText) {
    // The base class keeps the root view and uses the local field count to size its tracking of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.usernameLayout = usernameLayout;
    this.passwordLayout = passwordLayout;
    this.loginButton = loginButton;
    this.usernameInput = usernameInput;
    this.passwordInput = passwordInput;
    this.containerLayout = containerLayout;
    this.contentFrame = contentFrame;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.forgotPasswordText = forgotPasswordText;
    this.registerText = registerText;
  }

  /**
   * A concrete subclass stores the model and triggers rebinding; null is accepted by the
   * annotation.
   */
  public abstract void setViewModel(@Nullable LoginNormalViewModel viewModel);

  @Nullable
  public LoginNormalViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static LoginNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates the fixed login layout; attachToRoot decides whether the new view is added
    // to root or only uses root for its layout params.
    return ViewDataBinding.<LoginNormalBinding>inflateInternal(inflater, R.layout.bke_fragment_login_normal, root, attachToRoot, component);
  }

  @NonNull
  public static LoginNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach mean the returned root view has no parent and no parent-derived
    // layout params.
    return ViewDataBinding.<LoginNormalBinding>inflateInternal(inflater, R.layout.bke_fragment_login_normal, null, false, component);
  }

  public static LoginNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the base class's bind with the login layout id and casts the result to this type.
    return (LoginNormalBinding)bind(component, view, R.layout.bke_fragment_login_normal);
  }
}
