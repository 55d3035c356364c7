/*
 * Holds typed references to the views of the bke_activity_enter_phone_num layout and a bindable
 * PhoneNumViewModel, built on the androidx data binding runtime. Every inflate and bind entry
 * point resolves to that one layout. Overloads without a component fill in DataBindingUtil's
 * default component and forward to the variant that takes one. Setting the model is left to a
 * concrete subclass, while getViewModel only reads the phoneNumViewModel field.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;
import com.dalveren.bke.biz.user.widget.ReferrerCodeInputTextLayout;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;

public abstract class EnterPhoneNumBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextInputEditText phoneNumInput;
    @NonNull
    public final ReferrerCodeInputTextLayout referrerCodeLayout;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final AutoFitSizeTextView autoFitText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final View divider;
    /**
     * Public and bindable, so layout expressions can observe it; it stays null until something
     * assigns it.
     */
    @Bindable
    public PhoneNumViewModel phoneNumViewModel;
    /**
     * Receives the views the binding runtime located in the inflated layout and stores each one as
     * passed, so the NonNull markings rely on the caller.
     */
    public EnterPhoneNumBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button confirmButton, CheckBox agreeCheckBox, FrameLayout container,
            TextInputEditText phoneNumInput, ReferrerCodeInputTextLayout referrerCodeLayout,
            RelativeLayout titleLayout, TextView titleText, RelativeLayout contentLayout, TextView subtitleText,
            TextView hintText, AutoFitSizeTextView autoFitText, TextView errorText,
            RelativeLayout footerLayout, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.agreeCheckBox = agreeCheckBox;
        this.container = container;
        this.phoneNumInput = phoneNumInput;
        this.referrerCodeLayout = referrerCodeLayout;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.autoFitText = autoFitText;
        this.errorText = errorText;
        this.footerLayout = footerLayout;
        this.divider = divider;
    }
    /**
     * Deprecated full form: attachToRoot decides whether the inflated layout is added to root, and
     * component is handed to the runtime as given.
     */
    @Deprecated
    @NonNull
    public static EnterPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EnterPhoneNumBinding>inflateInternal(inflater, R.layout.bke_activity_enter_phone_num, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, then returns the new binding.
     */
    @Deprecated
    @NonNull
    public static EnterPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        return ViewDataBinding.<EnterPhoneNumBinding>inflateInternal(inflater, R.layout.bke_activity_enter_phone_num, null, false, component);
    }

    /**
     * Expects a view inflated from bke_activity_enter_phone_num and uses the default component.
     */
    public static EnterPhoneNumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EnterPhoneNumBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding's static bind with this layout id and casts the result to
        // this type.
        return (EnterPhoneNumBinding)bind(component, view, R.layout.bke_activity_enter_phone_num);
    }

    /**
     * Implemented by the concrete binding class; the getter below reads the field directly rather
     * than calling back into it.
     */
    public abstract void setViewModel(@Nullable PhoneNumViewModel viewModel);

    /**
     * Goes through the deprecated two-argument overload, so it uses no parent, no attach and the
     * default component.
     */
    @NonNull
    public static EnterPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Adds the default component and forwards to the deprecated four-argument overload.
     */
    @NonNull
    public static EnterPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public PhoneNumViewModel getViewModel() {
        return phoneNumViewModel;
    }
}
