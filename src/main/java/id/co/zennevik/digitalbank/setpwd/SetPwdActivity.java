/*
 * Runs a two-field password-setting screen that uses a custom on-screen keyboard and hands the
 * finished password to the SetPwdViewModel for submission. A service located in the constructor
 * may supply its own layout, UI setup and click handling, and this activity falls back to its own
 * input wiring only where that service declines. Each keystroke or focus change runs the
 * validators, which read both fields and apply signString when the matching encrypted flag is
 * true. They then set inline errors and rule icons and recompute whether the submit button is
 * enabled. Submission happens either from the keyboard's confirm key on the second field or from
 * the set-password button.
 */
package id.co.zennevik.digitalbank.setpwd;

import android.annotation.SuppressLint;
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
import com.dalveren.bke.biz.user.ui.ISetPwdActivity;
import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BkeActivitySetpwdBinding;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.KeyboardInputActions;
import com.dalveren.react_lib.core.KeyboardViewManager;
import com.dalveren.react_lib.core.Route2;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.WindowHelper;

/**
 * Registered under the router path "/user/set_pwd"; implements SeabankClickListener so that
 * debounced clicks arrive in onSeabankClick.
 */
@Route2(path = "/user/set_pwd")
public class SetPwdActivity extends BaseMvvmActivity<BkeActivitySetpwdBinding, SetPwdViewModel> implements SeabankClickListener {
    /**
     * Used as the log tag for every debug line this activity writes through AdapterCore's log
     * handler.
     */
    public static final String TAG = "SetPwdActivity";
    /**
     * Looked up once at construction, so the same service instance is used by initContentView,
     * onSeabankClick and onDestroy; it gets first say on layout, UI and clicks.
     */
    public ISetPwdActivity setPwdService;
    /**
     * Non-null only when the service supplied its own layout; in that case setupInputViews is
     * skipped, so none of the watchers, focus delegates or encryptors below are installed.
     */
    public View pwdLayoutView;

    public SetPwdActivity() {
        setPwdService = ServiceLocator2.getInstance().getService(ISetPwdActivity.class);
    }

    /**
     * Keyboard callbacks attached while the first password field has focus; apart from confirm,
     * each forwards to KeyboardInputActions with this listener as the argument.
     */
    public KeyboardBaseView.KeyClickListener keyClickCallback = new KeyboardBaseView.KeyClickListener() {
        @Override
        public void onKeyAdd(String p1) {
            KeyboardInputActions.appendInput(this, p1);
        }

        @Override
        public void onKeyConfirm() {
            // Confirm on the first field acts as "next": it moves focus to the confirm field and
            // shows the keyboard there, which in turn installs the confirm-field callbacks through
            // onConfirmPwdFocusChange.
            focusAndShowKeyboard(binding.confirmPasswordEditText);
        }

        @Override
        public void onKeyDelete() {
            KeyboardInputActions.deleteInput(this);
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

    /**
     * Given to the keyboard while the first field is focused; true only when the field's text
     * length lies between the min and max length integer resources, both ends included.
     */
    public KeyboardBaseView.RegulationInterface defaultRegulationInterface = () -> isPwdLengthValid();

    /**
     * Keyboard callbacks attached while the confirm field has focus; confirm here submits the
     * password instead of moving focus.
     */
    public KeyboardBaseView.KeyClickListener confirmKeyClickCallback = new KeyboardBaseView.KeyClickListener() {
        @Override
        public void onKeyConfirm() {
            // Reads the first field, not the confirm field; a null Editable becomes "" so the
            // later checks and submit always receive a string.
            String pwd = binding.passwordEditText.getText() != null ?
                    binding.passwordEditText.getText().toString() : "";
            // signString runs only when passwordEncrypted is explicitly true; a null or false flag
            // leaves the raw text in place.
            if (viewModel.events.passwordEncrypted.getValue() != null &&
                    viewModel.events.passwordEncrypted.getValue()
            ) {
                AdapterCore.getLogHandler().d(TAG, "set pwd with decrypt");
                pwd = viewModel.passwordCipher.signString(pwd);
            }
            // The null and empty cases are only logged; submission below still goes ahead with
            // that value.
            if (pwd == null) {
                AdapterCore.getLogHandler().d(TAG, "set pwd with null");
            } else if ("".equals(pwd)) {
                AdapterCore.getLogHandler().d(TAG, "set pwd with empty");
            }
            // The same value is passed as both arguments of submitPassword.
            viewModel.submitPassword(SetPwdActivity.this, pwd, pwd);
            viewModel.trackSetPwdPageShow();
        }

        @Override
        public void onKeyAdd(String p1) {
            KeyboardInputActions.appendInput(this, p1);
        }

        @Override
        public void onKeyDelete() {
            KeyboardInputActions.deleteInput(this);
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

    /**
     * Encryptor for the first field; if passwordCipher is null, encrypt returns its input
     * unchanged.
     */
    public KeyboardBaseView.CryptoInterface securityCryptoInterface = new KeyboardBaseView.CryptoInterface() {
        @Override
        public String encrypt(String plainText) {
            if (viewModel.passwordCipher != null) {
                return viewModel.passwordCipher.encodeString(plainText);
            }
            return plainText;
        }

        @Override
        public boolean needEncrypt() {
            // A null flag counts as needing encryption, so before passwordEncrypted is first set
            // the field is treated as encrypted; only an explicit false turns it off.
            return viewModel.events.passwordEncrypted.getValue() == null ||
                    viewModel.events.passwordEncrypted.getValue();
        }
    };

    /**
     * Same as the first-field encryptor but keyed on confirmEncrypted, so each field's encryption
     * state is tracked on its own.
     */
    public KeyboardBaseView.CryptoInterface confirmSecurityCryptoInterface = new KeyboardBaseView.CryptoInterface() {
        @Override
        public String encrypt(String plainText) {
            if (viewModel.passwordCipher != null) {
                return viewModel.passwordCipher.encodeString(plainText);
            }
            return plainText;
        }

        @Override
        public boolean needEncrypt() {
            return viewModel.events.confirmEncrypted.getValue() == null ||
                    viewModel.events.confirmEncrypted.getValue();
        }
    };

    /**
     * Ties the confirm field's keyboard rule to the submit button's state, which
     * updateConfirmButtonState maintains.
     */
    public KeyboardBaseView.RegulationInterface confirmRegulationInterface = () -> isConfirmButtonEnabled();

    /**
     * Reads the submit button rather than recomputing the rules, so it is only as current as the
     * last updateConfirmButtonState call.
     */
    private boolean isConfirmButtonEnabled() {
        return binding.submitButton.isEnabled();
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_setpwd;
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material);
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Window setup runs first, before arguments are bound and views are built.
        WindowHelper.getInstance().setupWindow(getWindow());

        // Arguments must be bound before anything below reads viewModel.getRequestParams(),
        // including updateUI and the flow-type checks in showLeaveConfirmDialog.
        viewModel.bindArguments(getIntent().getExtras());
        
        // 初始化 View
        pwdLayoutView = setPwdService.bindPwdLayoutView(this, binding, viewModel);
        // When the service supplies a view, it replaces every child of progressContainer;
        // otherwise the default two-field input setup runs.
        if (pwdLayoutView != null) {
            binding.progressContainer.removeAllViews();
            binding.progressContainer.addView(pwdLayoutView);
        } else {
            setupInputViews();
        }
        
        // The leave-confirm dialog is configured here only when the service asks for it.
        if (setPwdService.needUpdateDialog()) {
            showLeaveConfirmDialog();
        }

        // 监听事件
        viewModel.events.activateEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String account) {
                viewModel.showActivateDialog(SetPwdActivity.this, account);
            }
        });
        viewModel.events.daDialogEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().d(TAG, "showDADialog:" + bundle.toString());
                DialogUtils.showAlertFromBundle(SetPwdActivity.this, bundle);
            }
        });
        viewModel.events.saDialogEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().d(TAG, "showSADialog:" + bundle.toString());
                DialogUtils.showSingleAlertFromBundle(SetPwdActivity.this, bundle);
            }
        });
        viewModel.events.loadingEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String previousClass) {
                // The loading event's string is passed on together with a fixed 5000 ms delay.
                DialogUtils.delayHideLoadingThenPost(SetPwdActivity.this, 5000L, previousClass);
            }
        });
        viewModel.trackSubmitClick();
        
        // updateUI returning true means the service handled the UI; only on false does the
        // toolbar-title check run.
        if (!setPwdService.updateUI(this, binding, viewModel, viewModel.getRequestParams())) {
            if (viewModel.isTitleInToolbar()) {
                hideHeaderAndSetTitle();
            }
        }
    }

    /**
     * Builds the default input fields: custom keyboard, 16-character cap, focus delegates, text
     * watchers, initial encrypted flags and encryptors. Called only when the service supplied no
     * layout.
     */
    public final void setupInputViews() {
        // 初始化
        binding.passwordEditText.setUsingSystemBkd(false);
        // Both fields are registered as focus-ignored views with the keyboard manager and limited
        // to 16 characters.
        KeyboardViewManager.getInstance().addFocusIgnoredViews(binding.passwordEditText);
        binding.passwordEditText.setMaxLength(16);

        binding.confirmPasswordEditText.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().addFocusIgnoredViews(binding.confirmPasswordEditText);
        binding.confirmPasswordEditText.setMaxLength(16);

        // 设置焦点监听
        binding.passwordInputLayout.setOnEditTextFocusChangeDelegate((view, b) ->
                onPwdFocusChange(view, b)
        );
        binding.confirmPasswordInputLayout.setOnEditTextFocusChangeDelegate((view, b) ->
                onConfirmPwdFocusChange(view, b)
        );

        // Error icons are cleared so that only the error text shows under each field.
        binding.passwordInputLayout.setErrorIconDrawable(null);
        binding.confirmPasswordInputLayout.setErrorIconDrawable(null);

        // 默认聚焦第一个输入框
        focusAndShowKeyboard(binding.passwordEditText);

        // Focus is requested on the first field before its text watcher and encryptors are
        // attached below.
        binding.passwordInputLayout.setErrorEnabled(false);
        
        binding.passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            // On each edit of the first field the visibility toggle is refreshed and then both
            // validators run; when the confirm field is empty, validateNewPwd gets true, which
            // clears rather than shows the first field's error.
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.togglePasswordVisibility(viewModel.events.passwordEncrypted, binding.passwordEditText);
                String newPwd = binding.confirmPasswordEditText.getText() != null ?
                        binding.confirmPasswordEditText.getText().toString() : null;
                validateNewPwd(TextUtils.isEmpty(newPwd));
                validatePwdMatch();
            }
        });

        binding.confirmPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the confirm field uses the lenient typing-mode check (false), so a
                // partly typed confirmation shorter than the password is not flagged yet.
                viewModel.togglePasswordVisibility(viewModel.events.confirmEncrypted, binding.confirmPasswordEditText);
                validateConfirmPwd(false);
            }
        });

        // Initial encrypted flags come from each field's current hidden state; until these run,
        // the flags are null, which needEncrypt treats as true and the signString checks treat as
        // false.
        viewModel.events.passwordEncrypted.setValue(viewModel.isPasswordHidden(binding.passwordEditText));
        viewModel.events.confirmEncrypted.setValue(viewModel.isPasswordHidden(binding.confirmPasswordEditText));

        binding.passwordEditText.setTextEncryptor(securityCryptoInterface);
        binding.confirmPasswordEditText.setTextEncryptor(confirmSecurityCryptoInterface);
    }

    private boolean isPwdLengthValid() {
        // Calls getText().length() directly, without the null checks used elsewhere. Example: with
        // min 8 and max 16, a 7-character entry gives false and 8 to 16 characters give true.
        return getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= binding.passwordEditText.getText().length()
                && binding.passwordEditText.getText().length() <= getResources().getInteger(R.integer.bke_seabank_pwd_max_len);
    }

    /**
     * On gaining focus, the first field shows errors only if the confirm field is non-empty, then
     * rechecks the match. On losing focus it always passes false, so empty or weak-strength errors
     * appear.
     */
    private void onPwdFocusChange(View view, boolean focus) {
        String newPwd = binding.confirmPasswordEditText.getText() != null ?
                binding.confirmPasswordEditText.getText().toString() : "";
        validateNewPwd(focus ? TextUtils.isEmpty(newPwd) : false);
        if (focus) {
            validatePwdMatch();
            // The focused field re-binds the shared keyboard view with next-style IME options and
            // the first-field callback, rule and encryptor set; keyboard type 10 is requested for
            // both fields.
            KeyboardViewManager.getInstance().setKeyboardType(this, 10);
            KeyboardView keyboardView = KeyboardViewManager.getInstance().getKeyboardView(this);
            if (keyboardView!=null){
                keyboardView.setImeOptions(KeyboardBaseView.IME_ACTION_NEXT);
                keyboardView.setKeyClickCallBack(keyClickCallback);
                keyboardView.setDefaultRegulationInterface(defaultRegulationInterface);
                keyboardView.setSecurityCryptoInterface(securityCryptoInterface);
            }
        }
    }

    /**
     * Focus loss runs the strict check (true), which adds the cannot-be-empty error. Focus gain
     * runs the lenient check and swaps the keyboard to confirm-style IME options and the
     * confirm-field callback set.
     */
    private void onConfirmPwdFocusChange(View view, boolean focus) {
        if (focus) {
            validateConfirmPwd(false);
            KeyboardViewManager.getInstance().setKeyboardType(this, 10);
            KeyboardView keyboardView = KeyboardViewManager.getInstance().getKeyboardView(this);
            if (keyboardView!=null){
                keyboardView.setImeOptions(KeyboardBaseView.IME_ACTION_CONFIRM);
                keyboardView.setKeyClickCallBack(confirmKeyClickCallback);
                keyboardView.setDefaultRegulationInterface(confirmRegulationInterface);
                keyboardView.setSecurityCryptoInterface(confirmSecurityCryptoInterface);
            }
        } else {
            validateConfirmPwd(true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The normal dispatch always runs first; the keyboard manager receives its result and
        // decides the final return value.
        boolean result = super.dispatchTouchEvent(event);
        return KeyboardViewManager.getInstance().dispatchTouchEvent(this, event, result);
    }

    /**
     * Always true, so the base activity treats back as needing confirmation on this screen.
     */
    @Override
    public boolean needConfirmBack() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Raw clicks go through ClickDebouncer, which is passed this activity; button handling
        // happens in onSeabankClick.
        ClickDebouncer.dispatchClick(this, view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Launch source is recorded before creation; each lifecycle override below brackets the
        // super call with matching begin and end hooks.
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(bundle);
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

    @Override
    public void onToolbarBackPressed() {
        // Toolbar back only records a tracking event here; no navigation happens in this override.
        viewModel.trackPwdTipOpen();
    }

    @Override
    public void onDestroy() {
        // The service's cleanup runs after the base activity has been torn down.
        super.onDestroy();
        setPwdService.onDestroy(this);
    }

    @Override
    public void onSeabankClick(View view) {
        // The service can consume any click; if it returns true, the default set-password handling
        // is skipped.
        if (setPwdService.onSeabankClick(this, viewModel, binding, view)) return;

        if (view.getId() == R.id.btn_set_pwd) {
            // Like the keyboard confirm path, this submits the first field's text, after
            // signString when passwordEncrypted is true, passing it as both submitPassword
            // arguments.
            String newPwd = binding.passwordEditText.getText() != null ? binding.passwordEditText.getText().toString() : "";
            if (viewModel.events.passwordEncrypted.getValue() != null &&
                    viewModel.events.passwordEncrypted.getValue()
            ) {
                AdapterCore.getLogHandler().d(TAG, "set pwd with decrypt2");
                newPwd = viewModel.passwordCipher.signString(newPwd);
            }
            if (newPwd == null) {
                 AdapterCore.getLogHandler().d(TAG, "set pwd with null2");
            } else if ("".equals(newPwd)) {
                 AdapterCore.getLogHandler().d(TAG, "set pwd with empty2");
            }
            viewModel.submitPassword(SetPwdActivity.this, newPwd, newPwd);
            viewModel.trackSetPwdError();
        }
    }


    /**
     * Shows a mismatch error on the confirm field only when that field is non-empty. Example:
     * password "abc123" with confirm "abc12" sets the mismatch error, while an empty confirm
     * leaves the current error state untouched.
     */
    public final void validatePwdMatch() {
        String confirmPwd = binding.confirmPasswordEditText.getText() != null
                ? binding.confirmPasswordEditText.getText().toString()
                : "";
        // Each side gets signString independently according to its own flag, so the comparison is
        // between values processed the same way only when both flags agree.
        if (viewModel.events.confirmEncrypted.getValue() != null && viewModel.events.confirmEncrypted.getValue()
        ) {
            confirmPwd = viewModel.passwordCipher.signString(confirmPwd);
        }

        String newPwdString = binding.passwordEditText.getText() != null ?
                binding.passwordEditText.getText().toString() : "";
        if (viewModel.events.passwordEncrypted.getValue() != null && viewModel.events.passwordEncrypted.getValue()
        ) {
            newPwdString = viewModel.passwordCipher.signString(newPwdString);
        }

        if (!TextUtils.isEmpty(confirmPwd)) {
            if (!TextUtils.equals(newPwdString, confirmPwd)) {
                binding.confirmPasswordInputLayout.setErrorEnabled(true);
                binding.confirmPasswordInputLayout.setError(getString(R.string.bke_toast_password_mismatch));
            } else {
                binding.confirmPasswordInputLayout.setErrorEnabled(false);
            }
        }
    }

    /**
     * Enables submit only when the password is non-empty, equals the confirmation and
     * getPhoneValidity returns 0. Example: both fields "Abc12345" with validity 0 enables it,
     * clears both errors and sets both icons to the vector image, while validity 2 keeps it
     * disabled.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateConfirmButtonState() {
        String confirmPwd = binding.confirmPasswordEditText.getText() != null
                ? binding.confirmPasswordEditText.getText().toString()
                : "";
        if (viewModel.events.confirmEncrypted.getValue() != null && viewModel.events.confirmEncrypted.getValue()
        ) {
            confirmPwd = viewModel.passwordCipher.signString(confirmPwd);
        }

        String newPwd = binding.passwordEditText.getText() != null
                ? binding.passwordEditText.getText().toString()
                : "";
        if (viewModel.events.passwordEncrypted.getValue() != null && viewModel.events.passwordEncrypted.getValue()
        ) {
            newPwd = viewModel.passwordCipher.signString(newPwd);
        }

        // Normalizes null to "" so the equality and validity checks below never see null.
        String register_password = TextUtils.isEmpty(newPwd) ? "" : newPwd;
        String confirm_password = TextUtils.isEmpty(confirmPwd) ? "" : confirmPwd;

        if (TextUtils.isEmpty(register_password) || !TextUtils.equals(register_password, confirm_password) ||
                viewModel.getPhoneValidity(register_password) != 0
        ) {
            binding.submitButton.setEnabled(false);
        } else {
            binding.passwordInputLayout.setErrorEnabled(false);
            binding.confirmPasswordInputLayout.setErrorEnabled(false);
            binding.clearConfirmIcon.setImageDrawable(getDrawable(R.mipmap.bke_ic_vector));
            binding.clearPasswordIcon.setImageDrawable(getDrawable(R.mipmap.bke_ic_vector));
            binding.submitButton.setEnabled(true);
        }
    }

    /**
     * In strict mode (true) an empty confirmation gets the cannot-be-empty error and a differing
     * one gets the mismatch error. Lenient mode flags a mismatch only once the confirmation is at
     * least as long as the password. It always ends by recomputing the button state.
     */
    public final void validateConfirmPwd(boolean isOnConfirm) {
        String confirmPwd = binding.confirmPasswordEditText.getText() != null
                ? binding.confirmPasswordEditText.getText().toString()
                : "";
        if (viewModel.events.confirmEncrypted.getValue() != null && viewModel.events.confirmEncrypted.getValue()
        ) {
            confirmPwd = viewModel.passwordCipher.signString(confirmPwd);
        }

        String newPwd = binding.passwordEditText.getText() != null
                ? binding.passwordEditText.getText().toString()
                : "";
        if (viewModel.events.passwordEncrypted.getValue() != null && viewModel.events.passwordEncrypted.getValue()
        ) {
            newPwd = viewModel.passwordCipher.signString(newPwd);
        }

        // Here register_password holds the confirm field's text and confirm_password holds the
        // first field's text.
        String register_password = TextUtils.isEmpty(confirmPwd) ? "" : confirmPwd;
        String confirm_password = TextUtils.isEmpty(newPwd) ? "" : newPwd;
        if (isOnConfirm) {
            if (register_password.length() == 0) {
                binding.confirmPasswordInputLayout.setErrorEnabled(true);
                binding.confirmPasswordInputLayout.setError(getString(R.string.bke_toast_password_cannot_null));
            } else if (register_password.length() > 0 && confirm_password.length() > 0 &&
                    !TextUtils.equals(confirm_password, register_password)
            ) {
                binding.confirmPasswordInputLayout.setErrorEnabled(true);
                binding.confirmPasswordInputLayout.setError(getString(R.string.bke_toast_password_mismatch));
            } else {
                binding.confirmPasswordInputLayout.setErrorEnabled(false);
            }
        } else {
            // Example in lenient mode: password "abcdef" with confirm "abc" gives 6 > 3, so no
            // error yet; confirm "abcdeg" gives 6 <= 6 and the values differ, so the mismatch
            // error shows.
            if (register_password.length() > 0 && confirm_password.length() <= register_password.length() &&
                    !TextUtils.equals(confirm_password, register_password)) {
                binding.confirmPasswordInputLayout.setErrorEnabled(true);
                binding.confirmPasswordInputLayout.setError(getString(R.string.bke_toast_password_mismatch));
            } else {
                binding.confirmPasswordInputLayout.setErrorEnabled(false);
            }
        }

        updateConfirmButtonState();
    }

    /**
     * Updates the two rule icons from getPhoneValidity's bit flags and, unless suppressed, sets
     * the first field's empty or weak-strength error, then recomputes the button state.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void validateNewPwd(boolean isOnConfirm) {
        String newPwd = binding.passwordEditText.getText() != null
                ? binding.passwordEditText.getText().toString()
                : "";
        if (viewModel.events.passwordEncrypted.getValue() != null && viewModel.events.passwordEncrypted.getValue()
        ) {
            newPwd = viewModel.passwordCipher.signString(newPwd);
        }

        // getPhoneValidity is applied to the password text; its result is read only as bits 1, 2
        // and 4 here, and updateConfirmButtonState requires it to be 0.
        String register_password = TextUtils.isEmpty(newPwd) ? "" : newPwd;
        int validity = viewModel.getPhoneValidity(register_password);

        // 按校验结果的标志位更新规则图标
        if (1 != (validity & 1)) {
            binding.clearPasswordIcon.setImageDrawable(getDrawable(R.mipmap.bke_ic_vector));
        } else {
            binding.clearPasswordIcon.setImageDrawable(getDrawable(R.mipmap.bke_ic_dot));
        }
        // Example: validity 6 has bits 2 and 4 set, so clearPasswordIcon shows the vector image,
        // clearConfirmIcon shows the dot, and in non-suppressed mode a non-empty password gets the
        // weak-strength error.
        if (4 != (validity & 4)) {
            binding.clearConfirmIcon.setImageDrawable(getDrawable(R.mipmap.bke_ic_vector));
        } else {
            binding.clearConfirmIcon.setImageDrawable(getDrawable(R.mipmap.bke_ic_dot));
        }

        // True suppresses the error entirely; otherwise an empty password takes priority over the
        // bit-2 strength error.
        if (isOnConfirm) {
            binding.passwordInputLayout.setErrorEnabled(false);
        } else if (TextUtils.isEmpty(register_password)) {
            binding.passwordInputLayout.setErrorEnabled(true);
            binding.passwordInputLayout.setError(getString(R.string.bke_toast_password_cannot_null));
        } else if (2 == (validity & 2)) {
            binding.passwordInputLayout.setErrorEnabled(true);
            binding.passwordInputLayout.setError(getString(R.string.bke_toast_password_strength_weak));
        } else {
            binding.passwordInputLayout.setErrorEnabled(false);
        }

        // 更新确认按钮状态
        updateConfirmButtonState();
    }

    /**
     * Configures the shared interConfirmDialog according to the flow type; sureInterConfirmDialog
     * is called first so the dialog exists before its texts and callback are set.
     */
    public final void showLeaveConfirmDialog() {
        sureInterConfirmDialog();
        // For the UPDATE_LOGIN_PASSWORD flow, the negative button is exit and the positive button
        // is stay; other flows use cancel and confirm.
        if (TextUtils.equals("UPDATE_LOGIN_PASSWORD", viewModel.getRequestParams().getFlowType())) {
            interConfirmDialog.setNegativeId(R.string.bke_bt_exit)
                    .setPositiveId(R.string.bke_alert_stay_desc)
                    .setMsgId(R.string.bke_alert_leave_verify_page_content)
                    .setTitleId(R.string.bke_alert_leave_verify_page_title);
        } else {
            interConfirmDialog.setNegativeId(R.string.bke_bt_cancel)
                    .setPositiveId(R.string.bke_bt_confirm)
                    .setMsgId(R.string.bke_toast_leave_confirm)
                    .setTitleId(R.string.bke_exit);
        }
        interConfirmDialog.setCancelable(false);
        // Both buttons cancel the dialog. Only the button that means leaving finishes the
        // activity: negative for UPDATE_LOGIN_PASSWORD, positive for every other flow.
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

    /**
     * Used when the title belongs in the toolbar: hides the footer and sets the set-password
     * title.
     */
    public final void hideHeaderAndSetTitle() {
        binding.footerLayout.setVisibility(View.GONE);
        setTitle(R.string.bke_title_activity_set_pwd);
    }

    /**
     * Does nothing for a null or non-visible field. Otherwise it makes the field focusable,
     * requests focus and, if the manager returns a keyboard view, binds that view to the field.
     */
    public final void focusAndShowKeyboard(EditText editText) {
        if (editText != null && editText.getVisibility() == View.VISIBLE) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();

            KeyboardView keyboardView = KeyboardViewManager.getInstance().showKeyboard(this, editText);
            if (keyboardView != null) {
                keyboardView.bindInputView(editText);
            }
        }
    }
    /**
     * A null or empty message is only logged and leaves any current error in place; a non-empty
     * one is shown on the first field.
     */
    public void setErrorText(String error) {
        AdapterCore.getLogHandler().d(TAG, "---setErrorText--- " + error);
        if (!TextUtils.isEmpty(error)) {
            binding.passwordInputLayout.setErrorEnabled(true);
            binding.passwordInputLayout.setError(error);
        }
    }
}
