package com.dalveren.react.sdk.bridge.modules.ui.navigate.rename;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react.sdk.bridge.modules.ui.navigate.NavigateHelper;
import com.dalveren.react_lib.core.NavigatorBase;

/**
 * The React SDK's page navigation for JS: each call of the page with that react tag goes, on the
 * UI thread, to the NavigateHelper of the current React host (the enter type is the animation).
 */
@ReactModule(name = NavigateModule.NAME)
public class NavigateModule extends ReactBaseActivityResultModule<NavigateHelper> {
    public static final String NAME = "GANavigate";

    private final NavigatorBase navigator;
    private final Class<? extends Activity> reactActivity;

    public NavigateModule(ReactApplicationContext reactContext, NavigatorBase navigator, Class<? extends Activity> reactActivity) {
        super(reactContext);
        this.navigator = navigator;
        this.reactActivity = reactActivity;
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public NavigateHelper initHelper(IReactHost host) {
        return new NavigateHelper(navigator, reactActivity);
    }

    private interface HelperCall {
        void run(NavigateHelper helper, Activity activity);
    }

    private void onHost(int tag, HelperCall call) {
        UiThreadUtil.runOnUiThread(() -> {
            NavigateHelper helper = isMatchingReactTag(tag) ? getHelper() : null;
            if (helper != null) {
                call.run(helper, getCurrentActivity());
            }
        });
    }

    @ReactMethod
    public void jump(int tag, String data) {
        onHost(tag, (helper, activity) -> helper.jump(activity, data));
    }

    @ReactMethod
    public void pop(int tag, String data) {
        onHost(tag, (helper, activity) -> helper.pop(activity, data));
    }

    @ReactMethod
    public void push(int tag, String bundleName, String moduleName, int enterType, String data) {
        onHost(tag, (helper, activity) -> helper.push(activity, bundleName, moduleName, enterType, data));
    }

    @ReactMethod
    public void pushAppRL(int tag, String page, String data) {
        onHost(tag, (helper, activity) -> helper.pushAppRL(activity, page, data));
    }

    @ReactMethod
    public void navigateAppRL(int tag, String page, String data) {
        onHost(tag, (helper, activity) -> helper.navigateAppRL(activity, page, data));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        NavigateHelper helper = getHelper(false);
        if (helper != null) {
            helper.onActivityResult(getCurrentActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
