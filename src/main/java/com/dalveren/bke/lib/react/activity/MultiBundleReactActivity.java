/*
 * Extends the base React activity with page monitoring and a bundle chosen from the launching
 * intent, both handled by a MultiBundleReactActivityDelegate. Each loading show or hide first runs
 * the base behaviour, then lets the delegate record the loading state unless the activity's
 * loading interceptor claims it. Lifecycle callbacks and window focus changes are forwarded to the
 * delegate after super. The debug monitor flag is a static in the delegate, so its static
 * accessors here act on state shared by every instance.
 */
package com.dalveren.bke.lib.react.activity;

import android.os.Bundle;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.react_lib.core.AdapterCore;

public class MultiBundleReactActivity extends BaseReactActivity {

    public static final String PUSH_DATA_KEY = "PUSH_DATA_KEY";

    public static final String MODULE_NAME = "moduleName";

    public static final String TAG = "MultiBundleReactActivity";

    /**
     * A static listener shared by all instances. The delegate calls onPageShown on resume and
     * onPageHidden on pause, depending on the shared flag.
     */
    public static DebugPageMonitorInterface debugPageMonitorInterface;

    public static boolean getIsShowDebugMonitorBoard() {
        return MultiBundleReactActivityDelegate.isShowDebugMonitorBoard;
    }

    public static void setDebugPageMonitorInterface(DebugPageMonitorInterface debugPageMonitorInterface) {
        MultiBundleReactActivity.debugPageMonitorInterface = debugPageMonitorInterface;
    }

    public static void setIsShowDebugMonitorBoard(boolean show) {
        MultiBundleReactActivityDelegate.isShowDebugMonitorBoard = show;
    }

    /**
     * The field initializer runs after the superclass constructor, so the delegate does not exist
     * while BaseReactActivity is being constructed.
     */
    private final MultiBundleReactActivityDelegate multiBundleDelegate = new MultiBundleReactActivityDelegate(this);

    public MultiBundleReactActivity() {
    }

    public MultiBundleReactActivity(int layoutId) {
        super(layoutId);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The interceptor is looked up on every call, so one installed after creation still takes
        // effect.
        multiBundleDelegate.showLoadingWithInterceptor(getLoadingInterceptor());
    }

    @Override
    public void showLoading(String tips) {
        super.showLoading(tips);
        multiBundleDelegate.showLoadingWithInterceptor(getLoadingInterceptor());
    }

    @Override
    public void showLoadingByImmerse() {
        super.showLoadingByImmerse();
        multiBundleDelegate.showLoadingWithInterceptor(getLoadingInterceptor());
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        multiBundleDelegate.hideLoadingWithInterceptor(getLoadingInterceptor());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");

        super.onCreate(savedInstanceState);

        // Runs after the base and controller onCreate, so the window and theme are set up before
        // the delegate reads window animations.
        multiBundleDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        multiBundleDelegate.onDestroy();
    }

    @Override
    public String getPageName() {
        return multiBundleDelegate.getPageName();
    }

    @Override
    public String getBundleName() {
        return multiBundleDelegate.getBundleName();
    }

    @Override
    public void loadBundle() {
        // Delegates bundle loading; the delegate finishes this activity if the load by name fails.
        multiBundleDelegate.loadBundle();
    }

    @Override
    public void onPause() {
        super.onPause();
        multiBundleDelegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        multiBundleDelegate.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        AdapterCore.getLogHandler().d(TAG, "---onStop---" + this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwarded on every change, but the delegate records a timestamp only when focus is
        // gained.
        multiBundleDelegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void pause() {
        super.pause();
        multiBundleDelegate.onPause();
    }

    @Override
    public void resume() {
        super.resume();
        multiBundleDelegate.onResume();
    }

    public interface DebugPageMonitorInterface {
        void onPageShown();

        void onPageHidden();
    }

}
