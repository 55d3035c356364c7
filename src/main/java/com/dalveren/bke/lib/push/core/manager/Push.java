/*
 * Static entry point that forwards every call to the PushClient singleton. init passes each
 * configuration in the list to PushClient in order. The getters and the register calls then work
 * through the provider client chosen by the last configuration passed in.
 */
package com.dalveren.bke.lib.push.core.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.push.core.model.PushConfig;

import java.util.List;

public final class Push {

    private Push() {
        throw new UnsupportedOperationException("Push can't be instantiated ...");
    }

    /**
     * An empty list leaves PushClient uninitialized, so getContext then throws.
     */
    public static void init(@NonNull Context context, @NonNull List<PushConfig> pushConfigList) {
        for (PushConfig pushConfig : pushConfigList) {
            PushClient.getInstance().init(context, pushConfig);
        }
    }

    public static Context getContext() {
        return PushClient.getInstance().getContext();
    }

    public static String getPlatformName() {
        return PushClient.getInstance().getPlatformName();
    }

    public static String getPushToken() {
        return PushClient.getInstance().getPushToken();
    }

    public static void register() {
        PushClient.getInstance().register();
    }

    public static void unRegister() {
        PushClient.getInstance().unRegister();
    }
}
