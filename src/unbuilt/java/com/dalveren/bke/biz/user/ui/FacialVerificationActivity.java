/*
 * Runs a face-capture verification screen. initContentView must come first: it registers for bus
 * events, parses the intent extras and sizes the scanning ring. It then wires many view-model
 * LiveData streams to the ring, the outline animation, the background and a set of dialogs, starts
 * the view model, and then either starts capture or asks for camera permission. Results also
 * arrive as bus events carrying JSON. Most dialogs share the single inherited confirmDialog slot
 * through cancelDialog and showConfirmDialog, so each new dialog replaces the previous one. The
 * needShowCustomPopup flag links the permission result to onResume.
 */
package com.dalveren.bke.biz.user.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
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
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.FacialVerificationViewModel;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.react_lib.core.ActivityFacialVerificationBinding;
import com.dalveren.react_lib.core.RnEvent;
import com.dalveren.react_lib.core.DensityUtil;
import com.dalveren.react_lib.core.ScreenUtil;
import com.dalveren.react_lib.core.AppHolder;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.VerifyInfo;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.DialogHelper;
import com.dalveren.react_lib.core.MmkvHelper;
import com.dalveren.react_lib.core.EventDispatcher;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.PageRoute;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.PermissionUtil;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The route path lets this screen be opened by path. The generic arguments bind the generated
 * layout binding and the view model that drives every observer below.
 */
@PageRoute(path = "/user/facial_verification")
public class FacialVerificationActivity extends MvvmActivity<ActivityFacialVerificationBinding, FacialVerificationViewModel> {
    private static final String TAG = StringDecryptor.decrypt("3117141C171A2312051E101E1617021C18193615031C001F010E", "wvwuvvuww");
    /**
     * Like the two services below, this is resolved in the constructor and may be null. Some call
     * sites check it for null and others call it directly.
     */
    private IFacialVerificationActivity facialVerificationActivityImpl;
    private final IFacailVerify facailVerifyImpl;
    private IUserManager iUserManager;
    /**
     * Preference key for a flag that is written true when a user token exists at startup.
     * onRestoreInstanceState reads it to detect a restart after the token was lost.
     */
    private static final String facialIsLogin = StringDecryptor.decrypt("3036343E373A293C26293B38303F38", "vwwwvvvuu");
    /**
     * Set true only when a denial leads to the custom permission dialog, so onResume shows that
     * dialog again while the camera permission is still missing. It is cleared when the permission
     * is granted.
     */
    private boolean needShowCustomPopup = false;

    /**
     * Holds the previous loading status only so that the next transition can be logged as old and
     * new.
     */
    private FacialVerificationViewModel.VerifyStatus oldStatus = null;

    /**
     * Services are looked up at construction time, before onCreate, so they are available to every
     * lifecycle callback.
     */
    public FacialVerificationActivity() {
        facialVerificationActivityImpl = ServiceManager.getInstance().getService(IFacialVerificationActivity.class);
        facailVerifyImpl = ServiceManager.getInstance().getService(IFacailVerify.class);
        iUserManager = ServiceManager.getInstance().getService(IUserManager.class);
    }

    /**
     * Makes the ring a square whose side is 64% of the screen width plus the inner padding on both
     * sides. For example, width 1080 and padding 24 give 691.2, truncated to 691, plus 48, for a
     * side of 739 px.
     */
    private void initUI() {
        int width = ScreenUtil.getScreenWidth(this);
        int padding = AppHolder.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.bke_camera_layout_inner_padding);
        binding.faceRingView.setInnerPadding(padding);
        Double length = width * 0.64;
        int target = length.intValue() + padding * 2;
        ViewGroup.LayoutParams layoutParams = binding.faceRingView.getLayoutParams();
        layoutParams.height = layoutParams.width = target;
        binding.faceRingView.setLayoutParams(layoutParams);
    }

    /**
     * Reads the dialog fields from the bundle with empty-string defaults. The single button ends
     * the verification flow through the view model.
     */
    private void showAlertDialog(Bundle bundle) {
        Logger2.getInstance().d("FacialVerificationActivity", StringDecryptor.decrypt("061E19003836331C141919114D", "uvvwvwwuu") + bundle);
        String title = bundle.getString(StringDecryptor.decrypt("14191110", "wvuuwwwvu"), "");
        String message = bundle.getString(StringDecryptor.decrypt("1A0411", "wwvuuwwvu"), "");
        String btnName = bundle.getString(StringDecryptor.decrypt("011C021B10", "uuvwuvuww"), "");
        DialogHelper.showAlertDialog(FacialVerificationActivity.this, btnName, message,
                (View v) -> {
                    viewModel.finishFlow(FacialVerificationActivity.this);
                });
    }

    /**
     * Same pattern as showAlertDialog, but only the message is passed to a title-style dialog. Its
     * button also finishes the flow.
     */
    private void showTitleMessageAlertDialog(Bundle bundle) {
        Logger2.getInstance().d("FacialVerificationActivity", StringDecryptor.decrypt("051E1901221C011B103B1305051712103619130402321F141918124C", "vvvvvuuwu") + bundle);
        String title = bundle.getString(StringDecryptor.decrypt("15181212", "vwvwwwuvv"), "");
        String message = bundle.getString(StringDecryptor.decrypt("1A0610", "wuwwwwwwv"), "");
        DialogHelper.showTitleDialog(FacialVerificationActivity.this, message, (View v) -> {
            viewModel.finishFlow(FacialVerificationActivity.this);
        });
    }

    /**
     * The shown text is the localized heading joined to the detail reason by a separator that
     * StringDecryptor.decrypt produces. An absent reason leaves only the heading and the
     * separator.
     */
    private void showDADialog(Bundle bundle) {
        Logger2.getInstance().d("FacialVerificationActivity", StringDecryptor.decrypt("041D1A023237311E141B1A124F", "wuuuvvuwu") + bundle);
        String code = bundle.getString(StringDecryptor.decrypt("151A1210", "vuvuuuwvv"), "");
        String detailReason = bundle.getString(StringDecryptor.decrypt("1A0610", "wuwuwvuwu"), "");
        String key = getApplication().getResources().getString(R.string.bke_title_facial_unable_detect);
        DialogHelper.showNoticeDialog(FacialVerificationActivity.this, key + (StringDecryptor.decrypt("4A150449", "vwvwuwvuu") + detailReason), (View v) -> {
            viewModel.finishFlow(FacialVerificationActivity.this);
        });
    }

    /**
     * Shows the bundle's message in a one-button dialog whose click finishes the flow.
     */
    private void showSADialog(Bundle bundle) {
        Logger2.getInstance().d("FacialVerificationActivity", StringDecryptor.decrypt("041D18002534321E171B1A104D", "wuwwvuvwv") + bundle);
        String code = bundle.getString(StringDecryptor.decrypt("14181313", "wwwvvuvwv"), "");
        String message = bundle.getString(StringDecryptor.decrypt("180511", "uvvuvwvvv"), "");
        DialogHelper.showSimpleDialog(FacialVerificationActivity.this, message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.finishFlow(FacialVerificationActivity.this);
            }
        });
    }

    /**
     * The order matters. Arguments are parsed before the observers and before start so that
     * getVerifyInfo is filled when the error callbacks read it. The view model is started before
     * the permission check, which may begin capture at once.
     */
    @Override
    public void initContentView(Bundle savedInstanceState) {
        Logger2.getInstance().d("FacialVerificationActivity", "initContentView ~");
        // Registration happens before any bus event can be delivered. onDestroy unregisters only
        // if it is still registered.
        EventDispatcher.getDefault().register(this);
        viewModel.parseArguments(getIntent().getExtras());
        initUI();
        // One-time dialogs are handed to OneTimeHelper instead of the local dialog methods.
        viewModel.oneTimeEvents.dialogLiveData.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                Logger2.getInstance().d("FacialVerificationActivity", StringDecryptor.decrypt("0310051C100F56051E1B55181B13221F1812311C161919114C", "uuwuvvvuw") + bundle.toString());
                OneTimeHelper.get().showOneTimeDialog(FacialVerificationActivity.this, bundle);
            }
        });
        // One loading dialog is created per screen and captured by the status observer.
        // updateLoadingDialog compares it by identity with confirmDialog to know whether it is
        // still the dialog on show.
        CommonDialog loadingDialog = new CommonDialog.Builder(this).build();
        loadingDialog.setContentView(LayoutInflater.from(FacialVerificationActivity.this).inflate(R.layout.bke_dialog_fical_verification_loading, null));
        viewModel.liveEvents.statusLiveData.observe(FacialVerificationActivity.this, new Observer<FacialVerificationViewModel.VerifyStatus>() {
            @Override
            public void onChanged(FacialVerificationViewModel.VerifyStatus verifyStatus) {
                updateLoadingDialog(loadingDialog, verifyStatus);
            }
        });
        viewModel.liveEvents.errorMsgLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String errorMsg) {
                showFailedTooMuckErrorDialog(errorMsg);
            }
        });
        viewModel.liveEvents.daLiveData.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                showDADialog(bundle);
            }
        });
        viewModel.liveEvents.saLiveData.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                showSADialog(bundle);
            }
        });
        viewModel.liveEvents.titleMessageLiveData.observe(this, (Bundle bundle) -> {
            showTitleMessageAlertDialog(bundle);
        });
        // FLASH pulses the normal outline, STABLE shows it still, and ERROR stops the animation
        // and swaps in the red outline. The animation is cleared before the image changes.
        viewModel.liveEvents.flashStatusLiveData.observe(this, new Observer<FacialVerificationViewModel.FacialFlashStatus>() {
            @Override
            public void onChanged(FacialVerificationViewModel.FacialFlashStatus status) {
                switch (status) {
                    case FLASH:
                        Animation mAnimation = AnimationUtils.loadAnimation(AppHolder.getInstance().getContext(), R.anim.bke_facial_flash);
                        binding.faceOutlineView.setImageResource(R.drawable.bke_ic_face_outline);
                        binding.faceOutlineView.startAnimation(mAnimation);
                        break;
                    case STABLE:
                        binding.faceOutlineView.setImageResource(R.drawable.bke_ic_face_outline);
                        binding.faceOutlineView.clearAnimation();
                        break;
                    case ERROR:
                        binding.faceOutlineView.clearAnimation();
                        binding.faceOutlineView.setImageResource(R.drawable.bke_ic_face_outline_red);
                        break;
                    default:
                        Logger2.getInstance().d("FacialVerificationActivity", "un expected error");
                        break;
                }
            }
        });
        viewModel.liveEvents.scanningLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean scanning) {
                // The ring is started only when it is not already running, so repeated true values
                // do not restart it. False stops it unconditionally.
                if (scanning) {
                    if (!binding.faceRingView.isRunning()) {
                        binding.faceRingView.start();
                    }
                } else {
                    binding.faceRingView.stop();
                }
            }
        });
        viewModel.liveEvents.alertLiveData.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                showAlertDialog(bundle);
            }
        });
        viewModel.liveEvents.mbbErrorLiveData.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                // Only a bundle whose code key matches one specific constant gets the two-button
                // mismatch dialog. A null bundle or any other code ends the flow directly.
                if (bundle != null && StringDecryptor.decrypt("42464545464445", "vvwwvvwvv").equals(bundle.getString(StringDecryptor.decrypt("141A1310", "wuwuuuvuw")))) {
                    String cancel;
                    String confirm;

                    // The button labels depend on the verification mode: one mode offers try-again
                    // and an SMS-OTP-labelled option, and the other modes offer try-again and
                    // learn-more.
                    if(StringDecryptor.decrypt("34263A3023", "vuuvuuuuv").equals(viewModel.getVerifyInfo().getMode())) {
                        cancel = getResources().getString(R.string.bke_btn_fv_mismatch_bsofv_try_again);
                        confirm = getResources().getString(R.string.bke_btn_fv_mismatch_bsofv_smsotp);
                    }else {
                        cancel = getResources().getString(R.string.bke_btn_fv_mismatch_try_again);
                        confirm = getResources().getString(R.string.bke_btn_fv_mismatch_learn_more);
                    }
                    showMBBErrorDialog(bundle, cancel, confirm);
                } else {
                    Logger2.getInstance().w("FacialVerificationActivity", "facialMBBError --> code is not FACIAL_MISMATCHED_NEW");
                    viewModel.finishFlow(FacialVerificationActivity.this);
                }
            }
        });
        viewModel.liveEvents.colorLiveData.observe(this, color -> binding.rootView.setBackgroundColor(color));
        // The emitted value is not read. Each emission resets the window to the system brightness
        // by clearing the override and reapplying the attributes.
        viewModel.liveEvents.brightnessLiveData.observe(this, brightness -> {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            getWindow().setAttributes(lp);
        });
        // The margin arrives in dp and is converted to pixels for the description view's top
        // margin.
        viewModel.marginLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer margin) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.descriptionView.getLayoutParams();
                layoutParams.topMargin = DensityUtil.dp2px(margin.intValue());
                binding.descriptionView.setLayoutParams(layoutParams);
            }
        });

        viewModel.bindContent(this, binding.contentBinding);
        // Setting the lifecycle owner lets LiveData bound inside the content layout update the
        // views.
        binding.contentBinding.setLifecycleOwner(this);

        // Sets full brightness on the current window attributes object. setAttributes is not
        // called afterwards at this point.
        getWindow().getAttributes().screenBrightness = 1;
        viewModel.start();

        surePermission();

        // Records a logged-in marker only when a token is present. onRestoreInstanceState compares
        // this marker with the token at that time.
        if (!TextUtils.isEmpty(iUserManager.getToken())) {
            MmkvHelper.getInstance().getMmkv().putBoolean(facialIsLogin, true);
        }
    }

    /**
     * With the permission already granted, capture starts at once. Otherwise the system request is
     * shown and onRequestPermissionsResult decides what happens next.
     */
    private void surePermission() {
        if (PermissionUtil.hasCameraPermission(this)) {
            viewModel.startCapture();
        } else {
            PermissionUtil.requestCameraPermission(this);
        }
    }

    /**
     * SHOW_PROCESS shows the loading dialog, SHOW_COMPLETE switches it to the finished animation
     * and text, and HIDE dismisses it.
     */
    private void updateLoadingDialog(CommonDialog loadingDialog, FacialVerificationViewModel.VerifyStatus verifyStatus) {
        Logger2.getInstance().d("FacialVerificationActivity", StringDecryptor.decrypt("5A5A0005111701123B1816111C1B11311E161B18125858561A1B13570401140103064D", "wwuuuvuww") + oldStatus + StringDecryptor.decrypt("5A571B1201550401140202064D", "vwuwvuwuu") + verifyStatus);
        oldStatus = verifyStatus;
        // If an error or permission dialog has already replaced the loading dialog in
        // confirmDialog, completion and hide do nothing, so they cannot alter or dismiss that
        // other dialog.
        if((verifyStatus == FacialVerificationViewModel.VerifyStatus.SHOW_COMPLETE || verifyStatus == FacialVerificationViewModel.VerifyStatus.HIDE) && confirmDialog != loadingDialog) {
            Logger2.getInstance().w("FacialVerificationActivity", "loadingDialog is not current confirmDialog");
            return;
        }
        switch (verifyStatus) {
            case SHOW_PROCESS:
                // The loading dialog is not shown when the activity is no longer alive or an
                // upgrade prompt is active. In that case confirmDialog keeps its value, so the
                // later SHOW_COMPLETE and HIDE calls return early.
                if (!ActivityUtil.isActivityAlive(this) || AppHolder.getInstance().isAdviceUpgrade() || AppHolder.getInstance().isForceUpgrade()) {
                    Logger2.getInstance().w("FacialVerificationActivity", StringDecryptor.decrypt("19180355061E180255243F38222A26253A3632242455131905551C04311E1B1C051F1C1B104D", "wwwuuvwuu")
                            + isFinishing() + StringDecryptor.decrypt("5A57101A071613112006131701104F", "vwvuuuvuu") + AppHolder.getInstance().isAdviceUpgrade() + StringDecryptor.decrypt("5B551713001E15102207111703134D", "wuvwvwvuw") + AppHolder.getInstance().isForceUpgrade());
                    return;
                }
                setConfirmDialog(loadingDialog);
                showConfirmDialog();
                break;
            case SHOW_COMPLETE:
                LottieAnimationView progress = loadingDialog.findViewById(R.id.av_progress);
                TextView dialogTitle = loadingDialog.findViewById(R.id.dialog_title);
                TextView dialogDesc = loadingDialog.findViewById(R.id.dialog_desc);
                // Loads the completion animation, whose asset name comes from
                // StringDecryptor.decrypt, and sets it to play once because the repeat count is 0.
                progress.setAnimation(StringDecryptor.decrypt("151E12291117151C161B2A1B1916121F1B102806021514130506591D061818", "wuwvwvvuw"));
                progress.setRepeatCount(0);
                progress.ﾞ();
                dialogTitle.setText(getString(R.string.bke_verification_completed_title));
                dialogDesc.setText(getString(R.string.bke_verification_completed_msg));
                break;
            case HIDE:
                // The guard above already ensures that confirmDialog is the loading dialog for
                // HIDE. Cancelling it and then notifying the dismiss hook clears it from the slot.
                if (confirmDialog == loadingDialog) {
                    cancelDialog();
                    onConfirmDialogDismiss(loadingDialog);
                } else {
                    Logger2.getInstance().w("FacialVerificationActivity", "HIDE loadingDialog is not current confirmDialog");
                }
                break;
            default:
                Logger2.getInstance().w("FacialVerificationActivity", StringDecryptor.decrypt("231B1E1B180118560402140100044C", "vuuuwvvvw") + verifyStatus);
                break;
        }
    }

    /**
     * Used when the service does not ask for the custom permission dialog. The single button ends
     * the flow.
     */
    private void showPermissionDeniedDialog() {
        DialogHelper.showSimpleDialog(this, getString(R.string.bke_desc_tilte_camera_permissions),
                (View v) -> {
                    viewModel.finishFlow(this);
                });
    }

    /**
     * Any current dialog is cancelled first because confirmDialog holds only one dialog. The
     * negative label becomes cancel instead of learn-more when the verify service asks for the
     * other translation.
     */
    private void showPermissionDialog(){
        cancelDialog();
        int rigthBtn = R.string.bke_btn_learn_more;
        if(facailVerifyImpl != null && facailVerifyImpl.isUseOtherTranslation()){
            rigthBtn = R.string.bke_bt_cancel;
        }
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        confirmDialog = builder
                .setTitleId(R.string.bke_title_authen_liveness_no_camera_permission)
                .setMsg(getResources().getString(R.string.bke_subtitle_authen_liveness_no_camera_permission))
                .setPositiveId(R.string.bke_btn_open_settings)
                .setNegativeId(rigthBtn)
                .verticalBtn(true)
                .build();
        confirmDialog.setTitleGravity(Gravity.CENTER_HORIZONTAL);
        DialogHelper.showCustomDialog(this, confirmDialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button opens this app's system settings page by building a package
                // URI from getPackageName in a new task. Returning from settings runs onResume,
                // which checks the permission again.
                if (v instanceof Button) {
                    if (v.getId() == com.dalveren.bke.lib.commonui.R.id.btn_dialog_confirm) {
                        Intent intent = new Intent(StringDecryptor.decrypt("171B1104191F1159041301011F18110659362625393F3537213E38382A313322373C3B2429263022223F3B3024", "vuuvvvuww"),
                                Uri.fromParts(StringDecryptor.decrypt("0617161E161010", "vvuuwwuww"), getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if(v.getId() == com.dalveren.bke.lib.commonui.R.id.btn_dialog_cancel) {
                        viewModel.clearErrorState();
                        viewModel.finishFlow(FacialVerificationActivity.this);
                        if(facialVerificationActivityImpl != null){
                            facialVerificationActivityImpl.handlePermissionDenied(FacialVerificationActivity.this);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_facial_verification;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initToolbar() {
    }

    /**
     * The ring and outline animation are stopped before super.onDestroy. The view model is
     * released after it.
     */
    @Override
    public void onDestroy() {
        binding.faceRingView.stop();
        binding.faceOutlineView.clearAnimation();
        super.onDestroy();
        viewModel.release();
        if(EventDispatcher.getDefault().isRegistered(this)){
            Logger2.getInstance().d("FacialVerificationActivity", "unregister facial verification eventbus");
            EventDispatcher.getDefault().unregister(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1000 is handled here. Any other code is passed to super only.
        if (1000 != requestCode) {
            return;
        }
        // any single denied result counts as a denial
        boolean isDenied = false;
        for (int result : grantResults) {
            if (PackageManager.PERMISSION_DENIED == result) {
                isDenied = true;
                break;
            }
        }
        // An empty grantResults array leaves isDenied false, so capture starts. When the service
        // wants the custom dialog, the flag is set so that onResume can show that dialog again.
        if (isDenied) {
            viewModel.onPermissionDenied();
            // Unlike onResume, this call does not check facialVerificationActivityImpl for null.
            if(facialVerificationActivityImpl.isShowPermissionDialog()) {
                needShowCustomPopup = true;
                showPermissionDialog();
            } else {
                showPermissionDeniedDialog();
            }
        } else {
            needShowCustomPopup = false;
            viewModel.startCapture();
        }
    }

    /**
     * A restored screen whose marker says logged in, but which now has no token, is treated as an
     * abnormal restart and handed to the activity service. The marker is then written true again.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        MMKV mmkv = MmkvHelper.getInstance().getMmkv();
        boolean isLogin = mmkv.getBoolean(facialIsLogin, false);
        if (isLogin && TextUtils.isEmpty(iUserManager.getToken())) {
            Logger2.getInstance().d("FacialVerificationActivity", "onRestoreInstanceState ~ ");
            facialVerificationActivityImpl.handleAbnormalRestart();
            MmkvHelper.getInstance().getMmkv().putBoolean(facialIsLogin, true);
        }
    }

    /**
     * The begin and end markers around super let ActivityLifecycleManager measure each lifecycle
     * step. onStart, onResume and onRestart follow the same pattern.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    /**
     * Back presses are ignored, so the screen closes only through dialog actions, bus events or
     * the too-much-error path.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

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
        // This runs on every resume while the service wants the custom dialog, including the first
        // resume. A still-missing permission with a pending popup shows the dialog again.
        // Otherwise the view model retries and any open dialog is cancelled.
        if(facialVerificationActivityImpl != null && facialVerificationActivityImpl.isShowPermissionDialog()) {
            if (!PermissionUtil.hasCameraPermission(this) && needShowCustomPopup) {
                showPermissionDialog();
            } else {
                viewModel.retry(this);
                cancelDialog();
            }
        }
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The minimum height is 80dp, plus four lines of description text, plus 5dp, plus the ring
        // height. For example, at density 3 with 42px text and a 739px ring: 240 + 168 + 15 + 739
        // gives 1162 px.
        int extraHeight = DensityUtil.dp2px(80.0F) + (int) (binding.descriptionView.getTextSize() * 4.0F) + DensityUtil.dp2px(5.0F) + binding.faceRingView.getHeight();
        binding.contentView.setMinimumHeight(extraHeight);
        facialVerificationActivityImpl.onWindowFocusChanged(this, binding);
    }

    /**
     * Receives results on the main thread. Type 1 carries a JSON payload and type 2 closes the
     * screen. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rnToFacialEvent(RnEvent event) {
        switch (event.type) {
            case 1: {
                String data = event.data;
                // The error state is cleared before parsing, so a new result starts from a clean
                // state even if the parse then fails.
                viewModel.clearErrorState();
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.optString(StringDecryptor.decrypt("16181113", "uwuvvuwuv"));
                    String message = json.optString(StringDecryptor.decrypt("1B120504161213", "vwvwwuvuv"));
                    // One specific code sends its message to errorMsgLiveData, which opens the
                    // too-much-error dialog. Every other code, including an empty one from
                    // optString, goes to handleRnResult.
                    if (StringDecryptor.decrypt("42474547454341", "vwwwuuuvu").equals(code)) {
                        viewModel.liveEvents.errorMsgLiveData.setValue(message);
                    } else {
                        viewModel.handleRnResult(this, code, message);
                    }
                } catch (JSONException e) {
                    // A payload that is not valid JSON is logged with its stack trace and closes
                    // the screen.
                    Logger2.getInstance().w("FacialVerificationActivity", StringDecryptor.decrypt("243821193316141C171A3303131B0359212F26332A33272538274C", "vvuvuwwuv") + Log.getStackTraceString(e));
                    finish();
                }
                break;
            }
            case 2: {
                finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows nothing while a forced or advised upgrade is pending. Otherwise it replaces any
     * current dialog with a single-button, title-less error dialog whose description and button
     * use the sans-serif typeface and 20dp margins.
     */
    private void showFailedTooMuckErrorDialog(String errorMsg) {
        if (AppHolder.getInstance().isForceUpgrade() || AppHolder.getInstance().isAdviceUpgrade()) {
            Logger2.getInstance().w("FacialVerificationActivity", "It is can not show gms error dialog because of force or advice upgrade status.");
            return;
        }
        cancelDialog();
        confirmDialog = new CommonDialog.Builder(this).setMsg(errorMsg)
                .setPositiveId(R.string.bke_btn_unable_facial_verification)
                .setHasTitle(false)
                .build();
        Button btnComfirm = confirmDialog.findViewById(R.id.btn_dialog_confirm);
        TextView descTV = confirmDialog.findViewById(R.id.dialog_desc);
        descTV.setGravity(Gravity.CENTER);
        descTV.setTextColor(getResources().getColor(R.color.bke_type_primary));
        descTV.setTypeface(Typeface.create(getResources().getString(R.string.bke_sans_serif), Typeface.NORMAL));
        LinearLayout btnLayout = confirmDialog.findViewById(R.id.btnLayout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnLayout.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dp2px(FacialVerificationActivity.this, 20.0F);
        layoutParams.bottomMargin = DensityUtil.dp2px(FacialVerificationActivity.this, 20.0F);
        btnLayout.setLayoutParams(layoutParams);
        btnComfirm.setTypeface(Typeface.create(getResources().getString(R.string.bke_sans_serif), Typeface.NORMAL));
        // The confirm button's own listener is replaced so that a click goes through the callback
        // set below. If no callback is set, the click does nothing.
        btnComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.CommonDialogClickCallback callback = confirmDialog.getCommonDialogClickCallback();
                if (callback != null) {
                    callback.positiveButtonClick();
                }
            }
        });
        confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
                cancelDialog();
                // onTooMuchError is called only when the retry count is exactly 1. In every case
                // the service moves to its next step and the screen finishes.
                if (viewModel.getVerifyInfo().getRetryCount() == 1) {
                    viewModel.onTooMuchError(FacialVerificationActivity.this);
                }
                facialVerificationActivityImpl.tooMuchErrorToNextStep(FacialVerificationActivity.this);
                FacialVerificationActivity.this.finish();
            }

            @Override
            public void negativeButtonClick() {

            }
        });
        showConfirmDialog();
    }

    /**
     * The cancel label belongs to the negative callback and the confirm label to the positive one.
     */
    private void showMBBErrorDialog(Bundle bundle, String cancel,String confirm) {
        Logger2.getInstance().d("FacialVerificationActivity", StringDecryptor.decrypt("041E19023A34353307051904311E171B19124D", "wvvuwvwvu") + bundle);
        String message = bundle.getString(StringDecryptor.decrypt("1B0511", "vvvuwwuww"), "");
        DialogHelper.showTwoButtonDialog(this, message, cancel, confirm, new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
                VerifyInfo verifyInfo = viewModel.getVerifyInfo();
                // Positive: when the mode equals one constant, the view model retries in place.
                // Otherwise the error is cleared and the flow ends.
                if (StringDecryptor.decrypt("3425383021", "vvwvwvvuv").equals(verifyInfo.getMode())) {
                    viewModel.retry(FacialVerificationActivity.this);
                } else {
                    viewModel.clearErrorState();
                    viewModel.finishFlow(FacialVerificationActivity.this);
                }
            }

            @Override
            public void negativeButtonClick() {
                viewModel.clearErrorState();
                VerifyInfo verifyInfo = viewModel.getVerifyInfo();
                // Negative: in the mode that matches a second constant, the view model prepares a
                // retry and the current verification info is copied into a bundle for a path
                // navigation. Otherwise the flow ends and the activity service moves on.
                if (StringDecryptor.decrypt("35243A3121", "wwuwwvuuu").equals(verifyInfo.getMode())) {
                    viewModel.prepareRetry();
                    Bundle b = new Bundle();
                    b.putString(StringDecryptor.decrypt("010517193E13", "uwvwwwuvu"), verifyInfo.getSessionId());
                    b.putString(StringDecryptor.decrypt("0616131910", "uuvwuwuuv"), verifyInfo.getErrorCode());
                    b.putString(StringDecryptor.decrypt("06031205", "uwwuwvwww"), verifyInfo.getMode());
                    b.putString(StringDecryptor.decrypt("061E191910", "vvvwuwwvv"), verifyInfo.getFlowId());
                    b.putBoolean(StringDecryptor.decrypt("191917191707131211", "vwuvvuwwu"), verifyInfo.isRetryable());
                    b.putString(StringDecryptor.decrypt("101B161C1B", "uvwuwvuww"), verifyInfo.getRedirectUrl());
                    b.putString(StringDecryptor.decrypt("021E12", "wwvuvvuuw"), verifyInfo.getRequestId());
                    Logger2.getRouter().navigate(FacialVerificationActivity.this, StringDecryptor.decrypt("5900051005590112071F130F16181212", "vuvuwvwwu"), b);
                } else {
                    viewModel.finishFlow(FacialVerificationActivity.this);
                    if(facialVerificationActivityImpl != null) {
                        facialVerificationActivityImpl.tooMuchErrorToNextStep(FacialVerificationActivity.this);
                    }
                }
            }
        });
    }
}
