/*
 * Holds the settings a push client is given at init: app id, context, notification-intent handler,
 * message callback and notification styling such as accent colour, small icon and fallback images.
 * Callers outside this class get instances only through newInstance, which stores the context, and
 * every setter returns the same object so settings can be chained. Fields are public, so they can
 * also be read or written directly; HuaweiPushClient reads appId from here when it asks for a
 * token.
 */
package com.dalveren.bke.lib.push.core.model;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.dalveren.bke.lib.push.core.constants.PushType;
import com.dalveren.bke.lib.push.core.interfaces.IHandleNotificationIntent;
import com.dalveren.bke.lib.push.core.interfaces.IMsgCallback;

public class PushConfig {
    public String appId;

    public Context context;

    public IHandleNotificationIntent iHandleNotificationIntent;

    public IMsgCallback iMsgCallback;

    @ColorInt
    public int pushAccentColor = 0;

    public boolean hideLargeIconWhenBigPicture = false;


    public PushType pushType;

    public int pushSmallIcon;

    public String moduleKey;

    public int errorBigImage;

    public int errorSmallImage;

    /**
     * Private so that construction goes through newInstance; the context is the only value set
     * here, and every other field keeps its Java default (null, 0 or false) until its setter runs.
     */
    private PushConfig(Context context) {
        this.context = context;
    }

    public static PushConfig newInstance(Context context) {
        return new PushConfig(context);
    }

    public PushConfig setAppId(@NonNull String appId) {
        this.appId = appId;
        return this;
    }

    public PushConfig setHandleNotificationIntent(IHandleNotificationIntent iHandleNotificationIntent) {
        this.iHandleNotificationIntent = iHandleNotificationIntent;
        return this;
    }

    public PushConfig setHideLargeIconWhenBigPicture(boolean hideLargeIconWhenBigPicture) {
        this.hideLargeIconWhenBigPicture = hideLargeIconWhenBigPicture;
        return this;
    }

    public PushConfig setMsgCallback(IMsgCallback iMsgCallback) {
        this.iMsgCallback = iMsgCallback;
        return this;
    }

    public PushConfig setPushAccentColor(@ColorInt int pushAccentColor) {
        this.pushAccentColor = pushAccentColor;
        return this;
    }

    public PushConfig setPushErrorBigImage(@DrawableRes int errorBigImage) {
        this.errorBigImage = errorBigImage;
        return this;
    }

    public PushConfig setPushErrorSmallImage(@DrawableRes int errorSmallImage) {
        this.errorSmallImage = errorSmallImage;
        return this;
    }

    public PushConfig setPushModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
        return this;
    }

    public PushConfig setPushSmallIcon(@DrawableRes int pushSmallIcon) {
        this.pushSmallIcon = pushSmallIcon;
        return this;
    }

    public PushConfig setPushType(@NonNull PushType pushType) {
        this.pushType = pushType;
        return this;
    }
}
