/*
 * Google/Firebase implementation of IPushClient. init stores the context and, in the two-argument
 * form, the PushConfig that getPushConfig returns. register, unRegister and getPushToken only log,
 * and getPushToken always returns null. The FCM token comes instead from uploadToken, which
 * attaches the caller's listener to the asynchronous Firebase getToken task.
 */
package com.dalveren.bke.lib.push.google.client;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dalveren.bke.lib.push.core.constants.PushType;
import com.dalveren.bke.lib.push.core.interfaces.IPushClient;
import com.dalveren.bke.lib.push.core.model.PushConfig;
import com.dalveren.react_lib.core.AdapterCore;

public class GooglePushClient implements IPushClient{
    private static final String TAG = "GooglePushClient";

    private Context mContext;

    private PushConfig mPushConfig;

    @Override
    public void init(Context context) {
        AdapterCore.getLogHandler().d(TAG, "GooglePushClient init");
        mContext = context;

    }

    @Override
    public void init(Context context, PushConfig pushConfig) {
        AdapterCore.getLogHandler().d(TAG, "GooglePushClient init with pushConfig");
        mContext = context;
        mPushConfig = pushConfig;
    }

    private boolean isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS;
    }

    @Override
    public void register() {
        AdapterCore.getLogHandler().d(TAG, "register");

    }

    @Override
    public void unRegister() {
        AdapterCore.getLogHandler().d(TAG, "unRegister");

    }

    @Override
    public String getPushToken() {
        AdapterCore.getLogHandler().d(TAG, "getPushToken");
        return null;
    }

    @Override
    public String getPlatformName() {
        AdapterCore.getLogHandler().d(TAG, "getPlatformName");
        return "Google";
    }

    @Override
    public PushConfig getPushConfig() {
        return mPushConfig;
    }

    @Override
    public PushType getPushType() {
        return PushType.Google;
    }

    /**
     * Returns at once; the listener runs later, when Firebase finishes, and its Task carries
     * either the token or the failure.
     */
    public void uploadToken(OnCompleteListener<String> onCompleteListener) {
        AdapterCore.getLogHandler().d(TAG, "LoginSuccess to call FcmToken.postFcmToken() for get FcmToken并上报");
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(onCompleteListener);
    }
}
