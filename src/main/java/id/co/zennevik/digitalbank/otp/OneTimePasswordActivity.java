/*
 * Shows a screen where the user enters a one-time password and hands it to the view model for
 * checking. At creation the view model is filled from the intent extras, and the title and
 * description are built from its values. A helper found through ServiceLocator2 may supply its own
 * password layout; only when it returns none does the activity wire its own field, reset button
 * and custom keyboard. The keyboard's confirm key and the reset button share one submit path: read
 * the password from the view model, sign it when passwordVisible is true, then call checkPassword.
 * Each lifecycle override wraps the superclass call in begin and end calls to
 * ActivityLifecycleManager.
 */
package id.co.zennevik.digitalbank.otp;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.content.res.AppCompatResources;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity;
import com.dalveren.bke.biz.user.ui.IOneTimePasswordActivity;
import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.viewmodel.OneTimePasswordViewModel;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.KeyboardInputActions;
import com.dalveren.react_lib.core.KeyboardViewManager;
import com.dalveren.react_lib.core.OnSeabankClickListener;
import com.dalveren.react_lib.core.Route;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.OneTimePasswordBinding;
import com.dalveren.react_lib.core.WindowHelper;

@Route(path = "/user/onetimepassword")
public class OneTimePasswordActivity extends BaseMvvmActivity<OneTimePasswordBinding, OneTimePasswordViewModel> implements OnSeabankClickListener {

    public static final String TAG = "OneTimePasswordActivity";
    /**
     * Looked up in the constructor, so it exists before any lifecycle method runs; initContentView
     * and onSeabankClick both consult it before doing their own work.
     */
    public IOneTimePasswordActivity oneTimePasswordHelper;
    /**
     * Holds the layout the helper supplied, or null when the built-in field and keyboard are used
     * instead.
     */
    public View pwdLayoutView;

    public OneTimePasswordActivity() {
        oneTimePasswordHelper = ServiceLocator2.getInstance().getService(IOneTimePasswordActivity.class);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The activity handles the touch first, and whether it was consumed is passed to the
        // keyboard manager, whose answer becomes the return value.
        boolean consumed = super.dispatchTouchEvent(ev);
        return KeyboardViewManager.getInstance().dispatchTouchEvent(this, ev, consumed);
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_one_time_password;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Arguments must be bound before bindTitles, which reads the display name and account
        // token from the view model.
        viewModel.bindArguments(getIntent().getExtras());
        WindowHelper.getInstance().setupWindow(getWindow());
        bindTitles();

        // A non-null view replaces everything inside the password container; null falls back to
        // setupKeyboard.
        pwdLayoutView = oneTimePasswordHelper.bindPwdLayoutView(this, binding, viewModel);
        if (pwdLayoutView != null) {
            binding.llPasswordContainer.removeAllViews();
            binding.llPasswordContainer.addView(pwdLayoutView);
        } else {
            setupKeyboard();
        }

        // The close icon sends back presses to a confirmation dialog rather than leaving the
        // screen at once.
        if (null != mToolbar) {
            mToolbar.setNavigationIcon(R.mipmap.bke_ic_close);
            mToolbar.setNavigationOnClickListener(this::onBackClick);
        }

        // Retry events open an alert built from the bundle, while navigate events open a
        // single-button alert.
        viewModel.events.retryEvent.observe(this, bundle -> {
            AdapterCore.getLogHandler().d(TAG, "showDADialog:" + bundle.toString());
            DialogUtils.showAlertFromBundle(this, bundle);
        });
        viewModel.events.navigateEvent.observe(this, bundle -> {
            AdapterCore.getLogHandler().d(TAG, "showSADialog:" + bundle.toString());
            DialogUtils.showSingleAlertFromBundle(this, bundle);
        });

        // Every text change reapplies the current passwordVisible state to the field.
        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.togglePasswordVisibility(viewModel.passwordVisible, binding.etPassword);
            }
        });
    }

    /**
     * Called only when the helper supplied no layout. The reset button is enabled only while the
     * trimmed input has length above zero, so input of only spaces leaves it disabled.
     */
    public final void setupKeyboard() {
        binding.btnResetPassword.setOnClickListener(this);
        viewModel.input.trimmedText.observe(this, s -> binding.btnResetPassword.setEnabled(s.length() > 0));

        // The system keyboard is turned off in favour of the managed keyboard, and input is capped
        // at 16 characters.
        binding.etPassword.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().addFocusIgnoredViews(binding.etPassword);
        binding.etPassword.setMaxLength(16);
        binding.passwordInputLayout.setOnEditTextFocusChangeDelegate((v, hasFocus) -> onPasswordFocusChange(v, hasFocus));
        requestInputFocus(binding.etPassword);

        // The flag is set to true before the encryptor is attached, so needEncrypt reports true
        // and typed text is passed through encrypt.
        viewModel.passwordVisible.setValue(true);
        binding.etPassword.setTextEncryptor(securityCryptoInterface);
    }

    private void onPasswordFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Keyboard setup happens only when the field gains focus; losing focus changes
            // nothing. The encryptor, key callbacks and confirm-key rule are attached again on
            // each focus gain.
            KeyboardViewManager.getInstance().setKeyboardType(this, 10);
            KeyboardView keyboardView = KeyboardViewManager.getInstance().getKeyboardView(this);
            if (keyboardView != null) {
                keyboardView.setSecurityCryptoInterface(securityCryptoInterface);
                keyboardView.setKeyClickCallBack(keyClickCallBack);
                keyboardView.setDefaultRegulationInterface(defaultRegulationInterface);

                keyboardView.setConfirmKeyTextColor(AppCompatResources.getColorStateList(this, R.color.bke_selector_keyboard_confirm_key_text_color_orange));
                keyboardView.setConfirmKeyBackground(R.drawable.bke_bc_selector_confirm_white_btn);
                keyboardView.setConfirmKeyTypeface(Typeface.create(getResources().getString(R.string.bke_sans_serif_medium), Typeface.NORMAL));
            }
        }
    }

    private void onBackClick(View view) {
        showConfirmDialog();
    }

    public final void bindTitles() {
        // Each string resource is a format template filled with one view-model value.
        String title = String.format(getResources().getString(R.string.bke_title_receive_password_request), viewModel.getDisplayName());
        binding.tvTitle.setText(title);

        String description = String.format(getResources().getString(R.string.bke_description_enter_otp_password_with_contact), viewModel.getAccountToken());
        binding.tvDescription.setText(description);
    }

    public final void requestInputFocus(EditText editText) {
        // Null, invisible and gone fields are ignored; otherwise the field is made focusable
        // before focus is requested, so the managed keyboard opens on it.
        if (null == editText || editText.getVisibility() != View.VISIBLE) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        KeyboardViewManager.getInstance().showKeyboard(this, editText);
    }

    private boolean isPasswordNotEmpty() {
        // Backs the keyboard's confirm-key rule, so confirm is enabled only after at least one
        // character has been typed.
        return binding.etPassword.getText().length() > 0;
    }

    /**
     * needEncrypt follows passwordVisible and treats an unset value as true. encrypt returns the
     * text unchanged when the view model has no passwordHelper.
     */
    public KeyboardBaseView.CryptoInterface securityCryptoInterface = new KeyboardBaseView.CryptoInterface() {
        @Override
        public boolean needEncrypt() {
            return null != viewModel.passwordVisible.getValue() ? viewModel.passwordVisible.getValue() : true;
        }

        @Override
        public String encrypt(String text) {
            return null != viewModel.passwordHelper ? viewModel.passwordHelper.encodeString(text) : text;
        }
    };

    public KeyboardBaseView.RegulationInterface defaultRegulationInterface = new KeyboardBaseView.RegulationInterface() {
        @Override
        public boolean isConfirmEnabled() {
            return isPasswordNotEmpty();
        }
    };

    /**
     * onKeyConfirm repeats the reset-button branch of onSeabankClick: the password is signed only
     * when passwordVisible is exactly true, and a null or false flag submits the stored value as
     * it is.
     */
    public KeyboardBaseView.KeyClickListener keyClickCallBack = new KeyboardBaseView.KeyClickListener() {
        @Override
        public void onKeyConfirm() {
            String password = viewModel.password.get();
            if(null != viewModel.passwordVisible.getValue() && viewModel.passwordVisible.getValue()) {
                AdapterCore.getLogHandler().d(TAG, "one time pwd with decrypt");
                password = viewModel.passwordHelper.signString(password);
            }
            viewModel.checkPassword(OneTimePasswordActivity.this, password);
        }

        @Override
        public void onKeyAdd(String key) {
            KeyboardInputActions.appendInput(this, key);
        }

        @Override
        public void onKeyDelete() {
            KeyboardInputActions.confirmInput(this);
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

    @Override
    public void onSeabankClick(View view) {
        // The helper gets the first chance at each click; a true return means it handled it, and
        // the activity's own branch is skipped.
        if (oneTimePasswordHelper.onSeabankClick(this, viewModel, binding, view)) {
            return;
        }
        if (view.getId() == R.id.btn_reset_password) {
            String password = viewModel.password.get();
            if(null != viewModel.passwordVisible.getValue() && viewModel.passwordVisible.getValue()) {
                AdapterCore.getLogHandler().d(TAG, "one time pwd with decrypt");
                password = viewModel.passwordHelper.signString(password);
            }
            viewModel.checkPassword(OneTimePasswordActivity.this, password);
        }
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material);
    }

    @Override
    public void onClick(View v) {
        // Plain clicks are handed to ClickDebouncer rather than handled here.
        ClickDebouncer.dispatchClick(this, v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        // Begin and end marks bracket super.onCreate so the lifecycle manager can measure it;
        // onRestart, onResume and onStart follow the same pattern.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }
}
