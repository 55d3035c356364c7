package com.dalveren.react.sdk.bridge.modules.ui.tab;

import android.app.Activity;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.bridge.protocol.DimActionBarRequest;
import com.dalveren.react.sdk.bridge.protocol.ShowAnimationInTabResponse;
import com.dalveren.react.sdk.bridge.protocol.SimpleResponse;
import com.dalveren.react.sdk.bridge.protocol.SwitchTabIconRequest;

/**
 * The host page's tab bar, as TabModule drives it; each call settles the resolver it is given.
 */
public abstract class TabModuleHelper extends ReactBaseModuleHelper {

    public abstract void dimTabBar(Activity activity, int reactTag, DimActionBarRequest request, PromiseResolver<SimpleResponse> resolver);

    public abstract void getTabShowingAnimation(Activity activity, PromiseResolver<ShowAnimationInTabResponse> resolver);

    public abstract void switchTabIcon(Activity activity, SwitchTabIconRequest request, PromiseResolver<SimpleResponse> resolver);
}
