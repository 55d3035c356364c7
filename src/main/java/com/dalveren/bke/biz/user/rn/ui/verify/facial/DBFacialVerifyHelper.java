/*
 * Runs a camera-based liveness check for one facial verification view and reports its outcome
 * through the view's callback. It finds the current Activity and asks for camera permission. It
 * sets the CameraView preview size and attaches a FrameProcessorDelegate, which passes every frame
 * to a LivenessCheckProcessor. That processor's listener updates tips, outline and flash colour
 * through the main handler and collects captured image files. On a result it closes the camera,
 * uploads at most the last two captures and passes a FacialData to mCallback. Error codes arriving
 * as EventBus ErrorInfo events go to dialogs tracked in mCurrentDialog, and those dialogs call
 * closeActivity from their buttons.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.dalveren.bke.biz.user.rn.module.scene.FacialData;
import com.dalveren.bke.biz.user.ui.IFacialVerificationActivity;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.livenesscheckaurora.LivenessCheckListener;
import com.dalveren.livenesscheckaurora.core.FrameBank;
import com.dalveren.livenesscheckaurora.core.LivenessCheckProcessor;
import com.dalveren.livenesscheckaurora.core.StringConstants;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.MainHandler;
import com.dalveren.react_lib.core.ImageUrlsHolder;
import com.dalveren.react_lib.core.ThreadUtils2;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.FacialUserService;
import com.dalveren.react_lib.core.FrameResetHelper;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.LivenessResult;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ErrorCallback2;
import com.dalveren.react_lib.core.IvInitializer;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.AuroraConfigUtils;
import com.dalveren.react_lib.core.PermissionResultCallback;
import com.dalveren.react_lib.core.ErrorInfo;
import com.dalveren.react_lib.core.AuroraModelLoader;
import com.dalveren.react_lib.core.PermissionUtil;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.PermissionRequester;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.TurboModuleManager;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.ErrorFlowHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state of one verification screen: the camera, the current frame processor, the
 * captured files and the one dialog on screen. The constructor registers on EventBus and forces
 * full screen brightness, so onDestroy is needed to unregister, close the camera and cancel the
 * dialog.
 */
public class DBFacialVerifyHelper {
    private static final String TAG = NativeCipher.applyKey("32343116161E141B2113041E110C3F101B071304", "vvwwuwuww");
    public static final String SCENE_FACIAL_VERIFY_ERROR = NativeCipher.applyKey("141B1304191E12281114161E171A280012051C130E291305041805", "uuwvvwvww");
    // the error scene is reported only once
    private static volatile boolean sHasTriggerScene = false;
    /**
     * Passed with the permission request and checked again in the result callback, so results for
     * any other request code are left for other handlers (the callback returns false).
     */
    private static final int PERMISSION_REQUEST_CODE = 1000;
    /**
     * Result code put into the JSON that onUnexpectedError sends when the liveness processor
     * cannot be built.
     */
    private static final int UNEXPECTED_ERROR_CODE = -100001;
    /**
     * The view this helper drives; every tip, outline and loading change goes through it, and its
     * context is the key getActivity uses to find the hosting Activity.
     */
    private final DBFacialVerifyView mView;
    /**
     * Image files reported by onSaveCaptureImage in capture order; postFile uploads the last two,
     * autoReport checks them, and resetFrameProcessor empties the list for a new attempt.
     */
    private final List<File> files = new ArrayList<>();
    /**
     * Read once from AppProxy; resetFrameProcessor does nothing while it is null, and it supplies
     * strings, colours and drawables for the tips.
     */
    private final Application application = AppProxy.getInstance().getApplication();
    /**
     * Looked up once at construction; it decides whether the custom permission dialog is used and
     * handles the step taken after repeated failures or a permission refusal.
     */
    private final IFacialVerificationActivity iFacialVerificationActivity = ServiceLocator2.getInstance().getService(IFacialVerificationActivity.class);
    @NonNull
    private final IDBFacialVerifyView idbFacialVerifyView = ServiceLocator2.getInstance().getService(IDBFacialVerifyView.class);
    /**
     * Set by initCameraView; until then closeCameraView, onPermissionGranted and
     * resetFrameProcessor skip their camera work.
     */
    private CameraView cameraView;
    /**
     * The processor attached to cameraView right now; resetFrameProcessor swaps it and
     * closeCameraView detaches it so no further frames reach the liveness check.
     */
    private FrameProcessor frameProcessor;
    /**
     * Receives each FacialData result and the flash colour changes; when it is null, results are
     * dropped without error.
     */
    private DBFacialVerifyView.Callback mCallback;
    /**
     * The single dialog this helper tracks; each new dialog first cancels the one held here, and
     * showVerificationInProcess compares it with loadingDialog.
     */
    private CommonDialog mCurrentDialog;
    // 初始化一次即可
    @NonNull
    private CommonDialog loadingDialog;
    /**
     * Flags handed to AuroraConfigUtils.getAuroraConfig when a processor is built;
     * resetFrameProcessor(map) replaces it by reference, and FrameProcessorDelegate(Context) uses
     * whatever it holds at that moment.
     */
    private HashMap<String, Boolean> facialParamMaps = new HashMap<>();
    /**
     * Only logs camera events; a camera error is also recorded as a named log event. It is added
     * in initCameraView and removed in onDestroy.
     */
    private final CameraListener cameraListener = new CameraListener() {

        @Override
        public void onCameraError(@NonNull CameraException exception) {
            AdapterCore.getLogHandler().e("DBFacialVerifyHelper", "--onCameraError--", exception);
            AdapterCore.getLogHandler().logMessage("facial_camera_error");
        }

        @Override
        public void onCameraClosed() {
            AdapterCore.getLogHandler().d("DBFacialVerifyHelper", "--onCameraClosed--");
        }

        @Override
        public void onCameraOpened(@NonNull CameraOptions options) {
            AdapterCore.getLogHandler().d("DBFacialVerifyHelper", "--onCameraOpened--");
        }
    };
    /**
     * Collects the transaction id, debug files and result text of this attempt; uploadDebugLog
     * decides whether its data is uploaded or its zip file is cleaned.
     */
    private final FacialDebugUploader debugUploader = new FacialDebugUploader();
    /**
     * Becomes true when the user refuses the camera and the custom permission dialog is shown;
     * handleErrorCode then skips the error flow for one specific code so two popups do not stack.
     */
    private boolean needShowCustomPopup = false;
    private String applicationId = "";
    private String attemptId;
    @Nullable
    private IFacailVerify facailVerifyImpl = ServiceLocator2.getInstance().getService(IFacailVerify.class);

    /**
     * The lookup below repeats getActivity and is used only for the log line. mView must be
     * assigned first, because setBrightness calls getActivity, which reads mView.getContext().
     */
    public DBFacialVerifyHelper(@NonNull DBFacialVerifyView view) {
        this.mView = view;
        attemptId = UUID.randomUUID().toString();
        //如果自己维护的栈里找不到 mActivity，就从全局栈里取
        TurboModuleManager globalService = ReactApi.getInstance().getRedBox();
        Activity tmpActivity;
        if (globalService != null && globalService.hasActivity(view.getContext())) {
            tmpActivity = globalService.getActivity(view.getContext());
        } else {
            if (facailVerifyImpl != null && facailVerifyImpl.getCurrentActivity() != null) {
                tmpActivity = facailVerifyImpl.getCurrentActivity();
            } else {
                tmpActivity = AppManager.getInstance().getTopActivity();
            }
        }
        AdapterCore.getLogHandler().d(NativeCipher.applyKey("33343016161E161A2012041F110C3F121A061204", "wvvwuwwvv"), NativeCipher.applyKey("31353316141E141A2110051C110E3F101A071005551614031C001E010E551E044D55", "uwuwwwuvw") + tmpActivity);
        // Forces full brightness while the check runs; onResult resets it to the system value.
        setBrightness(true);
        facialParamMaps.clear();
        // Registration lets rnToFacialEvent receive ErrorInfo events on the main thread; it must
        // be balanced by onDestroy or this helper stays referenced by the bus.
        EventBus2.getInstance().register(this);
    }

    /**
     * Logs one failure event when any captured file is null or missing on disk; it stops at the
     * first such file, and an empty list logs nothing.
     */
    private void autoReport() {
        if (files.size() > 0) {
            boolean saveImgFail = false;
            for (File file : files) {
                if (file == null || !file.exists()) {
                    saveImgFail = true;
                    break;
                }
            }
            if (saveImgFail) {
                AdapterCore.getLogHandler().logMessage("facial_save_image_failed");
            }
        }
    }

    /**
     * Deletes the given files on a worker thread so the caller never waits on disk. A null list or
     * null entries are skipped, and each file has its own try block so one failure does not stop
     * the rest.
     */
    public static void cleanLocalFile(List<File> files) {
        AdapterCore.getLogHandler().i("DBFacialVerifyHelper", "cleanLocalFile after upload request");
        ThreadUtils2.runOnWorker(() -> {
            if (files != null) {
                for (File file : files) {
                    try {
                        if (file != null && file.exists()) {
                            AdapterCore.getLogHandler().i("DBFacialVerifyHelper", NativeCipher.applyKey("101E19125811101B1202125D5E56", "vwuwvuuww") + file.delete() +
                                    " " + file.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        AdapterCore.getLogHandler().i("DBFacialVerifyHelper", NativeCipher.applyKey("12131912021256111F1A1355120E141307021F191B4D56", "vvuwvwvwv") + e);
                    }
                }
            }
        });
    }

    /**
     * Lets idbFacialVerifyView close the screen when it claims the request; otherwise the
     * looked-up Activity is finished, but only if ActivityUtil reports it active, so a finishing
     * or destroyed one is only logged.
     */
    private void closeActivity() {
        if (idbFacialVerifyView != null && idbFacialVerifyView.closeActivity()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            AdapterCore.getLogHandler().e("DBFacialVerifyHelper", "mActivity is null");
            return;
        }
        // only finish an activity that is still active
        if (ActivityUtil.isActive(activity)) {
            activity.finish();
        } else {
            AdapterCore.getLogHandler().w("DBFacialVerifyHelper", NativeCipher.applyKey("1A3716021C031F010F571F06561B001A19561804551F06331F1B1F041E1C18124F", "wvuvuuvuv") + activity);
        }
    }

    /**
     * Detaches the frame processor before closing so no frame reaches the liveness check during
     * shutdown. It is called from many paths and has no guard against being called twice.
     */
    private void closeCameraView() {
        AdapterCore.getLogHandler().d("DBFacialVerifyHelper", "closeCameraView ~");
        if (cameraView != null) {
            cameraView.removeFrameProcessor(frameProcessor);
            cameraView.close();
        }
    }

    /**
     * Resolves the hosting Activity on every call instead of caching it, in the same order as the
     * constructor, so a change of top Activity is picked up; it can return null, and callers log
     * and stop in that case.
     */
    private Activity getActivity() {
        Activity tmpActivity;
        TurboModuleManager globalService = ReactApi.getInstance().getRedBox();
        if (globalService != null && globalService.hasActivity(mView.getContext())) {
            tmpActivity = globalService.getActivity(mView.getContext());
        } else {
            if (facailVerifyImpl != null && facailVerifyImpl.getCurrentActivity() != null) {
                tmpActivity = facailVerifyImpl.getCurrentActivity();
            } else {
                tmpActivity = AppManager.getInstance().getTopActivity();
            }
        }
        return tmpActivity;
    }

    /**
     * Turns a colour resource id into a colour value through the application resources. When the
     * application or its resources are null, the resource id itself is returned and later used as
     * the colour.
     */
    private int getColorInt(int colorRes) {
        int colorInt = colorRes;
        if (AppProxy.getInstance().getApplication() != null && AppProxy.getInstance().getApplication().getResources() != null) {
            colorInt = AppProxy.getInstance().getApplication().getResources().getColor(colorRes);
        } else {
            AdapterCore.getLogHandler().d("DBFacialVerifyHelper", "getColorInt null");
        }
        return colorInt;
    }

    /**
     * Builds the title from the unable-to-detect string, a fixed separator and the server message,
     * then shows it on the main thread; the dialog's button closes the Activity.
     */
    private void onFacialDAError(String errorCode, String errorMessage) {
        String title = mView.getResources().getString(R.string.bke_title_facial_unable_detect) + NativeCipher.applyKey("4B17054B", "wuwuuuvvv") + errorMessage;
        Activity activity = getActivity();
        if (activity == null) {
            AdapterCore.getLogHandler().e("DBFacialVerifyHelper", "mActivity is null");
            return;
        }
        ThreadUtils2.runOnMain(() -> {
            cancelCurrentDialog();
            CommonDialog dialog = DialogUtils.createDotAlertDialogFromText(activity, title);
            mCurrentDialog = dialog;
            DialogUtils.showCommonDialog(activity, dialog, v -> closeActivity());
        });
    }

    /**
     * Runs directly on the caller's thread; its only caller here is rnToFacialEvent, which the
     * subscription delivers on the main thread. While an advised or forced upgrade is pending, no
     * dialog is shown at all.
     */
    private void onFacialFailedTooMuckError(String msg) {
        Activity activity = getActivity();
        if (activity == null) {
            AdapterCore.getLogHandler().e("DBFacialVerifyHelper", "mActivity is null");
            return;
        }
        // upgrade 状态下不展示 too much error 弹框
        if (AppProxy.getInstance().isAdviceUpdate() || AppProxy.getInstance().isForcedUpdate()) {
            AdapterCore.getLogHandler().w("DBFacialVerifyHelper", "It is can not show too much error dialog because of force or advice upgrade status.");
            return;
        }
        Context context = mView.getContext();
        CommonDialog dialog = new CommonDialog.Builder(activity).setMsg(msg).setPositiveId(R.string.bke_btn_unable_facial_verification).build();
        // The builder's layout ids are used to hide the title and restyle the message, with
        // padding converted from dp for this context.
        Button confirmBtn = dialog.findViewById(R.id.btn_dialog_confirm);
        TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
        dialogTitle.setVisibility(View.GONE);
        TextView dialogDesc = dialog.findViewById(R.id.dialog_desc);
        dialogDesc.setGravity(Gravity.CENTER);
        dialogDesc.setPadding(DisplayUtils.dpToPx(context, 16.0F), DisplayUtils.dpToPx(context, 28.0F), DisplayUtils.dpToPx(context, 16.0F), 0);
        dialogDesc.setTextColor(context.getResources().getColor(R.color.bke_type_primary));
        // Routes the confirm click through the dialog's own callback, so the behaviour set just
        // below runs instead of the builder's default.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.CommonDialogClickCallback callback = dialog.getCommonDialogClickCallback();
                if (callback != null) {
                    callback.positiveButtonClick();
                }
            }
        });
        dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
                // Moves the user on to the next step before closing the screen, so that step
                // starts from the current Activity.
                iFacialVerificationActivity.tooMuchErrorToNextStep(activity);
                closeActivity();
            }

            @Override
            public void negativeButtonClick() {

            }
        });
        // Cancels the previous dialog before this one becomes the tracked dialog, so only one
        // dialog is on screen.
        cancelCurrentDialog();
        mCurrentDialog = dialog;
        dialog.show();
    }

    /**
     * Shows a dialog with the given title and message on the main thread; pressing its button
     * closes the Activity.
     */
    private void onFacialShowAlert(String errorCode, String title, String message) {
        Activity activity = getActivity();
        if (activity == null) {
            AdapterCore.getLogHandler().e("DBFacialVerifyHelper", "mActivity is null");
            return;
        }
        ThreadUtils2.runOnMain(() -> {
            cancelCurrentDialog();
            CommonDialog dialog = DialogUtils.createAlertDialog(activity, title, message);
            mCurrentDialog = dialog;
            DialogUtils.showCommonDialog(activity, dialog, v -> {
                closeActivity();
            });
        });
    }

    /**
     * Reports the failure to the caller as a FacialData that carries only the JSON result built
     * from UNEXPECTED_ERROR_CODE and the message, with no photos or uuid, then closes the screen.
     */
    private void onUnexpectedError(String msg) {
        AdapterCore.getLogHandler().e("DBFacialVerifyHelper", NativeCipher.applyKey("5A5B1A1B2319130E06121501101232040419055B584F56", "wvuuvwvvv") + msg);
        FacialData facialData = new FacialData();
        facialData.livenessCheckResult = GsonUtils.toJsonString(new LivenessResult.Result(UNEXPECTED_ERROR_CODE, msg));
        if (mCallback != null) {
            mCallback.onNext(mView, facialData);
        }
        closeActivity();
    }

    /**
     * Does two independent jobs: on the main handler it shows the loading dialog and uploads
     * captures or sends the result, and on the default executor it uploads the extra debug photos
     * for this uuid. Neither job waits for the other.
     */
    private void postFile(final int resultCode, final String resultMessage, final String uuid) {
        AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("071005031A01351A13104F", "uuvvvuvuw") + resultCode + NativeCipher.applyKey("5B55041006021A033A1206051412124C", "wuvuuwvww") + resultMessage);
        MainHandler.handler.post(new Runnable() {
            @Override
            public void run() {
                showVerificationInProcess();
                final LivenessResult.Result result = new LivenessResult.Result(resultCode, resultMessage);
                // An empty list means no capture was saved, so the else branch sends the result
                // without photos.
                if (files.size() > 0) {
                    // This attempt's captures, taken now, so a retry that clears or adds to files
                    // before the upload answers does not change what gets deleted.
                    final List<File> capturedFiles = new ArrayList<>(files);
                    List<File> uploadFiles = new ArrayList<>();
                    // Only the last two captures are sent: with five files, indexes 3 and 4 are
                    // uploaded, and files 0 to 2 are only deleted afterwards.
                    if (files.size() > 2) {
                        //只上传最后两张照片
                        uploadFiles.add(files.get(files.size() - 2));
                        uploadFiles.add(files.get(files.size() - 1));
                    } else {
                        // With one or two captures the list itself is uploaded rather than a copy.
                        uploadFiles = files;
                    }
                    // Returning false from intercept leaves every server error to onError below.
                    // Both branches upload the debug log, delete the captured files and then send
                    // exactly one result.
                    FacialUserService.uploadFacialPhotos(uploadFiles).subscribe(new BaseRespV2Observer<ImageUrlsHolder>() {
                        @Override
                        public boolean intercept(String code, String msg, @Nullable ErrorCallback2 callback) {
                            return false;
                        }

                        @Override
                        public void onError(String code, String msg) {
                            // An upload failure replaces the liveness result: the caller gets code
                            // 21 with the server message and no photo references, whatever the
                            // check itself decided.
                            AdapterCore.getLogHandler().e("DBFacialVerifyHelper", NativeCipher.applyKey("06190602301E1912551304071904341A13104C", "vvuvvwuwu") + code + NativeCipher.applyKey("5512050418073A06104F", "uwwvwuwuw") + msg);
                            uploadDebugLog(resultCode, resultMessage);
                            cleanLocalFile(capturedFiles);
                            LivenessResult.Result uploadFailedResult = new LivenessResult.Result(21, msg);
                            sendFacialResultToRn(null, GsonUtils.toJsonString(uploadFailedResult), uuid);
                        }

                        @Override
                        public void onSuccess(ImageUrlsHolder response) {
                            AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("1117151C171B220619181712260314141306044C56", "wvvuvwwvu") + GsonUtils.toJsonString(response));
                            uploadDebugLog(resultCode, resultMessage);
                            cleanLocalFile(capturedFiles);
                            LivenessResult.Result realResult = result;
                            if (LivenessResult.isDebugUploadFail()) {
                                AdapterCore.getLogHandler().d("DBFacialVerifyHelper", "debug facial upload fail");
                                realResult = new LivenessResult.Result(21, NativeCipher.applyKey("1312140010561114141E161A5502061B1A16135710141E1A", "wwvuwvwuw"));
                            }
                            sendFacialResultToRn(response.imageUrls, GsonUtils.toJsonString(realResult), uuid);
                        }
                    });

                    // Runs right after the upload is subscribed and not when it finishes, so it
                    // checks the files before cleanLocalFile deletes them on its worker thread.
                    autoReport();
                } else {
                    // Nothing was captured, so the debug log is still uploaded and the raw result
                    // is passed on at once.
                    uploadDebugLog(resultCode, resultMessage);
                    //如果files为空说明，没有走到拍照成功这一步，直接将结果给到RN即可
                    sendFacialResultToRn(null, GsonUtils.toJsonString(result), uuid);
                }
            }
        });

        ThreadUtils2.executeDefault(new Runnable() {
            @Override
            public void run() {
                //上传ALC后debug 需要保存的图片
                debugUploader.uploadALCPhotos(mView.getContext(), uuid);
            }
        });
    }

    /**
     * A null photo array becomes an empty one so the receiver always gets an array; uuid can be
     * null, as on the permission-denied path. Without a callback the result is dropped.
     */
    private void sendFacialResultToRn(final String[] photos, final String livenessCheckResult, final String uuid) {
        final FacialData facialData = new FacialData();
        facialData.photoReference = photos == null ? new String[0] : photos;
        facialData.livenessCheckResult = livenessCheckResult;
        facialData.lcType = NativeCipher.applyKey("170207180416281916", "vwuwvwwuu");
        facialData.uuid = uuid;
        if (mCallback != null) {
            mCallback.onNext(mView, facialData);
        }
    }

    /**
     * True forces full panel brightness for the Activity window; false hands brightness back to
     * the system setting. With no Activity or window it only logs.
     */
    private void setBrightness(boolean maintain) {
        Activity activity = getActivity();
        if (null != activity && null != activity.getWindow()) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            if (maintain) {
                lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
            } else {
                lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            }
            activity.getWindow().setAttributes(lp);
        } else {
            AdapterCore.getLogHandler().e("DBFacialVerifyHelper", "mActivity or getWindow() is null");
        }
    }

    /**
     * Builds the loading dialog only once, and only for a live Activity; in that case
     * loadingDialog can stay null, and showVerificationInProcess then skips showing it.
     */
    private void sureInitLoadingDialog() {
        Activity activity = getActivity();
        if (activity == null) {
            AdapterCore.getLogHandler().w("DBFacialVerifyHelper", "sureInitLoadingDialog and activity is null");
            return;
        }
        // Activity is finishing or destroyed
        if (activity.isFinishing() || activity.isDestroyed()) {
            AdapterCore.getLogHandler().w("DBFacialVerifyHelper", "sureInitLoadingDialog and activity is inactive");
            return;
        }
        if (null == loadingDialog) {
            loadingDialog = new CommonDialog.Builder(activity).build();
            View view = LayoutInflater.from(activity).inflate(R.layout.bke_dialog_fical_verification_loading, null);
            loadingDialog.setContentView(view);
        }
    }

    /**
     * Asks for the camera permission in one of four ways: grant at once when it is already held,
     * let the service take over, use the Activity as a PermissionRequester, or treat the request
     * as refused when none of these applies.
     */
    private void surePermission() {
        Activity activity = getActivity();
        if (activity == null) {
            AdapterCore.getLogHandler().e("DBFacialVerifyHelper", "mActivity is null");
            return;
        }
        if (PermissionUtil.hasCameraPermission(activity)) {
            onPermissionGranted();
        } else {
            if (facailVerifyImpl != null
                    && facailVerifyImpl.requestPermissions(activity, PermissionUtil.CAMERA_PERMISSIONS, this)) {
                return;
            }
            if (activity instanceof PermissionRequester) {
                PermissionRequester requester = (PermissionRequester) activity;
                requester.requestPermissions(PermissionUtil.CAMERA_PERMISSIONS, PERMISSION_REQUEST_CODE, new PermissionResultCallback() {
                    @Override
                    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                        if (PERMISSION_REQUEST_CODE != requestCode) {
                            return false;
                        }
                        boolean isUserDenied = false;
                        // One refused permission counts as a refusal for the whole request; an
                        // empty grantResults array leaves isUserDenied false and is handled as
                        // granted.
                        for (int grantResult : grantResults) {
                            if (PackageManager.PERMISSION_DENIED == grantResult) {
                                isUserDenied = true;
                                break;
                            }
                        }
                        if (isUserDenied) {
                            onPermissionDenied();
                            // When the custom popup is used, needShowCustomPopup is set first so
                            // handleErrorCode can skip the matching error flow while the popup is
                            // on screen.
                            if (isShowPermissionDialog()) {
                                needShowCustomPopup = true;
                                showFacialVerifyPermissionDialog();
                            } else {
                                showPermissionDeniedDialog();
                            }
                        } else {
                            needShowCustomPopup = false;
                            onPermissionGranted();
                        }
                        // Returning true marks this request code's result as handled.
                        return true;
                    }
                });
            } else {
                AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("183714021E001E030C551F0456191903572510041A1F04051E181B34011604123714031C031F030F4D56", "uvwvwvwwu") + activity);
                onPermissionDenied();
                showPermissionDeniedDialog();
            }
        }
    }

    /**
     * A non-zero result uploads the debug data and, at most once per process because the flag is
     * static, records an error log pair with the code and message. A zero result uploads only when
     * the service reports a successful zip upload; otherwise the zip is removed.
     * IvInitializer.initIv runs in both cases.
     */
    private void uploadDebugLog(final int resultCode, final String resultMessage) {
        debugUploader.setResult(resultMessage);
        if (resultCode != 0) {
            debugUploader.upload();
            if (!sHasTriggerScene) {
                // 只触发一次
                sHasTriggerScene = true;
                AdapterCore.getLogHandler().d("DBFacialVerifyHelper", "triggeredScene SCENE_FACIAL_VERIFY_ERROR");
                String errorMsg = NativeCipher.applyKey("161E13141C2512060319024C", "uvvwwwwuv") + resultCode + NativeCipher.applyKey("5A56151E13151E251305031A023B05124D", "vvvvvvuwv") + resultMessage;
                AdapterCore.getLogHandler().logPair("android_facial_verify_error",
                        errorMsg);
            }
        } else {
            // 上传成功的时候才进行压缩图片
            if (facailVerifyImpl != null && facailVerifyImpl.isUploadAuroraZipSuccess()) {
                debugUploader.upload();
            } else {
                debugUploader.cleanZipFile();
            }
        }
        IvInitializer.initIv();
    }

    /**
     * Cancels the tracked dialog only while it is showing; the reference is kept, so later code
     * can still compare it with loadingDialog.
     */
    public void cancelCurrentDialog() {
        if (mCurrentDialog != null && mCurrentDialog.isShowing()) {
            mCurrentDialog.cancel();
        }
    }

    /**
     * Returns false when no Activity can be found, the same answer as when the permission is
     * missing.
     */
    public boolean checkFacialPermission() {
        Activity activity = getActivity();
        if (activity == null) {
            AdapterCore.getLogHandler().e("DBFacialVerifyHelper", "mActivity is null");
            return false;
        }
        return PermissionUtil.hasCameraPermission(activity);
    }

    /**
     * Ignored after onDestroy. Otherwise the error flow is resolved from the code, the empty scene
     * and the fixed action, and a customised text, if any, replaces only the text shown. The code
     * is then checked in order against one custom-popup code, one system-error code and five
     * unable-to-detect codes, and only after that is the resolved flow used.
     */
    public void handleErrorCode(final String code, final String msg) {
        if (isDestroy) {
            AdapterCore.getLogHandler().d("DBFacialVerifyHelper", "has destroy,no need to handle error code");
            return;
        }
        String flow = ErrorFlowHandler.resolveMessage(code, getBizScene(), getBizAction());
        AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("161811134C", "uwuvvwwvu") + code + NativeCipher.applyKey("5755571B05114C", "wuwvvvvww") + msg + NativeCipher.applyKey("555756051305031B014F", "uwvwvvvwu") + flow);
        String custom = ErrorFlowHandler.getCustomizedMsg(code);
        String message = msg;
        if (!TextUtils.isEmpty(custom)) {
            AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("1400050318181F0F1313380510571C0555", "wuvwwuvuv") + custom);
            // 注意僅对UI展示的文案有效
            message = custom;
        }
        // All three conditions must hold: the specific code, the custom permission dialog in use
        // and the popup flag set when the user refused. Only the camera is closed then, so the
        // popup already on screen stays alone.
        if (NativeCipher.applyKey("41474545474C46", "uwwuwuvuw").equals(code) && isShowPermissionDialog() && needShowCustomPopup) {
            // the app shows its own permission popup, so the error flow is skipped
            closeCameraView();
            return;
        }
        // A system error gets its own title; the camera is closed before the dialog so no more
        // frames are processed behind it.
        if (NativeCipher.applyKey("41454546464047", "uuwvvuwvv").equals(code)) {
            closeCameraView();
            onFacialShowAlert(code, application.getString(R.string.bke_system_error_title), message);
        } else if (NativeCipher.applyKey("42474545454346", "vwwuuvuww").equals(code)
                || NativeCipher.applyKey("43474746454244", "wwuvuwvww").equals(code)
                || NativeCipher.applyKey("42454747464243", "vuuwvwwuv").equals(code)
                || NativeCipher.applyKey("42454547474145", "vuwwwvwvw").equals(code)
                || NativeCipher.applyKey("43454746464243", "wuuvvwvvu").equals(code)) {
            // These five codes share the unable-to-detect title, whatever flow the resolver
            // returned.
            closeCameraView();
            onFacialShowAlert(code, application.getString(R.string.bke_title_facial_unable_detect), message);
        } else {
            // Each named flow closes the camera and picks a dialog style; the toast flow shows a
            // status toast and closes the screen without any dialog.
            if (NativeCipher.applyKey("3237", "vvuuuvwvu").equals(flow)) {
                closeCameraView();
                onFacialDAError(code, message);
            } else if (NativeCipher.applyKey("2437", "wvwwuuvvv").equals(flow)) {
                closeCameraView();
                onFacialSAError(code, message);
            } else if (NativeCipher.applyKey("213B36", "uvwwuvwvu").equals(flow)) {
                closeCameraView();
                onFacialTMAError(code, message);
            } else if (NativeCipher.applyKey("2225", "vuuuvvvwv").equals(flow)) {
                ToastUtils2.showStatusToast(new ToastMessage(message, NativeCipher.applyKey("11161C19000410", "wwuuuvuvv")));
                closeActivity();
            } else if (NativeCipher.applyKey("383537", "uwuvwwwvu").equals(flow)) {
                closeCameraView();
                onFacialMBBError(code, message);
            } else {
                onFacialSAError(code, message);
            }
        }
    }

    /**
     * Must run before resetFrameProcessor or the permission flow can touch the camera. It clips
     * the preview to its outline, limits the preview size, attaches a processor built from the
     * current flags, binds the camera to the Activity lifecycle and asks for permission last.
     */
    public void initCameraView(CameraView cameraView) {
        this.cameraView = cameraView;
        cameraView.setClipToOutline(true);
        cameraView.invalidateOutline();
        cameraView.addCameraListener(cameraListener);
        // Keeps only sizes with both sides at most 700 pixels, largest area first: 1280x720 is
        // dropped, and 640x480 (307200) comes before 352x288 (101376). When no size qualifies an
        // empty list is returned.
        cameraView.setPreviewStreamSize(new SizeSelector() {
            @NonNull
            @Override
            public List<Size> select(@NonNull List<Size> source) {
                List<Size> result = new ArrayList<>();
                for (Size size : source) {
                    if (size.getWidth() <= 700 && size.getHeight() <= 700) {
                        result.add(size);
                    }
                }
                Collections.sort(result, new Comparator<Size>() {
                    @Override
                    public int compare(Size o1, Size o2) {
                        int result1 = o1.getWidth() * o1.getHeight();
                        int result2 = o2.getWidth() * o2.getHeight();
                        // Arguments are swapped so the sort runs from largest to smallest area.
                        return Integer.compare(result2, result1);
                    }
                });
                return result;
            }
        });
        frameProcessor = new FrameProcessorDelegate(application);
        cameraView.addFrameProcessor(frameProcessor);
        Activity activity = getActivity();
        if (activity == null) {
            AdapterCore.getLogHandler().e("DBFacialVerifyHelper", "mActivity is null");
            return;
        }
        // The CameraView library opens and closes the camera with the owner's lifecycle; with an
        // Activity that is not a LifecycleOwner only a warning is logged, and resetFrameProcessor
        // is then the place that calls open.
        if (activity instanceof LifecycleOwner) {
            cameraView.setLifecycleOwner((LifecycleOwner) activity);
        } else {
            AdapterCore.getLogHandler().w("DBFacialVerifyHelper", NativeCipher.applyKey("1A3414011E031C030E571C0455191A01573B1E1312160E16191238001B12074D55", "wuwuwuuww") + activity);
        }
        // Asked last so the listener and processor are already attached by the time permission is
        // granted and the camera starts.
        surePermission();
    }

    /**
     * Set once by onDestroy and never cleared; handleErrorCode and showVerificationInProcess check
     * it so no dialog appears for a destroyed screen.
     */
    private boolean isDestroy = false;

    /**
     * Marks the helper destroyed before closing the camera, so a late error in between finds the
     * flag set. It also removes the listener, leaves the event bus only if registered and cancels
     * a showing dialog.
     */
    public void onDestroy() {
        isDestroy = true;
        closeCameraView();
        if (null != cameraView) {
            cameraView.removeCameraListener(cameraListener);
        }
        if (EventBus2.getInstance().isRegistered(this)) {
            AdapterCore.getLogHandler().d("DBFacialVerifyHelper", "unregister facial verification eventbus");
            EventBus2.getInstance().unregister(this);
        }
        if (mCurrentDialog != null && mCurrentDialog.isShowing()) {
            mCurrentDialog.cancel();
        }
    }

    /**
     * When the custom permission dialog will be shown, the camera stays attached so the flow can
     * continue after the user grants access in settings. In every case the caller receives result
     * code 20 with an empty message and no uuid.
     */
    public void onPermissionDenied() {
        AdapterCore.getLogHandler().d("DBFacialVerifyHelper", "onPermissionDenied");
        if (!isShowPermissionDialog()) {
            closeCameraView();
        }
        //权限被拒绝了，告知FE调用失败
        sendFacialResultToRn(null, GsonUtils.toJsonString(new LivenessResult.Result(20, "")), null);
    }

    /**
     * Only turns audio off so no microphone permission is needed; opening the camera is left to
     * the lifecycle binding or resetFrameProcessor.
     */
    public void onPermissionGranted() {
        AdapterCore.getLogHandler().d("DBFacialVerifyHelper", "onPermissionGranted");
        if (cameraView != null) {
            cameraView.setAudio(Audio.OFF);
        }
    }

    /**
     * Restarts the check with the flags already stored.
     */
    public void resetFrameProcessor() {
        resetFrameProcessor(getFacialParamMaps());
    }

    /**
     * Code 1 carries a JSON message whose type field is treated as an error code, code 2 only
     * closes the screen, and other codes are ignored. For code 1 the camera is closed before
     * parsing, and invalid JSON closes the Activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rnToFacialEvent(ErrorInfo info) {
        switch (info.code) {
            case 1:
                String value = info.message;
                closeCameraView();
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    String type = jsonObject.optString(NativeCipher.applyKey("141A1313", "wuwvuvwuw"));
                    String msg = jsonObject.optString(NativeCipher.applyKey("1B130404171113", "vvwwvvvwu"));
                    AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("243B23193316151E161A3001131B0358232E26302833272539254D56", "vuwvuwvww") + value);
                    // One type opens the too-many-errors dialog, one is only logged, and any other
                    // type goes through handleErrorCode with that type as the code.
                    if (NativeCipher.applyKey("42454445464343", "vuvuvuwvv").equals(type)) {
                        onFacialFailedTooMuckError(msg);
                    } else if (NativeCipher.applyKey("42464446454041", "vvvvuvvww").equals(type)) {
                        AdapterCore.getLogHandler().d("DBFacialVerifyHelper", "4020067 don't need process");
                    } else {
                        handleErrorCode(type, msg);
                    }
                } catch (JSONException ex) {
                    AdapterCore.getLogHandler().w("DBFacialVerifyHelper", NativeCipher.applyKey("273922193114141E1719320013190159232F25322933252738254C", "uwvvwuwwv") + Log.getStackTraceString(ex));
                    closeActivity();
                }
                break;
            case 2:
                closeActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the custom no-camera dialog on the main thread with vertical buttons; the negative
     * label depends on the service's translation flag. The click listener reacts only to Button
     * views with the shared confirm or cancel id.
     */
    public void showFacialVerifyPermissionDialog() {
        Activity activity = getActivity();
        if (activity == null) {
            AdapterCore.getLogHandler().e("DBFacialVerifyHelper", "mActivity is null");
            return;
        }
        ThreadUtils2.runOnMain(() -> {
            cancelCurrentDialog();
            CommonDialog permissionDialog = new CommonDialog.Builder(activity)
                    .setTitleId(R.string.bke_title_authen_liveness_no_camera_permission)
                    .setMsg(activity.getResources().getString(R.string.bke_subtitle_authen_liveness_no_camera_permission))
                    .setPositiveId(R.string.bke_btn_open_settings)
                    .setNegativeId(facailVerifyImpl != null && facailVerifyImpl.isUseOtherTranslation() ? R.string.bke_bt_cancel : R.string.bke_btn_learn_more)
                    .verticalBtn(true)
                    .build();
            // 覆盖一下标题居中
            permissionDialog.setTitleGravity(Gravity.CENTER_HORIZONTAL);
            mCurrentDialog = permissionDialog;
            DialogUtils.showFacialVerifyPermissionDialog(activity, permissionDialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v instanceof Button) {
                        if (v.getId() == com.dalveren.bke.lib.commonui.R.id.btn_dialog_confirm) {
                            // Opens the system settings page for this app, addressed by a
                            // package-scheme URI built from the package name; the new-task flag
                            // starts it apart from the current task.
                            Intent intent = new Intent(NativeCipher.applyKey("161913071A1E1258041203031C1B1005583627273B3C3636223F383928333021363F3A2428243221213E383124", "wwwuuwvvw"), Uri.fromParts(NativeCipher.applyKey("0617161D161110", "vvuvwvuvu"), activity.getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);

                        } else if (v.getId() == com.dalveren.bke.lib.commonui.R.id.btn_dialog_cancel) {
                            // Tells the service about the refusal before the camera and the screen
                            // are closed.
                            if (iFacialVerificationActivity != null) {
                                iFacialVerificationActivity.handlePermissionDenied(activity);
                            }
                            closeCameraView();
                            closeActivity();
                        }
                    }
                }
            });
        });
    }

    /**
     * The text is read before posting, but the Activity is looked up inside the main-thread task,
     * after the old dialog is cancelled, so a screen that has already gone shows nothing.
     */
    public void showPermissionDeniedDialog() {
        String permissionTips = application.getString(R.string.bke_desc_tilte_camera_permissions);
        ThreadUtils2.runOnMain(() -> {
            cancelCurrentDialog();
            Activity activity = getActivity();
            if (activity == null) {
                AdapterCore.getLogHandler().e("DBFacialVerifyHelper", "mActivity is null");
                return;
            }
            CommonDialog dialog = DialogUtils.createSingleAlertDialog(activity, permissionTips);
            mCurrentDialog = dialog;
            DialogUtils.showCommonDialog(activity, dialog, v -> closeActivity());
        });
    }

    /**
     * Starts a new attempt: earlier captures are forgotten, the map is kept by reference, and a
     * new processor replaces the old one before the camera is opened. Without cameraView (before
     * initCameraView) or without an application it does nothing.
     */
    public void resetFrameProcessor(HashMap<String, Boolean> map) {
        if (cameraView != null && application != null) {
            files.clear();
            facialParamMaps = map;
            cameraView.removeFrameProcessor(frameProcessor);
            FrameProcessorDelegate frameProcessorNew = new FrameProcessorDelegate(application, map);
            cameraView.addFrameProcessor(frameProcessorNew);
            cameraView.open();
            frameProcessor = frameProcessorNew;
        }
    }

    /**
     * Cancels the loading dialog only while it is showing. A different tracked dialog is only
     * logged and left alone, and mCurrentDialog keeps its value.
     */
    private void hideVerificationInProcess() {
        ThreadUtils2.runOnMain(() -> {
            if (mCurrentDialog != loadingDialog) {
                AdapterCore.getLogHandler().w("DBFacialVerifyHelper", NativeCipher.applyKey("585A1E1F13132310071C111F1516021C1A1B3C1926041815100606585A561A1817111C1B12331F171B1912551C0657181903561600070712180257151A1B131C051B321E17191A124F57", "uwvvwvuuu") + mCurrentDialog);
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        });
    }

    /**
     * Both buttons close the camera and the screen; the negative one first moves the user to the
     * next step through the service, when an Activity is still found.
     */
    private void onFacialMBBError(String errorCode, String message) {
        ThreadUtils2.runOnMain(() -> {
            cancelCurrentDialog();
            Activity activity = getActivity();
            if (activity == null) {
                AdapterCore.getLogHandler().w("DBFacialVerifyHelper", "onFacialMBBError activity is null");
                return;
            }
            DialogUtils.showMoreBodyDialog(activity, message, activity.getResources().getString(R.string.bke_btn_fv_mismatch_try_again),
                    activity.getResources().getString(R.string.bke_btn_fv_mismatch_learn_more),
                    new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void positiveButtonClick() {
                            closeCameraView();
                            closeActivity();
                        }

                        @Override
                        public void negativeButtonClick() {
                            if (iFacialVerificationActivity != null) {
                                Activity activity = getActivity();
                                if (null != activity) {
                                    iFacialVerificationActivity.tooMuchErrorToNextStep(activity);
                                } else {
                                    AdapterCore.getLogHandler().w("DBFacialVerifyHelper", "showCustomMBBDialog activity is null");
                                }
                            }
                            closeCameraView();
                            closeActivity();
                        }
                    });
        });
    }

    /**
     * True only when the service exists and asks for the new UI type; the new UI uses outline
     * states and a loading animation instead of tip images.
     */
    private boolean needShowNewUI() {
        return facailVerifyImpl != null && facailVerifyImpl.facialType() == IFacailVerify.TYPE_FACIAL_UX_NEW;
    }

    /**
     * Shows a single-button alert with the message; its button closes the Activity.
     */
    private void onFacialSAError(String errorCode, String message) {
        ThreadUtils2.runOnMain(() -> {
            Activity activity = getActivity();
            cancelCurrentDialog();
            if (activity == null) {
                AdapterCore.getLogHandler().w("DBFacialVerifyHelper", "onFacialSAError activity is null");
                return;
            }
            CommonDialog dialog = DialogUtils.createSingleAlertDialog(activity, message);
            mCurrentDialog = dialog;
            DialogUtils.showCommonDialog(activity, dialog, v -> closeActivity());
        });
    }

    /**
     * Same as the single-button alert, but built by createAlertDialogAuto.
     */
    private void onFacialTMAError(String errorCode, String message) {
        ThreadUtils2.runOnMain(() -> {
            cancelCurrentDialog();
            Activity activity = getActivity();
            if (activity == null) {
                AdapterCore.getLogHandler().w("DBFacialVerifyHelper", "onFacialTMAError activity is null");
                return;
            }
            CommonDialog dialog = DialogUtils.createAlertDialogAuto(activity, message);
            mCurrentDialog = dialog;
            DialogUtils.showCommonDialog(activity, dialog, v -> closeActivity());
        });
    }

    /**
     * These forwarders are reached only from runnables posted to MainHandler, so the view is
     * always updated on the main thread.
     */
    private void setInteractionJsonConfig(String jsonConfig) {
        mView.setInteractionJsonConfig(jsonConfig);
    }

    private void setTipsDesc(String desc) {
        mView.setTipsDesc(desc);
    }

    private void setTipsImage(Drawable tipsImage) {
        mView.setTipsImage(tipsImage);
    }

    private void setTipsTitle(String text) {
        mView.setTipsTitle(text);
    }

    private void setTipsTitleColor(@ColorInt int color) {
        mView.setTipsTitleColor(color);
    }

    /**
     * Shows the loading dialog on the main thread unless the screen is gone, destroyed, inactive
     * or in an upgrade state. If another dialog is showing, that dialog is cancelled and nothing
     * else happens in this call, so the loading dialog needs a later call to appear.
     */
    private void showVerificationInProcess() {
        ThreadUtils2.runOnMain(() -> {
            Activity activity = getActivity();
            if (activity == null) {
                AdapterCore.getLogHandler().w("DBFacialVerifyHelper", "--showVerificationInProcess-- mActivity is null");
                return;
            }
            if (isDestroy) {
                AdapterCore.getLogHandler().d("DBFacialVerifyHelper", "has destroy,no need to showVerificationInProcess");
                return;
            }
            // no loading dialog for an inactive activity or while an upgrade is pending
            if (!ActivityUtil.isActive(activity) || AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
                AdapterCore.getLogHandler().w("DBFacialVerifyHelper", NativeCipher.applyKey("5A58051E18022013051E131F1516011F19193E1B260418161305045A585618180156051F180256101807561F04311C181F041D1F18104D", "wuvvwuvvw") + activity.isFinishing() + NativeCipher.applyKey("59571018071410112305131703104D", "uwvwuwuuv") + AppProxy.getInstance().isForcedUpdate() + NativeCipher.applyKey("59551713001C16102005111703134F", "uuvwvuuuu") + AppProxy.getInstance().isAdviceUpdate());
                return;
            }
            // another dialog is showing: close it instead of showing the loading dialog
            if (null != mCurrentDialog && mCurrentDialog.isShowing()) {
                // When the showing dialog is the loading dialog itself, control falls through and
                // show is called on it again.
                if (mCurrentDialog != loadingDialog) {
                    mCurrentDialog.cancel();
                    AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("1835000505121901311C171918104D", "uvuwwwwuu") + mCurrentDialog);
                    AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("191916121E1912331E141A18114D", "uvwvwwuww") + loadingDialog);
                    return;
                }
            }
            sureInitLoadingDialog();
            //有可能初始化失败
            mCurrentDialog = loadingDialog;
            if (mCurrentDialog != null) {
                mCurrentDialog.show();
            }
        });
    }

    /**
     * Returns the live map, not a copy, so changes by the caller affect the next processor built.
     */
    public HashMap<String, Boolean> getFacialParamMaps() {
        return facialParamMaps;
    }

    /**
     * False when the verification service is missing.
     */
    public boolean isShowPermissionDialog() {
        return iFacialVerificationActivity != null && iFacialVerificationActivity.isShowPermissionDialog();
    }

    public void setCallback(DBFacialVerifyView.Callback callback) {
        mCallback = callback;
    }

    public void setNeedShowCustomPopup(boolean needShowCustomPopup) {
        this.needShowCustomPopup = needShowCustomPopup;
    }

    /**
     * A colour of -1 stops the loading animation and makes the outline flash; any real colour
     * makes it stable and, in the new UI, starts loading. The callback receives every value, -1
     * included.
     */
    private void updateBackgroundUI(@ColorInt int color) {
        MainHandler.handler.post(() -> {
            // -1 means no aurora color is shown
            if (color == -1) {
                mView.stopLoading();
                mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.FLASH);
            } else {
                if (needShowNewUI()) {
                    mView.startLoading();
                }
                mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.STABLE);
            }
            AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("0306131603123517161D110518021913233C4C", "vvwwwwwvu") + color);
            if (mCallback != null) {
                mCallback.onFlashScene(mView, color);
            }
        });
    }

    /**
     * Shows a blink or gaze instruction: outline state changes only in the new UI, the title is
     * the error colour or 87% black, and the config names the animation to play.
     */
    private void updateInteractionTipsUI(String title, String config, boolean isErrorState) {
        MainHandler.handler.post(() -> {
            AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("0307111602123C1B0213051414021E1A1B221F0706223F5701100E024D", "vwuwvwuuv") + title);
            if (needShowNewUI()) {
                if (isErrorState) {
                    mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.ERROR);
                } else {
                    mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.FLASH);
                }
            }
            //改变字体颜色
            int titleColor = isErrorState ? application.getResources().getColor(R.color.bke_error) : application.getResources().getColor(R.color.bke_black_opacity_87);
            setTipsTitle(title);
            setTipsTitleColor(titleColor);
            setInteractionJsonConfig(config);
        });
    }

    /**
     * Clears any interaction animation first so an earlier blink or gaze prompt does not stay on
     * screen. The tip image is used only in the old UI; the new UI instead turns the outline to
     * error on error states and otherwise leaves it as it is.
     */
    private void updateTipsUI(String title, String tips, Drawable drawable, boolean isErrorState) {
        MainHandler.handler.post(() -> {
            AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("03051316011222100D02203E4D", "vuwwuwvuu") + title);
            mView.setInteractionJsonConfig(null);
            //改变字体颜色
            int titleColor = isErrorState ? application.getResources().getColor(R.color.bke_error) : application.getResources().getColor(R.color.bke_black_opacity_87);
            setTipsTitle(title);
            setTipsTitleColor(titleColor);
            setTipsDesc(tips);
            if (!needShowNewUI()) {
                setTipsImage(drawable);
            } else {
                if (isErrorState) {
                    mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.ERROR);
                }
            }
        });
    }

    /**
     * Public entry for hiding the loading dialog from outside this helper.
     */
    public void dismissLoading() {
        hideVerificationInProcess();
    }

    public String getBizScene() {
        return "";
    }

    public String getBizAction() {
        return NativeCipher.applyKey("3334363E363B292333273C333E3436223C393B", "uuuwwwvuv");
    }

    public boolean isNeedShowCustomPopup() {
        return needShowCustomPopup;
    }

    /**
     * Inner class, so each instance reads and writes the helper's fields (files, debugUploader,
     * cameraView). Each instance owns its own processor and frame bank, and resetFrameProcessor
     * makes a new one per attempt.
     */
    public class FrameProcessorDelegate implements FrameProcessor {
        private final LivenessCheckProcessor livenessCheckProcessor;

        private final FrameBank frameBank = new FrameBank(null);

        /**
         * Uses the flags stored on the helper at construction time.
         */
        public FrameProcessorDelegate(Context context) {
            this(context, facialParamMaps);
        }

        /**
         * Builds the processor first and then resets FrameResetHelper, so each new delegate starts
         * from reset frame state.
         */
        public FrameProcessorDelegate(Context context, HashMap<String, Boolean> map) {
            livenessCheckProcessor = getProcessor(map);
            FrameResetHelper.reset();
        }

        /**
         * Builds the liveness processor and wires its listener. The config comes from the
         * downloaded model JSON with the flags applied when the service asks for the updated
         * model; otherwise getAuroraConfig builds it from null. On failure it reports an
         * unexpected error and returns null.
         */
        private LivenessCheckProcessor getProcessor(HashMap<String, Boolean> map) {
            debugUploader.resetIsCompressOnErrorHandle();
            String auroraConfigJson = null;
            AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("1F0422051114031238191312194F", "vwwuuuwwu") + (facailVerifyImpl != null && facailVerifyImpl.isUpdateFacialModel()));
            if (facailVerifyImpl != null && facailVerifyImpl.isUpdateFacialModel()) {
                auroraConfigJson = AuroraModelLoader.getInstance().getModelJson();
                if (!TextUtils.isEmpty(auroraConfigJson)) {
                    auroraConfigJson = AuroraConfigUtils.getAuroraConfig(auroraConfigJson, map);
                }
            }
            //后台不下发，需要FE自己组装
            AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("041936191B111F104C56", "vwuvuwvwv") + auroraConfigJson);
            // Reached when the model update is off or no model JSON was loaded; the config is then
            // built from the flags alone.
            if (auroraConfigJson == null) {
                auroraConfigJson = AuroraConfigUtils.getAuroraConfig(auroraConfigJson, map);
                AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("13131014001A0156051935191B131F12561E04564C55", "wvvuuvuvw") + auroraConfigJson);
            }
            LivenessCheckProcessor livenessCheckProcessor1 = null;
            try {
                livenessCheckProcessor1 = new LivenessCheckProcessor(auroraConfigJson, frameBank, application);
            } catch (JSONException e) {
                AdapterCore.getLogHandler().e("DBFacialVerifyHelper", NativeCipher.applyKey("181302573A1E011218130506341E12141C2604191612050418055613040718044D57", "vvuwvwwwv") + e.getMessage());
            }
            // A null processor ends the attempt: a toast and a log pair, the loading dialog
            // hidden, the camera closed, and onUnexpectedError sends the failure result and closes
            // the screen. process then ignores every frame.
            if (livenessCheckProcessor1 == null) {
                ToastUtils2.showToast(application.getString(R.string.bke_toast_auth_system_errror));
                String errorMsg = NativeCipher.applyKey("1B1001563A1F011219100605351E13141C27071A151305051805571007041904", "uuvvvvwww");
                AdapterCore.getLogHandler().logPair("android_facial_verify_error",
                        errorMsg);
                hideVerificationInProcess();
                closeCameraView();
                onUnexpectedError(errorMsg);
                return null;
            }
            livenessCheckProcessor1.setCheckListener(new LivenessCheckListener() {

                @Override
                public void onGeneratedUUID(@NonNull String uuidString) {
                    AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("391F001019130506361D13151E3B1F0501101B130455181831101B10041701121223203C314C", "uvvuwvvuu") + uuidString);
                    // The transaction id is kept by the debug uploader so debug files can be
                    // linked to this check.
                    debugUploader.setTransactionId(uuidString);
                }

                @Override
                public void onSaveCaptureImage(@NonNull File file) {
                    AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("391C03101B120405351D10161E391E0402131B1007551A1924170010361405010205133F181412104F", "uuuuuwwvv") + file.getAbsolutePath());
                    // Appended in capture order, which is why postFile takes the last two entries
                    // as the most recent captures.
                    files.add(file);
                }

                @Override
                public void onStateChanged(int state) {
                    AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("3A1E01101B120504351E12141E391E050313181205551A192503170212341D14191112125E", "vwwuuwvwv") + state + NativeCipher.applyKey("5F", "vuvuuwwwv"));
                    String title = "";
                    String tips = "";
                    Drawable drawable = null;
                    String interactionJson = null;
                    boolean interactionMode = false;
                    boolean errorTips = true;

                    switch (state) {
                        case 0:
                            title = application.getString(R.string.bke_field_put_head_in_frame);
                            tips = application.getString(R.string.bke_field_please_make_sure_face);
                            if (needShowNewUI()) {
                                // Called directly here rather than posted through MainHandler,
                                // unlike the update methods used at the end of this method.
                                mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.FLASH);
                            }
                            errorTips = false;
                            break;
                        case 1:
                            title = application.getString(R.string.bke_field_put_head_in_frame);
                            drawable = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_front_warn);
                            break;
                        case 2:
                            title = application.getString(R.string.bke_liveness_facial_too_far_desc);
                            drawable = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_too_far_warn);
                            break;
                        case 3:
                            title = application.getString(R.string.bke_liveness_facial_too_close_desc);
                            drawable = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_too_close_warn);
                            break;
                        case 4:
                            title = application.getString(R.string.bke_liveness_blur_desc);
                            drawable = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_front_warn);
                            break;
                        case 5:
                            title = application.getString(R.string.bke_liveness_block_desc);
                            drawable = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_mask_warn);
                            break;
                        case 6:
                            title = application.getString(R.string.bke_liveness_toobright_desc);
                            drawable = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_bright_warn);
                            break;
                        case 7:
                            title = application.getString(R.string.bke_liveness_toodark_desc);
                            drawable = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_dark_warn);
                            break;
                        case 8:
                            title = application.getString(R.string.bke_liveness_facial_not_steady_desc);
                            drawable = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_not_steady_warn);
                            break;
                        case 9:
                            title = application.getString(R.string.bke_liveness_facial_not_centered_desc);
                            drawable = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_not_centered_warn);
                            break;
                        case 10:
                            title = application.getString(R.string.bke_liveness_checking_aurora_desc);
                            if (needShowNewUI()) {
                                mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.STABLE);
                            }
                            errorTips = false;
                            break;
                        case 11:
                            // The capture phase is over: the camera closes, the loading dialog
                            // appears, and the empty title below clears the tip text.
                            closeCameraView();
                            if (needShowNewUI()) {
                                mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.FLASH);
                            }
                            showVerificationInProcess();
                            errorTips = false;
                            break;
                        case 12:
                            title = application.getString(R.string.bke_liveness_restart_aurora_desc);
                            // Unlike states 0 and 10, this outline change happens whether or not
                            // the new UI is in use.
                            mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.FLASH);
                            errorTips = false;
                            break;
                        case 13:
                            title = application.getString(R.string.bke_liveness_multiple_faces_aurora_desc);
                            break;
                        case 14:
                            title = application.getString(R.string.bke_liveness_facial_eyes_invalid_desc);
                            break;
                        case 15:
                            // The interaction JSON string names the animation config that the view
                            // plays for this prompt.
                            interactionMode = true;
                            title = application.getString(R.string.bke_liveness_facial_blink_eye);
                            interactionJson = NativeCipher.applyKey("141A1C1B1C29130E13581C061A19", "vvuuwvvwv");
                            errorTips = false;
                            break;
                        case 16:
                            interactionMode = true;
                            title = application.getString(R.string.bke_liveness_facial_raise_eyebrow);
                            interactionJson = NativeCipher.applyKey("07141C051029130C1217071A015B1C051A19", "uuuvuvvuw");
                            errorTips = false;
                            break;
                        case 17:
                            interactionMode = true;
                            title = application.getString(R.string.bke_liveness_facial_eye_gazeleft);
                            interactionJson = NativeCipher.applyKey("120C132912170D101B121302581F05181B", "wuvvuvwuw");
                            errorTips = false;
                            break;
                        case 18:
                            interactionMode = true;
                            title = application.getString(R.string.bke_liveness_facial_eye_gazeright);
                            interactionJson = NativeCipher.applyKey("100F132911140C13071C111E02581F05191B", "uvvvvuvvu");
                            errorTips = false;
                            break;
                        case 19:
                            title = application.getString(R.string.bke_liveness_facial_eye_block);
                            if (needShowNewUI()) {
                                mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.ERROR);
                            }
                            break;
                        // An unknown state is logged and shows empty, non-error tips.
                        default:
                            AdapterCore.getLogHandler().e("DBFacialVerifyHelper", "Unknown check state");
                            errorTips = false;
                            break;
                    }
                    if (interactionMode) {
                        updateInteractionTipsUI(title, interactionJson, errorTips);
                    } else {
                        updateTipsUI(title, tips, drawable, errorTips);
                    }
                }

                @Override
                public void onColorChange(int colorCode) {
                    AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("3A1E001318120506361E12151D3A1E050110181204561919351A191905351E171911105D", "vwvvvwvuu") + colorCode + NativeCipher.applyKey("5E", "wuwvvuuvw"));
                    int color = -1;
                    switch (colorCode) {
                        case 0:
                            color = getColorInt(R.color.bke_aurora_red);
                            break;
                        case 1:
                            color = getColorInt(R.color.bke_aurora_green);
                            break;
                        case 2:
                            color = getColorInt(R.color.bke_aurora_blue);
                            break;
                        case 3:
                            color = getColorInt(R.color.bke_aurora_yellow);
                            break;
                    }
                    updateBackgroundUI(color);
                }

                @Override
                public void onNativeLog(@NonNull String message) {
                    AdapterCore.getLogHandler().w("DBFacialVerifyHelper", message);
                }

                @Override
                public void onResult(int result, @NotNull String transitionID) {
                    AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("391F031019130604341D13161E3B1F0603121B1307551818271204001A014F", "uvuuwvuww") + result + NativeCipher.applyKey("57555602021F134F", "wuvwwvwuu") + transitionID);
                    String resultMessage = NativeCipher.applyKey("22181C1818011957151F13141D57041204031B02", "wvwvwvwwv");
                    switch (result) {
                        case 0:
                            resultMessage = NativeCipher.applyKey("05021514120604", "vwvwwuwvu");
                            break;
                        case 1:
                            resultMessage = NativeCipher.applyKey("04051A1911", "wuuvwuuuw");
                            break;
                        case 2:
                            resultMessage = NativeCipher.applyKey("031A1937071F101E0231141F19", "wuvuuvwvv");
                            break;
                        case 3:
                            resultMessage = NativeCipher.applyKey("011E1810330F071E071013", "uwuuvwwwu");
                            break;
                        case 4:
                            resultMessage = NativeCipher.applyKey("011C1810300E051C07101137190004", "uuuuuvuuu");
                            break;
                        case 5:
                            resultMessage = NativeCipher.applyKey("011C1B13330D061C041011341A19161D", "uuvvvuvuv");
                            break;
                        case 6:
                            resultMessage = NativeCipher.applyKey("011E1A13320D071E07101335041E121F03", "uwwvwuwwu");
                            break;
                        case 7:
                            resultMessage = NativeCipher.applyKey("021F1B10330E061E0513123214041D", "vvvuvvvww");
                            break;
                        case 8:
                            resultMessage = NativeCipher.applyKey("171A1B251302051E130530161E1A1313", "vvwwvvwwv");
                            break;
                        case 9:
                            resultMessage = NativeCipher.applyKey("1307140013", "uuuuwuuwv");
                            break;
                        case 10:
                            resultMessage = NativeCipher.applyKey("161705030204133E1814111031161F1A1211", "uvuwwvvwu");
                            break;
                        case 11:
                            resultMessage = NativeCipher.applyKey("181912121B3E1B1C0233171F1B1213", "uvvwwwuuv");
                            break;
                        case 12:
                            resultMessage = NativeCipher.applyKey("1110001C1610381801260006051A07021211", "uuvuuuvwu");
                            break;
                        case 13:
                            resultMessage = NativeCipher.applyKey("181811131A321802191918141230171E191211", "uwuvvvwuw");
                            break;
                        case 14:
                            resultMessage = NativeCipher.applyKey("1C1A141012241E1019140300051231161E1B1013", "uwuwwwwww");
                            break;
                        case 15:
                            resultMessage = NativeCipher.applyKey("011C1813330F071E071011300F133E190114191C11", "uuuvvwwwu");
                            break;
                        case 16:
                            resultMessage = NativeCipher.applyKey("011C1A13300F071F0710113E180112051716011C1818", "uuwvuwwvu");
                            break;
                        default:
                            AdapterCore.getLogHandler().e("DBFacialVerifyHelper", resultMessage);
                            break;
                    }
                    closeCameraView();
                    // postFile receives the mapped code; uploadDebugLog later treats any non-zero
                    // mapped code as a failure.
                    int resultCode = LivenessResult.mapResultCode(result);
                    FrameResetHelper.reset();
                    postFile(resultCode, resultMessage, transitionID);
                    MainHandler.handler.post(() -> setBrightness(false));
                }

                @Override
                public void onExtraInfo(int type, @NonNull String msg) {
                    // Only type 1 messages that carry the library's log tag are logged; everything
                    // else is dropped.
                    if (type == 1
                            && msg.contains(StringConstants.LogTags.TAG)) {
                        AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("02061055373B355700464559551919330F0205143C1B10184C57", "wuuuvwvwv") + msg);
                    }
                }

                @Override
                public void onSaveDebugFile(@NonNull File file, @NonNull String tag) {
                    AdapterCore.getLogHandler().d("DBFacialVerifyHelper", NativeCipher.applyKey("3B1E01121B130605341F12141C391F060212191205571A18261701123312150011331F1B124D", "wwwwuvuvw") + file.getAbsolutePath());
                    // Each debug file is handed to the uploader with its tag; uploadDebugLog later
                    // decides whether it is uploaded.
                    debugUploader.setDebugFile(file, tag);
                }
            });
            return livenessCheckProcessor1;
        }

        @Override
        public void process(@NonNull Frame frame) {
            // Frames are ignored when the processor could not be built. Each frame's raw data,
            // size, rotation and timestamp are passed straight to the liveness check.
            if (null != livenessCheckProcessor) {
                livenessCheckProcessor.receiveFrames(frame.getData(), frame.getSize().getWidth(), frame.getSize().getHeight(), frame.getRotation(), frame.getTime());
            }
        }
    }
}
