/*
 * Exposes the views of the bke_activity_customer_service_begin layout as final fields, and carries
 * a bindable CustomerServiceBeginViewModel. The inflate overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent() and pass it on. The component-taking overloads
 * call ViewDataBinding.inflateInternal with this layout id. bind wraps a view that has already
 * been inflated, in the same way. setViewModel is abstract, so a concrete subclass decides how a
 * model reaches the views, while getViewModel only returns the stored field.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.CustomerServiceBeginViewModel;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;

public abstract class CustomerServiceBeginBinding extends ViewDataBinding {
  /**
   * Every view field is final and annotated non-null. The constructor sets each one once, and they
   * never change for the life of the binding.
   */
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final AutoFitSizeTextView autoFitTextView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Starts null, so getViewModel returns null until something assigns this field.
   */
  @Bindable
  public CustomerServiceBeginViewModel viewModel;

  /**
   * The caller passes in views it has already located. Root, component and _localFieldCount go to
   * ViewDataBinding unchanged, and the views are only stored here.
   */
  public CustomerServiceBeginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, LinearLayout linearLayout1, ImageView imageView1,
      ImageView imageView2, ImageView imageView3, ImageView imageView4,
      LinearLayout linearLayout2, RelativeLayout relativeLayout1, RelativeLayout relativeLayout2,
      RelativeLayout relativeLayout3, RelativeLayout relativeLayout4,
      RelativeLayout relativeLayout5, AutoFitSizeTextView autoFitTextView, TextView textView1,
      TextView textView2, TextView textView3, TextView textView4, TextView textView5,
      TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.linearLayout1 = linearLayout1;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.linearLayout2 = linearLayout2;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout5 = relativeLayout5;
    this.autoFitTextView = autoFitTextView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  /**
   * Because getViewModel returns just the field, an implementation must assign viewModel for the
   * getter to see the new model.
   */
  public abstract void setViewModel(@Nullable CustomerServiceBeginViewModel viewModel);

  @Nullable
  public CustomerServiceBeginViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static CustomerServiceBeginBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater,  DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomerServiceBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomerServiceBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view comes back detached, so the
    // caller must add getRoot() to a parent itself.
    return ViewDataBinding.<CustomerServiceBeginBinding>inflateInternal(inflater, R.layout.bke_activity_customer_service_begin, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CustomerServiceBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the layout is added to root as well as
    // returned in the binding.
    return ViewDataBinding.<CustomerServiceBeginBinding>inflateInternal(inflater, R.layout.bke_activity_customer_service_begin, root, attachToRoot, component);
  }

  public static CustomerServiceBeginBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads that take no component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerServiceBeginBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout id to ViewDataBinding's bind. The cast assumes the binding produced for
    // view belongs to this layout.
    return (CustomerServiceBeginBinding)bind(component, view, R.layout.bke_activity_customer_service_begin);
  }
}
