/*
 * Hosts the login screen. Depending on a LoginType, it puts one of four child login fragments into
 * a single container and shows or hides the bottom text links to match that child. A shared
 * LoginHandler receives each lifecycle callback and gets the first chance at clicks, toolbar setup
 * and the bottom layout; when it returns true, the local handling here is skipped. The type can
 * change from a click, from handleNewArguments, or from an event-bus event that only raises a
 * flag, so that swap happens in the next onResume. The auto-login attempt runs after a 500 ms
 * delay and passes through a chain of guards before calling the child's initListeners.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.bke.lib.commonui.widget.TipsDialog;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.ChatbotUtils;
import com.dalveren.react_lib.core.KeyboardViewManager;
import com.dalveren.react_lib.core.LoginActivityBinding;
import com.dalveren.react_lib.core.LoginHandler;
import com.dalveren.react_lib.core.LoginHostCallback;
import com.dalveren.react_lib.core.LoginStateManager;
import com.dalveren.react_lib.core.MainHandler;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.NetRequestHelper;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SwitchLoginTypeEvent;
import com.dalveren.react_lib.core.TextViewStyler;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.WindowHelper;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.EventBus2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends PortalFragment<LoginActivityBinding, LoginViewModel<NetRequestHelper>> implements
        LoginBaseFragment.LoginCallback,
        SeabankClickListener {

    public static final String TAG4 = NativeCipher.applyKey("3A18121C1B300716111B121B01", "vwuuuvuwv");

    /**
     * When true, tryAutoFingerLogin returns early. Only setAutoLoginPending sets it, and onStop
     * clears it.
     */
    public boolean autoLoginPending;
    public TipsDialog tipsDialog;
    /**
     * Raised by switchLoginType. onResume consumes it and resets it to false.
     */
    public boolean pendingLoginTypeSwitch = false;
    /**
     * The child currently in R.id.fragment_login. It stays null until the first
     * showLoginTypeFragment call, and onLoginCancelled picks its bottom layout by this object's
     * class.
     */
    public LoginBaseFragment<?, ?> currentFragment;
    /**
     * Children are keyed by simple class name and held weakly, so an entry can exist while its
     * fragment has already been collected. showLoginTypeFragment then builds a new instance and
     * overwrites the entry.
     */
    public final HashMap<String, WeakReference<LoginBaseFragment<?, ?>>> fragmentCache = new HashMap<>();

    /**
     * Resolved from the service locator during field initialization, so it is available before
     * onCreate. Almost every callback in this class forwards to it.
     */
    public LoginHandler loginPresenter = ServiceLocator2.getInstance().get(LoginHandler.class);

    public LoginHostCallback sessionHelper;

    {
        // Instance initializers run in textual order with the field initializers, so this lookup
        // is done by the time the constructor returns.
        sessionHelper = ServiceLocator2.getInstance().get(LoginHostCallback.class);
    }

    /**
     * Default scene passed to initNotice. initContentView replaces it when the presenter supplies
     * a non-empty scene.
     */
    public String noticeScene = NativeCipher.applyKey("43", "vwuuvuvww");
    /**
     * Stays empty unless onCreate found a user token in ChatbotUtils. It is exposed through
     * getPendingScene.
     */
    public String pendingScene = "";
    /**
     * Opens the help center only for menu_help_center, and only while the activity is valid. It
     * returns true for every item, so the toolbar treats any menu click as consumed.
     */
    private boolean onHelpMenuItemClick(final MenuItem item) {
        if (item.getItemId() == R.id.menu_help_center) {
            // feedback
            if (ActivityUtil.isActivityValid(getActivity())) {
                loginService.gotoHelpCenterPage(getActivity(), null);
            }
        }

        return true;
    }

    /**
     * The extras become the fragment arguments, which initContentView later copies into an Intent
     * for the view model.
     */
    public static Fragment newInstance(Bundle extras) {
        Fragment fragment = new LoginFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initContentView(Bundle savedInstanceState) {
        if (!ActivityUtil.isActivityValid(getActivity())) {
            return;
        }

        WindowHelper.getInstance().setupWindow(getActivity().getWindow());

        if (!TextUtils.isEmpty(loginPresenter.getNoticeScene())) {
            noticeScene = loginPresenter.getNoticeScene();
        }

        initTopTipStub(binding.stubProxy);
        // hideLogoIfNoticeVisible is passed as a callback and also called right away, so the logo
        // is hidden whether the notice is already visible or appears later.
        initNotice(noticeScene, this::hideLogoIfNoticeVisible);
        hideLogoIfNoticeVisible();
        this.viewModel.logout();

        Intent intent = new Intent();
        // Without arguments, processLoginIntent is skipped entirely, and the type comes from
        // whatever the view model already holds.
        if (getArguments() != null) {
            intent.putExtras(getArguments());
            this.viewModel.processLoginIntent(intent);
        }

        this.showLoginTypeFragment(viewModel.getLoginType());
        setupToolbar(viewModel.getLoginType());

        ICommonInterface ici = commonInterface;
        if (ici != null) {
            ici.handleShopeeLink(getActivity());
        }

        // Each of the four links gets its own press listener. Their clicks all go to this
        // fragment, which implements the click-listener interface, and end up in onSeabankClick.
        binding.subtitleText.setOnTouchListener(new PressTouchListener());
        binding.actionText.setOnTouchListener(new PressTouchListener());
        binding.footerText.setOnTouchListener(new PressTouchListener());
        binding.titleText.setOnTouchListener(new PressTouchListener());
        TextViewStyler.applyStyle(new TextView[]{
                binding.subtitleText,
                binding.actionText,
                binding.footerText,
                binding.titleText
        });

        // Relabels the action link when forgot-PIN is allowed before login. The click branch for
        // tv_use_password checks the same flag.
        if (loginPresenter.allowForgotPinPreLogin()) {
            binding.actionText.setText(R.string.bke_text_forgot_pin);
        }
        binding.subtitleText.setOnClickListener(this);
        binding.footerText.setOnClickListener(this);
        binding.actionText.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);

        // Runs last, after every view and listener here is configured.
        loginPresenter.initUi(this, viewModel, binding);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launch source is recorded before super.onCreate runs.
        LaunchTracker.recordLaunchSource(this, NativeCipher.applyKey("1819360512170312", "wwuwwvwwv"));

        super.onCreate(savedInstanceState);

        // Registration is paired with the unregister in onDestroy. Events therefore also arrive
        // while the view is stopped, which is why switchLoginType only records the type and raises
        // a flag.
        EventBus2.getDefault().register(this);
        loginPresenter.onCreate(this, savedInstanceState);
        // The token is read once. It is moved into pendingScene and then cleared in ChatbotUtils,
        // so a later instance does not pick it up again.
        if (!TextUtils.isEmpty(ChatbotUtils.getUserToken())) {
            pendingScene = ChatbotUtils.getUserToken();
            ChatbotUtils.setUserToken("");
        }

        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        if (!ActivityUtil.isActivityValid(getActivity())) {
            return;
        }

        if (loginPresenter.hideHelpCenter(this)) {
            return;
        }

        if (!loginPresenter.useNewHelpCenterUI()) {
            getActivity().getMenuInflater().inflate(R.menu.bke_menu_helpcenter, menu);
            return;
        }

        getActivity().getMenuInflater().inflate(R.menu.bke_menu_layout_helpcenter, menu);

        MenuItem item = menu.findItem(R.id.menu_help_center);
        if (item == null) {
            AdapterCore.getLogHandler().e("LoginFragment", "onCreateOptionsMenu, item is null ~");
            return;
        }

        View actionViewHelp = item.getActionView();

        if (actionViewHelp != null) {
            actionViewHelp.setOnTouchListener(new PressTouchListener());
            actionViewHelp.setOnClickListener(new SeabankClickListener() {
                @Override
                public void onSeabankClick(View v) {
                    loginService.gotoHelpCenterPage(getActivity(), null);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // The keyboard manager is told before super.onDestroyView, while getActivity is still
        // checked non-null. The presenter is notified afterwards.
        if (null != getActivity()) {
            KeyboardViewManager.getInstance().onActivityDestroyed(getActivity());
        }
        super.onDestroyView();
        loginPresenter.onDestroy(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the register call in onCreate. After this point, no
        // switchLoginType calls reach the fragment.
        EventBus2.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdapterCore.getLogHandler().d("LoginFragment", "loginfragment onresume");
        loginPresenter.onResume(this);

        // The type is read back from LoginStateManager, where switchLoginType stored it, rather
        // than from the event. For example, if a QUICK event arrived while stopped, the QUICK
        // child is shown here and trackingUsePwd is recorded. The flag is then cleared, so the
        // swap happens only once.
        if (pendingLoginTypeSwitch) {
            LoginType loginType = LoginStateManager.getInstance().getLoginType();
            this.showLoginTypeFragment(loginType);

            if (loginType == LoginType.QUICK) {
                loginPresenter.trackingUsePwd(currentFragment);
            }

            pendingLoginTypeSwitch = false;
        }
    }

    @Override
    public void onSeabankClick(View v) {
        if (loginPresenter.onSeabankClick(this, this.viewModel, binding, v)) {
            return;
        }

        int id = v.getId();
        AdapterCore.getLogHandler().d("LoginFragment", NativeCipher.applyKey("191B2610171416181E35191C161D561E124F56", "vuuuvvwvu") + id);

        if (id == R.id.iv_notice_close) {
            // Layout change only. The notice is not dismissed anywhere else in this class, and the
            // logo is restored below because hideLogoIfNoticeVisible may have hidden it.
            if (null != noticeLayout) { // hide notice
                noticeLayout.setVisibility(View.GONE);
            }

            // restore logo
            if (binding.logoImage.getVisibility() != View.VISIBLE) {
                AdapterCore.getLogHandler().d("LoginFragment", "LoginActivity reopen logo");
                binding.logoImage.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tv_use_password) {
            // With forgot-PIN allowed, this link does not switch the login type. It opens the
            // presenter's forgot-PIN URL through loginWithPhone instead.
            if (loginPresenter.allowForgotPinPreLogin()) {
                if (!ActivityUtil.isActivityValid(getActivity())) {
                    return;
                }

                viewModel.loginWithPhone(getActivity(), loginPresenter.getForgotPinUrl());
                loginPresenter.trackingForgetPin(currentFragment);
            } else {
                loginPresenter.trackingUsePwd(currentFragment);

                // The view model's type is updated before the child is shown, so later reads of
                // getLoginType agree with the container.
                this.viewModel.setLoginType(LoginType.QUICK);
                this.showLoginTypeFragment(LoginType.QUICK);
            }
        } else if (id == R.id.tv_use_pin) {
            loginPresenter.trackingUsePin(currentFragment);

            this.viewModel.setLoginType(LoginType.PIN);
            this.showLoginTypeFragment(LoginType.PIN);
        } else if (id == R.id.iv_net_diagnosis_close) {
            if (this.netDiagnosisCard != null) {
                this.netDiagnosisCard.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-initializes the child's views only after the child has created its binding. On the
        // first start, the child may not have a view yet.
        if (null != currentFragment && null != currentFragment.getBinding()) {
            currentFragment.initViews();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing both flags lets tryAutoFingerLogin get past its initialized/autoLoginPending
        // guard again after the screen returns.
        initialized = false;
        autoLoginPending = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginPresenter.onViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void showLoading() {
        if (!ActivityUtil.isActivityValid(getActivity())) {
            return;
        }
        // The soft keyboard is hidden only when an EditText holds focus and is attached to a
        // window. Focus is cleared even when the input method service lookup returns null.
        View v = getActivity().getCurrentFocus();
        if (v instanceof EditText) {
            IBinder token = v.getWindowToken();
            if (token != null) {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(NativeCipher.applyKey("1E180702022A1A10021F1913", "wvwwvuwuv"));
                if (null != imm) {
                    imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            v.clearFocus();
        }

        super.showLoading();
    }

    /**
     * Only records the type and raises a flag. The child swap waits for onResume, so the
     * synchronous commitNow in showLoginTypeFragment runs while the fragment is resumed. A null event
     * or a null type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchLoginType(SwitchLoginTypeEvent zs) {
        if (zs == null || zs.getLoginType() == null) {
            return;
        }

        LoginType loginType = zs.getLoginType();
        // Stored in the shared LoginStateManager so that onResume, and handleNewArguments, can
        // read the type later.
        LoginStateManager.getInstance().setLoginType(loginType);

        pendingLoginTypeSwitch = true;
    }

    @Override
    public void resetLayout() {
        AdapterCore.getLogHandler().d("LoginFragment", "resetLayout");
        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) binding.bottomContainer.getLayoutParams();
        bottomLayoutParams.topMargin = 0;
        bottomLayoutParams.addRule(RelativeLayout.BELOW, topTipLayout.getId());
        binding.bottomContainer.setLayoutParams(bottomLayoutParams);

        RelativeLayout.LayoutParams topTipLayoutParams = (RelativeLayout.LayoutParams) topTipLayout.getLayoutParams();
        topTipLayoutParams.addRule(RelativeLayout.BELOW, toolbar.getId());
        topTipLayout.setLayoutParams(topTipLayoutParams);
    }

    @Override
    public void onLoginCancelled() {
        if (loginPresenter.initBottomUI(this, currentFragment, binding)) {
            return;
        }

        if (currentFragment instanceof LoginNormalFragment) {
            binding.subtitleText.setVisibility(View.GONE);
            binding.dividerOne.setVisibility(View.GONE);
            binding.footerText.setVisibility(View.GONE);
            binding.actionText.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.VISIBLE);

            // The title is the only visible link in this branch and is also highlighted.
            highlightHint(binding.titleText);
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
            // Subtitle, divider and footer appear only when the user's login types include the
            // decoded entry and the login API reports PIN login open. Otherwise only the subtitle
            // shows.
            if (LoginStateManager.getInstance().getUserManager().getUserInfo().getLoginTypes().contains(NativeCipher.applyKey("263E3B", "vwuvvuwvw")) && null != viewModel.loginApi && viewModel.loginApi.isOpenPinLogin()) {
                binding.subtitleText.setVisibility(View.VISIBLE);
                binding.dividerOne.setVisibility(View.VISIBLE);
                binding.footerText.setVisibility(View.VISIBLE);
                binding.actionText.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
            } else {
                binding.subtitleText.setVisibility(View.VISIBLE);
                binding.dividerOne.setVisibility(View.GONE);
                binding.footerText.setVisibility(View.GONE);
                binding.actionText.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
            }
        }

        AdapterCore.getLogHandler().d("LoginFragment", NativeCipher.applyKey("1E1B1E01351A0203191A203E4F", "wuwuwuvwv") + currentFragment);
    }

    /**
     * Each guard returns silently, in this order: the static enabled flag, an invalid activity, a
     * missing child or child binding, permissionGranted, initialized or autoLoginPending, a
     * showing tips dialog, a showing activity confirm dialog, and then an update prompt or the app
     * being in the background. It never sets autoLoginPending itself.
     */
    public final void tryAutoFingerLogin() {
        if (PortalFragment.enabled) {
            return;
        }

        if (!ActivityUtil.isActivityValid(getActivity())) {
            return;
        }

        if (currentFragment == null || currentFragment.getBinding() == null) {
            return;
        }

        if (permissionGranted) {
            return;
        }

        if (initialized || autoLoginPending) {
            return;
        }

        // 1. if TipDialog shows
        if (tipsDialog != null && tipsDialog.isShowing()) {
            return;
        }

        // 2. if the confirm dialog shows
        if (((BaseActivity) getActivity()).confirmDialog != null &&
                ((BaseActivity) getActivity()).confirmDialog.isShowing()) {
            return;
        }

        if (AppProxy.getInstance().isAdviceUpdate() ||
                AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isBackground()) {
            return;
        }

        // Only reached once every guard passes. Calling the child's initListeners is the whole
        // attempt.
        currentFragment.initListeners();
    }

    @Override
    public void showLoginView() {
        AdapterCore.getLogHandler().d("LoginFragment", "hideBackButton");
        // Removes the back arrow that setupToolbar installed.
        if (null != toolbar) {
            toolbar.setNavigationIcon(null);
        }

    }

    public void scheduleAutoFinger() {
        AdapterCore.getLogHandler().d("LoginFragment", "Auto finger by background");
        // The guards in tryAutoFingerLogin are evaluated when the runnable runs, 500 ms later, not
        // when it is posted. The anonymous runnable keeps a reference to this fragment until then.
        MainHandler.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runAutoFinger(LoginFragment.this);
            }
        }, 500L);
    }

    /**
     * Only hides the logo and never shows it again. The notice-close click is what restores it.
     */
    public final void hideLogoIfNoticeVisible() {
        if (noticeLayout != null && noticeLayout.getVisibility() == View.VISIBLE) {
            binding.logoImage.setVisibility(View.GONE);
        }
    }

    public boolean onDispatchTouch(MotionEvent ev, boolean superDispatch) {
        if (!ActivityUtil.isActivityValid(getActivity())) {
            // With an invalid activity, the touch event is not forwarded, and the caller's own
            // dispatch result is returned unchanged.
            return superDispatch;
        }
        return KeyboardViewManager.getInstance().dispatchTouchEvent(getActivity(), ev, superDispatch);
    }

    @Override
    public void showLoginTypeFragment(LoginType loginType) {
        // loginType must be non-null, because switching on a null enum throws
        // NullPointerException. NORMAL and any type without its own case take the default branch.
        switch (loginType) {
            case QUICK:
                // If the requested child is already current, it is refreshed in place and no
                // transaction runs. When its binding is gone, the method only logs a warning.
                if (currentFragment != null && currentFragment instanceof LoginQuickFragment) {
                    if (currentFragment.getBinding() != null) {
                        ((LoginQuickFragment) currentFragment).initViewState();
                    } else {
                        AdapterCore.getLogHandler().w("LoginFragment", "LoginQuickFragment data binding is empty");
                    }
                } else {
                    LoginBaseFragment<?, ?> mainContent = null;

                    // The cache entry can hold a collected referent, so get() may return null. For
                    // example, switching PIN to QUICK after the quick child was collected creates
                    // a new LoginQuickFragment and overwrites the entry.
                    if (fragmentCache.containsKey(LoginQuickFragment.class.getSimpleName())) {
                        mainContent = (LoginBaseFragment<?, ?>) fragmentCache.get(LoginQuickFragment.class.getSimpleName()).get();
                    }

                    if (mainContent == null) {
                        mainContent = new LoginQuickFragment();
                        fragmentCache.put(LoginQuickFragment.class.getSimpleName(), new WeakReference<>(mainContent));
                    }

                    currentFragment = mainContent;
                    // commitNow is synchronous, so the container matches currentFragment when this
                    // returns. It throws once the fragment's state is saved, which is why
                    // event-driven switches wait for onResume.
                    getChildFragmentManager().beginTransaction().replace(R.id.fragment_login, mainContent).commitNow();
                }
                break;
            case PIN:
                if (currentFragment != null && currentFragment instanceof LoginPinFragment) {
                    if (currentFragment.getBinding() != null) {
                        ((LoginPinFragment) currentFragment).setupPinView();
                    } else {
                        AdapterCore.getLogHandler().w("LoginFragment", "LoginPinFragment data binding is empty");
                    }
                } else {
                    LoginBaseFragment<?, ?> mainContent = null;

                    if (fragmentCache.containsKey(LoginPinFragment.class.getSimpleName())) {
                        mainContent = (LoginBaseFragment<?, ?>) fragmentCache.get(LoginPinFragment.class.getSimpleName()).get();
                    }

                    if (mainContent == null) {
                        mainContent = new LoginPinFragment();
                        fragmentCache.put(LoginPinFragment.class.getSimpleName(), new WeakReference<>(mainContent));
                    }

                    currentFragment = mainContent;
                    getChildFragmentManager().beginTransaction().replace(R.id.fragment_login, mainContent).commitNow();
                }
                break;

            case SHOPEECONNECT:
                if (currentFragment != null && currentFragment instanceof LoginShopeeConnectFragment) {
                    if (currentFragment.getBinding() != null) {
                        ((LoginShopeeConnectFragment) currentFragment).setupViews();
                    } else {
                        AdapterCore.getLogHandler().w("LoginFragment", "LoginShopeeConnectFragment data binding is empty");
                    }
                } else {
                    LoginBaseFragment<?, ?> mainContent = null;

                    if (fragmentCache.containsKey(LoginShopeeConnectFragment.class.getSimpleName())) {
                        mainContent = (LoginBaseFragment<?, ?>) fragmentCache.get(LoginShopeeConnectFragment.class.getSimpleName()).get();
                    }

                    if (mainContent == null) {
                        mainContent = new LoginShopeeConnectFragment();
                        fragmentCache.put(LoginShopeeConnectFragment.class.getSimpleName(), new WeakReference<>(mainContent));
                    }

                    currentFragment = mainContent;
                    getChildFragmentManager().beginTransaction().replace(R.id.fragment_login, mainContent).commitNow();
                }
                break;

            // The same reuse-or-create pattern as the cases above, with LoginNormalFragment and
            // setupUi.
            default:
                if (currentFragment != null && currentFragment instanceof LoginNormalFragment) {
                    if (currentFragment.getBinding() != null) {
                        ((LoginNormalFragment) currentFragment).setupUi();
                    } else {
                        AdapterCore.getLogHandler().w("LoginFragment", "LoginNormalFragment data binding is empty");
                    }
                } else {
                    LoginBaseFragment<?, ?> mainContent = null;
                    if (fragmentCache.containsKey(LoginNormalFragment.class.getSimpleName())) {
                        mainContent = (LoginBaseFragment<?, ?>) fragmentCache.get(LoginNormalFragment.class.getSimpleName()).get();
                    }
                    if (mainContent == null) {
                        mainContent = new LoginNormalFragment();
                        fragmentCache.put(LoginNormalFragment.class.getSimpleName(), new WeakReference<>(mainContent));
                    }
                    currentFragment = mainContent;
                    getChildFragmentManager().beginTransaction().replace(R.id.fragment_login, mainContent).commitNow();
                }
        }
    }


    /**
     * Ignores the new bundle only when its reason string equals the decoded constant and the view
     * model has a reset pending. Otherwise the bundle replaces the arguments, is processed as an
     * Intent, and the shown child follows LoginStateManager's type.
     */
    public void handleNewArguments(Bundle bundle) {
        AdapterCore.getLogHandler().d("LoginFragment", "onNewArguments");

        if (null != bundle) {
            String reason = bundle.getString(NativeCipher.applyKey("191A111F195B101B1802", "uuvvwvvww"), "");
            if (NativeCipher.applyKey("0719581B13035A1813101358061E18005B1A1A101C1B", "uwuuvwwvv").equals(reason) && viewModel.pendingReset) {
                return;
            }
        }

        // first update the intent
        Intent intent = new Intent();
        // A null bundle yields an empty Intent and null arguments. processLoginIntent still runs.
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        // setArguments throws IllegalStateException once the fragment is added and its state
        // saved. The failure is logged, and the intent is processed anyway.
        try {
            setArguments(bundle);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("LoginFragment", "onNewArguments ", e);
        }

        this.viewModel.processLoginIntent(intent);
        this.showLoginTypeFragment(LoginStateManager.getInstance().getLoginType());
    }

    /**
     * Same visibility as the third-child branch of onLoginCancelled: only the subtitle link stays
     * visible.
     */
    public void showPrimaryButtonOnly() {
        binding.subtitleText.setVisibility(View.VISIBLE);
        binding.dividerOne.setVisibility(View.GONE);
        binding.footerText.setVisibility(View.GONE);
        binding.actionText.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.GONE);
    }

    /**
     * Returns without changes, logging a warning, when the toolbar is absent. Otherwise it
     * installs the menu listener and the back icon, then passes the view model's current type to
     * the presenter.
     */
    public final void setupToolbar(LoginType loginType) {
        if (toolbar == null) {
            AdapterCore.getLogHandler().w("LoginFragment", "mToolbar is null");
            return;
        }

        toolbar.setOnMenuItemClickListener((MenuItem item) -> LoginFragment.this.onHelpMenuItemClick(item));
        toolbar.setNavigationIcon(R.mipmap.bke_ic_back);
        loginPresenter.initToolbar(this, toolbar, this.viewModel, this.viewModel.getLoginType());
    }

    /**
     * Whatever the presenter returns is passed back unchanged; this class adds no back handling of
     * its own.
     */
    public boolean onBackPressed() {
        return loginPresenter.onToolbarReady(this, getToolbar());
    }

    @Override
    public void onPermissionChecked() {
        super.onPermissionChecked();

        // After 500 ms, makes one auto-login attempt if the guest-allowed flag is set, then clears
        // the flag. A later permission check does nothing unless something sets the flag again.
        ThreadUtils2.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                if (LoginStateManager.getInstance().getGuestAllowed()) {
                    runAutoFinger(LoginFragment.this);
                    LoginStateManager.getInstance().setGuestAllowed(false);
                }
            }
        }, 500L);
    }

    /**
     * Static wrapper used by both delayed runnables. It calls tryAutoFingerLogin on the given
     * instance.
     */
    public static void runAutoFinger(LoginFragment f) {
        f.tryAutoFingerLogin();
    }

    @Override
    public int getVariableId() {
        // Binding variable that the view model is bound to in R.layout.bke_activity_login.
        return BR.loginViewModel;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.bke_activity_login;
    }

    public boolean isAutoLoginPending() {
        return autoLoginPending;
    }

    public BkeToolbar getToolbar() {
        return toolbar;
    }

    public String getPendingScene() {
        return pendingScene;
    }

    /**
     * Set from outside this class. The next onStop resets it to false.
     */
    public void setAutoLoginPending(boolean autoLoginPending) {
        this.autoLoginPending = autoLoginPending;
    }

    public void setTipsDialog(TipsDialog tipsDialog) {
        this.tipsDialog = tipsDialog;
    }

    public TipsDialog getTipsDialog() {
        return tipsDialog;
    }

    /**
     * Null until showLoginTypeFragment has run at least once.
     */
    public LoginBaseFragment<?, ?> getCurrentFragment() {
        return currentFragment;
    }
}
