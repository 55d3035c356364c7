/*
 * A password entry view that either hosts an input layout supplied by an IDBPasswordVerifyView
 * service or, when that service returns no view, wires its own EditText to an in-app keyboard. In
 * the built-in case the keyboard encrypts keys through securityCryptoInterface while hidePwd is
 * set. The confirm key and the set-password button both hand the typed text to next, and
 * processCrypto rewrites the text when masking changes. Results leave only through the Callback,
 * which setCallback installs together with the click listeners.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import android.annotation.SuppressLint;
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
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.KeyboardInputActions;
import com.dalveren.react_lib.core.KeyboardViewManager;
import com.dalveren.react_lib.core.PressTouchListener;
import android.text.method.PasswordTransformationMethod;
import com.dalveren.react_lib.core.PasswordVerifyBinding;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.TextViewStyler;
import com.dalveren.react_lib.core.ViewMeasurer;

public class DBPasswordVerifyView extends DBBaseView implements SeabankClickListener {

    public static final String TAG = StringDecoder.applyKey("313526160405011A07112113051E100F231C1000", "uwvwwvvuu");

    /**
     * Mirrors whether the field is treated as masked; it is read by the keyboard's needEncrypt and
     * flipped by processCrypto.
     */
    private boolean hidePwd;

    private final NativeCipher characterCryptoManager = new NativeCipher();

    /**
     * Handed to the keyboard on focus so that typed keys are run through NativeCipher.encodeString
     * whenever hidePwd is true.
     */
    private final KeyboardBaseView.CryptoInterface securityCryptoInterface = new KeyboardBaseView.CryptoInterface() {
        @Override
        public String encrypt(String plainText) {
            return characterCryptoManager.encodeString(plainText);
        }

        @Override
        public boolean needEncrypt() {
            return hidePwd;
        }
    };

    /**
     * Keyboard height in dp, used when no Activity could be found; measureHalfScreenHeight
     * converts it to pixels.
     */
    private static final int DEFAULT_KEYBOARD_HEIGHT = 255;

    private final PasswordVerifyBinding binding;
    private final int pwdMinLength;
    private final int pwdMaxLength;

    private final Activity mActivity;

    private View inputContainer;
    private IDBPasswordVerifyView dbPasswordVerifyViewImpl;

    public interface Callback {
        void onTransform(DBPasswordVerifyView view);

        void onHalfHeight(DBPasswordVerifyView view, int height);

        void onNext(DBPasswordVerifyView view, String password);
    }

    private Callback mCallback;

    public DBPasswordVerifyView(@NonNull Context context) {
        this(context, null);
    }

    public DBPasswordVerifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dbPasswordVerifyViewImpl = ServiceLocator2.getInstance().getService(IDBPasswordVerifyView.class);
        binding = PasswordVerifyBinding.inflate(LayoutInflater.from(getContext()));
        pwdMinLength = getResources().getInteger(R.integer.bke_password_min_len);
        pwdMaxLength = getResources().getInteger(R.integer.bke_password_max_len);

        mActivity = ActivityUtil.getActivity(context);
        if (mActivity == null) {
            AdapterCore.getLogHandler().e(StringDecoder.applyKey("313425140504021805112010071F110C211E1001", "uvuuvwuww"), StringDecoder.applyKey("160007071219033716011C031C030E571F06551B00191B", "uuuuwwwvu"));
        }
        addView(binding.getRoot());
        setAllowRequestLayoutHack(true);

        // The service may supply its own input layout. When it does, that layout replaces the
        // password container's content and the built-in keyboard setup is skipped. mCallback has
        // not been assigned by setCallback at this point, so the service receives null.
        inputContainer = dbPasswordVerifyViewImpl.bindPwdLayoutView(mActivity, binding, this, pwdMaxLength, pwdMinLength, mCallback);
        if (inputContainer != null){
            binding.passwordContainer.removeAllViews();
            binding.passwordContainer.addView(inputContainer);
        }else {
            initEditTextKeyboard();
        }
        binding.forgotTextView.setOnTouchListener(new PressTouchListener());
    }

    private void initEditTextKeyboard(){
        // The field is set up for the in-app keyboard rather than the system one and is capped at
        // pwdMaxLength characters.
        binding.passwordEditText.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().addFocusIgnoredViews(binding.passwordEditText);
        binding.passwordEditText.setMaxLength(pwdMaxLength);
        // Each time the field gains focus, the keyboard for this Activity is switched to type 10
        // and reconfigured with encryption through securityCryptoInterface, a Next action, key
        // callbacks and a rule for when input is acceptable.
        binding.passwordInputLayout.setOnEditTextFocusChangeDelegate((v, hasFocus) -> {
            if (hasFocus) {
                KeyboardViewManager.getInstance().setKeyboardType(mActivity, 10);
                KeyboardView keyboardView = KeyboardViewManager.getInstance().getKeyboardView(mActivity);

                if (null != keyboardView) {
                    keyboardView.setSecurityCryptoInterface(securityCryptoInterface);
                    keyboardView.setImeOptions(KeyboardBaseView.IME_ACTION_NEXT);
                    keyboardView.setKeyClickCallBack(new KeyboardBaseView.KeyClickListener() {
                        @Override
                        public void onKeyConfirm() {
                            // Confirm submits the field's current text, the same path as the
                            // set-password button.
                            String pwd = binding.passwordEditText.getText().toString();
                            next(pwd);
                        }

                        @Override
                        public void onKeyAdd(String value) {
                            // The remaining key events are forwarded to KeyboardInputActions with
                            // this listener.
                            KeyboardInputActions.appendInput(this, value);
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
                    });
                    // Input counts as acceptable only when its untrimmed length lies within the
                    // resource bounds; with a minimum of 8 and a maximum of 16, 7 characters fail
                    // and 8 pass.
                    keyboardView.setDefaultRegulationInterface(() -> pwdMinLength <= binding.passwordEditText.getText().length() && binding.passwordEditText.getText().length() <= pwdMaxLength);
                }
            }
        });
        // The field is made focusable and focused at once, and the keyboard is shown for it while
        // the view is still being built.
        binding.passwordEditText.setFocusable(true);
        binding.passwordEditText.setFocusableInTouchMode(true);
        binding.passwordEditText.requestFocus();
        KeyboardViewManager.getInstance().showKeyboard(mActivity, binding.passwordEditText);

        // hidePwd starts equal to the field's current masking, so processCrypto changes nothing
        // until the transformation method is switched.
        hidePwd = hasPasswordTransformation(binding.passwordEditText);
        binding.passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button check trims the text, so trailing spaces do not count: "abcdefg "
                // with a minimum of 8 counts as 7 and leaves the button disabled.
                int length = s.toString().trim().length();
                binding.setPasswordButton.setEnabled(pwdMinLength <= length && length <= pwdMaxLength);
                processCrypto();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Children handle the event first; the keyboard manager then gets the event and that
        // result, and its answer is returned.
        boolean consume = super.dispatchTouchEvent(event);
        if (mActivity != null) {
            return KeyboardViewManager.getInstance().dispatchTouchEvent(mActivity, event, consume);
        } else {
            AdapterCore.getLogHandler().w("DBPasswordVerifyView", "--dispatchTouchEvent-- mActivity is null");
            return consume;
        }
    }


    public void measureHalfScreenHeight() {
        // Reserves room for the keyboard under the content before measuring, so the height passed
        // to onHalfHeight includes it. With no Activity, the 255 dp default is used.
        int keyboardHeight = mActivity == null ? DEFAULT_KEYBOARD_HEIGHT : KeyboardViewManager.calculateKeyboardHeight(mActivity, 10);
        binding.space.setMinimumHeight(DisplayUtils.dpToPxSystem(keyboardHeight));
        int height = ViewMeasurer.measureHeight(binding.getRoot());
        if (mCallback != null) {
            mCallback.onHalfHeight(this, height);
        }
    }

    public void next(String password) {
        if (mCallback != null) {
            mCallback.onNext(this, password);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hides the keyboard and tells the manager the Activity is gone once the view leaves the
        // window.
        if (mActivity != null) {
            KeyboardViewManager.getInstance().hideKeyboard(mActivity);
            KeyboardViewManager.getInstance().onActivityDestroyed(mActivity);
        } else {
            AdapterCore.getLogHandler().w("DBPasswordVerifyView", "mActivity is null");
        }
    }

    @Override
    public void onSeabankClick(View v) {
        // The service gets the first look at every click, and a true return skips the default
        // handling below.
        if (dbPasswordVerifyViewImpl.onSeabankClick(mActivity, binding, v)) {
            return;
        }

        int id = v.getId();
        if (R.id.btn_set_password == id) {
            String password = binding.passwordEditText.getText().toString();
            next(password);
        } else if (R.id.tv_forgot == id) {
            if (mCallback != null) {
                mCallback.onTransform(this);
            }
        }
    }

    /**
     * Rewrites the text only when hidePwd disagrees with the field's masking. With hidePwd true
     * the text goes through signString, otherwise through encodeString. An empty field flips the
     * flag without changing the text.
     */
    public void processCrypto() {
        EditText editText = binding.passwordEditText;
        boolean hide = hidePwd;
        if (hide != hasPasswordTransformation(editText)) {
            AdapterCore.getLogHandler().d("DBPasswordVerifyView", "---hide pwd %s", hide);
            String result = null;
            if (editText.getText() != null && editText.getText().length() > 0) {
                if (hide) {
                    result = characterCryptoManager.signString(editText.getText().toString());
                } else {
                    result = characterCryptoManager.encodeString(editText.getText().toString());
                }
            }
            // The flag is flipped before setText because setText fires afterTextChanged, which
            // calls this method again. After the flip hidePwd matches the masking, so the nested
            // call only logs.
            hidePwd = !hide;
            if (!TextUtils.isEmpty(result)) {
                editText.setText(result);
            }
        } else {
            AdapterCore.getLogHandler().d("DBPasswordVerifyView", "---else hide pwd %s", hide);
        }
    }

    private boolean hasPasswordTransformation(EditText editText) {
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    @Override
    public void onClick(View view) {
        // Raw clicks are not handled here; they go to ClickDebouncer.dispatchClick along with this
        // listener.
        ClickDebouncer.dispatchClick(this, view);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setCallback(Callback callback) {
        mCallback = callback;
        binding.setPasswordButton.setOnClickListener(this);
        binding.forgotTextView.setOnClickListener(this);
        binding.forgotTextView.setOnTouchListener(new PressTouchListener());
        TextViewStyler.applyStyle(binding.forgotTextView);
    }

    public void setMessage(CharSequence message) {
        binding.enterPasswordDesc.setText(message);
    }

    public void setTitle(CharSequence title) {
        // An empty or null title hides the title view.
        binding.enterPasswordTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        binding.enterPasswordTitle.setText(title);
    }

    public void setTransformText(CharSequence transform) {
        binding.forgotTextView.setVisibility(TextUtils.isEmpty(transform) ? GONE : VISIBLE);
        binding.forgotTextView.setText(transform);
    }

    public void setWarningTips(CharSequence warningTips) {
        // A null inputContainer means the built-in field is in use, so the error goes on its input
        // layout; otherwise the service shows it.
        if (inputContainer == null) {
            binding.passwordInputLayout.setErrorEnabled(true);
            binding.passwordInputLayout.setError(warningTips);
        } else {
            dbPasswordVerifyViewImpl.setWarningTips(warningTips);
        }
    }

}
