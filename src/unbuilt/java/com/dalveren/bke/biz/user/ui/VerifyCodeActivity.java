/*
 * Runs the six-digit verification-code screen. It links a code input to a numeric keyboard, feeds
 * the launch extras to the view model, and relays its LiveData events to the title, input,
 * navigation, biometric results, one-time dialogs and error flows. A service fetched from
 * ServiceManager at construction shares the activity, binding and view model, and joins in at
 * creation, destruction, activity results, input completion and the cannot-receive case. Observers
 * are registered before loadData runs. Afterwards the service may lay out the screen itself, and a
 * local full-screen layout is used only when it does not.
 */
package com.dalveren.bke.biz.user.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.BkeActivityVerifycodeBinding;
import com.dalveren.react_lib.core.CountdownTimer;
import com.dalveren.react_lib.core.NavigationHelper;
import com.dalveren.react_lib.core.Route;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.StatusBarHelper;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.react_lib.core.UserCommonBindingIds;

@Route(path = "/user/verifycode")
public class VerifyCodeActivity extends MvvmActivity<BkeActivityVerifycodeBinding, VerifyCodeViewModel> implements VerifyCodeEditText.OnCompleteInputListener {
    private static final String TAG = StringDecryptor.decrypt("2010041C100C341A12133415011F031E010F", "vuvuvuwuv");

    private VerifyCodeEditText verifyCodeEditText;
    private KeyboardDigitalNumView dbKeyboardNumView;

    /**
     * Looked up when the activity object is built, so it is available from onCreate onward, before
     * initContentView uses it.
     */
    private IVerifyCodeActivity verifyCodeActivityImpl = ServiceManager.getInstance().getService(IVerifyCodeActivity.class);

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_verifycode;
    }

    @Override
    public int getVariableId() {
        return UserCommonBindingIds.viewModel;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initContentView(Bundle savedInstanceState) {

        //处理状态栏
        StatusBarHelper.getInstance().apply(getWindow());

        dbKeyboardNumView = findViewById(R.id.keyboardView);
        verifyCodeEditText = findViewById(R.id.verify_code_view);
        verifyCodeEditText.setOnCompleteInputListener(this);
        // The keyboard is linked before initArgs, so the input is ready before the view model
        // reads the extras.
        verifyCodeEditText.bindWithKeyboardView(dbKeyboardNumView);
        viewModel.initArgs(getIntent().getExtras());
        viewModel.uiEvents.titleResLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer id) {
                Logger2.getInstance().d("VerifyCodeActivity", StringDecryptor.decrypt("031F10013B1A1112195B03165806211C0319104C4F1918361D161B1213115E", "uvuvvuuwu") + id + StringDecryptor.decrypt("5E", "wvvvuuuuu"));
                // In full-screen mode the resource id becomes the activity title and the tip row
                // is hidden; otherwise the same id is shown as tip text.
                if (viewModel.isFullScreen()) {
                    binding.tipView.setVisibility(View.GONE);
                    setTitle(id);
                } else {
                    binding.tipView.setText(id);
                }
            }
        });
        viewModel.uiEvents.visibilityLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer visibility) {
                Logger2.getInstance().d("VerifyCodeActivity", StringDecryptor.decrypt("011F12013A1912131B59031458072200351619181802251315131E0113211F041F141F1B1E020E351F17181112134C4D1919351E17191013135E", "wvwvwvvvw") + visibility + StringDecryptor.decrypt("5C", "uwvuwvuvv"));
                // The value goes straight to setVisibility, so it must be one of View.VISIBLE,
                // INVISIBLE or GONE.
                binding.verifyCodeView.setVisibility(visibility);
            }
        });
        viewModel.uiEvents.textLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Logger2.getInstance().d("VerifyCodeActivity", StringDecryptor.decrypt("011C12023B1A1110195900145B062610012312071E130F361A111032111E0122100D014F4D1A19361E141B1210135D", "wuwuvuuuu") + s + StringDecryptor.decrypt("5C", "uuwuvvvvv"));
                // Text replaces the input content as given; an empty string is set directly, with
                // no clearing animation.
                if (verifyCodeEditText != null) {
                    verifyCodeEditText.setText(s);
                }
            }
        });
        viewModel.bioEvents.bioPinSuccessLiveData.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                Logger2.getInstance().d("VerifyCodeActivity", "bioPinSuccess onChanged");
                // The bundle is handed back to the view model together with this activity to
                // continue the biometric PIN step.
                viewModel.onBioPinSuccess(VerifyCodeActivity.this, bundle);
            }
        });
        viewModel.bioEvents.bioBindResultLiveData.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                Logger2.getInstance().d("VerifyCodeActivity", "bioBindResult onChanged");
                // The bind result is copied into the result intent under result code 1005, and the
                // screen closes at once.
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(1005, intent);
                VerifyCodeActivity.this.finish();
            }
        });
        viewModel.oneTimeEvents.dialogLiveData.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                Logger2.getInstance().d("VerifyCodeActivity", StringDecryptor.decrypt("0013051F100F551518121357191813211F1A13321E171A19124C", "vvwvvvuvw") + bundle.toString());
                // One-time dialogs are shown by OneTimeHelper, using this activity as host.
                OneTimeHelper.get().showOneTimeDialog(VerifyCodeActivity.this, bundle);
            }
        });

        viewModel.uiEvents.errorFlowLiveData.observe(this, bundle ->
                ErrorFlowHelper.onErrorFlow(VerifyCodeActivity.this, bundle)
        );

        viewModel.uiEvents.routeLiveData.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle result) {
                Logger2.getInstance().d("VerifyCodeActivity", StringDecryptor.decrypt("041F1A023236331F161B18124F", "wwuuvwwvw") + result.toString());
                // result.toString() is called before routing, so a null bundle posted here would
                // throw.
                NavigationHelper.handleRoute(VerifyCodeActivity.this, result);
            }
        });
        viewModel.uiEvents.routeBackLiveData.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle result) {
                Logger2.getInstance().d("VerifyCodeActivity", StringDecryptor.decrypt("051D1A012637331C161A1A124C", "vuuvuvwuw") + result.toString());
                NavigationHelper.handleRouteBack(VerifyCodeActivity.this, result);
            }
        });

        viewModel.uiEvents.cannotReceiveLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String pageType) {
                // The page type is passed to the service, which decides how the cannot-receive
                // case is shown.
                verifyCodeActivityImpl.cannotReceive(VerifyCodeActivity.this, binding, viewModel, pageType);
            }
        });
        // loadData runs only after every observer above is registered.
        viewModel.loadData();
        verifyCodeActivityImpl.initUi(this, viewModel, binding);
        binding.verifyCodeView.setOnTouchListener(new PressTouchListener());
        // A true result from the service's updateUI means it handled the layout. Only on false
        // does a full-screen mode fall back to the local updateUI; for example, false with
        // isFullScreen true hides the tip and shows the default verify-code title.
        if (!verifyCodeActivityImpl.updateUI(this, binding, viewModel, viewModel.getCodeInfo())) {
            if (viewModel.isFullScreen()) {
                updateUI();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is forwarded to the service after the base
        // class sees it.
        verifyCodeActivityImpl.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onCompleteInput(VerifyCodeEditText view) {
        String pin = view.getText();
        // Only exactly six characters pass; for example, a five-digit entry shows the invalid-PIN
        // toast and stops here.
        if (TextUtils.isEmpty(pin) || pin.length() != 6) {
            ToastUtils.show(new ToastMessage(getString(R.string.bke_toast_user_invalid_pin), StringDecryptor.decrypt("13161C1A020510", "uwuvwwuvv")));
            return;
        }
        // When shouldVerify is true, an event is reported and the code is sent for verification.
        // When it is false nothing is sent, yet the service's onCompleteInput below still runs for
        // every six-character entry.
        if (viewModel.shouldVerify()) {
            Logger2.getReporter().report(StringDecryptor.decrypt("3C3B27232128382225", "uuwvuwwvu"));
            viewModel.verifyCode(this, pin);
        }
        verifyCodeActivityImpl.onCompleteInput(viewModel, view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        // The service's onCreate runs after super.onCreate, so the layout is set up first, and
        // inside the create bracket, so its work counts toward creation.
        verifyCodeActivityImpl.onCreate(this, savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        verifyCodeActivityImpl.onDestroy(this);
        // The countdown is the shared CountdownTimer instance and is cancelled only when the code
        // info's type equals this one constant. Other types leave it running after the screen is
        // destroyed.
        if (StringDecryptor.decrypt("41", "uuvuwuvuu").equals(viewModel.getCodeInfo().getType())) {
            CountdownTimer.getInstance().cancel();
        }
    }

    @Override
    public void onToolbarBackPressed() {
        // Toolbar back is delegated to the view model, which decides what leaving means.
        viewModel.onBackClick();
    }

    @Override
    public boolean needConfirmBack() {
        // Always true, so every back press on this screen goes through the base class's
        // confirmation path.
        return true;
    }

    /**
     * Default full-screen layout: the tip row is hidden and the fixed verify-code title is shown.
     */
    private void updateUI() {
        binding.tipView.setVisibility(View.GONE);
        setTitle(R.string.bke_title_activity_verify_code);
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
