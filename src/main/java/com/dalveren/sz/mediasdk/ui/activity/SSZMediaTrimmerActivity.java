/*
 * Runs a video trimming screen. It reads TrimVideoParams, a source kind and a job id from the
 * launching intent, passes the params to an SSZMediaTrimView, and can play background music that
 * follows the trimmed range. User actions set boolean flags, and these are sent through a
 * NativeEventSink when the page is left. Each close, next, back and dialog path also makes its own
 * tracker call. The source kind (0, 1 or 2) chooses the top-bar buttons, whether back asks for
 * confirmation, and which tracker calls run.
 */
package com.dalveren.sz.mediasdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.ResourceUtils;
import com.google.gson.JsonObject;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.react_lib.core.AudioFileUtils;
import com.dalveren.react_lib.core.ClosePageEvent;
import com.dalveren.react_lib.core.Config;
import com.dalveren.react_lib.core.Event2;
import com.dalveren.react_lib.core.Listener2;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.react_lib.core.NotchHelper;
import com.dalveren.react_lib.core.OnceCallback;
import com.dalveren.react_lib.core.RegionAdapter;
import com.dalveren.react_lib.core.RuntimeRegistry;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.TrimCallbackRegistry;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.bgm.BgmPlayer;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.trim.MediaTrimTopView;
import com.dalveren.sz.mediasdk.trim.RangeSeekBarView;
import com.dalveren.sz.mediasdk.trim.SSZMediaTrimView;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.util.BgmManager;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

public class SSZMediaTrimmerActivity extends MediaBaseActivity implements Listener2 {

    public static String TAG = SSZMediaTrimmerActivity.class.getSimpleName();
    public static final String TRIM_KEY = "trim";
    public static final String FROM_SOURCE_KEY = "from_source";
    public static final String SOURCE_KEY = "source";
    public static final String JOB_ID_KEY = "jobid";
    public static final String TEMPLATE_ID_KEY = "template_id";
    /**
     * Intent extra; when true, a confirmed leave through the back dialog sets result code 101
     * before finishing.
     */
    public static final String KEY_RESEEK = "key_reseek";

    private String jobId = "";
    private TrimVideoParams trimParams;
    private SSZMediaTrimView trimView;
    /**
     * Filled from file metadata only when the params lack a width or height; otherwise it stays 0.
     * getTrimDuration uses it as its last fallback.
     */
    private long videoDuration = 0;
    /**
     * Parcelable read from SOURCE_KEY. When it is a MediaEditBottomBarEntity, it also supplies the
     * volume, the music and the position used in tracker calls.
     */
    private Object sourceObject;
    private boolean keyReseek;

    /**
     * 0, 1 or 2, read from FROM_SOURCE_KEY with 0 as default. Only 1 is labelled "media_library";
     * the others are labelled "media_edit".
     */
    private int fromSource;

    /**
     * Interaction flags. They start false, become true on the matching trim-view callback, are
     * sent by reportTrimAdjust and reportFocusFrame, and are cleared by resetTrackFlags after
     * returning from the edit page.
     */
    private boolean stoppedVideo;
    private boolean playedVideo;
    private boolean adjustedTrimmer;
    private boolean movedSlider;
    private boolean movedFocusFrame;

    private NativeEventSink mediaTracker;

    private MediaEditBottomBarEntity bottomBarEntity;
    /**
     * Never changed here, so reportTrimAdjust always sends 1.
     */
    private int trackSourceType = 1;
    /**
     * Set by any onActivityResult. Once true, reportTrimAdjust sends "media_edit_back" as its
     * source in place of the library/edit label.
     */
    private boolean returnedFromEdit;

    private String videoPath = null;

    private String templateId;

    /**
     * Non-null only when the source entity carries music whose file exists. Every background-music
     * path checks it first.
     */
    private MusicInfo musicInfo;
    private long musicDuration;
    private BgmPlayer bgmPlayer;
    /**
     * Set by the first syncBgmWithTrim that finds music. It stops the data source from being set
     * twice and lets onResume just resume the player afterwards.
     */
    private boolean bgmPrepared;

    /**
     * Callbacks from the trim view. They set the interaction flags and keep bgmPlayer paused,
     * resumed or seeked in step with the video.
     */
    private SSZMediaTrimView.TrimViewAction trimViewAction = new SSZMediaTrimView.TrimViewAction() {

        @Override
        public void onSeekProgress(int offset) {
            if (!movedFocusFrame) {
                movedFocusFrame = true;
            }
        }

        @Override
        public void onDragEnd() {
            if (!stoppedVideo) {
                stoppedVideo = true;
            }

            // Music only plays when the entity had an existing music file, so the player is
            // touched only in that case.
            if (musicInfo != null) {
                bgmPlayer.pause();
            }

        }

        @Override
        public void onDragStart() {
            if (!playedVideo) {
                playedVideo = true;

            }
            if (musicInfo != null) {
                bgmPlayer.resume();
            }

        }

        @Override
        public void onThumbChanged(RangeSeekBarView.Thumb thumb) {
            // End thumbs count as trimming and the LINE thumb counts as moving the slider. Any
            // thumb change pauses music that is playing.
            if(thumb.equals(RangeSeekBarView.Thumb.MIN) || thumb.equals(RangeSeekBarView.Thumb.MAX)){
                adjustedTrimmer = true;
            }else if (thumb.equals(RangeSeekBarView.Thumb.LINE)){
                movedSlider = true;
            }

            if (bgmPlayer.isPlaying()) {
                bgmPlayer.pause();
            }
        }

        @Override
        public void onTrimFinished() {
            syncBgmWithTrim();
        }

        // Maps the video position inside the trimmed range onto the looping music clip. Example:
        // newTime 12000 and duration 2000 give time 10000. With a music trim time of 4000 that is
        // 2000 into the clip, and with a trim start of 1000 the player seeks to 3000.
        @Override
        public void onRangeChanged(int duration, int oldTime, int newTime) {
            if (musicInfo != null) {
                int time = newTime - duration;

                try {
                    if (musicInfo != null) {
                        int seekModNum = (int) (time % musicInfo.getTrimTime());
                        bgmPlayer.seekTo((int) musicInfo.getTrimStartTime() + seekModNum);
                        // Music restarts only while the video itself is playing, so a range change
                        // during a pause leaves it silent.
                        if (!bgmPlayer.isPlaying() && trimView.videoView.isPlaying()) {
                            bgmPlayer.resume();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("==onVideoChange==", String.valueOf(e.getMessage()));
                }
            }
        }
    };

    /**
     * Tracker position is one-based. An entity at position 2 gives 3, and no entity gives 1. Calls
     * that pass this value minus 1 therefore send the raw position, or 0 when there is no entity.
     */
    private int getEntityPosition(){
        return bottomBarEntity != null ? bottomBarEntity.getPosition()+1 : 1;
    }

    /**
     * Makes one tracker call for each top-bar control that is visible. For this reason it runs
     * after initTrimViewListener has set the visibility for sources 0 and 2.
     */
    private void trackTopBarActions() {
        MediaTrimTopView topView = trimView.getMediaTrimTopView();
        if (topView != null) {
            if (topView.getIvClose().getVisibility() == View.VISIBLE) {
                if (fromSource == 0) {
                    mediaTracker.setIntValue(jobId, getEntityPosition());
                } else {
                    mediaTracker.setMinCount(jobId, getEntityPosition());
                }
            }
            if (topView.getIvDone().getVisibility() == View.VISIBLE) {
                mediaTracker.setStep(jobId, getEntityPosition());
            }
            if (topView.getTvNext().getVisibility() == View.VISIBLE) {
                mediaTracker.setDuration(jobId, getEntityPosition());
            }
        }
    }

    /**
     * Sets the close and next handlers, then reads every intent extra into fields. If there are no
     * extras it finishes the activity. Callers rely on fromSource, musicInfo and trimParams being
     * set once this returns.
     */
    private void initTrimViewListener() {
        this.trimView.setOnMediaTrimViewListener(new SSZMediaTrimView.MediaTrimViewListener() {
            @Override
            public void onCloseClicked() {
                // Sources 0 and 2 ask for confirmation before leaving. Any other source finishes
                // at once and sends the interaction report.
                if (fromSource == 0) {

                    mediaTracker.setLevel(jobId, getEntityPosition());

                    showBackConfirmDialog(true);
                    mediaTracker.setRange(jobId, getTrimDuration(), getEntityPosition());
                } else if (fromSource == 2) {
                    if (sourceObject != null && sourceObject instanceof MediaEditBottomBarEntity) {
                        mediaTracker.setStringValue(jobId, templateId, ((MediaEditBottomBarEntity) sourceObject).getPosition());
                        mediaTracker.setSizeRange(jobId, getTrimDuration(), ((MediaEditBottomBarEntity) sourceObject).getPosition());
                    }
                    showBackConfirmDialog(true);
                } else {
                    finish();

                    reportTrimAdjust();
                    reportFocusFrame();
                    mediaTracker.setAlpha(jobId, getEntityPosition());
                }
            }

            @Override
            public void onNextClicked() {
                // Both branches hand the current edit params and the source object to the
                // registered trim callback for this source. They differ only in the tracker calls
                // that follow.
                if (fromSource == 2) {
                    TrimVideoParams editParams = trimView.getTrimVideoEditParam();
                    TrimCallbackRegistry.getInstance().dispatch(fromSource, SSZMediaTrimmerActivity.this, editParams, sourceObject);
                    if (sourceObject instanceof MediaEditBottomBarEntity) {
                        mediaTracker.setStringInt(jobId, templateId, ((MediaEditBottomBarEntity) sourceObject).getPosition());
                    }

                } else {
                    TrimVideoParams editParams = trimView.getTrimVideoEditParam();
                    TrimCallbackRegistry.getInstance().dispatch(fromSource, SSZMediaTrimmerActivity.this, editParams, sourceObject);

                    reportTrimAdjust();
                    reportFocusFrame();

                    if (fromSource == 0) {
                        mediaTracker.setProgress(jobId, getEntityPosition());
                    } else {
                        mediaTracker.setVisibility(jobId, getEntityPosition());
                    }

                }

            }
        });

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.trimParams = (TrimVideoParams) bundle.getSerializable(TRIM_KEY);

            this.fromSource = bundle.getInt(FROM_SOURCE_KEY, 0);
            this.templateId = bundle.getString(TEMPLATE_ID_KEY);
            this.keyReseek = bundle.getBoolean(KEY_RESEEK);
            // For sources 0 and 2 the done icon replaces the next label, and the params title is
            // shown when it is not empty.
            if (fromSource == 0 || fromSource == 2) {
                MediaTrimTopView topView = trimView.getMediaTrimTopView();
                if (topView != null) {
                    topView.getIvDone().setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(trimParams.getTitle())) {
                        topView.getTvTitle().setText(trimParams.getTitle());
                        topView.getTvTitle().setVisibility(View.VISIBLE);
                    }
                    topView.getTvNext().setVisibility(View.GONE);
                }
            }


            this.jobId = bundle.getString(JOB_ID_KEY);
            if (bundle.containsKey(SOURCE_KEY)) {

                // The activity keeps the parcelable as read. It is cast only after an instanceof
                // check.
                this.sourceObject = bundle.getParcelable(SOURCE_KEY);

                if (this.sourceObject instanceof MediaEditBottomBarEntity) {
                    bottomBarEntity = (MediaEditBottomBarEntity) this.sourceObject;
                    trimView.setVolume(bottomBarEntity.getVolume());
                    musicInfo = bottomBarEntity.getMusicInfo();

                    // The music duration is measured from the file itself. A missing file drops
                    // the music, so no background-music path runs.
                    if (musicInfo != null && musicInfo.isMusicFileExists()) {
                        musicInfo.durationMs = (int) AudioFileUtils.getDuration(musicInfo.musicPath);
                    } else {
                        musicInfo = null;
                    }

                    if (2 == this.fromSource) {
                        mediaTracker.emitFlagEvent(jobId, templateId, ((MediaEditBottomBarEntity) sourceObject).getPosition(), true);
                    }
                }
            }
            if (null != this.trimParams) {
                videoPath = this.trimParams.getVideoPath();
                // A zero width or height means the size was not supplied, so it is read from the
                // file along with duration and rotation.
                if (trimParams.getHeight() == 0 || trimParams.getWidth() == 0) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(trimParams.getVideoPath());
                    String str_width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String str_heigh = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    int nRotate = 0;
                    // Duration is parsed first, so a bad duration also skips reading the rotation.
                    // Either failure leaves the rotation at 0.
                    try {
                        videoDuration = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            nRotate = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                        }
                    } catch (Exception e) {
                        // unreadable metadata leaves the rotation at 0
                    }
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int width = 0;
                    int height = 0;
                    if (!TextUtils.isEmpty(str_heigh) && !TextUtils.isEmpty(str_width)) {
                        // A 90 or 270 degree rotation swaps the axes. For example, stored
                        // 1920x1080 at rotation 90 becomes width 1080 and height 1920. Missing
                        // size strings leave both at 0.
                        if (nRotate == 90 || nRotate == 270) {
                            width = Integer.valueOf(str_heigh);
                            height = Integer.valueOf(str_width);
                        } else {
                            width = Integer.valueOf(str_width);
                            height = Integer.valueOf(str_heigh);
                        }
                    }
                    trimParams.setWidth(width);
                    trimParams.setHeight(height);
                    // With no right range given, the whole video becomes the range and the initial
                    // choice is capped at the max trim time. Example: 45000 ms video and 30000 max
                    // give right range 45000 and choose-right 30000.
                    if (this.trimParams.getRightRange() <= 0) {
                        long duration = Math.min(videoDuration, this.trimParams.getTrimMaxTime());
                        this.trimParams.setRightRange(videoDuration);
                        this.trimParams.setChooseRightTime(duration);
                    }
                }
                // Params are passed to the view only after the size and range defaults above have
                // been filled.
                this.trimView.setTrimVideoParams(this.trimParams);
                String sourceStr = fromSource == 1 ? "media_library" : "media_edit";
                // The range length is right minus left, for example 45000 - 0 = 45000 ms.
                int chooseTime = (int) (trimParams.getRightRange() - trimParams.getLeftRange());
                mediaTracker.sendIndexFlag(jobId, chooseTime, sourceStr, true, getEntityPosition());

            }
        } else {
            finish();
        }
    }

    /**
     * Sends all five interaction flags with a source label that becomes "media_edit_back" after
     * any return from another activity.
     */
    private void reportTrimAdjust() {
        JsonObject details = new JsonObject();
        details.addProperty("stopped_video", stoppedVideo);
        details.addProperty("played_video", playedVideo);
        details.addProperty("adjusted_trimmer", adjustedTrimmer);
        details.addProperty("moved_focus_frame", movedFocusFrame);
        details.addProperty("moved_slider", movedSlider);
        String source = (fromSource == 1) ? "media_library" : "media_edit";
        String newSource = returnedFromEdit ? "media_edit_back" : source;
        mediaTracker.emitObjectWithCode(jobId, trackSourceType, details, newSource, getEntityPosition());
    }

    private void reportFocusFrame() {
        // Only source 2 sends this report. It has no trimmer flag and uses the raw entity
        // position.
        if (fromSource == 2) {
            JsonObject details = new JsonObject();
            details.addProperty("stopped_video", stoppedVideo);
            details.addProperty("played_video", playedVideo);
            details.addProperty("moved_slider", movedSlider);
            details.addProperty("moved_focus_frame", movedFocusFrame);
            mediaTracker.emitObjectIndex(jobId, details, templateId, getEntityPosition()-1);
        }
    }

    /**
     * Called after returning from the edit page, so later reports count only what happened after
     * the return.
     */
    private void resetTrackFlags() {
        playedVideo = false;
        stoppedVideo = false;
        movedSlider = false;
        adjustedTrimmer = false;
        movedFocusFrame = false;
    }

    /**
     * Closes this page only for a close event carrying the same job id. Events with an empty id
     * are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMediaActivityFinishMsg(ClosePageEvent event) {
        if (event != null && !TextUtils.isEmpty(event.jobId)) {
            if (event.jobId.equals(jobId)) {
                this.finish();
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        returnedFromEdit = true;
        // Request 105: on RESULT_OK the returned data is passed on to this activity's caller and
        // the page closes. Any other result counts as backing out of the edit page and sends the
        // back-from-edit tracking.
        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                int duration = (int) (this.trimParams.getRightRange() - this.trimParams.getLeftRange());
                mediaTracker.sendIndexFlag(jobId, duration,  "media_edit_back", false, getEntityPosition());
                trackTopBarActions();
            }
            resetTrackFlags();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.media_sdk_activity_trimmer);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(this.getResources().getColor(R.color.media_sdk_black));
        }

        trimView = findViewById(R.id.media_trim_view);
        trimView.setMediaTrimViewAction(trimViewAction);
        mediaTracker = NativeEventSinkFactory.create(this);
        NotchHelper.getInstance().registerNotchCallbackOnAttach(this, this);
        initTrimViewListener();
        trackTopBarActions();
        if (fromSource == 0 || fromSource == 2) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // With no media job registered on SSZMediaManager, the page is told to finish, but the
        // rest of setup still runs.
        int jobCount = SSZMediaManager.getInstance().getMediaJobCount();
        if (jobCount <= 0) {
            finish();
        }

        BgmManager.getInstance().init(this, TAG);
        // The player is created last, after the trim-view callbacks that use it have been
        // registered.
        bgmPlayer = BgmManager.getInstance().createPlayer(TAG);
        bgmPlayer.setLooping(true);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            NotchHelper.getInstance().registerNotchCallback(this, this);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the video and releases the player that onCreate made.
        trimView.stopPlayback();
        bgmPlayer.release();
    }
    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For sources 0 and 2, back opens the confirm dialog and is consumed by returning true.
        // Other sources send their reports and let the base class handle back normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromSource == 0 || fromSource == 2) {
                mediaTracker.setLevel(jobId, getEntityPosition());
                showBackConfirmDialog(true);
                if (fromSource == 2) {
                    mediaTracker.setSizeRange(jobId, getTrimDuration(), getEntityPosition()-1);
                } else {
                    mediaTracker.setRange(jobId, getTrimDuration(), getEntityPosition());
                }
                return true;
            } else {
                reportTrimAdjust();
                reportFocusFrame();
                mediaTracker.setAlpha(jobId, getEntityPosition());
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        // The trim view saves its state here, and onResume restores it. Music is paused with the
        // video.
        trimView.saveStateAndPause();
        if (musicInfo != null) {
            bgmPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        // Before restoring, it checks that the video file still exists. If it was deleted while
        // the page was hidden, a dialog closes the page with result 100.
        if (videoPath != null) {
            File file = new File(videoPath);
            if (file.exists()) {
                trimView.restoreState();
                if (musicInfo != null) {
                    // The first resume with music prepares and seeks the player through
                    // syncBgmWithTrim. Later resumes only continue playback.
                    if (!bgmPrepared) {
                        musicDuration = AudioFileUtils.getDuration(musicInfo.musicPath);
                        syncBgmWithTrim();
                    } else {
                        bgmPlayer.resume();
                    }
                }

            } else {
                showFileDeletedDialog();
            }
        }
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    /**
     * Picks the first positive value from: the view's chosen time, then choose-right minus
     * choose-left from the params, then videoDuration. Example: a view time of 0 with choose 5000
     * to 20000 gives 15000.
     */
    public int getTrimDuration() {
        int chooseTime = (int) trimView.getChooseTime();
        if (chooseTime <= 0 && this.trimParams.getChooseRightTime() > 0) {
            chooseTime = (int) (trimParams.getChooseRightTime() - trimParams.getChooseLeftTime());
        }

        if (chooseTime <= 0) {
            chooseTime = (int) videoDuration;
        }
        return chooseTime;
    }

    /**
     * Dialog result 1 closes the page, with result 101 when keyReseek is set, and sends the leave
     * tracking. Results 0 and 2 keep the page open and send only a range call.
     */
    public void showBackConfirmDialog(boolean checkKeyBack) {
        Config dialog = new Config.Builder()
                .setCancelText(ResourceUtils.getString(R.string.media_sdk_btn_confirm))
                .setConfirmText(ResourceUtils.getString(R.string.media_sdk_btn_cancel))
                .setEnabled(checkKeyBack)
                .setMessage(ResourceUtils.getString(R.string.media_sdk_trim_back_toast))
                .build();
        RuntimeRegistry.getConfig().getDialogs().launch(this, dialog, new OnceCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                switch (integer) {
                    case 1:
                        if (fromSource == 2) {
                            if (keyReseek) {
                                // setResult comes before finish so the code reaches the caller.
                                setResult(101);
                            }
                            finish();
                            mediaTracker.setStringFlag(jobId, templateId, false);
                            reportFocusFrame();
                            mediaTracker.setStartEnd(jobId, getTrimDuration(), getEntityPosition()-1);
                        } else {
                            if (keyReseek) {
                                setResult(101);
                            }
                            finish();
                            reportTrimAdjust();

                            mediaTracker.setSpan(jobId, getTrimDuration(), getEntityPosition());
                        }
                        break;
                }
                if (integer == 0 || integer == 2) {
                    if (fromSource == 2) {
                        mediaTracker.setRangeMax(jobId, getTrimDuration(), getEntityPosition()-1);
                    } else {
                        mediaTracker.setRangeValue(jobId, getTrimDuration(), getEntityPosition());
                    }
                }
            }

            @Override
            public void onFailure(int i, @Nullable String s) {

            }
        });
    }

    /**
     * Its only button closes the page with result code 100, which the caller can read as a deleted
     * source file.
     */
    public void showFileDeletedDialog() {
        Config dialog = new Config.Builder()
                .setCancelText(ResourceUtils.getString(R.string.media_sdk_btn_confirm))
                .setMessage(ResourceUtils.getString(R.string.media_sdk_toast_file_deleted))
                .build();
        RuntimeRegistry.getConfig().getDialogs().launch(this, dialog, new OnceCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                setResult(100);
                finish();
            }

            @Override
            public void onFailure(int i, @Nullable String s) {

            }
        });
    }

    @Override
    public void onEvent(Event2 notchInfo) {
        AdaptRegion region = RegionAdapter.getAdaptRegion(this, notchInfo);
        trimView.setTopMargin(region.getMarginTop());
    }

    /**
     * Sets the data source and volume once, then on every call seeks to the music trim start and
     * records it as the start position. A negative trim start skips the seek.
     */
    public void syncBgmWithTrim() {
        if (musicInfo != null && !TextUtils.isEmpty(musicInfo.musicPath)) {
            if (!bgmPrepared) {
                bgmPrepared = true;
                bgmPlayer.setDataSource(musicInfo.musicPath);
                bgmPlayer.setVolume(musicInfo.volume);
            }
            if (musicInfo.getTrimStartTime() >= 0L) {
                bgmPlayer.seekTo((int)musicInfo.getTrimStartTime());
                bgmPlayer.setStartPosition(musicInfo.getTrimStartTime());
            }
        }
    }
}
