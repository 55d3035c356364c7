/*
 * Verifies a six-digit PIN typed on a digital keyboard by passing it to PinCodeViewModel, then
 * renders what the view model posts as LiveData: warning tips, input resets, the start of a
 * biometric step, the final result returned with BIO_VERIFY_PIN, one-time dialogs, error flows and
 * alerts. Much of the behaviour is delegated to an IVerifyPinCodeActivity service, which is called
 * from onCreate, initContentView, onActivityResult, onCompleteInput, onDestroy and the click
 * callback. The leave-confirmation dialog is set up once at start, and its button roles depend on
 * the flow type in the request parameters.
 */
package id.co.zennevik.digitalbank.verifypin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.rn.module.biometric.BiometricHelper;
import com.dalveren.bke.biz.user.ui.IVerifyPinCodeActivity;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.PinCodeActivityBinding;
import com.dalveren.react_lib.core.Route2;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StatusBarHelper;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;

@Route2 (path = "/user/verifypincode")
public class VerifyPinCodeActivity extends BaseMvvmActivity<PinCodeActivityBinding, PinCodeViewModel>
        implements VerifyCodeEditText.OnCompleteInputListener,
        SeabankClickListener {

    public static final String TAG = "VerifyPinCodeActivity";

    public KeyboardDigitalNumView keyboardView;
    public VerifyCodeEditText verifyCodeEditText;
    // Stays null until it is looked up near the end of initContentView, so the tips observer
    // checks for null first.
    public TextView warningTextView;

    // Resolved once per instance while the fields initialise, so it is already set when onCreate
    // calls it.
    public IVerifyPinCodeActivity verifyPinService = ServiceLocator2.getInstance().getService(
            IVerifyPinCodeActivity.class);


    @Override
    public void initContentView(Bundle savedInstanceState) {
        AdapterCore.getLogHandler().d(TAG, "initContentView");

        StatusBarHelper.getInstance().setTransparentStatusBar(getWindow());
        keyboardView = findViewById(R.id.keyboardView);
        verifyCodeEditText = findViewById(R.id.verify_code_view);
        verifyCodeEditText.setOnCompleteInputListener(this);
        // Key presses on keyboardView feed this input, which calls onCompleteInput once it is
        // full.
        verifyCodeEditText.bindWithKeyboardView(keyboardView);

        // Must run before showLeaveConfirmDialog and the updateUI call, because both read
        // getRequestParams.
        viewModel.initialize(getIntent().getExtras());
        // Only configures the leave dialog here; it is not shown at this point.
        showLeaveConfirmDialog();

        // If a tip arrives before warningTextView is assigned, it is skipped instead of throwing.
        viewModel.uiEvents.tipsEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String warningTips) {
                AdapterCore.getLogHandler().d(TAG, "viewModel.uc.pSetWarningText::onChanged(" + warningTips + ")");
                if (warningTextView != null) {
                    warningTextView.setText(warningTips);
                }
            }
        });
        // An empty value clears the input with an animation, and a non-empty value is written back
        // into the boxes.
        viewModel.uiEvents.errorEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String pinCode) {
                // the PIN itself is masked in the log
                AdapterCore.getLogHandler().d(TAG, "viewModel.uc.pSetVerifyCodeEditText::onChanged("
                        + (TextUtils.isEmpty(pinCode) ? "" : "***") + ")");
                if (verifyCodeEditText != null) {
                    if (TextUtils.isEmpty(pinCode)) {
                        verifyCodeEditText.clearInputWithAnimation();
                    } else {
                        verifyCodeEditText.setText(pinCode);
                    }
                }
            }
        });
        // A Bundle posted on errorData starts the biometric step in the view model with that
        // Bundle.
        viewModel.resultHolder.errorData.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().d(TAG, "bioPinSuccess onChanged");
                viewModel.startBiometric(VerifyPinCodeActivity.this, bundle);
            }
        });
        // The posted Bundle is copied into the result intent and returned with BIO_VERIFY_PIN
        // before the screen closes.
        viewModel.resultHolder.resultData.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().d(TAG, "bioBindResult onChanged");
                Intent anttachIntent = new Intent();
                anttachIntent.putExtras(bundle);
                setResult(BiometricHelper.BIO_VERIFY_PIN, anttachIntent);
                finish();
            }
        });
        viewModel.eventHolder.oneTimeEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                //传入oneTimeDialog事件
                AdapterCore.getLogHandler().d(TAG, "verify pin oneTimeDialog:" + bundle.toString());
                OneTimeHelper.get().showOneTimeDialog(VerifyPinCodeActivity.this, bundle);
            }
        });
        // Bundles on this event go to ErrorFlowHelper through handleError.
        viewModel.uiEvents.bundleEvent.observe(this, bundle -> handleError(bundle));
        // verifyErrorEvent shows a two-button alert, and routeEvent below shows a single-button
        // alert, each built from the Bundle.
        viewModel.uiEvents.verifyErrorEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().d(TAG, "showDADialog:" + bundle.toString());
                DialogUtils.showAlertFromBundle(VerifyPinCodeActivity.this, bundle);
            }
        });
        viewModel.uiEvents.routeEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().d(TAG, "showSADialog:" + bundle.toString());
                DialogUtils.showSingleAlertFromBundle(VerifyPinCodeActivity.this, bundle);
            }
        });
        warningTextView = findViewById(R.id.warning_tips);

        // initUi runs before updateUI, and the default title is shown only when updateUI returns
        // false and the view model asks for a title.
        verifyPinService.initUi(this, this.viewModel, this.binding);
        binding.titleText.setOnTouchListener(new PressTouchListener());
        if (!verifyPinService.updateUI(this, this.binding, this.viewModel, viewModel.getRequestParams())) {
            if (viewModel.shouldShowTitle()) {
                showVerifyTitle();
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All activity results are forwarded to the service; this class handles none itself.
        verifyPinService.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onCompleteInput(VerifyCodeEditText verifyCodeEditText) {
        String input = verifyCodeEditText.getText();
        // Only exactly six characters pass; an empty or shorter entry shows the invalid-PIN toast
        // and returns before the service is told.
        if (TextUtils.isEmpty(input) || input.length() != 6) {
            ToastUtils2.showStatusToast(new ToastMessage(getString(R.string.bke_toast_user_invalid_pin), "failure"));
            return;
        }
        // The PIN is traced and submitted only while getSubmitting is true; the service's
        // onCompleteInput below runs either way.
        if (viewModel.getSubmitting()) {
            AdapterCore.getTraceIdHandler().trace("INPUT_PIN");
            viewModel.submitPin(VerifyPinCodeActivity.this, input);
        }
        verifyPinService.onCompleteInput(viewModel, verifyCodeEditText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service is notified after the superclass teardown.
        verifyPinService.onDestroy(this);
    }

    // Hides the countdown, shows the error line and sets the default verify title.
    public final void showVerifyTitle() {
        binding.countdownText.setVisibility(View.GONE);
        binding.errorText.setVisibility(View.VISIBLE);
        setTitle(R.string.bke_title_activity_verify_pincode);
    }

    // In the ACTIVATE_TOUCHID flow, leaving posts a failed auth result with an empty value instead
    // of finishing directly.
    public final void handleBack() {
        if ("ACTIVATE_TOUCHID".equals(viewModel.getRequestParams().getFlowType())) {
            viewModel.postAuthResult(false, "");
        } else {
            finish();
        }
    }

    // In FORGOT_PASSWORD_POST_LOGIN the negative button means exit and the positive means stay; in
    // other flows the positive button confirms leaving. The callbacks below mirror this split.
    // sureInterConfirmDialog is called before interConfirmDialog is used.
    public final void showLeaveConfirmDialog() {
        if (TextUtils.equals("FORGOT_PASSWORD_POST_LOGIN", viewModel.getRequestParams().getFlowType())) {
            sureInterConfirmDialog();
            interConfirmDialog.setNegativeId(R.string.bke_bt_exit)
                    .setPositiveId(R.string.bke_alert_stay_desc)
                    .setMsgId(R.string.bke_alert_leave_verify_page_content)
                    .setTitleId(R.string.bke_alert_leave_verify_page_title);
        } else {
            //退出又输入的弹窗
            sureInterConfirmDialog();
            interConfirmDialog.setNegativeId(R.string.bke_bt_cancel)
                    .setPositiveId(R.string.bke_bt_confirm)
                    .setMsgId(R.string.bke_toast_leave_confirm)
                    .setTitleId(R.string.bke_exit);
        }
        // Not cancelable, so the dialog is closed only through one of its two buttons.
        interConfirmDialog.setCancelable(false);
        interConfirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {
                interConfirmDialog.cancel();
                // Negative leaves only in the forgot-password flow, where it is the exit button.
                if (TextUtils.equals("FORGOT_PASSWORD_POST_LOGIN", viewModel.getRequestParams().getFlowType())) {
                    handleBack();
                }
            }

            @Override
            public void positiveButtonClick() {
                interConfirmDialog.cancel();
                // Positive leaves in every flow except forgot-password, where it means stay.
                if (!TextUtils.equals("FORGOT_PASSWORD_POST_LOGIN", viewModel.getRequestParams().getFlowType())) {
                    handleBack();
                }
            }
        });
    }

    private void handleError(Bundle bundle) {
        ErrorFlowHelper.onErrorFlow(this, bundle);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_pincode;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean needConfirmBack() {
        // Back always goes through the leave confirmation.
        return true;
    }

    @Override
    public void onClick(View view) {
        // The view is passed to ClickDebouncer rather than handled here.
        ClickDebouncer.dispatchClick(this, view);
    }

    // lifecycle hooks reported to APM tracking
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
    public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        // The service's onCreate runs after super.onCreate and before createEnd, so its work is
        // inside the measured create span.
        verifyPinService.onCreate(this, savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onSeabankClick(View view) {
        // Clicks are forwarded to the service together with the view model and binding.
        verifyPinService.onSeabankClick(this, viewModel, binding, view);
    }
}
