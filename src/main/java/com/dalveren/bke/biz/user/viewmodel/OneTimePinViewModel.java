/*
 * PIN-screen variant of the one-time check: checkPin passes the PIN through
 * passwordHelper.signString to checkOneTime when no request is in flight, and otherwise records a
 * tracking event.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.StringDecoder;

public class OneTimePinViewModel extends OneTimeBaseViewModel<BaseApiHelper> {
    public static final String PIN_TAG = StringDecoder.applyKey("381913231C1A13261F19211F12023A1912131B", "wwvwuwvvv");

    public void checkPin(Activity activity, String password) {
        // requestEnabled is false while an earlier checkOneTime is outstanding, so a second
        // completion is rejected here.
        if (isRequestEnabled()) {
            Logger2.getLogHandler().d("OneTimePinViewModel", "one time pin check");
            checkOneTime(activity, passwordHelper.signString(password));
        } else {
            Logger2.getLogHandler().d("OneTimePinViewModel", "ont time pin code complete false!");
            //请求不可用时按complete，埋点记录
            AdapterCore.getTrackingHandler().track(StringDecoder.applyKey("3A1813231E1813261C1B351913123018171719133301121B02", "uvvwwuvvu"));
        }
    }
}
