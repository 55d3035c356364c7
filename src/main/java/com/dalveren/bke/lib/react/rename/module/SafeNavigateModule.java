/*
 * React Native navigation module that passes jump, pop, push and pushAppRL unchanged to the parent
 * NavigateModule. Each override carries its own ReactMethod annotation on this subclass.
 */
package com.dalveren.bke.lib.react.rename.module;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.react.sdk.bridge.modules.ui.navigate.rename.NavigateModule;
import com.dalveren.react_lib.core.NavigatorBase;

@Deprecated
public class SafeNavigateModule extends NavigateModule {
    public SafeNavigateModule(ReactApplicationContext reactContext, NavigatorBase navigator, Class<? extends Activity> reactActivity) {
        super(reactContext, navigator, reactActivity);
    }


    /**
     * The empty body means new intents are ignored here instead of reaching the parent's handling.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }

    @ReactMethod
    @Override
    public void jump(int type, String data) {
        super.jump(type, data);
    }

    @ReactMethod
    @Override
    public void pop(int type, String data) {
        super.pop(type, data);
    }

    @ReactMethod
    @Override
    public void push(int type, String bundleName, String moduleName, int requestCode, String params) {
        super.push(type, bundleName, moduleName, requestCode, params);
    }

    @ReactMethod
    @Override
    public void pushAppRL(int type, String data, String params) {
        super.pushAppRL(type, data, params);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // With a null activity the result is dropped; otherwise the parent's helper receives all
        // four values unchanged.
        if (activity != null) {
            getHelper().onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
