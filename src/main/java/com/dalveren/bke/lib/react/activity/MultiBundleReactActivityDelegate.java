/*
 * Holds the page-monitoring and bundle-selection logic for MultiBundleReactActivity. It reports
 * page creation, appearance, disappearance, focus, enter-animation duration and loading state to
 * the page monitor adapter. It also keeps a process-wide React page count through
 * ReactStateManager. The bundle and page names are parsed lazily from the intent's push data and
 * cached. A static flag tracks whether the debug monitor board is showing, so the shared listener
 * is notified once per show and once per hide.
 */
package com.dalveren.bke.lib.react.activity;

import static com.dalveren.bke.lib.react.activity.MultiBundleReactActivity.MODULE_NAME;
import static com.dalveren.bke.lib.react.activity.MultiBundleReactActivity.PUSH_DATA_KEY;
import static com.dalveren.bke.lib.react.activity.MultiBundleReactActivity.TAG;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.react.multi.MultiBundleLoaderManager;
import com.dalveren.bke.lib.react.state.ReactStateManager;
import com.dalveren.react_lib.core.AdapterCore;

import org.json.JSONObject;

/**
 * MultiBundleReactActivity 的代理类, 放一些通用的逻辑
 */
public class MultiBundleReactActivityDelegate {

    /**
     * Static and shared by every delegate. Set to true when the debug listener is told the page is
     * shown, and reset to false when it is told the page is hidden.
     */
    public static boolean isShowDebugMonitorBoard;

    /**
     * Null until getBundleName parses the intent successfully, so getPageName returns null before
     * that.
     */
    public String pageName;
    public String bundleName;
    public final MultiBundleReactActivity activity;

    public MultiBundleReactActivityDelegate(MultiBundleReactActivity activity) {
        this.activity = activity;
    }

    public void showLoading() {
        AdapterCore.getLogHandler().d(TAG, "showLoading");
        AdapterCore.getPageMonitorAdapterHandler().setIsLoading(activity.getPageName(),true);
    }

    public void showLoadingWithTips(String tips) {
        AdapterCore.getLogHandler().d(TAG, "showLoading tips");
        AdapterCore.getPageMonitorAdapterHandler().setIsLoading(activity.getPageName(),true);
    }

    public void hideLoading() {
        AdapterCore.getLogHandler().d(TAG, "hideLoading");
        AdapterCore.getPageMonitorAdapterHandler().setIsLoading(activity.getPageName(),false);
    }

    public void loadBundle() {
        // The delegate's activity, not this class, resolves the name, so a subclass override of
        // getBundleName is honoured. A false result from the loader ends the page.
        if (!MultiBundleLoaderManager.get().loadBundleByName(activity.getBundleName())) {
            activity.finish();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");

        // Incremented here and decremented in onDestroy, so the count tracks live pages of this
        // type.
        ReactStateManager.get().increaseReactPageNumber();

        applyWindowAnimation();
        // Because queueIdle returns false, the handler is removed after its first run. The create
        // time is recorded once, when the main queue first goes idle after onCreate.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                AdapterCore.getPageMonitorAdapterHandler().setPageCreateTime(
                        MultiBundleReactActivityDelegate.this.activity.getPageName()
                );

                return false;
            }
        });
    }

    public void onDestroy() {
        ReactStateManager.get().decreaseReactPageNumber();
    }

    public String getBundleName() {
        // A non-empty cached name is returned without reparsing. An empty or null name forces a
        // new parse on each call.
        if (!TextUtils.isEmpty(bundleName)) {
            AdapterCore.getLogHandler().i(TAG, "use Cached bundleName");
            return bundleName;
        }

        try {
            Intent intent = activity.getIntent();
            String pushData = intent.getStringExtra(PUSH_DATA_KEY);
            // A missing extra passes null here, which throws and leads to the null return below.
            JSONObject jsonObject = new JSONObject(pushData);
            String moduleName = jsonObject.optString(MODULE_NAME);
            // Removes a fixed scope prefix to form the page name. For example, that prefix
            // followed by "orders" gives pageName "orders", while bundleName keeps the full module
            // name.
            pageName = moduleName.replace("@shopee-rn/", "");
            AdapterCore.getLogHandler().d(TAG, "bundleName is %s, pageName is: %s", bundleName, pageName);
            bundleName = moduleName;
            return bundleName;
        } catch (Throwable throwable) {
            AdapterCore.getLogHandler().w(TAG, "getBundleName is throw: ", throwable);
            return null;
        }
    }

    public void onPause() {
        // Notifies the listener only if the board is currently marked shown, and then clears the
        // flag, so repeated pauses send one onPageHidden.
        if(MultiBundleReactActivity.debugPageMonitorInterface != null && MultiBundleReactActivityDelegate.isShowDebugMonitorBoard){
            MultiBundleReactActivity.debugPageMonitorInterface.onPageHidden();
            MultiBundleReactActivityDelegate.isShowDebugMonitorBoard = false;
        }
        AdapterCore.getPageMonitorAdapterHandler().setOnPageDisAppear(activity,activity.getPageName());
    }

    public void onResume() {
        AdapterCore.getPageMonitorAdapterHandler().setOnPageAppear(activity,activity.getPageName());
        // The inverse of onPause: onPageShown is sent only when the board is marked hidden, and
        // then the flag is set.
        if(MultiBundleReactActivity.debugPageMonitorInterface != null && !MultiBundleReactActivityDelegate.isShowDebugMonitorBoard){
            MultiBundleReactActivity.debugPageMonitorInterface.onPageShown();
            isShowDebugMonitorBoard = true;
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            AdapterCore.getPageMonitorAdapterHandler().setFirstOnWindowFocusEndTime(activity.getPageName());
        }
    }

    public final void applyWindowAnimation() {
        // Holds the window-animation style resource id; 0 means no style is set, so nothing is
        // measured.
        int windowAnimations = activity.getWindow().getAttributes().windowAnimations;

        if (windowAnimations > 0) {
            Resources.Theme theme = activity.getTheme();
            int[] attrs = new int[]{android.R.attr.activityOpenEnterAnimation};
            TypedArray typedArray = null;
            try {
                typedArray = theme.obtainStyledAttributes(windowAnimations, attrs);

                // Resolves activityOpenEnterAnimation within that style; 0 means the attribute is
                // not set, and no duration is reported.
                int animation = typedArray.getResourceId(0, 0);
                if (animation > 0) {
                    Animation anim = AnimationUtils.loadAnimation(activity, animation);
                    AdapterCore.getPageMonitorAdapterHandler().setPageEnterAnimTime(pageName,anim.getDuration());
                }
            } catch (Resources.NotFoundException e) {
                AdapterCore.getLogHandler().e(TAG, "error:" + e);
            } finally {
                // The TypedArray is recycled in finally, so it is released even when loading the
                // animation throws.
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }
    }

    public void showLoadingWithInterceptor(BaseActivity.LoadingInterceptor loadingInterceptor) {
        // A true return from the interceptor means it handled the loading state, so the default
        // page-monitor update is skipped.
        if (loadingInterceptor == null || !loadingInterceptor.showLoading()) {
            this.showLoading();
        } else {
            AdapterCore.getLogHandler().i(TAG, "showLoading: loadingInterceptor is init.");
        }
    }

    public void hideLoadingWithInterceptor(BaseActivity.LoadingInterceptor loadingInterceptor) {
        if (loadingInterceptor == null || !loadingInterceptor.hideLoading()) {
            this.hideLoading();
        } else {
            AdapterCore.getLogHandler().i(TAG, "hideLoading: loadingInterceptor is init.");
        }
    }

    /**
     * Filled only as a side effect of getBundleName.
     */
    public String getPageName() {
        return this.pageName;
    }
}
