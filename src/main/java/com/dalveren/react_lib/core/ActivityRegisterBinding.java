/*
 * Binds the views of the bke_activity_register layout to typed fields and carries a
 * RegisterViewModel for layout expressions. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal, while bind wraps a view already inflated from it. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). A concrete subclass
 * supplies setViewModel and receives every view reference through the constructor.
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
import androidx.databinding.ViewStubProxy;

import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.bke.biz.user.viewmodel.RegisterViewModel;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout fifthContainer;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final RelativeLayout firstContainer;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final RelativeLayout fourthContainer;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final RelativeLayout secondContainer;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final RelativeLayout thirdContainer;
    @NonNull
    public final View thirdDivider;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final TextView thirdText;
    /**
     * Proxy for a ViewStub in the layout; the stub's view exists only once the stub has been
     * inflated.
     */
    @NonNull
    public final ViewStubProxy stubContainer;
    @Bindable
    public RegisterViewModel viewModel;

    /**
     * Abstract here, so each concrete binding decides how the model is stored into viewModel and
     * applied to the views.
     */
    public abstract void setViewModel(@Nullable RegisterViewModel registerViewModel);

    /**
     * Parameters arrive in a fixed order that differs from the field order: the LinearLayout sits
     * between the second and third ImageView, followed by five containers, five texts, three
     * dividers and the stub. A subclass must pass them in exactly this order or views land in the
     * wrong fields. The int goes to ViewDataBinding as its count of observed local fields.
     */
    public ActivityRegisterBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, ImageView imageView3, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View view2, View view3, View view4, ViewStubProxy viewStubProxy) {
        super(obj, view, i);
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.contentLayout = linearLayout;
        this.thirdImage = imageView3;
        this.firstContainer = relativeLayout;
        this.secondContainer = relativeLayout2;
        this.thirdContainer = relativeLayout3;
        this.fourthContainer = relativeLayout4;
        this.fifthContainer = relativeLayout5;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
        this.firstDivider = view2;
        this.secondDivider = view3;
        this.thirdDivider = view4;
        this.stubContainer = viewStubProxy;
    }

    @Nullable
    public RegisterViewModel getViewModel() {
        return this.viewModel;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, using the default binding component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is attachToParent: true adds the inflated root to viewGroup, false only uses viewGroup
        // for layout parameters.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The cast relies on bke_activity_register producing this binding type; obj is the binding
        // component and may be null.
        return (ActivityRegisterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.bke_activity_register, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ActivityRegisterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.bke_activity_register, null, false, obj);
    }

    /**
     * Binds an existing view whose layout must be bke_activity_register; nothing is inflated here.
     */
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ActivityRegisterBinding) ViewDataBinding.bind(obj, view, R.layout.bke_activity_register);
    }
}
