/*
 * Runs a password entry screen for the "/user/enter_pwd" route, with a PasswordViewModel bound
 * through the MVVM base activity. initContentView loads the intent extras into the view model,
 * then lets a service-provided IPasswordActivity build its own input view, and wires up its own
 * field, custom keyboard and encryption hooks only when that returns null. Both the keyboard's
 * confirm key and the confirm button read pwdText, encrypt it when needEncrypt is true, and pass
 * it to viewModel.submit. Navigation, one-time dialogs and error text come back as observed
 * view-model events. The service object gets the first chance at UI updates and clicks.
 */
package com.dalveren.bke.biz.user.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.PasswordBr;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.Navigator;
import com.dalveren.react_lib.core.EventTracker;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.Route;
import com.dalveren.react_lib.core.ActivityPasswordBinding;
import com.dalveren.react_lib.core.ClickDelegate;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.KeyboardDefaults;
import com.dalveren.react_lib.core.WindowHelper;
import com.dalveren.react_lib.core.KeyboardHelper;

@Route(path = "/user/enter_pwd")
public class PasswordActivity extends MvvmActivity<ActivityPasswordBinding, PasswordViewModel>
        implements SeabankClickListener {

    /**
     * Used as the event name when the confirm-button path records its tracking event.
     */
    private static final String TAG = StringDecryptor.decrypt("26160606001804123415031C031E030F", "vwuuwwvvu");
    /**
     * Resolved once, when the activity is constructed, and used in initContentView and in the
     * click handler without a null check, so those calls need a registered service.
     */
    private IPasswordActivity passwordActivityImpl = ServiceManager.getInstance().getService((IPasswordActivity.class));

    /**
     * Holds the view returned by bindPwdLayoutView; null means the activity built its own input in
     * initInputContainer.
     */
    private View inputContainer;

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_enter_password;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Surrounds the super call with begin and end calls so the lifecycle manager sees both
        // edges of each step; the other lifecycle overrides follow the same pattern.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public int getVariableId() {
        return PasswordBr.viewModel;
    }

    /**
     * Does nothing for a null or non-visible field; the view is made focusable first because
     * requestFocus does not give focus to a non-focusable view, and only then is the keyboard
     * shown.
     */
    private void autoFocus(EditText passwordInput) {
        if (passwordInput == null || passwordInput.getVisibility() != View.VISIBLE) {
            return;
        }

        passwordInput.setFocusable(true);
        passwordInput.setFocusableInTouchMode(true);
        passwordInput.requestFocus();

        KeyboardHelper.getInstance().showKeyboard(this, passwordInput);
    }

    private void initInputContainer() {

        // Enables confirm only when the length lies inside the inclusive range from the two
        // integer resources; with bounds of 6 and 16, five characters disable it and six enable
        // it.
        viewModel.uiEvents.inputChanges.observe(this, password -> {
            binding.confirmButton.setEnabled(
                    getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= password.length() &&
                            password.length() <= getResources().getInteger(R.integer.bke_seabank_pwd_max_len));
        });

        // Turns off the system keyboard so the helper's custom keyboard serves this field; the
        // length cap of 16 is set here separately from the max-length resource.
        binding.passwordInput.setUsingSystemBkd(false);
        KeyboardHelper.getInstance().bindPasswordInput(binding.passwordInput);
        binding.passwordInput.setMaxLength(16);

        // Runs on every gain of focus: it switches the keyboard mode and, if a keyboard view
        // exists, attaches the crypto hook, key callback and length rule to it again.
        binding.passwordLayout.setOnEditTextFocusChangeDelegate((v, hasFocus) -> {
            if (hasFocus) {
                KeyboardHelper.getInstance().setKeyboardMode(PasswordActivity.this, 10);

                KeyboardView keyboardView = KeyboardHelper.getInstance().getKeyboardView(this);

                if (keyboardView != null) {
                    keyboardView.setSecurityCryptoInterface(securityCryptoInterface);
                    keyboardView.setImeOptions(1);
                    keyboardView.setKeyClickCallBack(keyClickCallBack);
                    keyboardView.setDefaultRegulationInterface(regulationInterface);
                }
            }
        });
        // Each error message the view model emits turns on the error state and shows that text
        // under the field.
        viewModel.uiEvents.errorMessage.observe(this, errorMessage -> {
            binding.passwordLayout.setErrorEnabled(true);
            binding.passwordLayout.setError(errorMessage);
        });
        // A retry count of 2 or 1 shows a matching warning when the screen opens; any other count
        // shows none.
        if (viewModel.getPasswordArgs().getRetryCount() == 2) {
            binding.passwordLayout.setErrorEnabled(true);
            binding.passwordLayout.setError(getString(R.string.bke_error_password_times_desc_2));

        } else if (viewModel.getPasswordArgs().getRetryCount() == 1) {
            binding.passwordLayout.setErrorEnabled(true);
            binding.passwordLayout.setError(getString(R.string.bke_error_password_times_desc));
        }

        // Sets the initial encryption flag from the field, and afterTextChanged below recomputes
        // it after every edit so the flag follows the current content.
        viewModel.needEncrypt.setValue(viewModel.initNeedEncrypt(binding.passwordInput));

        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.updateEncryptFlag(viewModel.needEncrypt, binding.passwordInput);
            }
        });

        // Gives the input field the same crypto interface that the keyboard view receives on
        // focus.
        binding.passwordInput.attachCryptoInterface(securityCryptoInterface);
        autoFocus(binding.passwordInput);
    }

    /**
     * The confirm key repeats the button's submit path but records a different tracking event;
     * every other key goes to KeyboardDefaults.
     */
    private KeyboardBaseView.KeyClickCallBack keyClickCallBack = new KeyboardBaseView.KeyClickCallBack() {

        @Override
        public void onKeyConfirm() {
            String pwd = viewModel.pwdText.get();
            // A null flag counts as false here, while securityCryptoInterface.needEncrypt treats
            // null as true.
            if (viewModel.needEncrypt.getValue() != null && viewModel.needEncrypt.getValue()) {
                EventTracker.track(
                        StringDecryptor.decrypt("27160405011A07113614031E001F010C", "wwwvvuuuw"),
                        StringDecryptor.decrypt("1602021E5607021355001E021E56131014070E0702", "wwvvvwuwu")
                );
                pwd = viewModel.encryptor.encryptPassword(pwd);
            }

            viewModel.submit(PasswordActivity.this, pwd);
        }

        @Override
        public void onKeyAdd(String input) {
            KeyboardDefaults.onKeyAdd(this, input);
        }

        @Override
        public void onKeyDelete() {
            KeyboardDefaults.onKeyDelete(this);
        }

        @Override
        public void onKeyClear() {
            KeyboardDefaults.onKeyClear(this);
        }

        @Override
        public void onKeyHide() {
            KeyboardDefaults.onKeyHide(this);
        }

        @Override
        public void onKeyPress() {
            KeyboardDefaults.onKeyPress(this);
        }
    };
    /**
     * Uses the same inclusive length range as the button-enabling observer, but reads the field's
     * text directly instead of the view-model event.
     */
    private KeyboardBaseView.RegulationInterface regulationInterface = () -> getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= binding.passwordInput.getText().length() &&
            binding.passwordInput.getText().length() <= getResources().getInteger(R.integer.bke_seabank_pwd_max_len);
    private KeyboardBaseView.SecurityCryptoInterface securityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String plain) {
            // Returns the input unchanged when the view model has no encryptor.
            return viewModel.encryptor != null ? viewModel.encryptor.encrypt(plain) : plain;
        }

        @Override
        public boolean needEncrypt() {
            // Defaults to true until the flag has a value.
            return viewModel.needEncrypt.getValue() != null ? viewModel.needEncrypt.getValue() : true;
        }
    };

    /**
     * Arguments are loaded before the service call, the retry-count checks and
     * updateDialogContent, because all of these read getPasswordArgs.
     */
    @Override
    public void initContentView(Bundle savedInstanceState) {
        WindowHelper.getInstance().setupWindow(getWindow());
        viewModel.initArgs(getIntent().getExtras());
        inputContainer = passwordActivityImpl.bindPwdLayoutView(this, binding, viewModel);
        if (inputContainer != null) {
            binding.keyboardContainer.removeAllViews();
            binding.keyboardContainer.addView(inputContainer);
        } else {
            initInputContainer();
        }
        updateDialogContent();
        // Each navigation event logs its bundle and then hands it to Navigator to move forward or
        // back.
        viewModel.uiEvents.navigateForward.observe(this, bundle -> {
            Logger2.getInstance().d("PasswordActivity", StringDecryptor.decrypt("06780948E502B093C71CE245C8", "uwuuvwuvv") + bundle.toString());
            Navigator.forward(PasswordActivity.this, bundle);
        });
        viewModel.uiEvents.navigateBack.observe(this, bundle -> {
            Logger2.getInstance().d("PasswordActivity", StringDecryptor.decrypt("0675161A11D221ABE85EA8A1DA", "uvuuuwuuw") + bundle.toString());
            Navigator.back(PasswordActivity.this, bundle);
        });

        viewModel.dialogEvents.oneTimeDialog.observe(this, bundle -> {
            Logger2.getInstance().d("PasswordActivity", StringDecryptor.decrypt("03BA80296C9E8DB0A338DB7D606098BA972AF5F6E80548DBA1", "uuvwvuuvu") + bundle.toString());
            OneTimeHelper.get().showOneTimeDialog(PasswordActivity.this, bundle);
        });

        passwordActivityImpl.initUi(this, viewModel, binding);
        binding.touchContainer.setOnTouchListener(new PressTouchListener());

        // The built-in verify-password layout is applied only when the service declines to update
        // the UI and the view model asks for an update.
        if (!passwordActivityImpl.updateUI(this, binding, viewModel, viewModel.getPasswordArgs())) {
            if (viewModel.shouldUpdateUi()) {
                updateUI();
            }
        }
    }

    @Override
    public void onSeabankClick(View view) {
        // A true result from the service means it handled the click, so the default submit is
        // skipped.
        if (passwordActivityImpl.onSeabankClick(this, viewModel, binding, view)){
            return;
        }
        // The submit path for the confirm button; only a null flag or false skips encryption.
        if (view.getId() == R.id.btn_set_password){
            String pwd = viewModel.pwdText.get();
            if (viewModel.needEncrypt.getValue() != null && viewModel.needEncrypt.getValue()) {
                EventTracker.track(TAG, StringDecryptor.decrypt("1702011D5605021157011E011D56111016050F0701", "vwuuvuuuw"));
                pwd = viewModel.encryptor.encryptPassword(pwd);
            }

            viewModel.submit(this, pwd);
        }
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material);
    }

    /**
     * Hides the tip view and sets the verify-password title and description.
     */
    private void updateUI() {
        binding.tipView.setVisibility(View.GONE);
        setTitle(R.string.bke_title_verify_password);
        binding.descriptionText.setText(R.string.bke_description_verify_password);
    }

    private void updateDialogContent() {
        sureInterConfirmDialog();
        // One page type gets exit/stay labels with leave-verification text, and every other type
        // gets cancel/confirm labels.
        if (TextUtils.equals(StringDecryptor.decrypt("202532362133293B38323C382825372524203A2732", "uuvwuvvww"), viewModel.getPasswordArgs().getPageType())) {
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
        // Not cancelable, so only its two buttons close it.
        interConfirmDialog.setCancelable(false);
        interConfirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {
                // The negative button closes the activity only when the page type matches this
                // constant; the positive button below closes it only when the page type does not
                // match its constant.
                interConfirmDialog.cancel();
                if (TextUtils.equals(StringDecryptor.decrypt("222632342132293B38303F382A2536252420382432", "wvvuuwvww"), viewModel.getPasswordArgs().getPageType())) {
                    finish();
                }
            }

            @Override
            public void positiveButtonClick() {
                interConfirmDialog.cancel();
                if (!TextUtils.equals(StringDecryptor.decrypt("232731362332293A39313E3B282736252521392531", "vwuwwwvvv"), viewModel.getPasswordArgs().getPageType())) {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean needConfirmBack() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Views get the event first, then the keyboard helper receives that result and decides
        // what is returned.
        boolean result = super.dispatchTouchEvent(ev);
        return KeyboardHelper.getInstance().dispatchKeyboardTouch(this, ev, result);
    }

    @Override
    public void onClick(View v) {
        // Click handling goes through ClickDelegate, which receives this activity.
        ClickDelegate.handleClick(this, v);
    }
}
