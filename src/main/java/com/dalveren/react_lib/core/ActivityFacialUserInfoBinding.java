/*
 * Holds typed references to the views of the bke_activity_facial_user_info layout and to the
 * FacialUserInfoViewModel bound to it, as an abstract ViewDataBinding whose concrete subclass
 * supplies setViewModel. Instances come from the static inflate methods, which all end in
 * ViewDataBinding.inflateInternal with that layout id. They can also come from bind, which wraps a
 * view that has already been inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so callers normally need only the inflater, or the
 * inflater plus a parent.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public abstract class ActivityFacialUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final BkeTextInputLayout firstInputLayout;

  @NonNull
  public final BkeTextInputLayout secondInputLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final DBTextInputEditText dbEditText;

  @NonNull
  public final TextInputEditText textEditText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @Bindable
  public FacialUserInfoViewModel viewModel;

  public ActivityFacialUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BkeTextInputLayout firstInputLayout, BkeTextInputLayout secondInputLayout, Button button,
      DBTextInputEditText dbEditText, TextInputEditText textEditText, FrameLayout frameLayout,
      ImageView imageView, LinearLayout linearLayout, RelativeLayout relativeLayout,
      TextView firstTextView, TextView secondTextView) {
    // The binding component, root view and local field count go straight to the ViewDataBinding
    // constructor, and the view arguments are then stored unchanged in the final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.button = button;
    this.dbEditText = dbEditText;
    this.textEditText = textEditText;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  /**
   * Left to the concrete binding class; the annotation allows a null model.
   */
  public abstract void setViewModel(@Nullable FacialUserInfoViewModel viewModel);

  @Nullable
  public FacialUserInfoViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityFacialUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by way of the component overload that passes
    // null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFacialUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot only has an effect when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFacialUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads do the real inflation; each non-deprecated overload only fills in
    // the default component and delegates here.
    return ViewDataBinding.<ActivityFacialUserInfoBinding>inflateInternal(inflater, R.layout.bke_activity_facial_user_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFacialUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFacialUserInfoBinding>inflateInternal(inflater, R.layout.bke_activity_facial_user_info, null, false, component);
  }

  public static ActivityFacialUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFacialUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from bke_activity_facial_user_info, since that layout
    // id selects which binding ViewDataBinding.bind creates.
    return (ActivityFacialUserInfoBinding)bind(component, view, R.layout.bke_activity_facial_user_info);
  }
}
