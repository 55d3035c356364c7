/*
 * Binding for the bke_activity_customer_service_call layout. It holds typed references to the
 * action button, root layout, avatar, title and status views, plus a bindable view model. Every
 * static inflate and bind overload resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that one layout resource. The overloads without a component pass
 * DataBindingUtil's default component. setViewModel is abstract, so the concrete subclass decides
 * how a new model reaches the views.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.CustomerServiceCallViewModel;

public abstract class CustomerServiceCallBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  /**
   * Nothing in this class assigns it. getViewModel returns whatever the setViewModel
   * implementation stored, and null until that happens.
   */
  @Bindable
  public CustomerServiceCallViewModel viewModel;

  /**
   * Only stores the view references it receives. _bindingComponent, _root and _localFieldCount are
   * passed to ViewDataBinding unchanged.
   */
  public CustomerServiceCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, RelativeLayout rootLayout, ImageView avatarView, TextView titleText,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.titleText = titleText;
    this.statusText = statusText;
  }

  public abstract void setViewModel(@Nullable CustomerServiceCallViewModel viewModel);

  @Nullable
  public CustomerServiceCallViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static CustomerServiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomerServiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With a null root, no parent
    // layout params are applied to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerServiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal building a binding for this layout resource.
    return (CustomerServiceCallBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_customer_service_call, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CustomerServiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CustomerServiceCallBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_customer_service_call, null, false, component);
  }

  public static CustomerServiceCallBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerServiceCallBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomerServiceCallBinding) ViewDataBinding.bind(component, view, R.layout.bke_activity_customer_service_call);
  }
}
