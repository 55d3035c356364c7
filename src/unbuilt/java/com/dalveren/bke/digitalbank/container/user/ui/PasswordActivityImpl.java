package com.dalveren.bke.digitalbank.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.base.R;
import com.dalveren.bke.biz.user.ui.IPasswordActivity;
import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel;
import com.dalveren.bke.digitalbank.container.user.helper.AuthFlowGuideHelper;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.react_lib.core.ActivityChecks;
import com.dalveren.react_lib.core.ActivityLifecycleDispatcher;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BkePasswordBinding;
import com.dalveren.react_lib.core.ActivityEnterPasswordBinding;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.OkRouter;
import com.dalveren.react_lib.core.PageLifecycleHelper;
import com.dalveren.react_lib.core.PortalActivityHooks;
import com.dalveren.react_lib.core.TraceIdManager;
import com.dalveren.react_lib.core.UiCallbackDispatcher;

import id.co.zennevik.digitalbank.password.PasswordActivity;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Password page hooks. Only the forgot-password click is handled here; every other override passes
 * `this` to a shared dispatcher and returns its result unchanged.
 */
public class PasswordActivityImpl implements IPasswordActivity {
    /**
     * Decoded once, when the class loads.
     */
    private static final String TAG = NativeCipher.applyKey("25170605011805123616021C001F030E3F1A051A", "uvuvvwwvw");
    private SoftReference<BkePasswordBinding> bindingSoftReference;

    /**
     * Always returns null; no layout view is supplied from here.
     */
    @Override
    public View bindPwdLayoutView(PasswordActivity act, ActivityEnterPasswordBinding layoutBinder, PasswordViewModel passwordViewModel) {
        return null;
    }



    /**
     * Passes the binding on with `this`; nothing is bound locally.
     */
    @Override
    public void initUi(ViewBinding vb)
    {
        UiCallbackDispatcher.onBindingCreated(this, vb);
    }



    @Override
    public boolean onSeabankClick(Activity at, ViewModel vm, ViewBinding vb, View clickView) {
        // The id is read before the type check, so `clickView` must not be null.
        int id = clickView.getId();
        // Forgot-password handling needs a `PasswordViewModel`; any other view model falls through
        // to false.
        if (vm instanceof PasswordViewModel) {
            PasswordViewModel passwordViewModel = (PasswordViewModel) vm;
            if (id == R.id.tv_forgot) {
                // The trace scene is opened before the guide step, so that step and the later
                // routing run inside it.
                TraceIdManager.getInstance().beginScene(NativeCipher.applyKey("33392730332129252231", "uvuwvuvuu"));


                // 跳转至忘记密码页面
                Bundle bundle = new Bundle();
                // The current action goes into the guide bundle, so the guide step can see which
                // flow started the reset.
                bundle.putString(NativeCipher.applyKey("06011006", "uuuvvuuuu"), passwordViewModel.getRequestParams().getAction());
                // Step 1 of the guide runs first; `forgotPwdOnNext` runs only if the guide calls
                // `onNext`. The callback keeps `at` and `passwordViewModel`, so both must stay
                // usable until then.
                AuthFlowGuideHelper.nextStep(at, 1, bundle, new AuthFlowGuideHelper.AfterHandleCallback() {
                    @Override
                    public void onNext() {
                        forgotPwdOnNext(at, passwordViewModel);
                    }
                });

                // Tracking is posted as soon as `nextStep` returns, whether or not `onNext` ever
                // fires.
                trackingForgotPwdBtnClick();
                // Returning true marks the click as consumed, so the caller's default handling is
                // skipped.
                return true;
            }


        }

        // False lets the caller fall back to its own click handling.
        return false;
    }


    /**
     * Continues the reset once the guide allows it. It copies the login request fields into a
     * bundle and routes away.
     */
    private void forgotPwdOnNext(Activity at, PasswordViewModel vm) {
        LoginParams requestParams = vm.getRequestParams();
        // Only one action value leads anywhere; any other action, including null, does nothing and
        // leaves this page open. The action is passed as the argument, so a null value is never
        // dereferenced here.
        if (NativeCipher.applyKey("3426203123", "vvwwuwuuv").equals(requestParams.getAction())) {
            // The receiving page must read these same runtime-built keys. All values are strings
            // except the enabled flag, which is stored as a boolean.
            Bundle bundle2Jump = new Bundle();
            bundle2Jump.putString(NativeCipher.applyKey("030716193C13", "wuwwuwwwu"), requestParams.getToken());
            bundle2Jump.putString(NativeCipher.applyKey("0514131810", "vwvvuwuvu"), requestParams.getUserId());
            bundle2Jump.putString(NativeCipher.applyKey("04031307", "wwvwuvwuu"), requestParams.getAction());
            bundle2Jump.putString(NativeCipher.applyKey("071D191813", "wuvvvwuuv"), requestParams.getEmail());
            bundle2Jump.putBoolean(NativeCipher.applyKey("181915181704131212", "wwwwvvwwv"), requestParams.isEnabled());
            bundle2Jump.putString(NativeCipher.applyKey("101A141C19", "uwuuuwwuv"), requestParams.getSessionId());
            bundle2Jump.putString(NativeCipher.applyKey("031E12", "vwvuuvvuv"), requestParams.getReturnUrl());
            // The route is started with the application context, not the activity, so it does not
            // depend on this page staying alive.
            OkRouter.routeByString(NativeCipher.applyKey("5A000413055A1116161C141B06161212", "uuwvwuwwu")).withBundle(bundle2Jump).start(AppProxy.getInstance().getApplication());
            // The page finishes after the next page is requested, so back navigation does not
            // return to the password page.
            at.finish();
        }
    }

    private void initUI(PasswordActivity act, ActivityEnterPasswordBinding layoutBinder, PasswordViewModel provider, BkePasswordBinding bkePasswordBinding) {

    }

    private void autoFocus(PasswordActivity act, EditText mPassword) {

    }

    /**
     * Sends a single click event with an empty second argument and an empty extra-parameter map.
     */
    private void trackingForgotPwdBtnClick()
    {
        ShopeeTrackingSDK.customPost(NativeCipher.applyKey("1B1A111C18281B18141E19132A171912280600", "wuvuvwvwv"), "", NativeCipher.applyKey("101A0411180129060229170218", "vuvvwuvvu"), NativeCipher.applyKey("151A1C151D", "vvuvvuwuu"), new HashMap());
    }
    
    
    @Override
    public void initUi(androidx.fragment.app.Fragment fg, ViewModel vm, ViewBinding vb)
    {
        UiCallbackDispatcher.onFragmentCreated(this, fg, vm, vb);
    }

    
    @Override
    public boolean onFragmentClick(androidx.fragment.app.Fragment parent, View v)
    {
        return UiCallbackDispatcher.handleFragmentTabClick(this, parent, v);
    }

    
    @Override
    public boolean onSeabankClick(android.app.Activity act, ViewBinding vb, View clickView)
    {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, act, vb, clickView);
    }

    
    @Override
    public void onActivityResult(android.app.Activity act, int requestCode, int resultCode, android.content.Intent data)
    {
        ActivityLifecycleDispatcher.onActivityResult(this, act, requestCode, resultCode, data);
    }

    
    @Override
    public void onFragmentReady(androidx.fragment.app.Fragment parent, ViewBinding vb)
    {
        UiCallbackDispatcher.initFragmentUi(this, parent, vb);
    }

    
    @Override
    public int getLayoutId()
    {
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }

    
    @Override
    public void initUi(Context context)
    {
        UiCallbackDispatcher.onContextAttached(this, context);
    }

    
    @Override
    public void onWindowFocusChanged(android.app.Activity act, boolean hasFocus)
    {
        ActivityLifecycleDispatcher.onWindowFocusChanged(this, act, hasFocus);
    }

    
    @Override
    public void onUiPause(android.app.Activity act)
    {
        UiCallbackDispatcher.initActivity(this, act);
    }

    
    @Override
    public void requestPermissions(android.app.Activity act, String[] permissions, int requestCode)
    {
        ActivityLifecycleDispatcher.requestPermissions(this, act, permissions, requestCode);
    }

    
    /**
     * Despite its name, this only calls the page-resume hook; no navigation happens in this
     * method.
     */
    @Override
    public void gotoMainPage(android.content.Context context, Bundle extras)
    {
        PageLifecycleHelper.onPageResume(this, context, extras);
    }

    
    @Override
    public void onToolbarBackPressed(android.app.Activity act, ViewModel vm, ViewBinding vb)
    {
        UiCallbackDispatcher.onActivityModelBound(this, act, vm, vb);
    }

    
    @Override
    public void onCreate(android.app.Activity act, Bundle savedInstanceState)
    {
        ActivityLifecycleDispatcher.onCreate(this, act, savedInstanceState);
    }

    
    @Override
    public void onFinishing(android.app.Activity act)
    {
        ActivityLifecycleDispatcher.onReleaseActivity(this, act);
    }

    
    @Override
    public void onPostCreate(android.app.Activity act, Bundle savedInstanceState, android.os.PersistableBundle persistentState)
    {
        ActivityLifecycleDispatcher.onPostCreate(this, act, savedInstanceState, persistentState);
    }

    
    /**
     * Calls the page-start hook; no navigation happens in this method.
     */
    @Override
    public void gotoLoginPage(android.content.Context context, Bundle extras)
    {
        PageLifecycleHelper.onPageStart(this, context, extras);
    }

    
    @Override
    public void onRequestPermissionsResult(android.app.Activity act, int requestCode, String[] permissions, int[] grantResults)
    {
        ActivityLifecycleDispatcher.onRequestPermissionsResult(this, act, requestCode, permissions, grantResults);
    }

    
    @Override
    public void onSaveInstanceState(android.app.Activity act, Bundle outState)
    {
        ActivityLifecycleDispatcher.onSaveInstanceState(this, act, outState);
    }

    
    @Override
    public void onRestoreInstanceState(android.app.Activity act, Bundle savedInstanceState)
    {
        ActivityLifecycleDispatcher.onRestoreInstanceState(this, act, savedInstanceState);
    }

    
    @Override
    public void onRestoreInstanceState(android.app.Activity act, Bundle savedInstanceState, android.os.PersistableBundle persistentState)
    {
        ActivityLifecycleDispatcher.onRestoreInstanceState(this, act, savedInstanceState, persistentState);
    }

    
    /**
     * Calls the page-create hook; no navigation happens in this method.
     */
    @Override
    public void gotoHelpCenterPage(android.content.Context context, Bundle extras)
    {
        PageLifecycleHelper.onPageCreate(this, context, extras);
    }

    
    @Override
    public void onFragmentDetach(androidx.fragment.app.Fragment parent)
    {
        UiCallbackDispatcher.handleFragmentEvent(this, parent);
    }

    
    @Override
    public void releaseUi()
    {
        UiCallbackDispatcher.releaseUi(this);
    }

    
    @Override
    public void onPageDestroy()
    {
        PageLifecycleHelper.onPageDestroy(this);
    }

    
    @Override
    public void handleActivityEvent(android.app.Activity act)
    {
        UiCallbackDispatcher.handleActivityEvent(this, act);
    }

    
    @Override
    public void onResume(android.app.Activity act)
    {
        ActivityLifecycleDispatcher.onResume(this, act);
    }

    
    @Override
    public void setTheme(android.app.Activity act)
    {
        ActivityLifecycleDispatcher.setTheme(this, act);
    }

    
    @Override
    public void onDestroy(android.app.Activity act)
    {
        ActivityLifecycleDispatcher.onDestroy(this, act);
    }

    
    @Override
    public void onStart(android.app.Activity act)
    {
        ActivityLifecycleDispatcher.onStart(this, act);
    }

    
    @Override
    public void onNewIntent(android.app.Activity act, android.content.Intent intent)
    {
        ActivityLifecycleDispatcher.onNewIntent(this, act, intent);
    }

    
    @Override
    public void onUiStop(android.app.Activity act, ViewBinding vb)
    {
        UiCallbackDispatcher.handleToolbarBackPressed(this, act, vb);
    }

    
    @Override
    public void onStop(android.app.Activity act)
    {
        ActivityLifecycleDispatcher.onStop(this, act);
    }

    
    @Override
    public void onPause(android.app.Activity act)
    {
        ActivityLifecycleDispatcher.onPause(this, act);
    }

    
    /**
     * The result comes from `shouldIgnoreClick`, so true here means the dispatcher chose to ignore
     * the click.
     */
    @Override
    public boolean onSeabankClick(android.view.View v)
    {
        return UiCallbackDispatcher.handleViewClick(this, v);
    }

    
    @Override
    public boolean dispatchTouchEvent(android.app.Activity act, android.view.MotionEvent ev, boolean superResult)
    {
        return ActivityLifecycleDispatcher.dispatchTouchEvent(this, act, ev, superResult);
    }

    
    @Override
    public boolean onFragmentViewClick(androidx.fragment.app.Fragment parent, ViewBinding vb, View clickView)
    {
        return UiCallbackDispatcher.handleFragmentSeabankClick(this, parent, vb, clickView);
    }

    
    @Override
    public boolean onSeabankClick(Fragment fg, ViewModel vm, ViewBinding vb, android.view.View clickView)
    {
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, fg, vm, vb, clickView);
    }

    
    @Override
    public boolean isEnabledFor(android.app.Activity act)
    {
        return ActivityChecks.isEnabledFor(this, act);
    }

    
    @Override
    public boolean isEnabled()
    {
        return ActivityChecks.isEnabled(this);
    }

    
    @Override
    public void onUiResume(android.app.Activity act, ViewBinding vb)
    {
        UiCallbackDispatcher.initActivityUi(this, act, vb);
    }

    
    @Override
    public boolean onActivityClick(android.app.Activity ctx, View trigger)
    {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, ctx, trigger);
    }

    
    @Override
    public boolean shouldHandle(ViewModel vm)
    {
        return PageLifecycleHelper.shouldHandle(this, vm);
    }

    
    @Override
    public void initUi(android.app.Activity act, ViewModel vm, ViewBinding vb)
    {
        UiCallbackDispatcher.onActivityStarted(this, act, vm, vb);
    }

    
    @Override
    public void processIdleMessage(android.app.Activity ctx)
    {
        PortalActivityHooks.onActivityResume(this, ctx);
    }

    
    /**
     * Calls the activity-start hook only.
     */
    @Override
    public void autoFinger(android.app.Activity ctx)
    {
        PortalActivityHooks.onActivityStart(this, ctx);
    }

    
    /**
     * The scene name is whatever page name the portal hook reports.
     */
    @Override
    public String getNoticeScene()
    {
        return PortalActivityHooks.getPageName(this);
    }

    
    /**
     * Returns the back-press interception result, so true means the hook handled it.
     */
    @Override
    public boolean updateUI(android.app.Activity ctx, ViewDataBinding vdb, ViewModel vm, LoginParams params)
    {
        return PortalActivityHooks.interceptBackPress(this, ctx, vdb, vm, params);
    }

    
    /**
     * The click result from the portal hook is returned as is.
     */
    @Override
    public boolean initNotice(BaseActivity ctx, String str, View trigger, TextView label)
    {
        return PortalActivityHooks.handleClick(this, ctx, str, trigger, label);
    }

    
    @Override
    public void initContentView(android.app.Activity ctx, android.os.Bundle bundle)
    {
        PortalActivityHooks.onActivityCreate(this, ctx, bundle);
    }
}
