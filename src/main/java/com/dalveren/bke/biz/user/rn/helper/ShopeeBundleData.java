/*
 * Keeps one Bundle in a static field for the whole process. setShopeeData replaces it and logs its
 * contents when it is non-null; getShopeeData returns the last value set, or null before any call.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.os.Bundle;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.StringDecoder;

/**
 * 保存Shopee传递过来的参数
 */
public class ShopeeBundleData {
    private static final String TAG = StringDecoder.applyKey("261D1905121234021811191331160317", "uuvuwwvwv");
    private static Bundle shopeeData;

    public static void setShopeeData(Bundle shopeeData) {
        if (shopeeData != null) {
            AdapterCore.getLogHandler().d("ShopeeBundleData", StringDecoder.applyKey("061001261F1905131037001B111B134F", "uuuuwvuvu") + shopeeData.toString());
        }
        ShopeeBundleData.shopeeData = shopeeData;
    }

    public static Bundle getShopeeData() {
        return shopeeData;
    }

}
