package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.JumpOption;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.navigator.options.PushOption;

/**
 * The navigator the React pages use to pop, push and jump between screens (NavigatorImpl is the
 * app's one). A market interceptor, when set, may take a navigation over before the navigator.
 */
public abstract class NavigatorBase {

    protected MarketInterceptor marketInterceptor;

    /**
     * The app's navigator: routes resolve through the registry, transitions through the router;
     * jumps open activityClass (none: a jump shows "Feature not available").
     */
    public static NavigatorBase create(HandlerRegistry registry, FeatureRouter transitionHelper,
                                       Class<? extends NavigationJumper> activityClass) {
        return new NavigatorImpl(registry, transitionHelper, activityClass);
    }

    public void setMarketInterceptor(MarketInterceptor marketInterceptor) {
        this.marketInterceptor = marketInterceptor;
    }

    public MarketInterceptor getMarketInterceptor() {
        return marketInterceptor;
    }

    public abstract void pop(Activity activity);

    public abstract void pop(Activity activity, JsonObject data);

    public abstract void pop(Activity activity, JsonObject data, PopOption option);

    public abstract void push(Activity activity, NavigationPath path);

    public abstract void push(Activity activity, NavigationPath path, JsonObject data);

    public abstract void push(Activity activity, NavigationPath path, JsonObject data, PushOption option);

    public abstract void jump(Activity activity, NavigationPath path);

    public abstract void jump(Activity activity, NavigationPath path, JsonObject data);

    public abstract void jump(Activity activity, NavigationPath path, JsonObject data, JumpOption option);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Answers true when it handled the navigation itself; the navigator then does nothing.
     */
    public interface MarketInterceptor {

        boolean interceptPop(Activity activity, JsonObject data, PopOption option, String screenName);

        boolean interceptPush(Activity activity, NavigationPath path, JsonObject data, PushOption option);

        boolean interceptJump(Activity activity, NavigationPath path, JsonObject data, JumpOption option);
    }
}
