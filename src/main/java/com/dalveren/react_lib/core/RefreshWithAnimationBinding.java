package com.dalveren.react_lib.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dalveren.bke.lib.compactmodule.R;

/**
 * Binds the layout bke_layout_refresh_with_animation_new. Its root must be a LinearLayout that
 * holds a LottieAnimationView with the id R.id.lottieView.
 */
public final class RefreshWithAnimationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView lottieView;

    public RefreshWithAnimationBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lottieView) {
        this.rootView = rootView;
        this.lottieView = lottieView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates {@link #rootView} for this binding.
     */
    @NonNull
    public static RefreshWithAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates {@link #rootView} for this binding and optionally
     * attaches it to the parent {@link ViewGroup}.
     */
    @NonNull
    public static RefreshWithAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false and added at most once below. When
        // attachToParent is true, parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.bke_layout_refresh_with_animation_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the layout using the supplied {@link View} for the root.
     */
    @NonNull
    public static RefreshWithAnimationBinding bind(@NonNull View rootView) {
        int id;
        // The return is the only normal way out of this labeled block. A break falls through to
        // the throw, which reports the missing id by its resource name.
        missingId:
        {
            id = R.id.lottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            // This throws ClassCastException if the root view is not a LinearLayout.
            return new RefreshWithAnimationBinding((LinearLayout) rootView, lottieView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
