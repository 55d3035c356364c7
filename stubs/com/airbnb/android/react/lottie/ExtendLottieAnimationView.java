// Stand-in for lottie-react-native's animation view (npm package, not served by a Maven registry): the served Lottie view with the loading flag the JS side sets.
package com.airbnb.android.react.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

public class ExtendLottieAnimationView extends LottieAnimationView {
    public boolean loadingStatus;

    public ExtendLottieAnimationView(Context context) {
        super(context);
    }

    public boolean getLoadingStatus() {
        return loadingStatus;
    }
}
