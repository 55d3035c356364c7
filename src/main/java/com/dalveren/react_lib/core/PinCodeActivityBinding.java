/*
 * Holds typed references to the views of the bke_activity_pincode layout and a bindable
 * PinCodeViewModel. Its static factories build an instance either by inflating that layout or by
 * binding an existing view. The short inflate and bind overloads supply the default component from
 * DataBindingUtil and forward to the deprecated overloads that take an explicit component. Those
 * call ViewDataBinding.inflateInternal or bind with the layout id. setViewModel is abstract and
 * left to a concrete subclass, while getViewModel returns the stored field.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;

public abstract class PinCodeActivityBinding extends ViewDataBinding {
  @NonNull
  public final KeyboardDigitalNumView keyboard;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AutoFitSizeTextView countdownText;

  @NonNull
  public final VerifyCodeEditText codeInput;

  @NonNull
  public final TextView errorText;

  @Bindable
  public PinCodeViewModel mViewModel;

  /**
   * The first three arguments go unchanged to ViewDataBinding, and the views are stored in the
   * final fields in the order given.
   */
  public PinCodeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KeyboardDigitalNumView keyboard, ImageView logoImage, RelativeLayout rootLayout,
      LinearLayout contentLayout, TextView titleText, TextView subtitleText,
      AutoFitSizeTextView countdownText, VerifyCodeEditText codeInput, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyboard = keyboard;
    this.logoImage = logoImage;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countdownText = countdownText;
    this.codeInput = codeInput;
    this.errorText = errorText;
  }

  public abstract void setViewModel(@Nullable PinCodeViewModel viewModel);

  @Nullable
  public PinCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PinCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload called with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PinCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument overload passes null and false, so the layout is inflated with no parent
    // and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PinCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, which may be null when nothing
    // is attached.
    return ViewDataBinding.<PinCodeActivityBinding>inflateInternal(inflater, R.layout.bke_activity_pincode, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PinCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PinCodeActivityBinding>inflateInternal(inflater, R.layout.bke_activity_pincode, null, false, component);
  }

  /**
   * Wraps a view already inflated from bke_activity_pincode instead of inflating a new one, using
   * the default component.
   */
  public static PinCodeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinCodeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (PinCodeActivityBinding)bind(component, view, R.layout.bke_activity_pincode);
  }
}
