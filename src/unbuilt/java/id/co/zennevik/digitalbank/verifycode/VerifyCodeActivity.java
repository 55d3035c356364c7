package id.co.zennevik.digitalbank.verifycode;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.ui.IVerifyCodeActivity;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.Route2;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SmsRetrieverManager;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.VerifyCodeBinding;
import com.dalveren.react_lib.core.WindowHelper;

@Route2(path = "/user/verifycode")
public class VerifyCodeActivity extends BaseMvvmActivity<VerifyCodeBinding, VerifyCodeViewModel> implements VerifyCodeEditText.OnCompleteInputListener {

    public static final String TAG = "VerifyCodeActivity";

    public IVerifyCodeActivity verifyCodeHelper;
    public KeyboardDigitalNumView keyboardView;
    public VerifyCodeEditText verifyCodeView;

    /**
     * The helper is looked up once per instance. Every callback below calls it without a null
     * check, so a registered IVerifyCodeActivity service is a precondition.
     */
    public VerifyCodeActivity() {
        this.verifyCodeHelper = ServiceLocator2.getInstance().getService(IVerifyCodeActivity.class);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_verifycode;
    }

    /**
     * 确认是否需要二次确认返回
     *
     * @return true 需要，false 不需要
     */
    @Override
    public boolean needConfirmBack() {
        return true;
    }

    @Override
    public void onToolbarBackPressed() {
        // A toolbar back press here only records the click. This method performs no navigation.
        viewModel.trackBackClick();
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initContentView(Bundle save) {
        WindowHelper.getInstance().setupWindow(getWindow());

        keyboardView = findViewById(R.id.keyboardView);
        verifyCodeView = findViewById(R.id.verify_code_view);

        // 初始化VerifyView
        verifyCodeView.setOnCompleteInputListener(this);
        // 绑定keyboardView
        verifyCodeView.bindWithKeyboardView(keyboardView);

        // 初始化viewModel
        viewModel.initWithBundle(getIntent().getExtras());
        // 注册标题栏布局
        viewModel.uiEvents.titleResId.observe(this, titleResId ->
        {
            AdapterCore.getLogHandler().d(TAG, "viewModel.uc.pTitle::onChanged(" + titleResId + ")");

            // With a toolbar title, the resource goes to the toolbar and the phone line is hidden.
            // Otherwise the same resource is written into phoneText instead.
            if (viewModel.needShowTitleInToolbar()) {
                binding.phoneText.setVisibility(View.GONE);
                setTitle(titleResId);
            } else {
                binding.phoneText.setText(titleResId);
            }
        });

        // 注册不能接收验证码文本框
        viewModel.uiEvents.visibility.observe(this, visibility ->
        {
            AdapterCore.getLogHandler().d(TAG, "viewModel.uc.pTvCannotReceiveVisibilityChanged::onChanged(" + visibility + ")");

            binding.titleText.setVisibility(visibility);
        });

        // 注册填充验证码
        viewModel.uiEvents.verifyCode.observe(this, verifyCode ->
        {
            AdapterCore.getLogHandler().d(TAG, "viewModel.uc.pSetVerifyCodeEditText::onChanged(" + verifyCode + ")");

            // findViewById returns null when the layout lacks the id, and this check keeps an
            // emitted code from crashing in that case.
            if (verifyCodeView != null) {
                verifyCodeView.setText(verifyCode);
            }
        });

        // 生物认证绑定
        viewModel.resultHolder.errorData.observe(this, bioPinData ->
        {
            AdapterCore.getLogHandler().d(TAG, "bioPinSuccess onChanged");
            viewModel.startBiometric(VerifyCodeActivity.this, bioPinData);
        });

        viewModel.resultHolder.resultData.observe(this, result ->
        {
            AdapterCore.getLogHandler().d(TAG, "bioBindResult onChanged");
            // 生物认证结果回调
            Intent intent = new Intent();
            intent.putExtras(result);
            // Result code 1005 carries the biometric bind extras back to the caller, and the
            // screen closes right after.
            setResult(1005, intent);
            finish();
        });

        viewModel.eventHolder.oneTimeEvent.observe(this, data -> {
            AdapterCore.getLogHandler().d(TAG, "verify code oneTimeDialog:" + data.toString());
            OneTimeHelper.get().showOneTimeDialog(VerifyCodeActivity.this, data);
        });

        viewModel.uiEvents.errorFlow.observe(this, data -> {
            handleErrorFlow(data);
        });

        viewModel.uiEvents.resendBundle.observe(this, data -> {
            AdapterCore.getLogHandler().d(TAG, "showDADialog:" + data.toString());
            DialogUtils.showAlertFromBundle(VerifyCodeActivity.this, data);
        });

        viewModel.uiEvents.checkBundle.observe(this, data -> {
            AdapterCore.getLogHandler().d(TAG, "showSADialog:" + data.toString());
            DialogUtils.showSingleAlertFromBundle(VerifyCodeActivity.this, data);
        });

        // <editor-fold desc="Can't Receive">
        viewModel.uiEvents.modeChange.observe(this, cannotReceivedReason -> verifyCodeHelper.cannotReceive(VerifyCodeActivity.this, binding, viewModel, cannotReceivedReason));

        // </editor-fold>

        // 页面埋点
        viewModel.trackOtpView();

        // 初始化界面
        verifyCodeHelper.initUi(this, viewModel, binding);

        binding.titleText.setOnTouchListener(new PressTouchListener());

        // The default title is used only when the helper reports it did not update the UI and the
        // view model also wants a toolbar title.
        if (!verifyCodeHelper.updateUI(this, binding, viewModel, viewModel.getRequestParams()))
            if (viewModel.needShowTitleInToolbar()) {
                showDefaultTitle();
            }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the helper whatever its request code, after the base class
        // has handled it.
        verifyCodeHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    public final void showDefaultTitle() {
        binding.phoneText.setVisibility(View.GONE);
        setTitle(R.string.bke_title_activity_verify_code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        // The begin and end calls bracket super.onCreate so the measured span covers the base
        // setup. The helper hook runs after super, inside that span.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        verifyCodeHelper.onCreate(this, savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        verifyCodeHelper.onDestroy(this);
        // SMS listening is stopped only for verify type "4". Other types leave SmsRetrieverManager
        // untouched here.
        if ("4".equals(viewModel.getRequestParams().getMode())) {
            // 停止自动获取验证码
            SmsRetrieverManager.getInstance().stopListening();
        }
    }

    private void handleErrorFlow(Bundle bundle) {
        ErrorFlowHelper.onErrorFlow(this, bundle);
    }

    @Override
    public void onCompleteInput(VerifyCodeEditText verifyCodeView) {
        String otp = verifyCodeView.getText();
        // Only a non-empty entry of exactly six characters counts as complete. Anything else shows
        // the invalid-PIN toast and sends nothing.
        if (!TextUtils.isEmpty(otp) && otp.length() == 6) {
            // The code is sent only while viewModel.canResend() holds. The helper below is told
            // about the completed input either way.
            if (viewModel.canResend()) {
                // The trace scene is set right before verifyCode, so it is already in place when
                // that call runs.
                AdapterCore.getTraceIdHandler().trace("INPUT_OTP");
                viewModel.verifyCode(this, otp);
            }
            // 通知helper输入完成
            verifyCodeHelper.onCompleteInput(viewModel, verifyCodeView);
        } else {
            // 输入无效的pin code
            ToastUtils2.showStatusToast(new ToastMessage(getString(R.string.bke_toast_user_invalid_pin), "failure"));
        }
    }

    @Override
    public void onRestart() {
        // This uses the same bracketing as onCreate, so each phase's timing includes the base
        // class work.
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
