/*
 * Shows a six-digit PIN entry screen at /user/onetimepin. An on-screen keyboard sends encoded
 * keys, which the view model's password helper decodes before each digit is appended to the code
 * field. When the field reports complete input, the PIN length is checked and a valid PIN goes to
 * the view model's checkPin. The view model answers through observable events that clear the field
 * or show dialogs. Header texts come from values the view model reads out of the launching intent,
 * so those arguments are bound before any other setup step.
 */
package id.co.zennevik.digitalbank.onetimepin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity;
import com.dalveren.bke.biz.user.ui.IOneTimePinActivity;
import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.viewmodel.OneTimePinViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.react_lib.core.OneTimePinBinding;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.KeyboardActionListener;
import com.dalveren.react_lib.core.Route2;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.WindowHelper;

@Route2(path = "/user/onetimepin")
public class OneTimePinActivity extends BaseMvvmActivity<OneTimePinBinding, OneTimePinViewModel> implements VerifyCodeEditText.OnCompleteInputListener, KeyboardActionListener {
    public static final String TAG = "OneTimePinActivity";
    /**
     * Resolved once per activity instance from the service locator; at the end of setup it is
     * handed the activity, view model and binding together.
     */
    public IOneTimePinActivity oneTimePinImpl = ServiceLocator2.getInstance().getService(IOneTimePinActivity.class);

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // This must run first because setupHeaderTexts below reads the display name and account
        // token that the view model takes from these extras.
        viewModel.bindArguments(getIntent().getExtras());

        WindowHelper.getInstance().setupWindow(getWindow());

        setupHeaderTexts();

        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.mipmap.bke_ic_close);
            mToolbar.setNavigationOnClickListener(this::onToolbarNavigationClick);
        }

        binding.verifyCodeInput.setOnCompleteInputListener(this);

        binding.keyboardView.setClickActionListener(this);

        // A non-empty error message wipes the entered digits with an animation so the user can
        // retry; an empty one clears the field without animation.
        viewModel.events.errorMessage.observe(this, s -> {
            if (!TextUtils.isEmpty(s)) {
                binding.verifyCodeInput.clearInputWithAnimation();
            } else {
                binding.verifyCodeInput.setText("");
            }
        });
        // The retry and navigate events carry dialog data as a bundle; the first is shown as a
        // regular alert and the second as a single-button alert, each logged first.
        viewModel.events.retryEvent.observe(this, showDialogInfo -> {
            AdapterCore.getLogHandler().d(TAG, "showDADialog:" + showDialogInfo.toString());
            DialogUtils.showAlertFromBundle(this, showDialogInfo);
        });

        viewModel.events.navigateEvent.observe(this, showSADialogInfo -> {
            AdapterCore.getLogHandler().d(TAG, "showSADialog:" + showSADialogInfo.toString());
            DialogUtils.showSingleAlertFromBundle(this, showSADialogInfo);
        });

        oneTimePinImpl.initUi(this, viewModel, binding);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_one_time_pin;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onCompleteInput(VerifyCodeEditText editText) {
        String pin = editText.getText();
        // A PIN is accepted only at exactly six characters: "12345" shows the invalid-PIN failure
        // toast, while "123456" goes to checkPin. TextUtils.isEmpty also treats a null text as
        // empty.
        if (TextUtils.isEmpty(pin) || pin.length() != 6) {
            ToastUtils2.showStatusToast(new ToastMessage(getString(R.string.bke_toast_user_invalid_pin), "failure"));
        } else {
            viewModel.checkPin(this, pin);
        }
    }

    @Override
    public void onKeyboardAction(String code) {
        // "delete" acts as backspace; any other key code goes through decoding and is appended.
        if ("delete".equals(code)) {
            String pin = binding.verifyCodeInput.getText();
            // Deleting from an empty field does nothing; without this guard substring(0, -1) would
            // throw. With "123" in the field, one delete leaves "12".
            if (!TextUtils.isEmpty(pin)) {
                binding.verifyCodeInput.setText(pin.substring(0, pin.length() - 1));
            }
        } else {
            // the keyboard reports encoded keys; turn them into the digit to append
            String decryptCode = viewModel.passwordHelper.decodeString(code);
            binding.verifyCodeInput.setText(binding.verifyCodeInput.getText() + decryptCode);
        }
    }

    public final void setupHeaderTexts() {
        // The title and description format strings each take one argument: the display name and
        // the account token respectively.
        String description = String.format(getResources().getString(R.string.bke_title_receive_pin_request), viewModel.getDisplayName());
        binding.tvTitle.setText(description);

        String accountToken = String.format(getResources().getString(R.string.bke_description_enter_otp_pin_with_contact), viewModel.getAccountToken());
        binding.tvDescription.setText(accountToken);

        // The keyboard's touch-ID key is hidden but keeps its space, because INVISIBLE, unlike
        // GONE, leaves the layout unchanged.
        binding.keyboardView.getTouchIdView().setVisibility(View.INVISIBLE);
    }

    /**
     * The close icon does not leave the page directly; it asks for confirmation through
     * showConfirmDialog.
     */
    private void onToolbarNavigationClick(View view) {
        showConfirmDialog();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle override brackets its super call with begin and end calls to the
        // lifecycle manager; onCreate also records the launch source before anything else.
        LaunchTracker.recordLaunchSource(this, "onCreate");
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
