/*
 * Bridges three tab-bar operations from JavaScript to a TabModuleHelper: dimming, querying the
 * showing animation and switching a tab icon. Each call runs on the UI thread and checks the tag
 * with isMatchingReactTag. Where a request type exists, it parses the JSON params with the shared
 * Gson. It then passes the current activity and a PromiseResolver wrapping the promise, so the
 * helper decides when and with what the promise is resolved.
 */
package com.dalveren.react.sdk.bridge.modules.ui.tab;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule;
import com.dalveren.react.sdk.bridge.protocol.DimActionBarRequest;
import com.dalveren.react.sdk.bridge.protocol.SimpleResponse;
import com.dalveren.react.sdk.bridge.protocol.SwitchTabIconRequest;
import com.dalveren.react.sdk.util.GsonUtil;

@ReactModule(name = TabModule.NAME)
public abstract class TabModule extends ReactBaseModule<TabModuleHelper> {
    public static final String NAME = "GATab";

    public TabModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void dimTabBar(final int reactTag, final String params,  final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The resolver is created before the tag check so that both branches settle the
                // promise through the same wrapper.
                final PromiseResolver<SimpleResponse> resolver = new PromiseResolver<>(promise);
                if (isMatchingReactTag(reactTag)) {
                    DimActionBarRequest request = GsonUtil.GSON.fromJson(params, DimActionBarRequest.class);
                    getHelper().dimTabBar(getCurrentActivity(), reactTag, request, resolver);
                }
                else {
                    // A non-matching tag is not treated as an error here: the caller still
                    // receives a SimpleResponse with status 1.
                    resolver.resolve(SimpleResponse.with(1));
                }
            }
        });
    }

    @ReactMethod
    public void isShowingAnimation(final int reactTag, final String params,  final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMatchingReactTag(reactTag) ) {
                    // The params argument is not read for this query. The helper replies through
                    // the resolver.
                    getHelper().getTabShowingAnimation(getCurrentActivity(),  new PromiseResolver<>(promise));
                }
            }
        });
    }

    @ReactMethod
    public void switchTabIcon(final int reactTag, final String params,  final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMatchingReactTag(reactTag)) {
                    SwitchTabIconRequest request = GsonUtil.GSON.fromJson(params, SwitchTabIconRequest.class);
                    // The parsed SwitchTabIconRequest goes to the helper together with the current
                    // activity. Unlike dimTabBar, no reactTag is passed on.
                    getHelper().switchTabIcon(getCurrentActivity(), request,  new PromiseResolver<>(promise));
                }
            }
        });
    }

    @Override
    public String getName() {
        return NAME;
    }
}
