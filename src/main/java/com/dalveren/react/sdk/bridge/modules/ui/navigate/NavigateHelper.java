/*
 * Turns JSON-carrying navigation requests into calls on a NavigatorBase. Each navigation method
 * follows the same steps: parse its JSON into a protocol object, build push or pop options, re-run
 * checkNavigator, then forward to the navigator. If no navigator is available, the forward step is
 * skipped. The navigator can come from the constructor or be pulled later from ReactSDK's
 * navigator callback. React-module pushes open mLaunchActivity with initial data built from the
 * bundle and module names.
 */
package com.dalveren.react.sdk.bridge.modules.ui.navigate;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.navigator.options.PushOption;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.activity.ReactActivityData;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.bridge.protocol.PopData;
import com.dalveren.react.sdk.bridge.protocol.PushData;
import com.dalveren.react.sdk.bridge.protocol.PushExtra;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.react_lib.core.NavigatorBase;

public class NavigateHelper extends ReactBaseModuleHelper {
    private static final String TAG = "NavigateHelper";
    /**
     * May start null. checkNavigator fills it lazily and leaves it alone once it is non-null.
     */
    private NavigatorBase mNavigator;
    /**
     * Activity class that push() opens. setLaunchActivity can replace it.
     */
    private Class<? extends Activity> mLaunchActivity;

    public NavigateHelper(NavigatorBase navigatorBase, Class<? extends Activity> launchActivity) {
        mNavigator = navigatorBase;
        mLaunchActivity = launchActivity;
        // Tries to resolve a missing navigator right away. Later calls retry if this attempt still
        // leaves it null.
        checkNavigator();
    }

    /**
     * Does nothing when a navigator is already set or no callback is registered. If the callback
     * itself returns null, the failure is logged and reported, and the field stays null so the
     * next call retries.
     */
    private void checkNavigator() {
        if (mNavigator != null) return;
        if (ReactSDK.getInstance().getNavigatorCallback() != null) {
            mNavigator = ReactSDK.getInstance().getNavigatorCallback().getNavigator();
            if (mNavigator == null) {
                // A fresh exception is created but not thrown, so the log records the caller's
                // stack.
                ReactSDK.getInstance().getNavigatorCallback().printErrorLog("mNavigator is null,call stack is:", new Exception().fillInStackTrace());
                ReactSDK.getInstance().getNavigatorCallback().onNavigatorNullInNavigateHelper();
            }
        }
    }

    public void navigateAppRL(Activity currentActivity, String appRLPath, String pushExtraJson) {
        PushOption pushOption = PushOption.create();
        // When the JSON yields no PushExtra, the default PushOption.create() built above is used.
        PushExtra pushExtra = GsonUtil.GSON.fromJson(pushExtraJson, PushExtra.class);
        if (pushExtra != null) {
            pushOption = PushOption.create(pushExtra.getEnterType(), pushExtra.getPopCount());
        }
        checkNavigator();
        if (mNavigator != null) {
            // Path-based pushes pass null as the initial-data argument.
            mNavigator.push(currentActivity, NavigationPath.ofPath(appRLPath), null, pushOption);
        }
    }

    public void onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
        checkNavigator();
        if (mNavigator != null) {
            mNavigator.onActivityResult(currentActivity, requestCode, resultCode, data);
        }
    }

    public void pop(final Activity currentActivity, final int enterType, final String popDataJson) {
        PopData popData = GsonUtil.GSON.fromJson(popDataJson, PopData.class);
        // Falls back to a PopData parsed from an empty JSON object, so getCount and getDataAsJson
        // are called on a non-null object.
        if (popData == null) popData = GsonUtil.GSON.fromJson("{}", PopData.class);
        // The enter type comes from the caller, while the pop count comes from the JSON.
        PopOption popOption = PopOption.create(enterType, popData.getCount());
        checkNavigator();
        if (mNavigator != null) {
            mNavigator.pop(currentActivity, popData.getDataAsJson(), popOption);
        }
    }

    public void jump(final Activity activity, final String jsonParams) {

    }

    public void push(final Activity currentActivity, String bundleName, String moduleName, int enterType, String pushDataJson) {
        PushData pushData = GsonUtil.GSON.fromJson(pushDataJson, PushData.class);
        // Same empty-object fallback as in pop, so getPropsString and getPopCount are called on a
        // non-null object.
        if (pushData == null) pushData = GsonUtil.GSON.fromJson("{}", PushData.class);
        ReactActivityData data = new ReactActivityData.Builder()
                .bundleName(bundleName)
                .moduleName(moduleName)
                .enterType(enterType)
                .propsString(pushData.getPropsString())
                .build();
        // Bundle, module, enter type and props are serialized here and passed to the launch
        // activity as initial data.
        JsonObject initialData = data.toJsonObject();
        // enterType is used twice: once in the activity data and once in the push option.
        PushOption pushOption = PushOption.create(enterType, pushData.getPopCount());
        checkNavigator();
        if (mNavigator != null) {
            // Every React-module push targets the same activity class, namely the one most
            // recently set.
            mNavigator.push(currentActivity, NavigationPath.ofActivity(mLaunchActivity), initialData, pushOption);
        }
    }

    /**
     * Affects only push() calls made after it.
     */
    public synchronized void setLaunchActivity(Class<? extends Activity> launchActivity) {
        mLaunchActivity = launchActivity;
    }

    public void pop(final Activity currentActivity, final String jsonParams) {
        PopData popData = GsonUtil.GSON.fromJson(jsonParams, PopData.class);
        if (popData == null) popData = GsonUtil.GSON.fromJson("{}", PopData.class);
        // Unlike the other pop overload, this one takes no enter type and builds its option from
        // the count alone via createWithOffsetY.
        PopOption popOption = PopOption.createWithOffsetY(popData.getCount());
        checkNavigator();
        if (mNavigator != null) {
            mNavigator.pop(currentActivity, popData.getDataAsJson(), popOption);
        }
    }

    @Deprecated
    public void pushAppRL(Activity currentActivity, String appRLPath, String pushExtraJson) {
        // Forwards unchanged to navigateAppRL.
        navigateAppRL(currentActivity, appRLPath, pushExtraJson);
    }
}
