/*
 * Starts the connection flow in ShopeeConnectHelper for a React Native request. connectWithShopee
 * throws on a null activity and returns quietly when the activity is no longer alive or is not a
 * BaseActivity. In every other case it passes the activity with a fixed string to jumpToShopee.
 */
package com.dalveren.bke.digitalbank.rn.util;

import android.app.Activity;
import android.content.Context;

import com.dalveren.bke.biz.user.rn.helper.ShopeeConnectHelper;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.NativeCipher;

/**
 * RN关联Shopee
 */
public class LinkUtils {

    private static final String TAG = NativeCipher.applyKey("391E181D22031F1905", "uwvvwwvuv");

    public static void connectWithShopee(Activity activity, Context context) {
        if (activity == null) {
            throw new IllegalArgumentException(NativeCipher.applyKey("1615021C001C030C5793CEFB9DF5C893CDCD90DFCC", "wvvuvuwuw"));
        } else {
            Logger4.info(TAG, NativeCipher.applyKey("391E181D20011E1906551419181B101401221C031E251D1A0710104F", "uwvvuuwuu") + activity);
        }

        // Unlike the null check, the alive and BaseActivity checks return without any signal to
        // the caller.
        if (!ActivityUtil.isAlive(activity)) {
            return;
        }
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        ShopeeConnectHelper.jumpToShopee((BaseActivity) activity, NativeCipher.applyKey("590212175A0210141415011E031C010C", "vuwuuuuvu"));
    }
}
