/*
 * Hosts the login screen. initContentView sets up the notice banner, lets LoginViewModel read the
 * launch intent, then shows one of four login fragments picked by LoginType and configures the
 * toolbar. Much of the behaviour is first offered to loginActivityImpl, and its boolean result
 * decides whether the default handling here still runs; this covers bottom UI, clicks, back press
 * and menu preparation. The login type can change through clicks, onNewIntent, or an event-bus
 * event whose switch is deferred to the next onResume. mCurrentFragment.autoLogin() is started
 * after 500 ms delays and is skipped while dialogs, permission requests or other login flows are
 * active.
 */
package com.dalveren.bke.biz.user.ui;

import android.annotation.SuppressLint;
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

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.user.constant.LoginType;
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
import com.dalveren.react_lib.core.AppHolder;
import com.dalveren.react_lib.core.AppHandlers;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.EventBusHelper;
import com.dalveren.react_lib.core.EventSubscribe;
import com.dalveren.react_lib.core.LoginManager;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.LoginActivityBinding;
import com.dalveren.react_lib.core.LoginTypeEvent;
import com.dalveren.react_lib.core.SeabankClickHelper;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.Route;
import com.dalveren.react_lib.core.StatusBarHelper;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.ThreadPool;
import com.dalveren.react_lib.core.TouchInterceptor;
import com.dalveren.react_lib.core.TrackingUtils;
import com.dalveren.react_lib.core.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/login")
public class LoginActivity extends PortalActivity<LoginActivityBinding, LoginViewModel<LoginParams>> implements LoginBaseFragment.OnLoginListener, SeabankClickListener {

    private static final String TAG = StringDecryptor.decrypt("3A19101E193716031C001F030E", "vvwwwvuwu");
    /**
     * Fragment most recently placed in R.id.fragment_login by createFragment, and null until the
     * first call. initBottomUI, autoFinger, onStart and the tracking calls all read it.
     */
    private LoginBaseFragment<?, ?> mCurrentFragment;

    /**
     * Set by switchLoginType when a LoginTypeEvent arrives, then consumed and reset by onResume.
     */
    private boolean needSwitchLoginWay = false;

    /**
     * Keyed by the fragment's simple class name. Because the references are weak, a cached
     * fragment may be collected; createFragment then builds a new instance and overwrites the
     * entry.
     */
    private final HashMap<String, WeakReference<LoginBaseFragment<?, ?>>> mFragmentCache = new HashMap<>();

    private TipsDialog tipsDialog;
    /**
     * While true, autoFinger does nothing. onStop clears it, so it lasts for at most one visible
     * session.
     */
    private boolean oneTimeScene;
    /**
     * Resolved during field initialization, before onCreate runs. Every use below dereferences it
     * without a null check.
     */
    private ILoginActivity loginActivityImpl = ServiceManager.getInstance().getService(ILoginActivity.class);

    /**
     * Default notice scene. initContentView replaces it when loginActivityImpl reports a non-empty
     * one.
     */
    private String scene = StringDecryptor.decrypt("43", "vwvvuwuvw");


    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_login;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initContentView(Bundle savedInstanceState) {
        // The order matters: handleIntent must run before createFragment and initToolbar, because
        // both read viewModel.getLoginType(), which the intent can set. loginActivityImpl.initUi
        // runs last, so it can override any defaults applied above.
        super.initContentView(savedInstanceState);
        StatusBarHelper.getInstance().setTransparent(getWindow());
        if (!TextUtils.isEmpty(loginActivityImpl.getNoticeScene())) {
            scene = loginActivityImpl.getNoticeScene();
        }

        // The callback re-applies the logo rule whenever the notice changes. The direct call that
        // follows covers a notice that is already visible at startup.
        initNotice(scene, binding.noticeLayout, binding.noticeTitle, binding.noticeContent, () -> {
            changeLogoVisibility();
        });
        changeLogoVisibility();

        viewModel.initData();
        viewModel.handleIntent(getIntent());
        createFragment(viewModel.getLoginType());
        initToolbar(viewModel.getLoginType());


        if (userCommonImpl != null) {
            userCommonImpl.handleShopeeLink(this);
        }

        binding.tvSwitchAccount.setOnTouchListener(new PressTouchListener());
        binding.tvForgotPin.setOnTouchListener(new PressTouchListener());
        binding.tvUsePin.setOnTouchListener(new PressTouchListener());
        binding.tvBottomText.setOnTouchListener(new PressTouchListener());

        ViewUtils.setupTextViews(binding.tvSwitchAccount, binding.tvForgotPin, binding.tvUsePin, binding.tvBottomText);

        // The forgot-PIN label text is replaced only when loginActivityImpl allows forgot-PIN
        // before login; otherwise the layout's text stays.
        if (loginActivityImpl.allowForgotPinPreLogin()) {
            binding.tvForgotPin.setText(R.string.bke_text_forgot_pin);
        }

        loginActivityImpl.initUi(this, viewModel, binding);
    }


    /**
     * Only ever hides the logo. The logo is shown again only when the notice close button is
     * handled in onSeabankClick.
     */
    private void changeLogoVisibility() {
        if (binding.noticeLayout != null && binding.noticeLayout.getVisibility() == View.VISIBLE) {
            binding.logoView.setVisibility(View.GONE);
        }
    }

    private void initToolbar(LoginType ltype) {

        // Returning early also skips loginActivityImpl.initToolbar, so a missing toolbar leaves
        // both the default and the custom setup undone.
        if (mToolbar == null) {
            Logger2.getInstance().w("LoginActivity", "mToolbar is null");
            return;
        }
        // The listener returns true for every item, so all menu clicks are consumed; only
        // menu_help_center opens the help center page.
        mToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_help_center) {
                seabankActivityImpl.gotoHelpCenterPage(this, null);
            }
            return true;
        });
        mToolbar.setNavigationIcon(R.mipmap.bke_ic_back);

        loginActivityImpl.initToolbar(this, mToolbar, viewModel, viewModel.getLoginType());

    }

    /**
     * Each branch follows the same steps. If the current fragment is already the requested class,
     * it is refreshed in place (only when its binding exists) and no transaction runs. Otherwise
     * the cached instance is reused if its weak reference still holds, or a new one is created and
     * cached, and then it replaces the container. For example, switching from PIN to QUICK a
     * second time reuses the earlier LoginQuickFragment if it has not been collected.
     */
    @Override
    public synchronized void createFragment(LoginType type) {
        LoginBaseFragment<?, ?> baseFragment = null;
        // type must be non-null, because a switch on a null enum throws NullPointerException. Any
        // value other than QUICK, PIN and SHOPEECONNECT falls to the LoginNormalFragment branch.
        switch (type) {
            case QUICK:
                if (this.mCurrentFragment != null && this.mCurrentFragment instanceof LoginQuickFragment) {
                    if (this.mCurrentFragment.getBinding() != null) {
                        ((LoginQuickFragment) this.mCurrentFragment).refreshView();
                    } else {
                        Logger2.getInstance().w("LoginActivity", "LoginQuickFragment data binding is empty");
                    }
                    return;
                }
                // An entry can exist while its referent has been cleared. get() then yields null,
                // and the null check below creates a fresh fragment.
                if (this.mFragmentCache.containsKey(LoginQuickFragment.class.getSimpleName())) {
                    baseFragment = this.mFragmentCache.get(LoginQuickFragment.class.getSimpleName()).get();
                }
                if (baseFragment == null) {
                    baseFragment = new LoginQuickFragment();
                    this.mFragmentCache.put(LoginQuickFragment.class.getSimpleName(), new WeakReference<>(baseFragment));
                }
                this.mCurrentFragment = baseFragment;
                // commit() schedules the replace rather than running it at once, and per the
                // Android fragment rules it throws if called after the activity's state is saved.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_login, baseFragment).commit();
                break;
            case PIN:
                if (this.mCurrentFragment != null && this.mCurrentFragment instanceof LoginPinFragment) {
                    if (this.mCurrentFragment.getBinding() != null) {
                        ((LoginPinFragment) this.mCurrentFragment).refreshView();
                    } else {
                        Logger2.getInstance().w("LoginActivity", "LoginPinFragment data binding is empty");
                    }
                    return;
                }
                if (this.mFragmentCache.containsKey(LoginPinFragment.class.getSimpleName())) {
                    baseFragment = this.mFragmentCache.get(LoginPinFragment.class.getSimpleName()).get();
                }
                if (baseFragment == null) {
                    baseFragment = new LoginPinFragment();
                    this.mFragmentCache.put(LoginPinFragment.class.getSimpleName(), new WeakReference<>(baseFragment));
                }
                this.mCurrentFragment = baseFragment;
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_login, baseFragment).commit();
                break;
            case SHOPEECONNECT:
                if (this.mCurrentFragment != null && this.mCurrentFragment instanceof LoginShopeeConnectFragment) {
                    if (this.mCurrentFragment.getBinding() != null) {
                        ((LoginShopeeConnectFragment) this.mCurrentFragment).refreshView();
                    } else {
                        Logger2.getInstance().w("LoginActivity", "LoginShopeeConnectFragment data binding is empty");
                    }
                    return;
                }
                if (this.mFragmentCache.containsKey(LoginShopeeConnectFragment.class.getSimpleName())) {
                    baseFragment = this.mFragmentCache.get(LoginShopeeConnectFragment.class.getSimpleName()).get();
                }
                if (baseFragment == null) {
                    baseFragment = new LoginShopeeConnectFragment();
                    this.mFragmentCache.put(LoginShopeeConnectFragment.class.getSimpleName(), new WeakReference<>(baseFragment));
                }
                this.mCurrentFragment = baseFragment;
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_login, baseFragment).commit();
                break;
            default:
                if (this.mCurrentFragment != null && this.mCurrentFragment instanceof LoginNormalFragment) {
                    if (this.mCurrentFragment.getBinding() != null) {
                        ((LoginNormalFragment) this.mCurrentFragment).refreshView();
                    } else {
                        Logger2.getInstance().w("LoginActivity", "LoginNormalFragment data binding is empty");
                    }
                    return;
                }
                if (this.mFragmentCache.containsKey(LoginNormalFragment.class.getSimpleName())) {
                    baseFragment = this.mFragmentCache.get(LoginNormalFragment.class.getSimpleName()).get();
                }
                if (baseFragment == null) {
                    baseFragment = new LoginNormalFragment();
                    this.mFragmentCache.put(LoginNormalFragment.class.getSimpleName(), new WeakReference<>(baseFragment));
                }
                this.mCurrentFragment = baseFragment;
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_login, baseFragment).commit();
                break;
        }
    }

    @Override
    public void initBottomUI() {

        // When loginActivityImpl handles the bottom UI and returns true, none of the default
        // visibility rules below are applied.
        if (loginActivityImpl.initBottomUI(this, mCurrentFragment, binding)) {
            return;
        }

        // The visibility of the five bottom views depends on the fragment class; the final else
        // covers LoginQuickFragment and a null mCurrentFragment.
        if (mCurrentFragment instanceof LoginNormalFragment) {
            binding.tvSwitchAccount.setVisibility(View.GONE);
            binding.tvFingerHint.setVisibility(View.GONE);
            binding.tvUsePin.setVisibility(View.GONE);
            binding.tvForgotPin.setVisibility(View.GONE);
            binding.tvBottomText.setVisibility(View.VISIBLE);
            drawBottomText(binding.tvBottomText);
        } else if (mCurrentFragment instanceof LoginPinFragment) {
            binding.tvSwitchAccount.setVisibility(View.VISIBLE);
            binding.tvFingerHint.setVisibility(View.VISIBLE);
            binding.tvUsePin.setVisibility(View.GONE);
            binding.tvForgotPin.setVisibility(View.VISIBLE);
            binding.tvBottomText.setVisibility(View.GONE);
        } else if (mCurrentFragment instanceof LoginShopeeConnectFragment) {
            binding.tvSwitchAccount.setVisibility(View.VISIBLE);
            binding.tvFingerHint.setVisibility(View.GONE);
            binding.tvUsePin.setVisibility(View.GONE);
            binding.tvForgotPin.setVisibility(View.GONE);
            binding.tvBottomText.setVisibility(View.GONE);
        } else {
            // The use-PIN option is shown only when the session's user login types contain the
            // decrypted entry and loginConfig is present with PIN login enabled. The session and
            // user-info chain is dereferenced without null checks.
            if (LoginManager.getInstance().getSessionInfo().getUserInfo().getLoginTypes().contains(StringDecryptor.decrypt("253F38", "uvvuvvuvv")) && viewModel.loginConfig != null && viewModel.loginConfig.isOpenPinLogin()) {
                binding.tvSwitchAccount.setVisibility(View.VISIBLE);
                binding.tvFingerHint.setVisibility(View.VISIBLE);
                binding.tvUsePin.setVisibility(View.VISIBLE);
                binding.tvForgotPin.setVisibility(View.GONE);
                binding.tvBottomText.setVisibility(View.GONE);
            } else {
                binding.tvSwitchAccount.setVisibility(View.VISIBLE);
                binding.tvFingerHint.setVisibility(View.GONE);
                binding.tvUsePin.setVisibility(View.GONE);
                binding.tvForgotPin.setVisibility(View.GONE);
                binding.tvBottomText.setVisibility(View.GONE);
            }
        }
        Logger2.getInstance().d("LoginActivity", StringDecryptor.decrypt("1E1B1F03371A0203191A203F4D", "wuvwuuvwv") + mCurrentFragment);
    }

    public LoginBaseFragment<?, ?> getmCurrentFragment() {
        return mCurrentFragment;
    }

    public BkeToolbar getBkeToolbar() {
        return mToolbar;
    }


    @Override
    public boolean interceptBackPress() {
        // The back-press decision is delegated entirely to loginActivityImpl, which also receives
        // the toolbar.
        return loginActivityImpl.interceptBackPress(this, getBkeToolbar());
    }

    @Override
    public void onSeabankClick(View v) {
        // loginActivityImpl may consume the click by returning true; only unconsumed clicks reach
        // the id checks below.
        if (loginActivityImpl.onSeabankClick(this, viewModel, binding, v)) {
            return;
        }

        int id = v.getId();
        // Closing the notice also restores the logo that changeLogoVisibility hid.
        if (id == R.id.iv_notice_close) {
            binding.noticeLayout.setVisibility(View.GONE);
            if (binding.logoView.getVisibility() != View.VISIBLE) {
                Logger2.getInstance().d("LoginActivity", "LoginActivity reopen logo");
                binding.logoView.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tv_use_password) {
            // When forgot-PIN before login is allowed, a click on R.id.tv_use_password opens the
            // URL from getForgotPinUrl and records a tracking event instead of switching the login
            // type.
            if (loginActivityImpl.allowForgotPinPreLogin()) {
                viewModel.openUrl(this, loginActivityImpl.getForgotPinUrl());
                Logger2.getTracker().track(StringDecryptor.decrypt("1A19101F1829061E1B2919191A0F", "vvwvvvvwu"), "", StringDecryptor.decrypt("131904121A0228061E1B2914011B", "uvvuuvwvw"), StringDecryptor.decrypt("161B1F151D", "uwvvvwwuw"), TrackingUtils.getSessionId());

            } else {
                loginActivityImpl.trackingUsePwd(mCurrentFragment);
                // The view model's type is set before createFragment so that both agree on the
                // active login type.
                viewModel.setLoginType(LoginType.QUICK);
                createFragment(LoginType.QUICK);
            }
        } else if (id == R.id.tv_use_pin) {
            loginActivityImpl.trackingUsePin(mCurrentFragment);
            viewModel.setLoginType(LoginType.PIN);
            createFragment(LoginType.PIN);
        }
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // createBegin and createEnd bracket the whole onCreate, including super and the
        // loginActivityImpl callback.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        // Registering here lets switchLoginType receive events; onDestroy unregisters.
        EventBusHelper.getDefault().register(this);
        loginActivityImpl.onCreate(this, savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The new intent is ignored only when its source extra equals the decrypted value
                // and the view model's ignoreNewIntent is set. A missing extra defaults to an
                // empty string and never matches.
                String source = extras.getString(StringDecryptor.decrypt("1919111E185A111B1A02", "uvvwvwwwu"), "");
                if (StringDecryptor.decrypt("051858191201581810121258041F1A025B1918111C19", "wvuwwuuvu").equals(source)
                        && viewModel.ignoreNewIntent) {
                    return;
                }
            }
        }
        viewModel.handleIntent(intent);
        // Unlike initContentView, the fragment here is chosen from LoginManager's login type
        // rather than the view model's.
        createFragment(LoginManager.getInstance().getLoginType());
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        // onStartRefresh runs only once the fragment's binding exists, so it is skipped while the
        // first commit is still pending.
        if (mCurrentFragment != null && mCurrentFragment.getBinding() != null) {
            mCurrentFragment.onStartRefresh();
        }
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        loginActivityImpl.onResume(this);

        // A switch requested by an event is applied here, so its fragment transaction is committed
        // only while the activity is resumed. Tracking is recorded only when the new type is
        // QUICK.
        if (needSwitchLoginWay) {

            LoginType type = LoginManager.getInstance().getLoginType();
            createFragment(type);
            if (type == LoginType.QUICK) {
                loginActivityImpl.trackingUsePwd(mCurrentFragment);
            }

            needSwitchLoginWay = false;
        }

        ActivityLifecycleManager.resumeEnd(this);
    }

    /**
     * autoFinger is posted to the main handler after 500 ms; its guards are evaluated when it
     * runs, not when it is posted.
     */
    public void autoFingerByBackground() {
        Logger2.getInstance().d("LoginActivity", "Auto finger by background");
        AppHandlers.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoFinger();
            }
        }, 500);
    }

    private void autoFinger() {
        // Auto login is skipped when there is no fragment or binding yet, a permission request or
        // link flow is active, oneTimeScene is set, any tips or confirm dialog is showing, or
        // AppHolder reports a PIN dialog, a login in progress, or biometric UI.
        if (mCurrentFragment == null || mCurrentFragment.getBinding() == null || requestPermission || shopeeLinked || oneTimeScene || (tipsDialog != null && tipsDialog.isShowing()) || (confirmDialog != null && confirmDialog.isShowing())
                || AppHolder.getInstance().isPinDialogShowing() || AppHolder.getInstance().isLoginProcessing() || AppHolder.getInstance().isBiometricShowing()) {
            return;
        }

        mCurrentFragment.autoLogin();
    }

    /**
     * Applies the same visibility set as the LoginShopeeConnectFragment branch of initBottomUI.
     */
    public void onlyShowSwithAccount() {
        binding.tvSwitchAccount.setVisibility(View.VISIBLE);
        binding.tvFingerHint.setVisibility(View.GONE);
        binding.tvUsePin.setVisibility(View.GONE);
        binding.tvForgotPin.setVisibility(View.GONE);
        binding.tvBottomText.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // The touch interceptor is released before super.onDestroy. The event bus and
        // loginActivityImpl are cleaned up afterwards.
        TouchInterceptor.getInstance().release(this);
        super.onDestroy();
        EventBusHelper.getDefault().unregister(this);
        loginActivityImpl.onDestroy(this);

    }

    @Override
    public void processIdleMessage() {
        super.processIdleMessage();
        // After 500 ms, a pending auto login from LoginManager triggers autoFinger once. The flag
        // is cleared even when autoFinger's guards skip the login, so each pending request is
        // consumed at most once here.
        ThreadPool.postDelayed(() -> {
            if (LoginManager.getInstance().isAutoFingerPending()) {

                autoFinger();
                LoginManager.getInstance().setAutoFingerPending(false);
            }
        }, 500);
    }

    /**
     * The dialog is held here so that autoFinger can see whether it is showing.
     */
    public TipsDialog getTipsDialog() {
        return tipsDialog;
    }

    public void setTipsDialog(TipsDialog tipsDialog) {
        this.tipsDialog = tipsDialog;
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The older help-center menu relies on the toolbar's item listener from initToolbar. The
        // newer layout uses an action view, which needs its own click listener because action
        // views handle their own clicks.
        if (!loginActivityImpl.useNewHelpCenterUI()) {
            getMenuInflater().inflate(R.menu.bke_menu_helpcenter, menu);
            return true;
        }
        getMenuInflater().inflate(R.menu.bke_menu_layout_helpcenter, menu);
        MenuItem m = menu.findItem(com.dalveren.bke.biz.user.user_login.R.id.menu_help_center);
        // If the item is missing from the newer layout, the menu is still shown (true is
        // returned), but without the custom click handling.
        if (m == null) {
            Logger2.getInstance().e("LoginActivity", "onCreateOptionsMenu, item is null ~");
            return true;
        }
        View itemView = m.getActionView();
        if (itemView != null) {
            itemView.setOnTouchListener(new PressTouchListener());
            itemView.setOnClickListener(new SeabankClickListener() {
                @Override
                public void onSeabankClick(View v) {
                    seabankActivityImpl.gotoHelpCenterPage(LoginActivity.this, null);
                }
            });
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Whether the menu is displayed is decided entirely by loginActivityImpl.
        return loginActivityImpl.onPrepareOptionsMenu(menu, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Normal dispatch runs first; TouchInterceptor receives its result and may return a
        // different one.
        boolean dispatch = super.dispatchTouchEvent(ev);
        return TouchInterceptor.getInstance().dispatch(this, ev, dispatch);
    }

    public boolean isOneTimeScene() {
        return oneTimeScene;
    }

    public void setOneTimeScene(boolean oneTimeScene) {
        this.oneTimeScene = oneTimeScene;
    }

    /**
     * Runs on the main thread. The type is stored in LoginManager, not the view model, and
     * onResume reads it back before rebuilding the fragment.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void switchLoginType(LoginTypeEvent loginType) {
        // Events without a type are ignored and leave needSwitchLoginWay unchanged.
        if (loginType == null || loginType.getLoginType() == null) {
            return;
        }
        LoginType type = loginType.getLoginType();
        LoginManager.getInstance().setLoginType(type);
        needSwitchLoginWay = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both flags last only until the activity stops, so an auto login can resume once the
        // screen is shown again.
        shopeeLinked = false;
        oneTimeScene = false;
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed through SeabankClickHelper.handleClick rather than being matched by id
        // here.
        SeabankClickHelper.handleClick(this, v);
    }

    @Override
    public void hideBackButton() {
        Logger2.getInstance().d("LoginActivity", "hideBackButton");
        if (mToolbar != null) {
            // A null icon removes the back navigation icon; nothing here restores it.
            mToolbar.setNavigationIcon(null);
        }
    }

    @Override
    public void showLoading() {
        // If an EditText has focus, the soft keyboard is hidden and focus is cleared before the
        // loading UI appears. The service name comes from StringDecryptor, and the cast result is
        // null-checked before use.
        View focusView = getCurrentFocus();
        if (focusView instanceof EditText) {
            IBinder iBinder = focusView.getWindowToken();
            if (iBinder != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(StringDecryptor.decrypt("1E180703022A1813021F1913", "wvwvvuuvv"));
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            focusView.clearFocus();
        }

        super.showLoading();
    }
}
