/*
 * Runs a one-time PIN entry screen whose PIN field is filled from an on-screen keypad.
 * initContentView loads the extras, fills the title and description, hides the keypad's touch-ID
 * view and sets this activity as the listener for the completed PIN and for keypad actions. Keypad
 * actions append mapped digits or delete the last one. A complete six-character PIN is submitted
 * through the view model, and any error message clears the field. Success and failure bundles go
 * to ResultHandler. The service-supplied IOneTimePinActivity gets the screen last, through initUi.
 */
package com.dalveren.bke.biz.user.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity;
import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.viewmodel.OneTimePinViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.ClickActionListener;
import com.dalveren.react_lib.core.OneTimePinBinding;
import com.dalveren.react_lib.core.ResultHandler;
import com.dalveren.react_lib.core.Route;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.react_lib.core.WindowHelper;

@Route(path = "/user/onetimepin")
public class OneTimePinActivity extends BaseMvvmActivity<OneTimePinBinding, OneTimePinViewModel>
        implements VerifyCodeEditText.OnCompleteInputListener, ClickActionListener {

    private static final String TAG = StringDecryptor.decrypt("381810231E1B13261E193716031E001F020E", "wvuwwvvvw");
    /**
     * Fetched from ServiceManager at construction and used only at the end of initContentView.
     */
    private IOneTimePinActivity oneTimePinActivityImpl = ServiceManager.getInstance().getService(IOneTimePinActivity.class);

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_one_time_pin;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onCompleteInput(VerifyCodeEditText emailCodeEditText) {
        String inputPin = emailCodeEditText.getText();
        // Only a PIN of exactly six characters is submitted; "12345" shows an invalid-PIN toast
        // instead.
        if (!TextUtils.isEmpty(inputPin) && inputPin.length() == 6) {
            viewModel.submitPin(OneTimePinActivity.this, inputPin);
        } else {
            ToastUtils.showToast(new ToastMessage(getString(R.string.bke_toast_user_invalid_pin), StringDecryptor.decrypt("13171C1B000512", "uvuwuwwvv")));
        }
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        viewModel.initArguments(getIntent().getExtras());
        WindowHelper.getInstance().setupWindow(this.getWindow());
        initUI();
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.mipmap.bke_ic_close);
            mToolbar.setNavigationOnClickListener(view -> showConfirmDialog());
        }

        binding.pinInput.setOnCompleteInputListener(this);
        binding.touchIdKeyboard.setClickActionListener(this);

        // Both branches empty the field: a non-empty error clears it with an animation, and an
        // empty or null one resets the text to "".
        viewModel.results.errorMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                if (!TextUtils.isEmpty(error)) {
                    binding.pinInput.clearInputWithAnimation();
                } else {
                    binding.pinInput.setText("");
                }
            }
        });

        // The success and failure observers log the bundle and pass it to ResultHandler.
        viewModel.results.successBundle.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                Logger2.getInstance().d("OneTimePinActivity", StringDecryptor.decrypt("061E19013234331F171919114C", "uvvvvuwvv") + bundle.toString());
                ResultHandler.handleSuccess(OneTimePinActivity.this, bundle);
            }
        });

        viewModel.results.failureBundle.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                Logger2.getInstance().d("OneTimePinActivity", StringDecryptor.decrypt("051F19012536331C141A18114C", "vwvvvwwuu") + bundle.toString());
                ResultHandler.handleFailure(OneTimePinActivity.this, bundle);
            }
        });
        // Called after all local listeners and observers exist, so the service works on a fully
        // wired screen.
        oneTimePinActivityImpl.initUi(this, viewModel, binding);


    }

    private void initUI() {
        String title = String.format(getResources().getString(R.string.bke_title_receive_pin_request), viewModel.getRequestTitle());
        binding.title.setText(title);
        String des = String.format(getResources().getString(R.string.bke_description_enter_otp_pin_with_contact), viewModel.getContactDescription());
        binding.description.setText(des);
        // INVISIBLE hides the touch-ID view but keeps its space in the keypad layout.
        binding.touchIdKeyboard.getTouchIdView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void clickAction(String action) {
        // equals is called on the decrypted constant, so a null action falls through to the else
        // branch.
        if (StringDecryptor.decrypt("13101A100310", "wuvuwuwuw").equals(action)) {
            String text = binding.pinInput.getText();
            if (!TextUtils.isEmpty(text)) {
                // Removes the last character, for example "1234" becomes "123"; an empty field is
                // left alone.
                binding.pinInput.setText(text.substring(0, text.length() - 1));
            }
        } else {
            // Any other action is mapped through the view model's keyMapper, and the result is
            // appended to the current PIN.
            String keyValue = viewModel.keyMapper.mapKey(action);
            binding.pinInput.setText(binding.pinInput.getText() + keyValue);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle override brackets its super call between begin and end calls to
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
