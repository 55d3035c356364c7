/*
 * Data-binding class for the bke_activity_verifycode layout. It holds typed references to the
 * confirm button, digit keyboard, code input and its container, timer container, texts, back
 * button and root layout, plus the nested binding of an included header. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout, and bind wraps a view that is already
 * inflated. Overloads without a binding component use DataBindingUtil.getDefaultComponent(), and a
 * concrete subclass supplies setViewModel.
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

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;

public abstract class VerifyCodeBinding extends ViewDataBinding {

    @Bindable
    public VerifyCodeViewModel mViewModel;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final KeyboardDigitalNumView keyboard;

    @NonNull
    public final LinearLayout codeContainer;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView backButton;

    /**
     * A binding of its own for the included layout, so its views are reached through this object
     * rather than directly.
     */
    @NonNull
    public final IncludedLayoutBinding includedHeader;

    @NonNull
    public final LinearLayout timerContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final VerifyCodeEditText codeInput;

    public VerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button confirmButton, KeyboardDigitalNumView keyboard, LinearLayout codeContainer,
        RelativeLayout rootLayout, ImageView backButton, IncludedLayoutBinding includedHeader,
        LinearLayout timerContainer, TextView titleText, TextView tipText, TextView phoneText,
        VerifyCodeEditText codeInput) {
        // The superclass receives the component, root view and local field count before the child
        // references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.keyboard = keyboard;
        this.codeContainer = codeContainer;
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.includedHeader = includedHeader;
        this.timerContainer = timerContainer;
        this.titleText = titleText;
        this.tipText = tipText;
        this.phoneText = phoneText;
        this.codeInput = codeInput;
    }

    /**
     * Declared abstract, so each concrete binding decides how a new or null model is applied to
     * the views.
     */
    public abstract void setViewModel(
        @Nullable VerifyCodeViewModel viewModel);

    @Nullable
    public VerifyCodeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand that uses the default binding component and yields a detached view tree.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // A null parent with attachToRoot false leaves the inflated root unattached, with no
        // layout params from a parent.
        return (VerifyCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_verifycode, null, false, _bindingComponent);
    }

    @NonNull
    public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot) {
        // Lets the caller pick the parent and attach behaviour while keeping the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot,
    @Nullable Object _bindingComponent) {
        return (VerifyCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_verifycode, root, attachToRoot, _bindingComponent);
    }
    public static VerifyCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VerifyCodeBinding bind(@NonNull View view,
                                                         @Nullable Object _bindingComponent) {
        // The cast assumes the view came from the bke_activity_verifycode layout.
        return (VerifyCodeBinding)bind(_bindingComponent, view, R.layout.bke_activity_verifycode);
    }
}
