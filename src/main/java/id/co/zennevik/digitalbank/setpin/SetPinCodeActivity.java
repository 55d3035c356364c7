/*
 * Collects a new six-digit PIN on a custom keyboard, hands each complete entry to SetPinViewModel,
 * and reacts to the LiveData events the view model posts: subtitle text, input resets, alerts, the
 * next step and success. A multi-step flow relaunches this same activity for result with the next
 * step's Bundle. When a later instance finishes with code 1010, each earlier instance returns 1010
 * and finishes too, so the whole chain closes. A RESULT_OK result from a later step instead clears
 * the earlier screen's input. The injected service's initUi runs last, after every observer is
 * registered.
 */
package id.co.zennevik.digitalbank.setpin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity;
import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.ui.ISetPinCodeActivity;
import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.viewmodel.SetPinViewModel;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.EventBus;
import com.dalveren.react_lib.core.PinUpdatedEvent;
import com.dalveren.react_lib.core.Route2;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SetPinCodeActivityBinding;
import com.dalveren.react_lib.core.StatusBarHelper;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;

@Route2(path = "/user/setpincode")
public class SetPinCodeActivity
        extends BaseMvvmActivity<SetPinCodeActivityBinding, SetPinViewModel>
        implements VerifyCodeEditText.OnCompleteInputListener {

    public static final String TAG = "SetPinCodeActivity";
    /**
     * Used both as the request code when relaunching and as the result code that signals a
     * completed PIN change.
     */
    public final int setPinResultCode = 1010;

    /**
     * Resolved once per instance while the fields initialise, and used only at the end of
     * initContentView.
     */
    public ISetPinCodeActivity setPinService = ServiceLocator2.getInstance().getService(ISetPinCodeActivity.class);

    public SetPinCodeActivity() {
    }

    /**
     * needEncrypt always returns true, so the keyboard passes each input through encrypt.
     */
    public KeyboardBaseView.CryptoInterface keyboardListener = new KeyboardBaseView.CryptoInterface() {
        @Override
        public String encrypt(String input) {
            // passwordHelper can be null, and then the input is returned unchanged.
            if (viewModel.passwordHelper != null) {
                return viewModel.passwordHelper.encodeString(input);
            }
            return input;
        }

        @Override
        public boolean needEncrypt() {
            return true;
        }
    };

    @Override
    public void initContentView(Bundle savedInstanceState) {
        StatusBarHelper.getInstance().setTransparentStatusBar(getWindow());
        VerifyCodeEditText verifyCodeEditText = findViewById(R.id.verify_code_view);
        verifyCodeEditText.setOnCompleteInputListener(this);
        // A relaunched instance receives the next step's Bundle here, because relaunchWithBundle
        // copies it into the intent extras.
        viewModel.bindArguments(getIntent().getExtras());
        binding.codeInput.bindWithKeyboardView(binding.keyboard);
        //encryption
        binding.keyboard.setSecurityCryptoInterface(keyboardListener);
        viewModel.pinEvents.titleEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.subtitleText.setText(s);
            }
        });
        // An empty value clears the boxes with an animation, and any other value is written back
        // into them; onActivityResult posts "" to force a clear.
        viewModel.pinEvents.inputResetEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (TextUtils.isEmpty(s)) {
                    binding.codeInput.clearInputWithAnimation();
                } else {
                    binding.codeInput.setText(s);
                }
            }
        });
        // The result is set to 1010 before the closing path is chosen, so the caller sees 1010
        // even when a dialog delays finish.
        viewModel.pinEvents.successResetEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                EventBus.getInstance().post(new PinUpdatedEvent());
                setResult(setPinResultCode);
                // In the pre-login forgot-PIN flow the screen stays open until the dialog's
                // positive button is pressed; the negative callback does nothing.
                if ("FORGOT_SECURE_PIN_PRE_LOGIN".equals(viewModel.getBizId())) {
                    final CommonDialog dialog = new CommonDialog.Builder(SetPinCodeActivity.this)
                            .setPositiveId(R.string.bke_btn_got_it)
                            .setTitleId(R.string.bke_popup_title_pin_update_success)
                            .setMsgId(R.string.bke_popup_subtitle_pin_update_success)
                            .build();
                    dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void negativeButtonClick() {
                        }

                        @Override
                        public void positiveButtonClick() {
                            finish();
                        }
                    });
                    setConfirmDialog(dialog);
                    showConfirmDialog();
                } else if ("ONE_TIME_PIN".equals(viewModel.getBizId())) {
                    // The view model shows the one-time success dialog, and this branch does not
                    // finish the activity.
                    viewModel.showSuccessDialog(SetPinCodeActivity.this, OneTimeType.ONETIMEPIN);
                } else {
                    finish();
                }
            }
        });
        // Each further step runs as a new instance of this activity, stacked on top of this one.
        viewModel.pinEvents.nextStepEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                relaunchWithBundle(bundle);
            }
        });
        viewModel.pinEvents.confirmEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().d(TAG, "showDADialog:" + bundle.toString());
                DialogUtils.showAlertFromBundle(SetPinCodeActivity.this, bundle);
            }
        });
        viewModel.pinEvents.toastEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().d(TAG, "showSADialog:" + bundle.toString());
                DialogUtils.showSingleAlertFromBundle(SetPinCodeActivity.this, bundle);
            }
        });

        setPinService.initUi(this, this.viewModel, this.binding);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A later step finished with 1010, so this instance passes 1010 back and closes, which
        // unwinds the whole chain one level at a time.
        if (setPinResultCode == resultCode) {
            setResult(setPinResultCode);
            finish();
        } else if (resultCode == RESULT_OK) {
            viewModel.pinEvents.inputResetEvent.setValue("");
        }
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK tells the previous instance, if any, to clear its input rather than close.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onCompleteInput(VerifyCodeEditText verifyCodeEditText) {
        String inputNumber = verifyCodeEditText.getText();
        // Only exactly six characters pass; an empty entry or five digits, for example, shows the
        // invalid-PIN toast and submits nothing.
        if (TextUtils.isEmpty(inputNumber) || inputNumber.length() != 6) {
            ToastUtils2.showStatusToast(new ToastMessage(getString(R.string.bke_toast_user_invalid_pin), "failure"));
            return;
        }
        // When requests are disabled, the complete PIN is dropped; the call is only logged and
        // tracked.
        if (viewModel.isRequestEnabled()) {
            viewModel.submitPin(inputNumber);
        } else {
            AdapterCore.getLogHandler().d(TAG, "set pin code complete false!");
            AdapterCore.getTrackingHandler().track("SetPinCodeEnableEvent");
        }
    }

    /**
     * 1010 is used as the request code, which onActivityResult of this instance later compares
     * against the result code.
     */
    public final void relaunchWithBundle(Bundle bundle) {
        Intent intent = new Intent(this, SetPinCodeActivity.class);
        intent.putExtras(bundle);
        this.startActivityForResult(intent, setPinResultCode);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_setpin;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean needConfirmBack() {
        // Back asks for confirmation only while no first PIN is held, that is, while getFirstPin
        // is null or empty.
        return TextUtils.isEmpty(viewModel.getFirstPin());
    }

    @Override
    public void onToolbarBackPressed() {
        // Sets the same RESULT_OK as onBackPressed, so the previous step clears its input.
        setResult(RESULT_OK);
    }

    // lifecycle hooks reported to APM tracking
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launch source is recorded before the create markers, and super.onCreate runs between
        // begin and end so that its work falls inside the measured span.
        LaunchTracker.recordLaunchSource(this, "onCreate");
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
