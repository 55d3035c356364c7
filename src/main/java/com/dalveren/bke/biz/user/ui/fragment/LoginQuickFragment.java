/*
 * Drives a quick-login screen that pairs a saved phone number with a password typed on an in-app
 * keyboard, and offers a biometric path. initContentView either mounts a view supplied by
 * loginTracker or wires this fragment's own observers, keyboard settings and encryptor. It then
 * resets view state, attaches click listeners and schedules a delayed impression check. Clicks
 * pass through ClickDebouncer, and onSeabankClick lets loginTracker consume a click before
 * handling the login, forgot-password and fingerprint buttons. The view model holds the shared
 * state: typed text, the pwdVisible flag and the cipher that the keyboard's encryptor reads.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.FragmentLoginQuickBinding;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.ForgotPwdSceneSwitch;
import com.dalveren.react_lib.core.KeyboardInputActions;
import com.dalveren.react_lib.core.KeyboardViewManager;
import com.dalveren.react_lib.core.LoginQuickBiometricsContract;
import com.dalveren.react_lib.core.MainHandler;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.TextViewStyler;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.UserParamsHelper;

import id.co.zennevik.digitalbank.login.BackPressListener;

import java.util.HashMap;

/**
 * 快速登录
 */
public class LoginQuickFragment extends LoginBaseFragment<FragmentLoginQuickBinding, LoginQuickViewModel> implements SeabankClickListener {
    public static final String logTag = StringDecoder.decode("3919111F1827001F161E300417111B101801", "uvvvvvuvu");
    public View rootView;
    /**
     * Resolved once per instance when the field is initialized. Every use below calls it without a
     * null check, so the service must be registered before this fragment is constructed.
     */
    public LoginQuickBiometricsContract loginTracker = ServiceLocator2.getInstance().getService(LoginQuickBiometricsContract.class);

    @Override
    public void initListeners() {
        // Starts a touch-ID attempt and passes closeIcon, the same view whose visibility later
        // decides whether the biometric impression is tracked and which onAuthReset hides.
        viewModel.tryTouchIdLogin(getActivity(), binding.closeIcon);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initContentView(Bundle savedInstanceState) {
        // When the tracker supplies a view, it replaces the container's children and
        // setupObservers is skipped. The length observer, keyboard wiring and text encryptor are
        // then not installed by this fragment.
        rootView = loginTracker.createBiometricsView(getActivity(), this, binding, viewModel);
        if (rootView != null) {
            binding.container.removeAllViews();
            binding.container.addView(rootView);
        } else {
            setupObservers();
        }
        // View state is reset before the base class initialization runs and before any click
        // listener is attached.
        initViewState();
        super.initContentView(savedInstanceState);
        binding.titleText.setOnClickListener(this);
        binding.loginButton.setOnClickListener(this);
        binding.closeIcon.setOnClickListener(this);
        binding.titleText.setOnTouchListener(new PressTouchListener());
        TextViewStyler.applyStyle(new TextView[]{binding.titleText});

        // The impression check runs once, 1000 ms later, on the shared main handler. onDestroy
        // removes it, so a fragment destroyed within that second never runs it.
        MainHandler.handler.postDelayed(biometricCheckTask, 1000L);
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        return R.layout.bke_fragment_login_quick;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The launch source is recorded before super.onCreate, and the tracker's onCreate runs
        // only after the base class has finished creating the fragment.
        LaunchTracker.recordLaunchSource(this, StringDecoder.decode("1A1B360712160113", "uuuuwwuvv"));
        super.onCreate(savedInstanceState);
        loginTracker.onCreate(this, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cloning the inflater with a themed wrapper makes every view inflated below use the
        // fragment's material theme. Without an activity, the caller's inflater is used unchanged
        // and an error is logged.
        if (null != getActivity()) {
            inflater = inflater.cloneInContext(
                    new ContextThemeWrapper(getActivity(), R.style.Theme_Bke_Shopee_Material));
        } else {
            AdapterCore.getLogHandler().e("LoginQuickFragment", "LoginQuickFragment onCreateView getActivity is null.");
        }
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (null == root) {
            AdapterCore.getLogHandler().e("LoginQuickFragment", "root is null");
            return null;
        }
        // If the layout contains btn_login_qp, it starts disabled. A missing button or a null root
        // is logged, and the view is returned as is.
        Button btn = root.findViewById(R.id.btn_login_qp);
        if (null == btn) {
            AdapterCore.getLogHandler().e("LoginQuickFragment", "btn is null");
            return root;
        }
        btn.setEnabled(false);
        return root;
    }

    @Override
    public void onClick(View v) {
        // Every click listener set in this fragment lands here. The click is handed to
        // ClickDebouncer together with this fragment, not handled directly.
        ClickDebouncer.dispatchClick(this, v);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginTracker.onDestroy(this);
        // Removing the callback cancels a still-pending impression check.
        MainHandler.handler.removeCallbacks(biometricCheckTask);
    }

    @Override
    public void onSeabankClick(View v) {
        // A true result from the tracker means it consumed the click, and none of the branches
        // below run. Each branch also needs an activity, so a detached fragment ignores the click.
        if (loginTracker.onSeabankClick(this, viewModel, binding, v)) return;
        if (getActivity() == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_login_qp) { //login
            // Masks the field before the login request reads the phone number and password from
            // the view model. Edit focus is then cleared and the login event is tracked.
            maskPassword(binding.inputEditText);
            viewModel.startQuickLogin(getActivity(), viewModel.getPhoneNumber(), viewModel.getQuickPassword());
            ToastUtils2.clearHuaweiEditFocus(getActivity());
            loginTracker.trackingLogin(StringDecoder.decode("3B38303E3B28352138", "wwwwuwwuv"));
        } else if (id == R.id.tv_forgot_qp) { //forget pwd
            // Phone entry is skipped only when the tracker allows it, a user manager service
            // exists and it reports a non-empty user id. In that case the request source is set
            // and a quick-login submission replaces navigation. The service is looked up again on
            // each check.
            if (loginTracker.skipPhoneInputWhenForgetPwd() && ServiceLocator2.getInstance().getService(IUserManager.class) != null && !TextUtils.isEmpty(ServiceLocator2.getInstance().getService(IUserManager.class).getUserId())) {
                viewModel.getRequestParams().setSource(StringDecoder.decode("313925303A2128263624252038273128262532293B38323C39", "wvwwuuwvw"));
                viewModel.submitQuickLogin(getActivity());
            } else {
                // The bundle carries one string whose value depends on the switch. A missing
                // ForgotPwdSceneSwitch counts as false, so the second encoded value and its key
                // are used.
                Bundle bundle = new Bundle();
                ForgotPwdSceneSwitch abSwitch = ServiceLocator2.getInstance().getService(ForgotPwdSceneSwitch.class);
                boolean useNewPwdScene = abSwitch != null && abSwitch.useNewForgotPwdScene();
                bundle.putString(StringDecoder.decode("0415121813", "wvwvvwwwu"),
                        StringDecoder.decode(useNewPwdScene ? "303927313A2228253725252239273228252433293939323F39" : "333A273138212A2534262622392531",
                                useNewPwdScene ? "vvuvuvwuv" : "uuuvwuuuu"));
                AdapterCore.getRouter().navigate(getContext(), StringDecoder.decode("5A0304130558121B0210041A19151E1B1018001B151305", "uvwvwwwuv"), bundle);
            }
            // Tracked after either forgot-password branch, with the shared user parameters.
            AdapterCore.getTrackingHandler().track(StringDecoder.decode("191A111E182807012A1A1B1A0E", "uuvwvwwvu"), "", StringDecoder.decode("1119071219032A05022814011B", "wvuuvwuuu"), StringDecoder.decode("141B1C151C", "wwuvwvwvu"), UserParamsHelper.getUserParams());
        } else if (id == R.id.iv_finger) {
            // Shows the biometric prompt, then tracks the tap with the user parameters plus one
            // extra entry added to that map.
            viewModel.showBiometricPrompt(getActivity());

            HashMap<String, Object> datas = UserParamsHelper.getUserParams();
            datas.put(StringDecoder.decode("171E191A1302041C160628020E0613", "uwvwvvvuu"), StringDecoder.decode("101C1B12120707041C1801", "vuuuwuwvu"));
            AdapterCore.getTrackingHandler().track(StringDecoder.decode("1B1A101C192A05022A181B1B0C", "wuwuwuuuu"), "", StringDecoder.decode("151F1A181002051C1504291C161A18", "wvuuuvwuv"), StringDecoder.decode("14191C141C", "wuuwwwwwv"), datas);
        }
    }

    @Override
    public void initViews() {
        // The field is cleared when this fragment owns the input view, or when the tracker says
        // biometrics should not be shown.
        if (rootView == null || !loginTracker.shouldShowBiometrics()) {
            binding.inputEditText.setText("");
        }
    }

    public final void setupObservers() {

        // The agreement flag is true only when the text length lies within the inclusive min/max
        // range from resources. A length equal to either bound counts as valid. Without a context,
        // the update is skipped.
        viewModel.liveData.textValue.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (getContext() == null) {
                    return;
                }
                viewModel.setAgreementChecked(getContext().getResources().getInteger(R.integer.bke_password_min_len) <= s.length()
                        && s.length() <= getContext().getResources().getInteger(R.integer.bke_password_max_len));
            }
        });

        // Input comes from the custom keyboard, not the system one. The field is added to
        // KeyboardViewManager's focus-ignored views, and input is capped at 16 characters whatever
        // the max-length resource says.
        binding.inputEditText.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().addFocusIgnoredViews(binding.inputEditText);
        binding.inputEditText.setMaxLength(16);
        binding.inputLayout.setOnEditTextFocusChangeDelegate((view, hasFocus) -> onPasswordFocusChange(view, hasFocus));

        binding.inputLayout.setOnEndIconClickListener(this::onEyeIconClick);
        binding.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After every edit, the view model re-applies its visibility handling to the field
                // using the pwdVisible live data.
                viewModel.togglePasswordVisibility(viewModel.pwdVisible, binding.inputEditText);
            }
        });

        // pwdVisible is seeded with isPasswordHidden before the encryptor is attached. needEncrypt
        // returns this value, so true means typed text is encrypted.
        viewModel.pwdVisible.setValue(viewModel.isPasswordHidden(binding.inputEditText));
        binding.inputEditText.setTextEncryptor(securityCryptoInterface);
    }

    /**
     * Handed to the keyboard as its default validator. It checks the current field length against
     * the same inclusive range as the observer.
     */
    public KeyboardBaseView.RegulationInterface regulationInterface = this::isPasswordLengthValid;


    /**
     * Only a gain of focus does anything. It switches the keyboard type, then attaches the key
     * callback, validator, encryptor and confirm-key styling. If no keyboard view is available,
     * only the type change happens.
     */
    private void onPasswordFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // 展示自定义键盘-密码键盘类型，按键点击监听器，按键文案正则验证器
            KeyboardViewManager.getInstance().setKeyboardType(getActivity(), 10);
            KeyboardView keyboardView = KeyboardViewManager.getInstance().getKeyboardView(getActivity());
            if (keyboardView != null) {
                keyboardView.setKeyClickCallBack(keyClickCallback);
                keyboardView.setDefaultRegulationInterface(regulationInterface);
                keyboardView.setSecurityCryptoInterface(securityCryptoInterface);
                keyboardView.setConfirmKeyTextColor(AppCompatResources.getColorStateList(getContext(), R.color.bke_selector_keyboard_confirm_key_text_color_orange));
                keyboardView.setConfirmKeyBackground(R.drawable.bke_bc_selector_confirm_white_btn);
                keyboardView.setConfirmKeyTypeface(Typeface.create(getResources().getString(R.string.bke_sans_serif_medium), Typeface.NORMAL));
            }
        }
    }

    /**
     * Reads the length straight from the field rather than from live data. It returns false when
     * the fragment has no context.
     */
    private boolean isPasswordLengthValid() {
        if (getContext() == null) {
            return false;
        }
        return getContext().getResources().getInteger(R.integer.bke_password_min_len) <= binding.inputEditText.getText().length()
                && binding.inputEditText.getText().length() <= getContext().getResources().getInteger(R.integer.bke_password_max_len);
    }

    /**
     * Delete, add, dismiss, show and hide are delegated to KeyboardInputActions with this
     * listener.
     */
    public KeyboardBaseView.KeyClickListener keyClickCallback = new KeyboardBaseView.KeyClickListener() {
        @Override
        public void onKeyDelete() {
            KeyboardInputActions.deleteInput(this);
        }

        @Override
        public void onKeyAdd(String s) {
            KeyboardInputActions.appendInput(this, s);
        }

        @Override
        public void onKeyConfirm() {
            // Confirm repeats the login button's path, with its own tracking label and without
            // clearing edit focus.
            maskPassword(binding.inputEditText);
            viewModel.startQuickLogin(getActivity(), viewModel.getPhoneNumber(), viewModel.getQuickPassword());
            loginTracker.trackingLogin(StringDecoder.decode("3E322F29343938333C273A", "uwvvwvvuu"));
        }

        @Override
        public void onPopupDismiss() {
            KeyboardInputActions.clearInput(this);
        }

        @Override
        public void onKeyboardShow() {
            KeyboardInputActions.cancelInput(this);
        }

        @Override
        public void onKeyboardHide() {
            KeyboardInputActions.resetInput(this);
        }
    };
    public KeyboardBaseView.CryptoInterface securityCryptoInterface = new KeyboardBaseView.CryptoInterface() {

        @Override
        public String encrypt(String data) {
            // Without a cipher, the text passes through unchanged.
            return viewModel.passwordCipher != null ? viewModel.passwordCipher.encodeString(data) : data;
        }

        @Override
        public boolean needEncrypt() {

            // An unset pwdVisible counts as true, so encryption stays on until a value is set.
            return viewModel.pwdVisible.getValue() != null ? viewModel.pwdVisible.getValue() : true;
        }
    };

    /**
     * Only tracks the tap; the end icon's visibility handling is not done here.
     */
    private void onEyeIconClick() {
        loginTracker.trackingEyeIconClick();
    }

    @Override
    public ViewDataBinding getBinding() {
        return this.binding;
    }

    public void initViewState() {
        // The saved phone is refreshed first, so the welcome text and phone validation use it.
        viewModel.refreshSavedPhone();
        viewModel.setWelcomeText(binding.footerText);
        viewModel.validatePhoneNumber();

        // The field is re-enabled and emptied only when this fragment owns the input view. The
        // login button is disabled on every reset.
        if (null == rootView) {
            binding.inputEditText.setEnabled(true);
            binding.inputEditText.setText("");
        }
        binding.titleText.setEnabled(true);
        binding.loginButton.setEnabled(false);
        viewModel.updateTouchIdVisibility(binding.closeIcon);

        FragmentActivity act = getActivity();
        // Two kinds of host are handled: an activity implementing BackPressListener, or a
        // LoginFragment parent. Both receive onLoginCancelled. When a saved phone is used, the
        // host's layout is updated and closeIcon is hidden through onAuthReset.
        if (act instanceof BackPressListener) {
            ((LoginCallback) act).onLoginCancelled();
            BackPressListener view = (BackPressListener) act;
            if (viewModel.useSavedPhone) {
                view.updateLogoVisibility();
                onAuthReset();
            }
        } else {
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof LoginFragment) {
                ((LoginCallback) parentFragment).onLoginCancelled();
                LoginFragment view = (LoginFragment) parentFragment;
                if (viewModel.useSavedPhone) {
                    view.showPrimaryButtonOnly();
                    onAuthReset();
                }
            }
        }

        // The tracker's UI setup runs last, after all of the state above is in place.
        loginTracker.initUi(this, viewModel, binding);
    }


    public Runnable biometricCheckTask = new Runnable() {

        @Override
        public void run() {
            trackBiometricImpression();
        }
    };

    private void trackBiometricImpression() {
        // The impression is logged only while closeIcon is visible. After onAuthReset hides it, a
        // pending check logs nothing.
        if (binding.closeIcon != null && binding.closeIcon.getVisibility() == View.VISIBLE) {
            loginTracker.trackingBiometricsPWImpression();
        }
    }


    @Override
    public void onAuthReset() {
        // INVISIBLE rather than GONE, so the icon keeps its space in the layout.
        binding.closeIcon.setVisibility(View.INVISIBLE);
    }
}
