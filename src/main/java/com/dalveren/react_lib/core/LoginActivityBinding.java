/*
 * Declares the data-binding class for the bke_activity_login layout, holding final references to
 * its containers, texts, image, dividers and view stub, plus a bindable LoginViewModel. The
 * inflate and bind overloads without a component fetch DataBindingUtil's default component and
 * forward to the deprecated overloads. Those reach ViewDataBinding's inflateInternal or bind with
 * this layout's id. Storing the view model is left to a concrete subclass through the abstract
 * setter.
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;

public abstract class LoginActivityBinding extends ViewDataBinding {
        @NonNull
        public final View dividerOne;
        @NonNull
        public final View dividerThree;
        @NonNull
        public final View dividerTwo;
        @NonNull
        public final TextView footerText;
        @NonNull
        public final ImageView logoImage;
        @NonNull
        public final RelativeLayout bottomContainer;
        @NonNull
        public final FrameLayout rootLayout;
        @NonNull
        public final TextView subtitleText;
        @NonNull
        public final ViewStubProxy stubProxy;
        @NonNull
        public final TextView titleText;
        @NonNull
        public final RelativeLayout topContainer;
        @NonNull
        public final TextView actionText;
    /**
     * This field is null until a view model is set, and getLoginViewModel returns it as it stands.
     */
    @Bindable
    public LoginViewModel loginViewModel;

    public LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout rootLayout, RelativeLayout topContainer, ImageView logoImage,
            RelativeLayout bottomContainer, TextView titleText, TextView subtitleText,
            TextView actionText, TextView footerText, View dividerOne, View dividerTwo,
            View dividerThree, ViewStubProxy stubProxy) {
        // The superclass records the binding component, the root view and the count of observable
        // local fields. Each view argument is then stored in the field of the same name, whatever
        // its position in the parameter list.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.topContainer = topContainer;
        this.logoImage = logoImage;
        this.bottomContainer = bottomContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.footerText = footerText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.stubProxy = stubProxy;
    }

    @Nullable
    public LoginViewModel getLoginViewModel() {
        return loginViewModel;
    }

    public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attachToRoot false, the layout is inflated standalone, so no parent
        // layout parameters are applied and the caller must add the view itself.
        return inflateInternal(inflater, R.layout.bke_activity_login, null, false, component);
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root. When it is false, root
        // only supplies layout parameters.
        return inflateInternal(inflater, R.layout.bke_activity_login, root, attachToRoot,
                component);
    }

    public static LoginActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Asks ViewDataBinding to bind an already inflated view for this layout id, then casts the
        // result to this class.
        return (LoginActivityBinding) bind(component, view, R.layout.bke_activity_login);
    }
}
