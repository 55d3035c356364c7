/*
 * Backs the customer-service start page. It keeps a soft reference to the most recently created
 * activity and subscribes itself to EventBus2, so that a LoginSuccessEvent finishes that activity
 * if it is still alive. onCreate and onDestroy share the count field to pair up registrations: the
 * subscription stays while any created page remains and is dropped when the last one is destroyed.
 * Each onDestroy also sends a false login-page status to the React Native side. Nearly every other
 * callback is forwarded unchanged to static helpers, with this object as the first argument:
 * ActivityLifecycleDispatcher, UiCallbackDispatcher, PageLifecycleHelper, PortalActivityHooks and
 * ActivityChecks.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.ui.ICustomerServiceBeginActivity;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.react_lib.core.ActivityChecks;
import com.dalveren.react_lib.core.ActivityLifecycleDispatcher;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.LoginSuccessEvent;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.PageLifecycleHelper;
import com.dalveren.react_lib.core.PortalActivityHooks;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.UiCallbackDispatcher;

import java.lang.ref.SoftReference;

import org.greenrobot.eventbus.ThreadMode;

public class CustomerServiceBeginActivityImpl implements ICustomerServiceBeginActivity {
    /**
     * Computed once when the class loads, by passing the two string constants to
     * NativeCipher.applyKey.
     */
    private static final String TAG = NativeCipher.applyKey("360306031A181307251004031E16103410111C183414011C001C020C3F180719", "uvuwuuvuv");

    /**
     * A soft reference does not by itself keep the activity in memory, so get() may return null
     * once the activity is collected, and loginSuccess checks for that. Each onCreate overwrites
     * the reference, so only the latest activity is tracked.
     */
    private SoftReference<Activity> activitySoftReference;
    /**
     * Counts onCreate calls not yet matched by an onDestroy. The destroy that unregisters resets
     * it to 0.
     */
    private int count = 0;

    /**
     * Delivered on the main thread (ThreadMode.MAIN), so finish() runs on the UI thread. The
     * tracked activity is finished only when the reference is set, still points at an activity,
     * and ActivityUtil.isActivityAlive accepts it. Otherwise nothing happens beyond the log line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent event) {
        AdapterCore.getLogHandler().d("CustomerServiceBeginActivityImpl", "Try to finish CustomerServiceBeginActivity page when loginSuccess.");
        if (activitySoftReference != null && activitySoftReference.get() != null && ActivityUtil.isActivityAlive(activitySoftReference.get())) {
            activitySoftReference.get().finish();
        }
    }

    /**
     * count is raised before register is called. A register that throws is only logged, but the
     * call still counts as a created page, and a later onDestroy will match it.
     */
    @Override
    public void onCreate(@NonNull Activity activity, @NonNull Bundle savedInstanceState) {
        try {
            this.activitySoftReference = new SoftReference<>(activity);
            count++;
            EventBus2.getInstance().register(this);
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("CustomerServiceBeginActivityImpl", "event bus register execption", e);
        }
    }

    @Override
    public void onDestroy(@NonNull Activity activity) {
        // Runs on every destroy, before the count check, so React Native is told the page status
        // is false even while other pages keep the subscription.
        SendReactEvent.sendLoginPageStatusToRN(false);

        // Only the last remaining page unregisters from the event bus.
        if (count <= 1) {
            // Reached for count 1 and also for 0 (a destroy with no earlier create). Because of
            // this, count never goes below 0, and unregister is attempted in both cases; a failure
            // there is only logged.
            count = 0;
            try {
                EventBus2.getInstance().unregister(this);
            } catch (Exception e) {
                AdapterCore.getLogHandler().d("CustomerServiceBeginActivityImpl", "event bus unregister execption", e);
            }
        } else {
            // Example: two creates give count 2. The first destroy lowers it to 1 and keeps the
            // subscription. The second destroy sees 1 and unregisters, resetting count to 0.
            count--;
        }
    }

    /**
     * The finger callback is routed to PortalActivityHooks.onActivityStart, so whatever it
     * triggers is decided there.
     */
    @Override
    public void autoFinger(Activity activity) {
        PortalActivityHooks.onActivityStart(this, activity);
    }

    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent ev, boolean handled) {
        return ActivityLifecycleDispatcher.dispatchTouchEvent(this, activity, ev, handled);
    }

    /**
     * The notice scene is whatever page name PortalActivityHooks.getPageName reports for this
     * object.
     */
    @Override
    public String getNoticeScene() {
        return PortalActivityHooks.getPageName(this);
    }

    /**
     * The help-centre, login and main-page methods pass the context and bundle to
     * PageLifecycleHelper.onPageCreate, onPageStart and onPageResume respectively. Any navigation
     * happens in those helpers, not here.
     */
    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageCreate(this, context, bundle);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageStart(this, context, bundle);
    }

    @Override
    public void gotoMainPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageResume(this, context, bundle);
    }

    @Override
    public void initContentView(Activity activity, Bundle bundle) {
        // Content setup is handed to PortalActivityHooks.onActivityCreate with the activity and
        // bundle.
        PortalActivityHooks.onActivityCreate(this, activity, bundle);
    }

    @Override
    public boolean initNotice(BaseActivity baseActivity, String language, View view, TextView textView) {
        // The notice is set up by PortalActivityHooks.handleClick with the language, view and text
        // view, and its boolean is returned unchanged.
        return PortalActivityHooks.handleClick(this, baseActivity, language, view, textView);
    }

    @Override
    public void initUi(Activity activity, ViewModel viewModel, ViewBinding bindingView) {
        UiCallbackDispatcher.onActivityStarted(this, activity, viewModel, bindingView);
    }

    @Override
    public void initUi(Context context) {
        UiCallbackDispatcher.onContextAttached(this, context);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding bindingView) {
        UiCallbackDispatcher.onFragmentCreated(this, fragment, viewModel, bindingView);
    }

    @Override
    public void initUi(ViewBinding bindingView) {
        // The binding-only init is forwarded to UiCallbackDispatcher.onBindingCreated.
        UiCallbackDispatcher.onBindingCreated(this, bindingView);
    }

    @Override
    public boolean isShowPermissionDialog() {
        // Constant true: the permission dialog is reported as shown on every call.
        return true;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDispatcher.onActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.onPause(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.onResume(this, activity);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding bindingView, View view) {
        return UiCallbackDispatcher.dispatchActivitySeabankClick(this, activity, viewModel, bindingView, view);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding bindingView, View view) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, activity, bindingView, view);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return UiCallbackDispatcher.handleViewClick(this, view);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding bindingView, View view) {
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, fragment, viewModel, bindingView, view);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.onStart(this, activity);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.onStop(this, activity);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding bindingView) {
        UiCallbackDispatcher.onActivityModelBound(this, activity, viewModel, bindingView);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.onWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void processIdleMessage(Activity activity) {
        // Idle-message processing is routed to PortalActivityHooks.onActivityResume.
        PortalActivityHooks.onActivityResume(this, activity);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDispatcher.requestPermissions(this, activity, permissions, requestCode);
    }

    @Override
    public void setTheme(Activity activity) {
        ActivityLifecycleDispatcher.setTheme(this, activity);
    }

    @Override
    public boolean updateUI(Activity activity, ViewDataBinding viewDataBinding, ViewModel viewModel, LoginParams loginParams) {
        // The UI update is routed to PortalActivityHooks.interceptBackPress with the data binding,
        // view model and login parameters, and its boolean is returned as is.
        return PortalActivityHooks.interceptBackPress(this, activity, viewDataBinding, viewModel, loginParams);
    }

    @Override
    public void onUiPause(Activity activity) {
        // The pause UI callback goes to UiCallbackDispatcher.initActivity with only the activity.
        UiCallbackDispatcher.initActivity(this, activity);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle data) {
        // This overload carries a single bundle. The three-argument onPostCreate below forwards
        // the persistable bundle as well, so each overload reaches its own
        // ActivityLifecycleDispatcher method.
        ActivityLifecycleDispatcher.onPostCreate(this, activity, data);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle data) {
        ActivityLifecycleDispatcher.onSaveInstanceState(this, activity, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onPageDestroy() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public void onUiResume(Activity activity, ViewBinding bindingView) {
        UiCallbackDispatcher.initActivityUi(this, activity, bindingView);
    }

    @Override
    public void onUiDestroy(Activity activity) {
        UiCallbackDispatcher.handleActivityEvent(this, activity);
    }

    @Override
    public void onUiRelease() {
        UiCallbackDispatcher.releaseUi(this);
    }

    @Override
    public void onUiStop(Activity activity, ViewBinding bindingView) {
        // The stop UI callback is routed to UiCallbackDispatcher.handleToolbarBackPressed.
        UiCallbackDispatcher.handleToolbarBackPressed(this, activity, bindingView);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.onNewIntent(this, activity, intent);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return UiCallbackDispatcher.handleFragmentTabClick(this, fragment, view);
    }

    @Override
    public void onCreateWithPersistable(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onCreateWithPersistable(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, activity, view);
    }

    @Override
    public boolean shouldHandle(ViewModel viewModel) {
        // Whether a view model is handled is decided entirely by PageLifecycleHelper.shouldHandle.
        return PageLifecycleHelper.shouldHandle(this, viewModel);
    }

    @Override
    public void onFragmentReady(Fragment fragment, ViewBinding bindingView) {
        UiCallbackDispatcher.initFragmentUi(this, fragment, bindingView);
    }

    @Override
    public boolean isEnabledFor(Activity activity) {
        // Both enablement checks defer to ActivityChecks: this one with a specific activity, and
        // isEnabled below with none.
        return ActivityChecks.isEnabledFor(this, activity);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding bindingView, View view) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(this, fragment, bindingView, view);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.onRestart(this, activity);
    }

    @Override
    public boolean isEnabled() {
        return ActivityChecks.isEnabled(this);
    }

    @Override
    public void onFragmentDetach(Fragment fragment) {
        UiCallbackDispatcher.handleFragmentEvent(this, fragment);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onPostCreate(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public int getLayoutId() {
        // The layout id comes from UiCallbackDispatcher.getDefaultLayoutId rather than being fixed
        // here.
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }
}
