/*
 * Runs a React page on behalf of a BaseReactActivity. onCreate takes the instance manager from
 * ReactSDK. Once the main bundle is loaded, either at once or through onBundleReady, it checks the
 * extra preload bundles. That listener builds the container view and the three lifecycle
 * notifiers, sets the content view and starts the root view. Activity callbacks are then forwarded
 * to the instance manager. updateRenderState posts appear, reappear or disappear notifiers to the
 * activity's view, but only after bundleLoaded is set. Helpers are kept in a string-keyed map that
 * exists only from onCreate on.
 */
package com.dalveren.react_lib.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.lib.react.activity.BaseReactActivity;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.bke.lib.react.ui.ReactContainerView;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.activity.ReactActivityData;
import com.dalveren.react.sdk.activity.lifecycle.ReactActivityLifecycleNotifier;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReactActivityController {
    private final BaseReactActivity activity;
    private ReactRootView reactDelegate;
    /**
     * False until the first viewWillAppear post; after that, appear events post viewWillReappear
     * instead.
     */
    private boolean drawPosted = false;
    /**
     * Set once the main bundle is ready; until then, render-state updates and sendData are
     * ignored.
     */
    private boolean bundleLoaded = false;
    private ReactActivityLifecycleNotifier viewWillAppearNotifier;
    private ReactActivityLifecycleNotifier viewWillReappearNotifier;
    private ReactActivityLifecycleNotifier viewDidDisappearNotifier;
    private ReactContainerView rootContainer;
    public ReactInstance reactInstanceManager;
    private HashMap<String, ReactBaseModuleHelper> helperMap;

    public ReactActivityController(BaseReactActivity activity){
        this.activity = activity;
    }

    /**
     * Must run after rootContainer exists, because it adds the new root view into the container
     * and gives the container the root view's id. The initial props carry an empty propsEvent and
     * the page's props string.
     */
    private void createReactRootView() {
        ReactActivityData params = activity.getParam();
        Bundle initParams = new Bundle();
        initParams.putString("propsEvent", "");
        initParams.putString("propsString", params.getPropsString());
        reactDelegate = ReactApi.getInstance().getTimingModule().getDelegate().getViewFactory().createRootView(activity);
        // Fabric is used only when the global new-architecture config enables it and this page's
        // params also ask for it.
        reactDelegate.setIsFabric(ReactApi.getInstance().getTimingModule().getNewArchitectureConfig().isFabricEnabled() && params.isUseFabric());
        reactDelegate.startApplication(reactInstanceManager, params.getModuleName(), initParams);
        AdapterCore.getUIReplayMonitorAdapterHandler().startMonitor(getRootViewTag(), activity.getPageName());
        rootContainer.addView(reactDelegate.getRootView());
        rootContainer.setPageName(activity.getPageName());
        rootContainer.setId(reactDelegate.getRootView().getId());
        rootContainer.initDebugMenu();
        // The idle handler returns false, so it runs once, at the first idle moment, and is then
        // removed from the queue.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // Set Page name to apm monitor
                AdapterCore.getApmHandler().onActivityCreate(params.getModuleName());
                AdapterCore.getApmHandler().setUserProperty("className", activity.getClass().getName());
                return false;
            }
        });
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        activity.getBundleName();
        AdapterCore.getPageMonitorAdapterHandler().setPageCreateTime(activity.getPageName());
        AdapterCore.getPageMonitorAdapterHandler().startMonitorObject(activity);

        helperMap = new HashMap<>();

        reactInstanceManager = ReactSDK.getInstance().reactInstanceManager();

        // If the main bundle is not loaded yet, setup waits for the onBundleReady callback;
        // otherwise it continues straight away, and the first appear event comes later from
        // onResume.
        if (!MultiBundleLoaderManager.get().isLoadMainBundleSucces()) {
            MultiBundleLoaderManager.get().loadMainBundle(this::onBundleReady);

        } else {
            bundleLoaded = true;
            loadExtraBundlesAndSetup();
        }

        AdapterCore.getPageMonitorAdapterHandler().setIsUseFabric(
                activity.getPageName(),
                ReactApi.getInstance().getTimingModule().getNewArchitectureConfig().isFabricEnabled() && activity.getParam().isUseFabric()
        );
    }

    /**
     * Also requests an appear update, because an onResume that ran before the bundle was ready
     * returned early from updateRenderState.
     */
    private void onBundleReady() {
        bundleLoaded = true;
        loadExtraBundlesAndSetup();
        updateRenderState(true);
    }

    private void loadExtraBundlesAndSetup() {
        MultiBundleLoaderManager.get().checkExtraPreloadBundles(new MultiBundleLoaderManager.ExtraBundlePreloadListener() {
            @Override
            public void onExtraBundlesPreloadResult(HashMap<String, Boolean> result) {
                // A failed extra bundle, meaning any false entry in the result, is only logged;
                // page setup still goes on.
                if (result != null && !result.isEmpty() && result.containsValue(false)) {
                    AdapterCore.getLogHandler().logMessage("android_bundle_run_err");
                }
                // Order matters: the container and notifiers must exist before createReactRootView
                // adds into the container and before updateRenderState posts a notifier.
                rootContainer = new ReactContainerView(activity, reactInstanceManager);
                viewWillAppearNotifier = new ReactActivityLifecycleNotifier(activity, "viewWillAppear");
                viewWillReappearNotifier = new ReactActivityLifecycleNotifier(activity, "viewWillReappear");
                viewDidDisappearNotifier = new ReactActivityLifecycleNotifier(activity, "viewDidDisappear");
                activity.loadBundle();
                activity.setContentView(rootContainer);
                createReactRootView();
            }
        });
    }

    public void onStart() {
        AdapterCore.getLogHandler().i("BaseReactActivity", "onStart");
    }

    /**
     * Unmounting and clearing reactDelegate makes getRootViewTag return 0 and getRootViewOrNull
     * return null afterwards; the notifiers are null-checked because setup may never have reached
     * the preload listener.
     */
    public void onDestroy() {
        AdapterCore.getPageMonitorAdapterHandler().onPageDestroy(activity.getPageName());
        if (reactDelegate != null){
            reactDelegate.unmountReactApplication();
            reactDelegate = null;
        }

        if (null != viewWillAppearNotifier) viewWillAppearNotifier.setCancelled();
        if (null != viewWillReappearNotifier) viewWillReappearNotifier.setCancelled();
        if (null != viewDidDisappearNotifier) viewDidDisappearNotifier.setCancelled();

        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy(activity);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != reactInstanceManager) {
            reactInstanceManager.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Only the menu key is consumed, opening the dev options dialog; every other key returns false
     * so the activity handles it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && reactInstanceManager != null) {
            reactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return false;
    }

    public void onBackPressed() {
        if (reactInstanceManager != null) {
            reactInstanceManager.onBackPressed();
        } else {
            activity.invokeDefaultOnBackPressed();
        }
    }

    public void onPause() {
        if (rootContainer != null) {
            rootContainer.removeOnDrawListener();
        }
        if (reactDelegate != null) {
            AdapterCore.getLogHandler().i("BaseReactActivity", "Activity mReactRootView is not null");
        }
        // The disappear notifier is posted before the host is paused, the reverse of onResume,
        // which resumes the host before posting the appear notifier.
        if (reactInstanceManager != null) {
            updateRenderState(false);
            reactInstanceManager.onHostPause();
        }
    }

    public void onResume() {
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostResume(activity);
            updateRenderState(true);
        }
    }

    // Posts the lifecycle notifier matching whether the page appears or disappears.
    private void updateRenderState(boolean isViewAppear) {
        if (!bundleLoaded) {
            return;
        }
        // Example: with the bundle loaded, the first onResume posts viewWillAppear and sets
        // drawPosted. onPause then stops the UI replay monitor and posts viewDidDisappear, and the
        // next onResume posts viewWillReappear. Nothing is posted when the activity has no view
        // reference.
        if (activity.getViewRef() != null) {
            if (isViewAppear) {
                if (!drawPosted) {
                    activity.getViewRef().post(viewWillAppearNotifier);
                    drawPosted = true;
                } else {
                    activity.getViewRef().post(viewWillReappearNotifier);
                }
            } else {
                AdapterCore.getUIReplayMonitorAdapterHandler().stopMonitor(getRootViewTag(), activity.getPageName());
                activity.getViewRef().post(viewDidDisappearNotifier);
            }
        }
    }

    public void onStartActivity(Intent intent, int requestCode, @Nullable Bundle bundleData) {
        if (intent.getComponent() != null) {
            AdapterCore.getApmHandler().onActivityStart(intent.getComponent().getClassName());
        }
    }

    /**
     * Parses the activity's intent extras anew on every call; nothing is cached.
     */
    public ReactActivityData getParam() {
        return NavigationIntents.parseExtras(activity.getIntent(), ReactActivityData.class);
    }

    /**
     * Delegates to the instance manager, so onCreate must have run first.
     */
    public ReactInstance2 getReactContext() {
        return reactInstanceManager.getCurrentReactContext();
    }

    public String getModuleName() {
        return activity.getParam().getModuleName();
    }

    public String getBundleModuleName() {
        return getModuleName();
    }

    /**
     * Data sent before the bundle is loaded is dropped; after that, its JSON text is stored on the
     * reappear notifier, if that notifier has been created.
     */
    public void sendData(int step,String bundleName, JsonObject dataModel){
        if(!bundleLoaded){
            return;
        }
        if (viewWillReappearNotifier != null) {
            viewWillReappearNotifier.setData(dataModel.toString());
        }
    }

    /**
     * A value of 0 means there is no root view, either before createReactRootView or after
     * onDestroy.
     */
    public int getRootViewTag() {
        return reactDelegate != null ? reactDelegate.getRootViewTag() : 0;
    }

    public View getRootViewOrNull() {
        return reactDelegate != null ? reactDelegate.getRootView() : null;
    }

    public void dismissDialog() {
        activity.cancelDialog();
    }

    /**
     * The map exists only from onCreate on; calls made before then just log an error, and
     * getHelper returns null. A repeated key replaces the earlier helper.
     */
    public void putHelper(String key, ReactBaseModuleHelper helper) {
        if (helperMap != null) {
            helperMap.put(key, helper);
        } else {
            AdapterCore.getLogHandler().e("BaseReactActivity", "putHelper, map is null");
        }
    }

    public ReactBaseModuleHelper getHelper(String key) {
        if (helperMap != null) {
            return helperMap.get(key);
        } else {
            AdapterCore.getLogHandler().e("BaseReactActivity", "getHelper, map is null");
            return null;
        }
    }

    /**
     * Always includes an empty propString; uid is added, as a string, only when the user token is
     * non-empty. Example: no token gives {"propString":""}. A JSONException yields an empty string
     * instead of JSON.
     */
    public String buildExtraParams() {
        JSONObject extraInfo = new JSONObject();
        String token = AdapterCore.getUserHandler().getToken();
        try {
            extraInfo.put("propString", "");
            if (!TextUtils.isEmpty(token)) {
                extraInfo.put("uid", AdapterCore.getUserHandler().getUserId() + "");
            }
        } catch (JSONException e) {
            AdapterCore.getLogHandler().w("BaseReactActivity", "extraParam is throw:", e);
            return "";
        }

        return extraInfo.toString();
    }
}
