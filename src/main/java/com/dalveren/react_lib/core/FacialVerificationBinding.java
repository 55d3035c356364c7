/*
 * Data-binding class for the bke_activity_facial_verification layout. It holds typed references to
 * the camera view, camera layout, preview image, loading animation, top and bottom bars, texts and
 * back button, plus the bound FacialVerificationViewModel. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout, and bind wraps a view that is already
 * inflated. The overloads without a binding component use DataBindingUtil.getDefaultComponent().
 */
package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.otaliastudios.cameraview.CameraView;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.FacialVerificationViewModel;
import com.dalveren.bke.biz.user.widget.CameraLayout;
import com.dalveren.bke.lib.commonui.widget.InvincibleImageView;

public abstract class FacialVerificationBinding extends ViewDataBinding {

    @Bindable
    public FacialVerificationViewModel mViewModel;

    @NonNull
    public final CameraView cameraView;

    @NonNull
    public final InvincibleImageView backButton;

    @NonNull
    public final CameraLayout cameraLayout;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tipText;

    public FacialVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CameraView cameraView, InvincibleImageView backButton, CameraLayout cameraLayout,
        ImageView previewImage, LottieAnimationView loadingAnimation, RelativeLayout topBar,
        RelativeLayout bottomBar, TextView titleText, TextView tipText) {
        // The superclass receives the component, root view and local field count before the child
        // view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraView = cameraView;
        this.backButton = backButton;
        this.cameraLayout = cameraLayout;
        this.previewImage = previewImage;
        this.loadingAnimation = loadingAnimation;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
        this.tipText = tipText;
    }

    /**
     * Declared abstract, so each concrete binding decides how a new or null model is applied to
     * the views.
     */
    public abstract void setViewModel(
        @Nullable FacialVerificationViewModel viewModel);

    @Nullable
    public FacialVerificationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FacialVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand that uses the default binding component and yields a view tree with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FacialVerificationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // A null parent with attachToRoot false means the inflated root is neither attached nor
        // given layout params from a parent.
        return (FacialVerificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_facial_verification, null, false, _bindingComponent);
    }

    @NonNull
    public static FacialVerificationBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot) {
        // Lets the caller choose the parent and whether to attach, again with the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FacialVerificationBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup root, boolean attachToRoot,
@Nullable Object _bindingComponent) {
        // The parent and attach flag reach inflateInternal unchanged, so attaching follows the
        // usual LayoutInflater rules.
        return (FacialVerificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_facial_verification, root, attachToRoot, _bindingComponent);
    }
    public static FacialVerificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FacialVerificationBinding bind(@NonNull View view,
                                                 @Nullable Object _bindingComponent) {
        // The cast assumes the view was inflated from bke_activity_facial_verification.
        return (FacialVerificationBinding)bind(_bindingComponent, view, R.layout.bke_activity_facial_verification);
    }
}
