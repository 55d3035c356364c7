/*
 * Hosts React Native pages in a SeabankActivity and serves as the object that React modules,
 * fragments and permission requests call back into. onCreate records launch timing, queues a
 * one-shot idle task, and installs a loading interceptor that forwards show and hide loading to
 * RNPageOptManager. Module helpers are kept in a string-keyed map. Permission requests and results
 * both go through one PermissionHelper, and activity results reach the React instance manager when
 * one exists. On each resume the main page is ensured, the login helper is notified, and a stored
 * config flag may open a page.
 */
package com.dalveren.bke.digitalbank.container.base.rn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.biz.base.rn.PhotoPickerWrapper;
import com.dalveren.bke.biz.base.rn.module.extend.ExtendsBackObserver;
import com.dalveren.bke.biz.base.rn.module.extend.ExtendsBackProcessor;
import com.dalveren.bke.digitalbank.container.user.opt.LoginOptManager;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.bke.lib.react.fragment.IReactFragmentHost;
import com.dalveren.bke.lib.react.fragment.ReactFragment;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.PermissionHelper;
import com.dalveren.react_lib.core.SeabankActivity;
import com.dalveren.react_lib.core.LaunchInfoManager;
import com.dalveren.react_lib.core.StartupTimer;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.LauncherCrashCapture;
import com.dalveren.react_lib.core.RNPageOptManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.PermissionResultCallback;
import com.dalveren.react_lib.core.PermissionRequester;
import com.dalveren.react_lib.core.StringDecoder;

import java.util.HashMap;

public class ReactContainerActivity extends SeabankActivity implements PermissionRequester, IReactHost,
        IReactFragmentHost, ExtendsBackObserver {
    private static final String TAG = StringDecoder.applyKey("241314160135181801171F1B10073714021C001F010C",
            "vvuuuvwvu");

    private PhotoPickerWrapper photoPickerWrapper = new PhotoPickerWrapper();

    public BkeToolbar mToolbar;

    /**
     * Helpers registered through putHelper and read by getHelper; the map is only created in
     * onCreate, after super.onCreate, so it is null until then.
     */
    public HashMap<String, ReactBaseModuleHelper> mHelperMap;

    /**
     * One PermissionHelper receives both the request with its callback and the later result, which
     * arrives with only the request code and grant results.
     */
    private PermissionHelper mPermissionHandler = new PermissionHelper();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Launch source and start time are recorded before super.onCreate, so the timing includes
        // the base class setup.
        LaunchTracker.recordLaunchSource(this, StringDecoder.applyKey("1918360512140210", "vvuwwuvuw"));
        LaunchInfoManager.getInstance().setMainActivityStartTime(StartupTimer.now());
        // Looper.myQueue() here is the main thread's queue, so this runs the first time it has no
        // pending messages, after startup work drains; returning false removes the handler so it
        // runs once.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                AdapterCore.getLogHandler().d("MainActivity",
                        StringDecoder.applyKey("06001302133C131B135F5C56160255", "wuvwvuwwv")
                                + System.currentTimeMillis());
                // The launcher crash count is cleared only once the queue first goes idle, not at
                // the start of onCreate.
                LauncherCrashCapture.getInstance().resetCrashCount();
                StartupTimer.reportIdle();
                return false;
            }
        });
        super.onCreate(savedInstanceState);
        mHelperMap = new HashMap<>();
        // Calls the private overload below with this activity, which then calls the base setter.
        setLoadingInterceptor(this);
    }

    /**
     * Returns 0 as the layout id, and initContentView does nothing, so neither hook sets a view in
     * this class.
     */
    @Override
    public int getContentViewId() {
        return 0;
    }



    @Override
    public void initContentView(Bundle savedInstanceState) {

    }






    /**
     * Back handling stops at the first check that claims it: RNPageOptManager first, then a
     * processor set through setExtendsBackProcessor whose canBack returns false; only if neither
     * blocks does the default back behavior run.
     */
    @Override
    public void onBackPressed() {
        if (RNPageOptManager.onBackPressed(this)) {
            return;
        }
        if (backProcessor != null && !backProcessor.canBack()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * confirmDialog is inherited; it is cancelled only when it exists and is showing, so with no
     * dialog this does nothing.
     */
    public void cancelConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.cancel();
        }
    }


    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event marks the user active before normal dispatch.
        AdapterCore.getEventHandler().markUserActive(true);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        AdapterCore.getEventHandler().markUserActive(true);
        // The normal dispatch result is computed first; while a login fragment exists,
        // LoginOptManager receives that result and decides the final return value.
        boolean handled = super.dispatchTouchEvent(ev);
        if (LoginOptManager.hasExistLoginFragment()) {
            return LoginOptManager.dispatchTouchEvent(this, ev, handled);
        }

        return handled;

    }

    /**
     * A repeated key replaces the earlier helper; getHelper returns null for a key never put.
     */
    @Override
    public void putHelper(String key, ReactBaseModuleHelper helper) {
        mHelperMap.put(key, helper);
    }

    @Override
    public ReactBaseModuleHelper getHelper(String key) {
        return mHelperMap.get(key);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionResultCallback callback) {
        mPermissionHandler.requestPermissions(this, requestCode, permissions, callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPermissionHandler.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Results are forwarded to the React instance manager only when ReactSDK has one; otherwise
     * handling ends at the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (ReactSDK.getInstance().reactInstanceManager() != null) {
            ReactSDK.getInstance().reactInstanceManager().onActivityResult(this, requestCode, resultCode, data);
        }
    }


    /**
     * Order is base resume, ensure the main page is shown, notify the login helper, then the
     * config check, which may open a page on top.
     */
    @Override
    public void onResume() {
        super.onResume();
        RNPageOptManager.ensureMainPageShown(this);
        LoginOptManager.activityOnResume(this);

        loginTokenInvalidate();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each show variant calls the base no-argument showLoading and then the interceptor; with the
     * interceptor set in onCreate this calls RNPageOptManager.recordPageFinished. The
     * interceptor's boolean result is not used.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        BaseActivity.LoadingInterceptor listener = getLoadingInterceptor();
        if (listener != null) {
            AdapterCore.getLogHandler().i("ReactContainerActivity", "showLoading: mLoadingListener is init.");
            listener.showLoading();
        }
    }

    @Override
    public void showLoadingByImmerse() {
        // Follows the same path as showLoading(); only the log message differs.
        super.showLoading();
        BaseActivity.LoadingInterceptor listener = getLoadingInterceptor();
        if (listener != null) {
            AdapterCore.getLogHandler().i("ReactContainerActivity", "showLoadingByImmerse: mLoadingListener is init.");
            listener.showLoading();
        }
    }

    @Override
    public void showLoading(String loadingText) {
        // loadingText is not passed on; the base no-argument showLoading is called.
        super.showLoading();
        BaseActivity.LoadingInterceptor listener = getLoadingInterceptor();
        if (listener != null) {
            AdapterCore.getLogHandler().i("ReactContainerActivity", "showLoading(tips): mLoadingListener is init.");
            listener.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Hiding calls the interceptor's hideLoading, which here calls
        // RNPageOptManager.recordPageVisible.
        super.hideLoading();
        BaseActivity.LoadingInterceptor listener = getLoadingInterceptor();
        if (listener != null) {
            AdapterCore.getLogHandler().i("ReactContainerActivity", "hideLoading: mLoadingListener is init.");
            listener.hideLoading();
        }
    }


    /**
     * Pairs show with recordPageFinished and hide with recordPageVisible, passing the activity
     * captured in onCreate.
     */
    private void setLoadingInterceptor(final Activity activity) {
        setLoadingInterceptor(new BaseActivity.LoadingInterceptor() {
            @Override
            public boolean showLoading() {
                return RNPageOptManager.recordPageFinished(activity);
            }

            @Override
            public boolean hideLoading() {
                return RNPageOptManager.recordPageVisible(activity);
            }
        });
    }


    /**
     * Acts only when a boolean config read from AppProxy is true; it then stores false under a
     * config key, logs, may cancel the confirm dialog, and opens a page through the navigation
     * handler with one string and one boolean argument.
     */
    public void loginTokenInvalidate() {
        if (AppProxy.getInstance().getBoolConfig(StringDecoder.applyKey("18101213301A223A3A19121E19",
                "vuwwwuvuv"))) {
            AppProxy.getInstance().putBooleanConfig(StringDecoder.applyKey("19101013311823393918121C19",
                    "wuuwvwwvu"), false);
            Logger4.logInfo(TAG, StringDecoder.applyKey("5B581A19111E1923181D10183F1801161B1E121402135B5A",
                    "vuvvvwwww"));

            // The confirm dialog stays open when either a forced or an advised update is pending;
            // otherwise it is cancelled before navigating.
            if (!AppProxy.getInstance().isForcedUpdate() &&
                    !AppProxy.getInstance().isAdviceUpdate()) {
                cancelConfirmDialog();
            }
            Bundle properties = new Bundle();
            properties.putString(StringDecoder.applyKey("282A0316141F122928", "wuwwvvvvw"),
                    StringDecoder.applyKey("1D1A1810", "uuuuuuvwu"));
            properties.putBoolean(StringDecoder.applyKey("1D130F28121A011A281A19111E1B", "vvvwuuuuw"), true);
            AdapterCore.getNavigationHandler().openPage(this, StringDecoder.applyKey("59160705581B161C1B",
                    "vwwuwvwuu"), properties);
        }
    }

    /**
     * Returns the root view tag of the displayed ReactFragment, or 0 when the displayed fragment
     * is not a ReactFragment or has no root view; since getDisplayFragment here returns null, this
     * class by itself returns 0 unless a subclass overrides it.
     */
    @Override
    public int getReactTag() {
        Fragment fragment = getDisplayFragment();
        return fragment instanceof ReactFragment ? (((ReactFragment) fragment).getReactRootView() == null ? 0 : ((ReactFragment) fragment).getReactRootView().getRootViewTag()) : 0;
    }

    public Fragment getDisplayFragment() {
        return null;
    }

    @Override
    public Bundle getDisPlayArgument() {
        return null;
    }

    /**
     * Returns this activity for callers that need an Activity.
     */
    @Override
    public Activity getContext() {
        return ReactContainerActivity.this;
    }

    /**
     * Set by setExtendsBackProcessor and checked in onBackPressed; null means no extra back check,
     * and being public it can also be assigned directly.
     */
    public ExtendsBackProcessor backProcessor = null;

    @Override
    public void setExtendsBackProcessor(ExtendsBackProcessor processor) {
        this.backProcessor = processor;
    }

}
