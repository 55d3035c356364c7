/*
 * NavigateModule subclass exposed to React Native. Java does not inherit method annotations, so
 * each of the four navigation overrides declares @ReactMethod again to stay callable from
 * JavaScript, and each just delegates to the parent. New intents are dropped entirely, and
 * activity results are passed to the helper only when an activity is supplied.
 */
package com.dalveren.bke.lib.react.module;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.react.sdk.bridge.modules.ui.navigate.NavigateModule;
import com.dalveren.react_lib.core.ReactNavigator;

public class SafeNavigateModule extends NavigateModule {

    public SafeNavigateModule(ReactApplicationContext reactContext, ReactNavigator reactNavigator, Class<? extends Activity> refreshActivityClazz) {
        super(reactContext, reactNavigator, refreshActivityClazz);
    }

    @Override
    @ReactMethod
    public void jump(int id, String data) {
        super.jump(id, data);
    }

    @Override
    @ReactMethod
    public void pushAppRL(int id, String data, String param) {
        super.pushAppRL(id, data, param);
    }

    @Override
    @ReactMethod
    public void pop(int id, String data) {
        super.pop(id, data);
    }

    @Override
    @ReactMethod
    public void push(int id, String module, String url, int requestCode, String data) {
        super.push(id, module, url, requestCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Intentionally ignored
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only forward results when an activity is present
        if (activity != null){
            // The helper receives the request code, result code and intent unchanged; none of them
            // are checked here.
            getHelper().onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
