/*
 * Runs a one-time password entry screen that types through an in-app keyboard rather than the
 * system one. initContentView loads the intent extras into the view model and fills the title and
 * description. It then lets a service-supplied IOneTimePasswordActivity provide its own input
 * view, and wires the default input field only when that service returns null. Typed text reaches
 * the view model on every edit. The keyboard confirm key or the reset button decrypts the stored
 * input when encryption is on and submits it. Success and failure bundles from the view model are
 * passed to ResultHandler.
 */
package com.dalveren.bke.biz.user.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.Observer;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity;
import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.viewmodel.OneTimePasswordViewModel;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.ClickDispatcher;
import com.dalveren.react_lib.core.KeyClickDefaults;
import com.dalveren.react_lib.core.KeyboardManager;
import com.dalveren.react_lib.core.OneTimePasswordBinding;
import com.dalveren.react_lib.core.ResultHandler;
import com.dalveren.react_lib.core.Route;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.WindowHelper;

@Route(path = "/user/onetimepassword")
public class OneTimePasswordActivity extends BaseMvvmActivity<OneTimePasswordBinding, OneTimePasswordViewModel>
        implements SeabankClickListener {
    /**
     * Resolved once, when the class loads, through StringDecryptor; the logging calls below pass a
     * literal tag instead of this field.
     */
    private static final String TAG = StringDecryptor.decrypt("381B12231F1B1225160406001804123616031E031E030F", "wuwwvvwuw");
    private KeyboardBaseView.RegulationInterface regulationInterface;
    private View inputContainer;
    /**
     * Fetched from ServiceManager when the activity instance is constructed. initContentView asks
     * it for a replacement input view, and onSeabankClick gives it the first look at each click.
     */
    private IOneTimePasswordActivity oneTimePasswordActivityImpl = ServiceManager.getInstance().getService(IOneTimePasswordActivity.class);

    /**
     * The lambda reads binding only when the keyboard calls it, not here, so it depends on the
     * binding existing by the time the confirm key is checked.
     */
    public OneTimePasswordActivity() {
        // The confirm key is only usable once something has been typed
        this.regulationInterface = () -> binding.inputEditText.getText().length() > 0;
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_one_time_password;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    /**
     * Does nothing for a null or non-visible field; otherwise it makes the field focusable, takes
     * focus and attaches the in-app keyboard to it through KeyboardManager.
     */
    private void autoFocus(EditText editText) {
        if (editText != null && editText.getVisibility() == View.VISIBLE) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            KeyboardManager.getInstance().bindEditText(OneTimePasswordActivity.this, editText);
        }
    }

    /**
     * Default input path, used only when the service supplies no view; skipping it also leaves the
     * confirm button listener and the keyboard configuration unset.
     */
    private void initInputContainer() {
        binding.confirmButton.setOnClickListener(this);
        viewModel.passwordState.inputValue.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String password) {
                // The confirm button follows the view model's input value, for example "" disables
                // it and "4" enables it.
                binding.confirmButton.setEnabled(password.length() > 0);
            }
        });
        // The system keyboard is turned off and the field is registered with KeyboardManager, so
        // all typing goes through the custom keyboard view configured below.
        binding.inputEditText.setUsingSystemBkd(false);
        KeyboardManager.getInstance().registerInputEditText(binding.inputEditText);
        binding.inputEditText.setMaxLength(16);
        // Every time the field gains focus, the shared keyboard view is reconfigured: its type,
        // the crypto interface, the key callbacks, the confirm-key rule and the confirm-key
        // styling. If no keyboard view exists, the type is still set and the rest is skipped.
        binding.inputLayout.setOnEditTextFocusChangeDelegate((view, hasFocus) -> {
            if (hasFocus) {
                KeyboardManager.getInstance().setKeyboardType(OneTimePasswordActivity.this, 10);
                KeyboardView keyboardView = KeyboardManager.getInstance().getKeyboardView(OneTimePasswordActivity.this);
                if (keyboardView != null) {
                    keyboardView.setSecurityCryptoInterface(securityCryptoInterface);
                    keyboardView.setKeyClickCallBack(keyClickCallBack);
                    keyboardView.setDefaultRegulationInterface(regulationInterface);
                    keyboardView.setConfirmKeyTextColor(AppCompatResources.getColorStateList(OneTimePasswordActivity.this, R.color.bke_selector_keyboard_confirm_key_text_color_orange));
                    keyboardView.setConfirmKeyBackground(R.drawable.bke_bc_selector_confirm_white_btn);
                    keyboardView.setConfirmKeyTypeface(Typeface.create(getResources().getString(R.string.bke_sans_serif_medium), Typeface.NORMAL));
                }
            }
        });
        // The focus delegate is registered before this call, so a focus change raised by this
        // request can already configure the keyboard.
        autoFocus(binding.inputEditText);
        // Turns encryption on; both securityCryptoInterface.needEncrypt() and the submit paths
        // read this flag.
        viewModel.needEncrypt.setValue(true);
        binding.inputEditText.setSecurityCryptoInterface(securityCryptoInterface);
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Extras are loaded before initUI because initUI reads the request title and contact text
        // from the view model.
        viewModel.initArguments(getIntent().getExtras());
        WindowHelper.getInstance().setupWindow(this.getWindow());
        initUI();
        // A non-null view from the service replaces everything inside containerLayout.
        inputContainer = oneTimePasswordActivityImpl.bindPwdLayoutView(this, binding, viewModel);
        if (inputContainer != null) {
            binding.containerLayout.removeAllViews();
            binding.containerLayout.addView(inputContainer);
        } else {
            initInputContainer();
        }

        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.mipmap.bke_ic_close);
            // The close icon calls showConfirmDialog rather than leaving the screen directly.
            mToolbar.setNavigationOnClickListener(view -> showConfirmDialog());
        }

        // Each success bundle is logged with its contents and handed to ResultHandler; the failure
        // observer below follows the same pattern.
        viewModel.results.successBundle.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                Logger2.getInstance().d("OneTimePasswordActivity", StringDecryptor.decrypt("04D77B5D41FCDB2A31EC3B77D9", "wvvwvwwwv") + bundle.toString());
                ResultHandler.handleSuccess(OneTimePasswordActivity.this, bundle);
            }
        });

        viewModel.results.failureBundle.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                Logger2.getInstance().d("OneTimePasswordActivity", StringDecryptor.decrypt("06F4A2903420CC9A2E8ADFFE39", "uuwuvwuvv") + bundle.toString());
                ResultHandler.handleFailure(OneTimePasswordActivity.this, bundle);
            }
        });

        // Only afterTextChanged acts: after every edit, the view model receives the encryption
        // flag and the field itself.
        binding.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.onTextChanged(viewModel.needEncrypt, binding.inputEditText);
            }
        });
    }

    private void initUI() {
        String title = String.format(getResources().getString(R.string.bke_title_receive_password_request), viewModel.getRequestTitle());
        binding.title.setText(title);
        String des = String.format(getResources().getString(R.string.bke_description_enter_otp_password_with_contact), viewModel.getContactDescription());
        binding.description.setText(des);
    }

    /**
     * Shared by the edit text and the keyboard view, so both apply the same encryption.
     */
    private KeyboardBaseView.SecurityCryptoInterface securityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String content) {
            if (viewModel.cryptor != null) {
                return viewModel.cryptor.encrypt(content);
            }
            // With no cryptor, the text passes through unchanged.
            return content;
        }

        @Override
        public boolean needEncrypt() {
            if (viewModel.needEncrypt.getValue() != null) {
                return viewModel.needEncrypt.getValue();
            }
            // A flag that was never set counts as encryption on.
            return true;
        }
    };

    private KeyboardBaseView.KeyClickCallBack keyClickCallBack = new KeyboardBaseView.KeyClickCallBack() {
        @Override
        public void onKeyConfirm() {
            String inputText = viewModel.inputText.get();
            // Decrypts only when the flag is explicitly true; a null flag here means no
            // decryption, unlike needEncrypt() above, which treats null as true.
            if (viewModel.needEncrypt.getValue() != null && viewModel.needEncrypt.getValue()) {
                Logger2.getInstance().d("OneTimePasswordActivity", "one time pwd with decrypt");
                inputText = viewModel.cryptor.decrypt(inputText);
            }
            viewModel.submitPassword(OneTimePasswordActivity.this, inputText);
        }

        @Override
        public void onKeyAdd(String digit) {
            // The remaining keys hand this callback to KeyClickDefaults for the standard add,
            // delete, clear, cancel and show behaviour.
            KeyClickDefaults.add(this, digit);
        }

        @Override
        public void onKeyDelete() {
            KeyClickDefaults.delete(this);
        }

        @Override
        public void onKeyClear() {
            KeyClickDefaults.clear(this);
        }

        @Override
        public void onKeyCancel() {
            KeyClickDefaults.cancel(this);
        }

        @Override
        public void onKeyShow() {
            KeyClickDefaults.show(this);
        }
    };

    @Override
    public void onSeabankClick(View v) {
        // A true return from the service means it handled the click, and nothing else runs.
        if (oneTimePasswordActivityImpl.onSeabankClick(this, viewModel, binding, v)) {
            return;
        }

        // The reset button repeats the confirm key's decrypt-and-submit path.
        if (v.getId() == R.id.btn_reset_password) {
            String inputText = viewModel.inputText.get();
            if (viewModel.needEncrypt.getValue() != null && viewModel.needEncrypt.getValue()) {
                Logger2.getInstance().d("OneTimePasswordActivity", "one time pwd with decrypt");
                inputText = viewModel.cryptor.decrypt(inputText);
            }

            viewModel.submitPassword(OneTimePasswordActivity.this, inputText);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed through ClickDispatcher with this activity passed in.
        ClickDispatcher.onClick(this, view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The framework dispatch runs first; its result goes to KeyboardManager, and
        // KeyboardManager's return value is what the activity reports.
        boolean result = super.dispatchTouchEvent(ev);
        return KeyboardManager.getInstance().handleTouchEvent(OneTimePasswordActivity.this, ev, result);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle override below brackets its super call between begin and end calls to
        // ActivityLifecycleManager.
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
