/*
 * Offers the same two React methods for a different store channel by delegating to a ReviewModule
 * helper that the base class creates through initHelper and returns from getHelper. The in-app
 * request passes the resolved current activity to the helper, and its outcome returns through
 * onActivityResult under request code 1001. The store request posts a market jump to the main
 * thread. Both promises resolve true immediately, and every getHelper use is null-checked.
 */
package com.dalveren.bke.biz.base.multirn.origin.review;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.MarketUtils;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ReviewModule;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.UidEncryptor;

public class HuaweiReviewModule extends ReactBaseActivityResultModule<ReviewModule> {

    private static final String TAG = NativeCipher.applyKey("301818101B122710001E12003A1813001913", "wwwwwwuuv");
    public static final String NAME = NativeCipher.applyKey("32362512031F1002", "uwwwuvuuw");

    public HuaweiReviewModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Only request code 1001 is handled. Result codes 101 and 104 produce the warnings shown, and
     * every result under that code, including those two, then shows the helper's thanks dialog
     * when a helper exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            if (resultCode == 101) {
                AdapterCore.getLogHandler().w("GoogleReviewModule", "you haven't publish to AppGallery");
            } else if (resultCode == 104) {
                AdapterCore.getLogHandler().w("GoogleReviewModule", "you haven't sign in AppGallery");
            }
            if (getHelper() != null)
                getHelper().showThanksDialog();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @ReactMethod
    public void requestReviewInApp(boolean feedbackFlag, Promise promise) {
        // If no activity resolves or no helper exists, nothing is requested, but the promise still
        // resolves true.
        Activity activity = UidEncryptor.resolveActivity(getCurrentActivity());
        if (activity != null && getHelper() != null)
            getHelper().requestReview(feedbackFlag, activity);
        promise.resolve(true);
    }

    @ReactMethod
    public void requestReviewInStore(Promise promise) {
        AdapterCore.getLogHandler().i("GoogleReviewModule", "requestReviewInStore in huawe channel");
        // The market jump runs later on the main thread, so the promise below can resolve before
        // the jump is attempted.
        ThreadUtils2.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Opens the market for the app id from AppProxy, with false passed as the second
                // argument.
                MarketUtils.jumpToMarketForced(AppProxy.getInstance().getAppId(), false);
            }
        });
        promise.resolve(true);
    }

    /**
     * Returns a new ReviewModule on every call; the reactHost argument is not passed on.
     */
    @Override
    public ReviewModule initHelper(IReactHost reactHost) {
        return new ReviewModule();
    }
}
