/*
 * Rewrites a phone string by replacing a fixed leading prefix with the getCyCode() value from the
 * app environment handler. handleLinkage in ShopeeAccountLinkageHelper applies it to the phone
 * entry before any request or JS call.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.text.TextUtils;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.StringDecoder;

/**
 * 联动登录时，将shopee手机号的测试前缀替换为国家区号
 */
class ShopeePhoneUtils {
    private static final String TAG = ShopeePhoneUtils.class.getSimpleName();
    private static final String SHOPEE_TEST_PREFIX = StringDecoder.applyKey("4547", "uwuvwuvww");

    public static String filterTestPrefix(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        //非Debug只调试模式下,才执行这里的替换逻辑
        boolean isMock = !AppProxy.getInstance().isDebugOnlyMode();
        if (isMock && phone.startsWith(SHOPEE_TEST_PREFIX)) {
            phone = phone.substring(SHOPEE_TEST_PREFIX.length());
            phone = AdapterCore.getAppEnvHandler().getCyCode() + phone;
        }
        return phone;
    }
}
