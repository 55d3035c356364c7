/*
 * A password entry screen, routed at "/user/enter_pwd", that lets an IPasswordActivity service
 * supply the layout, take clicks and update the UI, and falls back to built-in wiring when it does
 * not. initContentView loads the intent extras into the PasswordViewModel, then either inserts the
 * service's view or binds the default input, custom keyboard and LiveData observers. It then
 * configures the leave dialog and the dialog observers. Both the keyboard confirm key and the
 * set-password button send the field text, signed when pwdVisible is true, to
 * viewModel.checkPassword.
 */
package id.co.zennevik.digitalbank.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.ui.IPasswordActivity;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.ActivityEnterPasswordBinding;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.KeyboardInputActions;
import com.dalveren.react_lib.core.KeyboardViewManager;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.Route2;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.WindowHelper;

@Route2(path = "/user/enter_pwd")
public class PasswordActivity extends BaseMvvmActivity<ActivityEnterPasswordBinding, PasswordViewModel>
        implements SeabankClickListener {
    public static final String tag = "PasswordActivity";
    /**
     * Looked up once from ServiceLocator2 as the activity object is built, so it is available
     * before onCreate runs.
     */
    public IPasswordActivity passwordUi = ServiceLocator2.getInstance().getService(IPasswordActivity.class);
    /**
     * Given to the keyboard as its default regulation check; true only when the input length lies
     * within the configured bounds.
     */
    public KeyboardBaseView.RegulationInterface regulationChecker = this::isPasswordLengthValid;

    public View passwordView;

    /**
     * Installed on the custom keyboard each time the password field gains focus; the confirm key
     * runs the same steps as the set-password button in onSeabankClick, so the two must stay in
     * step.
     */
    public KeyboardBaseView.KeyClickListener keyClickListener = new KeyboardBaseView.KeyClickListener() {
        @Override
        public void onKeyConfirm() {

            String checkText = viewModel.passwordField.get();
            //decrypt pwd first if checked
            if (viewModel.pwdVisible.getValue() != null && viewModel.pwdVisible.getValue()) {
                Logger4.info(tag, "auth pwd with decrypt");
                checkText = viewModel.passwordCipher.signString(checkText);
            }

            viewModel.checkPassword(PasswordActivity.this, checkText);
        }

        // Each remaining keyboard event is forwarded to a KeyboardInputActions helper, with this
        // listener as the argument.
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

    @Override public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    /**
     * Used both by the keyboard and, through setTextEncryptor, by passwordInput.
     */
    public KeyboardBaseView.CryptoInterface securityCrypto = new KeyboardBaseView.CryptoInterface() {
        @Override
        public String encrypt(String input) {
            // Without a cipher on the view model the input is returned unchanged.
            if (viewModel.passwordCipher != null) {
                return viewModel.passwordCipher.encodeString(input);
            }
            else {
                return input;
            }
        }

        @Override
        public boolean needEncrypt() {
            // A null pwdVisible counts as true here, so encryption stays on until the view model
            // has set a value.
            Boolean needEncrypt =  viewModel.pwdVisible.getValue();
            return needEncrypt != null ? needEncrypt : true;
        }
    };

    private void onPasswordFocusChanged(View v, boolean hasFocus) {
        // Keyboard setup runs only on gaining focus; losing focus leaves the keyboard as it was.
        if (hasFocus) {
            KeyboardViewManager.getInstance().setKeyboardType(this, 10);

            KeyboardView keyboardView = KeyboardViewManager.getInstance().getKeyboardView(this);

            // The manager may return no keyboard view, in which case no crypto, IME action, key
            // callbacks or regulation check are attached.
            if (null != keyboardView) {
                keyboardView.setSecurityCryptoInterface(securityCrypto);
                keyboardView.setImeOptions(KeyboardBaseView.IME_ACTION_NEXT);
                keyboardView.setKeyClickCallBack(keyClickListener);
                keyboardView.setDefaultRegulationInterface(regulationChecker);
            }
        }
    }

    private boolean isPasswordLengthValid() {
        ActivityEnterPasswordBinding activityEnterPasswordBinding = binding;
        // Both bounds are inclusive and read from integer resources on each call, so a length
        // equal to the minimum or the maximum passes; it checks the EditText's text, not the view
        // model field.
        if (getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= activityEnterPasswordBinding.passwordInput.getText().length()
                && activityEnterPasswordBinding.passwordInput.getText().length() <= getResources().getInteger(R.integer.bke_seabank_pwd_max_len)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The event reaches the window's views first; the keyboard manager then receives whether
        // they handled it, and its answer becomes the result.
        final boolean handled = super.dispatchTouchEvent(event);
        return KeyboardViewManager.getInstance().dispatchTouchEvent(PasswordActivity.this, event, handled);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_enter_password;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }


    @Override
    public boolean needConfirmBack() {
        return true;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        WindowHelper.getInstance().setupWindow(getWindow());
        // Extras are loaded first because every later step reads getRequestParams or isBpwst.
        viewModel.initFromBundle(getIntent().getExtras());
        passwordView = passwordUi.bindPwdLayoutView(this, binding, viewModel);
        // A non-null view from the service replaces the container's children and the built-in
        // observers are skipped; null means the default layout stays and bindPasswordObservers
        // wires it.
        if (passwordView != null) {
            binding.passwordContainer.removeAllViews();
            binding.passwordContainer.addView(passwordView);
        } else {
            bindPasswordObservers();
        }
        // Configured after initFromBundle because the dialog's labels and finishing behaviour
        // depend on the flow type.
        setupExitDialog();
        // Each of the three observers logs the bundle and shows a dialog built from it:
        // firstNavigation the alert, secondNavigation the single alert, oneTimeEvent the one-time
        // dialog.
        viewModel.uiState.firstNavigation.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                String baseTag = "PasswordActivity";
                AdapterCore.getLogHandler().d(baseTag, "showDADialog:" + bundle.toString());
                DialogUtils.showAlertFromBundle(PasswordActivity.this, bundle);
            }
        });

        viewModel.uiState.secondNavigation.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                String baseTag = "PasswordActivity";
                AdapterCore.getLogHandler().d(baseTag, "showSADialog:" + bundle.toString());
                DialogUtils.showSingleAlertFromBundle(PasswordActivity.this, bundle);
            }
        });

        viewModel.eventHolder.oneTimeEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                String baseTag = "PasswordActivity";
                AdapterCore.getLogHandler().d(baseTag, "verify pin oneTimeDialog:" + bundle.toString());
                OneTimeHelper.get().showOneTimeDialog(PasswordActivity.this, bundle);
            }
        });

        // The service's initUi runs after the default wiring and observers are in place.
        passwordUi.initUi(this, viewModel, binding);

        binding.rootView.setOnTouchListener(new PressTouchListener());
        // updateUI returning false means the service did not take over; only then, and only when
        // isBpwst is true, is the screen switched to verify wording.
        if (!passwordUi.updateUI(this, binding, viewModel, viewModel.getRequestParams())) {
            if (viewModel.isBpwst()) {
                showVerifyPasswordMode();
            }
        }
    }

    @Override
    public void onSeabankClick(View view) {
        // The service gets the first chance at every click; returning true consumes it.
        if (passwordUi.onSeabankClick(this, viewModel, binding, view)) {
            return;
        }

        // Mirrors onKeyConfirm: the field text is signed when pwdVisible is true, then checked.
        if (view.getId() == R.id.btn_set_password) {
            String checkText = viewModel.passwordField.get();
            //decrypt pwd first if checked
            if (viewModel.pwdVisible.getValue() != null && viewModel.pwdVisible.getValue()) {
                Logger4.info(tag, "auth pwd with decrypt");
                checkText = viewModel.passwordCipher.signString(checkText);
            }
            viewModel.checkPassword(PasswordActivity.this, checkText);
        }
    }

    @Override public void setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material);
    }

    @Override
    public void onClick(View view) {
        // Clicks go through ClickDebouncer with this activity rather than being handled here.
        ClickDebouncer.dispatchClick(this, view);
    }

    /**
     * Hides the hint and replaces the title and description with the verify-password strings.
     */
    public final void showVerifyPasswordMode() {
        binding.hintView.setVisibility(View.GONE);
        setTitle(R.string.bke_title_verify_password);
        binding.descriptionView.setText(R.string.bke_description_verify_password);
    }

    public final void focusEditText(EditText editText) {
        // Null or hidden views are ignored; both focusable flags are set because requestFocus has
        // no effect on a view that is not focusable, and the custom keyboard is then shown for it.
        if (editText != null && editText.getVisibility() == View.VISIBLE) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            KeyboardViewManager.getInstance().showKeyboard(PasswordActivity.this, editText);
        }
    }

    /**
     * Wires the built-in password input; reached only when the service supplies no layout view.
     */
    public final void bindPasswordObservers() {
        viewModel.uiState.inputText.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String newText) {
                ActivityEnterPasswordBinding activityEnterPasswordBinding = binding;
                // The confirm button is enabled only while the observed text length is within the
                // same inclusive resource bounds as isPasswordLengthValid.
                activityEnterPasswordBinding.confirmButton.setEnabled(getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= newText.length() &&
                        newText.length() <=  getResources().getInteger(R.integer.bke_seabank_pwd_max_len));
            }
        });
        // The input is kept off the system keyboard, excluded from the manager's focus handling,
        // capped at 16 characters, and given the delegate that attaches the custom keyboard on
        // focus.
        binding.passwordInput.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().addFocusIgnoredViews(binding.passwordInput);
        binding.passwordInput.setMaxLength(16);
        binding.passwordLayout.setOnEditTextFocusChangeDelegate((v, hasFocus) -> PasswordActivity.this.onPasswordFocusChanged(v, hasFocus));
        viewModel.uiState.hintText.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String newText) {
                ActivityEnterPasswordBinding activityEnterPasswordBinding = binding;
                // Each new hint string is shown as the input layout's error.
                activityEnterPasswordBinding.passwordLayout.setErrorEnabled(true);
                activityEnterPasswordBinding.passwordLayout.setError(newText);
            }
        });
        // Only retry counts of 2 and 1 show an initial error, each with its own message; any other
        // count starts with no error shown.
        if (viewModel.getRequestParams().getRetryCount() == 2) {
            ActivityEnterPasswordBinding activityEnterPasswordBinding = binding;
            activityEnterPasswordBinding.passwordLayout.setErrorEnabled(true);
            activityEnterPasswordBinding.passwordLayout.setError(getString(R.string.bke_error_password_times_desc_2));
        } else if (viewModel.getRequestParams().getRetryCount() == 1) {
            ActivityEnterPasswordBinding activityEnterPasswordBinding = binding;
            activityEnterPasswordBinding.passwordLayout.setErrorEnabled(true);
            activityEnterPasswordBinding.passwordLayout.setError(getString(R.string.bke_error_password_times_desc));
        }

        //pwd visible control
        viewModel.pwdVisible.setValue(viewModel.isPasswordHidden(binding.passwordInput));
        // pwdVisible starts from isPasswordHidden on the input, and every text change then passes
        // it to togglePasswordVisibility.
        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {}

            @Override
            public void afterTextChanged(Editable arg0) {
                viewModel.togglePasswordVisibility(viewModel.pwdVisible, binding.passwordInput);
            }

        });
        // The encryptor is attached and focus requested last, so the focus delegate is already
        // installed when focus is requested.
        binding.passwordInput.setTextEncryptor(securityCrypto);
        focusEditText(binding.passwordInput);
    }

    public final void setupExitDialog() {
        // sureInterConfirmDialog runs before interConfirmDialog is configured.
        sureInterConfirmDialog();
        if (TextUtils.equals("UPDATE_LOGIN_PASSWORD", viewModel.getRequestParams().getFlowType())) {
            // The UPDATE_LOGIN_PASSWORD flow labels the buttons exit and stay; other flows use
            // cancel and confirm.
            interConfirmDialog
                    .setNegativeId(R.string.bke_bt_exit)
                    .setPositiveId(R.string.bke_alert_stay_desc)
                    .setMsgId(R.string.bke_alert_leave_verify_page_content)
                    .setTitleId(R.string.bke_alert_leave_verify_page_title);
        } else {
            interConfirmDialog
                    .setNegativeId(R.string.bke_bt_cancel)
                    .setPositiveId(R.string.bke_bt_confirm)
                    .setMsgId(R.string.bke_toast_leave_confirm)
                    .setTitleId(R.string.bke_exit);
        }

        // Not cancelable, so only the two buttons close it.
        interConfirmDialog.setCancelable(false);

        // Which button leaves the screen depends on the flow: in UPDATE_LOGIN_PASSWORD the
        // negative (exit) button finishes the activity and the positive (stay) one only closes the
        // dialog; in other flows the positive (confirm) button finishes and the negative (cancel)
        // one only closes it.
        interConfirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {
                interConfirmDialog.cancel();
                if (TextUtils.equals("UPDATE_LOGIN_PASSWORD", viewModel.getRequestParams().getFlowType())) {
                    finish();
                }
            }
            @Override
            public void positiveButtonClick() {
                interConfirmDialog.cancel();
                if (!TextUtils.equals("UPDATE_LOGIN_PASSWORD", viewModel.getRequestParams().getFlowType())) {
                    finish();
                }
            }
        });
    }
}
