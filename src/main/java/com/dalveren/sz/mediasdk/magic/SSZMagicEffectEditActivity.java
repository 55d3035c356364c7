/*
 * Previews a video with a selectable magic effect and looping background music, then hands the
 * chosen effect back to the caller. start() packs the bottom-bar entity, plus optional trimmer and
 * render entities, into the intent; onCreate reads them to set up the player view, creates the
 * music player and loads the effect list. Choosing or clearing an effect changes the player's
 * effect path and restarts video and music together, and onResume rebinds the cached player and
 * replays it when needsRestore is set. Confirm returns the effect with RESULT_OK, while close or
 * back opens a dialog that may finish the screen without setting a result.
 */
package com.dalveren.sz.mediasdk.magic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.react_lib.core.CacheManager2;
import com.dalveren.react_lib.core.Config;
import com.dalveren.react_lib.core.Event2;
import com.dalveren.react_lib.core.Listener2;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.react_lib.core.NotchHelper;
import com.dalveren.react_lib.core.OnceCallback;
import com.dalveren.react_lib.core.RegionAdapter;
import com.dalveren.react_lib.core.RuntimeRegistry;
import com.dalveren.react_lib.core.VideoPlayerWrapper;
import com.dalveren.react_lib.core.ViewLayoutUtils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.bgm.BgmPlayer;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;
import com.dalveren.sz.mediasdk.ui.activity.MediaBaseActivity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaRenderEntity;
import com.dalveren.sz.mediasdk.util.BgmManager;
import com.dalveren.sz.mediasdk.widget.template.SSZExoPlayerWrapperView;

public class SSZMagicEffectEditActivity extends MediaBaseActivity
        implements View.OnClickListener, Listener2 {

    private static final String LOG_TAG = "MagicEffectEditActivity";
    /**
     * Key under which onCreate registers this screen with CacheManager2 and BgmManager, and under
     * which bindAudioController reads the cached player.
     */
    public static String TAG = "MagicEffectEditActivity";
    /**
     * Intent extra keys read back by readIntentExtras; MAGIC_ENTITY_KEY also keys the effect in
     * the result bundle from onConfirmClicked.
     */
    public static final String MAGIC_ENTITY_KEY = "magic_entity";
    public static final String TRIMMER_ENTITY_KEY = "trimmer_entity";
    public static final String EDIT_LAYER_ENTITY_KEY = "editlayer_entity";

    private SSZExoPlayerWrapperView playerView;
    private ImageView closeImage;
    private ImageView confirmImage;
    private TextView titleText;
    private MagicEffectSelectView magicSelectView;

    private SSZMediaMagicEffectEntity magicEffectEntity;
    private NativeEventSink editTracker;
    private MediaEditBottomBarEntity bottomBarEntity;
    private SSZTrimmerEntity trimmerEntity;
    private VideoPlayerWrapper audioController;
    private BgmPlayer bgmPlayer;
    private MediaRenderEntity mediaRenderEntity;
    /**
     * Set by the first syncBgm that reaches a non-null music player, so the data source and volume
     * are loaded once and later calls only seek or resume.
     */
    private boolean bgmPrepared;
    /**
     * Starts true so the first onResume plays. onPlayingChanged sets it false on pause, so a
     * screen left paused stays paused when it returns; effect changes and applyPlaybackState set
     * it back to true.
     */
    private boolean needsRestore = true;
    /**
     * Stays empty when no bottom-bar entity arrives; passed to the select view and to every
     * tracker call.
     */
    private String jobId = "";

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The begin and end calls bracket all of onCreate. The order inside matters: initViews
        // must run before readIntentExtras, which dereferences playerView and magicSelectView, and
        // initMagicSelectView must run after it so jobId and the position are already known.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_sdk_activity_magic_effect_edit);

        CacheManager2.getInstance().addTertiaryCache(this, TAG);

        editTracker = NativeEventSinkFactory.create(this);
        initViews();
        readIntentExtras();
        bindListeners();

        BgmManager.getInstance().init(this, TAG);
        // createPlayer's result is null-checked here and at every later use.
        bgmPlayer = BgmManager.getInstance().createPlayer(TAG);
        if (null != bgmPlayer) {
            bgmPlayer.setLooping(true);
        }
        initMagicSelectView();
        // Layout offsets for the notch arrive through onEvent.
        NotchHelper.getInstance().registerNotchCallbackOnAttach(this, this);
        ActivityLifecycleManager.createEnd(this);
    }

    /**
     * Runs on every onResume, before applyPlaybackState dereferences audioController.
     */
    private void bindAudioController() {
        if (playerView != null) {
            audioController = CacheManager2.getInstance().getCache(TAG);
            playerView.setPlayer(audioController);
        }
    }

    private void initViews() {
        playerView = findViewById(R.id.fl_container);
        closeImage = findViewById(R.id.image_close);
        confirmImage = findViewById(R.id.image_confirm);
        titleText = findViewById(R.id.text_title);
        magicSelectView = findViewById(R.id.magic_select_view);
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no bottom-bar entity the player gets no path and no play callback, and jobId
            // stays empty.
            bottomBarEntity = (MediaEditBottomBarEntity) bundle.get(MAGIC_ENTITY_KEY);
            if (bundle.containsKey(TRIMMER_ENTITY_KEY)) {
                trimmerEntity = (SSZTrimmerEntity) bundle.getSerializable(TRIMMER_ENTITY_KEY);
                playerView.setTrimmerEntity(trimmerEntity);
            }
            if (bundle.containsKey(EDIT_LAYER_ENTITY_KEY)) {
                mediaRenderEntity = (MediaRenderEntity) bundle.getSerializable(EDIT_LAYER_ENTITY_KEY);
            }
            if (bottomBarEntity != null) {
                jobId = bottomBarEntity.getJobId();
                playerView.setVideoPathInternal(bottomBarEntity.getPath(), true);
                playerView.setLoadingEnabled(false);
                magicEffectEntity = bottomBarEntity.getMagicEffectEntity();
                if (magicEffectEntity != null) {
                    playerView.setEffectPath(magicEffectEntity.getMagicPath());
                    // Preselects the effect already applied, so the list shows it on entry.
                    magicSelectView.setSelectedEntity(magicEffectEntity);
                }
                if (mediaRenderEntity != null) {
                    playerView.setImageStickerPath(mediaRenderEntity.getEditLayerPath());
                    playerView.setStickerCompressEntityList(
                            mediaRenderEntity.getStickerCompressEntityList());
                }
                playerView.setVideoPlayCallback(new SSZExoPlayerWrapperView.PlayCallback() {
                    @Override
                    public boolean isPlayingNow() {
                        return false;
                    }

                    @Override
                    public void onPlayerError(VideoPlayerWrapper player, int event, Bundle bundle) {
                        // Loops the trimmed range: with trim params present and an end time of
                        // 5000 ms, a progress of 5100 ms meets the condition and playback jumps
                        // back to the trim start.
                        int progress = bundle.getInt("EVT_PLAY_PROGRESS_MS");
                        if (trimmerEntity != null && trimmerEntity.getTrimVideoParams() != null) {
                            if (trimmerEntity.getEndTime() >= 0 && progress >= trimmerEntity.getEndTime()) {
                                seekToTrimStart();
                            }
                        }
                    }

                    @Override
                    public void onPlayerEvent(VideoPlayerWrapper player, int event, Bundle bundle) {
                        // Any event delivered here rewinds to the trim start, which also restarts
                        // the music.
                        Log.d(LOG_TAG, "play ended");
                        seekToTrimStart();
                    }

                    @Override
                    public void onPlayStopped() {
                    }

                    @Override
                    public void onPlayingChanged(boolean isPaused) {
                        if (bgmPlayer != null) {
                            if (isPaused) {
                                bgmPlayer.pause();
                            } else {
                                bgmPlayer.resume();
                            }
                        }
                        // Keeps the music in step with the video and records whether to resume
                        // playback on the next onResume.
                        needsRestore = !isPaused;
                    }
                });
            }
        }
    }

    private void initMagicSelectView() {
        magicSelectView.setJobId(jobId);
        magicSelectView.setResourceIndexNumber(computeResourceIndex());
        // Uses the same 1-based index as every tracker call in this class.
        magicSelectView.loadMagicEffectsWithSource(1, -1, computeResourceIndex());
        editTracker.setFlagInt(jobId, true, computeResourceIndex());
    }

    /**
     * The video seeks only when trim params exist and the start time is not negative; the music is
     * resynced in every case so it restarts from its own trim start.
     */
    private void seekToTrimStart() {
        if (trimmerEntity != null) {
            if (trimmerEntity.getTrimVideoParams() != null) {
                if (trimmerEntity.getStartTime() >= 0) {
                    audioController.seekTo((int) trimmerEntity.getStartTime());

                }
            }
        }
        syncBgm();
    }

    private void bindListeners() {
        confirmImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        magicSelectView.setMagicEffectSelectCallback(new MagicEffectSelectView.MagicEffectSelectCallback() {
            @Override
            public void onEntityChosen(SSZMediaMagicEffectEntity magicEntity, boolean isSelect) {
                Log.i(LOG_TAG, "Magic applyMagic: " + magicEntity.getMagicPath());
                magicEffectEntity = magicEntity;
                playerView.setEffectPath(magicEffectEntity.getMagicPath());
                editTracker.setEventRange(jobId, magicEntity.getUuid(), magicEntity.getTabName(),
                        magicEntity.getLocation(), computeResourceIndex());
                needsRestore = true;
                playerView.startPlay();
                syncBgm();
            }

            @Override
            public void onSelectionCleared() {
                Log.i(LOG_TAG, "Magic clearAppliedMagic");
                // With the entity cleared, getMagicUuid yields an empty id and confirming returns
                // a null entity.
                magicEffectEntity = null;
                playerView.setEffectPath("");
                needsRestore = true;
                playerView.startPlay();
                syncBgm();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == closeImage) {
            onCloseClicked();
        } else if (view == confirmImage) {
            onConfirmClicked();
        }
    }

    private void onCloseClicked() {
        handleBackPressed();
    }

    private void onConfirmClicked() {
        // Tracking calls run before the cache and music are released and the result is built;
        // magicEffectEntity is null here when the effect was cleared.
        editTracker.setAmount(jobId, computeResourceIndex());
        editTracker.setStringNumber(jobId, getMagicUuid(),
                computeResourceIndex());
        CacheManager2.getInstance().release(LOG_TAG);
        BgmManager.getInstance().release(LOG_TAG);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(MAGIC_ENTITY_KEY, magicEffectEntity);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null) {
            // needsRestore is left as it is, so onResume replays what was playing before the
            // pause.
            playerView.pausePlayer();
        }
        if (bgmPlayer != null) {
            bgmPlayer.pause();
        }
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onDestroy() {
        // Detaches the view's player and releases the music player before the base class tears
        // down.
        if (playerView != null) {
            playerView.detachPlayer();
        }
        if (bgmPlayer != null) {
            bgmPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        bindAudioController();

        if (needsRestore) {
            applyPlaybackState();
        }
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public boolean handleBackPressed() {
        editTracker.setSelection(jobId, computeResourceIndex());
        showDialog();
        return true;
    }

    public void showDialog() {
        // Records the current effect id as the dialog opens, using the same one-element array sent
        // again if the user leaves.
        editTracker.emitArrayWithIndex(jobId, "save_local", buildMagicJson(),
                computeResourceIndex());

        Config dialogInfo = new Config.Builder()
                .setCancelText(ResourceUtils.getString(R.string.media_sdk_btn_confirm))
                .setConfirmText(ResourceUtils.getString(R.string.media_sdk_btn_cancel))
                .setEnabled(true)
                .setMessage(ResourceUtils.getString(R.string.media_sdk_trim_back_toast))
                .build();
        RuntimeRegistry.getConfig().getDialogs().launch(this, dialogInfo, new OnceCallback<Integer>() {
            @Override
            public void onSuccess(Integer buttonType) {
                // 1 leaves the page, 0 and 2 keep it open
                switch (buttonType) {
                    case 0:
                    case 2:
                        editTracker.setLimit(jobId, computeResourceIndex());
                        break;
                    case 1:
                        // Finishes without setResult, so the caller receives RESULT_CANCELED and
                        // no effect.
                        CacheManager2.getInstance().release(LOG_TAG);
                        editTracker.emitArrayEvent(jobId, "save_local", buildMagicJson(), computeResourceIndex());
                        finish();
                        break;
                }
            }

            @Override
            public void onFailure(int errorCode, @Nullable String message) {
            }
        });
    }

    /**
     * Converts the entity's 0-based position to the 1-based index used in tracking: position 0
     * gives 1 and position 2 gives 3; with no entity the index is 1.
     */
    private int computeResourceIndex() {
        return bottomBarEntity != null ? bottomBarEntity.getPosition() + 1 : 1;
    }

    @Override
    public String getJobId() {
        return jobId;
    }

    @Override
    public void onEvent(Event2 notchInfo) {
        // Moves the close button, title and confirm button down by the region's top margin to
        // clear the notch.
        AdaptRegion result = RegionAdapter.getAdaptRegion(this, notchInfo);
        ViewLayoutUtils.setTopMargin(result.getMarginTop(), closeImage);
        ViewLayoutUtils.setTopMargin(result.getMarginTop(), titleText);
        ViewLayoutUtils.setTopMargin(result.getMarginTop(), confirmImage);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Registers again each time the window regains focus, so the margins follow later notch
        // changes.
        if (hasFocus) {
            NotchHelper.getInstance().registerNotchCallback(this, this);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The trimmer and render entities travel as separate extras because readIntentExtras reads
     * them by their own keys rather than from the bottom-bar entity.
     */
    public static void start(Activity activity,
            MediaEditBottomBarEntity magicEntity) {
        Intent intent = new Intent(activity, SSZMagicEffectEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(MAGIC_ENTITY_KEY, magicEntity);
        if (magicEntity != null && magicEntity.getTrimmerEntity() != null) {
            bundle.putSerializable(TRIMMER_ENTITY_KEY, magicEntity.getTrimmerEntity());
        }
        if (magicEntity != null && magicEntity.getMediaRenderEntity() != null) {
            bundle.putSerializable(EDIT_LAYER_ENTITY_KEY, magicEntity.getMediaRenderEntity());
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 106);
    }

    /**
     * Acts only when the entity has music info whose file exists. The source and volume are loaded
     * on the first pass only; each pass then seeks to the trim start when it is not negative, so a
     * trim start of 3000 ms both seeks to 3000 and sets it as the start position.
     */
    public void syncBgm() {
        if (bottomBarEntity != null) {
            if (null != bottomBarEntity.getMusicInfo() && bottomBarEntity.getMusicInfo()
                    .isMusicFileExists()) {
                if (null != bgmPlayer) {
                    if (!bgmPrepared) {
                        bgmPrepared = true;
                        bgmPlayer.setDataSource(bottomBarEntity.getMusicInfo().musicPath);
                        bgmPlayer.setVolume(bottomBarEntity.getMusicInfo().volume);
                    }
                }
                if (bottomBarEntity.getMusicInfo().getTrimStartTime() >= 0) {
                    if (null != bgmPlayer) {
                        bgmPlayer.seekTo((int) bottomBarEntity.getMusicInfo().getTrimStartTime());
                        bgmPlayer.setStartPosition(bottomBarEntity.getMusicInfo().getTrimStartTime());
                    }
                }
            }
        }
    }

    /**
     * The first call prepares and seeks the music through syncBgm; later calls resume it instead.
     * The video volume comes from the entity before playback starts, and the mute flag is applied
     * to the bound player.
     */
    public void applyPlaybackState() {
        if (playerView != null) {
            if (!bgmPrepared) {
                syncBgm();
            } else if (null != bgmPlayer) {
                bgmPlayer.resume();
            }
            if (bottomBarEntity != null) {
                playerView.setVolume(bottomBarEntity.getVolume());
            }
            playerView.startPlay();
        }
        if (bottomBarEntity != null) {
            audioController.setMuted(bottomBarEntity.isMute());
        }
        needsRestore = true;
    }

  /**
   * Gives an empty id when no effect is chosen, so confirm and save_local events still send a
   * string.
   */
  private String getMagicUuid() {
    if (magicEffectEntity != null) {
      return magicEffectEntity.getUuid();
    }
    return "";
  }


  /**
   * Builds a one-element array holding an object whose magic_id is the current effect's uuid, sent
   * with the save_local events.
   */
  private JsonArray buildMagicJson() {
    JsonArray array = new JsonArray();
    JsonObject query = new JsonObject();
    query.addProperty("magic_id", getMagicUuid());
    array.add(query);
    return array;
  }
}
