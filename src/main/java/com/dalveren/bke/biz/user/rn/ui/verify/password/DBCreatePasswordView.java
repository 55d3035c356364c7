/*
 * Builds a two-field create-password screen: a password field and a confirmation field, both typed
 * through an in-app keyboard, with two rule icons, inline errors and a confirm button. An
 * IDBCreatePasswordView implementation from ServiceLocator2 may supply the input area; if it
 * returns none, initInputContainer wires text watchers and per-field encryptors here instead. When
 * focus moves between the fields, the shared keyboard's action, key callback, regulation and
 * crypto interfaces are swapped to match the focused field. Confirming, from the keyboard or the
 * button, sends the password into next, which throttles repeats, encrypts it with a time token and
 * two keys, and hands the result to the Callback.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.arraytextview.DBBaseView;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView.CryptoInterface;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView.KeyClickListener;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView.RegulationInterface;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppIdCodec;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.CreatePasswordBinding;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.KeyboardInputActions;
import com.dalveren.react_lib.core.KeyboardViewManager;
import com.dalveren.react_lib.core.BkeKeyManager;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringDecoder;

/**
 * Its own click handler is called directly by the confirm button's listener set in the
 * constructor, so that path skips the debounced onClick.
 */
public class DBCreatePasswordView extends DBBaseView implements SeabankClickListener {

    /**
     * Read from resources while fields initialise, after the super constructor, so getResources is
     * available. It caps both edit fields and is the upper bound in regulationInterface.
     */
    public final int PWD_MAX_LENGTH = getResources().getInteger(R.integer.bke_password_max_len);
    public final int PWD_MIN_LENGTH = getResources().getInteger(R.integer.bke_password_min_len);

    /**
     * Null until setCallback runs, so the constructor's bindPwdLayoutView call always receives
     * null here. Only the rebind in initView, after an activity change, can pass a callback that
     * was set in the meantime.
     */
    @Nullable
    public Callback mCallback;
    public final String TAG = DBCreatePasswordView.class.getSimpleName();

    private static final int CLICK_INTERVAL = 1000;

    /**
     * Time of the last next call that passed the throttle. Starting at 0 means the first call
     * always passes.
     */
    private long lastClick = 0;

    public CreatePasswordBinding binding; // 内部layout
    private View inputContainer; // 可以输入的区块，如密码控件

    /**
     * May stay null when the context does not resolve to an activity. Every keyboard manager call
     * below is guarded on it, and initView refreshes it.
     */
    private Activity mActivity; // bkd 输入法依赖 activity 绘制

    private DBCreatePasswordViewHelper mHelper;

    private IDBCreatePasswordView dbCreatePasswordViewImpl;

    public DBCreatePasswordView(@NonNull Context context) {
        this(context, null);
    }

    public DBCreatePasswordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflated without a parent; the root is attached to this view only after the input area
        // has been chosen.
        binding = CreatePasswordBinding.inflate(LayoutInflater.from(getContext()));
        dbCreatePasswordViewImpl = ServiceLocator2.getInstance().get(IDBCreatePasswordView.class);
        mHelper = new DBCreatePasswordViewHelper();
        binding.confirmButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSeabankClick(binding.confirmButton);
                    }
                });

        // A null result is only logged. The view is still built, but no keyboard is shown or
        // configured until initView finds an activity.
        mActivity = ActivityUtil.getActivity(context);
        if (mActivity == null) {
            AdapterCore.getLogHandler().e(TAG, StringDecoder.applyKey(
                    "160207041219033416011E031F030E571C065519001A1B", "uwuvwwwuu"));
        }

        // A non-null view from the implementation replaces the default input area. In that case no
        // text watchers, hide flags or text encryptors are installed here, so the helper's flags
        // keep their defaults.
        if ((inputContainer = dbCreatePasswordViewImpl.bindPwdLayoutView(mActivity, binding, this, mCallback)) != null) {
            // 如果 dbCreatePasswordViewImpl 存在实现，则以实现类为主。否则则以原有逻辑作为降级
            binding.inputContainerLayout.removeAllViews();
            binding.inputContainerLayout.addView(inputContainer);
        } else {
            initInputContainer();
        }
        // The logged flag is whatever initInputContainer set, or the helper's default when the
        // implementation supplied the layout.
        AdapterCore.getLogHandler().d(TAG, StringDecoder.applyKey("1C06331C050403564F", "uuuuwwwvu") + mHelper.isFirstHide);

        addView(binding.getRoot());

        setAllowRequestLayoutHack(true);
        // 延时初始化bkd
        postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        initView(context);
                    }
                },
                300);
    }

    /**
     * Runs once after the delay. It may rebind the implementation's layout for a new activity,
     * then installs the focus delegates for both fields and focuses the password field.
     */
    private void initView(Context context) {
        Activity activity = ActivityUtil.getActivity(context);
        // Only true when the constructor resolved no activity or a different one. The input area
        // is then rebuilt against the new activity and the current mCallback.
        if (activity != null && activity != mActivity) {
            AdapterCore.getLogHandler().d(TAG, "currentActivity is changed");
            mActivity = activity;
            if ((inputContainer = dbCreatePasswordViewImpl.bindPwdLayoutView(activity, binding, this, mCallback)) != null) {
                // 如果 dbCreatePasswordViewImpl 存在实现，则以实现类为主
                binding.inputContainerLayout.removeAllViews();
                binding.inputContainerLayout.addView(inputContainer);
                // The root is detached and attached again so that the rebuilt input area appears
                // in this view.
                removeAllViews();
                addView(binding.getRoot());
                setAllowRequestLayoutHack(true);
            }
        }

        // When the password field gains focus, error display waits until the confirmation has
        // text. When it loses focus, handlePwd(false) evaluates errors fully, so an empty field
        // then shows the cannot-be-empty error.
        binding.passwordLayout.setOnEditTextFocusChangeDelegate(
                (view, hasFocus) -> {
                    Editable confirmPasswordEditText = binding.confirmPasswordEdit.getText();
                    String secondInputPwd = "";
                    if (confirmPasswordEditText != null) {
                        secondInputPwd = binding.confirmPasswordEdit.getText().toString();
                    }
                    // On focus loss the argument is always false, whatever the confirmation holds.
                    handlePwd(hasFocus ? TextUtils.isEmpty(secondInputPwd) : false);
                    if (hasFocus) {
                        handlePwdWithConfirm();
                        if (mActivity != null) {
                            // Both fields set the same keyboard type before the keyboard is
                            // fetched, so the two fields differ only in the interfaces set on it
                            // below.
                            KeyboardViewManager.getInstance().setKeyboardType(mActivity, 10);
                            KeyboardView keyboard =
                                    KeyboardViewManager.getInstance().getKeyboardView(mActivity);
                            if (keyboard != null) {
                                // For the first field the keyboard's action key is next:
                                // keyNextCallBack moves focus to the confirmation field, and
                                // regulationInterface enables that key by length.
                                keyboard.setImeOptions(KeyboardBaseView.IME_ACTION_NEXT);
                                keyboard.setKeyClickCallBack(keyNextCallBack);
                                keyboard.setDefaultRegulationInterface(regulationInterface);
                                keyboard.setSecurityCryptoInterface(firstSecurityCryptoInterface);
                            }
                        }
                    }
                });
        // The confirmation field is checked leniently while focused (handleConfirmPwd(false)) and
        // strictly on leaving it (handleConfirmPwd(true)). Its keyboard gets the confirm action,
        // which submits through next.
        binding.confirmPasswordLayout.setOnEditTextFocusChangeDelegate(
                (view, hasFocus) -> {
                    if (hasFocus) {
                        handleConfirmPwd(false);
                        if (mActivity != null) {
                            KeyboardViewManager.getInstance().setKeyboardType(mActivity, 10);
                            KeyboardView keyboard =
                                    KeyboardViewManager.getInstance().getKeyboardView(mActivity);
                            if (keyboard != null) {
                                keyboard.setImeOptions(KeyboardBaseView.IME_ACTION_CONFIRM);
                                keyboard.setKeyClickCallBack(keyConfirmCallBack);
                                keyboard.setDefaultRegulationInterface(regulationConfirmInterface);
                                keyboard.setSecurityCryptoInterface(secondSecurityCryptoInterface);
                            }
                        }
                    } else {
                        handleConfirmPwd(true);
                    }
                });
        // Does nothing if the password field is not visible.
        autoFocus(binding.passwordEdit);

        // 延时立即弹出 bkd
        if (binding.passwordEdit.isFocused() && binding.passwordEdit.getOnFocusChangeListener() != null) {
            // Calls the delegate by hand so the first field's keyboard setup runs even when the
            // field already had focus and no focus change event fires.
            binding.passwordEdit.getOnFocusChangeListener().onFocusChange(binding.passwordEdit, true);
        }
    }


    /**
     * Used only when the implementation supplied no input area. Watchers re-run validation on
     * every text change, and each field gets its own crypto interface.
     */
    private void initInputContainer() {
        initKeyBoardForInput();
        binding.passwordLayout.setErrorIconDrawable(null);
        binding.confirmPasswordLayout.setErrorIconDrawable(null);
        binding.passwordLayout.setErrorEnabled(false);
        binding.passwordEdit.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The hide flag, the field and a decoded label go to the helper on each
                        // change, before any validation reads the text.
                        mHelper.processCrypto(
                                mHelper.isFirstHide,
                                binding.passwordEdit,
                                StringDecoder.applyKey(
                                        "331F0704013D1C1312", "uvuwuuuww"));
                        AdapterCore.getLogHandler()
                                .d(
                                        TAG,
                                        StringDecoder.applyKey(
                                                "141102130523130F02361F17181012124D56",
                                                "uwvvwwvwv")
                                        + mHelper.isFirstHide);

                        Editable confirmPasswordEditText = binding.confirmPasswordEdit.getText();
                        // Null here and "" elsewhere behave the same, because TextUtils.isEmpty
                        // treats both as empty.
                        String secondInputPwd = null;
                        if (confirmPasswordEditText != null) {
                            secondInputPwd = binding.confirmPasswordEdit.getText().toString();
                        }
                        // Editing the password re-checks its own rules and then any mismatch with
                        // a non-empty confirmation.
                        handlePwd(TextUtils.isEmpty(secondInputPwd));
                        handlePwdWithConfirm();
                    }
                });

        binding.confirmPasswordEdit.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {
                        // 需要先调一下加解密方式的逻辑
                        mHelper.processCrypto(
                                mHelper.isSecondHide,
                                binding.confirmPasswordEdit,
                                StringDecoder.applyKey(
                                        "2512161A18113F1F1113", "vwuuvuwvu"));
                        AdapterCore.getLogHandler()
                                .d(
                                        TAG,
                                        StringDecoder.applyKey(
                                                "161001120423130F01341E14191112124D55",
                                                "wvuwvwvwu")
                                        + mHelper.isFirstHide);
                        // Lenient check while typing, so a partly typed confirmation is not
                        // flagged too early.
                        handleConfirmPwd(false);
                    }
                });

        // Both flags are read live by the crypto interfaces' needEncrypt, so they decide from here
        // on whether each field's text is encrypted and passed through signString before
        // comparison.
        mHelper.isFirstHide = DBCreatePasswordViewHelper.hasPasswordTransformation(binding.passwordEdit);
        mHelper.isSecondHide = DBCreatePasswordViewHelper.hasPasswordTransformation(binding.confirmPasswordEdit);
        // 设置加解密方式
        binding.passwordEdit.setTextEncryptor(firstSecurityCryptoInterface);
        binding.confirmPasswordEdit.setTextEncryptor(secondSecurityCryptoInterface);
    }

    /**
     * Makes both fields use the in-app keyboard instead of the system one, registers them with the
     * manager as focus-ignored views, and caps them at PWD_MAX_LENGTH.
     */
    private void initKeyBoardForInput() {
        if (binding == null) {
            AdapterCore.getLogHandler().d(TAG, "binding is null,please init binding");
            return;
        }
        binding.passwordEdit.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().addFocusIgnoredViews(binding.passwordEdit);
        binding.passwordEdit.setMaxLength(PWD_MAX_LENGTH);

        binding.confirmPasswordEdit.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().addFocusIgnoredViews(binding.confirmPasswordEdit);
        binding.confirmPasswordEdit.setMaxLength(PWD_MAX_LENGTH);
    }

    /**
     * The superclass result goes to the keyboard manager, which returns the final value; without
     * an activity the superclass result is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = super.dispatchTouchEvent(event);
        if (mActivity != null) {
            return KeyboardViewManager.getInstance().dispatchTouchEvent(mActivity, event, result);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // Hands this listener and the view to ClickDebouncer.
        ClickDebouncer.dispatchClick(this, v);
    }

    /**
     * Reads the password, passes it through signString when the first field is hidden, and gets a
     * bitmask from sdbcheckPassword. A clear bit 1 or bit 4 shows the vector icon for rule one or
     * rule two; a set bit shows the dot. For example, 5 gives two dots, and 2 gives two vector
     * icons plus the weak-strength error.
     */
    private void handlePwd(boolean confirmIsEmpty) {
        Editable passwordEditText = binding.passwordEdit.getText();
        String passWord = "";
        if (passwordEditText != null) {
            passWord = binding.passwordEdit.getText().toString();
        }

        if (mHelper.isFirstHide) {
            passWord =
                    mHelper.characterCryptoManager.signString(passWord);
        }

        // signString may yield an empty result; normalising it keeps the checks below on a
        // non-null string.
        if (TextUtils.isEmpty(passWord)) {
            passWord = "";
        }

        final int pwdValid = mHelper.sdbcheckPassword(passWord);

        if (1 != (pwdValid & 1)) {
            binding.ruleIconOne.setImageResource(R.mipmap.bke_ic_vector);
        } else {
            binding.ruleIconOne.setImageResource(R.mipmap.bke_ic_dot);
        }

        if (4 != (pwdValid & 4)) {
            binding.ruleIconTwo.setImageResource(R.mipmap.bke_ic_vector);
        } else {
            binding.ruleIconTwo.setImageResource(R.mipmap.bke_ic_dot);
        }

        // Order of precedence: an empty confirmation hides the error, then an empty password, then
        // bit 2, otherwise no error. The button state is always recomputed at the end.
        if (confirmIsEmpty) {
            binding.passwordLayout.setErrorEnabled(false);
        } else if (TextUtils.isEmpty(passWord)) {
            binding.passwordLayout.setErrorEnabled(true);
            binding.passwordLayout.setError(getContext().getString(R.string.bke_toast_password_cannot_null));
        } else if (2 == (pwdValid & 2)) {
            binding.passwordLayout.setErrorEnabled(true);
            binding.passwordLayout.setError(getContext().getString(R.string.bke_toast_password_strength_weak));
        } else {
            binding.passwordLayout.setErrorEnabled(false);
        }
        checkButtonEnable();
    }

    /**
     * Compares the normalised password with the normalised confirmation. It only changes the
     * confirmation error when the confirmation has text, so an empty confirmation keeps whatever
     * error it already shows.
     */
    private void handlePwdWithConfirm() {
        Editable confirmPasswordEditText = binding.confirmPasswordEdit.getText();
        String confirmPassword = "";
        if (confirmPasswordEditText != null) {
            confirmPassword = binding.confirmPasswordEdit.getText().toString();
        }

        if (mHelper.isSecondHide) {
            confirmPassword =
                    mHelper.characterCryptoManager.signString(confirmPassword);
        }

        String password = "";
        Editable passwordEditText = binding.passwordEdit.getText();

        if (passwordEditText != null) {
            password = binding.passwordEdit.getText().toString();
        }

        if (mHelper.isFirstHide) {
            password =
                    mHelper.characterCryptoManager.signString(password);
        }

        if (!TextUtils.isEmpty(confirmPassword)) {
            if (!TextUtils.equals(password, confirmPassword)) {
                binding.confirmPasswordLayout.setErrorEnabled(true);
                binding.confirmPasswordLayout.setError(getContext().getString(R.string.bke_toast_password_mismatch));
            } else {
                binding.confirmPasswordLayout.setErrorEnabled(false);
            }
        }
    }

    /**
     * allower false is the lenient mode used while the field is focused or being typed in; true is
     * the strict mode used when it loses focus.
     */
    private void handleConfirmPwd(boolean allower) {
        Editable confirmPasswordEditText = binding.confirmPasswordEdit.getText();
        String confirmPassword = "";
        if (confirmPasswordEditText != null) {
            confirmPassword = binding.confirmPasswordEdit.getText().toString();
        }

        if (mHelper.isSecondHide) {
            confirmPassword =
                    mHelper.characterCryptoManager.signString(confirmPassword);
        }

        String password = "";
        Editable passwordEditText = binding.passwordEdit.getText();
        if (passwordEditText != null) {
            password = binding.passwordEdit.getText().toString();
        }

        if (mHelper.isFirstHide) {
            password =
                    mHelper.characterCryptoManager.signString(password);
        }
        // Normalised so that the length calls below never see a null.
        if (TextUtils.isEmpty(confirmPassword)) {
            confirmPassword = "";
        }
        if (TextUtils.isEmpty(password)) {
            password = "";
        }

        if (!allower) {
            // 获取焦点时不实时校验最大长度
            if (confirmPassword.length() > 0
                    && password.length() <= confirmPassword.length()
                    && !TextUtils.equals(password, confirmPassword)) {
                binding.confirmPasswordLayout.setErrorEnabled(true);
                binding.confirmPasswordLayout.setError(getContext().getString(R.string.bke_toast_password_mismatch));
            } else {
                binding.confirmPasswordLayout.setErrorEnabled(false);
            }
        } else {
            // 失去焦点时需要校验最大长度
            if (confirmPassword.length() == 0) {
                binding.confirmPasswordLayout.setErrorEnabled(true);
                binding.confirmPasswordLayout.setError(getContext().getString(R.string.bke_toast_password_cannot_null));
            } else if (confirmPassword.length() > 0
                    && password.length() > 0
                    && !TextUtils.equals(password, confirmPassword)) {
                binding.confirmPasswordLayout.setErrorEnabled(true);
                binding.confirmPasswordLayout.setError(getContext().getString(R.string.bke_toast_password_mismatch));
            } else {
                binding.confirmPasswordLayout.setErrorEnabled(false);
            }
        }
        checkButtonEnable();
    }

    /**
     * Enables the button only when the normalised password is non-empty, equals the confirmation,
     * and passes sdbcheckPassword with 0. On success it also clears both errors and shows both
     * rule icons as vectors, overriding any icon handlePwd set.
     */
    private void checkButtonEnable() {
        Editable confirmPasswordEditText = binding.confirmPasswordEdit.getText();
        String confirmPassword = "";
        if (confirmPasswordEditText != null) {
            confirmPassword = binding.confirmPasswordEdit.getText().toString();
        }

        if (mHelper.isSecondHide) {
            confirmPassword =
                    mHelper.characterCryptoManager.signString(confirmPassword);
        }

        String password = "";

        Editable passwordEditText = binding.passwordEdit.getText();

        if (passwordEditText != null) {
            password = binding.passwordEdit.getText().toString();
        }

        if (mHelper.isFirstHide) {
            password =
                    mHelper.characterCryptoManager.signString(password);
        }

        if (!TextUtils.isEmpty(password)
                && TextUtils.equals(password, confirmPassword)
                && mHelper.sdbcheckPassword(password) == 0) {
            binding.confirmPasswordLayout.setErrorEnabled(false);
            binding.passwordLayout.setErrorEnabled(false);
            binding.ruleIconTwo.setImageResource(R.mipmap.bke_ic_vector);
            binding.ruleIconOne.setImageResource(R.mipmap.bke_ic_vector);
            binding.confirmButton.setEnabled(true);
        } else {
            binding.confirmButton.setEnabled(false);
        }
    }

    // 键盘完成 事件
    public void next(String password) {
        // Calls less than 1000 ms after the last accepted one are dropped. For example, accepted
        // at 5000 and called again at 5600 gives 600 < 1000, so it returns. Only accepted calls
        // move lastClick.
        long curTime = System.currentTimeMillis();
        if (curTime - lastClick < CLICK_INTERVAL) {
            return;
        }
        lastClick = curTime;

        // One token, built from TrueTimeControl time, goes both into the encryption and to the
        // callback, so the receiver gets the same value that was encrypted with.
        String timeToken = AppIdCodec.formatTimestamp(TrueTimeControl.INSTANCE.currentTimeMillis());
        String ek = "";

        try {
            // Both keys come from BkeKeyManager, chosen by whether the app environment reports a
            // release build.
            String key = BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isRelease());
            String pubKey = BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isRelease());
            SecretDataDTO data =
                    SecretDataGenerator.encryptPassword(
                            password,
                            timeToken,
                            key,
                            pubKey);
            // From here on, password holds the encrypted data and not the typed text.
            password = data.getSecretData();
            ek = data.getEk();
        } catch (Exception e) {
            AdapterCore.getLogHandler().d(TAG, "failed when encrypt password", e);
            return;
        }

        AdapterCore.getLogHandler()
                .d(
                        TAG,
                        StringDecoder.applyKey(
                                "071704141B05571404124C56", "wvvuvvwuv")
                        + password
                        + " "
                        + ek
                        + " "
                        + timeToken);
        // Without a callback the result is only logged.
        if (mCallback != null) {
            mCallback.onNext(password, ek, timeToken);
        } else {
            AdapterCore.getLogHandler().d(TAG, "mCallback is null, please set callback");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mActivity != null) {
            KeyboardViewManager.getInstance().hideKeyboard(mActivity);
            KeyboardViewManager.getInstance().onActivityDestroyed(mActivity);
        } else {
            AdapterCore.getLogHandler().w(TAG, "mActivity is null");
        }
    }

    /**
     * Uses encodeString when the helper has a crypto manager, and otherwise returns the text
     * unchanged. needEncrypt follows isFirstHide at call time.
     */
    private CryptoInterface firstSecurityCryptoInterface = new CryptoInterface() {
        @Override
        public String encrypt(String plainText) {
            if (mHelper.characterCryptoManager != null) {
                return mHelper.characterCryptoManager.encodeString(plainText);
            }
            return plainText;
        }

        @Override
        public boolean needEncrypt() {
            return mHelper.isFirstHide;
        }
    };
    /**
     * Same as the first interface, but gated by the confirmation field's hide flag.
     */
    private CryptoInterface secondSecurityCryptoInterface = new CryptoInterface() {
        @Override
        public String encrypt(String plainText) {
            if (mHelper.characterCryptoManager != null) {
                return mHelper.characterCryptoManager.encodeString(plainText);
            }
            return plainText;
        }

        @Override
        public boolean needEncrypt() {
            return mHelper.isSecondHide;
        }
    };

    /**
     * Enables the password keyboard's next key only when the raw field length lies within the
     * resource range, both ends inclusive. If the resources gave 8 and 16, a length of 7 disables
     * the key and 8 enables it.
     */
    private RegulationInterface regulationInterface = new RegulationInterface() {
        @Override
        public boolean isConfirmEnabled() {
            return PWD_MIN_LENGTH <= binding.passwordEdit.getText().length()
                    && binding.passwordEdit.getText().length() <= PWD_MAX_LENGTH;
        }
    };

    /**
     * The confirmation keyboard's confirm key simply mirrors the button, so it is enabled exactly
     * when checkButtonEnable allowed submission.
     */
    private RegulationInterface regulationConfirmInterface = new RegulationInterface() {
        @Override
        public boolean isConfirmEnabled() {
            return binding.confirmButton.isEnabled();
        }
    };

    /**
     * Keyboard callbacks for the password field. The confirm key moves focus and the keyboard to
     * the confirmation field; the other events pass this listener to KeyboardInputActions.
     */
    private KeyClickListener keyNextCallBack = new KeyClickListener() {

        @Override
        public void onKeyDelete() {
            KeyboardInputActions.confirmInput(this);
        }

        @Override
        public void onKeyConfirm() {
            autoFocus(binding.confirmPasswordEdit);
        }

        @Override
        public void onKeyAdd(String varText) {
            KeyboardInputActions.appendInput(this, varText);
        }

        @Override
        public void onKeyboardHide() {
            KeyboardInputActions.resetInput(this);

        }

        @Override
        public void onKeyboardShow() {
            KeyboardInputActions.cancelInput(this);
        }

        @Override
        public void onPopupDismiss() {
            KeyboardInputActions.clearInput(this);
        }
    };

    /**
     * Keyboard callbacks for the confirmation field. The confirm key submits; the other events are
     * forwarded the same way as keyNextCallBack's.
     */
    private KeyClickListener keyConfirmCallBack = new KeyClickListener() {
        @Override
        public void onKeyDelete() {
            KeyboardInputActions.confirmInput(this);
        }

        @Override
        public void onKeyConfirm() {
            // Only the first field's text is submitted, passed through signString when that field
            // is hidden, the same as the button path.
            Editable passwordEditText = binding.passwordEdit.getText();
            String passWord = "";
            if (passwordEditText != null) {
                passWord = binding.passwordEdit.getText().toString();
            }

            if (mHelper.isFirstHide) {
                AdapterCore.getLogHandler().d(TAG, "db create pwd with decrypt");
                passWord =
                        mHelper.characterCryptoManager.signString(passWord);
            }

            next(passWord);
        }

        @Override
        public void onKeyAdd(String varText) {
            KeyboardInputActions.appendInput(this, varText);
        }

        @Override
        public void onKeyboardHide() {
            KeyboardInputActions.resetInput(this);
        }

        @Override
        public void onKeyboardShow() {
            KeyboardInputActions.cancelInput(this);
        }

        @Override
        public void onPopupDismiss() {
            KeyboardInputActions.clearInput(this);
        }
    };

    /**
     * Skips null fields and fields that are INVISIBLE or GONE. Otherwise it makes the field
     * focusable, requests focus, and, with an activity, shows the keyboard and binds it to that
     * field.
     */
    private void autoFocus(EditText mEdit) {
        if (mEdit == null || mEdit.getVisibility() != View.VISIBLE) {
            return;
        }
        mEdit.setFocusable(true);
        mEdit.setFocusableInTouchMode(true);
        mEdit.requestFocus();

        if (mActivity != null) {
            KeyboardView keyboardView = KeyboardViewManager.getInstance().showKeyboard(mActivity, mEdit);
            if (keyboardView != null) {
                keyboardView.bindInputView(mEdit);
            }
        }
    }

    /**
     * A null or empty text hides the view entirely with GONE, so no empty row takes up space; any
     * other text shows it.
     */
    public void setMessage(@Nullable String des) {
        binding.messageText.setText(des);
        binding.messageText.setVisibility(TextUtils.isEmpty(des) ? View.GONE : View.VISIBLE);
    }

    /**
     * Same show-or-hide rule as setMessage, applied to the tips line.
     */
    public void setTips(@Nullable String tips) {
        binding.tipsText.setText(tips);
        binding.tipsText.setVisibility(TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
    }

    /**
     * Same show-or-hide rule, applied to the title.
     */
    public void setTitle(@Nullable String title) {
        binding.titleText.setText(title);
        binding.titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSeabankClick(View v) {
        // The implementation gets the click first; returning true consumes it and skips the
        // default handling.
        if (dbCreatePasswordViewImpl.onSeabankClick(mActivity, binding, v)) {
            return;
        }
        // The default path only acts on the view with id btn_set_pwd and sends the first field's
        // password, after signString when hidden, into next.
        if (v.getId() == R.id.btn_set_pwd) {
            String password = "";
            Editable passwordEditText = binding.passwordEdit.getText();
            if (passwordEditText != null) {
                password = binding.passwordEdit.getText().toString();
            }

            if (mHelper.isFirstHide) {
                AdapterCore.getLogHandler().d(TAG, "db create pwd with decrypt");
                password =
                        mHelper.characterCryptoManager.signString(password);
            }
            next(password);
        }
    }

    /**
     * Only the field is replaced. An implementation that was handed the callback at binding time
     * receives a new one only through the rebind in initView.
     */
    public void setCallback(@NonNull Callback callback) {
        mCallback = callback;
    }

    /**
     * Receives the encrypted password, the ek value from the encryption result and the time token
     * that was used to produce them.
     */
    public interface Callback {
        void onNext(String password, String encryptKey, String timeToken);
    }
}
