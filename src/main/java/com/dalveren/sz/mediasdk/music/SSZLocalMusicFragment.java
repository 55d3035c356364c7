/*
 * Shows the device's local audio files as a selectable music list inside a paged picker, with
 * preview playback and selection broadcast over EventBus. On resume the fragment posts a delayed
 * load that asks SSZLoadMediaManager to check permission and scan. The loader's callbacks then
 * either prompt for access, show the empty state, or turn the first folder's media into MusicInfo
 * rows for MusicListAdapter. Adapter callbacks drive a BgmPlayer preview and keep playingIndex,
 * the one row marked as previewing, in step with the list. Change events from other sources are
 * copied into the rows and into lastSelectMusic, whose loading, trim and playing state is put back
 * onto the matching row whenever the list is rebuilt.
 */
package com.dalveren.sz.mediasdk.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dalveren.react_lib.core.Config;
import com.dalveren.react_lib.core.MusicListAdapter;
import com.dalveren.react_lib.core.OnceCallback;
import com.dalveren.react_lib.core.PageView;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.RuntimeRegistry;
import com.dalveren.react_lib.core.SSZLoadMediaManager;
import com.dalveren.react_lib.core.ScrollableHelper;
import com.dalveren.react_lib.core.ViewEventListener;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.bgm.BgmPlayer;
import com.dalveren.sz.mediasdk.bgm.trim.TrimAudioParams;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.event.AudioPlayCompletedEvent;
import com.dalveren.sz.mediasdk.event.MusicChangeEvent;
import com.dalveren.sz.mediasdk.event.MusicChooseEvent;
import com.dalveren.sz.mediasdk.event.MusicLoadingEvent;
import com.dalveren.sz.mediasdk.event.PageSelectedEvent;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.mediautils.permission.helper.PermissionUtils;
import com.dalveren.sz.mediasdk.permission.helper.PermissionHelper;
import com.dalveren.sz.mediasdk.ui.fragment.BaseUploadFragment;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.sz.mediasdk.util.BgmManager;
import com.dalveren.sz.mediasdk.util.FileUtils;
import com.dalveren.sz.mediasdk.widget.loading.SSZMediaLoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SSZLocalMusicFragment extends BaseUploadFragment implements MusicListAdapter.OnMusicActionListener {

    /**
     * Request code shared by PermissionHelper.requestPermission in promptPermission and the check
     * in onActivityResult; both must use the same value for the settings round trip to trigger a
     * reload.
     */
    public static final int PERMISSION_REQUEST_CODE = 10001;
    /**
     * Argument key for the job id; the other argument keys are literals written in newInstance and
     * read back with the same literals in onCreateView, so a renamed key must change in both
     * places.
     */
    public static final String KEY_JOB_ID = "key_jobId";

    /**
     * Change events whose sourceType equals this value are skipped in onChangeMusicInfoEvent.
     */
    public final String sourceType = "Local";
    private LinearLayout musicLayout;
    private RecyclerView recyclerView;
    private SSZMediaMusicProtocol protocolView;
    private MusicListAdapter musicAdapter;
    private LinearLayoutManager layoutManager;
    private BgmPlayer musicPlayer;
    private RelativeLayout noContentLayout;
    private SSZMediaLoadingView loadingView;
    private SSZLoadMediaManager mediaLoader;

    private String jobId;
    /**
     * False until loadTask or a granted permission result starts a scan; onResume only schedules a
     * load while it is false.
     */
    private boolean loaded;
    /**
     * Adapter position of the row treated as previewing, or -1 for none; every read goes through
     * hasValidPlayingIndex because the list can be replaced or extended while this index is kept.
     */
    private int playingIndex = -1;
    /**
     * Selection passed in through the arguments; its musicId is compared with each row so the
     * state it holds survives list rebuilds.
     */
    private MusicInfo lastSelectMusic;
    /**
     * Passed to the adapter and to every uploadManager call together with jobId; stays 1 when the
     * argument is absent.
     */
    private int indexNumber = 1;
    /**
     * Page index of this fragment in its host; only a PageSelectedEvent with this position
     * triggers refreshMusicList.
     */
    private int pagePosition;
    private TextView tvNoContent;
    private TextView tvNoContentTip;

    private SSZMediaGlobalConfig globalConfig;
    // Once the list overflows the screen, the protocol footer moves into the list as its last item
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // Example: 20 rows with the last fully visible at 8 gives 8 < 19, so the list
            // overflows and the footer moves; if all 20 fit, 19 < 19 is false and the listener
            // stays registered to check again on the next layout. A value of 0 or -1, from a
            // single row or nothing laid out yet, is ignored.
            int totalPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            boolean hasMore = totalPosition < musicAdapter.getItemCount() - 1;
            if (totalPosition > 0) {
                if (hasMore) {
                    // Removed first so that the notifyDataSetChanged below, which causes another
                    // layout pass, cannot append a second footer row.
                    recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    protocolView.setVisibility(View.GONE);
                    MusicInfo info = new MusicInfo();
                    info.isProtocol = true;
                    // The footer row lives in the same list as the tracks, so it counts toward
                    // getItemCount and toward the bounds checked by hasValidPlayingIndex.
                    musicAdapter.getMusicList().add(info);
                    musicAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    public SSZLocalMusicFragment() {
        loaded = false;
        jobId = "";
    }

    /**
     * Posted from onResume; marking loaded before loading stops later resumes from starting a
     * second scan.
     */
    private Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            loaded = true;
            loadLocalMusic();
        }
    };

    private void initLoader() {
        // Built with jobId already read from the arguments, so this runs only after onCreateView
        // has filled jobId.
        mediaLoader = new SSZLoadMediaManager(getContext(), null, 4, jobId);
        mediaLoader.setListener(new SSZLoadMediaManager.Callback2() {
            @Override
            public void onReset() {

            }

            @Override
            public void onLoadingChanged(boolean shouldPrompt) {
                // True opens the access dialog; false shows the empty state instead.
                if (shouldPrompt) {
                    promptPermission();
                } else {
                    showEmptyState();
                }
            }

            @Override
            public void onProgressiveFolders(List<SSZLocalMediaFolder> folders) {

            }

            @Override
            public void onMediaLoaded(String folderName, List<SSZLocalMedia> medias) {

            }

            @Override
            public void onLoadStart() {
                // Also reused by onFoldersLoaded when nothing is found, so starting a load and
                // finding no audio look the same on screen.
                showEmptyState();
            }

            @Override
            public void onMediaLoadedAt(String source, List<SSZLocalMedia> items, int action) {

            }

            @Override
            public void onFoldersLoaded(List<SSZLocalMediaFolder> folders) {

                loadingView.setVisibility(View.GONE);
                // Only the first folder is read and any others are ignored. Each media becomes one
                // row keyed by its path, so musicId and musicPath hold the same string and
                // matching against lastSelectMusic is a path comparison.
                if (folders != null && folders.size() > 0) {
                    SSZLocalMediaFolder folder = folders.get(0);
                    List<SSZLocalMedia> medias = folder.getImages();
                    if (medias != null && medias.size() > 0) {
                        List<MusicInfo> musicInfoList = new ArrayList<>();
                        for (SSZLocalMedia localMedia : medias) {
                            MusicInfo item = new MusicInfo();
                            item.musicId = localMedia.getPath();
                            item.musicPath = localMedia.getPath();
                            // Stored in whole seconds by integer division, so 185900 becomes 185;
                            // onItemClicked multiplies it back by 1000 to compare it with the
                            // millisecond minimum.
                            item.duration = (int) (localMedia.getDuration() / 1000);
                            item.title = FileUtils.getFileName(localMedia.getPath());
                            item.signer = localMedia.getArtist();
                            // The literal placeholder artist is swapped for the localized unknown
                            // label.
                            if ("<unknown>".equals(item.signer)) {
                                item.signer = ResourceUtils.getString(R.string.media_sdk_unknown);
                            }
                            item.isLocalMusic = true;
                            item.albumId = localMedia.getAlbumId();
                            item.songid = localMedia.getSongId();
                            item.type = 2;
                            item.state = 4;
                            // Restores loading, trim and playing state when this path matches the
                            // previous selection, before the row reaches the adapter.
                            applyLastSelectState(item);
                            musicInfoList.add(item);
                        }
                        // Replaces the whole list; playingIndex is kept as it was and is
                        // bounds-checked wherever it is used.
                        musicAdapter.setMusicList(musicInfoList);
                        musicAdapter.notifyDataSetChanged();
                        // Preloads the rows now on screen, the same step that runs when this page
                        // is selected.
                        refreshMusicList();
                    } else {
                        onLoadStart();
                    }
                } else {
                    onLoadStart();
                }

            }

            @Override
            public void onPermissionChanged(boolean isLoading) {

            }
        });
        mediaLoader.setEnablePreview(false);
    }

    private void initViews(View view) {
        musicLayout = view.findViewById(R.id.lyt_music);
        protocolView = view.findViewById(R.id.rv_protocol);
        recyclerView = view.findViewById(R.id.rv_music);
        loadingView = view.findViewById(R.id.middle_loading);
        noContentLayout = view.findViewById(R.id.lyt_no_content);

        // Needs globalConfig from the arguments, since the min-duration call below reads it
        // directly.
        musicAdapter = new MusicListAdapter(uploadManager, null, indexNumber);
        musicAdapter.setListener(this);
        musicAdapter.setJobId(jobId);
        musicAdapter.setMinDuration(globalConfig.getCameraConfig().getMinDuration());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(musicAdapter);

        // Turning off change animations lets the frequent notifyItemChanged calls for play state
        // rebind rows in place without a crossfade.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        ScrollableHelper.createRecyclerHelper(recyclerView, 0)
                .setEventListener(new ViewEventListener() {
                    @Override
                    public void onPageEvent(PageView decor, int oldState, int newState) {
                    }
                });
        // One player per view, created with a fixed tag and shared by every preview path; each use
        // below checks it for null.
        musicPlayer = BgmManager.getInstance().createPlayer("SSZMusicChooseActivity");
        initLoader();
        // Registered after the adapter is attached so the first layout can already decide where
        // the protocol footer goes.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        tvNoContent = view.findViewById(R.id.tv_no_content);
        tvNoContentTip = view.findViewById(R.id.tv_no_content_tip);
        tvNoContent.setText(ResourceUtils.getString(R.string.media_sdk_music_empty_local));
        tvNoContentTip.setText(ResourceUtils.getString(R.string.media_sdk_music_empty_local_description));
        protocolView.setJobId(jobId);
    }

    /**
     * Hides both the list and the spinner; used for a declined dialog, a failed permission check,
     * an empty scan and the start of a load.
     */
    public void showEmptyState() {
        noContentLayout.setVisibility(View.VISIBLE);
        musicLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    private boolean hasAudioPermission() {
        return PermissionUtils.hasReadAudioPermissions(getContext());
    }

    /**
     * Packs every input into arguments so the values survive recreation; onCreateView reads them
     * back with the same keys.
     */
    public static Fragment newInstance(String jobID, SSZMediaGlobalConfig globalConfig, MusicInfo musicInfo, int indexNumber, int pagePosition) {
        Fragment fragment = new SSZLocalMusicFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_JOB_ID, jobID);
        bundle.putParcelable("globalConfig", globalConfig);
        bundle.putInt("indexNumber", indexNumber);
        bundle.putInt("pagePosition", pagePosition);
        bundle.putParcelable("lastSelectMusic", musicInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        if (bundle != null) {
            globalConfig = bundle.getParcelable("globalConfig");
            lastSelectMusic = bundle.getParcelable("lastSelectMusic");
            jobId = bundle.getString(KEY_JOB_ID);
            // Defaults match the field initialisers: indexNumber 1 here and pagePosition 0 below.
            indexNumber = bundle.getInt("indexNumber", 1);

            pagePosition = getArguments().getInt("pagePosition", 0);
        }

        View view = inflater.inflate(R.layout.media_sdk_local_music, container, false);
        initViews(view);
        // A recreated view starts with an empty list, so the next resume must load it again.
        loaded = false;
        // The fragment can outlive its view, so onCreateView may run more than once; the check
        // avoids registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (recyclerView != null) {
            // Drops a load still pending from onResume so it cannot run after the fragment is
            // destroyed.
            recyclerView.removeCallbacks(loadTask);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageSelectedEvent(PageSelectedEvent event) {
        // Several pages can be alive at once; only the page whose position matches preloads its
        // visible rows.
        if (event.position == pagePosition) {
            refreshMusicList();
        }
    }

    public void refreshMusicList() {
        if (musicAdapter != null && recyclerView != null) {
            musicAdapter.preloadVisibleItems(recyclerView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayCompletedEvent(AudioPlayCompletedEvent event) {
        // A finished preview clears both flags on the row and forgets the index; with no valid
        // index the event is ignored.
        if (hasValidPlayingIndex()) {
            getPlayingMusic().isPlaying = false;
            getPlayingMusic().hasPlay = false;
            musicAdapter.notifyItemChanged(playingIndex);
            playingIndex = -1;
        }
    }

    private boolean hasValidPlayingIndex() {
        return playingIndex >= 0 && playingIndex < musicAdapter.getMusicList().size();
    }

    private MusicInfo getPlayingMusic() {
        return musicAdapter.getMusicList().get(playingIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMusicInfoEvent(final MusicChangeEvent event) {
        if (sourceType.equals(event.sourceType)) {
            return;
        }
        final MusicInfo info = event.musicInfo;
        // lastSelectMusic is updated first so a later reload restores what the other source just
        // changed.
        updateLastSelectMusic(info);
        updateMusicState(info, event.resetIndex);
    }

    private void updateLastSelectMusic(MusicInfo info) {
        // Copies only loading, trim and playing state, and only when the ids match and the stored
        // id is non-empty; a different selection leaves it untouched.
        if (lastSelectMusic != null && info != null && !TextUtils.isEmpty(lastSelectMusic.musicId) && lastSelectMusic.musicId.equals(info.musicId)) {
            lastSelectMusic.loading = info.loading;
            lastSelectMusic.trimAudioParams = info.trimAudioParams;
            lastSelectMusic.isPlaying = info.isPlaying;
        }
    }

    private void updateMusicState(MusicInfo info, boolean isReset) {
        // Step one: if another track is previewing here, stop showing it as playing. Example: row
        // 3 plays and the event carries row 7's id, so row 3 is cleared and repainted.
        if (hasValidPlayingIndex()) {
            MusicInfo match = musicAdapter.getMusicList().get(playingIndex);
            if (!TextUtils.isEmpty(match.musicId) && !match.musicId.equals(info.musicId) && match.isPlaying) {
                match.isPlaying = false;
                match.hasPlay = false;
                musicAdapter.notifyItemChanged(playingIndex);
            }
        }
        if (info != null) {
            boolean findMatch = false;
            // Step two: mark the row with the same id, if any, and make it the playing row; a
            // linear scan where the first match wins.
            for (int i = 0; i < musicAdapter.getMusicList().size(); i++) {
                MusicInfo item = musicAdapter.getMusicList().get(i);
                if (!TextUtils.isEmpty(item.musicId) && item.musicId.equals(info.musicId)) {
                    item.isPlaying = info.isPlaying;
                    playingIndex = i;
                    item.hasPlay = true;
                    musicAdapter.notifyItemChanged(i);
                    findMatch = true;
                    break;
                }
            }

            // With no match, or when the event asks for a reset, the index returns to -1 even
            // though a matched row keeps its new flags.
            if (!findMatch || isReset) {
                playingIndex = -1;
            }
        }
    }

    private void applyLastSelectState(MusicInfo info) {
        // The reverse of updateLastSelectMusic: copies the stored state onto a freshly built row
        // with the same id.
        if (lastSelectMusic != null && info != null && !TextUtils.isEmpty(lastSelectMusic.musicId) && lastSelectMusic.musicId.equals(info.musicId)) {
            info.loading = lastSelectMusic.loading;
            info.trimAudioParams = lastSelectMusic.trimAudioParams;
            info.isPlaying = lastSelectMusic.isPlaying;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting keeps at most one load queued when the fragment resumes again
        // within the 100 ms delay.
        if (!loaded) {
            recyclerView.removeCallbacks(loadTask);
            recyclerView.postDelayed(loadTask, 100);
        }
    }

    @Override
    public void loadContent() {

    }

    @Override
    public void onPlayStateChanged(boolean isPlay, MusicInfo info, int position) {
        File file = new File(info.musicPath);
        boolean changed = true;
        // Tapping the row already held in playingIndex toggles it: pause if playing, resume if
        // paused and the file still exists, then repaint, post the change and return. If a
        // different row was held, it is marked stopped and the player paused before falling
        // through. Example: row 2 plays and row 5 is tapped with isPlay true, so row 2 is
        // repainted stopped and row 5 starts.
        if (hasValidPlayingIndex()) {
            MusicInfo match = getPlayingMusic();
            if (playingIndex == position) {
                if (match.isPlaying) {
                    //如果本身在播放 就停
                    if (musicPlayer != null) {
                        musicPlayer.pause();
                    }
                } else {
                    if (!file.exists()) {
                        ToastUtils.showShortToast(getActivity(), R.string.media_sdk_music_doc_invalid);
                        // Returning here skips the toggle below, so the row's playing flag is left
                        // unchanged.
                        return;
                    } else {
                        //如果原来是在播放把该片段继续播放
                        if (musicPlayer != null) {
                            musicPlayer.resume();
                        }
                    }
                }
                match.isPlaying = !match.isPlaying;
            } else {
                match.isPlaying = false;
                //清除之前播放的  选中新的
                if (musicPlayer != null) {
                    musicPlayer.pause();
                }
            }
            musicAdapter.notifyItemChanged(playingIndex);
            if (playingIndex == position) {
                EventBus.getDefault().post(new MusicChangeEvent(match, "", false));
                return;
            }
        }

        if (isPlay) {
            if (file.exists()) {
                //newSelected
                playingIndex = position;
                info.isPlaying = true;
                if (musicPlayer != null) {
                    musicPlayer.play(info.musicPath);
                    TrimAudioParams trimAudioParams = getPlayingMusic().trimAudioParams;
                    if (trimAudioParams != null) {
                        // Starts the preview at the saved trim start instead of the beginning; the
                        // selection start is cast to int for seekTo.
                        musicPlayer.seekTo((int) trimAudioParams.getSelectionStart());
                    }
                }
            } else {
                ToastUtils.showShortToast(getActivity(), R.string.media_sdk_music_doc_invalid);
                // Clearing changed skips the repaint and the event below, so listeners see no
                // change.
                changed = false;
            }
        } else {
            info.isPlaying = false;
            if (musicPlayer != null) {
                musicPlayer.pause();
            }
        }
        if (changed) {
            musicAdapter.notifyItemChanged(position);
            EventBus.getDefault().post(new MusicChangeEvent(info, "", false));
        }
    }

    @Override
    public void onItemClicked(MusicInfo info, int position) {
        // The file must exist before anything changes, so a row whose file is gone leaves the
        // current preview untouched.
        File file = new File(info.musicPath);
        if (!file.exists()) {
            ToastUtils.showShortToast(getActivity(), R.string.media_sdk_music_doc_invalid);
            return;
        }
        if (hasValidPlayingIndex()) {
            // Only the playing flag of the previous row is cleared; hasPlay keeps its value.
            getPlayingMusic().isPlaying = false;
            musicAdapter.notifyItemChanged(playingIndex);
        }
        // Example: a 15000 ms minimum and a 14 s track give 14000 < 15000, so it is rejected and
        // the toast shows 15; because duration was truncated, a 14.9 s file is rejected too.
        if (info.duration * 1000 < globalConfig.getCameraConfig().getMinDuration()) {
            ToastUtils.showShortToast(getActivity(), ResourceUtils.getFormattedString(R.string.media_sdk_toast_music_shorttime,
                TimeUnit.MILLISECONDS.toSeconds(globalConfig.getCameraConfig().getMinDuration())));
            playingIndex = -1;
        } else {
            playingIndex = position;
            postMusicSelected(info);
            musicAdapter.notifyItemChanged(position);
        }
    }

    private void postMusicSelected(MusicInfo info) {
        EventBus.getDefault().post(new MusicChooseEvent(info));
    }

    @Override
    public void onUseClicked(MusicInfo musicInfo, int pos) {
        File file = new File(musicInfo.musicPath);
        if (!file.exists()) {
            ToastUtils.showShortToast(getActivity(), R.string.media_sdk_music_doc_invalid);
            return;
        }
        // Use hands the track to other subscribers through MusicLoadingEvent; this fragment
        // changes none of its own state here.
        EventBus.getDefault().post(new MusicLoadingEvent(musicInfo));
    }

    private void promptPermission() {
        Config alertDialog = new Config.Builder().setCancelText(ResourceUtils.getString(R.string.media_sdk_btn_setting))
                .setConfirmText(ResourceUtils.getString(R.string.media_sdk_btn_cancel))
                .setEnabled(true)
                .setTitle(ResourceUtils.getString(R.string.media_sdk_popup_music_access_title_android))
                .setMessage(ResourceUtils.getString(R.string.media_sdk_popup_music_access_description_android))
                .build();

        // The context is cast to Activity for the dialog. Result 1 launches the permission
        // request, whose answer returns through onActivityResult; results 0 and 2 show the empty
        // state; any other value does nothing. Each branch, and the call right after launch,
        // reports to uploadManager with jobId and indexNumber.
        RuntimeRegistry.getConfig().getDialogs().launch((Activity) getContext(), alertDialog, new OnceCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                switch (data) {
                    case 0:
                    case 2:
                        showEmptyState();
                        uploadManager.setLength(jobId, indexNumber);
                        break;
                    case 1:
                        PermissionHelper.requestPermission(getActivity(), PERMISSION_REQUEST_CODE);
                        uploadManager.setIndex(jobId, indexNumber);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(int code, @Nullable String message) {

            }
        });
        uploadManager.setOpacity(jobId, indexNumber);
    }

    private void loadLocalMusic() {
        // Results arrive through the Callback2 set in initLoader, not as a return value.
        mediaLoader.requestPermissionAndLoad(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the request code from promptPermission is handled, and permission is checked again
        // instead of reading resultCode.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (hasAudioPermission()) {
                loaded = true;
                loadLocalMusic();
            } else {
                showEmptyState();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
