package com.dalveren.bke.digitalbank.rn.rename;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.bke.biz.base.multirn.rename.review.HuaweiReviewModule;

import java.util.List;

public class MoreRenameReactHandler {

    /**
     * Adds to the caller's list, which must be mutable, and uses the com.facebook.react
     * bridge types. Calling twice adds a duplicate.
     */
    public static void renameMoreReactHandle(List<NativeModule> list, ReactApplicationContext reactContext) {
        list.add(new HuaweiReviewModule(reactContext));
    }
}
