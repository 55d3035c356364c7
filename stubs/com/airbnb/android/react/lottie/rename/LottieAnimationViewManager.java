/*
 * Stand-in for lottie-react-native's view manager (relocated for the 0.73 framework; an npm
 * package, served by no Maven registry): the LottieAnimationView of the served Lottie library.
 */
package com.airbnb.android.react.lottie.rename;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class LottieAnimationViewManager extends SimpleViewManager<LottieAnimationView> {

    @NonNull
    @Override
    public String getName() {
        return "LottieAnimationView";
    }

    @NonNull
    @Override
    protected LottieAnimationView createViewInstance(@NonNull ThemedReactContext context) {
        return new LottieAnimationView(context);
    }
}
