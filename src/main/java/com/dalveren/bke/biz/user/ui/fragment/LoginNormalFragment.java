/*
 * Drives a phone-number and password login screen inside a data-bound fragment. The constructor
 * fetches a LoginMenuCallback presenter from ServiceLocator2. The presenter can supply its own
 * content view, handle clicks before the fragment does, and receive lifecycle and tracking calls.
 * Without a custom view, setupViews wires the default form to the view model, and an in-app secure
 * keyboard takes its encryption, confirm rules and confirm action from three listener fields. Both
 * the Login button and the keyboard's confirm key call viewModel.onLoginClick with the stored
 * phone number and the decrypted password.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.TextViewStyler;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.UserParamsHelper;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.KeyboardViewManager;
import com.dalveren.react_lib.core.LoginMenuCallback;
import com.dalveren.react_lib.core.ForgotPwdSceneSwitch;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.LoginNormalBinding;

import id.co.zennevik.digitalbank.login.BackPressListener;

public class LoginNormalFragment extends LoginBaseFragment<LoginNormalBinding, LoginNormalViewModel> implements SeabankClickListener {
    /**
     * Computed once at class load by NativeCipher.applyKey from an encoded literal and a key
     * string.
     */
    public static final String KEY_STRING = NativeCipher.applyKey("3B18111E1939190718161B300516101B101B03", "wwvwwwvuu");
    public View rootView;

    public LoginMenuCallback loginNormalPresenter;

    public LoginNormalFragment() {
        // The presenter is resolved at construction, before onCreate, so every lifecycle callback
        // below can call it.
        loginNormalPresenter = ServiceLocator2.getInstance().getService(LoginMenuCallback.class);
    }

    /**
     * Attached both to the secure keyboard on focus and to usernameInput as its text encryptor, so
     * both see the same encryption decision.
     */
    public KeyboardBaseView.CryptoInterface cryptoInterface = new KeyboardBaseView.CryptoInterface() {
        @Override
        public String encrypt(String str) {
            // Falls back to returning the input unchanged while the view model has no
            // passwordCipher.
            return (viewModel.passwordCipher != null) ? viewModel.passwordCipher.encodeString(str) : str;
        }

        @Override
        public boolean needEncrypt() {
            // Encryption follows pwdVisible, which setupViews seeds from isPasswordHidden; before
            // any value is set it defaults to true, so text is encrypted.
            return viewModel.pwdVisible.getValue() != null ? viewModel.pwdVisible.getValue() : true;
        }
    };

    /**
     * Registered again on every onResume, so the keyboard manager keeps this fragment's scroll
     * handler after returning to the screen.
     */
    public KeyboardViewManager.KeyboardScrollListener keyboardHeightListener = (isShowing, height) -> scrollForKeyboard(isShowing, height);

    public KeyboardBaseView.KeyClickListener keyClickCallback = new KeyboardBaseView.KeyClickListener() {
        // Confirm on the keyboard does the same masking, login call and tracking as the Login
        // button in onSeabankClick, but with a different tracking label and without clearing edit
        // focus.
        @Override
        public void onKeyConfirm() {
            maskPassword(binding.usernameInput);
            viewModel.onLoginClick(getActivity(), viewModel.phoneNum.get(), viewModel.getDecryptedPassword());
            loginNormalPresenter.trackingLogin(NativeCipher.applyKey("3C322C2A353A38333F253A", "wwuuvuvuv"));
        }

        @Override public void onKeyAdd(String key) { }
        @Override public void onKeyDelete() { }
        @Override public void onPopupDismiss() { }
        @Override public void onKeyboardShow() { }
        @Override public void onKeyboardHide() { }
    };

    /**
     * Decides whether the keyboard's confirm key is enabled.
     */
    public KeyboardBaseView.RegulationInterface regulationInterface = new KeyboardBaseView.RegulationInterface() {
        @Override
        public boolean isConfirmEnabled() {
            // Returns false after detachment, because the resource lookup needs a Context.
            if (getContext() == null) {
                return false;
            }
            // Both length bounds are inclusive and come from integer resources; for example, if
            // they were 8 and 16, a 7-character entry or an invalid phone would keep confirm
            // disabled.
            return viewModel.phoneValid &&
                    getContext().getResources().getInteger(R.integer.bke_password_min_len) <= binding.usernameInput.getText().length() && binding.usernameInput.getText().length() <= getContext().getResources().getInteger(R.integer.bke_password_max_len);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getActivity() != null) {
            // Wraps the inflater in the app theme before super inflates the layout, so the bound
            // views pick up that theme's attributes.
            inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.Theme_Bke_Shopee_Material));
        } else {
            AdapterCore.getLogHandler().e("LoginNormalFragment", "LoginNormalFragment onCreateView getActivity is null.");
        }

        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (root == null) {
            AdapterCore.getLogHandler().e("LoginNormalFragment", "root is null");
            // Returning null here gives the fragment no view, and the rest of this method is
            // skipped.
            return null;
        }


        Button btn = root.findViewById(R.id.btn_login);
        if (btn == null) {
            AdapterCore.getLogHandler().e("LoginNormalFragment", "btn is null");
            return root;
        } else {
            // The login button starts disabled; setupUi disables loginButton again once the
            // content is initialised.
            btn.setEnabled(false);
        }
        return root;
    }

    /**
     * Only the gain of focus does anything. Each time focus returns, the shared keyboard view for
     * the activity is switched to type 10 and has this fragment's crypto, confirm and regulation
     * hooks and styling applied again.
     */
    private void onKeyboardFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            KeyboardViewManager.getInstance().setKeyboardType(getActivity(), 10);
            KeyboardView keyboard = KeyboardViewManager.getInstance().getKeyboardView(getActivity());
            // The keyboard view can be absent, in which case focus gives no custom keyboard setup.
            if (keyboard != null) {
                keyboard.setSecurityCryptoInterface(cryptoInterface);
                keyboard.setKeyClickCallBack(keyClickCallback);
                keyboard.setDefaultRegulationInterface(regulationInterface);
                keyboard.setConfirmKeyTextColor(AppCompatResources.getColorStateList(getContext(), R.color.bke_selector_keyboard_confirm_key_text_color_orange));
                keyboard.setConfirmKeyBackground(R.drawable.bke_bc_selector_confirm_white_btn);
                keyboard.setConfirmKeyTypeface(Typeface.create(getResources().getString(R.string.bke_sans_serif_medium), Typeface.NORMAL));
            }
        }
    }

    /**
     * Scrolls the root layout by the negated keyboard height while the keyboard shows; a reported
     * height of 600 scrolls to y = -600, and hiding restores y = 0.
     */
    private void scrollForKeyboard(boolean isShowing, int offset) {
        View root = binding.rootLayout;
        if (isShowing) {
            root.scrollTo(0, -offset);
        } else {
            root.scrollTo(0, 0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Clears user state first, so neither the presenter's view nor the default form sees
        // values left from an earlier session.
        viewModel.clearUserState();

        // A non-null view from the presenter replaces the frame's contents and the default form
        // setup is skipped; only null falls back to setupViews.
        rootView = loginNormalPresenter.createLoginView(getActivity(), this, binding, viewModel);
        if (rootView != null) {
            binding.contentFrame.removeAllViews();
            binding.contentFrame.addView(rootView);
        } else {
            setupViews();
        }

        // setupUi runs on both paths, so presenter initUi and view tracking happen whichever form
        // is shown.
        setupUi();

        super.initContentView(savedInstanceState);
        binding.titleText.setOnClickListener(this);
        // Both listeners go to onClick, which passes the click to ClickDebouncer together with
        // this fragment.
        binding.loginButton.setOnClickListener(this);
        binding.titleText.setOnTouchListener(new PressTouchListener());
        TextViewStyler.applyStyle(new TextView[]{binding.titleText});
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Records the launch source before super.onCreate, then lets the presenter see the same
        // savedInstanceState.
        LaunchTracker.recordLaunchSource(this, NativeCipher.applyKey("1819340710170310", "wwwuuvwuw"));
        super.onCreate(savedInstanceState);
        loginNormalPresenter.onCreate(this, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told after the fragment's own teardown.
        loginNormalPresenter.onDestroy(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardViewManager.getInstance().setScrollListener(getActivity(), keyboardHeightListener);
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.bke_fragment_login_normal;
    }

    @Override
    public void onSeabankClick(View v) {
        // A true return means the presenter consumed the click and the fragment's own handling is
        // skipped.
        if (loginNormalPresenter.onSeabankClick(this, viewModel, binding, v)) {
            return;
        }

        // Navigation and login both need the activity, so detached clicks are dropped.
        if (getActivity() == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.btn_login) {
            AdapterCore.getTraceIdHandler().trace(NativeCipher.applyKey("393A323C3929252232", "uuuuwvuuv"));
            // Masks the input before reading the phone and decrypted password from the view model
            // for the login call.
            maskPassword(binding.usernameInput);
            viewModel.onLoginClick(getActivity(), viewModel.phoneNum.get(), viewModel.getDecryptedPassword());
            ToastUtils2.clearHuaweiEditFocus(getActivity());
            loginNormalPresenter.trackingLogin(NativeCipher.applyKey("3939323F3828352138", "uvuvvwwuv"));
        } else if (id == R.id.tv_forgot) {
            Bundle bundle = new Bundle();
            ForgotPwdSceneSwitch forgotPwdSwitch = ServiceLocator2.getInstance().getService(ForgotPwdSceneSwitch.class);
            // A missing switch service counts as false, so the older forgot-password scene is
            // chosen.
            final boolean newScene = (forgotPwdSwitch != null && forgotPwdSwitch.useNewForgotPwdScene());
            bundle.putString(NativeCipher.applyKey("0416101B12", "wuuuwvuuw"), newScene ? NativeCipher.applyKey("3038273139212A27372524223924312A272433283939313C3B", "vwuvvuuwv") : NativeCipher.applyKey("313A24303A232A2634242621382733", "wuvwuwuvu"));
            AdapterCore.getRouter().navigate(getActivity(), NativeCipher.applyKey("58020612055A12180312051818151C1B1319021A171205", "wwuwwuwvw"), bundle);
            AdapterCore.getTrackingHandler().track(NativeCipher.applyKey("191A111C1B291B18171C19132A141812280502", "uuvuuvvwu"), "", NativeCipher.applyKey("101A04101A0128050129170219", "vuvwuuwuv"), NativeCipher.applyKey("161A1C141C", "uvuwwvvwv"), UserParamsHelper.getUserParams());
        }
    }

    @Override
    public void onAuthReset() {
        // Clears the input unless a presenter view is showing and the presenter reports login
        // enabled.
        if (rootView == null || !loginNormalPresenter.isLoginEnabled()) {
            binding.usernameInput.setText("");
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Sets up the default login form when the presenter supplies no custom view.
     */
    public final void setupViews() {
        // Builds the default form: prefix label, input enablement, keyboard routing, watchers and
        // validity observers.
        binding.usernameLayout.setClearIconVisibility(View.GONE);
        String loginTitleText = loginNormalPresenter.getLoginTitle();
        // An empty or null title leaves the field without a prefix; otherwise the prefix fills the
        // row height, is centred, and takes the edit-text size converted from pixels to dp.
        if (!TextUtils.isEmpty(loginTitleText)) {
            binding.usernameLayout.setPrefixText(loginTitleText);
            TextView tvAffix = binding.usernameLayout.getPrefixTextView();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            tvAffix.setLayoutParams(params);
            tvAffix.setGravity(Gravity.CENTER);
            tvAffix.setTextColor(getResources().getColor(R.color.bke_type_primary));
            tvAffix.setTextSize(DisplayUtils.pxToDp(getActivity(), getResources().getDimension(R.dimen.bke_edit_text_size)));
        }
        binding.passwordInput.setEnabled(true);
        binding.passwordInput.setText("");
        binding.usernameInput.setEnabled(true);
        binding.usernameInput.setText("");
        // Turns off the system keyboard for this input, and the two ignore lists keep keyboard
        // touch and focus handling off the named views.
        binding.usernameInput.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().addTouchIgnoredViews(binding.passwordInput);
        KeyboardViewManager.getInstance().addFocusIgnoredViews(binding.usernameInput);
        binding.usernameInput.setMaxLength(16);
        // The secure keyboard is configured only through this focus delegate on passwordLayout.
        binding.passwordLayout.setOnEditTextFocusChangeDelegate((v, hasFocus) -> onKeyboardFocusChanged(v, hasFocus));
        binding.usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reapplies the visibility state held in pwdVisible to the input.
                viewModel.togglePasswordVisibility(viewModel.pwdVisible, binding.usernameInput);
            }
        });
        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-derives phone validity from the full text of passwordInput;
                // phoneValid feeds the keyboard's confirm rule.
                viewModel.setPhoneValid(viewModel.updatePhoneValid(s.toString()));
            }
        });
        binding.passwordLayout.setOnEndIconClickListener(() -> onEyeIconClick());
        // Observed with the view lifecycle, so the observer ends when the view is destroyed rather
        // than the fragment.
        viewModel.uiState.inputChanged.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (getContext() == null) {
                    return;
                }
                // Password validity uses the same inclusive resource bounds as the keyboard
                // confirm rule.
                viewModel.setPasswordValid(getContext().getResources().getInteger(R.integer.bke_password_min_len) <= s.length() && s.length() <= getContext().getResources().getInteger(R.integer.bke_password_max_len));
            }
        });
        // Must run before the encryptor is attached, so needEncrypt reads a real value instead of
        // its null default.
        viewModel.pwdVisible.setValue(viewModel.isPasswordHidden(binding.usernameInput));
        binding.usernameInput.setTextEncryptor(cryptoInterface);
    }

    public void setupUi() {
        binding.titleText.setEnabled(true);
        // The login button stays disabled until something outside this method enables it.
        binding.loginButton.setEnabled(false);
        // Notifies the hosting activity when it implements BackPressListener, otherwise a parent
        // LoginFragment, that login was cancelled, before the presenter's tracking and initUi run.
        if (getActivity() instanceof BackPressListener) {
            LoginCallback callback = (LoginCallback) getActivity();
            if (callback != null) {
                callback.onLoginCancelled();
            }
        } else if (getParentFragment() instanceof LoginFragment) {
            ((LoginFragment) getParentFragment()).onLoginCancelled();
        }
        loginNormalPresenter.trackingLoginNormalView();
        loginNormalPresenter.initUi(this, viewModel, binding);
    }

    private void onEyeIconClick() {
        // The eye icon only reports tracking here; no visibility change happens in this handler.
        loginNormalPresenter.trackingEyeIconClick();
    }

    @Override
    public void onClick(View view) {
        // Every click from the title and login button passes through here.
        ClickDebouncer.dispatchClick(this, view);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public ViewDataBinding getBinding() {
        return binding;
    }

    @Override
    public void initViews() {
    }
}
