/*
 * Builds the password-entry field for a verify screen, drives it with the library's on-screen
 * keyboard and hands the entered password to the business view. bindPwdLayoutView inflates a
 * PasswordInputBinding and keeps weak references to it and to the DBPasswordVerifyView. It then
 * has initEditTextKeyboard set up the field, a focus delegate that configures the keyboard, and a
 * text watcher that enables the host's set-password button. The shared flag hidePwd records
 * whether the field currently masks its text. It decides whether the keyboard encrypts keys and
 * whether submitted text goes through signString, and processCrypto re-encodes the text whenever
 * masking changes. The password reaches next() from the keyboard's confirm key or from the
 * btn_set_password click. The remaining callbacks forward to UiCallbackDispatcher.
 */
package com.dalveren.bke.digitalbank.container.user.rn.ui.verify.password;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.rn.ui.verify.password.DBPasswordVerifyView;
import com.dalveren.bke.biz.user.rn.ui.verify.password.IDBPasswordVerifyView;
import com.dalveren.bke.lib.cmd.R;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.react_lib.core.AdapterCore;
import android.text.method.PasswordTransformationMethod;
import com.dalveren.react_lib.core.KeyboardInputActions;
import com.dalveren.react_lib.core.KeyboardViewManager;
import com.dalveren.react_lib.core.PasswordVerifyBinding;
import com.dalveren.react_lib.core.UiCallbackDispatcher;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.PasswordInputBinding;

import java.lang.ref.WeakReference;

public class DBPasswordVerifyViewImpl implements IDBPasswordVerifyView {
    /**
     * Computed once, when the class is loaded, by NativeCipher.applyKey from the two constant
     * strings.
     */
    private static final String TAG = NativeCipher.applyKey("313426160604021A07112013051C110C231C10013F1A051B", "uvvwuwuuu");
    /**
     * Both references are weak, so this object does not keep the business view or the binding
     * alive. Every reader checks for a cleared reference and returns early instead of failing.
     */
    private WeakReference<DBPasswordVerifyView> dbPasswordVerifyViewWeakReference;
    private WeakReference<PasswordInputBinding> bindingWeakReference;
    /**
     * A single cipher instance serves the keyboard's encrypt callback, the submit paths and
     * processCrypto, so encodeString and signString are always called on the same object.
     */
    private final NativeCipher characterCryptoManager = new NativeCipher();
    /**
     * True while inputEdit uses a PasswordTransformationMethod. It is first set in
     * initEditTextKeyboard and afterwards flipped only by processCrypto.
     */
    private boolean hidePwd;

    /**
     * needEncrypt reads hidePwd on every call rather than capturing it, so after a visibility
     * toggle the keyboard follows the new state without being set up again.
     */
    private final KeyboardBaseView.CryptoInterface securityCryptoInterface = new KeyboardBaseView.CryptoInterface() {
        @Override
        public String encrypt(String inputString) {
            return characterCryptoManager.encodeString(inputString);
        }

        @Override
        public boolean needEncrypt() {
            return hidePwd;
        }
    };

    @Override
    public View bindPwdLayoutView(Activity activity, PasswordVerifyBinding hostBinding, DBPasswordVerifyView view, int pwdMaxLength, int pwdMinLength, DBPasswordVerifyView.Callback callback) {
        // The theme must be applied before the inflate below so the inflated input views pick it
        // up.
        activity.setTheme(R.style.Theme_Bke_Shopee_Material);
        dbPasswordVerifyViewWeakReference = new WeakReference<>(view);

        // The layout is inflated without a parent; the caller attaches the returned root.
        PasswordInputBinding binding = PasswordInputBinding.inflate(LayoutInflater.from(activity));
        bindingWeakReference = new WeakReference<>(binding);

        // All keyboard and listener wiring is finished before the root view is handed back.
        initEditTextKeyboard(activity, binding, hostBinding, view, pwdMaxLength, pwdMinLength, callback);

        return binding.getRoot();
    }

    private void initEditTextKeyboard(final Activity activity, final PasswordInputBinding binding,
                                      PasswordVerifyBinding hostBinding,
                                      DBPasswordVerifyView view, final int pwdMaxLength, final int pwdMinLength,
                                      DBPasswordVerifyView.Callback callback) {
        // Turns off the system keyboard for this field; keys arrive through the KeyboardView
        // callbacks installed below.
        binding.inputEdit.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().addFocusIgnoredViews(binding.inputEdit);
        // pwdMaxLength also caps both length rules, so text within the field limit can still fail
        // the minimum.
        binding.inputEdit.setMaxLength(pwdMaxLength);
        // Runs on every focus change but acts only on a gain of focus. Each gain sets keyboard
        // type 10 and installs a fresh key listener and confirm rule on the current keyboard view.
        binding.inputLayout.setOnEditTextFocusChangeDelegate((v, hasFocus) -> {
            if (hasFocus) {
                KeyboardViewManager.getInstance().setKeyboardType(activity, 10);
                KeyboardView view1 = KeyboardViewManager.getInstance().getKeyboardView(activity);
                // getKeyboardView can return null, in which case nothing is installed for this
                // focus gain.
                if (view1 != null) {
                    view1.setSecurityCryptoInterface(securityCryptoInterface);
                    view1.setImeOptions(KeyboardBaseView.IME_ACTION_NEXT);

                    view1.setKeyClickCallBack(new KeyboardBaseView.KeyClickListener() {
                        @Override
                        public void onKeyConfirm() {
                            // The binding is read through the weak reference, not the captured
                            // parameter, so a cleared binding ends the confirm quietly.
                            if (bindingWeakReference == null || bindingWeakReference.get() == null) {
                                return;
                            }

                            PasswordInputBinding binding = bindingWeakReference.get();

                            String inputPwd = binding.inputEdit.getText().toString();
                            if (dbPasswordVerifyViewWeakReference == null || dbPasswordVerifyViewWeakReference.get() == null) {
                                return;
                            }
                            DBPasswordVerifyView bizView = dbPasswordVerifyViewWeakReference.get();

                            // Masked text is passed through signString before submission, while
                            // visible text is sent as typed; the button path applies the same
                            // rule.
                            inputPwd = hidePwd ? characterCryptoManager.signString(inputPwd) : inputPwd;
                            bizView.next(inputPwd);
                        }

                        @Override
                        public void onKeyAdd(String key) {
                            // The remaining key events are handed to KeyboardInputActions together
                            // with this listener.
                            KeyboardInputActions.appendInput(this, key);
                        }

                        @Override
                        public void onKeyDelete() {
                            KeyboardInputActions.confirmInput(this);
                        }

                        @Override
                        public void onKeyboardShow() {
                            KeyboardInputActions.cancelInput(this);
                        }

                        @Override
                        public void onKeyboardHide() {
                            KeyboardInputActions.resetInput(this);
                        }

                        @Override
                        public void onPopupDismiss() {
                            KeyboardInputActions.clearInput(this);
                        }
                    });
                    // The confirm rule uses the trimmed length within [pwdMinLength,
                    // pwdMaxLength], both ends inclusive, the same as the submit button. With
                    // min 6, "abcde " (trimmed length 5) is rejected here as it is by the button.
                    view1.setDefaultRegulationInterface(() -> {
                        int len = binding.inputEdit.getText().toString().trim().length();
                        return pwdMinLength <= len && len <= pwdMaxLength;
                    });

                }
            }
        });
        // Making the field focusable and focusing it before showKeyboard lets the keyboard open on
        // this field. Because the delegate above is already registered, this focus gain goes
        // through it.
        binding.inputEdit.setFocusable(true);
        binding.inputEdit.setFocusableInTouchMode(true);
        binding.inputEdit.requestFocus();
        KeyboardViewManager.getInstance().showKeyboard(activity, binding.inputEdit);
        // Read after focus and keyboard setup, so the initial flag reflects the field's
        // transformation at that moment.
        hidePwd = hasPasswordTransformation(binding.inputEdit);
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on each edit, including the setText done by processCrypto. With min 8
                // and max 12, "pass1234" (length 8) enables the button, and " pass123 " (trimmed
                // length 7) disables it.
                int len = s.toString().trim().length();
                boolean isMeetRequirement = pwdMinLength <= len && len <= pwdMaxLength;
                hostBinding.setPasswordButton.setEnabled(isMeetRequirement);
                // Runs after the button update. Any text it rewrites comes back through this
                // watcher.
                processCrypto(binding);
            }
        });
    }

    // Re-encodes the entered text when the password visibility has been toggled.
    private void processCrypto(PasswordInputBinding binding) {
        EditText editText = binding.inputEdit;
        // Keeps the old state, because hidePwd is flipped before setText below.
        boolean saveHidePwd = hidePwd;
        if (hidePwd != hasPasswordTransformation(editText)) {
            AdapterCore.getLogHandler().d("DBPasswordVerifyViewImpl", "---hide pwd %s", saveHidePwd);
            String pwd = null;
            // Null or empty text leaves pwd null, so the flag still flips but the field is left
            // unchanged.
            if (editText.getText() != null && editText.getText().length() > 0) {
                // Leaving masked mode passes the text through signString; entering masked mode
                // passes it through encodeString.
                if (saveHidePwd) {
                    pwd = characterCryptoManager.signString(editText.getText().toString());
                } else {
                    pwd = characterCryptoManager.encodeString(editText.getText().toString());
                }
            }
            // Flipped before setText on purpose. The nested afterTextChanged then finds hidePwd
            // equal to the field's state and takes the else branch, so the text is re-encoded only
            // once per toggle.
            hidePwd = !saveHidePwd;
            if (!TextUtils.isEmpty(pwd)) {
                editText.setText(pwd);
            }
        } else {
            AdapterCore.getLogHandler().d("DBPasswordVerifyViewImpl", "---else hide pwd %s", saveHidePwd);
        }
    }

    private boolean hasPasswordTransformation(EditText editText) {
        // A null field, or any transformation other than a PasswordTransformationMethod, counts as
        // unmasked.
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding binding, View v) {
        boolean handle = false;
        // Only the set-password button is handled here; every other view id goes to the
        // dispatcher.
        if (v.getId() == com.dalveren.bke.biz.base.R.id.btn_set_password) {
            if (bindingWeakReference == null || bindingWeakReference.get() == null) {
                // A cleared binding or business view makes the click report as unhandled.
                return false;
            }

            PasswordInputBinding binding1 = bindingWeakReference.get();

            String inputPwd = binding1.inputEdit.getText().toString();
            if (dbPasswordVerifyViewWeakReference == null || dbPasswordVerifyViewWeakReference.get() == null) {
                return false;
            }
            DBPasswordVerifyView bizView = dbPasswordVerifyViewWeakReference.get();

            // The length rule is not checked again here; this path relies on the button being
            // enabled only for a valid length.
            inputPwd = hidePwd ? characterCryptoManager.signString(inputPwd) : inputPwd;
            bizView.next(inputPwd);
            handle = true;
        } else {
            handle = UiCallbackDispatcher.handleActivityBindingSeabankClick(this, activity, binding, v);
        }
        return handle;
    }

    @Override
    public void setWarningTips(CharSequence text) {
        if (bindingWeakReference == null || bindingWeakReference.get() == null) {
            return;
        }

        PasswordInputBinding binding = bindingWeakReference.get();
        // The layout's error state is switched on before the text is set, and the text stays until
        // something else clears it.
        binding.inputLayout.setErrorEnabled(true);
        binding.inputLayout.setError(text);
    }

    @Override
    public void initUi(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        // From here down each callback only forwards this instance and its arguments to the
        // dispatcher.
        UiCallbackDispatcher.onActivityStarted(this, activity, viewModel, viewBinding);
    }

    @Override
    public void initUi(Context context) {
        UiCallbackDispatcher.onContextAttached(this, context);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding) {
        UiCallbackDispatcher.onFragmentCreated(this, fragment, viewModel, viewBinding);
    }

    @Override
    public void initUi(ViewBinding viewBinding) {
        UiCallbackDispatcher.onBindingCreated(this, viewBinding);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding viewBinding, View v) {
        return UiCallbackDispatcher.dispatchActivitySeabankClick(this, activity, viewModel, viewBinding, v);
    }

    @Override
    public boolean onSeabankClick(View v) {
        return UiCallbackDispatcher.handleViewClick(this, v);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding, View v) {
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, fragment, viewModel, viewBinding, v);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding viewBinding) {
        UiCallbackDispatcher.onActivityModelBound(this, activity, viewModel, viewBinding);
    }

    @Override
    public void onUiPause(Activity activity) {
        UiCallbackDispatcher.initActivity(this, activity);
    }

    @Override
    public void onUiResume(Activity activity, ViewBinding viewBinding) {
        UiCallbackDispatcher.initActivityUi(this, activity, viewBinding);
    }

    @Override
    public void onUiDestroy(Activity activity) {
        UiCallbackDispatcher.handleActivityEvent(this, activity);
    }

    @Override
    public void onUiRelease() {
        UiCallbackDispatcher.releaseUi(this);
    }

    @Override
    public void onUiStop(Activity activity, ViewBinding viewBinding) {
        UiCallbackDispatcher.handleToolbarBackPressed(this, activity, viewBinding);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View v) {
        return UiCallbackDispatcher.handleFragmentTabClick(this, fragment, v);
    }

    @Override
    public boolean onActivityClick(Activity activity, View v) {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, activity, v);
    }

    @Override
    public void onFragmentReady(Fragment fragment, ViewBinding viewBinding) {
        UiCallbackDispatcher.initFragmentUi(this, fragment, viewBinding);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding viewBinding, View v) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(this, fragment, viewBinding, v);
    }

    @Override
    public void onFragmentDetach(Fragment fragment) {
        UiCallbackDispatcher.handleFragmentEvent(this, fragment);
    }

    @Override
    public int getLayoutId() {
        // The layout id comes from the dispatcher, not from the binding inflated in
        // bindPwdLayoutView.
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }
}
