package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.dalveren.bke.biz.base.mvvm.BaseViewModel;
import com.dalveren.livenesscheckaurora.core.FrameBank;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.FacialVerifyConfig;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.PermissionUtil;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.SingleLiveEvent;
import com.otaliastudios.cameraview.CameraView;

/** The native facial verification screen: camera state, the face outline, the loading dialog and the error dialogs. */
public class FacialVerificationViewModel extends BaseViewModel<BaseApiHelper> {
    public static final String TAG = "FacialVerificationViewModel";

    public enum FacialFlashStatus { STABLE, FLASH, ERROR }

    public enum VerifyStatus { SHOW_PROCESS, SHOW_COMPLETE, HIDE }

    public static class UiLiveData {
        public final MutableLiveData<VerifyStatus> verifyStatus = new MutableLiveData<>();
        public final MutableLiveData<String> errorMessage = new SingleLiveEvent<>();
        public final SingleLiveEvent<Bundle> daDialog = new SingleLiveEvent<>();
        public final SingleLiveEvent<Bundle> saDialog = new SingleLiveEvent<>();
        public final SingleLiveEvent<Bundle> naDialog = new SingleLiveEvent<>();
        public final SingleLiveEvent<Bundle> mbbError = new SingleLiveEvent<>();
        public final SingleLiveEvent<Bundle> titleMessageDialog = new SingleLiveEvent<>();
        public final MutableLiveData<FacialFlashStatus> flashStatus = new MutableLiveData<>();
        public final MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();
        public final MutableLiveData<Integer> backgroundColor = new MutableLiveData<>();
        public final SingleLiveEvent<String> resetBrightness = new SingleLiveEvent<>();
        public final MutableLiveData<String> animationPath = new MutableLiveData<>();
    }

    public static class TooMuch {
        public final SingleLiveEvent<Bundle> oneTimeDialog = new SingleLiveEvent<>();
    }

    public final UiLiveData uiLiveData = new UiLiveData();
    public final TooMuch tooMuch = new TooMuch();
    public final MutableLiveData<Integer> tipTopMargin = new MutableLiveData<>();
    private final LoginParams loginParams = new LoginParams();
    private final FacialVerifyConfig verifyConfig = ServiceLocator2.getInstance().getService(FacialVerifyConfig.class);
    /** The latest preview frame's time stamp, for the liveness engine. */
    private final FrameBank frameBank = new FrameBank(null);
    private CameraView cameraView;
    private volatile boolean verifying;
    private int errorCount;

    public void initWithExtras(Bundle extras) {
        if (extras != null) loginParams.parseArguments(extras);
    }

    public LoginParams getLoginParams() {
        return loginParams;
    }

    public void bindCameraView(LifecycleOwner owner, CameraView view) {
        cameraView = view;
        view.addFrameProcessor(frame -> {
            if (verifying) frameBank.setFrameTimeStamp(frame.getTime());
        });
    }

    public void startVerification() {
        uiLiveData.flashStatus.setValue(FacialFlashStatus.STABLE);
        uiLiveData.progressVisible.setValue(false);
    }

    public void onCameraPermissionGranted() {
        verifying = true;
        uiLiveData.flashStatus.setValue(FacialFlashStatus.FLASH);
        uiLiveData.progressVisible.setValue(true);
        if (cameraView != null) cameraView.open();
    }

    public void onCameraPermissionDenied() {
        verifying = false;
        uiLiveData.progressVisible.setValue(false);
        uiLiveData.flashStatus.setValue(FacialFlashStatus.ERROR);
    }

    public void retryVerification(Activity activity) {
        resetState();
        startVerification();
        if (PermissionUtil.hasCameraPermission(activity)) onCameraPermissionGranted();
    }

    /** Back from a dialog or the settings page: verification goes on once the camera may be used. */
    public void onDialogAction(Activity activity) {
        if (!verifying) retryVerification(activity);
    }

    public void resetState() {
        verifying = false;
        uiLiveData.verifyStatus.setValue(VerifyStatus.HIDE);
        uiLiveData.flashStatus.setValue(FacialFlashStatus.STABLE);
        uiLiveData.progressVisible.setValue(false);
        uiLiveData.animationPath.setValue(null);
    }

    /** Leaving for the SMS code page: the camera is given up. */
    public void prepareSmsOtp() {
        verifying = false;
        if (cameraView != null) cameraView.close();
    }

    public void resetErrorCount(Activity activity) {
        errorCount = 0;
    }

    public void handleError(Activity activity, String code, String message) {
        errorCount++;
        AdapterCore.getLogHandler().w(TAG, "handleError code:" + code + ", count:" + errorCount);
        if (verifyConfig != null && verifyConfig.handleFacialError(activity, code, message)) return;
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("msg", message);
        uiLiveData.saDialog.setValue(bundle);
    }

    public void release() {
        verifying = false;
        if (cameraView != null) cameraView.clearFrameProcessors();
        cameraView = null;
    }
}
