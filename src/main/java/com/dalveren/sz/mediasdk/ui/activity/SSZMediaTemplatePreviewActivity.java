/*
 * Previews a media template by playing its clips in a special-effect player and lists them in a
 * bottom bar. Tapping a video clip opens a trimmer through the navigator with key 2. The trimmer's
 * result returns through the callback registered under that key, which updates the bar and player
 * and marks the preview changed. "Next" transcodes the template into a timestamped mp4 in the
 * job's cache directory. On success it opens the media editor, or defers that until the activity
 * is resumed. An unchanged export whose file still exists is reused, and an OK result from the
 * editor is passed back to the caller.
 */
package com.dalveren.sz.mediasdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.TranscodeReport;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.SSZMediaTemplateEntity;
import com.dalveren.sz.mediasdk.data.SSZTemplatePreviewParams;
import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import com.dalveren.react_lib.core.ScreenUtils2;
import com.dalveren.react_lib.core.MediaEditNavigator;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.sz.mediasdk.ui.inter.VideoPlayCompletedListener;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.SpecialEffectPlayerVideoView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaTemplatePreviewBottomBarView;
import com.dalveren.react_lib.core.LoadingDialog2;
import com.dalveren.react_lib.core.TrimCallbackRegistry;
import com.dalveren.react_lib.core.MediaCachePaths;
import com.dalveren.react_lib.core.ViewLayoutUtils;
import com.dalveren.react_lib.core.RegionAdapter;
import com.dalveren.react_lib.core.NotchHelper;
import com.dalveren.react_lib.core.Listener2;
import com.dalveren.react_lib.core.Event2;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.TranscodeListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements Listener2 so notch information arrives in onEvent once registered in onCreate.
 */
public class SSZMediaTemplatePreviewActivity extends MediaBaseActivity
    implements Listener2 {

  /**
   * Set just before transcoding starts so the success and error callbacks can report how long the
   * export took.
   */
  private long startTime;

  /**
   * Read from the "pick_story" extra; its media list feeds both the bottom bar and the player.
   */
  public EditMediaParams mediaParams;

  public MediaTemplatePreviewBottomBarView bottomBarView;

  private String logTag = "SSZMediaTemplatePreviewActivity";

  private ImageView closeView;

  private FrameLayout videoPlayerContainer;

  private View topBarView;

  private TextView titleView;

  private TextView instructionView;

  private TextView saveView;

  private ImageView playStopIcon;

  private SpecialEffectPlayerVideoView playerView;

  /**
   * Created in onCreate before bindViews registers the trim callback, which writes to it.
   */
  private NativeEventSink trackingHelper;

  /**
   * Empty or null when no export exists; deleteOutputFile removes the file and resets this to "".
   */
  private String outputVideoPath;

  private static final String videoTemplatePathKey = "videoTemplatePath";

  private static final String hasChangedKey = "hasChanged";

  /**
   * Set by a trim and cleared by a successful export; a save reuses the existing file only while
   * this is false.
   */
  private boolean hasChanged = false;

  private String templateId;

  // Set when playback was paused to export the template video
  private boolean isExporting = false;

  private String templateZipFilePath;

  /**
   * Set when any result with code 100 arrives and cleared only by the close button; while set, a
   * save that would need a new export shows a toast instead.
   */
  private boolean returnedFromEditor = false;

  private SSZMediaGlobalConfig globalConfig;

  private LoadingDialog2 loadingDialog;

  /**
   * Starts at 0, so a first completion reported for position 0 does not reselect the bar item.
   */
  private int lastCompletedPosition;

  // The editor is opened only while resumed; otherwise it is deferred until onResume
  private boolean isResumed = true;
  /**
   * Set when a transcode succeeds while paused; onResume consumes it and opens the editor then.
   */
  private boolean pendingEdit = false;

  /**
   * Registered under key 2 in bindViews and unregistered in onDestroy, matching the key passed to
   * MediaEditNavigator.startEditor.
   */
  private final TrimCallbackRegistry.TrimCallback trimmerListener =
      new TrimCallbackRegistry.TrimCallback() {

        @Override
        public boolean handle(
            FragmentActivity activity, TrimVideoParams params, Object object) {
          // Objects other than bottom-bar entities are ignored, but the callback still returns
          // true.
          if (object instanceof MediaEditBottomBarEntity) {
            // The activity passed in is the trimmer screen, which is closed before this preview is
            // updated.
            activity.finish();
            int position = ((MediaEditBottomBarEntity) object).getPosition();
            SSZTrimmerEntity entity = new SSZTrimmerEntity();
            entity.setTrimVideoParams(params);
            entity.setHasTrimmered(true);
            trackingHelper.setStringFlag(globalConfig.getJobId(),
                templateId,
                false);
            bottomBarView.updateTrimmer(position, entity);
            playerView.updateTrimmer(position, entity);
            bottomBarView.selectItem(position);
            playerView.setCurrentIndex(position);
            // Selection, index and playback all move to the trimmed clip, which starts at its new
            // start time.
            playerView.seekTo(position, entity.getStartTime());
            playStopIcon.setVisibility(View.INVISIBLE);
            // Marks the preview changed, so the next save exports again instead of reusing an
            // older file.
            hasChanged = true;
          }
          return true;
        }
      };

  private TranscodeListener transcodeListener = new TranscodeListener() {

    // Kept so both the success and error reports include the parameters the player supplied.
    public SSZTranscodeParams transcodeParams;

    @Override
    public void setTranscodeParams(SSZTranscodeParams params) {
      transcodeParams = params;
    }

    @Override
    public void onTranscodeStart() {

    }

    @Override
    public void onTranscodeProgress(int progress) {

    }

    @Override
    public void onTranscodeSuccess(SSZAVProcessType mProcessType,
        SSZAVProcessType taskType,
        SSZAVProcessType transcodeType,
        SSZAVProcessType mExtraType,
        int mergeStatusCode) {
      if (loadingDialog != null) {
        loadingDialog.dismiss();
      }
      long duration = System.currentTimeMillis() - startTime;
      // The editor is only started while resumed; otherwise pendingEdit hands it to onResume.
      if (isResumed) {
        openMediaEditor();
      } else {
        pendingEdit = true;
      }
      // With the file on disk and this cleared, a later save goes straight to the editor without
      // transcoding again.
      hasChanged = false;
      TranscodeReport.reportTemplateJob(getJobId(), globalConfig.getGeneralConfig(), playerView.templateData.getMediaFileList(), transcodeParams, duration, startTime, "media_template_preview", templateId);
    }

    @Override
    public void onTranscodeError(Throwable e, int mergeStatusCode) {
      if (loadingDialog != null) {
        loadingDialog.dismiss();
      }
      long duration = System.currentTimeMillis() - startTime;
      // Removing the partial output also empties the path, so the next save starts a new export.
      deleteOutputFile();
      if (e instanceof FileNotFoundException) {
        ToastUtils.showShortToast(SSZMediaTemplatePreviewActivity.this, R.string.media_sdk_toast_file_deleted);
      } else {
        ToastUtils.showShortToast(SSZMediaTemplatePreviewActivity.this, R.string.media_sdk_proceeding_failed);
      }
      // Playback is resumed only if this export was the one that paused it.
      if (isExporting) {
        playerView.resume();
        isExporting = false;
      }
      TranscodeReport.reportTemplateJob(getJobId(), globalConfig.getGeneralConfig(), playerView.templateData.getMediaFileList(), transcodeParams, duration, startTime, "media_template_preview", templateId);
    }

    @Override
    public void onTranscodeCanceled(int mergeStatusCode) {
      if (loadingDialog != null) {
        loadingDialog.dismiss();
      }
      // Unlike success and error, a cancellation is logged but not reported.
      ToastUtils.showShortToast(SSZMediaTemplatePreviewActivity.this, R.string.media_sdk_proceeding_failed);
      deleteOutputFile();
      Log.i(logTag, "onTranscodeCanceled, code: " + mergeStatusCode);
      if (isExporting) {
        playerView.resume();
        isExporting = false;
      }
    }

  };

  @Override
  public void onCreate( @Nullable Bundle savedInstanceState) {
    ActivityLifecycleManager.createBegin(this);
    // Full-screen mode is requested before super.onCreate and before the content view is set.
    NotchHelper.setFullScreen(this);
    super.onCreate(savedInstanceState);

    setContentView(R.layout.media_sdk_activity_fixed_edit_media);
    trackingHelper = NativeEventSinkFactory.create(this);
    // Views and the loading dialog must exist before initData, which sets texts and listeners on
    // them.
    bindViews();
    NotchHelper.getInstance().registerNotchCallbackOnAttach(this, this);
    initData();
    // Runs after initData so a saved output path and change flag replace the defaults.
    restoreState(savedInstanceState);
    ActivityLifecycleManager.createEnd(this);
  }

  @Override
  public void onStart() {
    ActivityLifecycleManager.startBegin(this);
    super.onStart();
    ActivityLifecycleManager.startEnd(this);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    if (hasFocus) {
      // The notch layout is applied once the window has focus and its insets are known.
      NotchHelper.getInstance().applyNotchLayout(this, this);
    }
    super.onWindowFocusChanged(hasFocus);
  }

  @Override
  public void onResume() {
    ActivityLifecycleManager.resumeBegin(this);
    super.onResume();
    isResumed = true;
    // Opens an editor deferred by a transcode that finished while the activity was paused.
    if (pendingEdit) {
      pendingEdit = false;
      openMediaEditor();
    }
    // Playback is not resumed while an export owns the pause; the transcode callbacks resume it.
    if (playerView.isPlaying() && !isExporting) {
      playerView.resume();
    }
    ActivityLifecycleManager.resumeEnd(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    isResumed = false;
    // Pausing here means playback is stopped whenever another screen, such as the editor or
    // trimmer, covers this one.
    playerView.pause();
  }


  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // State is saved only when an export path exists, so restoreState finds both keys or neither.
    if (outState != null && !TextUtils.isEmpty(outputVideoPath)) {
      outState.putBoolean(hasChangedKey, hasChanged);
      outState.putString(videoTemplatePathKey, outputVideoPath);
    }
  }

  @Override
  public void onRestoreInstanceState( @NonNull Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Reapplies the same keys restoreState already read in onCreate; reading them twice yields the
    // same values.
    restoreState(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    // Releasing the player and unregistering the trim callback keeps the registry from holding a
    // destroyed activity.
    playerView.release();
    TrimCallbackRegistry.getInstance().unregister(2, trimmerListener);
    if(loadingDialog != null){
      loadingDialog.dismiss();
    }
    super.onDestroy();
  }

  @Override
  public void onRestart() {
    ActivityLifecycleManager.restartBegin(this);
    super.onRestart();
    ActivityLifecycleManager.restartEnd(this);
  }

  @Override
  public void onEvent(Event2 notchInfo) {
    // The notch-adapted top margin is applied to the close button, the save button and the title
    // so they clear the cutout.
    AdaptRegion notchPxAdapterRegion = RegionAdapter.getAdaptRegion(this, notchInfo);
    ViewLayoutUtils.setTopMargin(notchPxAdapterRegion.getMarginTop(), closeView);
    ViewLayoutUtils.setTopMargin(notchPxAdapterRegion.getMarginTop(), saveView);
    ViewLayoutUtils.setTopMargin( notchPxAdapterRegion.getMarginTop(), titleView);
  }

  public boolean shouldAdaptNotch() {
    return false;
  }

  @Override
  public String getJobId() {
    // Falls back to an empty job id before globalConfig is read from the intent.
    return globalConfig != null ? globalConfig.getJobId() : "";
  }

  private static final String templateIdKey = "templateId";

  /**
   * Builds edit params from the template entities: each entity contributes its media and the
   * duration from its rule, in the same order. For example, three entities give a three-element
   * duration array. The template id argument is stored under "templateId" and the preview params'
   * id under "template_id". initData reads "templateId" last, so that value is the one kept.
   */
  public static void launch(Activity activity,
      SSZTemplatePreviewParams templatePreviewParams,
      SSZMediaGlobalConfig globalConfig,
      TrimVideoParams defaultTrimVideoParams, String templateId) {
    Intent intent = new Intent(activity, SSZMediaTemplatePreviewActivity.class);
    EditMediaParams editMediaParams = new EditMediaParams();
    editMediaParams.setJobId(globalConfig.getJobId());
    editMediaParams.setMinDuration(globalConfig.getAlbumConfig().getMinDuration());
    editMediaParams.setMaxDuration(globalConfig.getAlbumConfig().getMaxDuration());
    ArrayList<SSZLocalMedia> medias = new ArrayList<>();
    List<SSZMediaTemplateEntity> list = templatePreviewParams.getTemplateEntityList();
    for (SSZMediaTemplateEntity mediaTemplateEntity : list) {
      medias.add(mediaTemplateEntity.getData());
    }
    long[] videoDurationArray = new long[list.size()];
    for (int i = 0; i < list.size(); i++) {
      videoDurationArray[i] = list.get(i).getRule().getDuration();
    }
    editMediaParams.setMediaData(activity, medias, defaultTrimVideoParams, videoDurationArray);
    editMediaParams.setProcessType(globalConfig.getExportConfig().getProcessType());

    Bundle bundle = new Bundle();
    bundle.putString("template_zip_file_path", templatePreviewParams.getLocalPath());
    bundle.putSerializable("pick_story", editMediaParams);
    bundle.putString(templateIdKey, templateId);
    bundle.putParcelable("media_sdk_param", globalConfig);
    bundle.putString("template_id", templatePreviewParams.getTemplateId());
    intent.putExtras(bundle);
    // The caller receives this activity's result under request code 104.
    activity.startActivityForResult(intent, 104);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // An OK result from the editor is forwarded to this activity's caller with the same data. Any
    // other result re-runs onResume if an export had paused playback.
    if (requestCode == 105) {
      trackingHelper.setStringFlag(globalConfig.getJobId(),
          templateId,
          false);
      if (resultCode == RESULT_OK) {
        setResult(Activity.RESULT_OK, data);
        finish();
      } else {
        if (isExporting) {
          onResume();
          isExporting = false;
        }
      }
    }

    // Checked for every request code, not only 105.
    if (resultCode == 100) {
      returnedFromEditor = true;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // Leaving through back or close also records the exit and deletes any exported file.
    super.onBackPressed();
    trackingHelper.setSubtitle(globalConfig.getJobId(), templateId);
    deleteOutputFile();
  }

  /**
   * The delete result is not checked; the path is cleared either way, so later saves treat the
   * export as gone.
   */
  private void deleteOutputFile() {
    if (!TextUtils.isEmpty(outputVideoPath)) {
      File outputVideo = new File(outputVideoPath);
      if (outputVideo.exists()) {
        outputVideo.delete();
      }
      outputVideoPath = "";
    }
  }

  private void initData() {
    titleView.setText(ResourceUtils.getString(R.string.media_sdk_title_preview));
    instructionView.setText(ResourceUtils.getString(R.string.media_sdk_tip_template_preview));
    saveView.setText(ResourceUtils.getString(R.string.media_sdk_btn_name_next));

    // With no extras, mediaParams stays unset and the media-list reads below depend on it.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      mediaParams = (EditMediaParams) bundle.get("pick_story");
      globalConfig = bundle.getParcelable("media_sdk_param");
      templateZipFilePath = bundle.getString("template_zip_file_path");
      templateId = bundle.getString("template_id");
      bottomBarView.setPreviewData(mediaParams.getMediaArrayList());
      templateId = bundle.getString(templateIdKey, "");
    }

    // A default config keeps later job id and config lookups from failing when none was passed.
    if (globalConfig == null) {
      globalConfig = new SSZMediaGlobalConfig();
    }

    trackingHelper.setStringFlag(globalConfig.getJobId(),
        templateId,
        true);

    // The instruction is shown if any clip's type starts with "video"; for example, ["image/jpeg",
    // "video/mp4"] makes it visible.
    boolean hasVideo = false;
    for (MediaEditBottomBarEntity entity : mediaParams.getMediaArrayList()) {
      if (entity.getPictureType().startsWith("video")) {
        hasVideo = true;
      }
    }
    instructionView.setVisibility(hasVideo ? View.VISIBLE : View.INVISIBLE);

    // The player is created in code, given the template zip and clips, prepared, and then added to
    // fill the container.
    playerView = new SpecialEffectPlayerVideoView(this);
    playerView.setTemplateZipFilePath(templateZipFilePath);
    playerView.setDataSource(mediaParams.getMediaArrayList());
    playerView.prepareTemplate();
    playerView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        SSZMediaTemplatePreviewActivity.this.togglePlayback();
      }
    });

    videoPlayerContainer
        .addView(playerView, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            Gravity.CENTER));
    saveView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        trackingHelper.setKeyValue(globalConfig.getJobId(), templateId);

        // Reuse path: with no trim since the last export and the file still present, the editor
        // opens without transcoding.
        if (!hasChanged && !TextUtils.isEmpty(outputVideoPath) && new File(outputVideoPath).exists()) {
          openMediaEditor();
          return;
        }
        // After a return with code 100, a save that would need a new export stops here with a
        // toast.
        if (returnedFromEditor) {
          ToastUtils.showShortToast(SSZMediaTemplatePreviewActivity.this, R.string.media_sdk_toast_file_deleted);
          return;
        }
        // Records whether this export paused playback, so error, cancel and a non-OK editor result
        // know to resume it.
        isExporting = false;

        if (playerView.isPlaying()) {
          playerView.pause();
          isExporting = true;
        }
        // Centres the dialog vertically over the player area. For example, a 1600 container, 120
        // top bar and 60 status bar give (1600 + 120 - 60) / 2 = 830.
        int position = (videoPlayerContainer.getHeight() + topBarView.getHeight() - ScreenUtils2.getStatusBarHeight(getApplicationContext())) / 2;
        loadingDialog.setWindowPosition(0, position);
        loadingDialog.show();
        exportTemplateVideo();
      }
    });
    playerView.setVideoPlayCompletedListener(new VideoPlayCompletedListener() {
      @Override
      public void onPlayCompleted(int position) {
        // Only a change of completed position moves the selection, and the update is posted to the
        // UI thread.
        if (position != lastCompletedPosition) {
          lastCompletedPosition = position;
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              bottomBarView.selectItem(position);
            }
          });
        }
      }
    });

    bottomBarView.setOnBottomEventCallBack(new MediaTemplatePreviewBottomBarView.OnPreviewItemClickListener() {

      @Override
      public void onItemClick(MediaEditBottomBarEntity mediaEntity, int position) {
        // Only video clips can be trimmed; the stored position tells the trim callback which clip
        // to update.
        if (mediaEntity.getPictureType().startsWith("video")) {
          mediaEntity.setPosition(position);
          File file = new File(mediaEntity.getPath());
          if (file.exists()) {
            // Key 2 routes the trimmer's result back to trimmerListener.
            MediaEditNavigator.startEditor(
                (Activity)bottomBarView.getContext(), mediaEntity, 2,
                ResourceUtils.getString(R.string.media_sdk_btn_name_trimmer), templateId);
            trackingHelper
                .setNamedValue(globalConfig.getJobId(), templateId, position);
          } else {
            ToastUtils.showShortToast(SSZMediaTemplatePreviewActivity.this, R.string.media_sdk_toast_file_deleted);
          }
        } else {
          ToastUtils.showShortToast(SSZMediaTemplatePreviewActivity.this, R.string.media_sdk_toast_template_preview_click_image);
        }
      }
    });
    closeView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Clears the editor-return flag before leaving through the normal back path.
        returnedFromEditor = false;
        onBackPressed();
      }
    });
  }

  public void togglePlayback() {
    // The icon is set from the state before toggling: it is shown when playback is about to stop
    // and hidden when it is about to start.
    if (playerView.isPlaying()) {
      playStopIcon.setVisibility(View.VISIBLE);
    } else {
      playStopIcon.setVisibility(View.INVISIBLE);
    }
    playerView.togglePlayback();
  }

  private void openMediaEditor() {
    // Does nothing unless an exported file exists, so a deleted export never reaches the editor.
    if (!TextUtils.isEmpty(outputVideoPath) && new File(outputVideoPath).exists()) {
      EditMediaParams params = new EditMediaParams();
      params.setJobId(globalConfig.getJobId());
      params.setMinDuration(globalConfig.getCameraConfig().getMinDuration());
      // Uses the camera config's minimum duration and a fixed maximum of 600000 rather than the
      // album limits used in launch.
      params.setMaxDuration(600000);
      params.addVideoMediaData(outputVideoPath, globalConfig.getJobId(), globalConfig.getCameraConfig().getMinDuration(), 600000L);
      params.setTemplateId(templateId);
      params.setFromSource("media_template_preview");
      SSZMediaEditActivity.start(this, params, globalConfig);
    }
  }

  public void exportTemplateVideo() {
    // Any previous export is removed first, so only one output file exists per preview.
    deleteOutputFile();
    String targetDirectory =
        MediaCachePaths.getDirPath(MediaSDKSupportLibrary.get().getApplicationContext(), getJobId());
    // Millisecond precision in the name keeps exports started in quick succession from sharing a
    // file.
    String timeFormat = "yyyy-MM-dd-HH-mm-ss-SSS";
    SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
    String currentTime = sdf.format(new Date());
    String fileName = currentTime + "-template.mp4";
    outputVideoPath = new File(targetDirectory, fileName).getPath();
    startTime = System.currentTimeMillis();
    playerView.transcode(outputVideoPath, transcodeListener);
  }

  /**
   * Both values are restored only when the path key is present, matching onSaveInstanceState.
   */
  private void restoreState(Bundle savedState) {
    if (savedState != null && savedState.containsKey(videoTemplatePathKey)) {
      outputVideoPath = savedState.getString(videoTemplatePathKey);
      hasChanged = savedState.getBoolean(hasChangedKey);
    }
  }

  public void bindViews() {
    // The trim callback is registered here, before any clip can be tapped.
    TrimCallbackRegistry.getInstance().register(2, trimmerListener);
    bottomBarView = findViewById(R.id.media_preview_bottom_view);
    videoPlayerContainer = findViewById(R.id.video_player);
    saveView = findViewById(R.id.tv_save);
    playStopIcon = findViewById(R.id.iv_video_stop);
    titleView = findViewById(R.id.tv_title);
    closeView = findViewById(R.id.iv_close);
    topBarView = findViewById(R.id.top_bar);
    instructionView = findViewById(R.id.tv_instruction);
    // The loading dialog is shown by the save button and dismissed by every transcode callback and
    // by onDestroy.
    loadingDialog = new LoadingDialog2(this);
  }
}
