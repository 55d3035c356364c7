/*
 * Implements the LoginHandler callbacks for the login screen. initUi stores soft references to the
 * login fragment and its view model, and the EventBus2 subscriber methods read them on the main
 * thread. onCreate registers with the bus and onDestroy unregisters only when its create count
 * drops to one. initUi also reports the page as open to React Native, may show the one-time
 * password or pin dialog, and sets or clears FLAG_SECURE on the window; onResume shows a success
 * or expired dialog. Sign-up and switch-account clicks and the toolbar icons are handled here,
 * while most other callbacks forward to UiCallbackDispatcher, FragmentLifecycleHelper,
 * LoginFragmentHelper or FragmentHelper.
 */
package com.dalveren.bke.digitalbank.container.user.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginNormalFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginPinFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginQuickFragment;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;
import com.dalveren.bke.digitalbank.container.user.constant.SpaceType;
import com.dalveren.bke.digitalbank.container.user.helper.DynamicSpaceHelper;
import com.dalveren.bke.digitalbank.container.user.opt.LoginOptManager;
import com.dalveren.bke.digitalbank.container.user.util.LoginTrackUtil;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.cmd.R;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.TipsDialog;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ChatbotUtils;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.EmptyHolder5;
import com.dalveren.react_lib.core.EmptyPlaceholder;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.FragmentLifecycleHelper;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.LoginActivityBinding;
import com.dalveren.react_lib.core.FragmentHelper;
import com.dalveren.react_lib.core.LoginFragmentHelper;
import com.dalveren.react_lib.core.LoginHandler;
import com.dalveren.react_lib.core.LoginResponse;
import com.dalveren.react_lib.core.LoginStateManager;
import com.dalveren.react_lib.core.MoreVerifyEvent;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.SeabankActivity;
import com.dalveren.react_lib.core.SignUtil;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.ToolbarA11yHelper;
import com.dalveren.react_lib.core.TraceIdManager;
import com.dalveren.react_lib.core.UiCallbackDispatcher;
import com.dalveren.react_lib.core.UserParamsHelper;
import com.dalveren.react_lib.core.BiometricInvalidEvent;

import id.co.zennevik.digitalbank.main.MainActivity;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class LoginFragmentImpl implements LoginHandler {
    private final static String TAG = NativeCipher.applyKey("3B18101C1B300716111A1219013C1B051B", "wwwuuvuwv");

    /**
     * Held softly so this handler does not keep the fragment alive; the garbage collector may
     * clear it under memory pressure, so the subscribers and onResume check get() for null before
     * casting and using it.
     */
    private SoftReference<Fragment> fragmentSoftReference;
    /**
     * Soft reference to the screen's view model, set together with the fragment in initUi; only
     * onResume reads it, casting it to LoginViewModel.
     */
    private SoftReference<ViewModel> viewModelSoftReference;
    /**
     * Number of onCreate calls not yet matched by onDestroy; onDestroy uses it to decide whether
     * to unregister from the event bus.
     */
    private int count = 0;

    @Override
    public void onViewCreated(@NonNull Fragment fragment, @NonNull View view, @Nullable Bundle savedInstanceState) {

    }

    /**
     * Shows the one-time password or one-time pin dialog from the cached login response. It runs
     * on the bus's EmptyPlaceholder event and is also called directly from initUi with null, which
     * is harmless because the argument is never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initOneTime(EmptyPlaceholder notification){
        if(fragmentSoftReference == null || fragmentSoftReference.get() == null || !(fragmentSoftReference.get() instanceof LoginFragment)){
            return;
        }

        LoginFragment loginFragment = (LoginFragment) fragmentSoftReference.get();
        FragmentActivity activity = loginFragment.getActivity();
        // The dialog helper takes the activity cast to this type, so any other host activity is
        // skipped.
        if (!(activity instanceof SeabankActivity)){
            return;
        }

        // The pending flag is set just before a dialog is shown, so repeat events or resumes do
        // not open a second dialog while one is in progress.
        if (loginFragment.isAutoLoginPending()) {
            AdapterCore.getLogHandler().d("LoginFragmentImpl", "onetime dialog has shown.");
            return;
        }

        // With no cached response nothing happens, and the pending flag stays as it was.
        LoginResponse oneTimeRespCache = OneTimeHelper.get().getOneTimeRespCache();
        if(oneTimeRespCache != null){
            String userId = LoginStateManager.getInstance().getUserManager().getUserId();
            // A phone number in the cached response wins; an empty one falls back to the number
            // stored in the user manager.
            String phoneNo = TextUtils.isEmpty(oneTimeRespCache.phoneNo) ? LoginStateManager.getInstance().getUserManager().getPhoneNo() : oneTimeRespCache.phoneNo;
            // Password takes precedence: a response with both flags equal to 1 opens only the
            // password dialog, and one with both flags at 0 opens nothing.
            if(oneTimeRespCache.oneTimePasswordEnabled == 1){
                // One time password
                loginFragment.setAutoLoginPending(true);
                OneTimeHelper.get().showOneTimeDialog((SeabankActivity) activity, phoneNo, userId, OneTimeType.ONETIMEPASSWORD);
            }else if(oneTimeRespCache.oneTimePinEnabled == 1){
                // One time pin
                loginFragment.setAutoLoginPending(true);
                OneTimeHelper.get().showOneTimeDialog((SeabankActivity) activity, phoneNo, userId, OneTimeType.ONETIMEPIN);
            }
        }
    }

    /**
     * Runs when a BiometricInvalidEvent arrives: it resets authentication on the visible login
     * sub-fragment and removes the stored biometric key binding for the current user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void biometricInvalid(BiometricInvalidEvent invalid) {
        AdapterCore.getLogHandler().d("LoginFragmentImpl", "Set INVISIBLE when biometricInvalid.");
        if(fragmentSoftReference == null || fragmentSoftReference.get() == null || !(fragmentSoftReference.get() instanceof LoginFragment)){
            return;
        }
        LoginFragment loginFragment = (LoginFragment) fragmentSoftReference.get();
        // onAuthReset is called only when the sub-fragment still has a binding, which means its
        // view exists.
        if (loginFragment.getCurrentFragment() != null && loginFragment.getCurrentFragment().getBinding() != null) {
            loginFragment.getCurrentFragment().onAuthReset();
        }
        // Unbinding is skipped when no user id is stored, because the key map is addressed by that
        // id.
        if(!TextUtils.isEmpty(LoginStateManager.getInstance().getUserManager().getUserId())) {
            SignUtil.unBindBioKeyMap(LoginStateManager.getInstance().getUserManager().getUserId());

        }
    }

    /**
     * Handles the result of an extra verification step, and acts only when the event's action
     * equals the constant checked below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moreVerifyResult(MoreVerifyEvent result) {
        AdapterCore.getLogHandler().d("LoginFragmentImpl", "Try to finish login page when moreVerifyResult.");
        if(fragmentSoftReference == null || fragmentSoftReference.get() == null){
            return;
        }

        Fragment fragment = fragmentSoftReference.get();
        if(fragment == null) {
            return;
        }

        FragmentActivity activity = fragment.getActivity();
        if (!ActivityUtil.isActivityAlive(activity)) {
            return;
        }

        if (NativeCipher.applyKey("393A303E38", "uuwwvuvvw").equals(result.action)) {
            String message = result.message;
            // An empty message ends the flow: the login fragment is removed and, unless the host
            // is MainActivity, the whole activity finishes. A non-empty message is shown as a
            // status toast and the login page stays.
            if (TextUtils.isEmpty(message)) {
                LoginOptManager.removeLoginFragment(activity);
                // For a MainActivity host, only the login fragment is removed and the activity
                // is kept.
                if (!(activity instanceof MainActivity)) {
                    activity.finish();
                }
            } else {
                ToastUtils2.showStatusToast(new ToastMessage(message, NativeCipher.applyKey("11141E1A020512", "wuwvwwwwv")));
            }
        }
    }


    /**
     * On an EmptyHolder5 event, sets the login fragment's initialized field to true; the event is
     * ignored when the fragment was cleared or is not a LoginFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopeeLink(EmptyHolder5 holder) {
        AdapterCore.getLogHandler().d("LoginFragmentImpl", "Set shopee link to true.");
        if(fragmentSoftReference == null || fragmentSoftReference.get() == null || !(fragmentSoftReference.get() instanceof LoginFragment)){
            return;
        }
        LoginFragment loginFragment = (LoginFragment) fragmentSoftReference.get();
        loginFragment.initialized = true;
    }


    /**
     * Each call increments count before registering. A failed registration, such as a second
     * registration of the same subscriber, is only logged, and the count is still raised.
     */
    @Override
    public void onCreate(@NonNull Fragment fragment, @NonNull Bundle savedInstanceState) {
        try {
            count++;
            EventBus2.getDefault().register(this);
        } catch (Exception e){
            AdapterCore.getLogHandler().d("LoginFragmentImpl", "event bus register execption", e);
        }
    }

    /**
     * For example, after two onCreate calls count is 2: the first onDestroy lowers it to 1 and
     * stays registered, and the second resets it to 0 and unregisters.
     */
    @Override
    public void onDestroy(@NonNull Fragment fragment) {
        // These two steps run on every destroy, even when the handler stays registered for a
        // still-live instance.
        SendReactEvent.sendLoginPageStatusToRN(false);
        LoginStateManager.getInstance().clearSavedState();

        if (count <= 1) {
            count = 0;
            try {
                EventBus2.getDefault().unregister(this);
            } catch (Exception e) {
                AdapterCore.getLogHandler().d("LoginFragmentImpl", "event bus unregister execption", e);
            }
        } else {
            count = count - 1;
        }
    }

    /**
     * Entry point that binds this handler to a fragment and view model; the soft references set
     * here are what all later event handlers read.
     */
    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding binding) {
        fragmentSoftReference = new SoftReference<>(fragment);
        viewModelSoftReference = new SoftReference<>(viewModel);

        if (fragmentSoftReference == null || fragmentSoftReference.get() == null) {
            return;
        }
        Activity activity = fragmentSoftReference.get().getActivity();

        SendReactEvent.sendLoginPageStatusToRN(true);

        // Checks right away for a cached one-time response, in case it arrived before the fragment
        // was bound.
        initOneTime(null);

        // Screenshot protection is left alone in debug mode.
        if (!AppProxy.getInstance().isDebugMode()) {
            // The stored flag decides whether FLAG_SECURE is set; it defaults to blocking when screenshots aren't allowed
            int defaultScreenshot = AppProxy.getInstance().isDebuggable() ? 0 : WindowManager.LayoutParams.FLAG_SECURE;
            // The stored flag decides blocking; its default is true only for non-debuggable
            // builds. For example, a release build with no stored value gets FLAG_SECURE, and a
            // stored false clears it.
            boolean screenshotBlocked = StorageManager2.getInstance().getDefaultMmkv().getBoolean(NativeCipher.applyKey("141A1919022A01161C1029061507101019", "uvuvuuuww"), defaultScreenshot == WindowManager.LayoutParams.FLAG_SECURE);
            int fragmentFlag = screenshotBlocked ? WindowManager.LayoutParams.FLAG_SECURE : 0;
            if (ActivityUtil.isActivityAlive(activity)) {
                // The mask limits setFlags to the FLAG_SECURE bit, so passing 0 clears only that
                // bit and leaves the other window flags unchanged.
                activity.getWindow().setFlags(fragmentFlag, WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }

    /**
     * Runs each time the login page resumes and shows either the uplift success popup or the
     * expired-session dialog.
     */
    @Override
    public void onResume(@NonNull Fragment fragment) {
        if(fragmentSoftReference == null || fragmentSoftReference.get() == null
                || viewModelSoftReference == null || viewModelSoftReference.get() == null) {
            return;
        }
        LoginViewModel viewModel = (LoginViewModel) viewModelSoftReference.get();
        LoginFragment loginFragment = (LoginFragment) fragmentSoftReference.get();

        Activity activity = loginFragment.getActivity();
        if (!ActivityUtil.isActivityAlive(activity)){
            return;
        }
        // A pending in-progress state is consumed here: it is cleared, a boolean config flag is
        // stored as true, and the uplift success alert is shown once.
        if(viewModel.getInProgress()) {
            viewModel.setInProgress(false);
            AppProxy.getInstance().putBooleanConfig(NativeCipher.applyKey("061204061E1A1B321C141B1812231C0505", "uwwuwuuvu"), true);
            String message = activity.getResources().getString(id.co.zennevik.digitalbank.R.string.bke_popup_message_uplift_success);
            String title = activity.getResources().getString(id.co.zennevik.digitalbank.R.string.bke_popup_title_uplift_success);
            CommonDialog dialog = DialogUtils.createAlertDialog(activity, title, message);
            DialogUtils.showCommonDialog(activity, dialog, null);
        } else {
            // The fragment's current tips dialog is passed in and the one the view model returns
            // is stored back, so the same dialog instance carries across resumes.
            TipsDialog tipsDialog = loginFragment.getTipsDialog();
            tipsDialog = viewModel.showExpiredDialog((BaseActivity) activity, tipsDialog);
            loginFragment.setTipsDialog(tipsDialog);
        }
    }

    @Override
    public void processIdleMessage(Fragment fragment) {
        FragmentHelper.onFragmentHidden(LoginFragmentImpl.this, fragment);
    }

    @Override
    public void initContentView(Fragment fragment) {
        FragmentHelper.onFragmentShown(LoginFragmentImpl.this, fragment);
    }

    /**
     * Handles the sign-up and switch-account views directly and returns true for them; any other
     * view id goes to UiCallbackDispatcher.
     */
    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel vm, ViewBinding binding, View view) {
        int i = view.getId();
        LoginFragment loginFragment = (LoginFragment)fragment;
        LoginViewModel viewModel = (LoginViewModel)vm;
        LoginActivityBinding activityBinding = (LoginActivityBinding) binding;

        if (i != com.dalveren.bke.biz.user.R.id.tv_sign_up) {
            if (i == com.dalveren.bke.biz.user.R.id.tv_switch_account) {
                // A fresh trace id is created before the account state changes, so that later
                // steps in this flow can share it.
                TraceIdManager.getInstance().generateTraceId(NativeCipher.applyKey("24213E22353D2A34343439223822","wvwvvuuuw"));
                // Tracked before showLoginTypeFragment runs, so the event records the sub-fragment that
                // was on screen at the click.
                trackingSwitchAccount(loginFragment.getCurrentFragment());
                // While already switching accounts, the stored user is replaced with an empty
                // User; otherwise the view model clears its account state.
                if (LoginStateManager.getInstance().getSwitchingAccount()) {
                    LoginStateManager.getInstance().getUserManager().setUserInfo(new User());
                } else {
                    viewModel.clearAccountState();
                }
                LoginType loginType = LoginType.NORMAL;
                viewModel.setLoginType(loginType);
                loginFragment.showLoginTypeFragment(loginType);
                FragmentActivity fragmentActivity = loginFragment.getActivity();
                // When the activity is no longer alive the method returns false, but by this point
                // the login type and the shown sub-fragment have already changed.
                if(!ActivityUtil.isActivityAlive(fragmentActivity)) {
                    return false;
                }
                // A back icon is shown; on chatbot hosts, pressing it later turns it into the
                // close icon.
                showBackButton(loginFragment, loginFragment.getToolbar(), viewModel, true, ChatbotUtils.isChatbotActivity(fragmentActivity));
                return true;
            }
        } else {
            AdapterCore.getLogHandler().d("LoginFragmentImpl", "jump to register page");
            // The login session is cleared before navigating, and the fragment's own arguments are
            // passed to the registration route unchanged.
            viewModel.clearLoginSession();
            Bundle data = loginFragment.getArguments();
            FragmentActivity currentActivity = loginFragment.getActivity();
            if (!ActivityUtil.isActivityAlive(currentActivity)) {
                return false;
            }
            AdapterCore.getRouter().navigate(currentActivity, NativeCipher.applyKey("5800061007590713121E06011007","wuuuuvuvu"), data);
            trackingSignUp(loginFragment.getCurrentFragment());
            return true;
        }
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(LoginFragmentImpl.this, fragment, vm, binding, view);
    }

    /**
     * Sets up the top and middle dynamic spaces on the two divider views when the activity is
     * alive, and returns false in both cases.
     */
    @Override
    public boolean initBottomUI(LoginFragment loginFragment, LoginBaseFragment<?, ?> baseFragment, LoginActivityBinding binding) {
        FragmentActivity activity = loginFragment.getActivity();
        if(!ActivityUtil.isActivityAlive(activity)) {
            return false;
        }
        DynamicSpaceHelper.initDynamicSpace(activity, binding.dividerThree, SpaceType.TOP, true);
        DynamicSpaceHelper.initDynamicSpace(activity, binding.dividerTwo, SpaceType.MIDDLE, true);
        return false;
    }

    /**
     * Always true, so this handler always selects the new help-center UI.
     */
    @Override
    public boolean useNewHelpCenterUI() {
        return true;
    }

    @Override
    public boolean isNoticeVisible(LoginFragment loginFragment) {
        // The notice visibility is the result of LoginFragmentHelper.isLoginAllowed for this
        // fragment.
        return LoginFragmentHelper.isLoginAllowed(LoginFragmentImpl.this, loginFragment);
    }

    @Override
    public boolean hideHelpCenter(LoginFragment loginFragment) {
        // The help center is hidden only on chatbot hosts; a dead activity gives false.
        FragmentActivity activity = loginFragment.getActivity();
        if(!ActivityUtil.isActivityAlive(activity)){
            return  false;
        }
        return ChatbotUtils.isChatbotActivity(activity);
    }

    /**
     * Always allows forgot-pin before login.
     */
    @Override
    public boolean allowForgotPinPreLogin() {
        return true;
    }

    @Override
    public String getForgotPinUrl() {
        // Returns whatever LoginFragmentHelper.getPageTitle gives for this handler.
        return LoginFragmentHelper.getPageTitle(LoginFragmentImpl.this);
    }

    @Override
    public String getNoticeScene() {
        return FragmentHelper.getFragmentTag(LoginFragmentImpl.this);
    }

    /**
     * These activity, binding and context overloads only forward to UiCallbackDispatcher, passing
     * this handler along with the arguments.
     */
    @Override
    public boolean onSeabankClick(Activity activity, ViewModel vm, ViewBinding binding, View view) {
        return UiCallbackDispatcher.dispatchActivitySeabankClick(LoginFragmentImpl.this, activity, vm, binding, view);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding binding, View view) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(LoginFragmentImpl.this, activity, binding, view);
    }

    @Override
    public void initUi(Activity activity, ViewModel vm, ViewBinding binding) {
        UiCallbackDispatcher.onActivityStarted(this, activity, vm, binding);
    }

    @Override
    public void initUi(ViewBinding fragmentBinding) {
        UiCallbackDispatcher.onBindingCreated(this, fragmentBinding);
    }

    @Override
    public void initUi(Context context) {
        UiCallbackDispatcher.onContextAttached(this, context);
    }

    @Override
    public void initToolbar(LoginFragment loginFragment, BkeToolbar toolbar, LoginViewModel loginViewModel, LoginType loginType) {
        innerInitToolbar(loginFragment, toolbar, loginViewModel, loginType);
    }

    /**
     * Picks the toolbar navigation icon for the current login type. Chatbot hosts get a close
     * icon, a NORMAL login during an account switch gets a back icon, and every other case has the
     * icon removed.
     */
    private void innerInitToolbar(LoginFragment loginFragment, BkeToolbar toolbar, LoginViewModel loginViewModel, LoginType loginType) {
        Activity currentActivity = loginFragment.getActivity();
        if(!ActivityUtil.isActivityAlive(currentActivity)) {
            return;
        }
        if (toolbar == null) {
            AdapterCore.getLogHandler().w("LoginFragmentImpl", "mToolbar is null");
            return;
        }
        boolean isChatbot = ChatbotUtils.isChatbotActivity(currentActivity);
        if (isChatbot || (loginType == LoginType.NORMAL && LoginStateManager.getInstance().getSwitchingAccount())) {
            if (isChatbot) {
                //ChatBot displays the close icon
                showBackButton(loginFragment, toolbar, loginViewModel, false, true);
            } else {
                //native normal login while switching accounts displays a back icon
                showBackButton(loginFragment, toolbar, loginViewModel, LoginStateManager.getInstance().getSwitchingAccount(), false);
            }
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    @Override
    public boolean onToolbarReady(LoginFragment loginFragment, BkeToolbar toolbar) {
        return LoginFragmentHelper.shouldHandleToolbar(LoginFragmentImpl.this, loginFragment, toolbar);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel vm, ViewBinding binding) {
        UiCallbackDispatcher.onActivityModelBound(LoginFragmentImpl.this, activity, vm, binding);
    }

    /**
     * showBack picks the back icon and otherwise the close icon. The click listener captures both
     * flags, so behaviour is fixed when the icon is set.
     */
    private void showBackButton(LoginFragment loginFragment, BkeToolbar toolbar, LoginViewModel loginViewModel, boolean showBack, boolean showClose) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(showBack ? R.mipmap.bke_ic_back : R.mipmap.bke_ic_close);
            toolbar.setNavigationOnClickListener(view -> {
                FragmentActivity activity = loginFragment.getActivity();
                if(!ActivityUtil.isActivityAlive(activity)) {
                    return;
                }
                // Back returns to the login type held by LoginStateManager. If showClose is set,
                // it calls this method again to show a close icon with a new listener; otherwise
                // it removes the icon.
                if (showBack) {
                    loginViewModel.clearLoginSession();
                    loginFragment.showLoginTypeFragment(LoginStateManager.getInstance().getLoginType());
                    if (showClose) {
                        showBackButton(loginFragment, toolbar, loginViewModel, false, true);
                    } else {
                        toolbar.setNavigationIcon(null);
                    }
                    trackingBackBtn();
                } else {
                    // Close clears the session and removes the login fragment from the activity.
                    loginViewModel.clearLoginSession();
                    LoginOptManager.removeLoginFragment(activity);
                }
            });
            // Accessibility settings are applied to the navigation view each time the icon is set.
            ToolbarA11yHelper.apply(toolbar.findViewById(R.id.toolbar_nav));
        }
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View v) {
        // The click, layout and activity-UI callbacks below forward to the UiCallbackDispatcher
        // method named in each call, which gets this handler and the original arguments.
        return UiCallbackDispatcher.handleFragmentTabClick(LoginFragmentImpl.this, fragment, v);
    }

    @Override
    public boolean onActivityClick(Activity activity, View v) {
        return UiCallbackDispatcher.handleActivitySeabankClick(LoginFragmentImpl.this, activity, v);
    }

    @Override
    public boolean onSeabankClick(View v) {
        return UiCallbackDispatcher.handleViewClick(LoginFragmentImpl.this, v);
    }

    @Override
    public int getLayoutId() {
        return UiCallbackDispatcher.getDefaultLayoutId(LoginFragmentImpl.this);
    }

    @Override
    public void onUiResume(Activity activity, ViewBinding binding) {
        UiCallbackDispatcher.initActivityUi(LoginFragmentImpl.this, activity, binding);
    }

    @Override
    public void onUiPause(Activity activity) {
        UiCallbackDispatcher.initActivity(LoginFragmentImpl.this, activity);
    }

    @Override
    public void onUiDestroy(Activity activity) {
        UiCallbackDispatcher.handleActivityEvent(LoginFragmentImpl.this, activity);
    }

    @Override
    public void onUiRelease() {
        UiCallbackDispatcher.releaseUi(LoginFragmentImpl.this);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding binding, View v) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(LoginFragmentImpl.this, fragment, binding, v);
    }

    @Override
    public void onFragmentReady(Fragment fragment, ViewBinding binding) {
        UiCallbackDispatcher.initFragmentUi(LoginFragmentImpl.this, fragment, binding);
    }

    @Override
    public void onUiStop(Activity activity, ViewBinding binding) {
        UiCallbackDispatcher.handleToolbarBackPressed(LoginFragmentImpl.this, activity, binding);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu, LoginFragment loginFragment) {
        return LoginFragmentHelper.onPrepareMenu(LoginFragmentImpl.this, menu, loginFragment);
    }

    /**
     * Posts a back-button tracking event. The parameter map gets one entry only for QUICK or PIN
     * login types; any other type posts an empty map.
     */
    public void trackingBackBtn() {
        final LoginType type = LoginStateManager.getInstance().getLoginType();
        HashMap param = new HashMap<>();

        if(LoginType.QUICK == type)
            param.put(NativeCipher.applyKey("050410001C1A03042905171213","uvuvuuvwv"), NativeCipher.applyKey("0500281919190F","uwwvwuvvw"));
        else if(LoginType.PIN == type)
            param.put(NativeCipher.applyKey("070413001E1A02042A07171113","wvvvwuwwu"), NativeCipher.applyKey("051C1928191B190E","uuwwvuuwv"));

        ShopeeTrackingSDK.customPost(
                NativeCipher.applyKey("1B19101C1828181A141E1A122A1719112A0600","wvwuvwuuv"),
                "",
                NativeCipher.applyKey("1717161E2814021B","uvuuwvvuw"),
                NativeCipher.applyKey("141B1C141E","wwuwuwuvu"),
                param
        );
    }

    /**
     * Tracks a use-password click, but only when the visible sub-fragment is a LoginPinFragment;
     * the payload comes from UserParamsHelper.
     */
    @Override
    public void trackingUsePwd(@NonNull LoginBaseFragment<?, ?> fragment) {
        if (fragment instanceof LoginPinFragment) {
            final String position = NativeCipher.applyKey("1B1A101C1828071C18281A19190F","wuwuvwwuv");
            final String eventId = NativeCipher.applyKey("02051229070129140219","wvwvwvvvv");

            ShopeeTrackingSDK.customPost(
                    position,
                    "",
                    eventId,
                    NativeCipher.applyKey("161B1C141E","uwuwuuvuv"),
                    UserParamsHelper.getUserParams()
            );
        }
    }

    /**
     * Tracks a use-pin click only when the visible sub-fragment is a LoginQuickFragment.
     */
    @Override
    public void trackingUsePin(LoginBaseFragment<?, ?> fragment) {
        if (fragment instanceof LoginQuickFragment) {
            ShopeeTrackingSDK.customPost(
                    NativeCipher.applyKey("1918111F1B2A06002A1A191A0F","uwvvuuvwu"),
                    "",
                    NativeCipher.applyKey("0305122A071F1B28150218","vvwuwvuww"),
                    NativeCipher.applyKey("16191E141D","uuwwvuuvw"),
                    UserParamsHelper.getUserParams()
            );
        }
    }

    /**
     * Tracks forgot-pin for every sub-fragment type, using the shared map from LoginTrackUtil.
     */
    @Override
    public void trackingForgetPin(LoginBaseFragment<?, ?> fragment) {
        ShopeeTrackingSDK.customPost(
                NativeCipher.applyKey("1918111F1828061F182A18181A0F","uwvvvwvvv"),
                "",
                NativeCipher.applyKey("131905111A0229061C1B2915021B","uvwvuvvvu"),
                NativeCipher.applyKey("141B1E161E","wwwuuvvwv"),
                LoginTrackUtil.getMap()
        );
    }

    /**
     * Called after navigation starts on sign-up; it posts an event only when the visible
     * sub-fragment is a LoginNormalFragment.
     */
    public void trackingSignUp(LoginBaseFragment<?, ?> fragment) {
        if (fragment instanceof LoginNormalFragment) {
            ShopeeTrackingSDK.customPost(
                    NativeCipher.applyKey("1A18101C182A1B18151F1B122A171B12280701","vwwuvuvww"),
                    "",
                    NativeCipher.applyKey("061F121800052A14021B","uvuvuuuvv"),
                    NativeCipher.applyKey("14191C161D","wuuuvuuuw"),
                    LoginTrackUtil.getMap()
            );
        }
    }

    /**
     * Posts a different event for quick and pin sub-fragments; any other sub-fragment type posts
     * nothing.
     */
    public void trackingSwitchAccount(LoginBaseFragment<?, ?> fragment) {
        if (fragment instanceof LoginQuickFragment) {
            ShopeeTrackingSDK.customPost(
                    NativeCipher.applyKey("1B18121F1B290702281819190F","wwuvuvwuw"),
                    "",
                    NativeCipher.applyKey("06001C01141E2814141628170119","uwuuwvwuw"),
                    NativeCipher.applyKey("16191C141C","uuuwwwuwu"),
                    UserParamsHelper.getUserParams()
            );
        } else if (fragment instanceof LoginPinFragment) {
            ShopeeTrackingSDK.customPost(
                    NativeCipher.applyKey("191A111C1B29071F1B2A1A18190C","uuvuuvwvu"),
                    "",
                    NativeCipher.applyKey("06021E01141F2A1416162A150119","uuwuwwuuu"),
                    NativeCipher.applyKey("141A1C151C","wvuvwvwvv"),
                    UserParamsHelper.getUserParams()
            );
        }
    }

    /**
     * The fragment lifecycle callbacks from here on forward to FragmentLifecycleHelper, except
     * onFragmentDetach, which goes to UiCallbackDispatcher.
     */
    @Override
    public void onFragmentStart(Fragment helper) {
        FragmentLifecycleHelper.onFragmentStart(this, helper);
    }

    @Override
    public void onFragmentStarted(Fragment fragment) {
        FragmentLifecycleHelper.onStart(this, fragment);
    }

    @Override
    public void onPermissionsRequested(Fragment fragment, String[] outStates, int requestCode) {
        FragmentLifecycleHelper.onRequestPermissions(this, fragment, outStates, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        FragmentLifecycleHelper.onRequestPermissionsResult(this, fragment, requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(Fragment fragment, Bundle outStates) {
        FragmentLifecycleHelper.onSaveInstanceState(this, fragment, outStates);
    }

    @Override
    public void onFragmentAttachActivity(Fragment fragmentIndex, Activity context) {
        FragmentLifecycleHelper.onAttachActivity(this, fragmentIndex, context);
    }

    @Override
    public void onActivityResult(Fragment fragment, int resultCode, int requestCode, Intent data) {
        FragmentLifecycleHelper.onActivityResult(this, fragment, resultCode, requestCode, data);
    }

    @Override
    public View onCreateView(Fragment fragment, LayoutInflater inflater, ViewGroup container, Bundle requestCode) {
        return FragmentLifecycleHelper.onCreateView(this, fragment, inflater, container, requestCode);
    }

    @Override
    public void onDestroyView(Fragment fragment) {
        FragmentLifecycleHelper.onDestroyView(this, fragment);
    }

    @Override
    public void onAttach(Fragment fragment, Context context) {
        FragmentLifecycleHelper.onAttach(this, fragment, context);
    }

    @Override
    public void onCreateFragment(Fragment context) {
        FragmentLifecycleHelper.onFragmentCreated(this, context);
    }

    @Override
    public void onViewStateRestored(Fragment fragment, Bundle activity) {
        FragmentLifecycleHelper.onViewStateRestored(this, fragment, activity);
    }

    @Override
    public void onFragmentDetach(Fragment fragment) {
        UiCallbackDispatcher.handleFragmentEvent(this, fragment);
    }

    @Override
    public void onStop(Fragment fragment) {
        FragmentLifecycleHelper.onStop(this, fragment);
    }

    @Override
    public void onSaveState(Fragment fragment, Bundle outStates) {
        // Uses the same helper method as onSaveInstanceState, so both callbacks save state in the
        // same way.
        FragmentLifecycleHelper.onSaveInstanceState(this, fragment, outStates);
    }

    @Override
    public void onConfigurationChanged(Fragment activity, Configuration state) {
        FragmentLifecycleHelper.onConfigurationChanged(this, activity, state);
    }

    @Override
    public void onFragmentViewCreated(Fragment fragment) {
        FragmentLifecycleHelper.onFragmentViewCreated(this, fragment);
    }
}
