/*
 * Shows the PIN entry screen: a digit keyboard feeds a code field, and when input completes a
 * six-character PIN is handed to PinCodeViewModel for submission. The view model answers through
 * LiveData streams observed in initContentView, which update the warning text and code field, open
 * biometric screens, one-time dialogs and error flows, or return a result and finish. Much
 * behaviour is delegated to an IVerifyPinCodeActivity obtained from ServiceManager at
 * construction; it receives the lifecycle, activity-result, click and input-complete calls
 * alongside the activity's own handling. The exit confirmation dialog is set up from the flow type
 * the view model reads from the intent extras.
 */
package com.dalveren.bke.biz.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.ActivityPincodeBinding;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.BioNavigator;
import com.dalveren.react_lib.core.ClickHelper;
import com.dalveren.react_lib.core.Route;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.StatusBarHelper;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.react_lib.core.VerifyClickCallback;

@Route(path = "/user/verifypincode")
public class VerifyPinCodeActivity extends MvvmActivity<ActivityPincodeBinding, PinCodeViewModel>
    implements VerifyCodeEditText.OnCompleteInputListener, VerifyClickCallback {

  private static final String TAG = StringDecryptor.decrypt("2013041E110E261C1B351912123614021C031F020F", "vvvwwwvuu");

  private KeyboardDigitalNumView dbKeyboardNumView;

  private VerifyCodeEditText verifyCodeEditText;

  private TextView warning;

  /**
   * Resolved in the constructor, before onCreate runs, so every lifecycle method below can use it;
   * it is called everywhere without a null check.
   */
  private IVerifyPinCodeActivity verifyPinCodeActivityImpl;

  public VerifyPinCodeActivity() {
    verifyPinCodeActivityImpl = ServiceManager.getInstance().getService(IVerifyPinCodeActivity.class);
  }

  /**
   * Shared by both dialog buttons: for one flow type it resets the view model state through
   * updateState(false, "") and keeps the screen open; for every other flow type it closes the
   * activity.
   */
  private void dealClick() {
    if (StringDecryptor.decrypt("3436223C2037233228213A23363E3F33", "uuvuvvwww").equals(viewModel.getUiState().getFlowType())) {
      viewModel.updateState(false, "");
    } else {
      finish();
    }
  }

  @Override
  public int getContentViewId() {
    return R.layout.bke_activity_pincode;
  }

  /**
   * Must run after viewModel.initArguments, because the labels depend on the flow type in the view
   * model's UI state. sureInterConfirmDialog is called before interConfirmDialog is touched. One
   * flow type gets the exit/stay labels; all others get cancel/confirm.
   */
  private void updateDialogContent() {
    sureInterConfirmDialog();
    if (TextUtils.equals(StringDecryptor.decrypt("3039243039222A25372525213824322A25392522293B39313C3B", "vvvwvvuuv"), viewModel.getUiState().getFlowType())) {
      interConfirmDialog
          .setNegativeId(R.string.bke_bt_exit)
          .setPositiveId(R.string.bke_alert_stay_desc)
          .setMsgId(R.string.bke_alert_leave_verify_page_content)
          .setTitleId(R.string.bke_alert_leave_verify_page_title);
    } else {
      interConfirmDialog
          .setNegativeId(R.string.bke_bt_cancel)
          .setPositiveId(R.string.bke_bt_confirm)
          .setMsgId(R.string.bke_toast_leave_confirm)
          .setTitleId(R.string.bke_exit);
    }
    // 不让点击外部关闭，必须选cancle或confirm
    interConfirmDialog.setCancelable(false);
    // Both buttons close the dialog first. Whether dealClick follows depends on the flow type: the
    // negative button tests for equality with a constant, the positive button for inequality.
    interConfirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
      @Override
      public void negativeButtonClick() {
        interConfirmDialog.cancel();
        if (TextUtils.equals(StringDecryptor.decrypt("3338243038212A25362624213825312A25382623293B38323C3B", "uwvwwuuuw"), viewModel.getUiState().getFlowType())) {
          dealClick();
        }
      }


      @Override
      public void positiveButtonClick() {
        interConfirmDialog.cancel();
        if (!TextUtils.equals(StringDecryptor.decrypt("3138273238222825342424223A253228253A24232A3938313E3B", "wwuuwvwuu"), viewModel.getUiState().getFlowType())) {
          dealClick();
        }
      }
    });
  }

  /**
   * Hides the default PIN layout, shows the verify layout and sets the verify title; called only
   * from the end of initContentView.
   */
  private void updateUI() {
    binding.defaultPinLayout.setVisibility(View.GONE);
    binding.verifyPinLayout.setVisibility(View.VISIBLE);
    setTitle(R.string.bke_title_activity_verify_pincode);
  }

  @Override
  public int getVariableId() {
    return BR.viewModel;
  }

  @Override
  public boolean needConfirmBack() {
    return true;
  }

  @Override
  public void initContentView(Bundle savedInstanceState) {
    Logger2.getInstance().d("VerifyPinCodeActivity", "initContentView");
    StatusBarHelper.getInstance().setTransparent(getWindow());
    dbKeyboardNumView = findViewById(R.id_2.keyboardView);
    verifyCodeEditText = findViewById(R.id_2.verify_code_view);

    verifyCodeEditText.setOnCompleteInputListener(this);

    verifyCodeEditText.bindWithKeyboardView(dbKeyboardNumView);

    // Arguments are loaded from the intent extras before updateDialogContent and before any
    // observer or the delegate reads the UI state.
    viewModel.initArguments(getIntent().getExtras());

    updateDialogContent();

    viewModel.uiEvents.warningText.observe(
        this,
        new Observer<String>() {
          @Override
          public void onChanged(String strText) {
            Logger2.getInstance().d("VerifyPinCodeActivity", StringDecryptor.decrypt("001F12003A1A13121B5803145907261203201704191E191223120F024C4D1819361F16191113135F", "vvwwwuwww") + strText + StringDecryptor.decrypt("5E", "wwwuuvuwu"));

            // warning is looked up only near the end of this method, after the observers are
            // registered, so this check covers a value delivered before that lookup.
            if (warning != null) {
              warning.setText(strText);
            }
          }
        });

    viewModel.uiEvents.pinText.observe(
        this,
        new Observer<String>() {
          @Override
          public void onChanged(String text) {
            // the PIN itself is masked in the log
            Logger2.getInstance().d("VerifyPinCodeActivity", StringDecryptor.decrypt("031F130138181110195B031558052410012310041F100C341A111030121F0221120D014F4F1918351D161B1210115E", "uvvvuwuuu") + (TextUtils.isEmpty(text) ? "" : "******") + StringDecryptor.decrypt("5C", "uuwuvwvvw"));

            if (verifyCodeEditText != null) {
              // A null or empty value clears the field with its animation; any other value is
              // written into the field.
              if (TextUtils.isEmpty(text)) {
                verifyCodeEditText.clearInputWithAnimation();
              } else {
                verifyCodeEditText.setText(text);
              }
            }
          }
        });

    // bio
    viewModel.bioEvents.bioPinSuccess.observe(this, new Observer<Bundle>() {
      @Override
      public void onChanged(Bundle bundle) {
        Logger2.getInstance().d("VerifyPinCodeActivity", "bioPinSuccess onChanged");
        viewModel.handleBioPinSuccess(VerifyPinCodeActivity.this, bundle);
      }
    });

    viewModel.bioEvents.bioBindResult.observe(this, new Observer<Bundle>() {
      @Override
      public void onChanged(Bundle bundle) {
        Logger2.getInstance().d("VerifyPinCodeActivity", "bioBindResult onChanged");
        // The bind result bundle is copied into the result intent and returned with result code
        // 1005, then the screen closes.
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(1005, intent);
        finish();
      }
    });

    // helper
    viewModel.oneTimeEvents.oneTimeDialog.observe(this, new Observer<Bundle>() {
      @Override
      public void onChanged(Bundle bundle) {
        Logger2.getInstance().d("VerifyPinCodeActivity", StringDecryptor.decrypt("0110051E130F55071C1955181910221C1A10331C161B1A114F", "wuwwuvuwu") + bundle.toString());
        OneTimeHelper.get().showOneTimeDialog(VerifyPinCodeActivity.this, bundle);
      }
    });

    viewModel.uiEvents.errorFlow.observe(this, bundle -> ErrorFlowHelper.onErrorFlow(VerifyPinCodeActivity.this, bundle));

    viewModel.uiEvents.bioPinPrompt.observe(this, new Observer<Bundle>() {
      @Override
      public void onChanged(Bundle bundle) {
        Logger2.getInstance().d("VerifyPinCodeActivity", StringDecryptor.decrypt("051D1A013236311F161A1A124C", "vuuvvwuvw") + bundle.toString());
        BioNavigator.navigateToBioPin(VerifyPinCodeActivity.this, bundle);
      }

    });
    viewModel.uiEvents.bioBindPrompt.observe(this, new Observer<Bundle>() {
      @Override
      public void onChanged(Bundle bundle) {
        Logger2.getInstance().d("VerifyPinCodeActivity", StringDecryptor.decrypt("061E18012634321E141919104C", "uvwvuuvwu") + bundle.toString());
        BioNavigator.navigateToBioBind(VerifyPinCodeActivity.this, bundle);
      }
    });

    warning = findViewById(R.id_2.warning_tips);

    // The delegate sets up its own UI only after all observers exist and the warning view is
    // found, using the same view model and binding.
    verifyPinCodeActivityImpl.initUi(this, viewModel, binding);

    binding.contentLayout.setOnTouchListener(new PressTouchListener());
    // The local updateUI runs only if the delegate's updateUI returns false and the view model is
    // in PIN setup mode; a true result from the delegate skips it.
    if (!verifyPinCodeActivityImpl.updateUI(this, binding, viewModel, viewModel.getUiState()) && viewModel.isPinSetupMode()) {
      updateUI();
    }
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result goes to the base class first, then to the delegate.
    verifyPinCodeActivityImpl.onActivityResult(this, requestCode, resultCode, data);
  }

  @Override
  public void onCompleteInput(VerifyCodeEditText editText) {
    String text = editText.getText();
    // a complete PIN has exactly six digits
    if (!TextUtils.isEmpty(text) && text.length() == 6) {
      if (viewModel.canSubmit()) {
        Logger2.getRemoteLogger().log(StringDecryptor.decrypt("3E3B2620212A263E39", "wuvuuuvww"));
        viewModel.submitPin(this, text);
      }
      verifyPinCodeActivityImpl.onCompleteInput(viewModel, editText);
    } else {
      ToastUtils.showToast(new ToastMessage(getString(R.string.bke_toast_user_invalid_pin), StringDecryptor.decrypt("10171E1A030413", "vvwvvvvuu")));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // createBegin and createEnd wrap both the base onCreate and the delegate's onCreate, so the
    // whole creation falls between them.
    ActivityLifecycleManager.createBegin(this);
    super.onCreate(savedInstanceState);
    verifyPinCodeActivityImpl.onCreate(this, savedInstanceState);
    ActivityLifecycleManager.createEnd(this);
  }

  @Override
  public void onDestroy() {
    // Base teardown runs before the delegate's onDestroy.
    super.onDestroy();
    verifyPinCodeActivityImpl.onDestroy(this);
  }

  @Override
  public void onSeabankClick(View v) {
    // The VerifyClickCallback click is handled entirely by the delegate, which also gets the view
    // model and binding.
    verifyPinCodeActivityImpl.onSeabankClick(this, viewModel, binding, v);
  }

  @Override
  public void onClick(View v) {
    // Ordinary clicks go to ClickHelper, not to the delegate.
    ClickHelper.handleClick(this, v);
  }


  @Override
  public void onRestart() {
    // As in onCreate, the manager's begin and end calls wrap the base call; onResume and onStart
    // follow the same pattern.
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
