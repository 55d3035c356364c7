/*
 * Typed data-binding class for layout_phone_num_input that exposes the layout's PhoneNumEditText
 * as phoneNumInput. Each inflate or bind overload without a component argument forwards to the
 * matching deprecated overload, passing DataBindingUtil's default component. The deprecated
 * overloads do the work through ViewDataBinding's inflateInternal or bind, always with
 * R.layout.layout_phone_num_input.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.widget.PhoneNumEditText;

import id.co.zennevik.digitalbank.R;

public abstract class LayoutPhoneNumInputBinding extends ViewDataBinding {
  @NonNull
  public final PhoneNumEditText phoneNumInput;

  public LayoutPhoneNumInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhoneNumEditText phoneNumInput) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here and never null, so callers can use phoneNumInput directly after inflate or
    // bind.
    this.phoneNumInput = phoneNumInput;
  }

  @NonNull
  public static LayoutPhoneNumInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPhoneNumInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so root layout params from a parent are not applied
    // and the caller must add the view itself.
    return ViewDataBinding.<LayoutPhoneNumInputBinding>inflateInternal(inflater, R.layout.layout_phone_num_input, null, false, component);
  }

  @NonNull
  public static LayoutPhoneNumInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPhoneNumInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, its layout params are applied; attachToRoot true also adds the inflated
    // view to root.
    return ViewDataBinding.<LayoutPhoneNumInputBinding>inflateInternal(inflater, R.layout.layout_phone_num_input, root, attachToRoot, component);
  }

  /**
   * The view must come from layout_phone_num_input.
   */
  public static LayoutPhoneNumInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPhoneNumInputBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the three-argument static bind inherited from ViewDataBinding; the cast relies on the
    // layout id matching this binding class.
    return (LayoutPhoneNumInputBinding)bind(component, view, R.layout.layout_phone_num_input);
  }
}
