/*
 * Collects a new password twice on an in-app keyboard, checks it and submits it through
 * SetPwdViewModel. initContentView passes the intent extras to the view model and then asks the
 * ISetPwdActivity service for an input layout. Only when the service returns no view does
 * initInputContainer wire the two built-in fields, their focus delegates, text watchers and the
 * shared KeyboardView. Field text may be stored encrypted, so every check first decrypts it with
 * viewModel.cryptoHelper when the field's pwdNeedEncrypt or confirmPwdNeedEncrypt LiveData is
 * true. The handlers end in checkButtonEnable, which gates submission by the button and, through
 * regulationConfirmInterface, by the keyboard, while view-model LiveData events drive navigation
 * and messages.
 */
package com.dalveren.bke.biz.user.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.BindingVariableIds;
import com.dalveren.react_lib.core.NavigationHelper;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.Route;
import com.dalveren.react_lib.core.ActivitySetPwdBinding;
import com.dalveren.react_lib.core.OnSeabankClickListener;
import com.dalveren.react_lib.core.WindowHelper;
import com.dalveren.react_lib.core.KeyboardManager;

@Route(path = "/user/set_pwd")
public class SetPwdActivity extends MvvmActivity<ActivitySetPwdBinding, SetPwdViewModel> implements OnSeabankClickListener {

    private static final String TAG = StringDecryptor.decrypt("2613022602133416021C001F020C", "uvvvuwuuv");

    /**
     * Keyboard rule for the first field, true only when the length lies between two integer
     * resources, both bounds inclusive. It measures the raw field text, before any decryption.
     * With bounds 8 and 16, seven characters give false and eight give true.
     */
    private KeyboardBaseView.RegulationInterface regulationInterface = () -> {
        return getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= ((ActivitySetPwdBinding)binding).etPwd.getText().length()
                && ((ActivitySetPwdBinding)binding).etPwd.getText().length() <= getResources().getInteger(R.integer.bke_seabank_pwd_max_len);
    };

    /**
     * Confirm action of the keyboard while the confirm field has focus. It submits the first
     * field's text, decrypted if needed, and then calls afterKeyboardConfirm.
     */
    private KeyboardBaseView.KeyClickCallBack keyConfirmCallBack = new KeyboardBaseView.KeyClickCallBack() {
        @Override
        public void onKeyConfirm() {
            String password;
            if (((ActivitySetPwdBinding)binding).etPwd.getText() != null) {
                password = ((ActivitySetPwdBinding)binding).etPwd.getText().toString();
            } else {
                password = "";
            }
            // The flag is a nullable Boolean from LiveData, and an unset value here means the text
            // is plain and is used as is.
            if (viewModel.uiChange.pwdNeedEncrypt.getValue() != null && viewModel.uiChange.pwdNeedEncrypt.getValue()) {
                Logger2.getInstance().d("SetPwdActivity", "set pwd with decrypt");
                password = viewModel.cryptoHelper.decrypt(password);
            }
            // These branches only log; a null or empty password still goes on to setPassword.
            if (password == null) {
                Logger2.getInstance().d("SetPwdActivity", "set pwd with null");
            } else if ("".equals(password)) {
                Logger2.getInstance().d("SetPwdActivity", "set pwd with empty");
            }
            // The first field's value is passed as both arguments. This action is only allowed
            // while the button is enabled, and checkButtonEnable enables it only when the two
            // decrypted fields are equal.
            viewModel.setPassword(
                    SetPwdActivity.this,
                    password,
                    password);
            viewModel.afterKeyboardConfirm();
        }
    };

    /**
     * Next action while the first field has focus: it moves focus to the confirm field. autoFocus
     * then fires that field's focus delegate, which swaps the keyboard over to the confirm
     * callbacks.
     */
    private KeyboardBaseView.KeyClickCallBack keyNextCallBack = new KeyboardBaseView.KeyClickCallBack() {
        @Override
        public void onKeyConfirm() {
            autoFocus(((ActivitySetPwdBinding)binding).etConfirmPwd);
        }
    };

    /**
     * Crypto hook for the first field, set both on the keyboard and on etPwd. Text is encrypted
     * with the view model's cryptoHelper, and if there is no helper the source is returned
     * unchanged.
     */
    private KeyboardBaseView.SecurityCryptoInterface firstSecurityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String source) {
            if (null != viewModel.cryptoHelper) {
                return viewModel.cryptoHelper.encrypt(source);
            }
            return source;
        }

        @Override
        public boolean needEncrypt() {
            // Unlike the readers elsewhere in this class, an unset flag here counts as needing
            // encryption (true).
            if (viewModel.uiChange.pwdNeedEncrypt.getValue() != null) {
                return viewModel.uiChange.pwdNeedEncrypt.getValue();
            }
            return true;
        }
    };

    /**
     * Same hook for the confirm field, keyed on confirmPwdNeedEncrypt instead of pwdNeedEncrypt.
     */
    private KeyboardBaseView.SecurityCryptoInterface secondSecurityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String source) {
            if (null != viewModel.cryptoHelper) {
                return viewModel.cryptoHelper.encrypt(source);
            }
            return source;
        }

        @Override
        public boolean needEncrypt() {
            if (viewModel.uiChange.confirmPwdNeedEncrypt.getValue() != null) {
                return viewModel.uiChange.confirmPwdNeedEncrypt.getValue();
            }
            return true;
        }
    };

    /**
     * The confirm field's keyboard action follows the button state, so submitting from the
     * keyboard has the same gate as tapping the button.
     */
    private KeyboardBaseView.RegulationInterface regulationConfirmInterface = () -> ((ActivitySetPwdBinding)binding).btnSetPwd.isEnabled();

    /**
     * View returned by the service's bindPwdLayoutView, if any. When it is null, the built-in
     * fields are wired instead.
     */
    private View inputContainer;

    /**
     * Wires the built-in fields. Each field is registered with KeyboardManager, then the focus
     * delegates and text watchers are hooked up and the first field is focused. Last, the encrypt
     * flags are seeded and the crypto hooks are attached to the fields.
     */
    private void initInputContainer() {
        ((ActivitySetPwdBinding)binding).etPwd.setUsingSystemBkd(false);
        // KeyboardManager also receives every touch event through dispatchTouchEvent below.
        KeyboardManager.getInstance().registerEditText(((ActivitySetPwdBinding)binding).etPwd);
        ((ActivitySetPwdBinding)binding).etPwd.setMaxLength(16);
        ((ActivitySetPwdBinding)binding).etConfirmPwd.setUsingSystemBkd(false);
        KeyboardManager.getInstance().registerEditText(((ActivitySetPwdBinding)binding).etConfirmPwd);
        ((ActivitySetPwdBinding)binding).etConfirmPwd.setMaxLength(16);

        ((ActivitySetPwdBinding)binding).tilPwd.setOnEditTextFocusChangeDelegate((v, hasFocus) -> {
            String confirmPwd;
            if (((ActivitySetPwdBinding)binding).etConfirmPwd.getText() != null) {
                confirmPwd = ((ActivitySetPwdBinding)binding).etConfirmPwd.getText().toString();
            } else {
                confirmPwd = "";
            }
            // Example: with focus gained and the confirm field empty, onlyTip is true; with focus
            // lost, onlyTip is always false.
            handlePwd(hasFocus ? TextUtils.isEmpty(confirmPwd) : false);
            if (hasFocus) {
                handlePwdWithConfirm();
                // Both fields share one KeyboardView. On each focus gain the IME option, callback,
                // rule and crypto hook are replaced so the keyboard acts for the focused field.
                KeyboardManager.getInstance().setKeyboardType(SetPwdActivity.this, 10);
                KeyboardView keyboardView = KeyboardManager.getInstance().getKeyboardView(SetPwdActivity.this);
                if (keyboardView != null) {
                    keyboardView.setImeOptions(1);
                    keyboardView.setKeyClickCallBack(keyNextCallBack);
                    keyboardView.setDefaultRegulationInterface(regulationInterface);
                    keyboardView.setSecurityCryptoInterface(firstSecurityCryptoInterface);
                }
            }
        });
        ((ActivitySetPwdBinding)binding).tilConfirmPwd.setOnEditTextFocusChangeDelegate((v, hasFocus) -> {
            if (hasFocus) {
                handleConfirmPwd(false);
                KeyboardManager.getInstance().setKeyboardType(SetPwdActivity.this, 10);
                KeyboardView keyboardView = KeyboardManager.getInstance().getKeyboardView(SetPwdActivity.this);
                if (keyboardView != null) {
                    keyboardView.setImeOptions(0);
                    keyboardView.setKeyClickCallBack(keyConfirmCallBack);
                    keyboardView.setDefaultRegulationInterface(regulationConfirmInterface);
                    keyboardView.setSecurityCryptoInterface(secondSecurityCryptoInterface);
                }
            } else {
                handleConfirmPwd(true);
            }
        });
        ((ActivitySetPwdBinding)binding).tilPwd.setErrorIconDrawable(null);
        ((ActivitySetPwdBinding)binding).tilConfirmPwd.setErrorIconDrawable(null);
        // Focus is taken before the watchers are added and before the encrypt flags below are
        // seeded. A focus callback fired now reads an unset flag and treats the text as plain.
        autoFocus(((ActivitySetPwdBinding)binding).etPwd);
        ((ActivitySetPwdBinding)binding).tilPwd.setErrorEnabled(false);
        ((ActivitySetPwdBinding)binding).etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag is refreshed before the checks below read it, so they decrypt or not
                // according to the new text.
                viewModel.updateNeedEncrypt(viewModel.uiChange.pwdNeedEncrypt, ((ActivitySetPwdBinding)binding).etPwd);
                String confirmPwd = null;
                if (((ActivitySetPwdBinding)binding).etConfirmPwd.getText() != null) {
                    confirmPwd = ((ActivitySetPwdBinding)binding).etConfirmPwd.getText().toString();
                }
                // Errors on the first field stay hidden while the confirm field is empty. The
                // mismatch check then reruns against any confirm text already present.
                handlePwd(TextUtils.isEmpty(confirmPwd));
                handlePwdWithConfirm();
            }
        });
        ((ActivitySetPwdBinding)binding).etConfirmPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing in the confirm field uses the live check, so an empty field is not
                // flagged while the user is still editing.
                viewModel.updateNeedEncrypt(viewModel.uiChange.confirmPwdNeedEncrypt, ((ActivitySetPwdBinding)binding).etConfirmPwd);
                handleConfirmPwd(false);
            }
        });
        // Seeds both flags from the current field state so later reads start with a value.
        viewModel.uiChange.pwdNeedEncrypt.setValue(viewModel.isNeedEncrypt(((ActivitySetPwdBinding)binding).etPwd));
        viewModel.uiChange.confirmPwdNeedEncrypt.setValue(viewModel.isNeedEncrypt(((ActivitySetPwdBinding)binding).etConfirmPwd));
        ((ActivitySetPwdBinding)binding).etPwd.setCryptoInterface(firstSecurityCryptoInterface);
        ((ActivitySetPwdBinding)binding).etConfirmPwd.setCryptoInterface(secondSecurityCryptoInterface);
    }

    /**
     * Refreshes the two rule tips and the first field's error from checkPassword on the decrypted
     * text. A tip shows bke_ic_vector when its bit is clear, the icon checkButtonEnable also sets
     * when the result is 0. For example, a result of 3 gives a dot on the first tip, a vector on
     * the second, and the weak error when onlyTip is false.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void handlePwd(boolean onlyTip) {
        String pwd;
        if (((ActivitySetPwdBinding)binding).etPwd.getText() != null) {
            pwd = ((ActivitySetPwdBinding)binding).etPwd.getText().toString();
        } else {
            pwd = "";
        }
        if (viewModel.uiChange.pwdNeedEncrypt.getValue() != null && viewModel.uiChange.pwdNeedEncrypt.getValue()) {
            pwd = viewModel.cryptoHelper.decrypt(pwd);
        }

        // isEmpty also covers a null decrypt result, so checkPassword and the checks below always
        // get a non-null string.
        if (TextUtils.isEmpty(pwd)) {
            pwd = "";
        }
        // The check result is a bit mask: bits 1 and 4 drive the rule tips, bit 2 marks a weak password
        int checkResult = viewModel.checkPassword(pwd);
        if (1 != (checkResult & 1)) {
            ((ActivitySetPwdBinding)binding).ivPwdTipFirst.setImageDrawable(getDrawable(R.mipmap.bke_ic_vector));
        } else {
            ((ActivitySetPwdBinding)binding).ivPwdTipFirst.setImageDrawable(getDrawable(R.mipmap.bke_ic_dot));
        }
        if (4 != (checkResult & 4)) {
            ((ActivitySetPwdBinding)binding).ivPwdTipSecond.setImageDrawable(getDrawable(R.mipmap.bke_ic_vector));
        } else {
            ((ActivitySetPwdBinding)binding).ivPwdTipSecond.setImageDrawable(getDrawable(R.mipmap.bke_ic_dot));
        }
        // With onlyTip, rule tips are updated but any error on the first field is hidden.
        if (onlyTip) {
            ((ActivitySetPwdBinding)binding).tilPwd.setErrorEnabled(false);
        } else {
            if (TextUtils.isEmpty(pwd)) {
                ((ActivitySetPwdBinding)binding).tilPwd.setErrorEnabled(true);
                ((ActivitySetPwdBinding)binding).tilPwd.setError(getString(R.string.bke_toast_password_cannot_null));
            } else {
                if (2 != (checkResult & 2)) {
                    ((ActivitySetPwdBinding)binding).tilPwd.setErrorEnabled(false);
                } else {
                    ((ActivitySetPwdBinding)binding).tilPwd.setErrorEnabled(true);
                    ((ActivitySetPwdBinding)binding).tilPwd.setError(getString(R.string.bke_toast_password_strength_weak));
                }
            }
        }
        // Every path ends by recomputing the button, since the tips or the text may have changed.
        checkButtonEnable();
    }

    /**
     * Validates the confirm field; here oldPwd is the confirm text and newPwd the first field's
     * text, both decrypted when flagged. needBlur selects the stricter check used when the confirm
     * field loses focus.
     */
    private void handleConfirmPwd(boolean needBlur) {
        String oldPwd;
        if (((ActivitySetPwdBinding)binding).etConfirmPwd.getText() != null) {
            oldPwd = ((ActivitySetPwdBinding)binding).etConfirmPwd.getText().toString();
        } else {
            oldPwd = "";
        }
        if (viewModel.uiChange.confirmPwdNeedEncrypt.getValue() != null && viewModel.uiChange.confirmPwdNeedEncrypt.getValue()) {
            oldPwd = viewModel.cryptoHelper.decrypt(oldPwd);
        }

        String newPwd = "";
        if (((ActivitySetPwdBinding)binding).etPwd.getText() != null) {
            newPwd = ((ActivitySetPwdBinding)binding).etPwd.getText().toString();
        }
        if (viewModel.uiChange.pwdNeedEncrypt.getValue() != null && viewModel.uiChange.pwdNeedEncrypt.getValue()) {
            newPwd = viewModel.cryptoHelper.decrypt(newPwd);
        }

        if (TextUtils.isEmpty(oldPwd)) {
            oldPwd = "";
        }
        if (TextUtils.isEmpty(newPwd)) {
            newPwd = "";
        }

        // Blur check: an empty confirm field gives the cannot-be-empty error. Two non-empty
        // unequal values give the mismatch error, and otherwise the error is cleared.
        if (needBlur) {
            if (oldPwd.length() == 0) {
                ((ActivitySetPwdBinding)binding).tilConfirmPwd.setErrorEnabled(true);
                ((ActivitySetPwdBinding)binding).tilConfirmPwd.setError(getString(R.string.bke_toast_password_cannot_null));
            } else if (oldPwd.length() > 0 && newPwd.length() > 0 && !oldPwd.equals(newPwd)) {
                ((ActivitySetPwdBinding)binding).tilConfirmPwd.setErrorEnabled(true);
                ((ActivitySetPwdBinding)binding).tilConfirmPwd.setError(getString(R.string.bke_toast_password_mismatch));
            } else {
                ((ActivitySetPwdBinding)binding).tilConfirmPwd.setErrorEnabled(false);
            }
        } else {
            // While typing, a mismatch is shown only once the confirm text is at least as long as
            // the first. With a first field of "abc123", "abc" shows nothing yet, while "abc124"
            // and "abc1234" both show the mismatch.
            if (oldPwd.length() > 0 && newPwd.length() <= oldPwd.length() && !oldPwd.equals(newPwd)) {
                ((ActivitySetPwdBinding)binding).tilConfirmPwd.setErrorEnabled(true);
                ((ActivitySetPwdBinding)binding).tilConfirmPwd.setError(getString(R.string.bke_toast_password_mismatch));
            } else {
                ((ActivitySetPwdBinding)binding).tilConfirmPwd.setErrorEnabled(false);
            }
        }
        checkButtonEnable();
    }

    /**
     * Rechecks the mismatch when the first field changes or gains focus. With an empty confirm
     * field nothing is touched, so any error already on it stays.
     */
    private void handlePwdWithConfirm() {
        String oldPwd;
        if (((ActivitySetPwdBinding)binding).etConfirmPwd.getText() != null) {
            oldPwd = ((ActivitySetPwdBinding)binding).etConfirmPwd.getText().toString();
        } else {
            oldPwd = "";
        }
        if (viewModel.uiChange.confirmPwdNeedEncrypt.getValue() != null && viewModel.uiChange.confirmPwdNeedEncrypt.getValue()) {
            oldPwd = viewModel.cryptoHelper.decrypt(oldPwd);
        }

        String newPwd;
        if (((ActivitySetPwdBinding)binding).etPwd.getText() != null) {
            newPwd = ((ActivitySetPwdBinding)binding).etPwd.getText().toString();
        } else {
            newPwd = "";
        }
        if (viewModel.uiChange.pwdNeedEncrypt.getValue() != null && viewModel.uiChange.pwdNeedEncrypt.getValue()) {
            newPwd = viewModel.cryptoHelper.decrypt(newPwd);
        }

        if (!TextUtils.isEmpty(oldPwd)) {
            if (!TextUtils.equals(newPwd, oldPwd)) {
                ((ActivitySetPwdBinding)binding).tilConfirmPwd.setErrorEnabled(true);
                ((ActivitySetPwdBinding)binding).tilConfirmPwd.setError(getString(R.string.bke_toast_password_mismatch));
            } else {
                ((ActivitySetPwdBinding)binding).tilConfirmPwd.setErrorEnabled(false);
            }
        }
    }

    /**
     * Decrypts both fields and enables the button only when they are non-empty, equal and
     * checkPassword returns 0. Success clears both errors and marks both tips. Failure only
     * disables the button, leaving errors and tips as the callers set them.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void checkButtonEnable() {
        String oldPwd;
        if (((ActivitySetPwdBinding)binding).etConfirmPwd.getText() != null) {
            oldPwd = ((ActivitySetPwdBinding)binding).etConfirmPwd.getText().toString();
        } else {
            oldPwd = "";
        }
        if (viewModel.uiChange.confirmPwdNeedEncrypt.getValue() != null && viewModel.uiChange.confirmPwdNeedEncrypt.getValue()) {
            oldPwd = viewModel.cryptoHelper.decrypt(oldPwd);
        }

        String newPwd;
        if (((ActivitySetPwdBinding)binding).etPwd.getText() != null) {
            newPwd = ((ActivitySetPwdBinding)binding).etPwd.getText().toString();
        } else {
            newPwd = "";
        }
        if (viewModel.uiChange.pwdNeedEncrypt.getValue() != null && viewModel.uiChange.pwdNeedEncrypt.getValue()) {
            newPwd = viewModel.cryptoHelper.decrypt(newPwd);
        }

        if (TextUtils.isEmpty(newPwd)) {
            newPwd = "";
        }
        if (TextUtils.isEmpty(oldPwd)) {
            oldPwd = "";
        }

        // Example: "abc" in both fields still leaves the button disabled if checkPassword("abc")
        // is non-zero.
        if (!TextUtils.isEmpty(newPwd)
                && !TextUtils.isEmpty(oldPwd)
                && TextUtils.equals(newPwd, oldPwd)
                && viewModel.checkPassword(newPwd) == 0) {
            ((ActivitySetPwdBinding)binding).tilPwd.setErrorEnabled(false);
            ((ActivitySetPwdBinding)binding).tilConfirmPwd.setErrorEnabled(false);
            ((ActivitySetPwdBinding)binding).ivPwdTipSecond.setImageDrawable(getDrawable(R.mipmap.bke_ic_vector));
            ((ActivitySetPwdBinding)binding).ivPwdTipFirst.setImageDrawable(getDrawable(R.mipmap.bke_ic_vector));
            ((ActivitySetPwdBinding)binding).btnSetPwd.setEnabled(true);
        } else {
            ((ActivitySetPwdBinding)binding).btnSetPwd.setEnabled(false);
        }
    }

    /**
     * Acts only on a visible field. requestFocus fires that field's focus delegate, and the
     * keyboard is then shown and bound to the field. If showKeyboard returns null, focus still
     * moves but nothing is bound.
     */
    private void autoFocus(EditText editText) {
        if (editText != null && View.VISIBLE == editText.getVisibility()) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            KeyboardView keyboardView = KeyboardManager.getInstance().showKeyboard(this, editText);
            if (keyboardView != null) {
                keyboardView.bindEditText(editText);
            }
        }
    }

    /**
     * Service looked up in the constructor and called without null checks for layout, dialog, UI,
     * click and destroy hooks. One must therefore be registered before the activity is created.
     */
    private ISetPwdActivity setPwdActivityImpl;

    public SetPwdActivity() {
        setPwdActivityImpl = ServiceManager.getInstance().getService(ISetPwdActivity.class);
    }

    /**
     * Sets up the window, then gives the intent extras to the view model before the service builds
     * any layout from it. Next it picks the input layout, sets the exit dialog when the service
     * asks for it, and observes the view-model events. Last it loads data and applies the title
     * changes.
     */
    @Override
    public void initContentView(Bundle savedInstanceState) {
        WindowHelper.getInstance().setupWindow(getWindow());
        viewModel.initParams(getIntent().getExtras());
        // A non-null view from the service replaces the container's children, and the built-in
        // field wiring is skipped.
        inputContainer = setPwdActivityImpl.bindPwdLayoutView(this, binding, viewModel);
        if (inputContainer != null) {
            ((ActivitySetPwdBinding)binding).layoutInputContainer.removeAllViews();
            ((ActivitySetPwdBinding)binding).layoutInputContainer.addView(inputContainer);
        } else {
            initInputContainer();
        }
        if (setPwdActivityImpl.needUpdateDialog()) {
            updateDialogContent();
        }
        // The bind-start response string is handed back to the view model together with this
        // activity.
        viewModel.uiChange.bindStartEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String bindStartResp) {
                viewModel.handleBindStart(SetPwdActivity.this, bindStartResp);
            }
        });
        viewModel.uiChange.primaryJumpEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                Logger2.getInstance().d("SetPwdActivity", StringDecryptor.decrypt("041F19003337311E141B18114D", "wwvwwvuwu") + bundle.toString());
                NavigationHelper.jumpByPrimaryRoute(SetPwdActivity.this, bundle);
            }
        });
        viewModel.uiChange.secondaryJumpEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                Logger2.getInstance().d("SetPwdActivity", StringDecryptor.decrypt("061D19022634321C14191A114F", "uuvuuuvuu") + bundle.toString());
                NavigationHelper.jumpBySecondaryRoute(SetPwdActivity.this, bundle);
            }
        });
        viewModel.uiChange.messageEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                NavigationHelper.showMessage(SetPwdActivity.this, 5000L, s);
            }
        });
        viewModel.loadData();
        // The service returns true when it has updated the UI itself. Only otherwise does the
        // default updateUI run, and only if the view model asks for it.
        if (!setPwdActivityImpl.updateUI(this, binding, viewModel, viewModel.getPageParams())) {
            if (viewModel.needUpdateUI()) {
                updateUI();
            }
        }
    }

    @Override
    public int getVariableId() {
        return BindingVariableIds.viewModel;
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_setpwd;
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material);
    }

    /**
     * Default UI change: hides the extra-info block and sets the screen title.
     */
    private void updateUI() {
        ((ActivitySetPwdBinding)binding).layoutExtraInfo.setVisibility(View.GONE);
        setTitle(R.string.bke_title_activity_set_pwd);
    }

    /**
     * Sets up the confirm dialog. sureInterConfirmDialog runs first because the lines below use
     * interConfirmDialog without a null check.
     */
    private void updateDialogContent() {
        sureInterConfirmDialog();
        // The flow type is compared with a StringDecryptor constant to choose the wording. A match
        // gives the exit and stay texts; otherwise cancel and confirm are used.
        if (TextUtils.equals(StringDecryptor.decrypt("202733372330293B3A323E392927342524223A2533", "uwwvwuvwu"), viewModel.getPageParams().getFlowType())) {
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

        // Not cancelable, so only the two buttons close the dialog.
        interConfirmDialog.setCancelable(false);
        interConfirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
                // Positive button: finishes unless the flow type equals the string decoded here.
                interConfirmDialog.cancel();
                if (!TextUtils.equals(StringDecryptor.decrypt("2327333722332A3B3A313E39292637262422392533", "vwwvvvuwu"), viewModel.getPageParams().getFlowType())) {
                    SetPwdActivity.this.finish();
                }
            }

            @Override
            public void negativeButtonClick() {
                // Negative button: finishes only when the flow type equals the string decoded
                // here.
                interConfirmDialog.cancel();
                if (TextUtils.equals(StringDecryptor.decrypt("232732342132283A38313E382A2536242520392532", "vwvuuwwvw"), viewModel.getPageParams().getFlowType())) {
                    SetPwdActivity.this.finish();
                }
            }
        });
    }

    /**
     * The service handles the click first, and a true result stops all default handling.
     */
    @Override
    public void onSeabankClick(View v) {
        if (setPwdActivityImpl.onSeabankClick(this, viewModel, binding, v)) {
            return;
        }
        // Button path, mirroring the keyboard confirm action: the first field's decrypted text is
        // submitted as both values, then afterSetPwdClick runs.
        if (v.getId() == R.id.btn_set_pwd) {
            String password;
            if (((ActivitySetPwdBinding)binding).etPwd.getText() != null) {
                password = ((ActivitySetPwdBinding)binding).etPwd.getText().toString();
            } else {
                password = "";
            }
            if (viewModel.uiChange.pwdNeedEncrypt.getValue() != null && viewModel.uiChange.pwdNeedEncrypt.getValue()) {
                Logger2.getInstance().d("SetPwdActivity", "set pwd with decrypt2");
                password = viewModel.cryptoHelper.decrypt(password);
            }
            if (password == null) {
                Logger2.getInstance().d("SetPwdActivity", "set pwd with null2");
            } else if ("".equals(password)) {
                Logger2.getInstance().d("SetPwdActivity", "set pwd with empty2");
            }
            viewModel.setPassword(
                    SetPwdActivity.this,
                    password,
                    password);
            viewModel.afterSetPwdClick();
        }
    }

    @Override
    public void onToolbarBackPressed() {
        // Toolbar back is handled by the view model rather than by finishing here.
        viewModel.handleBackPressed();
    }

    @Override
    public boolean needConfirmBack() {
        return true;
    }

    /**
     * Shows an error text under the first field. Null or empty text is only logged, and any
     * current error stays in place.
     */
    public void setErrorText(String errorText) {
        Logger2.getInstance().d("SetPwdActivity", StringDecryptor.decrypt("5A5B5B061301320704180422100E015A585B57", "wvvuvuwuv") + errorText);
        if (!TextUtils.isEmpty(errorText)) {
            ((ActivitySetPwdBinding)binding).tilPwd.setErrorEnabled(true);
            ((ActivitySetPwdBinding)binding).tilPwd.setError(errorText);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Views handle the touch first; KeyboardManager then gets the event and that result and
        // returns the final value.
        boolean result = super.dispatchTouchEvent(ev);
        return KeyboardManager.getInstance().dispatchTouchEvent(this, ev, result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service's cleanup runs after the base teardown.
        setPwdActivityImpl.onDestroy(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle override brackets the super call with begin and end notifications to
        // ActivityLifecycleManager, so all the base class does in that phase falls between them.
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
}
