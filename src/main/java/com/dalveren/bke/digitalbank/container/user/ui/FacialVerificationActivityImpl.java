/*
 * Serves the facial verification screen: it forwards lifecycle, click and UI callbacks to shared
 * helpers and also holds the steps that run when verification goes wrong. An abnormal restart
 * tears the session down by clearing the card number, raising the unauthorized state, logging the
 * user out through IUserManager and then sending a logout event through SendReactEvent. A denied
 * permission or too many errors instead open a help center page. Its URL joins the current host, a
 * path from NativeCipher and the TrueTimeControl clock reading. A second onWindowFocusChanged
 * overload hands the verification session and binding to FacialVerificationHelper.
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

import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.ui.IFacialVerificationActivity;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.user.util.MenuUtils;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.react_lib.core.ActivityChecks;
import com.dalveren.react_lib.core.ActivityLifecycleDispatcher;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.FacialVerificationBinding;
import com.dalveren.react_lib.core.FacialVerificationHelper;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.PageLifecycleHelper;
import com.dalveren.react_lib.core.PortalActivityHooks;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.UiCallbackDispatcher;

import id.co.zennevik.digitalbank.senhshs.VerificationSession;

/**
 * Holds no instance state; TAG is static and computed once, so instances differ only by identity,
 * which each helper receives as its first argument.
 */
public class FacialVerificationActivityImpl implements IFacialVerificationActivity {

    /**
     * Computed once at class initialization by NativeCipher.applyKey from the encoded text and key
     * beside it; the log calls below pass a literal tag rather than this field.
     */
    private static final String TAG = NativeCipher.applyKey(
            "3114151F141A2313071E130F1514021C191B3616021F031F010F3C1A051A",
            "wuvvuvuvu");

    @Override
    public void handleAbnormalRestart() {
        // The teardown steps run in a fixed order: local card number, then the app-wide
        // unauthorized flag, then the user manager logout. The logout event is sent only after
        // logout() has returned.
        AdapterCore.getLogHandler().d("FacialVerifycationActivityImpl", "handleAbnormalRestart ~ ");
        // The card number is replaced by an empty string, not null.
        CardNumber.setCardNum("");
        // true is passed to notifyUnauthorized; what the flag selects is defined by AppProxy.
        AppProxy.getInstance().notifyUnauthorized(true);
        // The IUserManager is looked up from ServiceLocator2 on every call, not cached. If the
        // lookup yields null, this line throws NullPointerException and the logout event is never
        // sent.
        ServiceLocator2.getInstance().getService(IUserManager.class).logout();
        SendReactEvent.sendLogoutSuccessToRN();
    }

    @Override
    public void handlePermissionDenied(Activity activity) {
        // With a null activity the method only logs and returns, so no URL is built and no page
        // opens.
        if (activity == null) {
            AdapterCore.getLogHandler().d("FacialVerifycationActivityImpl", "activity is null ~");
            return;
        }
        // The URL is a plain string concatenation of host, decoded path and current millis from
        // TrueTimeControl. The millis part is decimal digits, so calls made in different
        // milliseconds produce different URLs.
        String url = AdapterCore.getAppEnvHandler().getCurrentHost()
                + NativeCipher.applyKey("581F131A075B16131803120459131301171F1B0459474747414249284A",
                "wwvvwvuvv")
                + TrueTimeControl.INSTANCE.currentTimeMillis();
        // jumpToHelpCenter receives the activity, known to be non-null here, and the complete URL.
        MenuUtils.jumpToHelpCenter(activity, url);
    }

    /**
     * Unlike handlePermissionDenied, the activity is not checked for null, so a null activity is
     * passed straight on to MenuUtils.jumpToHelpCenter.
     */
    @Override
    public void tooMuchErrorToNextStep(Activity activity) {
        // Built the same way as the permission URL, host plus decoded path plus TrueTimeControl
        // millis, but from its own encoded path and key.
        String url = AdapterCore.getAppEnvHandler().getCurrentHost()
                + NativeCipher.applyKey("581F101A055A15101903120759111202141E1B045A464D47492A4A",
                "wwuvuwvuw")
                + TrueTimeControl.INSTANCE.currentTimeMillis();
        // Logs a decoded prefix followed by the full URL, timestamp included, before the jump, so
        // the logged URL matches the one opened.
        AdapterCore.getLogHandler().d("FacialVerifycationActivityImpl", NativeCipher.applyKey(
                "1A06121B551E101B075815121B0113075702071A4D", "uvwuuvuww") + url);
        MenuUtils.jumpToHelpCenter(activity, url);
    }

    @Override
    public void autoFinger(Activity activity) {
        // Forwards to PortalActivityHooks.onActivityStart; any effect on the activity is decided
        // there.
        PortalActivityHooks.onActivityStart(this, activity);
    }

    @Override
    public void onWindowFocusChanged(VerificationSession verificationSession,
                                     FacialVerificationBinding facialVerificationBinding) {
        // This overload, unlike the Activity and boolean form below, starts
        // FacialVerificationHelper with the session and binding. Which one runs depends on the
        // argument types at the call site.
        FacialVerificationHelper.start(this, verificationSession, facialVerificationBinding);
    }

    @Override
    public boolean isShowPermissionDialog() {
        // Constant true, independent of activity or state, so every caller asking gets the same
        // answer.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent motionEvent, boolean z) {
        // The flag z and the event pass through unchanged, and the dispatcher's boolean is
        // returned as is.
        return ActivityLifecycleDispatcher.dispatchTouchEvent(this, activity, motionEvent, z);
    }

    @Override
    public String getNoticeScene() {
        return PortalActivityHooks.getPageName(this);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        // Page-level callbacks go to PageLifecycleHelper: help center to onPageCreate, login to
        // onPageStart, main to onPageResume. None of them starts an activity in this class.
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
    public boolean initNotice(BaseActivity baseActivity, String str, View view, TextView textView) {
        return PortalActivityHooks.handleClick(this, baseActivity, str, view, textView);
    }

    @Override
    public void initUi(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        // Each initUi overload reaches a different UiCallbackDispatcher method. Because Activity
        // is a Context, a call with only an activity resolves to the context form below.
        UiCallbackDispatcher.onActivityStarted(this, activity, viewModel, viewBinding);
    }

    @Override
    public void initUi(Context context) {
        UiCallbackDispatcher.onContextAttached(this, context);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        UiCallbackDispatcher.onFragmentCreated(this, fragment, viewModel, viewBinding);
    }

    @Override
    public void initUi(ViewBinding viewBinding) {
        UiCallbackDispatcher.onBindingCreated(this, viewBinding);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        ActivityLifecycleDispatcher.onActivityResult(this, activity, requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        // Each lifecycle stage forwards to the matching ActivityLifecycleDispatcher method, and
        // the dispatcher sees only the stages the host activity actually reports.
        ActivityLifecycleDispatcher.onCreate(this, activity, bundle);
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

    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding viewBinding, View view) {
        // The onSeabankClick overloads differ in which of activity, fragment, view model and
        // binding they carry, and each maps to its own dispatcher method.
        return UiCallbackDispatcher.dispatchActivitySeabankClick(this, activity, viewModel, viewBinding, view);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding viewBinding, View view) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, activity, viewBinding, view);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return UiCallbackDispatcher.handleViewClick(this, view);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding, View view) {
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, fragment, viewModel, viewBinding, view);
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
    public void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        UiCallbackDispatcher.onActivityModelBound(this, activity, viewModel, viewBinding);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.onWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void processIdleMessage(Activity activity) {
        // Reaches the portal's resume hook, which is distinct from onResume above and its
        // ActivityLifecycleDispatcher call.
        PortalActivityHooks.onActivityResume(this, activity);
    }

    @Override
    public void requestPermissions(Activity activity, String[] strArr, int i) {
        ActivityLifecycleDispatcher.requestPermissions(this, activity, strArr, i);
    }

    @Override
    public void setTheme(Activity activity) {
        ActivityLifecycleDispatcher.setTheme(this, activity);
    }

    @Override
    public boolean updateUI(Activity activity, ViewDataBinding viewDataBinding, ViewModel viewModel, LoginParams loginParams) {
        // Returns PortalActivityHooks.interceptBackPress's answer unchanged, with loginParams
        // handed over alongside the binding and view model.
        return PortalActivityHooks.interceptBackPress(this, activity, viewDataBinding, viewModel, loginParams);
    }

    @Override
    public void onUiPause(Activity activity) {
        // The onUi callbacks land on UiCallbackDispatcher methods with unrelated names, for
        // example pause on initActivity and stop on handleToolbarBackPressed, so go by the call.
        UiCallbackDispatcher.initActivity(this, activity);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.onRestoreInstanceState(this, activity, bundle);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.onSaveInstanceState(this, activity, bundle);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int i, String[] strArr, int[] iArr) {
        // Arguments keep the platform order of code, permission names and grant results, unlike
        // requestPermissions, where the code comes last.
        ActivityLifecycleDispatcher.onRequestPermissionsResult(this, activity, i, strArr, iArr);
    }

    @Override
    public void onPageDestroy() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public void onUiResume(Activity activity, ViewBinding viewBinding) {
        UiCallbackDispatcher.initActivityUi(this, activity, viewBinding);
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
    public void onUiStop(Activity activity, ViewBinding viewBinding) {
        UiCallbackDispatcher.handleToolbarBackPressed(this, activity, viewBinding);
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
    public void onPostCreate(Activity activity, Bundle bundle, PersistableBundle persistableBundle) {
        // Runs onPostCreate, while onCreateWithPersistable below runs onPreCreate; both take the
        // same two bundles, so swapping them changes the stage each hook runs at.
        ActivityLifecycleDispatcher.onPostCreate(this, activity, bundle, persistableBundle);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, activity, view);
    }

    @Override
    public boolean shouldHandle(ViewModel viewModel) {
        return PageLifecycleHelper.shouldHandle(this, viewModel);
    }

    @Override
    public void onFragmentReady(Fragment fragment, ViewBinding viewBinding) {
        UiCallbackDispatcher.initFragmentUi(this, fragment, viewBinding);
    }

    @Override
    public boolean isEnabledFor(Activity activity) {
        // Asks ActivityChecks with the activity, while isEnabled below asks without one, so the
        // two checks can give different answers.
        return ActivityChecks.isEnabledFor(this, activity);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding viewBinding, View view) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(this, fragment, viewBinding, view);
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
    public void onCreateWithPersistable(Activity activity, Bundle bundle, PersistableBundle persistableBundle) {
        ActivityLifecycleDispatcher.onPreCreate(this, activity, bundle, persistableBundle);
    }

    @Override
    public int getLayoutId() {
        // The layout id is the dispatcher's default for this instance; no layout resource is
        // chosen in this class.
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }

}
