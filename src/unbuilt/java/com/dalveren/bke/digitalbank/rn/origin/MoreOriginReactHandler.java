/*
 * Appends one new HuaweiReviewModule, built with the given React context, to the caller's module
 * list; the list must be mutable, and each call adds another.
 */
package com.dalveren.bke.digitalbank.rn.origin;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.bke.biz.base.multirn.origin.review.HuaweiReviewModule;

import java.util.List;

public class MoreOriginReactHandler {

    public static void originMoreReactHandle(List<NativeModule> list, ReactApplicationContext reactContext) {
        list.add(new HuaweiReviewModule(reactContext));
    }
}
