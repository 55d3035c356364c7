/*
 * Implements the register screen's IRegisterActivity callbacks. A handful carry their own logic,
 * and the rest forward, with this as the first argument, to the same static dispatchers and hooks
 * the portal screen uses. Its own work posts tracking events for the page opening, the register
 * button and the connect action. It also places dynamic spacing on two dividers, hides the third
 * entry image when its container is too short, and applies a press-back-twice-to-exit rule. The
 * only instance state is the time of the last back press, so the exit rule works only when
 * consecutive back presses reach the same instance.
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

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.rn.helper.ShopeeConnectHelper;
import com.dalveren.bke.biz.user.ui.IRegisterActivity;
import com.dalveren.bke.digitalbank.container.user.constant.SpaceType;
import com.dalveren.bke.digitalbank.container.user.helper.DynamicSpaceHelper;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.PortalActivityHooks;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.ActivityRegisterBinding;
import com.dalveren.react_lib.core.UiCallbackDispatcher;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ActivityLifecycleDispatcher;
import com.dalveren.react_lib.core.ActivityChecks;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.PageLifecycleHelper;

import id.co.zennevik.digitalbank.R;
import id.co.zennevik.digitalbank.register.RegisterActivity;

import java.util.HashMap;

public class RegisterActivityImpl implements IRegisterActivity {
    /**
     * Window in milliseconds within which a second back press exits; interceptBackPress compares
     * the measured gap against it.
     */
    public final static int BACK_TO_EXIT_INTERVAL = 2000;

    /**
     * Log tag built once at class load by NativeCipher.decode from the encoded text and a key.
     */
    private static final String TAG = NativeCipher.decode("2510111E060312073614011F011C030E3C1A0719", "wuvwuwwuw");

    /**
     * Wall-clock time of the last back press that showed the toast. It starts at 0, so the first
     * press always falls outside the window, because currentTimeMillis is far above 2000.
     */
    private long mLastOnBackPressedTime;

    /**
     * Opens the external connect flow through the helper's jump method with a fixed path, then
     * posts a tracking event once that call returns; nothing checks the jump's outcome.
     */
    @Override
    public void connectWithShopee(RegisterActivity activity) {
        ShopeeConnectHelper.jumpToShopee(activity, NativeCipher.decode("5803041204580713111E05031204", "wvwwvwuvv"));

        String name = NativeCipher.decode("051C11190205290513040619191619291D191B10", "vuvwwuvuv");
        // The action is empty and the attribute map has no entries. Every customPost call in this
        // class passes name, action, page, element and attributes in that order.
        String action = "";
        String pageName = NativeCipher.decode("151818031E1B031329011E021F28061E190613122915031B", "vwvwwuvvv");
        String elementName = NativeCipher.decode("16191C141E", "uuuwuvvvw");

        HashMap attribute = new HashMap();

        ShopeeTrackingSDK.customPost(name, action, pageName, elementName, attribute);
    }

    /**
     * Requires inject to be an ActivityRegisterBinding; any other binding type throws
     * ClassCastException. Unlike the other initUi overloads, which forward to
     * UiCallbackDispatcher, this one applies spacing itself: TOP to secondDivider and MIDDLE to
     * firstDivider, both with the same false flag.
     */
    @Override
    public void initUi(Activity activity, ViewModel viewModel, ViewBinding inject) {
        ActivityRegisterBinding registerBinding = (ActivityRegisterBinding) inject;
        DynamicSpaceHelper.initDynamicSpace(activity, registerBinding.secondDivider, SpaceType.TOP, false);
        DynamicSpaceHelper.initDynamicSpace(activity, registerBinding.firstDivider, SpaceType.MIDDLE, false);
    }

    // 间隔内再次按返回键则退出应用
    @Override
    public boolean interceptBackPress(RegisterActivity context) {
        // Worked example: a first press at t=10000 gives 10000-0 >= 2000, so the toast shows and
        // 10000 is stored. A press at 11500 then gives 1500 < 2000 and exits. A press at 12500
        // instead gives 2500, which shows the toast again and restarts the window from 12500.
        if (System.currentTimeMillis() - mLastOnBackPressedTime < BACK_TO_EXIT_INTERVAL) {
            // The result is set before finishing so that it is delivered. finishAffinity also
            // closes the activities below this one in the task that share its affinity, and the
            // async app exit follows.
            context.setResult(Activity.RESULT_CANCELED);
            context.finishAffinity();
            AppManager.getInstance().exitAppAsync();
        } else {
            ToastUtils2.showToastRes(R.string.bke_toast_press_back_exit);
            // The time is stored only on the toast path, so a press that exits never moves the
            // window.
            mLastOnBackPressedTime = System.currentTimeMillis();
        }
        // Both paths return true, so every back press is reported as handled.
        return true;
    }

    /**
     * This overload takes the register activity and its binding; the plain Activity overload
     * further down only forwards to the dispatcher.
     */
    @Override
    public void onWindowFocusChanged(RegisterActivity activity, ActivityRegisterBinding inject, boolean hasFocus) {
        if (hasFocus) {
            // A null binding skips the check without a message, as does a focus loss.
            if (inject != null) {
                // Both values are in pixels: getHeight gives the laid-out height, and getDimension
                // converts the resource to pixels as a float, which the cast truncates. For
                // example, a 96 px container against a 120 px button hides the image, while 120
                // against 120 keeps it.
                int thirdH = inject.thirdContainer.getHeight();
                int btnH = (int) activity.getResources().getDimension(com.dalveren.bke.lib.cmd.R.dimen.bke_button_height);
                AdapterCore.getLogHandler().d("RegisterActivityImpl",
                        NativeCipher.decode("041C121B000657071016191D101C111F014F", "wuuuuvwuu") + thirdH
                        + NativeCipher.decode("5755561F121E111E034D", "wuvwwwvvw") + btnH);
                // 容器高度小于按钮高度时隐藏入口
                if (thirdH < btnH) {
                    // Nothing in this class makes the image visible again, so once hidden it stays
                    // hidden even if the container later grows.
                    inject.thirdImage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Forwards to PortalActivityHooks.onActivityStart with this and the activity.
     */
    @Override
    public void autoFinger(Activity activity) {
        PortalActivityHooks.onActivityStart(this, activity);
    }

    /**
     * Posts the register-button tracking event; unlike the connect method, it opens nothing.
     */
    @Override
    public void clickRegisterButton() {
        String name = NativeCipher.decode("041C121903062A071005061A19171A2A1F1A1A10", "wuuwvvuwu");
        String pageName = NativeCipher.decode("000613281A19171F1A102A18021A14100429170118", "uuvwwvuvv");
        String action = "";
        String elementName = NativeCipher.decode("151A1F161C", "vvvuwvwwv");

        HashMap attribute = new HashMap();

        ShopeeTrackingSDK.customPost(name, action, pageName, elementName, attribute);
    }

    /**
     * From here down, most methods forward their arguments unchanged with this prepended and
     * return the helper's result as is, using the same helper mapping as the portal
     * implementation.
     */
    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent event, boolean callSuper) {
        return ActivityLifecycleDispatcher.dispatchTouchEvent(this, activity, event, callSuper);
    }

    @Override
    public String getNoticeScene() {
        return PortalActivityHooks.getPageName(this);
    }

    /**
     * The goto methods map to the page create, start and resume hooks respectively.
     */
    @Override
    public void gotoHelpCenterPage(Context activity, Bundle saved) {
        PageLifecycleHelper.onPageCreate(this, activity, saved);
    }

    @Override
    public void gotoLoginPage(Context activity, Bundle saved) {
        PageLifecycleHelper.onPageStart(this, activity, saved);
    }

    @Override
    public void gotoMainPage(Context activity, Bundle saved) {
        PageLifecycleHelper.onPageResume(this, activity, saved);
    }

    /**
     * Only the create hook runs; no delayed report is queued here.
     */
    @Override
    public void initContentView(Activity activity, Bundle savedInstanceState) {
        PortalActivityHooks.onActivityCreate(this, activity, savedInstanceState);
    }

    @Override
    public boolean initNotice(BaseActivity activity, String scene, View needVisibilityView, TextView txtVersion) {
        return PortalActivityHooks.handleClick(this, activity, scene, needVisibilityView, txtVersion);
    }

    /**
     * These three initUi overloads forward to UiCallbackDispatcher, unlike the activity-and-model
     * overload above.
     */
    @Override
    public void initUi(Context context) {
        UiCallbackDispatcher.onContextAttached(this, context);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding inject) {
        UiCallbackDispatcher.onFragmentCreated(this, fragment, viewModel, inject);
    }

    @Override
    public void initUi(ViewBinding inject) {
        UiCallbackDispatcher.onBindingCreated(this, inject);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDispatcher.onActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.onCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.onDestroy(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.onPause(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.onResume(this, activity);
    }

    /**
     * Each click overload is chosen by parameter shape and goes to its own dispatcher method.
     */
    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding registerBinding, View v) {
        return UiCallbackDispatcher.dispatchActivitySeabankClick(this, activity, viewModel, registerBinding, v);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding binding, View view) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, activity, binding, view);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return UiCallbackDispatcher.handleViewClick(this, view);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding inject, View v) {
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, fragment, viewModel, inject, v);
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
    public void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding inject) {
        UiCallbackDispatcher.onActivityModelBound(this, activity, viewModel, inject);
    }

    /**
     * This plain Activity variant only informs the shared dispatcher; it does no container-height
     * check.
     */
    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.onWindowFocusChanged(this, activity, hasFocus);
    }

    /**
     * Page-open tracking event: the page name and action are both empty, and only the event name
     * and element name are set.
     */
    @Override
    public void pageOpen() {
        String name = NativeCipher.decode("051E1218000528061204041A181419281E181B12", "vwuvuuwvw");
        String pageName = "";
        String action = "";
        String elementName = NativeCipher.decode("031F1201", "uvwvuwwww");

        HashMap attribute = new HashMap();
        ShopeeTrackingSDK.customPost(name, action, pageName, elementName, attribute);
    }

    /**
     * Forwards to the resume hook; no permission config or guest check runs here.
     */
    @Override
    public void processIdleMessage(Activity activity) {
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

    /**
     * Routes to PortalActivityHooks.interceptBackPress, which is a separate path from this class's
     * own interceptBackPress; that method is not called from here.
     */
    @Override
    public boolean updateUI(Activity activity, ViewDataBinding inject, ViewModel viewModel, LoginParams params) {
        return PortalActivityHooks.interceptBackPress(this, activity, inject, viewModel, params);
    }

    @Override
    public void onUiPause(Activity activity) {
        UiCallbackDispatcher.initActivity(this, activity);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ActivityLifecycleDispatcher.onSaveInstanceState(this, activity, outState);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDispatcher.onPostCreate(this, activity, savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    /**
     * Takes no activity, so only this instance is passed to the destroy hook.
     */
    @Override
    public void closePage() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public void onUiResume(Activity activity, ViewBinding inject) {
        UiCallbackDispatcher.initActivityUi(this, activity, inject);
    }

    @Override
    public void onUiDestroy(Activity context) {
        UiCallbackDispatcher.handleActivityEvent(this, context);
    }

    @Override
    public void onUiRelease() {
        UiCallbackDispatcher.releaseUi(this);
    }

    @Override
    public void onUiStop(Activity activity, ViewBinding inject) {
        UiCallbackDispatcher.handleToolbarBackPressed(this, activity, inject);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.onNewIntent(this, activity, intent);
    }

    @Override
    public boolean onFragmentClick(Fragment context, View v) {
        return UiCallbackDispatcher.handleFragmentTabClick(this, context, v);
    }

    /**
     * The PersistableBundle overloads of onPostCreate and onSaveInstanceState forward to the
     * matching dispatcher overloads.
     */
    @Override
    public void onPostCreate(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onPostCreate(this, activity, savedInstanceState, persistentState);
    }

    @Override
    public boolean onActivityClick(Activity context, View v) {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, context, v);
    }

    @Override
    public boolean handleBackPressed(ViewModel viewModel) {
        return PageLifecycleHelper.shouldHandle(this, viewModel);
    }

    @Override
    public void onFragmentReady(Fragment fragment, ViewBinding inject) {
        UiCallbackDispatcher.initFragmentUi(this, fragment, inject);
    }

    /**
     * The enabled checks are answered by ActivityChecks, with and without the activity.
     */
    @Override
    public boolean isEnabledFor(Activity activity) {
        return ActivityChecks.isEnabledFor(this, activity);
    }

    @Override
    public boolean onFragmentViewClick(Fragment context, ViewBinding contentBinding, View v) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(this, context, contentBinding, v);
    }

    @Override
    public void onUserLeave(Activity activity) {
        ActivityLifecycleDispatcher.onUserLeave(this, activity);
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
    public void onSaveInstanceState(Activity activity, Bundle outState, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onSaveInstanceState(this, activity, outState, persistentState);
    }

    /**
     * The layout id comes from the dispatcher's default, not from a resource named here.
     */
    @Override
    public int getLayoutId() {
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }
}
