/*
 * Gives JavaScript the same two review calls for a different store channel, handing the in-app
 * request to a ReviewModule helper created in initHelper. requestReviewInApp passes the flag and a
 * checked activity to that helper. requestReviewInStore opens the market page for the app ID
 * through MarketUtils. Both resolve their promise with true at once, and activity results are only
 * logged.
 */
package com.dalveren.bke.biz.base.multirn.rename.review;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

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
import com.dalveren.react_lib.core.UidEncryptor;

public class HuaweiReviewModule extends ReactBaseActivityResultModule<ReviewModule> {
    private static final String TAG = NativeCipher.applyKey("3019191019122712031E13013A1A13001B10", "wvvwuwuwu");
    public static final String NAME = NativeCipher.applyKey("30342513001F1300", "wuwvvvvwv");

    public HuaweiReviewModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public ReviewModule initHelper(IReactHost reactHost) {
        return new ReviewModule();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001 is handled: result 101 and result 104 get the warnings shown, and
        // any other code is ignored.
        if (requestCode == 1001) {
            if (resultCode == 101) {
                AdapterCore.getLogHandler().w("GoogleReviewModule", "you haven't publish to AppGallery");
            } else if (resultCode == 104) {
                AdapterCore.getLogHandler().w("GoogleReviewModule", "you haven't sign in AppGallery");
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @ReactMethod
    public void requestReviewInApp(boolean enabled, Promise promise) {
        // If the activity check yields null or no helper exists, no review is requested, but the
        // promise is still resolved with true.
        Activity activity = UidEncryptor.getValidActivity(getCurrentActivity());
        if (activity != null) {
            if (getHelper() != null) {
                getHelper().requestReview(enabled, activity);
            }
        }
        promise.resolve(true);
    }

    @ReactMethod
    public void requestReviewInStore(Promise promise) {
        AdapterCore.getLogHandler().i("GoogleReviewModule", "requestReviewInStore in huawe channel");
        MarketUtils.jumpToMarketForced(AppProxy.getInstance().getAppId(), false);
        promise.resolve(true);
    }
}
