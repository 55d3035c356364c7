/*
 * Runs the capture screen: it binds the views, asks for camera permission, records video segments,
 * takes photos, merges segments and reports analytics events. onCreate reads the arguments into
 * globalConfig, saveConfig, outputDir and analyticsTracker. onCreateView binds views, wires every
 * callback in initView and registers for music events. When the permission flow ends in its
 * onCancel callback, connectCamera runs once. After that a press on the shutter button goes
 * through isReady and onHoldChanged, which adds a CameraData to cameraDataManager and starts
 * recording; the recorder's onMessage then finishes the segment. Shared flags (isRecording,
 * pendingMerge, wasStopped, hasCameraPermission) decide when a merge runs and what happens on
 * pause and resume.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import bolts.Task;
import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.devspark.robototextview.widget.RobotoTextView;
import com.google.gson.JsonObject;
import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.react_lib.core.AudioFileUtils;
import com.dalveren.react_lib.core.AuthorizationRegistry;
import com.dalveren.react_lib.core.MediaInteractionUtil;
import com.dalveren.react_lib.core.Config;
import com.dalveren.react_lib.core.ConnectionCallback;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.FileUtils3;
import com.dalveren.react_lib.core.FlagBits;
import com.dalveren.react_lib.core.MediaCachePaths;
import com.dalveren.react_lib.core.MediaSpUtils;
import com.dalveren.react_lib.core.MusicHolder;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.OnceCallback;
import com.dalveren.react_lib.core.PageHelper;
import com.dalveren.react_lib.core.LoadingDialog2;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.ResultListener3;
import com.dalveren.react_lib.core.RuntimeRegistry;
import com.dalveren.react_lib.core.TaskExecutor;
import com.dalveren.react_lib.core.TipDialog;
import com.dalveren.react_lib.core.VideoCombineUtils;
import com.dalveren.react_lib.core.VideoRecorder;
import com.dalveren.react_lib.core.ViewMarginUtils;
import com.dalveren.react_lib.core.PermissionHelper2;
import com.dalveren.sz.mediacamera.apis.SSZMediaCameraView;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.SSZMediaCallBack;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.bgm.trim.TrimAudioParams;
import com.dalveren.sz.mediasdk.config.SSZMediaCameraConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.config.SSZSameMusicConfig;
import com.dalveren.sz.mediasdk.config.SaveConfig;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.BeautyInfo;
import com.dalveren.sz.mediasdk.data.CameraData;
import com.dalveren.sz.mediasdk.data.CameraDataManager;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.magic.MagicEffectSelectView;
import com.dalveren.sz.mediasdk.magic.MagicEffectMemoryCache;
import com.dalveren.sz.mediasdk.magic.SSZMediaMagicEffectEntity;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.react_lib.core.SafeRunnable2;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaActivity;
import com.dalveren.sz.mediasdk.ui.view.CameraButtonController;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaTakePhotoBottomView;
import com.dalveren.sz.mediasdk.ui.view.tool.SSZCameraToolView;
import com.dalveren.sz.mediasdk.widget.SSZBeautyView;
import com.dalveren.sz.mediasdk.widget.SSZDisableMultiFingerView;
import com.dalveren.sz.mediasdk.widget.SSZMediaCountDownTextView;
import java.util.concurrent.TimeUnit;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.ThreadMode;

public class SSZMediaTakeFragment extends BaseUploadFragment {

  public static final String TAG = "SSZMediaTakeFragment";

  public static final int NONE = -1;
  public static final int INITIAL_INDEX = 0;

  /**
   * ButterKnife fills these view fields during the bind call in onCreateView, so they are null
   * before then; every method that touches them assumes the view has been created.
   */
  @BindView(3348)
  public SSZMediaCameraView cameraView;

  @BindView(3399)
  public SSZCameraToolView ctvFlash;

  @BindView(4073)
  public SSZDisableMultiFingerView vCover;

  @BindView(3545)
  public ImageView ivBack;

  @BindView(3986)
  public View toastLayout;

  @BindView(3985)
  public ImageView toastIconView;

  @BindView(3987)
  public RobotoTextView toastTextView;

  @BindView(3988)
  public RobotoTextView bottomToastTextView;

  @BindView(4014)
  public SSZMediaCountDownTextView tvCountDown;

  @BindView(3949)
  public MediaTakePhotoBottomView takePhotoBottomView;

  @BindView(4065)
  public View bottomShadowView;

  @BindView(3322)
  public SSZBeautyView beautyView;

  @BindView(3621)
  public MagicEffectSelectView magicEffectSelectView;

  @BindView(4076)
  public View vGlobalCover;

  @BindView(3590)
  public LinearLayout llDelete;

  @BindView(4015)
  public RobotoTextView tvDelete;

  @BindView(3599)
  public LinearLayout llRecordPermission;

  @BindView(4042)
  public RobotoTextView tvPermissionTitle;

  @BindView(4039)
  public RobotoTextView tvPermissionContent;

  @BindView(4041)
  public RobotoTextView tvPermissionOpen;

  // Camera fields
  public SaveConfig saveConfig;
  /**
   * Turned on and off only by toggleFlash (which needs hasCameraPermission) and cleared by
   * turnOffFlash; saveConfig keeps a copy so onConnected can restore it after a reconnect.
   */
  public boolean flashOn;
  /**
   * Set true by onRecordStop and by a long-press segment in onSwipe, cleared by resetRecordState.
   * While it is true, enableCamera leaves the shutter disabled and the recorder's onMessage calls
   * mergeVideos.
   */
  public boolean isRecording;
  /**
   * Set by showCameraUi and cleared by showNoPermission; toggleFlash, onPause state saving and
   * onResume button enabling all check it first.
   */
  public boolean hasCameraPermission;
  /**
   * Starts true so that the first onConnectFailed notifies the controller; later failures stay
   * silent until onConnected sets it true again.
   */
  public boolean cameraReady = true;
  /**
   * Guards releaseCamera so its controller call runs at most once, whether it is reached from
   * onPause while finishing or from onDestroy.
   */
  public boolean released = false;
  /**
   * Set in onStop and cleared by every connection and permission result; onResume requests
   * permission again only when permission is missing and this is still true.
   */
  public boolean wasStopped;
  /**
   * Set when tool 3 is clicked; the next onResume then calls reportCameraSettings, which clears
   * it.
   */
  public boolean pendingRefresh = false;
  /**
   * These two flags let the first switch to tab type 1, and the first switch to any other type,
   * each send reportCameraSettings exactly once.
   */
  public boolean needRefreshFront = true;
  public boolean needRefreshBack = true;
  /**
   * Makes connectCamera run only on the first permission onCancel callback; later callbacks only
   * notify a failure if the fragment had been stopped.
   */
  public boolean connected;
  public boolean timerUsed;
  /**
   * One-shot guard for mergeVideos, cleared when a merge starts and set again in every onResume.
   */
  public boolean pendingMerge = true;
  /**
   * Set from outside through setCameraType and 0 by default; when it is -1, onResume skips
   * resuming the controller and the related UI work.
   */
  public int cameraType;

  public SSZMediaGlobalConfig globalConfig;
  public TipDialog tipDialog;

  /**
   * Dialog settings for the delete confirmation that showDeleteConfirm launches; the result index
   * handled there decides whether the last segment is removed.
   */
  public Config eventCloseDialog;

  public NativeEventSink analyticsTracker;
  public LoadingDialog2 progressDialog;
  public MusicInfo musicInfo;
  /**
   * Holds the recorded segments in order; getCurrent is the one being recorded or the last one
   * finished, and its size is the segment count used across the UI and analytics.
   */
  public CameraDataManager cameraDataManager = new CameraDataManager();
  /**
   * May be null until setResultCallback is called; every use checks for null, so captures made
   * without it are reported to analytics only.
   */
  public ResultListener3 resultCallback;

  /**
   * Ends with a path separator; photo captures, segment files and the merged output are all
   * written under it.
   */
  public String outputDir;
  /**
   * An empty string means no effect is selected; addCameraData copies the current value into each
   * new segment.
   */
  public String magicId = "";

  public VideoRecorder cameraController;

  /**
   * The config goes into the arguments bundle under the key that initArguments reads, so it
   * survives the fragment being recreated.
   */
  public static SSZMediaTakeFragment newInstance(SSZMediaGlobalConfig globalConfig) {
    SSZMediaTakeFragment fragment = new SSZMediaTakeFragment();
    Bundle args = new Bundle();
    args.putParcelable("media_sdk_param", globalConfig);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void loadContent() {
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    LaunchTracker.recordLaunchSource(this, "onCreate");
    super.onCreate(savedInstanceState);
    // Arguments are read in onCreate so that globalConfig, saveConfig, outputDir and
    // analyticsTracker already exist when onCreateView builds views that use them.
    initArguments();
    progressDialog = new LoadingDialog2(getActivity());
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.media_sdk_fragment_record_media, container, false);
    // Binding must come before initView because initView configures the bound views; registering
    // lets onMusicResultEvent receive MusicHolder posts until onDestroy unregisters.
    ButterKnife.bind(this, view);
    initView();
    EventBus2.getDefault().register(this);
    return view;
  }

  /**
   * When the bundle has no config, a default SSZMediaGlobalConfig is used, so globalConfig is
   * non-null after this runs.
   */
  public final void initArguments() {
    if (getArguments() != null) {
      globalConfig = getArguments().getParcelable("media_sdk_param");
    }
    if (globalConfig == null) {
      globalConfig = new SSZMediaGlobalConfig();
    }

    saveConfig = new SaveConfig();
    // The output folder comes from the job id, so separate jobs write their captures to separate
    // directories.
    outputDir = MediaCachePaths.getPrdPath(getContext(), globalConfig.getJobId()) + File.separator;

    analyticsTracker = NativeEventSinkFactory.create(globalConfig, getActivity());
  }

  public final void initView() {
    initBottomView();

    // Settings for the delete dialog; which button means delete is decided by the index mapping in
    // showDeleteConfirm.
    eventCloseDialog = new Config.Builder().setCancelText(ResourceUtils.getString(R.string.media_sdk_btn_confirm))
        .setConfirmText(ResourceUtils.getString(R.string.media_sdk_btn_cancel))
        .setEnabled(true)
        .setMessage(ResourceUtils.getString(R.string.media_sdk_toast_video_delete)).build();

    // The tip dialog shown from onBackPressed offers discard (leave the screen), start over (throw
    // away every segment) and a check action; each one first reports its click.
    tipDialog = new TipDialog(getActivity());
    tipDialog.setCallback(new TipDialog.Callback() {
      @Override public void onDiscard(Dialog dialog) {
        // Segment counts and per-segment beauty levels are read before exitCamera clears
        // cameraDataManager, so the discard event still describes what was recorded.
        analyticsTracker.reportArrayResult(globalConfig.getJobId(), "video",
            "discard_click", getSegmentCount(), getBeautyPcts());
        // The music detail event is built and sent on a background task through runInBackground
        // rather than on the UI thread.
        runInBackground(() -> reportDiscardTip());
        analyticsTracker.sendStringArrayEvent(globalConfig.getJobId(),
            "video", getMagicIds(),
            "discard_click", getSegmentCount());
        dialog.dismiss();
        analyticsTracker.updateStringInt(globalConfig.getJobId(),
            MediaInteractionUtil.modeForType(globalConfig, "video"), getSegmentCount());
        exitCamera();
      }

      @Override public void onCheck(Dialog dialog, boolean disable) {
        analyticsTracker
            .setNamedAmount(globalConfig.getJobId(),
                MediaInteractionUtil.modeForType(globalConfig, "video"),
                getSegmentCount());
        // When disable is true the dialog stays open; otherwise the check action closes it.
        if (!disable) {
          dialog.dismiss();
        }
      }

      @Override public void onStartOver(Dialog dialog) {
        analyticsTracker.reportArrayResult(globalConfig.getJobId(), "video",
            "start_over_click", getSegmentCount(), getBeautyPcts());
        runInBackground(() -> reportStartOverTip());
        analyticsTracker.sendStringArrayEvent(globalConfig.getJobId(),
            "video", getMagicIds(),
            "start_over_click", getSegmentCount());
        // A recording still in progress is stopped through enableCameraLater before
        // resetAfterDelete wipes the segment list.
        if (takePhotoBottomView.isRecording()) {
          enableCameraLater();
        }
        analyticsTracker.setNamedPosition(globalConfig.getJobId(),
            MediaInteractionUtil.modeForType(globalConfig,
                "video"), getSegmentCount());
        resetAfterDelete();
        dialog.dismiss();
      }

      private void reportDiscardTip() {
        analyticsTracker.emitObjectDetail(globalConfig.getJobId(),
            "video", "discard_click",
            getMusicId(), getMusicTitle(), getMusicPath(), getMusicJson());
      }

      private void reportStartOverTip() {
        analyticsTracker.emitObjectDetail(globalConfig.getJobId(),
            "video",
            "start_over_click", getMusicId(), getMusicTitle(), getMusicPath(), getMusicJson());
      }
    });

    tvDelete.setText(ResourceUtils.getString(R.string.media_sdk_btn_name_delete));
    // The delete button opens a confirmation that removes only the most recent segment.
    llDelete.setOnClickListener(v -> onDeleteClick(v));

    initMagicEffectSelect();

    // The controller wraps the bound camera view; every later recording, capture, filter and music
    // call in this fragment goes through it.
    cameraController = new VideoRecorder(getActivity(), cameraView,
        globalConfig.getCameraConfig());

    // Showing the beauty panel hides the main controls at once, and the cover appears only after
    // the slide-in ends; hiding removes the cover at the start and restores the controls at the
    // end.
    beautyView.setOnBeautyAnimCallback(new SSZBeautyView.BeautyAnimCallback() {
      @Override public void onShowStart() {
        beautyView.setVisibility(View.VISIBLE);
        hideMainControls();
      }

      @Override public void onHideStart() {
        vCover.setVisibility(View.GONE);
      }

      @Override public void onHideEnd() {
        beautyView.setVisibility(View.INVISIBLE);
        showRecordControls();
      }

      @Override public void onBeautyLevelChanged(float value) {
        // The panel's level value is passed straight to cameraController.setZoom.
        cameraController.setZoom(value);
      }

      @Override public void onShowEnd() {
        vCover.setVisibility(View.VISIBLE);
      }
    });
    // When the countdown ends, the shutter button and touch input hidden by startCountDownUi come
    // back.
    tvCountDown.setOnCountDownCallback(new SSZMediaCountDownTextView.OnCountDownCallback() {
      @Override public void onCountDownFinished() {
        showNormalControls();
        takePhotoBottomView.resumeTouch();
      }

      @Override public void onCountDownTick(int second) {
      }
    });
  }

  /**
   * An empty handler: having a click listener makes vGlobalCover clickable, so while it is shown
   * during a countdown, taps stop there instead of reaching the controls beneath.
   */
  @OnClick(4076)
  public void globalCover() {
  }

  /**
   * The magic panel is checked before the beauty panel; with neither visible the tap does nothing.
   */
  @OnClick(4073)
  public void closeToolPanel() {
    if (magicEffectSelectView.getVisibility() == View.VISIBLE) {
      hideMagicEffectPanel();
    } else if (beautyView.getVisibility() == View.VISIBLE) {
      beautyView.animateOut();
    }
  }

  @OnClick(3399)
  public void flashClick() {
    toggleFlash();
    // The mode label depends on the parent tab, and isVideoMode returns false when there is no
    // SSZCameraFragment parent, so that case reports as photo.
    String mode = isVideoMode() ? "video" : "photo";
    analyticsTracker.sendFlagStringEvent(globalConfig.getJobId(), mode, flashOn,
        MediaInteractionUtil.modeForType(globalConfig, mode), getSegmentCount());
  }

  /**
   * The close event is sent first; the screen is left only when onBackPressed does not consume the
   * press.
   */
  @OnClick(3545)
  public void back() {
    String videoMode = isVideoMode() ? "video" : "photo";
    analyticsTracker.sendActionEvent(globalConfig.getJobId(), videoMode,
        MediaInteractionUtil.modeForType(globalConfig, videoMode), getSegmentCount(), "");
    if (!onBackPressed()) {
      exitCamera();
    }
  }

  /**
   * Does nothing once the fragment is detached; otherwise it clears the segments, removes the job
   * from SSZMediaManager, empties the magic effect cache and finishes the activity.
   */
  public final void exitCamera() {
    if (getActivity() != null) {
      if (cameraDataManager != null) {
        cameraDataManager.clear(true);
      }
      SSZMediaManager.getInstance().removeJob(globalConfig.getJobId());
      MagicEffectMemoryCache.getInstance().clearCaches();
      getActivity().finish();
    }
  }

  /**
   * The checks run in order and the first match wins: a recording in progress, an open tool panel
   * (which gets closed), a running countdown, and finally segment mode with at least one segment,
   * which opens the tip dialog. Returning false lets the caller exit.
   */
  public boolean onBackPressed() {
    if (takePhotoBottomView.isRecording()) {
      return true;
    }

    if (vCover.getVisibility() == View.VISIBLE) {
      closeToolPanel();
      return true;
    }

    if (tvCountDown.getVisibility() == View.VISIBLE) {
      return true;
    }

    if (isVideoMode()) {
      // getSegmentCount is -1 outside segment mode, so Math.max makes it 0 for reporting; with
      // three segments in segment mode the value 3 is sent.
      analyticsTracker.reportArrayResult(globalConfig.getJobId(), getCameraMode(),
          "close_click", Math.max(getSegmentCount(), 0), getBeautyPcts());
      runInBackground(this::reportCloseClick);
    }

    analyticsTracker.sendStringArrayEvent(globalConfig.getJobId(), getCameraMode(),
        getMagicIds(), "close_click", Math.max(getSegmentCount(), 0));
    // The start-over dialog opens only when something has been recorded; with no segments the
    // press falls through and the screen is left.
    if (isSegmentMode() && cameraDataManager.getCurrent() != null) {
      tipDialog.show(getActivity());

      analyticsTracker.setMessage(globalConfig.getJobId(),
          MediaInteractionUtil.modeForType(globalConfig, "video"));
      analyticsTracker.reportArrayResult(globalConfig.getJobId(), getCameraMode(),
          "start_over_popup_impression", Math.max(getSegmentCount(), 0), getBeautyPcts());
      runInBackground(this::reportStartOverImpression);
      analyticsTracker.sendStringArrayEvent(globalConfig.getJobId(), getCameraMode(), getMagicIds(),
          "start_over_popup_impression", Math.max(getSegmentCount(), 0));
      return true;
    }
    return false;
  }

  /**
   * Copies the camera config into the bottom bar: progress limits, album label, modes and tools.
   * Facing value 1 selects the front camera, and the album entry is hidden when the integration
   * type is 1.
   */
  public final void initBottomView() {
    SSZMediaCameraConfig cameraConfig = globalConfig.getCameraConfig();
    takePhotoBottomView.setMaxProgress(cameraConfig.getMaxDuration());
    takePhotoBottomView.setGalleryText(globalConfig.getCameraConfig().getAlbumFolderName());
    takePhotoBottomView.setMinDuration(globalConfig.getCameraConfig().getMinDuration());
    takePhotoBottomView.setFlagsAndState(cameraConfig.getCameraType(),
        cameraConfig.getCameraSelectedMode(), cameraConfig.getVideoMode());
    takePhotoBottomView.setIsFront(globalConfig.getCameraConfig().getCameraFacing() == 1);

    boolean hasAlbum = globalConfig.getGeneralConfig().getIntegrationType() != 1;
    takePhotoBottomView.setEnableAlbum(hasAlbum);

    takePhotoBottomView.applyToolFlags(cameraConfig.getToolArrays(), cameraConfig.getToolsSupportModes());
    takePhotoBottomView.setTakePhotoMode(cameraConfig.getLeftToolType(), cameraConfig.getLeftToolSupportMode());

    Fragment parentFragment = getParentFragment();
    // Only when the parent is an SSZCameraFragment does a tab change request permission again
    // without rationale, sync the bottom bar, beauty and magic selection for the new type, and
    // resume (type 1) or pause (other types) the controller.
    if (parentFragment instanceof SSZCameraFragment) {
      SSZCameraFragment cameraFragment = (SSZCameraFragment) parentFragment;
      cameraFragment.addTabListener(new SSZCameraFragment.TabChangeListener() {
        @Override public void onTabChanged(int cameraType, boolean tabTouchEnable, boolean viewPagerTouchEnable) {
          wasStopped = false;
          requestCameraPermission(false);
          takePhotoBottomView.setCurrentMode(cameraType);
          beautyView.applyBeauty(cameraType, takePhotoBottomView.hasVisibleTool(cameraType, 2));
          magicEffectSelectView.selectSavedEntity(cameraType);

          if (cameraType == 1) {
            if (needRefreshFront) {
              reportCameraSettings();
              needRefreshFront = false;
            }
            cameraController.resumeRecording();
          } else {
            if (needRefreshBack) {
              reportCameraSettings();
              needRefreshBack = false;
            }
            cameraController.pauseRecording();
          }
        }
      });
    }
    takePhotoBottomView.setiTakePhotoTool(new MediaTakePhotoBottomView.ToolCallback() {
      @Override public void onToolClick(int id) {
        // Tool ids: 1 opens the magic panel, 2 opens the beauty panel, 3 is the music tool and 4
        // toggles the timer.
        switch (id) {
          case 1:
            showMagicEffectPanel();
            break;
          case 3:
            runInBackground(this::reportSaveTrace);
            // Marking the refresh means the next onResume sends the tool impressions again through
            // reportCameraSettings.
            pendingRefresh = true;
            break;
          case 2:
            setActivityBottomVisible(true);
            analyticsTracker.sendNamedStringEvent(globalConfig.getJobId(), getCameraMode(),
                MediaInteractionUtil.modeForType(globalConfig, "video"),
                getCurrentSegmentIndex());
            analyticsTracker.sendNamedStringInt(globalConfig.getJobId(), getCameraMode(),
                MediaInteractionUtil.modeForType(globalConfig, "video"),
                getCurrentSegmentIndex());
            beautyView.animateIn();
            break;
          case 4:
            timerUsed = !timerUsed;

            updateTimerTool(id, timerUsed);

            break;
          default:
            break;
        }
      }

      // isRecording is set before enableCameraLater stops the recorder. That way the recorder's
      // onMessage merges the segments, and enableCamera does not turn the shutter back on while
      // the merge is pending.
      @Override public void onRecordStop() {
        analyticsTracker.reportArrayResult(globalConfig.getJobId(), "video",
            "next_click", getSegmentCount(), getBeautyPcts());
        runInBackground(this::reportNextClickTrace);
        analyticsTracker.sendStringArrayEvent(globalConfig.getJobId(),
            "video", getMagicIds(),
            "next_click", getSegmentCount());
        takePhotoBottomView.updateMaxReached();

        isRecording = true;
        analyticsTracker.sendSizeEvent(globalConfig.getJobId(),
            MediaInteractionUtil.modeForType(globalConfig,
                "video"), true, getSegmentCount(), cameraDataManager.getTotalDuration(), 1);
        enableCameraLater();
      }

      @Override public void onRecordStart() {
        // mergeVideos runs directly here; if onMessage then reaches it for the same take,
        // pendingMerge stops a second merge.
        mergeVideos();
        analyticsTracker.reportArrayResult(globalConfig.getJobId(), "video",
            "next_click", getSegmentCount(), getBeautyPcts());
        runInBackground(this::reportDoneClickTrace);
        analyticsTracker.sendStringArrayEvent(globalConfig.getJobId(),
            "video", getMagicIds(),
            "next_click", getSegmentCount());
        analyticsTracker.sendSizeEvent(globalConfig.getJobId(),
            MediaInteractionUtil.modeForType(globalConfig,
                "video"), false, getSegmentCount(), cameraDataManager.getTotalDuration(), 1);
      }

      // With no result callback the click does nothing; otherwise it reports and asks the callback
      // to reset.
      @Override public void onAlbumClick() {
        if (resultCallback != null) {
          // send event
          String mode = isVideoMode() ? "video" : "photo";
          analyticsTracker.sendTripleEvent(globalConfig.getJobId(), mode,
              MediaInteractionUtil.modeForType(globalConfig, mode));

          resultCallback.onReset();
        }
      }

      // The front camera turns the flash off and disables its button; the rear camera shows the
      // button again unless a tool panel is open. The choice and the flash state are kept in
      // saveConfig, and any filter is cleared.
      @Override public void onCameraSwitch(boolean isFrontCamera) {
        if (isFrontCamera) {
          turnOffFlash();
          ctvFlash.setEnabled(false);
          saveConfig.setFrontCamera(true);
        } else {
          if (!isPanelShowing()) {
            ctvFlash.setVisibility(View.VISIBLE);
          }
          ctvFlash.setEnabled(true);
          saveConfig.setFrontCamera(false);
        }
        saveConfig.setFlashOn(flashOn);
        cameraController.clearFilter();

        String mode = isVideoMode() ? "video" : "photo";
        analyticsTracker.openPage(globalConfig.getJobId(),
            mode, MediaInteractionUtil.modeForType(globalConfig, mode), getSegmentCount(), isMagicPanelShowing(),
            isBeautyPanelShowing());

        // The job's media callback, if one is registered, is told about the switch through a
        // camera-change event.
        SSZMediaCallBack callBack = AuthorizationRegistry.getMediaCallBack(globalConfig.getJobId());
        if (callBack != null) {
          callBack.mediaDidReceiveEvent(globalConfig.getJobId(),
              "event_camera_change", isFrontCamera);
        }
      }

      private void reportSaveTrace() {
        analyticsTracker.sendFullTrace(globalConfig.getJobId(), getCameraMode(),
            MediaInteractionUtil.modeForType(globalConfig, "video"),
            hasMusic(), getMusicId(), getMusicTitle(), getMusicDurationSec(), getMusicPath());
      }

      private void reportNextClickTrace() {
        analyticsTracker.emitObjectDetail(globalConfig.getJobId(), "video",
            "next_click", getMusicId(),
            getMusicTitle(), getMusicPath(), getMusicJson());
      }

      private void reportDoneClickTrace() {
        analyticsTracker.emitObjectDetail(globalConfig.getJobId(),
            "video", "next_click",
            getMusicId(), getMusicTitle(), getMusicPath(), getMusicJson());
      }

      @Override public void onPhotoTake() {
        showErrorToast(ResourceUtils.getFormat(R.string.media_sdk_toast_video_shorttime,
            globalConfig.getCameraConfig().getMinDuration() / 1000));
      }
    });
    takePhotoBottomView.setCameraCallback(new CameraButtonController.ButtonListener() {
      // Returns false to stop the press from starting a recording. That happens when the chosen
      // music file is gone (music is reset) or when the timer is on and progress is not full (a
      // countdown starts instead). Only a ready press hides the tab bar.
      @Override public boolean isReady(int pressType) {
        boolean ready = true;
        if (musicInfo != null) {
          File file = new File(musicInfo.musicPath);
          if (!file.exists()) {
            showToast(ResourceUtils.getString(R.string.media_sdk_music_doc_invalid),
                true);
            resetAfterDelete();
            resetMusicSelection();
            ready = false;
          }
        }
        if (ready && timerUsed) {
          if (!takePhotoBottomView.isProgressFull()) {
            tvCountDown.playAndCountDown(R.raw.media_sdk_camera_count_down);
            startCountDownUi();
            ready = false;
          }
        }
        if (ready) {
          updateCameraFragment(false);
        }
        return ready;
      }

      @Override public void onHoldChanged(boolean timeOut, boolean pressAnim) {

        // The focus call gets the audio start offset plus the recorded audio duration, cast to
        // int, together with the number of segments.
        cameraController.setFocusPoint(
            (int) (cameraDataManager.getAudioStartDuration() + cameraDataManager.getAudioTotalDuration()),
            cameraDataManager.getSize());

        takePhotoBottomView.hideAllTools();
        setActivityBottomVisible(true);
        hideRecordControls();
        llDelete.setVisibility(View.GONE);
        // Recording starts here: onVideoCaptured keeps the screen on, appends a new CameraData and
        // starts the recorder on its file path.
        onVideoCaptured();
        String mode = isVideoMode() ? "video" : "photo";
        CameraData cameraData = cameraDataManager.getCurrent();
        if (cameraData == null) {
          return;
        }
        // The capture mode comes from two flags: pressAnim with timeOut gives handsfree_segment,
        // pressAnim alone gives long_press_segment, timeOut alone gives handsfree, and neither
        // gives long_press.
        if (pressAnim) {
          if (timeOut) {
            cameraData.setCaptureMode("handsfree_segment");
          } else {
            cameraData.setCaptureMode("long_press_segment");
          }
        } else {
          if (timeOut) {
            cameraData.setCaptureMode("handsfree");
          } else {
            cameraData.setCaptureMode("long_press");
          }
        }
        analyticsTracker.sendPayloadEvent(globalConfig.getJobId(), mode,
            cameraData.getCaptureMode(), getSegmentCount(), "");
      }

      // Called when the progress bar reaches its maximum; the user sees the full-duration toast.
      @Override public void onComplete() {
        analyticsTracker.setLabel(globalConfig.getJobId(), MediaInteractionUtil.modeForType(globalConfig, "video"));
        showErrorToast(ResourceUtils.getString(R.string.media_sdk_toast_video_full));
      }

      // The segment marker is added first. A swipe resets the record state. A non-swipe take
      // shorter than the minimum shows a toast, and if it came from the timer, all segments and
      // progress are thrown away.
      @Override public void onSwipe(boolean swipe, boolean pressAnim, boolean timerPress) {
        takePhotoBottomView.addSegment();
        if (swipe) {
          resetRecordState(true);
        }
        if (!swipe && takePhotoBottomView.getProgress() < cameraConfig.getMinDuration()) {
          // The minimum is shown in whole seconds, so a 3000 ms minimum reads as 3 and 2500 ms
          // reads as 2.
          showErrorToast(ResourceUtils.getFormat(R.string.media_sdk_toast_video_shorttime,
                  globalConfig.getCameraConfig().getMinDuration() / 1000));
          checkDuration();
          if (timerPress) {
            stopCamera();
            cameraDataManager.clear(true);
            resetCameraUi();
            takePhotoBottomView.resetProgress(true);
            setActivityBottomVisible(false);
          }
        } else {
          // isRecording follows pressAnim, so only a long-press segment leads the recorder's
          // onMessage to merge; the shutter stays disabled for that case.
          isRecording = pressAnim;
          if (pressAnim) {
            takePhotoBottomView.setCameraEnable(false);
          }
          if (!swipe) {
            // The max-reached check runs 100 ms later on the bottom bar's handler rather than at
            // once.
            takePhotoBottomView.postDelayed(new Runnable() {
              @Override public void run() {
                takePhotoBottomView.updateMaxReached();
              }
            }, 100L);
          }
          enableCameraLater();
        }
      }

      @Override public void onMode(int mode) {
        // Only mode -1 is handled here; it takes a photo and reports a photo capture.
        if (mode == -1) {
          takePhoto();
          analyticsTracker.sendPayloadEvent(globalConfig.getJobId(),
              "photo",
              MediaInteractionUtil.modeForType(globalConfig, "photo"), getSegmentCount(), "");
        }
      }

      // A cancelled press resets the record state, which drops an empty last segment, and then
      // stops the recorder.
      @Override public void onCancel() {
        resetRecordState(true);
        enableCameraLater();
      }
    });

    ctvFlash.setIconAndTitle(R.drawable.media_sdk_ic_flash_off, R.string.media_sdk_btn_flashligh);
  }

  /**
   * Returns the parent tab's mode name, or an empty string without an SSZCameraFragment parent;
   * reportCameraSettings acts only on photo or video.
   */
  public String getCameraMode() {
    Fragment fragment = getParentFragment();
    if (fragment instanceof SSZCameraFragment) {
      SSZCameraFragment cameraFragment = (SSZCameraFragment) fragment;
      return cameraFragment.getCurrentMode();
    }

    return "";
  }

  /**
   * Lists each segment's effect id followed by the current magicId; two segments with a and b and
   * a current c give [a, b, c], and with no segments the result is just [magicId].
   */
  public String[] getMagicIds() {
    String[] retArr = getMagicIdList();
    String[] combineStrList = new String[retArr.length + 1];
    if (retArr.length > 0) {
      System.arraycopy(retArr, 0, combineStrList, 0, retArr.length);
    }
    combineStrList[combineStrList.length - 1] = magicId;
    return combineStrList;
  }

  public final void initMagicEffectSelect() {
    magicEffectSelectView.setJobId(globalConfig.getJobId());
    magicEffectSelectView.setMagicEffectSelectCallback(new MagicEffectSelectView.MagicEffectSelectCallback() {
      // A chosen effect is applied to the camera by its path and stored as magicId; only manual
      // selections are reported.
      @Override public void onEntityChosen(SSZMediaMagicEffectEntity entity, boolean isManual) {
        cameraController.setCameraOption(entity.getMagicPath(), true);
        magicId = entity.getUuid();

        takePhotoBottomView.setMagicTool(1, entity.getCoverImageLoadUrl());
        if (isManual) {
          analyticsTracker.sendLayoutEvent(globalConfig.getJobId(), getCameraMode(),
              MediaInteractionUtil.modeForType(globalConfig, getCameraMode()), entity.getUuid(),
              entity.getTabName(), entity.getLocation(), getCurrentSegmentIndex());
        }
      }

      // Clearing puts magicId back to empty and removes the camera option, so later segments
      // record no effect.
      @Override public void onSelectionCleared() {
        magicId = "";
        cameraController.setCameraOption(null, true);
        takePhotoBottomView.updateMagicIcon(1);
      }
    });
  }

  /**
   * Records the delete click, then opens the confirmation; the actual deletion happens in
   * showDeleteConfirm's result.
   */
  private void onDeleteClick(View view) {
    analyticsTracker.setNamedInt(globalConfig.getJobId(),
        MediaInteractionUtil.modeForType(globalConfig, "video"), getSegmentCount());

    showDeleteConfirm();
    analyticsTracker.setTitle(globalConfig.getJobId(),
        MediaInteractionUtil.modeForType(globalConfig, "video"));
  }

  /**
   * Slides the panel from its own height up to 0 over 300 ms. It becomes visible and loads effects
   * (type 2 in video, 1 otherwise) at the start, and the cover appears at the end so a tap on it
   * closes the panel.
   */
  public final void showMagicEffectPanel() {
    analyticsTracker.sendStringInt(globalConfig.getJobId(), getCameraMode(),
        isVideoMode() ? "mixed_interaction" : "single_capture", getCurrentSegmentIndex());
    analyticsTracker.sendNamedEvent(globalConfig.getJobId(), getCameraMode(),
        !isVideoMode() ? "single_capture" : "mixed_interaction", getCurrentSegmentIndex());
    ObjectAnimator translateAnim = ObjectAnimator.ofFloat(magicEffectSelectView, "translationY",
        magicEffectSelectView.getHeight(), 0.0f);
    translateAnim.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {
        magicEffectSelectView.setVisibility(View.VISIBLE);
        hideMainControls();
        int type = isVideoMode() ? 2 : 1;
        magicEffectSelectView.loadMagicEffects(0, type,
            getCurrentSegmentIndex());
      }

      @Override public void onAnimationEnd(Animator animation) {
        vCover.setVisibility(View.VISIBLE);
      }

      @Override public void onAnimationCancel(Animator animation) {
      }

      @Override public void onAnimationRepeat(Animator animation) {
      }
    });
    translateAnim.setDuration(300);
    translateAnim.start();
  }

  /**
   * The reverse slide: the cover goes at the start so it cannot be tapped during the animation,
   * and the panel turns invisible and the record controls come back at the end.
   */
  public final void hideMagicEffectPanel() {
    analyticsTracker.sendStrIntEvent(globalConfig.getJobId(), getCameraMode(),
        isVideoMode() ? "mixed_interaction" : "single_capture", getCurrentSegmentIndex());
    magicEffectSelectView.resetTabFragments();
    ObjectAnimator translateAnim = ObjectAnimator.ofFloat(magicEffectSelectView, "translationY",
        0.0f, magicEffectSelectView.getHeight());
    translateAnim.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {
        vCover.setVisibility(View.GONE);
      }

      @Override public void onAnimationEnd(Animator animation) {
        magicEffectSelectView.setVisibility(View.INVISIBLE);
        showRecordControls();
      }

      @Override public void onAnimationCancel(Animator animation) {
      }

      @Override public void onAnimationRepeat(Animator animation) {
      }
    });
    translateAnim.setDuration(300);
    translateAnim.start();
  }

  /**
   * Segments are cleared here only when more than one exists; the panel state for both effect
   * types is dropped and the camera released after super.onDestroy.
   */
  @Override public void onDestroy() {
    EventBus2.getDefault().unregister(this);
    if (cameraDataManager != null && cameraDataManager.getVideos().size() > 1) {
      cameraDataManager.clear(true);
    }
    MagicEffectMemoryCache.getInstance().removePanelState(0, 1);
    MagicEffectMemoryCache.getInstance().removePanelState(0, 2);
    super.onDestroy();
    releaseCamera();
  }

  /**
   * Sets the controller's work directory from the job's business id, loads any preset music,
   * installs the connection listener and then binds the camera.
   */
  public final void connectCamera() {
    String prdId = globalConfig != null ? AuthorizationRegistry.getBusinessId(globalConfig.getJobId()) : "";
    cameraController.setWorkDir(prdId);
    initSameMusic();
    cameraController.setListener(new ConnectionCallback() {
      @Override public void onConnected() {
        // The flash is restored only when the rear camera is in use, recovery is allowed, and the
        // saved state had the flash on with the rear camera.
        if (!takePhotoBottomView.isFrontCamera() && saveConfig.isNeedRecover()) {
          if (!saveConfig.isFrontCamera() && saveConfig.isFlashOn()) {
            toggleFlash();
          }
        }

        cameraReady = true;
        saveConfig.setNeedRecover(true);
        wasStopped = false;
      }

      @Override public void onConnectFailed() {
        // After a successful connection only the first failure notifies the controller, since
        // cameraReady is cleared here and set again only by onConnected.
        if (cameraReady) {
          cameraReady = false;
          cameraController.notifyConnectFailed();
        }
        wasStopped = false;
      }

      @Override public void onMessage(String tag, long duration, long audioLen) {
        // The duration reported at completion is stored only when the segment is not already
        // marked complete; either way the segment is marked complete afterwards.
        CameraData cameraData = cameraDataManager.getCurrent();
        if (cameraData != null) {
          if (!cameraData.isRecordCompleted()) {
            cameraData.setDuration(duration);
            cameraData.setAudioDuration(audioLen);
          }
          cameraData.setRecordCompleted(true);
        }

        // In segment mode a finished segment updates the total duration and markers and turns the
        // shutter back on.
        if (globalConfig.getCameraConfig().isSegmentMode()) {
          updateTotalDuration();

          takePhotoBottomView.showNextIfVideo();
          takePhotoBottomView.setCameraEnable(true);
        }
        // A merge follows only when isRecording was set, either by the next button's stop (onRecordStop) or by a long-press
        // segment in onSwipe. A plain stop just updates the segment UI.
        if (isRecording) {
          if (!globalConfig.getCameraConfig().isSegmentMode()) {
            takePhotoBottomView.finish();
          }

          mergeVideos();
        }
      }

      // Updates progress while recording, and ignores updates once the segment is complete so a
      // late tick cannot overwrite the final duration.
      @Override public void onTimeout(long processed) {
        CameraData cameraData = cameraDataManager.getCurrent();
        if (cameraData == null) {
          return;
        }
        if (cameraData.isRecordCompleted()) {
          return;
        }
        cameraData.setDuration(processed);
        takePhotoBottomView.setDuration(cameraDataManager.getTotalDuration());
        // The second argument is true while the total is below the minimum; with a 3000 ms
        // minimum, 2500 ms passes true and 3200 ms passes false.
        takePhotoBottomView.setProgressAndEnabled(cameraDataManager.getTotalDuration(),
            cameraDataManager.getTotalDuration() < globalConfig.getCameraConfig().getMinDuration());
      }
    });
    cameraController.bindAndScheduleFocus();
  }

  /**
   * Lets the screen turn off again and resets the controller without waiting for it.
   */
  public final void stopCamera() {
    setActivityLocked(false);
    cameraController.resetAsync();
  }

  /**
   * Only tool 4 is handled; it switches between the selected and unselected timer icons, shows a
   * toast and reports the new state.
   */
  public final void updateTimerTool(int toolId, boolean use) {
    if (toolId == 4) {
      if (use) {
        takePhotoBottomView.setToolIconAndText(getCameraModeIndex(), 4, R.drawable.media_sdk_ic_timer_selected,
            ResourceUtils.getString(R.string.media_sdk_btn_timer));
        showToast(ResourceUtils.getString(R.string.media_sdk_toast_timer_on), false);
      } else {
        takePhotoBottomView.setToolIconAndText(getCameraModeIndex(), 4, R.drawable.media_sdk_ic_timer_unselect,
            ResourceUtils.getString(R.string.media_sdk_btn_timer));
        showToast(ResourceUtils.getString(R.string.media_sdk_toast_timer_off), false);
      }

      analyticsTracker.sendBoolEvent(globalConfig.getJobId(), getCameraMode(),
          MediaInteractionUtil.modeForType(globalConfig, getCameraMode()),
          getSegmentCount(), use);
    }
  }

  /**
   * Disables and hides the controls before capturing. On success the path goes to resultCallback
   * and the controls stay hidden; on failure they are restored.
   */
  public final void takePhoto() {
    takePhotoBottomView.setCameraEnable(false);
    hideCameraControls();
    cameraController.captureFrame(outputDir,
        new VideoRecorder.CaptureCallback() {
          @Override public void onCaptured(String path) {
            if (resultCallback != null) {
              resultCallback.onLoaded(path);
            }
            // A photo is reported as a single capture with the current magicId and capture modes
            // and beauty info taken from the recorded segments.
            analyticsTracker.sendBeautyList(globalConfig.getJobId(),
                "photo", MediaInteractionUtil.modeForType(globalConfig, "photo"), 0, 0,
                -1, new String[]{magicId}, getCaptureModes(), getBeautyInfos(), new Boolean[0], "",
                "", -1, "", 1);
          }

          @Override public void onFailed() {
            takePhotoBottomView.setCameraEnable(true);
            restoreBottomBar();
          }
        });
  }

  public void restoreBottomBar() {
    ivBack.setVisibility(View.VISIBLE);
    takePhotoBottomView.setVisibility(View.VISIBLE);
    updateCameraFragment(true);
  }

  public void hideCameraControls() {
    ivBack.setVisibility(View.GONE);
    ctvFlash.setVisibility(View.GONE);
    takePhotoBottomView.setVisibility(View.GONE);
    updateCameraFragment(false);
  }

  /**
   * Keeps the screen on, creates the next segment's CameraData and starts the recorder on that
   * segment's file.
   */
  public final void onVideoCaptured() {
    setActivityLocked(true);
    addCameraData();
    if (cameraController != null) {
      CameraData currentData = cameraDataManager.getCurrent();
      if (currentData != null) {
        cameraController.startRecordingAsync(currentData.getFilePath());
      }
    }
  }

  /**
   * Clears every segment and the bottom bar, shows the tab bar again where allowed, and re-enables
   * paging in the activity.
   */
  public final void clearRecords() {
    cameraDataManager.clear(true);
    takePhotoBottomView.reset();
    updateCameraFragment(true);
    setActivityBottomVisible(false);
  }

  /**
   * Releases the screen lock and disables the shutter, then stops recording; the shutter is turned
   * back on only after the stop finishes and only if isRecording is false.
   */
  public final void enableCameraLater() {
    setActivityLocked(false);
    if (takePhotoBottomView != null) {
      takePhotoBottomView.setCameraEnable(false);
    }
    cameraController.stopRecordingAsync(this::enableCamera);
  }

  private void enableCamera() {
    if (takePhotoBottomView != null && !isRecording) {
      takePhotoBottomView.setCameraEnable(true);
    }
  }

  /**
   * Each segment gets a new file under outputDir, the duration limits, the current effect, the
   * video beauty level from getBottomBarHeight and the timer flag.
   */
  public void addCameraData() {
    SSZMediaCameraConfig config = globalConfig.getCameraConfig();
    CameraData data = new CameraData(cameraController.createOutputFile(outputDir),
            config.getMinDuration(), config.getMaxDuration());
    data.setMagicId(magicId);
    data.setBeautyPct(getBottomBarHeight());
    data.setBeautyType(0);
    data.setTimerUsed(timerUsed);
    cameraDataManager.addData(data);
  }

  public void updateGalleryPath(SSZLocalMedia media) {
    if (takePhotoBottomView != null) {
      takePhotoBottomView.setGalleryPath(media);
    }
  }

  /**
   * Walks the segments in recording order, so index i of this array and of the other per-segment
   * arrays below all describe the same segment.
   */
  public final ArrayList<BeautyInfo> getBeautyInfos() {
    ArrayList<BeautyInfo> array = new ArrayList<>();
    for (CameraData data : cameraDataManager.getVideos()) {
      array.add(new BeautyInfo(data.getBeautyType(), data.getBeautyPct()));
    }
    return array;
  }

  public final Boolean[] getTimerUsedArray() {
    ArrayList<Boolean> array = new ArrayList<>();
    for (CameraData data : cameraDataManager.getVideos()) {
      array.add(data.isTimerUsed());
    }
    return array.toArray(new Boolean[0]);
  }

  public String[] getMagicIdList() {
    ArrayList<String> array = new ArrayList<>();
    for (CameraData data : cameraDataManager.getVideos()) {
      array.add(data.getMagicId());
    }
    return array.toArray(new String[0]);
  }

  public final String[] getCaptureModes() {
    ArrayList<String> array = new ArrayList<>();
    for (CameraData data : cameraDataManager.getVideos()) {
      array.add(data.getCaptureMode());
    }
    return array.toArray(new String[0]);
  }

  public final void checkDuration() {
    if (cameraDataManager.getCurrent() == null) {
      return;
    }
    globalConfig.getCameraConfig().getMaxDuration();
  }

  /**
   * Removes every segment, then resets the max-reached state and progress, hides delete and turns
   * the music tool back on.
   */
  public final void resetAfterDelete() {
    clearRecords();
    takePhotoBottomView.updateMaxReached();
    takePhotoBottomView.setProgressAndEnabled(cameraDataManager.getTotalDuration(), true);
    llDelete.setVisibility(View.GONE);
    takePhotoBottomView.setToolEnabled(getCameraModeIndex(), 3, true);
  }

  public final void hideRecordControls() {
    ctvFlash.setVisibility(View.GONE);
    ivBack.setVisibility(View.GONE);
    updateCameraFragment(false);
    takePhotoBottomView.hideMusicAndTools();
  }

  /**
   * Calls the controller once; the released flag makes later calls from onPause or onDestroy do
   * nothing.
   */
  public final void releaseCamera() {
    if (!released) {
      cameraController.startCapture();
      released = true;
    }
  }

  public final void showNormalControls() {
    takePhotoBottomView.showCameraButton();
    takePhotoBottomView.showNextIfVideo();
    vGlobalCover.setVisibility(View.GONE);
  }

  /**
   * Hides the shutter and every tool, cancels any capture in progress and shows the global cover
   * so taps are absorbed until the countdown ends or is cancelled.
   */
  public final void startCountDownUi() {
    takePhotoBottomView.hideCameraButton();
    setActivityBottomVisible(true);
    hideRecordControls();
    llDelete.setVisibility(View.GONE);
    takePhotoBottomView.hideAllTools();
    takePhotoBottomView.tryCancelCapture();
    vGlobalCover.setVisibility(View.VISIBLE);
  }

  /**
   * Undoes startCountDownUi. In segment mode with recorded segments it shows duration, next and
   * delete again; otherwise the duration view stays hidden.
   */
  public final void cancelCountDown() {
    tvCountDown.stopCountDown();
    takePhotoBottomView.showCameraButton();
    vGlobalCover.setVisibility(View.GONE);
    takePhotoBottomView.showMusicAndTools();

    if (!cameraDataManager.isEmpty() && isSegmentMode()) {
      takePhotoBottomView.showDurationView();
      takePhotoBottomView.showNextIfVideo();
      llDelete.setVisibility(View.VISIBLE);
    } else {
      takePhotoBottomView.hideDurationView();
    }
  }

  /**
   * The icon is updated only while attached, but the controller is always passed the current
   * flashOn value.
   */
  public void turnOffFlash() {
    if (getContext() != null) {
      flashOn = false;
      ctvFlash.setIcon(R.drawable.media_sdk_ic_flash_off);
    }
    cameraController.setAudioEnabled(flashOn);
  }

  /**
   * Does nothing without camera permission; otherwise it flips the flag and updates the icon, the
   * controller and saveConfig together.
   */
  public void toggleFlash() {
    if (hasCameraPermission) {
      flashOn = !flashOn;
      ctvFlash.setIcon(flashOn ? R.drawable.media_sdk_ic_flash_on : R.drawable.media_sdk_ic_flash_off);
      cameraController.setAudioEnabled(flashOn);
      saveConfig.setFlashOn(flashOn);
    }
  }

  public void updateCameraFragment(boolean enable) {
    Fragment fragment = getParentFragment();
    // The tab bar is only shown when no panel is open and nothing has been recorded yet
    boolean noSegment = !isPanelShowing() && cameraDataManager.getSize() == 0;
    if (fragment instanceof SSZCameraFragment) {
      SSZCameraFragment cameraFragment = (SSZCameraFragment) fragment;
      cameraFragment.updateTabStyle(enable && noSegment);
    }
  }

  @Override public void onPause() {
    super.onPause();
    // onPause can run when no views were bound or no config exists, so it returns early before
    // touching them.
    if (cameraView == null || takePhotoBottomView == null || tvCountDown == null || globalConfig == null) {
      return;
    }
    if (takePhotoBottomView.tryCancelCapture() || tvCountDown.isCounting()) {
      cancelCountDown();
    }
    // A recording in progress is thrown away when not in segment mode, but kept in segment mode,
    // where it is stopped and its duration added to the total.
    if (takePhotoBottomView.isRecording() && !globalConfig.getCameraConfig().isSegmentMode()) {
      stopCamera();
      cameraDataManager.clear(true);
    } else if (takePhotoBottomView.isRecording() && globalConfig.getCameraConfig().isSegmentMode()) {
      enableCameraLater();
      resetRecordState(false);
      updateTotalDuration();
    }
    // With permission, the flash and facing are saved. Outside segment mode the bar is reset and
    // the last segment removed from memory, so a single take does not survive leaving the screen.
    if (hasCameraPermission) {
      saveCameraState();
      if (!globalConfig.getCameraConfig().isSegmentMode()) {
        takePhotoBottomView.reset();
        takePhotoBottomView.updateMaxReached();

        cameraDataManager.deleteLastDataOnlyMemory();
      }
    }
    if (cameraController != null) {
      cameraController.stopFocusLoop();
    }
    // The camera is released here only when the activity is finishing; otherwise onDestroy
    // releases it.
    if (getActivity() != null && getActivity().isFinishing()) {
      releaseCamera();
    }
  }

  /**
   * The flash and facing are saved before resetCameraUi, because its turnOffFlash clears flashOn.
   */
  public final void saveCameraState() {
    saveConfig.setFlashOn(flashOn);
    saveConfig.setFrontCamera(takePhotoBottomView.isFrontCamera());
    resetCameraUi();
  }

  /**
   * Needs at least one segment and an armed pendingMerge. A single segment is passed along as it
   * is, flagged complete only outside segment mode. Several segments are combined in recording
   * order with a progress dialog that closes when the combine finishes.
   */
  public final void mergeVideos() {
    if (cameraDataManager.getVideos().isEmpty()) {
      return;
    }
    // This flag makes sure only one merge runs. The recorder's onMessage and the next button's onRecordStart can both
    // get here for the same take. onResume sets the flag again.
    if (!pendingMerge) {
      return;
    }
    pendingMerge = false;
    tipDialog.dismiss(getActivity());
    if (cameraDataManager.getVideos().size() == 1) {
      // With one segment getCurrent is that segment, so its file is the final video and no
      // combining is needed.
      String videoPath = cameraDataManager.getCurrent().getFilePath();
      reportVideoSubmit();
      progressDialog.dismiss();
      if (resultCallback != null && cameraDataManager.getCurrent() != null) {
        resultCallback.onStateChanged(videoPath, !globalConfig.getCameraConfig().isSegmentMode());
      }
      return;
    }
    progressDialog.show();

    ArrayList<String> videoPaths = new ArrayList<>();
    for (CameraData data : cameraDataManager.getVideos()) {
      videoPaths.add(data.getFilePath());
    }

    VideoCombineUtils.combineVideosAsync(getActivity(), outputDir, videoPaths, new VideoCombineUtils.CombineCallback() {
      @Override public void onSuccess(String outputPath) {
        if (resultCallback != null) {
          resultCallback.onStateChanged(outputPath, true);
        }
        reportVideoSubmit();
      }
      @Override public void onFailure() {
        showErrorToast(ResourceUtils.getString(R.string.media_sdk_merge_failed));
      }
      @Override public void onComplete() {
        progressDialog.dismiss();
      }
    });
  }

  public final void reportVideoSubmit() {
    int maxDuration = globalConfig.getCameraConfig()
        .getMaxDuration();
    // Reports the finished video with total and maximum duration, segment count, and the
    // per-segment effect, capture mode, beauty and timer arrays, plus the music details.
    analyticsTracker.sendBeautyList(globalConfig.getJobId(),
        "video", MediaInteractionUtil.modeForType(globalConfig, "video"),
        cameraDataManager.getTotalDuration(), maxDuration, getSegmentCount(), getMagicIdList(),
        getCaptureModes(), getBeautyInfos(), getTimerUsedArray(), getMusicId(), getMusicTitle(),
        getMusicDurationSec(), "", 1);
  }

  /**
   * Acts only in photo or video mode once the bar exists. It sends one impression per visible tool
   * among 1, 2, 4 and 3, posting the music one through runOnCameraThread, and then clears
   * pendingRefresh.
   */
  public void reportCameraSettings() {
    if (getCameraMode().equals("photo") || getCameraMode().equals("video")) {
      if (takePhotoBottomView != null) {
        if (takePhotoBottomView.hasVisibleTool(getCameraModeIndex(), 1)) {
          analyticsTracker.sendMessageEvent(globalConfig.getJobId(), getCameraMode(),
              MediaInteractionUtil.modeForType(globalConfig, getCameraMode()), getCurrentSegmentIndex());
        }
        if (takePhotoBottomView.hasVisibleTool(getCameraModeIndex(), 2)) {
          analyticsTracker.sendStringIntEvent(globalConfig.getJobId(), getCameraMode(),
              MediaInteractionUtil.modeForType(globalConfig, getCameraMode()), getCurrentSegmentIndex());
        }
        if (takePhotoBottomView.hasVisibleTool(getCameraModeIndex(), 4)) {
          analyticsTracker.sendConfirmEvent(globalConfig.getJobId(), getCameraMode(),
              MediaInteractionUtil.modeForType(globalConfig, getCameraMode()), getSegmentCount(), timerUsed);
        }
        if (takePhotoBottomView.hasVisibleTool(getCameraModeIndex(), 3)) {
          runOnCameraThread(this::reportMusicToolImpression);
        }
        pendingRefresh = false;
      }
    }
  }

  private void reportMusicToolImpression() {
    analyticsTracker.sendExtendedDetail(globalConfig.getJobId(), getCameraMode(),
        MediaInteractionUtil.modeForType(globalConfig, "video"), hasMusic(), getMusicId(), getMusicTitle(),
        getMusicDurationSec(), getMusicPath());
  }

  /**
   * One level per segment plus the current video beauty level at the end, so two segments give
   * three entries; getBeautyPctArray below leaves out that last value.
   */
  public Integer[] getBeautyPcts() {
    ArrayList<Integer> array = new ArrayList<>();
    for (CameraData data : cameraDataManager.getVideos()) {
      array.add(data.getBeautyPct());
    }
    array.add(getBottomBarHeight());
    return array.toArray(new Integer[0]);
  }

  public Integer[] getBeautyPctArray() {
    ArrayList<Integer> array = new ArrayList<>();
    for (CameraData data : cameraDataManager.getVideos()) {
      array.add(data.getBeautyPct());
    }
    return array.toArray(new Integer[0]);
  }

  /**
   * Refreshes the duration text and progress from the segment total, then adds a segment marker
   * and shows the duration view.
   */
  public final void updateTotalDuration() {
    takePhotoBottomView.setDuration(cameraDataManager.getTotalDuration());
    takePhotoBottomView.setProgressAndEnabled(cameraDataManager.getTotalDuration(),
        cameraDataManager.getTotalDuration() < globalConfig.getCameraConfig().getMinDuration());
    takePhotoBottomView.addSegment();
    takePhotoBottomView.showDurationView();
  }

  /**
   * Reads the saved beauty level for mode 1 (photo) only when tool 2 is visible there, and 0
   * otherwise.
   */
  public int getPhotoBeautyPct() {
    return takePhotoBottomView.hasVisibleTool(1, 2) ? MediaSpUtils.getPhotoBeautyLevel(getActivity()) : 0;
  }

  /**
   * Despite its name, it returns the saved video beauty level when tool 2 is visible in mode 2,
   * and 0 otherwise; segments store it as their beauty percentage.
   */
  public int getBottomBarHeight() {
    return takePhotoBottomView.hasVisibleTool(2, 2)
        ? MediaSpUtils.getVideoBeautyLevel(getActivity()) : 0;
  }

  public final String getMusicId() {
    return musicInfo != null ? musicInfo.musicId : "";
  }

  public final String getMusicPath() {
    return musicInfo != null ? musicInfo.musicPath : "";
  }

  public final String getMusicTitle() {
    String musicTitle = "";
    if (musicInfo != null) {
      // An empty title is reported as unknown; with no music selected the result is an empty
      // string.
      musicTitle = TextUtils.isEmpty(musicInfo.title) ? "unknown" : musicInfo.title;
    }
    return musicTitle;
  }

  /**
   * With trim parameters the trimmed length is converted from milliseconds to whole seconds, so
   * 15500 gives 15; otherwise the stored duration is returned as it is.
   */
  public final int getMusicDurationSec() {
    if (musicInfo == null) {
      return 0;
    }
    int duration = musicInfo.duration;
    if (musicInfo.trimAudioParams != null) {
      duration = (int) musicInfo.trimAudioParams.getTrimDuration() / 1000;
    }
    return duration;
  }

  private void reportCloseClick() {
    analyticsTracker.emitObjectDetail(globalConfig.getJobId(),
        "video",
        "close_click", getMusicId(), getMusicTitle(), getMusicPath(), getMusicJson());
  }

  private void reportStartOverImpression() {
    analyticsTracker.emitObjectDetail(globalConfig.getJobId(),
        "video",
        "start_over_popup_impression", getMusicId(), getMusicTitle(), getMusicPath(), getMusicJson());
  }

  /**
   * The start offset is converted to whole seconds, so a 12500 ms selection gives 12. has_music is
   * always present, and with no music it is the only field.
   */
  public final JsonObject getMusicJson() {
    JsonObject object = new JsonObject();
    if (musicInfo != null) {
      boolean isTrimmed = musicInfo.trimAudioParams != null;
      object.addProperty("is_trimmed", isTrimmed);
      object.addProperty("trim_start", (musicInfo.trimAudioParams != null ? musicInfo.trimAudioParams.getSelectionStart() : 0) / 1000L);
      object.addProperty("trim_end", musicInfo.duration);
    }
    object.addProperty("has_music", musicInfo != null);
    return object;
  }

  /**
   * Any pending hide is cancelled first, so a new toast stays up for a full 3 seconds.
   */
  public final void showToast(String text, boolean hasIcon) {
    toastLayout.setVisibility(View.VISIBLE);
    toastLayout.removeCallbacks(hideToastRunnable);
    if (hasIcon) {
      toastIconView.setVisibility(View.VISIBLE);
    } else {
      toastIconView.setVisibility(View.GONE);
    }
    toastTextView.setText(text);
    toastLayout.postDelayed(hideToastRunnable, 3000L);
  }

  public final void showErrorToast(String text) {
    showToast(text, true);
  }

  /**
   * Like showToast, but shown at the bottom, without an icon, for 1.5 seconds.
   */
  public final void showBottomToast(String text) {
    bottomToastTextView.setText(text);
    bottomToastTextView.setVisibility(View.VISIBLE);
    bottomToastTextView.removeCallbacks(hideBottomToastRunnable);
    bottomToastTextView.postDelayed(hideBottomToastRunnable, 1500L);
  }

  /**
   * Brings back tools and back; delete appears only when segments exist and nothing is recording,
   * otherwise the tab bar is re-enabled where allowed.
   */
  public final void showRecordControls() {
    takePhotoBottomView.showCameraTools();
    ivBack.setVisibility(View.VISIBLE);
    if (!cameraDataManager.getVideos().isEmpty() && !takePhotoBottomView.isRecording()) {
      llDelete.setVisibility(View.VISIBLE);
    } else {
      updateCameraFragment(true);
    }
    bottomShadowView.setVisibility(View.VISIBLE);
    if (cameraDataManager.isEmpty()) {
      setActivityBottomVisible(false);
    }
    takePhotoBottomView.resetToolView(getCameraModeIndex(), 3);
  }

  /**
   * Hides every control behind an open tool panel and turns paging in the activity off.
   */
  public final void hideMainControls() {
    setActivityBottomVisible(true);
    takePhotoBottomView.hideAllTools();
    ivBack.setVisibility(View.GONE);
    llDelete.setVisibility(View.GONE);
    bottomShadowView.setVisibility(View.GONE);
    updateCameraFragment(false);
  }

  /**
   * Hides the toast; showToast cancels and reposts this same instance, so only one hide is ever
   * pending.
   */
  public Runnable hideToastRunnable = new Runnable() {
    @Override public void run() {
      toastLayout.setVisibility(View.GONE);
    }
  };

  public Runnable hideBottomToastRunnable = new Runnable() {
    @Override public void run() {
      bottomToastTextView.setVisibility(View.GONE);
    }
  };

  /**
   * Passes the flag to the activity's keep-screen-on setting, and only for SSZMediaActivity hosts.
   */
  public void setActivityLocked(boolean lock) {
    if (getActivity() instanceof SSZMediaActivity) {
      ((SSZMediaActivity) getActivity()).setScreenKeepOn(lock);
    }
  }

  public final void setActivityBottomVisible(boolean visible) {
    FragmentActivity activity = getActivity();
    if (activity instanceof SSZMediaActivity) {
      ((SSZMediaActivity) activity).updateScrollEnabled(visible);
    }
  }

  public boolean isSegmentMode() {
    return globalConfig != null && globalConfig.getCameraConfig().isSegmentMode();
  }

  /**
   * Index 1 removes the last segment and its progress; removing the last remaining one also saves
   * camera state and clears everything. Indexes 0 and 2 count as cancel and are reported only.
   */
  public final void showDeleteConfirm() {
    RuntimeRegistry.getConfig().getDialogs().launch(requireActivity(), eventCloseDialog, new OnceCallback<Integer>() {
      @Override public void onSuccess(Integer index) {
        switch (index) {
          case 0:
          case 2:
            analyticsTracker.reportArrayResult(globalConfig.getJobId(), "video",
                "delete_cancel", getSegmentCount(), getBeautyPcts());
            runInBackground(() -> reportDeleteCancel());
            analyticsTracker.sendStringArrayEvent(globalConfig.getJobId(),
                "video", getMagicIds(),
                "delete_cancel", getSegmentCount());
            analyticsTracker.setNameValue(globalConfig.getJobId(),
                MediaInteractionUtil.modeForType(globalConfig, "video"));
            break;
          case 1:
            takePhotoBottomView.removeLastSegment();

            cameraDataManager.deleteLastData();

            takePhotoBottomView.setProgressAndEnabled(cameraDataManager.getTotalDuration(),
                    cameraDataManager.getTotalDuration() < globalConfig.getCameraConfig().getMinDuration());
            takePhotoBottomView.setDuration(cameraDataManager.getTotalDuration());
            if (cameraDataManager.getCurrent() == null) {
              saveCameraState();
              clearRecords();
            }
            analyticsTracker.setStringPair(globalConfig.getJobId(),
                MediaInteractionUtil.modeForType(globalConfig, "video"));
            break;
          default:
            break;
        }
      }

      @Override public void onFailure(int errorCode, @Nullable String errorMsg) {
      }

      private void reportDeleteCancel() {
        analyticsTracker.emitObjectDetail(globalConfig.getJobId(),
            "video", "delete_cancel",
            getMusicId(), getMusicTitle(), getMusicPath(), getMusicJson());
      }
    });
  }

  /**
   * Returns the number of segments in segment mode and -1 otherwise; many analytics calls pass
   * this value through unchanged.
   */
  public int getSegmentCount() {
    return globalConfig != null && globalConfig.getCameraConfig().isSegmentMode()
        ? cameraDataManager.getSize() : -1;
  }

  /**
   * The 1-based number of the segment about to be recorded: with two segments recorded in video
   * mode it returns 3, and it returns -1 outside video mode.
   */
  public int getCurrentSegmentIndex() {
    return globalConfig != null && isVideoMode() ? cameraDataManager.getSize() + 1 : -1;
  }

  /**
   * Returns the mode number used in tool calls: 2 for video, 1 otherwise.
   */
  public final int getCameraModeIndex() {
    return isVideoMode() ? 2 : 1;
  }

  public final boolean hasMusic() {
    return musicInfo != null;
  }

  public boolean isVideoMode() {
    Fragment fragment = getParentFragment();
    if (fragment instanceof SSZCameraFragment) {
      SSZCameraFragment cameraFragment = (SSZCameraFragment) fragment;
      return cameraFragment.isVideoSelected();
    }
    return false;
  }

  public final boolean isPanelShowing() {
    return isMagicPanelShowing() || isBeautyPanelShowing();
  }

  public final boolean isMagicPanelShowing() {
    if (magicEffectSelectView.getVisibility() == View.VISIBLE) {
      return true;
    }
    return false;
  }

  public final boolean isBeautyPanelShowing() {
    if (beautyView.getVisibility() == View.VISIBLE) {
      return true;
    }
    return false;
  }

  public void setResultCallback(ResultListener3 resultCallback) {
    this.resultCallback = resultCallback;
  }

  /**
   * Builds MusicInfo from the preset music, if a path is given, and converts the start from
   * seconds to milliseconds (2.5 becomes 2500). It then posts a MusicHolder at position 1, which
   * onMusicResultEvent handles like a normal choice.
   */
  public final void initSameMusic() {
    SSZSameMusicConfig sameMusicConfig = globalConfig.getMusicConfig().getSameMusicConfig();
    if (sameMusicConfig != null && !TextUtils.isEmpty(sameMusicConfig.getMusicPath())) {
      musicInfo = new MusicInfo();
      musicInfo.musicPath = sameMusicConfig.getMusicPath();
      musicInfo.musicId = sameMusicConfig.getMusicId();
      musicInfo.title = sameMusicConfig.getMusicName();
      musicInfo.duration = (int) AudioFileUtils.getDuration(sameMusicConfig.getMusicPath());
      musicInfo.type = sameMusicConfig.getMusicType();
      musicInfo.cover = sameMusicConfig.getMusicCover();
      musicInfo.url = sameMusicConfig.getMusicUrl();
      musicInfo.authorName = sameMusicConfig.getAuthorName();
      TrimAudioParams trimAudioParams = new TrimAudioParams.Builder().setFilePath(musicInfo.musicPath)
          .setMusicId(musicInfo.musicId)
          .setAudioDuration(AudioFileUtils.getDuration(sameMusicConfig.getMusicPath()))
          .setSelectionStart((long) (sameMusicConfig.getMusicStart() * 1000.0))
          .setWhiteSegmentLengthInMilliseconds(
              (long) (sameMusicConfig.getMusicStart() * 1000.0))
          .build();
      musicInfo.trimAudioParams = trimAudioParams;
      EventBus2.getDefault().post(new MusicHolder(musicInfo, 1));
      takePhotoBottomView.resetToolView(getCameraModeIndex(), 3);
    }
  }

  /**
   * Handles only position 1 and resets the audio offset first. Music shorter than the minimum is
   * rejected, and otherwise the progress limit is capped to the music length.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMusicResultEvent(MusicHolder holder) {
    if (holder.position != 1) {
      return;
    }
    MusicInfo musicInfo = holder.musicInfo;
    cameraDataManager.setAudioStartDuration(0L);

    if (musicInfo != null) {
      long totalDuration = AudioFileUtils.getDuration(musicInfo.musicPath);
      int minDuration = globalConfig.getCameraConfig().getMinDuration();
      int maxDuration = globalConfig.getCameraConfig().getMaxDuration();
      int tipDuration = globalConfig.getMusicConfig().getTipDuration() * 1000;
      // The length is cut down to whole seconds: a 14700 ms trim gives 14000, and without trim
      // parameters the file's full duration is used.
      long targetTime = (int) ((musicInfo.trimAudioParams != null
          ? musicInfo.trimAudioParams.getTrimDuration() : totalDuration) / 1000L) * 1000;
      if (targetTime < minDuration) {
        resetMusicSelection();
        return;
      }
      this.musicInfo = musicInfo;
      cameraController.setFilePath(musicInfo.musicPath);
      takePhotoBottomView.setToolIconAndText(getCameraModeIndex(), 3,
          R.drawable.media_sdk_ic_music_selected, musicInfo.getMusicTitle());
      if (musicInfo.trimAudioParams != null) {
        // The offset is stored in microseconds, so a 2500 ms selection start becomes 2500000.
        cameraDataManager.setAudioStartDuration(TimeUnit.MILLISECONDS.toMicros(musicInfo.trimAudioParams.getSelectionStart()));
      }

      if (targetTime < maxDuration) {
        takePhotoBottomView.setMaxProgress((int) targetTime);
      } else {
        takePhotoBottomView.setMaxProgress(globalConfig.getCameraConfig().getMaxDuration());
      }

      // The tip appears only when the tip length lies within the duration limits and the music is
      // no longer than it. Example: minimum 3000, maximum 60000 and tip 15 seconds (15000 ms);
      // music of 14000 ms shows the tip with 14.
      if (tipDuration >= minDuration && tipDuration <= maxDuration
          && targetTime <= tipDuration) {
        takePhotoBottomView.showMusicLimitTip((int) (targetTime / 1000));
      }
    } else {
      resetMusicSelection();
    }
  }

  /**
   * Clears the music, the controller's file path, the tool label and the progress limit, putting
   * back the configured maximum.
   */
  public final void resetMusicSelection() {
    musicInfo = null;
    cameraController.setFilePath("");
    takePhotoBottomView.setToolIconAndText(getCameraModeIndex(), 3,
        R.drawable.media_sdk_ic_music_unselected,
        ResourceUtils.getString(R.string.media_sdk_btn_name_add_music));
    takePhotoBottomView.setMaxProgress(globalConfig.getCameraConfig().getMaxDuration());
  }

  public void setCameraType(int cameraType) {
    this.cameraType = cameraType;
  }

  /**
   * Runs the work on a bolts background task, wrapped in SafeRunnable2; the returned Task is not
   * kept.
   */
  public final void runInBackground(@NonNull Runnable r) {
    Task.callInBackground(new Callable<Object>() {
      @Override public Object call() throws Exception {
        new SafeRunnable2(r).run();
        return null;
      }
    });
  }

  /**
   * Despite its name, it posts the wrapped work to TaskExecutor's main-thread executor.
   */
  public final void runOnCameraThread(@NonNull Runnable r) {
    TaskExecutor.getMainThreadExecutor().execute(new SafeRunnable2(r));
  }

  @Override public void onStop() {
    super.onStop();
    wasStopped = true;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-arming here allows exactly one merge per visible period of the screen.
    pendingMerge = true;
    if (cameraType != -1) {
      if (cameraController != null) {
        cameraController.resumeAsync();
      }
      if (cameraDataManager.isEmpty() && !isPanelShowing()) {
        setActivityBottomVisible(false);
      }
      // The permission is requested again only when it was missing and the fragment had been
      // stopped.
      if (!hasCameraPermission && wasStopped) {
        requestCameraPermission(false);
      }
    }
    if (hasCameraPermission) {
      if (takePhotoBottomView != null) {
        takePhotoBottomView.setCameraEnable(true);
      }
    }
    // The tab bar is re-enabled only when nothing is recorded and the camera type passes the
    // FlagBits checks.
    if (takePhotoBottomView != null && cameraType != -1 && cameraDataManager.getSize() == 0
        && FlagBits.isSecondFlagOnly(globalConfig.getCameraConfig().getCameraType())
        && !FlagBits.isAllFlags(globalConfig.getCameraConfig().getCameraType())) {
      updateCameraFragment(true);
    }
    if (takePhotoBottomView != null) {
      takePhotoBottomView.resetToolView(getCameraModeIndex(), 3);
    }
    if (pendingRefresh) {
      reportCameraSettings();
    }
  }

  @OnClick(4041)
  public void openPermission() {
    if (getContext() == null) {
      return;
    }
    requestCameraPermission(true);
  }

  /**
   * Video mode asks for camera and audio, other modes for camera only. The onCancel callback shows
   * the camera UI and connects the first time; the setting callback shows the no-permission
   * screen.
   */
  public final void requestCameraPermission(boolean showRationale) {
    if (getActivity() == null) {
      return;
    }
    String[] permissions = isVideoMode() ? PermissionHelper2.CAMERA_AND_AUDIO_PERMISSIONS : PermissionHelper2.CAMERA_PERMISSIONS;
    updatePermissionText();
    PermissionHelper2.request(getActivity()).setPermissions(permissions)
        .setShowRationale(showRationale).setCancelCallback(new PermissionHelper2.CancelCallback() {
      @Override public void onCancel() {
        takePhotoBottomView.setVisibility(View.VISIBLE);
        showCameraUi();
        if (!connected) {
          connectCamera();
          connected = true;
        } else {
          if (wasStopped) {
            cameraController.notifyConnectFailed();
          }
        }

        wasStopped = false;
      }
    }).setSettingCallback(new PermissionHelper2.SettingCallback() {
      @Override public void onResult(boolean goOnWithoutPermission) {
        showNoPermission();
        wasStopped = false;
      }
    }).setResultCallback(new PermissionHelper2.ResultCallback() {
      @Override public void onResult(int requestCode, LinkedHashMap<String, Boolean> grantPermissions, List<String> noGrantPermission) {
        if (grantPermissions != null && grantPermissions.size() > 0) {
          // Request code 3 reports each granted camera or audio permission as 2. Other codes
          // report denied keys as 10 (code 1) or 11, and the rest as 2.
          if (requestCode == 3) {
            for (String key : grantPermissions.keySet()) {
              if (key.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                analyticsTracker.sendStringTri(
                    "camera", PageHelper.getPageId(SSZMediaTakeFragment.this), "2");
              } else if (key.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                analyticsTracker.sendStringTri("record_audio",
                    PageHelper.getPageId(SSZMediaTakeFragment.this), "2");
              }
            }
          } else {
            String status = requestCode == 1 ? "10" : "11";
            for (String key : grantPermissions.keySet()) {
              if (noGrantPermission != null && noGrantPermission.contains(key)) {
                if (key.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                  analyticsTracker.sendStringTri(
                      "camera", PageHelper.getPageId(SSZMediaTakeFragment.this), status);
                } else if (key.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                  analyticsTracker.sendStringTri(
                      "record_audio", PageHelper.getPageId(SSZMediaTakeFragment.this), status);
                }
              } else {
                if (key.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                  analyticsTracker.sendStringTri(
                      "camera", PageHelper.getPageId(SSZMediaTakeFragment.this), "2");
                } else if (key.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                  analyticsTracker.sendStringTri("record_audio",
                      PageHelper.getPageId(SSZMediaTakeFragment.this), "2");
                }
              }
            }
          }
        }
      }

      // Permissions denied permanently are reported with an empty status.
      @Override public void onRequested(LinkedHashMap<String, Boolean> permanentDenial) {
        if (permanentDenial != null && permanentDenial.size() > 0) {
          for (String key : permanentDenial.keySet()) {
            if (key.equalsIgnoreCase(Manifest.permission.CAMERA)) {
              analyticsTracker.sendStringTri("camera",
                  PageHelper.getPageId(SSZMediaTakeFragment.this), "");
            } else if (key.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
              analyticsTracker.sendStringTri("record_audio",
                  PageHelper.getPageId(SSZMediaTakeFragment.this), "");
            }
          }
        }
      }
    }).apply();
  }

  /**
   * Hides the camera, the bottom bar and the flash, and shows the permission panel with its texts
   * refreshed.
   */
  public final void showNoPermission() {
    hasCameraPermission = false;
    takePhotoBottomView.setHasPermission(false);
    takePhotoBottomView.setVisibility(View.GONE);
    ctvFlash.setVisibility(View.GONE);
    cameraView.setVisibility(View.INVISIBLE);
    llRecordPermission.setVisibility(View.VISIBLE);
    updatePermissionText();
  }

  /**
   * In video mode the button text asks for both permissions when both are missing, for the camera
   * when only it is missing, and otherwise for the microphone. In photo mode it asks for the
   * camera only when it is missing.
   */
  public final void updatePermissionText() {
    Context context = getContext();
    if (context == null) {
      return;
    }
    boolean hasCamera = ContextCompat.checkSelfPermission(context,
        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    boolean hasMic = ContextCompat.checkSelfPermission(context,
        Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

    String openTip = ResourceUtils.getString(R.string.media_sdk_camera_no_permission_title);
    if (isVideoMode()) {
      if (!hasCamera && !hasMic) {
        openTip = ResourceUtils.getString(R.string.media_sdk_enable_camera_microphone_access);
      } else if (!hasCamera) {
        openTip = ResourceUtils.getString(R.string.media_sdk_enable_camera_access);
      } else {
        openTip = ResourceUtils.getString(R.string.media_sdk_enable_microphone_access);
      }
    } else {
      if (!hasCamera) {
        openTip = ResourceUtils.getString(R.string.media_sdk_enable_camera_access);
      }
    }
    tvPermissionTitle.setText(ResourceUtils.getString(R.string.media_sdk_camera_no_permission_title));
    tvPermissionContent.setText(
        ResourceUtils.getString(R.string.media_sdk_camera_no_permission_desc));
    tvPermissionOpen.setText(openTip);
  }

  /**
   * Shows the camera UI; the flash button is enabled only for the rear camera.
   */
  public final void showCameraUi() {
    hasCameraPermission = true;
    takePhotoBottomView.setHasPermission(true);
    takePhotoBottomView.setVisibility(View.VISIBLE);
    ctvFlash.setVisibility(View.VISIBLE);
    ctvFlash.setEnabled(!takePhotoBottomView.isFrontCamera());
    cameraView.setVisibility(View.VISIBLE);
    llRecordPermission.setVisibility(View.GONE);
  }

  /**
   * Restores the controls after a take and drops a last segment whose duration is 0 or less. With
   * no segments left it resets the camera UI; otherwise it shows delete and disables the music
   * tool.
   */
  public final void resetRecordState(boolean animate) {
    ivBack.setVisibility(View.VISIBLE);
    takePhotoBottomView.showSwitchAndMode();
    ctvFlash.setVisibility(View.VISIBLE);
    updateCameraFragment(false);
    isRecording = false;
    CameraData current = cameraDataManager.getCurrent();
    if (current != null && current.getDuration() <= 0L) {
      cameraDataManager.deleteLastData();
    }
    if (cameraDataManager.getVideos().isEmpty()) {
      resetCameraUi();
      llDelete.setVisibility(View.GONE);
      takePhotoBottomView.resetProgress(animate);
    } else {
      llDelete.setVisibility(View.VISIBLE);
      takePhotoBottomView.completeRecording(animate);
      takePhotoBottomView.setToolEnabled(getCameraModeIndex(), 3, false);
    }
    // Paging in the activity is turned off exactly while segments exist.
    setActivityBottomVisible(!cameraDataManager.getVideos().isEmpty());
  }

  /**
   * Turns the flash off and switches back to the rear camera when recovery is not allowed. Delete
   * is hidden and the music tool enabled only when no segments remain.
   */
  public final void resetCameraUi() {
    turnOffFlash();
    if (takePhotoBottomView.isFrontCamera() && !saveConfig.isNeedRecover()) {
      takePhotoBottomView.setIsFront(false);
      cameraController.clearFilter();
    }
    ctvFlash.setVisibility(View.VISIBLE);
    ctvFlash.setEnabled(!takePhotoBottomView.isFrontCamera());
    ivBack.setVisibility(View.VISIBLE);
    if (cameraDataManager.getVideos().isEmpty()) {
      llDelete.setVisibility(View.GONE);
      takePhotoBottomView.setToolEnabled(getCameraModeIndex(), 3, true);
    }
    updateCameraFragment(true);
  }

  /**
   * Returns early when detached or without a bottom bar. Otherwise it applies the region to the
   * bar, the back button's top margin, the delete panel's bottom margin and height, and the
   * controller's view size.
   */
  public void applyAdaptRegion(AdaptRegion adaptRegion) {
    if (getActivity() == null || takePhotoBottomView == null) {
      return;
    }
    takePhotoBottomView.applyRegion(adaptRegion);

    ViewMarginUtils.setTopMargin(adaptRegion.getMarginTop(), ivBack);
    if (llDelete != null) {
      ViewGroup.MarginLayoutParams deletePanelLp = (ViewGroup.MarginLayoutParams) llDelete.getLayoutParams();
      deletePanelLp.bottomMargin = adaptRegion.getRemainHeight();
      deletePanelLp.height = adaptRegion.getFunctionBottomHeight();
    }

    if (cameraController != null) {
      cameraController.setViewSize(adaptRegion.getUiWidth(),
          adaptRegion.getUiHeight());
    }
  }

}
