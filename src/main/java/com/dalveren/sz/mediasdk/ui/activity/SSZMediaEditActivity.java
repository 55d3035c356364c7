/*
 * Hosts the media edit view for one edit session and routes activity results, lifecycle calls and
 * back presses to it. The static starters pack an EditMediaParams and the global config into the
 * intent under fixed keys and start this activity for a result. onCreate binds the view, and
 * initView unpacks those extras, wires the exit listener and tracking sink, and hands the params
 * to the view. Lifecycle begin and end markers bracket onCreate, onResume, onRestart and onStart.
 */
package com.dalveren.sz.mediasdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.RegionAdapter;
import com.dalveren.react_lib.core.BaseActivity;
import com.dalveren.react_lib.core.Event2;
import com.dalveren.react_lib.core.Listener2;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.react_lib.core.NotchHelper;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.R2;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickMediaEditView;

import java.util.ArrayList;

public class SSZMediaEditActivity extends BaseActivity implements
    Listener2 {

    public static final String TAG = "SSZMediaEditActivity";
    public static final String REMAINED_MEDIA_PATH_KEY = "remained_media_path_key";
    @BindView(R2.id.media_sdk_edit_view)
    public MediaPickMediaEditView mediaEditView;
    /**
     * Read from the "pick_story" extra; it may stay null, and then the edit view never receives
     * params.
     */
    public EditMediaParams editParams;
    /**
     * Never null after initView, since a default config replaces a missing extra; onEvent relies
     * on this.
     */
    public SSZMediaGlobalConfig globalConfig;
    public NativeEventSink biTrack;

    public static void startWithTrim(Activity activity, ArrayList<SSZLocalMedia> medias,
        SSZMediaGlobalConfig mediaSdkConfig, TrimVideoParams params) {
        startWithTrimAndMusic(activity, medias, mediaSdkConfig, params, null);
    }

    public static void startWithTrimAndMusic(Activity activity, ArrayList<SSZLocalMedia> medias,
        SSZMediaGlobalConfig mediaSdkConfig, TrimVideoParams params, MusicInfo musicInfo) {
        Intent intent = new Intent(activity, SSZMediaEditActivity.class);
        EditMediaParams editMediaParams = new EditMediaParams();
        editMediaParams.setJobId(mediaSdkConfig.getJobId());
        editMediaParams.setMinDuration(mediaSdkConfig.getAlbumConfig().getMinDuration());
        editMediaParams.setMaxDuration(mediaSdkConfig.getAlbumConfig().getMaxDuration());
        editMediaParams.setMediaData(activity, medias, params);
        // Only a non-null trim params object tags the source; without it the source is left at its
        // default in EditMediaParams.
        if (params != null) {
            editMediaParams.setFromSource("media_edit_with_trim");
        }
        // Music is attached only if its path is non-empty and the file exists; a missing file
        // shows a toast, and the edit still starts without music.
        if (musicInfo != null && !TextUtils.isEmpty(musicInfo.musicPath)) {
            if (musicInfo.isMusicFileExists()) {
                editMediaParams.setMusicInfo(musicInfo, false, null);
            } else {
                ToastUtils.showShortToast(activity.getApplicationContext(),
                    ResourceUtils.getString(R.string.media_sdk_music_doc_invalid));
            }
        }
        editMediaParams.setProcessType(mediaSdkConfig.getExportConfig().getProcessType());
        Bundle bundle = new Bundle();
        // These two keys must match the ones initView reads back.
        bundle.putSerializable("pick_story", editMediaParams);
        bundle.putParcelable("media_sdk_param", mediaSdkConfig);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 105);
    }

    public static void start(Activity activity, EditMediaParams editParams,
        SSZMediaGlobalConfig globalConfig) {
        Intent intent = new Intent(activity, SSZMediaEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pick_story", editParams);
        bundle.putParcelable("media_sdk_param", globalConfig);
        intent.putExtras(bundle);
        activity.startActivityForResult(
            intent,
            105);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 102 resets the view's media state whenever it returns, and result 101 also saves
        // the edit; request 106 forwards the returned intent only on RESULT_OK.
        if (requestCode == 102 && mediaEditView != null && editParams != null) {
            mediaEditView.onMediaSwitched(false);
            if (resultCode == 101) {
                mediaEditView.saveEdit();
            }
        } else if (requestCode == 106) {
            if (mediaEditView != null && editParams != null && resultCode == RESULT_OK) {
                mediaEditView.onNewIntent(data);
            }
        }
        // Result 100 closes this screen for any request code, after the branches above have run.
        if (resultCode == 100) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        // The app's before-create hook must run before super.onCreate.
        AdapterCore.getActivityHandler().onBeforeCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_sdk_activity_edit_media);
        // Binding must follow setContentView so that the edit view field is filled before initView
        // uses it.
        ButterKnife.bind(this);
        initView();
        NotchHelper.getInstance().registerNotchCallbackOnAttach(this, this);

        // With no media job left, or when shouldFinish says so, the screen closes right away;
        // createEnd below still runs.
        if (SSZMediaManager.getInstance().getMediaJobCount() <= 0 || shouldFinish()) {
            finish();
        }

        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaEditView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause cancels the current edit in the view, and onResume notifies the view again
        // through onPageShown.
        mediaEditView.cancelEdit();
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        mediaEditView.onPageShown();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public String getJobId() {
        if (globalConfig != null) {
            return globalConfig.getJobId();
        }
        // An empty id is returned only before initView has set the config.
        return "";
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onEvent(Event2 event) {
        AdaptRegion region = RegionAdapter.getAdaptRegion(this, event);
        final int[] menuArrays = globalConfig.getEditConfig().getMenuArrays();
        // Passed as true whenever the edit config's menu array has any entry, whatever those
        // entries are.
        boolean hasMusicTab =
            menuArrays != null && menuArrays.length > 0;
        mediaEditView.updateAdaptRegion(region, hasMusicTab);
    }

    public void exitEdit() {
        if (mediaEditView != null) {
            // The view is paused first and the activity then finishes; a null view is skipped.
            mediaEditView.pauseEdit();
        }
        finish();
    }

    public void initView() {
        // The tool action asks for confirmation only when there are edits; the confirm callback
        // and the no-edit path both leave through exitEdit.
        mediaEditView.setiMediaEditView(
            new MediaPickMediaEditView.MediaEditViewListener() {
                @Override
                public void onToolAction() {
                    mediaEditView.trackCurrentMedia();
                    if (mediaEditView.hasEdits()) {
                        mediaEditView.showBackConfirmDialog();
                    } else {
                        exitEdit();
                    }
                }

                @Override
                public void onBackConfirmed() {
                    exitEdit();
                }
            });
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            if (bundle.containsKey("pick_story")) {
                editParams = (EditMediaParams) bundle.get("pick_story");
            }
            // The config is read even without the "pick_story" key, and a missing one falls back
            // to defaults below.
            globalConfig = bundle.getParcelable("media_sdk_param");
        }
        if (globalConfig == null) {
            globalConfig = new SSZMediaGlobalConfig();
        }
        // The tracking sink is built from the final config, so it never gets a null one.
        biTrack = NativeEventSinkFactory.create(globalConfig, this);
        mediaEditView.setBITrack(biTrack);

        if (editParams != null) {
            // onMediaSwitched(true) here is the same call that onActivityResult makes with false
            // for request 102.
            mediaEditView.setEditParams(editParams, this, false);
            mediaEditView.onMediaSwitched(true);
        }

        cancelEditStickerListeners(mediaEditView.getStickerListeners());
    }

    @Override
    public boolean handleBackPressed() {
        mediaEditView.trackCurrentMedia();
        // Back is ignored while there are unsaved changes or edit mode is on. Otherwise, edits
        // bring up the confirm dialog; with none, the view may finish editing itself, and the
        // screen exits only when finishEditing returns false.
        if (!mediaEditView.hasUnsavedChanges() && !mediaEditView.isInEditMode()) {
            if (mediaEditView.hasEdits()) {
                mediaEditView.showBackConfirmDialog();
            } else {
                if (!mediaEditView.finishEditing(false)) {
                    exitEdit();
                }
            }
        }
        // Returns true on every path, including the ignored one.
        return true;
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
}
