/*
 * Hosts React Native content in an activity by forwarding lifecycle, activity-result, back, key
 * and navigation-result events to one ReactActivityController. It also satisfies the React host,
 * back-press, permission and page-tracking interfaces, mostly by returning controller values or
 * fixed defaults. Most lifecycle overrides call super first and then the controller; finish and
 * startActivityForResult call the controller before super. onPause and onResume go through the
 * public pause() and resume() hooks, so subclasses that override those hooks join every pause and
 * resume.
 */
package com.dalveren.bke.lib.react.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.activity.ReactActivityData;
import com.dalveren.react.sdk.activity.lifecycle.IReactLifecycleManager;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react_lib.core.AutoTrackConfigProvider;
import com.dalveren.react_lib.core.BackPressHandler;
import com.dalveren.react_lib.core.NavigationResultReceiver;
import com.dalveren.react_lib.core.PageTrackConfig;
import com.dalveren.react_lib.core.PermissionRequester;
import com.dalveren.react_lib.core.PermissionResultCallback;
import com.dalveren.react_lib.core.ReactActivityController;
import com.dalveren.react_lib.core.ReactInstance;
import com.dalveren.react_lib.core.ReactInstance2;

public class BaseReactActivity extends BaseActivity implements BackPressHandler, PermissionRequester, IReactHost,
        IReactLifecycleManager, NavigationResultReceiver<ReactActivityData>, AutoTrackConfigProvider, PageTrackConfig {
    public static final String TAG = "BaseReactActivity";

    /**
     * Built in both constructors with this activity, so it is non-null before any lifecycle
     * callback reaches it.
     */
    private final ReactActivityController reactDelegate;

    public BaseReactActivity(int layoutId) {
        super(layoutId);
        reactDelegate = new ReactActivityController(this);
    }

    public BaseReactActivity() {
        reactDelegate = new ReactActivityController(this);
    }

    @Override
    public void finish() {
        // The controller's dialog is dismissed before super.finish, so no dialog it owns outlives
        // the finishing activity.
        reactDelegate.dismissDialog();
        super.finish();
    }

    @Override
    public int initContentViewId() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        reactDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        super.onCreate(savedInstanceState);
        reactDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        reactDelegate.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // While the confirm dialog is showing, the new intent is neither forwarded nor passed to
        // super. Otherwise it goes to the React instance if one exists, or to the default handling
        // if not.
        Dialog confirmDialog = this.confirmDialog;
        if (!(confirmDialog != null && confirmDialog.isShowing())) {
            ReactInstance reactInstanceManager = reactDelegate.reactInstanceManager;
            if (reactInstanceManager != null) {
                reactInstanceManager.onNewIntent(intent);
            } else {
                super.onNewIntent(intent);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Routed through pause() rather than calling the controller directly, so a subclass
        // override of pause() runs on every onPause.
        pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        reactDelegate.onStart();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // The controller sees the intent and request code before the activity is actually started.
        reactDelegate.onStartActivity(intent, requestCode, options);
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public @Nullable
    ReactInstance2 getReactContextImpl() {
        return reactDelegate.getReactContext();
    }

    @Override
    public int getReactTag() {
        return reactDelegate.getRootViewTag();
    }

    @Override
    public ReactBaseModuleHelper getHelper(String module) {
        return reactDelegate.getHelper(module);
    }

    @Override
    public void putHelper(String module, ReactBaseModuleHelper helper) {
        reactDelegate.putHelper(module, helper);
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public ReactActivityData getParam() {
        return reactDelegate.getParam();
    }

    /**
     * Does nothing here; subclasses override it to load their bundle.
     */
    public void loadBundle() {
    }

    @Nullable
    @Override
    public View getViewRef() {
        return this.reactDelegate.getRootViewOrNull();
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the controller. invokeDefaultOnBackPressed is the route back to the
        // platform default, since it calls super and bypasses this override.
        reactDelegate.onBackPressed();
    }

    @Override
    public String getScreenName() {
        return reactDelegate.getModuleName();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The controller handles key-up events first. The platform handling runs only when the
        // controller returns false.
        return reactDelegate.onKeyDown(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionResultCallback callback) {
    }

    @Override
    public void onNavigationResult(int requestCode, String resultType, JsonObject result) {
        reactDelegate.sendData(requestCode, resultType, result);
    }

    /**
     * Returns an empty name here; subclasses that know their bundle override it.
     */
    public String getBundleName() {
        return "";
    }

    /**
     * Together with the next two methods, marks this page as a React Native view controller rather
     * than a web view, and asks for the view to be built in the subclass.
     */
    @Override
    public boolean isRNViewController() {
        return true;
    }

    @Override
    public boolean isWebViewController() {
        return false;
    }

    @Override
    public boolean initViewImplInDerived() {
        return true;
    }

    @Override
    public String tag() {
        return reactDelegate.getBundleModuleName();
    }

    @Override
    public String pageType() {
        return "";
    }

    @Override
    public String extraParam() {
        return reactDelegate.buildExtraParams();
    }

    @Override
    public boolean skipAutoTrack() {
        return false;
    }

    /**
     * Returns this activity itself, so tag, pageType, extraParam and skipAutoTrack above supply
     * the auto-tracking data.
     */
    @Override
    public PageTrackConfig provideAutoTrackConfig() {
        return this;
    }

    /**
     * Public hooks called from onPause and onResume; subclasses override them to add pause and
     * resume work.
     */
    public void pause() {
        reactDelegate.onPause();
    }

    public void resume() {
        reactDelegate.onResume();
    }
}
