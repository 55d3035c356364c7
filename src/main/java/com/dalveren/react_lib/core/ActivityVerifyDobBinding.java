/*
 * Binds the bke_activity_verify_dob layout to Java fields. The constructor stores seven view
 * references that the concrete subclass hands in. mViewModel is the bindable model read back
 * through getViewModel, while setViewModel is left abstract. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in
 * ViewDataBinding.bind, so callers either create the views or attach to a view already inflated
 * from the layout. The shorter overloads only add DataBindingUtil.getDefaultComponent().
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

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.VerifyDobViewModel;

public abstract class ActivityVerifyDobBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView messageText;

  @Bindable
  public VerifyDobViewModel mViewModel;

  public ActivityVerifyDobBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, FrameLayout container, ImageView iconImage, RelativeLayout rootLayout,
      TextView titleText, TextView subtitleText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.container = container;
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
  }

  public abstract void setViewModel(@Nullable VerifyDobViewModel viewModel);

  @Nullable
  public VerifyDobViewModel getViewModel() {
    // Returns whatever mViewModel holds at the moment, which stays null until something assigns
    // it.
    return mViewModel;
  }

  @NonNull
  public static ActivityVerifyDobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVerifyDobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVerifyDobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifyDobBinding>inflateInternal(inflater, R.layout.bke_activity_verify_dob, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVerifyDobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the inflated root comes back unattached;
    // inflate(inflater) reaches this method with the default component.
    return ViewDataBinding.<ActivityVerifyDobBinding>inflateInternal(inflater, R.layout.bke_activity_verify_dob, null, false, component);
  }

  public static ActivityVerifyDobBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyDobBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base binding type, so the result is cast back to
    // this class.
    return (ActivityVerifyDobBinding)bind(component, view, R.layout.bke_activity_verify_dob);
  }
}
