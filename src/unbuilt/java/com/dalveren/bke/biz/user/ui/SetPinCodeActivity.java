/*
 * Hosts the six-digit PIN entry screen. It links a code input to an on-screen keyboard, passes the
 * launch extras to the view model, and turns the view model's LiveData events into title text,
 * input text, navigation and a success outcome. A completed entry is checked for length here and
 * submitted only when the view model reports the PIN valid. On success it posts a PIN-updated
 * event, sets result 1010, and then, by PIN mode, shows a dialog, starts a one-time PIN flow or
 * finishes. Nested copies of this screen, started for routed bundles, report back through
 * onActivityResult.
 */
package com.dalveren.bke.biz.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.viewmodel.SetPinViewModel;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.BkeActivitySetpinBinding;
import com.dalveren.react_lib.core.EventBus;
import com.dalveren.react_lib.core.NavigationHelper;
import com.dalveren.react_lib.core.PinUpdatedEvent;
import com.dalveren.react_lib.core.Route;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.StatusBarHelper;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.react_lib.core.UpdatePwdBindingIds;

@Route(path = "/user/setpincode")
public class SetPinCodeActivity extends MvvmActivity<BkeActivitySetpinBinding, SetPinViewModel>
        implements VerifyCodeEditText.OnCompleteInputListener {
    private static final String TAG = StringDecryptor.decrypt("251002251C1B361A13133415011C031C010E", "vuvuuuuuw");

    /**
     * Request code for the nested copies started by startActivityForResult(Bundle). The number
     * 1010 also serves as this screen's success result code, and onActivityResult branches on
     * resultCode alone.
     */
    private final int F_REQUEST_CODE = 1010;

    /**
     * Resolved when the activity object is constructed, before onCreate. initContentView hands it
     * the activity, view model and binding once every observer is registered.
     */
    private ISetPinCodeActivity setPinCodeActivityImpl = ServiceManager.getInstance().getService(ISetPinCodeActivity.class);

    /**
     * Opens another instance of this same screen with the bundle as extras, so its result comes
     * back to onActivityResult. The routeLiveData observer is the only caller.
     */
    private void startActivityForResult(Bundle args) {
        Intent intent = new Intent(this, SetPinCodeActivity.class);
        intent.putExtras(args);
        startActivityForResult(intent, F_REQUEST_CODE);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_setpin;
    }

    @Override
    public int getVariableId() {
        return UpdatePwdBindingIds.viewModel;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        StatusBarHelper.getInstance().apply(getWindow());
        VerifyCodeEditText codeEditText = findViewById(R.id.verify_code_view);
        codeEditText.setOnCompleteInputListener(this);
        // Intent.getExtras returns null when the intent carries no extras, so initArgs may receive
        // null.
        viewModel.initArgs(getIntent().getExtras());
        // Keys from the keyboard view fill the code input. The keyboard is given
        // securityCryptoInterface, whose needEncrypt returns true.
        binding.verifyCodeView.bindWithKeyboardView(binding.keyboardView);
        binding.keyboardView.setSecurityCryptoInterface(securityCryptoInterface);
        viewModel.uiEvents.titleLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.titleView.setText(s);
            }
        });
        viewModel.uiEvents.textLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Null or empty text clears the input with an animation. onActivityResult posts an
                // empty string this way to reset the input after a child returns RESULT_OK.
                if (TextUtils.isEmpty(s)) {
                    binding.verifyCodeView.clearInputWithAnimation();
                } else {
                    binding.verifyCodeView.setText(s);
                }
            }
        });
        viewModel.uiEvents.successLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The event and result 1010 are set before the mode check, so every branch below
                // reports success to the caller.
                EventBus.getDefault().post(new PinUpdatedEvent());
                setResult(1010);
                // In one mode it shows a success dialog; the positive button finishes the screen
                // and the negative callback does nothing.
                if (StringDecryptor.decrypt("3138273139222824333422273329263E3929272530293A39303E38", "wwuvvvwwv").equals(viewModel.getPinMode())) {
                    CommonDialog commonDialog = new CommonDialog.Builder(SetPinCodeActivity.this)
                            .setPositiveId(R.string.bke_btn_got_it)
                            .setTitleId(R.string.bke_popup_title_pin_update_success)
                            .setMsgId(R.string.bke_popup_subtitle_pin_update_success)
                            .build();
                    commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void positiveButtonClick() {
                            finish();
                        }

                        @Override
                        public void negativeButtonClick() {

                        }
                    });
                    setConfirmDialog(commonDialog);
                    showConfirmDialog();
                } else if (StringDecryptor.decrypt("3A39322A213F3A322A253E39", "uwwuuvwwu").equals(viewModel.getPinMode())) {
                    viewModel.startOneTimePin(SetPinCodeActivity.this, OneTimeType.ONETIMEPIN);
                } else {
                    // Any other mode finishes immediately, including null, since equals is called
                    // on the constant.
                    finish();
                }
            }
        });
        viewModel.uiEvents.routeLiveData.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle result) {
                startActivityForResult(result);
            }
        });
        viewModel.uiEvents.routeBackLiveData.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle result) {
                Logger2.getInstance().d("SetPinCodeActivity", StringDecryptor.decrypt("051D19013336321C171A1A114C", "vuvvwwvuv") + result.toString());
                NavigationHelper.handleRoute(SetPinCodeActivity.this, result);
            }
        });
        viewModel.uiEvents.errorLiveData.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle result) {
                Logger2.getInstance().d("SetPinCodeActivity", StringDecryptor.decrypt("041D18022537321C171B1A104F", "wuwuvvvuv") + result.toString());
                NavigationHelper.handleRouteBack(SetPinCodeActivity.this, result);
            }
        });
        setPinCodeActivityImpl.initUi(SetPinCodeActivity.this, viewModel, binding);
    }


    @Override
    public boolean needConfirmBack() {
        // True while the view model holds no PIN (null or empty), false once one is stored.
        return TextUtils.isEmpty(viewModel.getPin());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that succeeded returns 1010, so this instance passes 1010 up and closes, and
        // nested screens unwind together. RESULT_OK, set by a child on back, only clears the
        // input; any other code changes nothing.
        if (1010 == resultCode) {
            setResult(1010);
            finish();
        } else if (resultCode == RESULT_OK) {
            viewModel.uiEvents.textLiveData.setValue("");//清空
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so it is in place when the screen finishes.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onCompleteInput(VerifyCodeEditText view) {
        String pin = view.getText();
        // Only exactly six characters pass. For example, a five-digit entry shows the invalid-PIN
        // toast and returns without touching the view model.
        if (TextUtils.isEmpty(pin) || pin.length() != 6) {
            ToastUtils.show(new ToastMessage(getString(R.string.bke_toast_user_invalid_pin), StringDecryptor.decrypt("11161E1A030410", "wwwvvvuww")));
            return;
        }
        // Even with six digits the view model decides: when isPinValid is false nothing is
        // submitted, the attempt is only logged and tracked, and the input is left as it is.
        if (viewModel.isPinValid()) {
            viewModel.submitPin(pin);
        } else {
            Logger2.getInstance().d("SetPinCodeActivity", "set pin code complete false!");
            Logger2.getTracker().track(StringDecryptor.decrypt("241003271F1936181112301916141B103203121B03", "wuwwvwuwu"));
        }
    }

    @Override
    public void onToolbarBackPressed() {
        // Sets the same RESULT_OK as hardware back, which a parent instance reads as a cue to
        // clear its input.
        setResult(RESULT_OK);
    }


    /**
     * Reads viewModel.encryptor on every call rather than capturing it, so an encryptor set after
     * setup is still used. While it is null, values pass through unchanged.
     */
    private KeyboardBaseView.SecurityCryptoInterface securityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {

        @Override
        public String encrypt(String value) {
            if (viewModel.encryptor != null) {
                return viewModel.encryptor.encrypt(value);
            } else {
                return value;
            }
        }

        @Override
        public boolean needEncrypt() {
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override wraps the framework call in begin and end notifications to
        // ActivityLifecycleManager.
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
