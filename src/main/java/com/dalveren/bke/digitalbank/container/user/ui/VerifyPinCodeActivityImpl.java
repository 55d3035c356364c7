/*
 * Connects the PIN-verification screen to the app's shared activity framework and adds a little
 * behaviour of its own. Most interface callbacks forward to ActivityLifecycleDispatcher,
 * UiCallbackDispatcher, PortalActivityHooks, PageLifecycleHelper or ActivityChecks, passing this
 * object first so those helpers can tell which implementation called them. Its own logic has three
 * parts. The forgot-PIN click hands the user ID and scene to AuthFlowGuideHelper. initUi keeps
 * soft references to the activity and view model, which biometricInvalid reads later. onCreate and
 * onDestroy register and unregister with EventBus2, so biometricInvalid can close the page only
 * while a registration is active.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.R;
import com.dalveren.bke.biz.user.ui.IVerifyPinCodeActivity;
import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;
import com.dalveren.bke.digitalbank.container.user.helper.AuthFlowGuideHelper;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.react_lib.core.ActivityChecks;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BiometricInvalidEvent;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.PageLifecycleHelper;
import com.dalveren.react_lib.core.PinCodeActivityBinding;
import com.dalveren.react_lib.core.PortalActivityHooks;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.UiCallbackDispatcher;
import com.dalveren.react_lib.core.ActivityLifecycleDispatcher;

import id.co.zennevik.digitalbank.verifypin.VerifyPinCodeActivity;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance keeps the create counter and the two soft references across calls, so every
 * activity using the same instance shares that state.
 */
public class VerifyPinCodeActivityImpl implements IVerifyPinCodeActivity {

    // number of onCreate calls; the event bus is unregistered only when the last one is destroyed
    private int count = 0;

    /**
     * Built once when the class loads, from NativeCipher.applyKey on a fixed string and key.
     */
    private static final String TAG = NativeCipher.applyKey("2312071F130E271E18361811133414031E001C030C3F18071B", "uwuvuwwwv");

    /**
     * A soft reference does not keep the activity reachable by itself; get() may return null once
     * the collector clears it, and biometricInvalid checks for that before use.
     */
    private SoftReference<Activity> activitySoftReference;

    /**
     * Set together with the activity reference in initUi and read only by biometricInvalid, which
     * needs both to decide whether to finish the page.
     */
    private SoftReference<ViewModel> viewModelSoftReference;

    /**
     * Each call replaces both stored references, so biometricInvalid acts on the most recent
     * activity and view model. A view model of another type is still stored; biometricInvalid then
     * rejects it by its instanceof check.
     */
    @Override
    public void initUi(Activity activity, ViewModel vm, ViewBinding viewBinding) {
        this.activitySoftReference = new SoftReference<>(activity);
        this.viewModelSoftReference = new SoftReference<>(vm);
        if (vm instanceof PinCodeViewModel) {
            PinCodeViewModel viewModel = (PinCodeViewModel)vm;
        }

    }

    /**
     * Returns true only when the clicked view is the forgot-PIN text and the view model is a
     * PinCodeViewModel; every other case returns false so the click is left for other handling.
     */
    @Override
    public boolean onSeabankClick(Activity activity, ViewModel vm, ViewBinding binding, View view) {
        int id = view.getId();
        // instanceof is false for null, so a null vm also yields null here and the method returns
        // false.
        PinCodeViewModel viewModel = vm instanceof PinCodeViewModel ? (PinCodeViewModel)vm : null;
        if (viewModel == null) {
            return false;
        }
        if (id == R.id.tv_forgot_pin) {
            // The user ID and scene are read from the view model's request params at click time,
            // so the guide helper sees the values current at that moment.
            Bundle from = new Bundle();
            from.putString(NativeCipher.applyKey("06021307", "uvvwwvvvw"), viewModel.getRequestParams().getUserId());
            from.putString(NativeCipher.applyKey("0615121B10", "uvwuuvuuv"), viewModel.getRequestParams().getScene());
            PinCodeViewModel finalViewModel = viewModel;
            // navigateNext runs only when the guide helper calls onNext, not directly on the
            // click.
            AuthFlowGuideHelper.nextStep(activity, 2, from, new AuthFlowGuideHelper.AfterHandleCallback() {
                @Override
                public void onNext() {
                    finalViewModel.navigateNext();
                }
            });
            // True marks the forgot-PIN click as consumed even though navigation happens later, in
            // the callback.
            return true;
        }
        // Clicks on any other view are not consumed here, so their default handling still runs.
        return false;
    }

    /**
     * Assumes the binding is a PinCodeActivityBinding; any other binding type fails the cast with
     * ClassCastException. It hides the logo, shows the error text centred, and zeroes the root
     * layout's top margin. The returned flag comes from PortalActivityHooks.interceptBackPress,
     * not from the layout changes.
     */
    @Override
    public boolean updateUI(Activity activity, ViewDataBinding viewBinding, ViewModel viewModel,
        LoginParams params) {
        PinCodeActivityBinding binding = (PinCodeActivityBinding)viewBinding;
        binding.logoImage.setVisibility(View.GONE);
        binding.errorText.setGravity(Gravity.CENTER);
        // The cast requires rootLayout's current params to be LinearLayout params. They are
        // written back with setLayoutParams so the changed margin is applied in a new layout pass.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)binding.rootLayout.getLayoutParams();
        lp.topMargin = 0;
        binding.rootLayout.setLayoutParams(lp);
        binding.errorText.setVisibility(View.VISIBLE);
        return PortalActivityHooks.interceptBackPress(this, activity, viewBinding, viewModel, params);
    }

    /**
     * Acts only when the view model reports it is not submitting: it logs a debug line and reports
     * an event with an empty parameter map. While a submission is in progress the call does
     * nothing, and editText is not read.
     */
    @Override
    public void onCompleteInput(PinCodeViewModel viewModel,
        VerifyCodeEditText editText) {
        if (!viewModel.getSubmitting()) {
            AdapterCore.getLogHandler().d("VerifyPinCodeActivityImpl", "pin code complete false!");
            AdapterCore.getEventReportHandler().report(NativeCipher.applyKey("261E1835191212321917151A133300121903", "vwvvvvwww"), new HashMap<>());
        }

    }

    /**
     * Despite the name, this only forwards the activity to PortalActivityHooks.onActivityStart.
     */
    @Override
    public void autoFinger(Activity activity) {
        PortalActivityHooks.onActivityStart(this, activity);
    }

    /**
     * The result already computed by the caller is passed through the dispatcher, and the
     * dispatcher's answer is what the activity sees.
     */
    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent event, boolean result) {
        return ActivityLifecycleDispatcher.dispatchTouchEvent(this, activity, event, result);
    }

    @Override
    public String getNoticeScene() {
        return PortalActivityHooks.getPageName(this);
    }

    /**
     * The three page-navigation callbacks map, in order, to PageLifecycleHelper.onPageCreate,
     * onPageStart and onPageResume, each forwarding the context and bundle unchanged.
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
        PortalActivityHooks.onActivityCreate(this, activity, bundle);
    }

    @Override
    public boolean initNotice(BaseActivity baseActivity, String s, View view, TextView textView) {
        return PortalActivityHooks.handleClick(this, baseActivity, s, view, textView);
    }

    @Override
    public void initUi(Context context) {
        UiCallbackDispatcher.onContextAttached(this, context);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding binding) {
        UiCallbackDispatcher.onFragmentCreated(this, fragment, viewModel, binding);
    }

    @Override
    public void initUi(ViewBinding contentView) {
        UiCallbackDispatcher.onBindingCreated(this, contentView);
    }

    /**
     * Activity results are ignored by this implementation.
     */
    @Override
    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent intent) {

    }

    /**
     * The lifecycle callbacks from here on forward straight to ActivityLifecycleDispatcher with
     * this object first; none of them touch the counter or soft references.
     */
    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.onPause(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.onResume(this, activity);
    }

    /**
     * The remaining click overloads go to UiCallbackDispatcher; only the overload that takes a
     * view model handles the forgot-PIN view itself.
     */
    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding binding, View view) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, activity, binding, view);
    }

    @Override
    public boolean onSeabankClick(View v) {
        return UiCallbackDispatcher.handleViewClick(this, v);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel vm, ViewBinding binding, View view) {
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, fragment, vm, binding, view);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.onStart(this, activity);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.onStop(this, activity);
    }

    /**
     * Forwards to UiCallbackDispatcher.onActivityModelBound rather than to a back-press helper;
     * the activity, view model and binding are passed unchanged.
     */
    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel vm, ViewBinding binding) {
        UiCallbackDispatcher.onActivityModelBound(this, activity, vm, binding);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.onWindowFocusChanged(this, activity, hasFocus);
    }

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

    @Override
    public void onUiPause(Activity activity) {
        UiCallbackDispatcher.initActivity(this, activity);
    }

    @Override
    public void onPreCreate(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.onPreCreate(this, activity, bundle);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.onPostCreate(this, activity, bundle);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    /**
     * Forwards to PageLifecycleHelper.onPageDestroy and does not unregister from EventBus2; that
     * happens only in onDestroy.
     */
    @Override
    public void closePage() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public void onUiResume(Activity activity, ViewBinding binding) {
        UiCallbackDispatcher.initActivityUi(this, activity, binding);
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
    public void onUiStop(Activity activity, ViewBinding binding) {
        UiCallbackDispatcher.handleToolbarBackPressed(this, activity, binding);
    }

    /**
     * Delivered on the main thread, and only while this object is registered between onCreate and
     * the final onDestroy. It returns without action unless both soft references are set, still
     * hold objects, and are a VerifyPinCodeActivity and a PinCodeViewModel respectively.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void biometricInvalid(BiometricInvalidEvent event) {
        if (this.activitySoftReference == null || this.activitySoftReference.get() == null
            || !(this.activitySoftReference.get() instanceof VerifyPinCodeActivity)) {
            return;
        }
        if (this.viewModelSoftReference == null || this.viewModelSoftReference.get() == null
            || !(this.viewModelSoftReference.get() instanceof PinCodeViewModel)) {
            return;
        }
        VerifyPinCodeActivity activity = (VerifyPinCodeActivity)this.activitySoftReference.get();
        PinCodeViewModel viewModel = (PinCodeViewModel)this.viewModelSoftReference.get();
        // The page is finished only if the activity is still alive and the request scene equals
        // one fixed value; for any other scene the page stays open.
        if (ActivityUtil.isAlive(activity) && NativeCipher.applyKey("3636223C2337233328233A23363D3F33", "wuvuuvwvw").equals(viewModel.getRequestParams().getScene())) {
            AdapterCore.getLogHandler().d("VerifyPinCodeActivityImpl", "Try to finish verify pin page when biometricInvalid.");
            activity.finish();
        }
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
    public void onRestoreInstanceState(Activity activity, Bundle bundle,
        PersistableBundle persistableBundle) {
        ActivityLifecycleDispatcher.onRestoreInstanceState(this, activity, bundle, persistableBundle);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, activity, view);
    }

    @Override
    public boolean handleBackPressed(ViewModel vm) {
        return PageLifecycleHelper.shouldHandle(this, vm);
    }

    @Override
    public void onFragmentReady(Fragment fragment, ViewBinding binding) {
        UiCallbackDispatcher.initFragmentUi(this, fragment, binding);
    }

    @Override
    public boolean isEnabledFor(Activity activity) {
        return ActivityChecks.isEnabledFor(this, activity);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding binding, View view) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(this, fragment, binding, view);
    }

    @Override
    public void onFinishing(Activity activity) {
        ActivityLifecycleDispatcher.onFinishing(this, activity);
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
    public void onSaveInstanceState(Activity activity, Bundle outState, PersistableBundle outPersistentState) {
        ActivityLifecycleDispatcher.onSaveInstanceState(this, activity, outState, outPersistentState);
    }

    @Override
    public int getLayoutId() {
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }

    /**
     * The counter is incremented before registering, so a call whose register throws is still
     * counted. The exception is logged and not rethrown, so activity creation continues.
     */
    @Override
    public void onCreate(@NonNull Activity activity, @NonNull Bundle savedInstanceState) {
        try {
            count++;
            EventBus2.getInstance().register(this);
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("VerifyPinCodeActivityImpl", "event bus register execption", e);
        }
    }

    /**
     * Example: two onCreate calls give count 2; the first onDestroy drops it to 1 and returns
     * early; the second finds count 1, resets it to 0 and unregisters. A destroy with count 0 also
     * reaches the unregister, and any exception from it is only logged.
     */
    @Override
    public void onDestroy(@NonNull Activity activity) {
        if (count > 1) {
            count--;
            return;
        }
        count = 0;
        try {
            EventBus2.getInstance().unregister(this);
        } catch (Exception e) {
            AdapterCore.getLogHandler().d("VerifyPinCodeActivityImpl", "event bus unregister execption", e);
        }
    }
}
