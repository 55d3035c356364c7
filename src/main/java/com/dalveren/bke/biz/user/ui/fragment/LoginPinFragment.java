/*
 * Runs the PIN login screen: a custom keyboard builds up a code in the input, and a complete code
 * is checked and handed to the view model for login. Two view-model live values drive the message
 * line: a non-empty error shows in the error color, and a clear signal restores the "enter your
 * PIN" prompt. setupPinView runs first to set the welcome text and touch-id visibility and to
 * notify the host. Tracking events fire on view setup. A biometrics impression is checked one
 * second later, and that check is cancelled in onDestroy.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.net.truetime.TrueTimeControl;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.MainHandler;
import com.dalveren.react_lib.core.AppIdCodec;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.ConfigHolder;
import com.dalveren.react_lib.core.KeyboardActionListener;
import com.dalveren.react_lib.core.PinLoginTracking;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.LoginStateManager;
import com.dalveren.react_lib.core.LoginPinBinding;

import id.co.zennevik.digitalbank.login.BackPressListener;

public class LoginPinFragment extends LoginBaseFragment<LoginPinBinding, LoginQuickViewModel> implements VerifyCodeEditText.OnCompleteInputListener, KeyboardActionListener {

    public static final String ENCODED_VALUE = NativeCipher.applyKey("3918111F19271C1B330716111B121901", "uwvvwwuuu");
    /**
     * Fetched once from the service locator when the fragment is built. The lifecycle callbacks,
     * input handling and setupPinView all share this one instance.
     */
    public PinLoginTracking loginTracker = ServiceLocator2.getInstance().get(PinLoginTracking.class);
    /**
     * Held in a field so onDestroy can remove the very same Runnable that initContentView posted.
     */
    public Runnable touchIdImpressionTask = () -> trackTouchIdImpressionIfVisible();

    /**
     * Visibility is read when the delayed task runs, not when it was posted. A touch-id view
     * hidden by onAuthReset or updateTouchIdVisibility within that second produces no impression.
     */
    private void trackTouchIdImpressionIfVisible() {
        View touchIdView = binding.keyboard.getTouchIdView();
        if (touchIdView != null && touchIdView.getVisibility() == View.VISIBLE) {
            loginTracker.trackingBiometricsImpression();
        }
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Reads binding and viewModel, so both must already be set before the base initialization
        // runs.
        setupPinView();
        super.initContentView(savedInstanceState);
        binding.verifyCodeInput.setOnCompleteInputListener(this);
        binding.keyboard.setClickActionListener(this);
        // A non-empty error clears the input with an animation and shows the message in the error
        // color. A null or empty error only blanks the input and leaves the current message text
        // unchanged.
        viewModel.liveData.errorValue.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String error) {
                // Guards against emissions that arrive when the binding or its input view is null.
                if (binding == null || binding.verifyCodeInput== null) {
                    return;
                }
                if (!TextUtils.isEmpty(error)) {
                    binding.verifyCodeInput.clearInputWithAnimation();
                    binding.errorText.setText(error);
                    binding.errorText.setTextColor(getResources().getColor(R.color.bke_error));
                } else {
                    binding.verifyCodeInput.setText("");
                }
            }
        });
        // The emitted string is ignored. Any emission resets the message to the PIN prompt in the
        // muted color.
        viewModel.liveData.clearValue.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (binding == null || binding.errorText == null) {
                    return;
                }
                binding.errorText.setText(getResources().getString(R.string.bke_text_enter_your_pin));
                binding.errorText.setTextColor(getResources().getColor(R.color.bke_black_opacity_54));
            }
        });

        loginTracker.trackingPinLoginView();
        // Posted with a 1000 ms delay on the shared main handler.
        MainHandler.handler.postDelayed(touchIdImpressionTask, 1000);
    }

    @Override
    public void onCompleteInput(VerifyCodeEditText input) {
        String pin = input.getText();
        // Only exactly six characters pass. For example, "12345" shows the invalid-PIN toast and
        // returns without touching the view model.
        if (TextUtils.isEmpty(pin) || pin.length() != 6) {
            ToastUtils2.showStatusToast(new ToastMessage(getString(R.string.bke_toast_user_invalid_pin), NativeCipher.applyKey("11141F1A020410", "wuvvwvuuw")));
            return;
        }

        // The loading flag works as a gate that is reset to false before checkPinAndLogin. A
        // second completion arriving before the flag is set true again takes the else branch
        // instead of checking again.
        if(viewModel.getLoadingShown()){
            viewModel.setLoadingShown(false);
            AdapterCore.getLogHandler().d("LoginPinFragment", NativeCipher.applyKey("061C193A1A121F194D", "vuwvuuvww") + viewModel + "   " +TrueTimeControl.INSTANCE.currentTimeMillis());
            // Shared config and PIN state are reset before each check, so the check starts from a
            // fresh state.
            ConfigHolder.reset();
            ConfigHolder.getInstance().resetPinState();
            viewModel.checkPinAndLogin(pin, (BaseActivity)getActivity());
        }else {
            AdapterCore.getLogHandler().w("LoginPinFragment", "isPinLoginEnable false!");
            // Logs a warning, then uploads an event whose bundle holds one string entry: the
            // current user id passed through AppIdCodec.encode.
            Bundle bundle=new Bundle();
            bundle.putString(NativeCipher.applyKey("031F13", "vvwvwvuvv"),""+ AppIdCodec.encode(""+ LoginStateManager.getInstance().getUserManager().getUserInfo().getUserId()));
            loginTracker.uploadPinLoginEvent(bundle);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Records the launch source before super.onCreate runs.
        LaunchTracker.recordLaunchSource(this, NativeCipher.applyKey("1A18360412140113", "uvuvwuuvu"));
        super.onCreate(savedInstanceState);
        loginTracker.onCreate(this, savedInstanceState);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginTracker.onDestroy(this);
        // Removes the pending impression check so it cannot run after the fragment is destroyed.
        MainHandler.handler.removeCallbacks(touchIdImpressionTask);
    }


    @Override
    public void onResume() {
        super.onResume();
        AdapterCore.getLogHandler().d("LoginPinFragment", "pin onresume");
    }

    @Override
    public void onAuthReset() {
        // INVISIBLE hides the touch-id view but keeps its layout space, so the keyboard layout
        // does not shift.
        binding.keyboard.getTouchIdView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void initViews() {
    }

    @Override
    public ViewDataBinding getBinding() {
        return binding;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.bke_fragment_login_pin;
    }

    @Override
    public void initListeners() {
        // The touch-id login attempt starts as soon as listeners are set up, using the keyboard's
        // touch-id view.
        viewModel.tryTouchIdLogin(getActivity(), binding.keyboard.getTouchIdView());
    }

    @Override
    public void onKeyboardAction(String key) {
        // Three cases. One key opens the biometric prompt and is tracked. Another removes the last
        // character: "123" becomes "12", and empty text stays empty. Every other key is appended:
        // "123" plus "4" gives "1234".
        if(NativeCipher.applyKey("101E1B111207", "vwuvwuwvw").equals(key)) {
            AdapterCore.getTraceIdHandler().logInfo(NativeCipher.applyKey("3A3A313C3B29373E39", "vuvuuvuwv"));
            viewModel.showBiometricPrompt(getActivity());
            loginTracker.trackingBiometricsIconClick();
        } else if(NativeCipher.applyKey("131019100313", "wuuuwvvuw").equals(key)) {
            String text = binding.verifyCodeInput.getText();
            if(!TextUtils.isEmpty(text)) {
                binding.verifyCodeInput.setText(text.substring(0, text.length()-1));
            }
        } else {
            binding.verifyCodeInput.setText(binding.verifyCodeInput.getText()+key);
        }
    }

    /**
     * Clears the input and restores the prompt text and muted color, matching the clear-value
     * observer.
     */
    public void onKeyCleared() {
        binding.verifyCodeInput.setText("");
        binding.errorText.setText(getResources().getString(R.string.bke_text_enter_your_pin));
        binding.errorText.setTextColor(getResources().getColor(R.color.bke_black_opacity_54));
    }

    public void setupPinView() {
        viewModel.setWelcomeText(binding.subtitleText);
        viewModel.updateTouchIdVisibility(binding.keyboard.getTouchIdView());

        FragmentActivity activity = getActivity();
        // When the activity is not alive, this returns early and skips both the host notification
        // and loginTracker.initUi.
        if(!ActivityUtil.isActivityAlive(activity)) {
            return;
        }

        // If the activity implements BackPressListener, it is cast to LoginCallback and notified.
        // Otherwise a parent LoginFragment, if present, is notified instead.
        if (activity instanceof BackPressListener) {
            LoginBaseFragment.LoginCallback callback = (LoginBaseFragment.LoginCallback) getActivity();
            if (callback != null) {
                callback.onLoginCancelled();
            }
        } else if (getParentFragment() instanceof LoginFragment) {
            ((LoginFragment) getParentFragment()).onLoginCancelled();
        }

        loginTracker.initUi(this, viewModel, binding);
    }
}
