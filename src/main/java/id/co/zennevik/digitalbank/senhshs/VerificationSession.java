/*
 * Runs a facial verification screen: initContentView seeds the view model from the intent extras
 * and sizes the camera frame. It then turns view model LiveData into dialogs, flash and loading
 * visuals, binds the camera view, forces full brightness, starts verification and checks camera
 * permission. Most dialog buttons call viewModel.retryVerification, or hand control to the
 * IFacialVerificationActivity service to move to another step. The superclass's confirmDialog
 * field holds the current dialog, and cancelDialog and showConfirmDialog act on it, so any code
 * that shows or hides a dialog must keep it current. EventBus registration made in initContentView
 * is undone in onDestroy, and rnToFacialEvent receives events in between.
 */
package id.co.zennevik.digitalbank.senhshs;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;
import com.dalveren.bke.biz.user.ui.IFacialVerificationActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.FacialVerificationViewModel;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.ErrorInfo;
import com.dalveren.react_lib.core.FacialVerificationBinding;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.ModeConstants;
import com.dalveren.react_lib.core.PermissionUtil;
import com.dalveren.react_lib.core.Route2;
import com.dalveren.react_lib.core.DensityUtils;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StorageManager2;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.EventBus2;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The route path lets router navigation open this screen. The two type parameters set the types of
 * the binding and viewModel fields used throughout, which come from the base activity.
 */
@Route2(path = "/user/facial_verification")
public class VerificationSession extends MvvmActivity<FacialVerificationBinding, FacialVerificationViewModel> {
    /**
     * Every log call in this class uses this tag, and its text is not the class name, so log
     * searches must use this exact string.
     */
    public static final String TAG = "FacialVerificationActivity";
    public IFacialVerificationActivity facialVerificationActivity;
    public IUserManager userManager;
    /**
     * Key in the default key-value store. It is set to true when verification starts with a
     * non-empty user token, and onRestoreInstanceState reads it back.
     */
    public static final String FACIAL_IS_LOGIN = "FACIAL_IS_LOGIN";
    public final IFacailVerify facialVerify;

    {
        // Because this is an instance initializer, the three locator lookups finish during
        // construction, before any lifecycle callback reads these fields.
        facialVerificationActivity = ServiceLocator2.getInstance().getService(IFacialVerificationActivity.class);
        facialVerify = ServiceLocator2.getInstance().getService(IFacailVerify.class);
        userManager = ServiceLocator2.getInstance().getService(IUserManager.class);
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        AdapterCore.getLogHandler().d(TAG, "initContentView ~");
        // Registration lasts until onDestroy, and rnToFacialEvent is only called while it holds.
        EventBus2.getDefault().register(this);

        // The view model gets the launching extras before any observer is attached or
        // startVerification runs, so later getLoginParams calls see this intent's data.
        viewModel.initWithExtras(getIntent().getExtras());

        // The camera frame is sized before the first layout pass, which lets onWindowFocusChanged
        // read its final height.
        adjustCameraLayout();

        viewModel.tooMuch.oneTimeDialog.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().d(TAG, "verify pin oneTimeDialog:" + bundle.toString());
                OneTimeHelper.get().showOneTimeDialog(VerificationSession.this, bundle);
            }
        });

        //common dialog for loading(process, completed)
        CommonDialog loadingDialog = new CommonDialog.Builder(this).build();
        // One loading dialog is built for each activity instance and captured by the verifyStatus
        // observer. updateLoadingDialog compares it to confirmDialog by identity, so it must stay
        // this same object.
        View content = LayoutInflater.from(this).inflate(R.layout.bke_dialog_fical_verification_loading, null);
        loadingDialog.setContentView(content);
        viewModel.uiLiveData.verifyStatus.observe(this, status -> updateLoadingDialog(loadingDialog, status));

        viewModel.uiLiveData.errorMessage.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMessage) {
                showUnableFacialDialog(errorMessage);
            }
        });
        viewModel.uiLiveData.daDialog.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                showDADialog(bundle);
            }
        });
        viewModel.uiLiveData.saDialog.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                showSADialog(bundle);
            }
        });
        viewModel.uiLiveData.titleMessageDialog.observe(this, bundle -> showTitleMessageAlertDialog(bundle));
        // STABLE shows the plain outline with no animation and FLASH replays the flash animation
        // on the same outline. ERROR stops any animation before switching to the red outline, so a
        // running flash does not continue on the red image.
        viewModel.uiLiveData.flashStatus.observe(this, new Observer<FacialVerificationViewModel.FacialFlashStatus>() {
            @Override
            public void onChanged(FacialVerificationViewModel.FacialFlashStatus facialFlashStatus) {
                switch (facialFlashStatus) {
                    case STABLE:
                        binding.backButton.setImageResource(R.drawable.bke_ic_face_outline);
                        binding.backButton.clearAnimation();
                        break;
                    case FLASH:
                        Animation anim = AnimationUtils.loadAnimation(AppProxy.getInstance().getApplication(), R.anim.bke_facial_flash);
                        binding.backButton.setImageResource(R.drawable.bke_ic_face_outline);
                        binding.backButton.startAnimation(anim);
                        break;
                    case ERROR:
                        binding.backButton.clearAnimation();
                        binding.backButton.setImageResource(R.drawable.bke_ic_face_outline_red);
                        break;
                    default:
                        AdapterCore.getLogHandler().d(TAG, "un expected error");
                        break;
                }
            }
        });

        viewModel.uiLiveData.progressVisible.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(final Boolean aBoolean) {
                // The isLoading check avoids restarting a loading animation that is already
                // running. Stopping happens every time, whatever the current state.
                if (aBoolean) {
                    if (!binding.cameraLayout.isLoading()) {
                        binding.cameraLayout.startLoading();
                    }
                } else {
                    binding.cameraLayout.stopLoading();
                }
            }
        });

        viewModel.uiLiveData.naDialog.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                showNADialog(bundle);
            }
        });

        // A null bundle means no dialog: the flow retries straight away. A non-null bundle gets
        // button labels that depend on whether the login step is "BSOFV".
        viewModel.uiLiveData.mbbError.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                if (bundle != null) {
                    String tryAgainText = "";
                    String learnMoreText = "";
                    if ("BSOFV".equals(viewModel.getLoginParams().getStep())) {
                        tryAgainText = getResources().getString(R.string.bke_btn_fv_mismatch_bsofv_try_again);
                        learnMoreText = getResources().getString(R.string.bke_btn_fv_mismatch_bsofv_smsotp);
                    } else {
                        tryAgainText = getResources().getString(R.string.bke_btn_fv_mismatch_try_again);
                        learnMoreText = getResources().getString(R.string.bke_btn_fv_mismatch_learn_more);
                    }

                    showMBBErrorDialog(bundle, tryAgainText, learnMoreText);
                } else {
                    AdapterCore.getLogHandler().w(TAG, "facialMBBError --> code is not FACIAL_MISMATCHED_NEW");
                    viewModel.retryVerification(VerificationSession.this);
                }
            }
        });

        viewModel.uiLiveData.backgroundColor.observe(this, integer -> applyBackgroundColor(integer));

        viewModel.uiLiveData.resetBrightness.observe(this, s -> resetBrightness(s));

        viewModel.tipTopMargin.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer topMargin) {
                // The observed margin is in dp and is converted to system pixels before it is
                // applied to the tip text.
                RelativeLayout.LayoutParams tips_lp = (RelativeLayout.LayoutParams) binding.tipText.getLayoutParams();
                tips_lp.topMargin = DisplayUtils.dpToPxSystem(topMargin);
                binding.tipText.setLayoutParams(tips_lp);
            }
        });

        viewModel.uiLiveData.animationPath.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String animationPath) {
                // A null or empty path hides the animation view. Any other path loads that asset
                // and loops it forever, restarting from the first frame each cycle.
                if (TextUtils.isEmpty(animationPath)) {
                    binding.loadingAnimation.setVisibility(View.GONE);
                } else {
                    binding.loadingAnimation.setVisibility(View.VISIBLE);
                    binding.loadingAnimation.setAnimation(animationPath);
                    binding.loadingAnimation.setRepeatCount(ValueAnimator.INFINITE);
                    binding.loadingAnimation.setRepeatMode(LottieDrawable.RESTART);
                    binding.loadingAnimation.playAnimation();
                }
            }
        });

        viewModel.bindCameraView(this,binding.cameraView);
        // The camera view follows this activity's lifecycle, so it opens and closes with the
        // screen.
        binding.cameraView.setLifecycleOwner(this);

        // Brightness is forced to the maximum while verifying, and resetBrightness later hands it
        // back to the system setting.
        getWindow().getAttributes().screenBrightness = 1.0F;

        // Verification starts before the permission check. checkCameraPermission then either
        // reports a grant at once or asks the system, whose answer arrives in
        // onRequestPermissionsResult.
        viewModel.startVerification();

        checkCameraPermission();

        // The flag is written only when a token exists, meaning the user was logged in when
        // verification began. It is never cleared to false here.
        if (!TextUtils.isEmpty(userManager.getToken())) {
            StorageManager2.getInstance().getDefaultMmkv().putBoolean(FACIAL_IS_LOGIN, true);
        }
    }

    private void applyBackgroundColor(Integer integer) {
        // Only the bottom bar takes the observed colour; the rest of the screen keeps its layout
        // colour.
        binding.bottomBar.setBackgroundColor(integer);
    }

    private void resetBrightness(String s) {
        // BRIGHTNESS_OVERRIDE_NONE returns control to the user's system brightness. setAttributes
        // is needed for the window to apply the changed attributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(lp);
    }

    /**
     * The NA, DA, camera permission and title message dialogs all use these click handlers, and
     * each of them only restarts verification.
     */
    private void onNaDialogClick(View view) {
        viewModel.retryVerification(this);
    }

    private void onDaDialogClick(View view) {
        viewModel.retryVerification(this);
    }

    private void onCameraPermissionClick(View view) {
        viewModel.retryVerification(this);
    }

    private void onTitleMessageClick(View view) {
        viewModel.retryVerification(this);
    }

    @Override
    public void onDestroy() {
        // Loading and flash animations are stopped before super.onDestroy, while the bound views
        // are still there. The view model is released afterwards.
        binding.cameraLayout.stopLoading();
        binding.backButton.clearAnimation();
        super.onDestroy();
        viewModel.release();
        // The isRegistered guard limits unregistering to the case where registration actually
        // happened.
        if (EventBus2.getDefault().isRegistered(this)) {
            AdapterCore.getLogHandler().d(TAG, "unregister facial verification eventbus");
            EventBus2.getDefault().unregister(this);
        }
    }

    /**
     * Back presses are swallowed, so the screen closes only through the finish calls or the
     * navigation in the dialog handlers.
     */
    @Override
    public void onBackPressed() {
        //do nothing now.
    }

    @Override
    public void initToolbar() {
        // do nothing
    }

    /**
     * Set to true after a denial that showed the settings dialog. onResume uses it to show that
     * dialog again if the permission is still missing when the user returns.
     */
    public boolean permissionDialogShown = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any other request code are ignored here once the superclass has seen them.
        if (1000 != requestCode) {
            return;
        }

        // Any single -1 (denied) result counts as a denial. An empty grantResults array means the
        // request was interrupted, so it counts as a denial too.
        boolean hasDeniedCameraPermission = grantResults.length == 0;
        for (int result : grantResults) {
            if (-1 == result) {
                hasDeniedCameraPermission = true;
                break;
            }
        }

        // What a denial leads to depends on the service: either the dialog that can open app
        // settings, or a single-button dialog whose click retries verification.
        if (hasDeniedCameraPermission) {
            viewModel.onCameraPermissionDenied();
            if (facialVerificationActivity.isShowPermissionDialog()) {
                permissionDialogShown = true;
                showPermissionSettingsDialog();
            } else {
                showCameraPermissionDialog();
            }
        } else {
            // Granting clears the flag, so a later resume does not show the settings dialog again.
            permissionDialogShown = false;
            viewModel.onCameraPermissionGranted();
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The flag says verification began while logged in, but the restored instance finds an
        // empty token, so the service handles the restart. The flag is written as true again
        // afterwards.
        if (StorageManager2.getInstance().getDefaultMmkv().getBoolean(FACIAL_IS_LOGIN, false) && TextUtils.isEmpty(userManager.getToken())) {
            AdapterCore.getLogHandler().d(TAG, "onRestoreInstanceState ~ ");
            facialVerificationActivity.handleAbnormalRestart();
            StorageManager2.getInstance().getDefaultMmkv().putBoolean(FACIAL_IS_LOGIN, true);
        }
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        // On each resume while the service asks for permission dialogs, a still-missing permission
        // after a shown settings dialog shows that dialog again. Every other case, including a
        // first resume with permission granted and the flag false, calls onDialogAction and
        // dismisses the current dialog.
        if (facialVerificationActivity != null && facialVerificationActivity.isShowPermissionDialog()) {
            if (!PermissionUtil.hasCameraPermission(VerificationSession.this) && permissionDialogShown) {
                showPermissionSettingsDialog();
            } else {
                viewModel.onDialogAction(this);
                cancelDialog();
            }
        }
        ActivityLifecycleManager.resumeEnd(this);
    }

    /**
     * Called once from initContentView. Without the permission, the request's outcome comes back
     * through onRequestPermissionsResult rather than from this method.
     */
    public final void checkCameraPermission() {
        if (PermissionUtil.hasCameraPermission(this)) {
            viewModel.onCameraPermissionGranted();
        } else {
            PermissionUtil.requestCameraPermission(this);
        }
    }

    /**
     * 加载时dialog，成功时的dialog和隐藏dialog
     */
    public FacialVerificationViewModel.VerifyStatus verifyStatus = null;
    /**
     * SHOW_COMPLETE and HIDE only act while loadingDialog is still confirmDialog. For example, if
     * showUnableFacialDialog has replaced confirmDialog and HIDE then arrives, the method returns
     * with a warning and the newer dialog stays on screen.
     */
    public final void updateLoadingDialog(CommonDialog loadingDialog, FacialVerificationViewModel.VerifyStatus newLoadingStatus) {
        AdapterCore.getLogHandler().d(TAG, "--updateLoadingDialog-- old status:" + verifyStatus + ", new status:" + newLoadingStatus);
        verifyStatus = newLoadingStatus;
        if (newLoadingStatus == FacialVerificationViewModel.VerifyStatus.SHOW_COMPLETE || newLoadingStatus == FacialVerificationViewModel.VerifyStatus.HIDE) {
            if (confirmDialog != loadingDialog) {
                AdapterCore.getLogHandler().w(TAG, "loadingDialog is not current confirmDialog");
                return;
            }
        }

        switch (newLoadingStatus) {
            case SHOW_COMPLETE:
                // The completion state reuses the dialog that is already showing: the Lottie view
                // plays the success asset once (repeat count 0) and the title and description
                // texts are swapped.
                LottieAnimationView completeLottie = loadingDialog.findViewById(R.id.av_progress);
                TextView completeTextView = loadingDialog.findViewById(R.id.dialog_title);
                TextView completeTextViewDesc = loadingDialog.findViewById(R.id.dialog_desc);
                completeLottie.setAnimation("bke_facial_loading_success.json");
                completeLottie.setRepeatCount(0);
                completeLottie.playAnimation();
                completeTextView.setText(getString(R.string.bke_verification_completed_title));
                completeTextViewDesc.setText(getString(R.string.bke_verification_completed_msg));
                break;
            case SHOW_PROCESS:
                // The processing dialog is not shown on a dead activity, or while a forced or
                // advised update is in effect, so it cannot cover an update prompt.
                if (!ActivityUtil.isActivityAlive(this) || AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
                    AdapterCore.getLogHandler().w(TAG, "not show SHOW_PROCESS for isFinishing:" + isFinishing()
                            + ", forcedUpdate:" + AppProxy.getInstance().isForcedUpdate()
                            + ", adviceUpdate:" + AppProxy.getInstance().isAdviceUpdate());
                    break;
                }
                // Making loadingDialog the confirmDialog is what lets the later SHOW_COMPLETE and
                // HIDE pass the identity guard.
                setConfirmDialog(loadingDialog);
                showConfirmDialog();
                break;
            case HIDE:
                if (confirmDialog == loadingDialog) {
                    // cancelDialog dismisses the current dialog, and then onConfirmDialogDismiss
                    // is called with the loading dialog itself.
                    cancelDialog();
                    onConfirmDialogDismiss(loadingDialog);
                    break;
                }
                AdapterCore.getLogHandler().w(TAG, "HIDE loadingDialog is not current confirmDialog");
                break;
            default:
                AdapterCore.getLogHandler().w(TAG, "Unknown status:" + newLoadingStatus);
                break;
        }
    }


    /**
     *
     *  event from RN
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rnToFacialEvent(ErrorInfo errorInfo) {
        // Code 1 carries a JSON error in message, code 2 closes the screen, and any other code is
        // ignored.
        switch (errorInfo.code) {
            case 1:{
                String errorInfoJson = errorInfo.message;
                // State is reset before the payload is parsed, so even a parse failure leaves the
                // view model reset before finish.
                viewModel.resetState();
                try {
                    JSONObject errorInfoObj = new JSONObject(errorInfoJson);
                    // optString returns an empty string for a missing key, so a payload without
                    // "code" goes to handleError with an empty code.
                    String errorCode = errorInfoObj.optString("code");
                    String errorMessage = errorInfoObj.optString("message");
                    if ("4020064".equals(errorCode)) {
                        // Setting this LiveData triggers the errorMessage observer, which shows
                        // showUnableFacialDialog with this message.
                        viewModel.uiLiveData.errorMessage.setValue(errorMessage);
                    } else {
                        viewModel.handleError(VerificationSession.this, errorCode, errorMessage);
                    }
                } catch (JSONException e) {
                    AdapterCore.getLogHandler().w(TAG, "RNToFacialEvent.TYPE_ERROR:" + Log.getStackTraceString(e));
                    // A payload that is not valid JSON ends the screen instead of leaving it in a
                    // reset state with no dialog.
                    finish();
                }
            }
            break;
            case 2:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * SA 失败时 显示的dialog
     */
    public final void showSADialog(Bundle bundle) {
        AdapterCore.getLogHandler().d(TAG, "showSADialog:" + bundle);
        // Bundle.getString with a default returns the empty string when a key is missing or maps
        // to null, so a missing message shows an empty dialog rather than failing.
        String errorCode = bundle.getString("code", "");
        String errorMsg = bundle.getString("msg", "");
        DialogUtils.showSingleAlertDialog(this,errorMsg,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.retryVerification(VerificationSession.this);
            }
        });
    }


    public final void showTitleMessageAlertDialog(Bundle bundle) {
        AdapterCore.getLogHandler().d(TAG, "showTitleMessageAlertDialog:" + bundle);
        String errorCode = bundle.getString("code", "");
        String errorMsg = bundle.getString("msg", "");
        // The helper receives only the message; clicking it leads to onTitleMessageClick, which
        // retries.
        DialogUtils.showAlertDialogAuto(this,errorMsg,view -> onTitleMessageClick(view));
    }

    public final void showNADialog(Bundle bundle) {
        AdapterCore.getLogHandler().d(TAG, "showNADialog:" + bundle);
        String errorCode = bundle.getString("code", "");
        String errorMsg = bundle.getString("msg", "");
        String title = bundle.getString("title", "");
        // Unlike the SA and title message dialogs, this one also shows a title taken from the
        // bundle, empty if absent.
        DialogUtils.showAlertDialog(this, title,errorMsg,view -> onNaDialogClick(view));
    }

    public final void showDADialog(Bundle bundle) {
        AdapterCore.getLogHandler().d(TAG, "showDADialog:" + bundle);
        String errorCode = bundle.getString("code", "");
        String errorMsg = bundle.getString("msg", "");
        String textTitle = getApplication().getResources().getString(R.string.bke_title_facial_unable_detect);
        // The localized title and the server message are joined with an HTML line break and passed
        // to the helper as one text.
        DialogUtils.showAlertDialogFromText(this, textTitle + "<br>" + errorMsg,view-> onDaDialogClick(view));
    }


    public final void showUnableFacialDialog(String msg) {
        // Under a forced or advised update this dialog is skipped entirely, so no verification
        // error is shown over the update flow.
        if (AppProxy.getInstance().isAdviceUpdate() || AppProxy.getInstance().isForcedUpdate()) {
            AdapterCore.getLogHandler().w(TAG, "It is can not show gms error dialog because of force or advice upgrade status.");
            return;
        }

        // The current dialog is dismissed before confirmDialog is replaced, so the old one is not
        // left showing without a reference.
        cancelDialog();
        confirmDialog = new CommonDialog.Builder(this)
                .setMsg(msg)
                .setPositiveId(R.string.bke_btn_unable_facial_verification)
                .setHasTitle(false)
                .build();

        Button positiveBtn = confirmDialog.findViewById(R.id.btn_dialog_confirm);
        TextView dialogDesc = confirmDialog.findViewById(R.id.dialog_desc);
        dialogDesc.setGravity(Gravity.CENTER);
        dialogDesc.setTextColor(getResources().getColor(R.color.bke_type_primary));
        dialogDesc.setTypeface(Typeface.create(getResources().getString(R.string.bke_sans_serif), Typeface.NORMAL));
        LinearLayout buttonLayout = confirmDialog.findViewById(R.id.btnLayout);
        RelativeLayout.LayoutParams buttonLayoutParam = (RelativeLayout.LayoutParams) buttonLayout.getLayoutParams();
        // 20 dp above and below the button row, converted with this activity's display metrics.
        buttonLayoutParam.topMargin = DisplayUtils.dpToPx(this, 20.0F);
        buttonLayoutParam.bottomMargin = DisplayUtils.dpToPx(this, 20.0F);
        buttonLayout.setLayoutParams(buttonLayoutParam);
        positiveBtn.setTypeface(Typeface.create(getResources().getString(R.string.bke_sans_serif), Typeface.NORMAL));
        // The callback is looked up at click time, so the one set just below is what runs.
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.CommonDialogClickCallback clickCallback = confirmDialog.getCommonDialogClickCallback();
                if (clickCallback != null) {
                    clickCallback.positiveButtonClick();
                }
            }
        });
        confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {

            @Override
            public void positiveButtonClick() {
                cancelDialog();

                // The error count is reset only when the retry count is exactly 1. Then control
                // passes to the service's next step and this screen finishes.
                if (viewModel.getLoginParams().getRetryCount() == 1) {
                    viewModel.resetErrorCount(VerificationSession.this);
                }

                facialVerificationActivity.tooMuchErrorToNextStep(VerificationSession.this);
                finish();
            }

            @Override
            public void negativeButtonClick() {
            }
        });
        showConfirmDialog();
    }

    public final void showMBBErrorDialog(Bundle bundle, String buttonText, String btnLearnMoreText) {
        AdapterCore.getLogHandler().d(TAG, "showMBBErrorDialog:" + bundle);
        String errorMsg = bundle.getString("msg", "");
        // The positive button either calls onDialogAction for the "BSOFV" step or resets and
        // retries. The negative button either switches to code verification or retries and hands
        // off to the next step.
        DialogUtils.showMoreBodyDialog(this, errorMsg,buttonText,btnLearnMoreText, new CommonDialog.CommonDialogClickCallback() {

            @Override
            public void positiveButtonClick() {
                if ("BSOFV".equals(viewModel.getLoginParams().getStep())) {
                    viewModel.onDialogAction(VerificationSession.this);
                } else {
                    viewModel.resetState();
                    viewModel.retryVerification(VerificationSession.this);
                }
            }

            @Override
            public void negativeButtonClick() {
                viewModel.resetState();
                LoginParams loginParams = viewModel.getLoginParams();
                if ("BSOFV".equals(loginParams.getStep())) {
                    // For "BSOFV" the view model is prepared for SMS OTP. Then the code
                    // verification route opens with the login parameters copied into extras, and
                    // this activity is not finished here.
                    viewModel.prepareSmsOtp();
                    Bundle extras = new Bundle();
                    extras.putString("tranId", loginParams.getTranId());
                    extras.putString("scene", loginParams.getScene());
                    extras.putString("step", loginParams.getStep());
                    extras.putString("phone", loginParams.getPhone());
                    extras.putBoolean("onboarded", loginParams.isOnboarded());
                    extras.putString("email", loginParams.getEmail());
                    extras.putString("uid", loginParams.getUid());
                    AdapterCore.getRouter().navigate(VerificationSession.this, "/user/verifycode", extras);
                } else {
                    // Outside "BSOFV", a retry is requested and then the service is asked to move
                    // on. The null check covers a service that the locator did not supply.
                    viewModel.retryVerification(VerificationSession.this);
                    if (facialVerificationActivity != null) {
                        facialVerificationActivity.tooMuchErrorToNextStep(VerificationSession.this);
                    }
                }
            }
        });
    }

    /**
     * 显示相机权限被拒绝时显示dialog
     */
    public final void showCameraPermissionDialog(){
        // The message comes from a string resource, and the button retries verification, which
        // does not ask for permission again itself.
        DialogUtils.showSingleAlertDialog(this,getString(R.string.bke_desc_tilte_camera_permissions),view -> onCameraPermissionClick(view));
    }

    /**
     * 显示 前往设置权限 dialog
     */
    public final void showPermissionSettingsDialog() {
        // The existing dialog is cancelled before confirmDialog is replaced. This matters because
        // onResume can call this method again each time the user returns.
        cancelDialog();
        CommonDialog.Builder builder = new CommonDialog.Builder(this)
                .setTitleId(R.string.bke_title_authen_liveness_no_camera_permission)
                .setMsg(getResources().getString(R.string.bke_subtitle_authen_liveness_no_camera_permission))
                .setPositiveId(R.string.bke_btn_open_settings);
        // The negative button label depends on facialVerify: cancel if it asks for the other
        // translation, otherwise learn more. A null facialVerify gives learn more.
        confirmDialog = builder.setNegativeId(facialVerify != null && facialVerify.isUseOtherTranslation()
                ? R.string.bke_bt_cancel : R.string.bke_btn_learn_more)
                .verticalBtn(true)
                .build();
        // A value of 1 equals Gravity.CENTER_HORIZONTAL, which centres the title.
        confirmDialog.setTitleGravity(1);
        DialogUtils.showFacialVerifyPermissionDialog(this,confirmDialog,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clicks from Button views are handled. The confirm button opens this app's
                // details page in system settings, and the cancel button resets, retries and
                // reports the denial to the service.
                if (v instanceof Button) {
                    if (v.getId() == com.dalveren.bke.lib.commonui.R.id.btn_dialog_confirm) {
                        Intent permission_intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        // The settings screen starts in a new task, so the user returns to this
                        // activity, where onResume checks the permission again.
                        permission_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(permission_intent);
                    } else if (v.getId() == com.dalveren.bke.lib.commonui.R.id.btn_dialog_cancel) {
                        viewModel.resetState();
                        viewModel.retryVerification(VerificationSession.this);
                        if (facialVerificationActivity != null) {
                            facialVerificationActivity.handlePermissionDenied(VerificationSession.this);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getVariableId() {
        return ModeConstants.MODE_DOUBLE;
    }

    /**
     * cal padding for camera layout
     */
    public final void adjustCameraLayout(){
        // The frame is a square 64 percent of the screen width plus the inner padding on both
        // sides. For example, a width of 1080 gives 691.2, truncated to 691, and a padding of 24
        // makes each side 739 px.
        final int screenWidth = DensityUtils.getSystemScreenWidth();
        int innerPadding = AppProxy.getInstance().getApplication().getResources().getDimensionPixelSize(R.dimen.bke_camera_layout_inner_padding);
        binding.cameraLayout.setInnerPadding(innerPadding);
        int viewWH = Double.valueOf(screenWidth * 0.64).intValue();
        ViewGroup.LayoutParams lp = binding.cameraLayout.getLayoutParams();
        lp.width = lp.height = viewWH + 2 * innerPadding;
        binding.cameraLayout.setLayoutParams(lp);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_facial_verification;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The top bar's minimum height is 80 dp of headline, four times the tip text size, 5 dp of
        // margin and the camera frame height. For example, at density 3 with a text size of 42 px
        // and a frame of 739 px, that is 240 + 168 + 15 + 739 = 1162 px. This runs on both gaining
        // and losing focus, after layout, when getHeight is set.
        int headlineHeight = DisplayUtils.dpToPxSystem(80.0F);
        int tipsMargin = DisplayUtils.dpToPxSystem(5.0F);
        int tipsHeight = (int) (binding.tipText.getTextSize() * 4.0F);
        int totalTopHeight = headlineHeight + tipsHeight + tipsMargin + binding.cameraLayout.getHeight();
        binding.topBar.setMinimumHeight(totalTopHeight);

        // The service also receives the binding, so it can adjust these views after the height
        // change.
        facialVerificationActivity.onWindowFocusChanged(this,binding);
    }


    @Override
    public void onStart() {
        // Lifecycle tracking brackets the superclass call here, and in onCreate, onResume and
        // onRestart, so the time spent in each callback is measured.
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launch source is recorded before tracking and super.onCreate start.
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



}
