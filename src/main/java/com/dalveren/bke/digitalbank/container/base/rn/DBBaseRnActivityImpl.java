/*
 * Acts as a stateless IRnActivity handler for React Native host activities. Many callbacks simply
 * forward to ActivityLifecycleDispatcher, passing this handler and the activity. onCreate resolves
 * a bundle name, taken from RNPageOptManager or from the activity itself, and runs a layout
 * strategy for it. onResume checks density, may open a page depending on a boolean config flag,
 * and then ensures the main page is shown. The remaining boolean hooks and the photo-picker hooks
 * return results from RNPageOptManager or RnActivityHelper.
 */
package com.dalveren.bke.digitalbank.container.base.rn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.dalveren.bke.biz.base.rn.IRnActivity;
import com.dalveren.bke.digitalbank.container.base.util.ConfigurationUtils;
import com.dalveren.bke.lib.cmd.StrategyCacheManager;
import com.dalveren.react_lib.core.ActivityLifecycleDispatcher;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.RNPageOptManager;
import com.dalveren.react_lib.core.RnActivityHelper;
import com.dalveren.react_lib.core.StringDecoder;

import id.co.zennevik.digitalbank.react.DbBaseReactActivity;

/**
 * The class has no fields, so one instance can serve any number of activities; every callback
 * receives the activity explicitly.
 */
public class DBBaseRnActivityImpl implements IRnActivity {

    /**
     * Does nothing, so no theme is applied through this hook.
     */
    @Override
    public void setTheme(Activity activity) {
    }

    @Override
    public void onCreate(@NonNull Activity activity, @NonNull Bundle savedInstanceState) {
        // Dispatch happens first, and the bundle lookup and strategy below run only after it
        // returns.
        ActivityLifecycleDispatcher.onCreate(this, activity, savedInstanceState);
        String bundleName;
        // The bundle name comes from RNPageOptManager when page-opt is enabled. Otherwise it comes
        // from the activity itself, which must then be a DbBaseReactActivity or the cast throws
        // ClassCastException.
        if (RNPageOptManager.isEnabled()) {
            bundleName = RNPageOptManager.getCurrentBundle(activity);
        } else {
            bundleName = ((DbBaseReactActivity) activity).getPageName();
        }
        // TextUtils.isEmpty is true for both null and "", so a page with no resolved name gets no
        // layout strategy. The strategy key is an encoded prefix followed by the bundle name; for
        // example, bundle home gives prefix+home.
        if (!TextUtils.isEmpty(bundleName)) {
            StrategyCacheManager.getInstance().executePageStrategyOnLayout(activity,
                    StringDecoder.applyKey("05195A", "wwuvvwvww") + bundleName);
        }
    }

    @Override
    public void onStart(Activity activity) {
        // From here on, the lifecycle callbacks are plain forwards that pass this handler before
        // the activity and the callback's own arguments.
        ActivityLifecycleDispatcher.onStart(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        // This check runs on every resume, before the config check, so a density change is handled
        // even when no page is opened.
        ConfigurationUtils.checkDensityChange(activity);
        // When this boolean config is true, a boolean config entry is written as false and a page
        // is opened. The page receives a Bundle holding one string value and one boolean set to
        // true.
        if (AppProxy.getInstance().getBoolConfig(StringDecoder.applyKey("191013113019233A3B18121F1B", "wuvuwvwuw"))) {
            AppProxy.getInstance().putBooleanConfig(StringDecoder.applyKey("18121211321A21383A19101E1B", "vwwuuuuwv"), false);
            Bundle itemData = new Bundle();
            itemData.putString(StringDecoder.applyKey("282A0216151F122828", "wuvwwvvww"), StringDecoder.applyKey("1E191812", "vvuwwwwvv"));
            itemData.putBoolean(StringDecoder.applyKey("1D100F2A12190218291A1A111C1B", "vuvuuvvwv"), true);
            // The router adapter opens the page using the resuming activity as its context.
            AdapterCore.getRouterAdapterHandler().openPage(activity,
                    StringDecoder.applyKey("58140705591A171E1B", "wuwuvwvwu"), itemData);
        }
        // This runs on every resume whether or not a page was opened above; the cast requires the
        // activity to be a FragmentActivity.
        RNPageOptManager.ensureMainPageShown((FragmentActivity) activity);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.onPause(this, activity);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.onStop(this, activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.onDestroy(this, activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDispatcher.onActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDispatcher.requestPermissions(this, activity, permissions, requestCode);
    }

    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent event, boolean result) {
        return ActivityLifecycleDispatcher.dispatchTouchEvent(this, activity, event, result);
    }

    /**
     * This and the next three boolean hooks return RNPageOptManager results for the activity; how
     * the caller acts on each result is defined by IRnActivity's user, not here.
     */
    @Override
    public boolean resume(Activity activity) {
        return RNPageOptManager.isPageOptActive(activity);
    }

    @Override
    public boolean showLoading(Activity activity) {
        return RNPageOptManager.recordPageFinished(activity);
    }

    @Override
    public boolean hideLoading(Activity activity) {
        return RNPageOptManager.recordPageVisible(activity);
    }

    @Override
    public boolean finish(Activity activity) {
        return RNPageOptManager.shouldSkipPageOpt(activity);
    }

    @Override
    public void onCreateWithPersistable(Activity activity,
                                        Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onCreateWithPersistable(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public void onPostCreate(Activity activity,
                             Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onPostCreate(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle persistentState) {
        ActivityLifecycleDispatcher.onRestoreInstanceState(this, activity, persistentState);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDispatcher.onSaveInstanceState(this, activity, outState);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.onNewIntent(this, activity, intent);
    }

    /**
     * The maximum photo count comes from RnActivityHelper, given this handler and the launching
     * intent.
     */
    @Override
    public int needRegisterPhotoPicker(Intent intent) {
        return RnActivityHelper.getPhotoMaxCount(this, intent);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.onWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.onRestart(this, activity);
    }

    @Override
    public ActivityResultLauncher registerPhotoPickerIfNeed(ComponentActivity activity, Intent intent) {
        // Registration is delegated to RnActivityHelper with this handler, the activity and the
        // intent, and the launcher it returns is passed straight back.
        return RnActivityHelper.registerPhotoPickerIfNeeded(this, activity, intent);
    }
}
