/*
 * Login screen activity that shows exactly one of four login fragments (LoginQuickFragment,
 * LoginPinFragment, LoginShopeeConnectFragment, LoginNormalFragment) in the R.id.fragment_login
 * container and arranges the bottom texts around it. showLoginTypeFragment is the single switching
 * point. It is reached from initContentView, onNewIntent, view clicks, and onResume, which handles
 * a switch deferred by the switchLoginType event subscriber through the pendingTypeSwitch flag.
 * currentFragment, fragmentCache, the login type held by LoginStateManager and several blocking
 * flags are shared across these paths. Much of the behaviour is first offered to loginImpl, which
 * can take over menus, clicks, bottom layout and back presses. Automatic fingerprint prompting
 * runs through tryAutoFinger, which starts the fragment's listeners only when no flag, dialog or
 * app state blocks it.
 */
package id.co.zennevik.digitalbank.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.ui.ILoginActivity;
import com.dalveren.bke.biz.user.ui.PortalActivity;
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginNormalFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginPinFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginQuickFragment;
import com.dalveren.bke.biz.user.ui.fragment.LoginShopeeConnectFragment;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.bke.lib.commonui.widget.TipsDialog;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.Callbacks;
import com.dalveren.react_lib.core.ChatbotUtils;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.KeyboardViewManager;
import com.dalveren.react_lib.core.LogHandler;
import com.dalveren.react_lib.core.LoginActivityBinding;
import com.dalveren.react_lib.core.LoginHostCallback;
import com.dalveren.react_lib.core.LoginStateManager;
import com.dalveren.react_lib.core.MainHandler;
import com.dalveren.react_lib.core.NetRequestHelper;
import com.dalveren.react_lib.core.Route;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.SwitchLoginTypeEvent;
import com.dalveren.react_lib.core.TextViewStyler;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.WindowHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity registered under the route path "/user/login"; its content layout is bke_activity_login
 * and it acts as its own SeabankClickListener, so onSeabankClick receives the clicks it is
 * registered for.
 */
@Route(path = "/user/login")
public class BackPressListener extends PortalActivity<LoginActivityBinding, LoginViewModel<NetRequestHelper>> implements LoginBaseFragment.LoginCallback, SeabankClickListener {

    /**
     * Log tag used by every LogHandler call in this class.
     */
    public static final String TAG = "LoginActivity";
    /**
     * Fragment most recently passed to the replace transaction in showLoginTypeFragment; null
     * until the first call, and read by onStart, onLoginCancelled, tryAutoFinger and the tracking
     * calls.
     */
    public LoginBaseFragment<?, ?> currentFragment;
    /**
     * While this dialog is showing, tryAutoFinger returns without prompting.
     */
    public TipsDialog tipsDialog;
    /**
     * Keyed by fragment simple class name; values are weak references, so a cached fragment can be
     * collected and is then recreated and re-put by showLoginTypeFragment.
     */
    public final HashMap<String, WeakReference<LoginBaseFragment<?, ?>>> fragmentCache = new HashMap<>();
    /**
     * When true, tryAutoFinger does nothing; onStop resets it to false.
     */
    public boolean fingerBlocked;
    /**
     * Passed to initNotice in initContentView; replaced by loginImpl.getNoticeScene() when that is
     * non-empty.
     */
    public String noticeScene = "5";
    /**
     * Resolved once at construction; most lifecycle and click methods call it without a null
     * check, so the service must be registered before this activity is created.
     */
    public ILoginActivity loginImpl = ServiceLocator2.getInstance().getService(ILoginActivity.class);
    /**
     * May be null; onNetDiagnosisClick checks before using it.
     */
    public LoginHostCallback netDiagnosisHandler = ServiceLocator2.getInstance().getService(LoginHostCallback.class);

    public boolean isFingerBlocked() {
        return fingerBlocked;
    }

    public void setFingerBlocked(boolean fingerBlocked) {
        this.fingerBlocked = fingerBlocked;
    }

    public TipsDialog getTipsDialog() {
        return tipsDialog;
    }

    public void setTipsDialog(TipsDialog dialog) {
        tipsDialog = dialog;
    }

    public BkeToolbar getToolbar() {
        return mToolbar;
    }

    public LoginBaseFragment<?, ?> getCurrentFragment() {
        return currentFragment;
    }

    public final void emptyHook() {
    }

    /**
     * Filled once in onCreate from ChatbotUtils; stays empty when no link was pending.
     */
    public String pendingLink = "";

    public String getPendingLink() {
        return pendingLink;
    }

    /** The phone number of the account this login page is for (the stored user's). */
    public String getPhoneNumber() {
        return LoginStateManager.getInstance().getUserManager().getPhoneNo();
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_login;
    }

    @Override
    public void setTheme() {
        // Applies the login theme by delegating to the resource-id overload of setTheme.
        this.setTheme(R.style.Theme_Bke_Shopee_Material);

    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        // Views are rebuilt only when the fragment's binding exists; right after a commit, or
        // before the fragment's view is created, the binding can still be null.
        if (currentFragment != null && currentFragment.getBinding() != null) {
            currentFragment.initViews();
        }
        ActivityLifecycleManager.startEnd(this);
    }

    /**
     * Subscription and the pending-link handoff happen between the lifecycle tracker's create
     * markers, after super.onCreate has run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        // Registration is needed for switchLoginType to receive events; onDestroy unregisters.
        EventBus2.getDefault().register(this);
        loginImpl.onCreate(this, savedInstanceState);
        if (!TextUtils.isEmpty(ChatbotUtils.getPendingLink())) {
            pendingLink = ChatbotUtils.getPendingLink();
            // The shared link is cleared after copying, so only this activity instance consumes
            // it.
            ChatbotUtils.setPendingLink("");

        }
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Every branch returns true, so the menu is shown; when loginImpl hides the help center,
        // nothing is inflated and the menu is empty.
        if (loginImpl.hideHelpCenter(this)) {
            return true;
        }

        // Old UI: plain help-center menu icon
        if (!loginImpl.useNewHelpCenterUI()) {
            getMenuInflater().inflate(R.menu.bke_menu_helpcenter, menu);
            return true;
        } else {
            // New UI: help-center entry with its own action view
            getMenuInflater().inflate(R.menu.bke_menu_layout_helpcenter, menu);
            MenuItem helpCenterItem = menu.findItem(R.id.menu_help_center);
            if (helpCenterItem == null) {
                LogHandler.getInstance().e(TAG, "onCreateOptionsMenu, item is null ~");
                return true;
            }
            View helpCenterItemView = helpCenterItem.getActionView();
            if (helpCenterItemView != null) {
                helpCenterItemView.setOnTouchListener(new PressTouchListener());
                // In the new UI the action view handles taps itself and opens the same help-center
                // page as onHelpMenuItemSelected.
                helpCenterItemView.setOnClickListener(new SeabankClickListener() {
                    @Override
                    public void onSeabankClick(View v) {
                        seabankActivityImpl.gotoHelpCenterPage(BackPressListener.this, null);
                    }
                });
            }
            return true;
        }
    }

    @Override
    public void onDestroy() {
        // The keyboard manager is told before super.onDestroy, while the activity's views still
        // exist.
        KeyboardViewManager.getInstance().onActivityDestroyed(this);
        super.onDestroy();
        EventBus2.getDefault().unregister(this);
        loginImpl.onDestroy(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return loginImpl.onPrepareOptionsMenu(menu, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The normal dispatch runs first; KeyboardViewManager then receives that result and
        // decides the final return value.
        boolean returnValue = super.dispatchTouchEvent(ev);
        return KeyboardViewManager.getInstance().dispatchTouchEvent(this, ev, returnValue);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        LogHandler.getInstance().d(TAG, "loginactivity onresume");
        loginImpl.onResume(this);
        // The type comes from LoginStateManager, where switchLoginType stored it, not from the
        // event. The fragment transaction is therefore only made once the activity is resumed.
        if (pendingTypeSwitch) {
            LoginType loginType = LoginStateManager.getInstance().getLoginType();
            showLoginTypeFragment(loginType);
            // Password-use tracking fires only for a deferred switch to QUICK.
            if (loginType == LoginType.QUICK) {
                loginImpl.trackingUsePwd(currentFragment);
            }
            // Cleared after handling, so each event causes at most one switch per resume.
            pendingTypeSwitch = false;
        }
        ActivityLifecycleManager.resumeEnd(this);
    }

    /**
     * Set by switchLoginType and consumed by onResume.
     */
    public boolean pendingTypeSwitch = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initContentView(Bundle savedInstanceState) {
        super.initContentView(savedInstanceState);
        WindowHelper.getInstance().setupWindow(getWindow());

        if (!TextUtils.isEmpty(loginImpl.getNoticeScene())) {
            noticeScene = loginImpl.getNoticeScene();
        }
        initViewStub(binding.stubProxy);
        // The callback re-evaluates the logo whenever the notice updates; the direct call right
        // after covers the state at setup time.
        initNotice(noticeScene, ()->updateLogoVisibility());
        updateLogoVisibility();
        final Callbacks.Action netDiagnosisAction = ()->onNetDiagnosisClick();
        // logout runs before processLoginIntent, so the intent is applied to a logged-out view
        // model.
        viewModel.logout();
        viewModel.processLoginIntent(getIntent());
        showLoginTypeFragment(viewModel.getLoginType());
        setupToolbar(viewModel.getLoginType());
        if (userCommonImpl != null) {
            userCommonImpl.handleShopeeLink(this);
        }
        binding.subtitleText.setOnTouchListener(new PressTouchListener());
        binding.actionText.setOnTouchListener(new PressTouchListener());
        binding.footerText.setOnTouchListener(new PressTouchListener());
        binding.titleText.setOnTouchListener(new PressTouchListener());
        // One styling call covers all four bottom texts that also got press-touch feedback above.
        TextViewStyler.applyStyle(new TextView[]{binding.subtitleText, binding.actionText, binding.footerText, binding.titleText});

        // When forgot-PIN is allowed before login, the action text reads as a forgot-PIN entry
        // instead of its layout default.
        if (loginImpl.allowForgotPinPreLogin()) {
            binding.actionText.setText(R.string.bke_text_forgot_pin);
        }
        // Let the login implementation finish the UI setup
        loginImpl.initUi(this, viewModel, binding);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // An intent whose "login-flow" extra equals "rn-net-need-show-login" is dropped
            // entirely while viewModel.pendingReset is true; it is neither processed nor allowed
            // to switch fragments.
            if (bundle != null && "rn-net-need-show-login".equals(bundle.getString("login-flow", ""))) {
                if (viewModel.pendingReset) {
                    return;
                }
            }
        }
        viewModel.processLoginIntent(intent);
        // The type is read from LoginStateManager after processLoginIntent has run on the new
        // intent.
        LoginType type = LoginStateManager.getInstance().getLoginType();
        showLoginTypeFragment(type);
    }

    @Override
    public void onLoginCancelled() {
        // A true result means loginImpl has laid out the bottom area itself, so none of the
        // defaults below apply.
        if (loginImpl.initBottomUI(this, currentFragment, binding)) {
            return;
        }

        // Visibility table per fragment: the normal fragment shows only titleText, drawn by
        // drawBottomText; PIN shows subtitle, divider and action text; the connect fragment shows
        // the subtitle only.
        if (currentFragment instanceof LoginNormalFragment) {
            binding.subtitleText.setVisibility(View.GONE);
            binding.dividerOne.setVisibility(View.GONE);
            binding.footerText.setVisibility(View.GONE);
            binding.actionText.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.VISIBLE);
            drawBottomText(binding.titleText);
        } else if (currentFragment instanceof LoginPinFragment) {
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.dividerOne.setVisibility(View.VISIBLE);
            binding.footerText.setVisibility(View.GONE);
            binding.actionText.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);
        } else if (currentFragment instanceof LoginShopeeConnectFragment) {
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.dividerOne.setVisibility(View.GONE);
            binding.footerText.setVisibility(View.GONE);
            binding.actionText.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
        } else {
            // Fallback, covering the quick fragment or a null current fragment. For example, with
            // login types containing "PIN", a non-null loginApi and isOpenPinLogin() true,
            // subtitle, divider and footer are shown; failing any one of these, only the subtitle
            // is shown.
            if (!LoginStateManager.getInstance().getUserManager().getUserInfo().getLoginTypes().contains("PIN")
                    || viewModel.loginApi == null || !viewModel.loginApi.isOpenPinLogin()) {
                binding.subtitleText.setVisibility(View.VISIBLE);
                binding.dividerOne.setVisibility(View.GONE);
                binding.footerText.setVisibility(View.GONE);
                binding.actionText.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
            } else {
                binding.subtitleText.setVisibility(View.VISIBLE);
                binding.dividerOne.setVisibility(View.VISIBLE);
                binding.footerText.setVisibility(View.VISIBLE);
                binding.actionText.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
            }
        }
        LogHandler.getInstance().d(TAG, "initBottomUI:" + currentFragment);
    }

    @Override
    public void showLoginView() {
        LogHandler.getInstance().d(TAG, "hideBackButton");
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(null);
        }
    }

    /**
     * Same visibility as the connect-fragment case of onLoginCancelled: subtitle only.
     */
    public void showDefaultBottomUi() {
        binding.subtitleText.setVisibility(View.VISIBLE);
        binding.dividerOne.setVisibility(View.GONE);
        binding.footerText.setVisibility(View.GONE);
        binding.actionText.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Before the loading view appears, the soft keyboard is hidden when the focused view is an
        // EditText; focus is cleared even when the window token is null.
        View v = getCurrentFocus();
        if (v instanceof EditText) {
            IBinder token = v.getWindowToken();
            if (token != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            v.clearFocus();
        }

        super.showLoading();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both auto-fingerprint blockers are reset, so state from the previous visible period does
        // not block prompting after the next start.
        shopeeLinked = false;
        fingerBlocked = false;
    }

    /**
     * Without a toolbar this only logs a warning. Otherwise it routes menu clicks to the help
     * center, sets the back icon, and then lets loginImpl adjust the toolbar for the view model's
     * current login type.
     */
    public final void setupToolbar(LoginType type) {
        if (mToolbar == null) {
            LogHandler.getInstance().w(TAG, "mToolbar is null");
            return;
        }
        mToolbar.setOnMenuItemClickListener((BkeToolbar.OnMenuItemClickListener) item -> onHelpMenuItemSelected(item));
        mToolbar.setNavigationIcon(R.mipmap.bke_ic_back);
        loginImpl.initToolbar(this, mToolbar, viewModel, viewModel.getLoginType());
    }

    /**
     * Returns true for every item, so the click counts as handled even when it is not the
     * help-center item.
     */
    private boolean onHelpMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_help_center) {
            seabankActivityImpl.gotoHelpCenterPage(this, null);
        }

        return true;
    }

    @Override
    public void onSeabankClick(View view) {
        // loginImpl gets the first chance at each click; a true result skips the id dispatch
        // below.
        if (loginImpl.onSeabankClick(this, this.viewModel, binding, view)) {
            return;
        }
        int id = view.getId();
        LogHandler.getInstance().d(TAG, "onSeabankClick id: " + id);
        if (id == R.id.iv_notice_close) {
            if (rlNotice != null) {
                rlNotice.setVisibility(View.GONE);
            }
            // Show the logo again once the notice is closed
            if (binding.logoImage.getVisibility() != View.VISIBLE) {
                LogHandler.getInstance().d(TAG, "LoginActivity reopen logo");
                binding.logoImage.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tv_use_password) {
            if (loginImpl.allowForgotPinPreLogin()) {
                viewModel.loginWithPhone(this, loginImpl.getForgotPinUrl());
                loginImpl.trackingForgetPin(currentFragment);
            } else {
                loginImpl.trackingUsePwd(currentFragment);
                viewModel.setLoginType(LoginType.QUICK);
                showLoginTypeFragment(LoginType.QUICK);
            }
        } else if (id == R.id.tv_use_pin) {
            loginImpl.trackingUsePin(currentFragment);
            viewModel.setLoginType(LoginType.PIN);
            showLoginTypeFragment(LoginType.PIN);
        } else if (id == R.id.iv_net_diagnosis_close) {
            if (rlNetDiagnosis != null) {
                rlNetDiagnosis.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void processIdleMessage() {
        super.processIdleMessage();
        // After a 500 ms delay on the main thread, the guest-allowed flag triggers one
        // auto-fingerprint attempt and is then cleared, so the attempt happens once per time the
        // flag is set.
        ThreadUtils2.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                if (LoginStateManager.getInstance().getGuestAllowed()) {
                    triggerAutoFinger(BackPressListener.this);
                    LoginStateManager.getInstance().setGuestAllowed(false);
                }
            }
        }, 500L);
    }

    /**
     * Delivered on the main thread. The type is stored globally right away, but the fragment
     * switch waits for the next onResume through pendingTypeSwitch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchLoginType(SwitchLoginTypeEvent requestSwitchEvent) {
        // Events with no login type are ignored, so showLoginTypeFragment never receives null from
        // here.
        if (requestSwitchEvent == null || requestSwitchEvent.getLoginType() == null) {
            return;
        }
        LoginType loginType = requestSwitchEvent.getLoginType();
        LoginStateManager.getInstance().setLoginType(loginType);
        pendingTypeSwitch = true;
    }

    @Override
    public synchronized void showLoginTypeFragment(LoginType loginType) {
        LoginBaseFragment fragment = null;
        switch (loginType) {
            case QUICK:
                if (currentFragment == null || !(currentFragment instanceof LoginQuickFragment)) {
                    // A key can map to a cleared weak reference; get() then yields null, so the
                    // null check below recreates the fragment and overwrites the entry.
                    if (fragmentCache.containsKey(LoginQuickFragment.class.getSimpleName())) {
                        fragment = fragmentCache.get(LoginQuickFragment.class.getSimpleName()).get();
                    }
                    if (fragment == null) {
                        fragment = new LoginQuickFragment();
                        fragmentCache.put(LoginQuickFragment.class.getSimpleName(), new WeakReference<>(fragment));
                    }

                    // currentFragment is set before the transaction; commit() runs asynchronously,
                    // so callers may briefly see a fragment whose binding is still null.
                    currentFragment = fragment;

                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_login, fragment)
                            .commit();
                } else {
                    // Requesting QUICK while it is shown only resets its view state.
                    if (currentFragment.getBinding() != null) {
                        LoginQuickFragment quickFragment = (LoginQuickFragment) currentFragment;
                        quickFragment.initViewState();
                    } else {
                        LogHandler.getInstance().w(TAG, "LoginQuickFragment data binding is empty");
                    }
                }
                break;
            case PIN:
                if (currentFragment == null || !(currentFragment instanceof LoginPinFragment)) {
                    if (fragmentCache.containsKey(LoginPinFragment.class.getSimpleName())) {
                        fragment = fragmentCache.get(LoginPinFragment.class.getSimpleName()).get();
                    }
                    if (fragment == null) {
                        fragment = new LoginPinFragment();
                        fragmentCache.put(LoginPinFragment.class.getSimpleName(), new WeakReference<>(fragment));
                    }

                    currentFragment = fragment;

                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_login, fragment)
                            .commit();
                } else {
                    if (currentFragment.getBinding() != null) {
                        LoginPinFragment pinFragment = (LoginPinFragment) currentFragment;
                        pinFragment.setupPinView();
                    } else {
                        LogHandler.getInstance().w(TAG, "LoginPinFragment data binding is empty");
                    }

                }

                break;
            case SHOPEECONNECT:
                if (currentFragment == null || !(currentFragment instanceof LoginShopeeConnectFragment)) {
                    if (fragmentCache.containsKey(LoginShopeeConnectFragment.class.getSimpleName())) {
                        fragment = fragmentCache.get(LoginShopeeConnectFragment.class.getSimpleName()).get();
                    }
                    if (fragment == null) {
                        fragment = new LoginShopeeConnectFragment();
                        fragmentCache.put(LoginShopeeConnectFragment.class.getSimpleName(), new WeakReference<>(fragment));
                    }

                    currentFragment = fragment;

                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_login, fragment)
                            .commit();
                } else {
                    if (currentFragment.getBinding() != null) {
                        LoginShopeeConnectFragment connectFragment = (LoginShopeeConnectFragment) currentFragment;
                        connectFragment.setupViews();
                    } else {
                        LogHandler.getInstance().w(TAG, "LoginShopeeConnectFragment data binding is empty");
                    }
                }

                break;
            // Every login type other than QUICK, PIN and SHOPEECONNECT falls through to
            // LoginNormalFragment.
            default:
                if (currentFragment == null || !(currentFragment instanceof LoginNormalFragment)) {
                    if (fragmentCache.containsKey(LoginNormalFragment.class.getSimpleName())) {
                        fragment = fragmentCache.get(LoginNormalFragment.class.getSimpleName()).get();
                    }
                    if (fragment == null) {
                        fragment = new LoginNormalFragment();
                        fragmentCache.put(LoginNormalFragment.class.getSimpleName(), new WeakReference<>(fragment));
                    }

                    currentFragment = fragment;

                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_login, fragment)
                            .commit();
                } else {
                    if (currentFragment.getBinding() != null) {
                        LoginNormalFragment normalFragment = (LoginNormalFragment) currentFragment;
                        normalFragment.setupUi();
                    } else {
                        LogHandler.getInstance().w(TAG, "LoginNormalFragment data binding is empty");
                    }
                }
                break;
        }
    }

    /**
     * Each guard can stop the prompt: the static block flag, a missing fragment or binding, a
     * pending permission request, shopeeLinked, fingerBlocked, a visible tips or confirm dialog,
     * or an update prompt, forced update or background state. Only when none applies are the
     * fragment's listeners started.
     */
    public final void tryAutoFinger() {
        if (sBlockAutoFinger) {
            return;
        }
        if (currentFragment == null) {
            return;
        }

        if (currentFragment.getBinding() == null) {
            return;
        }


        if (requestPermission || shopeeLinked || fingerBlocked) {
            return;
        }

        if (tipsDialog != null && tipsDialog.isShowing()) {
            return;
        }

        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }

        if (AppProxy.getInstance().isAdviceUpdate() || AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isBackground()) {
            return;
        }
        currentFragment.initListeners();
    }

    /**
     * Static entry point used by the delayed runnables; it calls tryAutoFinger on the given
     * activity.
     */
    public static void triggerAutoFinger(BackPressListener activity) {
        activity.tryAutoFinger();
    }


    /**
     * Schedules the same gated attempt as processIdleMessage, 500 ms later on MainHandler.handler,
     * but with no guest flag check.
     */
    public void startAutoFingerFromBackground() {
        LogHandler.getInstance().d(TAG, "Auto finger by background");
        MainHandler.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                triggerAutoFinger(BackPressListener.this);
            }
        }, 500L);
    }

    /**
     * Only hides the logo while the notice is visible; the logo is shown again in onSeabankClick
     * when the notice is closed.
     */
    public final void updateLogoVisibility() {
        if (rlNotice != null && (rlNotice.getVisibility() == View.VISIBLE)) {
            binding.logoImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRestart() {
        // Wrapped in restart markers like the other lifecycle methods.
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void resetLayout() {
        LogHandler.getInstance().d(TAG, "resetLayout");
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.bottomContainer.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.addRule(RelativeLayout.BELOW, rlTopTip.getId());
        binding.bottomContainer.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams flParams = (RelativeLayout.LayoutParams) rlTopTip.getLayoutParams();
        flParams.addRule(RelativeLayout.BELOW, mToolbar.getId());
        rlTopTip.setLayoutParams(flParams);
    }

    /**
     * Does nothing when no LoginHostCallback service was registered.
     */
    private void onNetDiagnosisClick() {
        if (netDiagnosisHandler != null) {
            netDiagnosisHandler.onNetDiagosisViewClickHandle();
        }
    }

    /**
     * A null activity falls back to this one; with no view model, it only logs a warning and no
     * flow starts.
     */
    public void openForgotPin(Activity activity, boolean doReset) {
        if (viewModel == null) {
            LogHandler.getInstance().w(TAG, "viewModel == null");
            return;
        }
        activity = (activity == null) ? this : activity;
        viewModel.refreshLogin(activity, loginImpl.getForgotPinUrl(), doReset);
    }

    @Override
    public boolean interceptBackPress() {
        return loginImpl.interceptBackPress(this, getToolbar());
    }
}
