/*
 * Shows one tab of a paged remote music list and lets the user preview, download and choose tracks
 * from it. The first onResume starts loadMusic, and each page it fetches goes into musicAdapter,
 * which loadMoreAdapter wraps with a load-more footer. Row callbacks and MusicHelper download
 * callbacks share playingIndex and the MusicInfo flags (state, isPlaying, hasPlay, loading) to
 * track the current row. pendingPlayMode decides whether a finished download posts a choice or
 * starts a preview. EventBus keeps tabs in step: MusicChangeEvent mirrors play state between tabs,
 * and MusicChooseEvent reports the chosen track.
 */
package com.dalveren.sz.mediasdk.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dalveren.react_lib.core.LoadMoreAdapter;
import com.dalveren.react_lib.core.LoadingDialog2;
import com.dalveren.react_lib.core.MusicHelper;
import com.dalveren.react_lib.core.MusicInfoHolder;
import com.dalveren.react_lib.core.MusicInfoHolder2;
import com.dalveren.react_lib.core.MusicListAdapter;
import com.dalveren.react_lib.core.MusicNetWorker;
import com.dalveren.react_lib.core.PageView;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.ScrollableHelper;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.react_lib.core.ViewEventListener;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.bgm.BgmPlayer;
import com.dalveren.sz.mediasdk.bgm.trim.TrimAudioParams;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZMusicResponse;
import com.dalveren.sz.mediasdk.data.SSZMusicTabResponse;
import com.dalveren.sz.mediasdk.event.AudioPlayCompletedEvent;
import com.dalveren.sz.mediasdk.event.MusicChangeEvent;
import com.dalveren.sz.mediasdk.event.MusicChooseEvent;
import com.dalveren.sz.mediasdk.event.MusicLoadingEvent;
import com.dalveren.sz.mediasdk.event.PageSelectedEvent;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.ui.fragment.BaseUploadFragment;
import com.dalveren.sz.mediasdk.util.BgmManager;
import com.dalveren.sz.mediasdk.util.NetworkUtils;
import com.dalveren.sz.mediasdk.util.videoupload.MusicLoadCallback;
import com.dalveren.sz.mediasdk.widget.LoadingFailedView;
import com.dalveren.sz.mediasdk.widget.SSZNetWorkErrView;
import com.dalveren.sz.mediasdk.widget.loading.SSZMediaLoadingView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SSZRemoteMusicFragment extends BaseUploadFragment implements MusicListAdapter.OnMusicActionListener, MusicHelper.MusicCallback {

    /**
     * Download states that MusicHelper reports through onDownloadState; they are written into
     * MusicInfo.state and compared against it.
     */
    private static final int LOAD_STATE_ONGOING = 1;
    private static final int LOAD_STATE_SUCCESS = 4;
    private static final int LOAD_STATE_FAILED = 6;
    /**
     * Tag for cover image loads. Loading is paused while the list scrolls, resumed when it is
     * idle, and cancelled in onPause.
     */
    private static final String MEDIA_SDK_PHOTO_TAG = "media_sdk_photo_tag";

    private SSZMediaLoadingView loadingView;
    private LoadingFailedView loadingFailedView;
    private SSZNetWorkErrView networkErrView;
    private RecyclerView recyclerView;
    private MusicListAdapter musicAdapter;
    private String tabId;
    private LoadingDialog2 progressDialog;
    private BgmPlayer musicPlayer;
    private MusicHelper musicDownloader;
    /**
     * Index into musicAdapter's list of the current row, or -1 for none. The list can be replaced
     * on reload, so every read goes through isPlayingIndexValid first.
     */
    private int playingIndex = -1;
    /**
     * True when onItemClicked started the download, so completion posts a choice. False when
     * onUseClicked or onPlayStateChanged started it, so completion starts preview playback.
     */
    private boolean pendingPlayMode;
    /**
     * Next page to fetch. Page 1 shows the full-screen loader and replaces the list; later pages
     * append. It advances after each non-null response.
     */
    private int page = 1;
    /**
     * The previously chosen track from the arguments. Its loading, trim and playing values are
     * copied onto the matching row of every loaded page and kept current by MusicChangeEvent.
     */
    private MusicInfo lastSelectMusic;
    private int indexNumber = 1;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Cursor from the last response, passed to the next fetch. It starts empty for the first page.
     */
    private String pageContext = "";
    private SSZMediaGlobalConfig globalConfig;
    private BroadcastReceiver networkReceiver;
    /**
     * Limits the offline toast from the network receiver to once per fragment instance.
     */
    private boolean networkToastShown;
    /**
     * Blocks overlapping fetches. Both fetch callbacks clear it.
     */
    private boolean loadingInProgress = false;
    /**
     * Makes sure the first fetch happens only on the first onResume, not on every resume.
     */
    private boolean loadStarted = false;
    /**
     * This fragment's slot in the parent pager, compared with PageSelectedEvent.position.
     */
    private int pagePosition;

    private LinearLayoutManager layoutManager;

    /**
     * Packs the arguments that onCreateView reads back. The keys must match on both sides.
     */
    public static Fragment newInstance(String tabId, SSZMediaGlobalConfig globalConfig, MusicInfo musicInfo, int indexNumber, int pagePosition){
        Fragment fragment = new SSZRemoteMusicFragment();
        Bundle args = new Bundle();
        args.putString("tabId", tabId);
        args.putInt("indexNumber", indexNumber);
        args.putParcelable("globalConfig", globalConfig);
        args.putParcelable("lastSelectMusic", musicInfo);
        args.putInt("pagePosition", pagePosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // bindViews reads globalConfig, so the fragment needs a non-null config in its arguments.
        // Missing ints fall back to indexNumber 1 and pagePosition 0.
        if (getArguments() != null) {
            tabId = getArguments().getString("tabId");
            globalConfig = getArguments().getParcelable("globalConfig");
            lastSelectMusic = getArguments().getParcelable("lastSelectMusic");
            indexNumber = getArguments().getInt("indexNumber", 1);
            pagePosition = getArguments().getInt("pagePosition", 0);
        }
        View view = inflater.inflate(R.layout.media_sdk_remote_music, container, false);
        bindViews(view);
        // The check avoids registering twice when the view is recreated for the same fragment
        // instance, because unregistering happens only in onDestroy. EventBus throws on a second
        // register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // musicDownloader is created in bindViews, so this assumes onCreateView has run.
        musicDownloader.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageSelectedEvent(PageSelectedEvent event) {
        // Only the fragment whose pager position was selected reacts.
        if (event.position == pagePosition) {
            scrollToPlayingItem();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            SSZMediaPicasso.with(getActivity()).cancelTag(MEDIA_SDK_PHOTO_TAG);
            // Pairs with registerNetworkReceiver in onResume. The receiver stays null until the
            // first non-empty page has loaded.
            if (networkReceiver != null) {
                getActivity().unregisterReceiver(networkReceiver);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers on each resume. It does nothing until the receiver exists and the list has
        // rows.
        registerNetworkReceiver();
        if (!loadStarted) {
            loadStarted = true;
            loadMusic();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRetryDownloadEvent(MusicInfoHolder2 event) {
        // Finds the row whose musicId matches the retried track and makes it the current row, so
        // onDownloadState treats its completion as the active item. Rows with empty ids never
        // match, and no match means no download.
        int index = -1;
        for (int i = 0; i < musicAdapter.getMusicList().size(); i++) {
            MusicInfo info = musicAdapter.getMusicList().get(i);
            if (!TextUtils.isEmpty(info.musicId) && info.musicId.equals(event.musicInfo.musicId)) {
                index = i;
                playingIndex = i;
                break;
            }
        }

        if (index != -1) {
            musicDownloader.download(event.musicInfo, index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayCompletedEvent(AudioPlayCompletedEvent event) {
        // When a preview ends, the row is reset to not playing and not played, and the current
        // index is dropped.
        if (isPlayingIndexValid()) {
            getPlayingMusic().isPlaying = false;
            getPlayingMusic().hasPlay = false;
            loadMoreAdapter.notifyItemChanged(playingIndex);
            playingIndex = -1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeMusicEvent(MusicChangeEvent event) {
        // Events this tab posted itself carry its own tabId as sourceType and are skipped, since
        // the state is already applied here; only changes from other tabs are mirrored.
        if (tabId.equals(event.sourceType)) {
            return;
        }
        MusicInfo changedMusicInfo = event.musicInfo;
        updateLastSelectMusic(changedMusicInfo);
        updatePlayingState(changedMusicInfo, event.resetIndex);

    }

    @Override
    public void onItemClicked(final MusicInfo info, final int index) {
        if (isPlayingIndexValid()) {
            getPlayingMusic().isPlaying = false;
            getPlayingMusic().loading = false;
            loadMoreAdapter.notifyItemChanged(playingIndex);
        }
        // duration is multiplied by 1000 before being compared with the minimum, which the toast
        // converts from milliseconds. Example: duration 4 and minimum 5000 gives 4000 < 5000, so
        // the toast reports 5 seconds and no row becomes current.
        if (info.duration * 1000 < globalConfig.getCameraConfig().getMinDuration()) {
            ToastUtils
                    .showShortToast(getActivity(), ResourceUtils.getString(R.string.media_sdk_toast_music_shorttime,
                            TimeUnit.MILLISECONDS.toSeconds(globalConfig.getCameraConfig().getMinDuration())));
            playingIndex = -1;
            return;
        }
        playingIndex = index;
        // A file already on disk is chosen at once. Otherwise it downloads with pendingPlayMode
        // true and the progress dialog shown, and onDownloadState then posts the choice through
        // playMusic.
        if (musicDownloader.isDownloaded(info)) {
            info.state = LOAD_STATE_SUCCESS;
            info.musicPath = musicDownloader.getLocalPath(info);
            postMusicEvent(info);
        } else {
            if (NetworkUtils.isNetworkAvailable()) {
                pendingPlayMode = true;
                info.state = LOAD_STATE_ONGOING;
                info.loading = false;
                info.isPlaying = false;
                musicDownloader.download(info, index);
                progressDialog.show();
            } else {
                ToastUtils
                        .showShortToast(getActivity(), R.string.media_sdk_toast_network_error);
            }
        }

        // Redraws the clicked row on every branch, the offline one included.
        loadMoreAdapter.notifyItemChanged(index);

    }

    @Override
    public void onDownloadState(int state, int position) {
        // The bounds check covers callbacks that arrive after the list has shrunk. Success and
        // failure both end the row's loading spinner.
        if (position < musicAdapter.getMusicList().size()) {
            musicAdapter.getMusicList().get(position).state = state;
            if (state == LOAD_STATE_FAILED || state == LOAD_STATE_SUCCESS) {
                musicAdapter.getMusicList().get(position).loading = false;
            }
            loadMoreAdapter.notifyItemChanged(position);
        }

        // Only the current row drives playback, the events and the dialog. Downloads of other rows
        // just update their row above.
        if (position == playingIndex && isPlayingIndexValid()) {
            MusicInfo info = getPlayingMusic();
            if (!pendingPlayMode) {
                info.state = state;
            }
            info.musicPath = musicDownloader.getLocalPath(info);
            if (state == LOAD_STATE_SUCCESS) {
                // Hands playMusic to a later main-thread message instead of running it inside the
                // download callback.
                recyclerView.post(() -> playMusic(info, position));
                // MusicInfoHolder is posted on both success and failure, so listeners learn the
                // outcome either way.
                EventBus.getDefault().post(new MusicInfoHolder(info));
            } else if (state == LOAD_STATE_FAILED) {
                playingIndex = -1;
                EventBus.getDefault().post(new MusicInfoHolder(info));
                if (progressDialog.dialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onDownloadProgress(long soFarBytes, long totalBytes, int index) {
        if (index == playingIndex && progressDialog.dialog.isShowing()) {
            // Computes a whole-number percent, then a fraction for the wheel. Example: 512 of 2048
            // bytes gives 51200 / 2048 = 25, which is set as 0.25.
            float v1 = soFarBytes * 100f;
            int p = (int) (v1 / totalBytes);
            progressDialog.progressWheel.setProgress(p / 100f);
        }
    }

    @Override
    public void onUseClicked(MusicInfo musicInfo, int position) {
        // Pauses the previous row only when it is a different row that is playing. The same row
        // keeps playing but is still redrawn.
        if (isPlayingIndexValid()) {
            MusicInfo lastPlayingInfo = getPlayingMusic();
            boolean diffindex = playingIndex != position;
            if (diffindex && lastPlayingInfo.isPlaying) {
                if (musicPlayer != null) {
                    musicPlayer.pause();
                }
                lastPlayingInfo.isPlaying = false;
            }
            loadMoreAdapter.notifyItemChanged(playingIndex);
        }
        playingIndex = position;
        // Makes this row current and prepares its file. A missing file downloads with
        // pendingPlayMode false, or is marked failed when offline. MusicLoadingEvent then carries
        // whichever state was set.
        if (musicDownloader.isDownloaded(musicInfo)) {
            musicInfo.state = LOAD_STATE_SUCCESS;
            musicInfo.musicPath = musicDownloader.getLocalPath(musicInfo);
        } else {
            if (NetworkUtils.isNetworkAvailable()) {
                pendingPlayMode = false;
                musicInfo.state = LOAD_STATE_ONGOING;
                musicInfo.isPlaying = false;
                musicInfo.loading = false;
                musicDownloader.download(musicInfo, position);
            } else {
                musicInfo.state = LOAD_STATE_FAILED;
                ToastUtils
                        .showShortToast(getActivity(), R.string.media_sdk_toast_network_error);
            }
        }
        EventBus.getDefault().post(new MusicLoadingEvent(musicInfo));
    }

    @Override
    public void onPlayStateChanged(boolean userAction, MusicInfo musicInfo, int position) {
        // With a current row, tapping it again toggles play and pause. Tapping another row pauses
        // the old one and falls through to start the new one.
        if (isPlayingIndexValid()) {
            MusicInfo lastPlayingInfo = getPlayingMusic();
            if (playingIndex == position) {
                //同一个，对换一下
                if (lastPlayingInfo.isPlaying) {
                    if (musicPlayer != null) {
                        musicPlayer.pause();
                    }
                } else {
                    //只有播放过才处理
                    if (lastPlayingInfo.hasPlay) {
                        // Resumes only while the file is still local. If it is gone, the toast
                        // shows and the method returns without changing state or posting.
                        if (musicPlayer != null && musicDownloader.isDownloaded(musicInfo)) {
                            musicPlayer.resume();
                        } else if (!musicDownloader.isDownloaded(musicInfo)) {
                            ToastUtils
                                    .showShortToast(getActivity(), R.string.media_sdk_music_doc_invalid);
                            return;
                        }
                    }
                }
                // Offline with no local file, the toggle is refused and nothing is posted.
                if (!NetworkUtils.isNetworkAvailable() && !musicDownloader.isDownloaded(musicInfo)) {
                    ToastUtils
                            .showShortToast(getActivity(), R.string.media_sdk_toast_network_error);
                    return;
                }
                lastPlayingInfo.isPlaying = !lastPlayingInfo.isPlaying;
            } else {
                lastPlayingInfo.isPlaying = false;
                lastPlayingInfo.loading = false;
                if (musicPlayer != null) {
                    musicPlayer.pause();
                }
            }
            loadMoreAdapter.notifyItemChanged(playingIndex);
            // The same-row toggle ends here. The event carries this tab's id, so
            // onChangeMusicEvent in this fragment ignores it.
            if (playingIndex == position) {
                EventBus.getDefault()
                        .post(new MusicChangeEvent(lastPlayingInfo, tabId, false));
                return;
            }
        }
        // A new current row. With userAction true it plays the local file or downloads with the
        // loading spinner on; with false it only pauses the player and clears the playing flag.
        playingIndex = position;
        if (userAction) {
            if (musicDownloader.isDownloaded(musicInfo)) {
                musicInfo.state = LOAD_STATE_SUCCESS;
                musicInfo.isPlaying = true;
                musicInfo.musicPath = musicDownloader.getLocalPath(musicInfo);
                // Playback starts at the trim selection start, cut to int milliseconds, when a
                // trim exists.
                if (musicPlayer != null && isPlayingIndexValid()) {
                    musicPlayer.play(musicInfo.musicPath);
                    musicInfo.hasPlay = true;
                    TrimAudioParams trimAudioParams = getPlayingMusic().trimAudioParams;
                    if (trimAudioParams != null) {
                        musicPlayer.seekTo((int) trimAudioParams.getSelectionStart());
                    }
                }
            } else {
                if (NetworkUtils.isNetworkAvailable()) {
                    pendingPlayMode = false;
                    musicInfo.state = LOAD_STATE_ONGOING;
                    musicInfo.isPlaying = false;
                    musicInfo.loading = true;
                    musicDownloader.download(musicInfo, position);
                } else {
                    ToastUtils
                            .showShortToast(getActivity(), R.string.media_sdk_toast_network_error);
                }
            }
        } else {
            if (musicPlayer != null && musicPlayer.isPlaying()) {
                musicPlayer.pause();
            }
            musicInfo.isPlaying = false;
        }
        // Every path that reaches here redraws the row and tells other tabs the new state.
        loadMoreAdapter.notifyItemChanged(playingIndex);
        EventBus.getDefault()
                .post(new MusicChangeEvent(musicInfo, tabId, false));
    }

    private void bindViews(View view) {
        loadingView = view.findViewById(R.id.middle_loading);
        loadingView.setEnabledLoadingTip(false);
        loadingFailedView = view.findViewById(R.id.loading_failed_view);
        networkErrView = view.findViewById(R.id.network_err_view);
        recyclerView = view.findViewById(R.id.rv_music);
        // The downloader is created with this fragment as its listener before the adapter, which
        // receives it along with the inherited uploadManager.
        musicDownloader = new MusicHelper(getActivity());
        musicDownloader.setListener(this);
        musicAdapter = new MusicListAdapter(uploadManager, musicDownloader, indexNumber);
        musicAdapter.setListener(this);
        musicAdapter.setMinDuration(globalConfig.getCameraConfig().getMinDuration());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        loadMoreAdapter = new LoadMoreAdapter(musicAdapter);
        recyclerView.setAdapter(loadMoreAdapter);
        // Turns off change animations so the frequent notifyItemChanged calls for state and
        // progress do not cross-fade rows.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        ScrollableHelper.createRecyclerHelper(recyclerView, 0).setEventListener(new ViewEventListener() {
            @Override
            public void onPageEvent(PageView decor, int oldState, int newState) {

            }
        });
        musicPlayer = BgmManager.getInstance().createPlayer("SSZMusicChooseActivity");
        // Load-more goes through loadMusic, whose loadingInProgress guard drops requests that
        // arrive while a fetch is running.
        loadMoreAdapter.setLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMusic();
            }

            @Override
            public void onScrolled(int newState) {
                if (getActivity() != null) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        SSZMediaPicasso.with(getActivity()).resumeTag(MEDIA_SDK_PHOTO_TAG);
                    } else {
                        SSZMediaPicasso.with(getActivity()).pauseTag(MEDIA_SDK_PHOTO_TAG);
                    }
                }
            }
        });

        loadingFailedView.setLoadingFailedCallback(new LoadingFailedView.RetryCallback() {
            @Override
            public void onRetry() {
                // Retrying resets to page 1, so the full-screen loader shows again and the result
                // replaces the list.
                page = 1;
                loadMusic();
                uploadManager.setStringIndex(globalConfig.getJobId(), "loading_failed", indexNumber);

            }

        });
        networkErrView.setRetryCallback(new SSZNetWorkErrView.RetryCallback() {
            @Override
            public void onRetry() {
                uploadManager.setStringIndex(globalConfig.getJobId(), "network_error", indexNumber);
                page = 1;
                loadMusic();
            }
        });

        // Used only by onItemClicked downloads, and dismissed by playMusic or by a failure in
        // onDownloadState.
        progressDialog = new LoadingDialog2(getActivity());
    }

    /**
     * Checks both ends because the list can be replaced by a shorter one.
     */
    private boolean isPlayingIndexValid() {
        return playingIndex >= 0 && playingIndex < musicAdapter.getMusicList().size();
    }


    /**
     * Runs when the current row's download succeeds. It posts the choice in pending mode;
     * otherwise it starts the preview at the trim start and syncs the row through
     * updatePlayingState with forceUpdate false.
     */
    private void playMusic(MusicInfo info, int position) {
        progressDialog.dismiss();
        if (pendingPlayMode) {
            postMusicEvent(info);
        } else {
            info.isPlaying = true;
            if (musicPlayer != null) {
                musicPlayer.play(info.musicPath);
                TrimAudioParams trimAudioParams = info.trimAudioParams;
                if (trimAudioParams != null) {
                    musicPlayer.seekTo((int) trimAudioParams.getSelectionStart());
                }
            }
            loadMoreAdapter.notifyItemChanged(position);
            updatePlayingState(info, false);
        }
    }

    private void hideLoading() {
        loadingFailedView.setVisibility(View.GONE);
        networkErrView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadingFailedView.setVisibility(View.GONE);
        networkErrView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }


    /**
     * First stops the old current row if it has a different id and is playing. Then it copies
     * isPlaying and trim onto the row with the same id, which becomes current only if its file is
     * downloaded. Example: row 3 matches and is downloaded, so playingIndex becomes 3; with
     * forceUpdate true it ends at -1, though row 3 still gets the copied values.
     */
    private void updatePlayingState(MusicInfo musicInfo, boolean forceUpdate) {
        //先处理老的数据
        if (isPlayingIndexValid()) {
            MusicInfo lastPlayingInfo = getPlayingMusic();
            // An old row with an empty id is left as it is.
            if (!TextUtils.isEmpty(lastPlayingInfo.musicId) && !lastPlayingInfo.musicId.equals(musicInfo.musicId)) {
                if (lastPlayingInfo.isPlaying) {
                    lastPlayingInfo.isPlaying = false;
                    lastPlayingInfo.hasPlay = false;
                    loadMoreAdapter.notifyItemChanged(playingIndex);
                }
            }
        }
        //再处理新数据
        if (musicInfo != null) {
            // No match, or a forced update, leaves no current row. A null musicInfo skips this
            // step and keeps the index.
            boolean found = false;
            for (int i = 0; i < musicAdapter.getMusicList().size(); i++) {
                MusicInfo info = musicAdapter.getMusicList().get(i);
                if (!TextUtils.isEmpty(info.musicId) && info.musicId.equals(musicInfo.musicId)) {
                    info.isPlaying = musicInfo.isPlaying;
                    info.trimAudioParams = musicInfo.trimAudioParams;
                    found = true;
                    if (musicDownloader.isDownloaded(info)) {
                        info.hasPlay = true;
                        playingIndex = i;
                    } else {
                        info.hasPlay = false;
                        playingIndex = -1;
                    }
                    loadMoreAdapter.notifyItemChanged(i);
                    break;
                }
            }

            if (!found || forceUpdate) {
                playingIndex = -1;
            }
        }
    }

    private void registerNetworkReceiver() {
        // Returns early until the list has rows; registration then happens from onSuccess.
        if (getActivity() == null || musicAdapter.getMusicList().isEmpty()) {
            return;
        }
        if (networkReceiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            getActivity().registerReceiver(networkReceiver, filter);
        }
    }

    private void initNetworkReceiver() {
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (NetworkUtils.isNetworkAvailable()) {
                    // refresh the visible items whose cover failed to load
                    int position = layoutManager.findFirstVisibleItemPosition();
                    int end = Math.min(layoutManager.findLastVisibleItemPosition() + 1,
                            musicAdapter.getMusicList().size());
                    // findFirstVisibleItemPosition gives -1 when nothing is visible, and the upper
                    // bound is clipped to the list size so footer positions from loadMoreAdapter
                    // are never read.
                    for (; position >= 0 && position < end; position++) {
                        if (!musicAdapter.getMusicList().get(position).loadCoverSuccessful) {
                            musicAdapter.notifyItemChanged(position);
                        }
                    }
                } else if (!networkToastShown) {
                    networkToastShown = true;
                    ToastUtils.showShortToast(getActivity(), R.string.media_sdk_toast_network_error);
                }
            }
        };
    }

    private void loadMusic() {
        // One fetch at a time. The flag is cleared in onError and onSuccess.
        if (loadingInProgress) {
            return;
        }
        loadingInProgress = true;
        if (page == 1) {
            showLoading();
        }
        MusicNetWorker.fetchMusicList(tabId, pageContext, new MusicLoadCallback() {
            @Override
            public void onError(int errCode, String message) {
                // A failed first page shows the failure view when online or the network-error view
                // when offline. A failed later page ends load-more and shows a toast.
                if (page == 1) {
                    hideLoading();
                    if (NetworkUtils.isNetworkAvailable()) {
                        uploadManager.setStringPosition(globalConfig.getJobId(), "loading_failed",
                                indexNumber);
                        loadingFailedView.setVisibility(View.VISIBLE);
                    } else {
                        networkErrView.setVisibility(View.VISIBLE);
                        uploadManager.setStringPosition(globalConfig.getJobId(), "network_error",
                                indexNumber);
                    }
                } else {
                    loadMoreAdapter.setNoMore();
                    ToastUtils
                            .showShortToast(getActivity(), R.string.media_sdk_music_loading_failed);
                }
                loadingInProgress = false;
            }

            @Override
            public void onSuccess(Object data, String pageContext) {
                if (page == 1) {
                    hideLoading();
                }
                SSZMusicResponse response = (SSZMusicResponse) data;
                if (response != null && response.data != null) {
                    // Previous selection values are restored before rows reach the adapter, so the
                    // first bind already shows them.
                    applyLastSelectMusic(response.data.list);
                    if (page == 1) {
                        musicAdapter.setMusicList(response.data.list);
                    } else {
                        musicAdapter.addMusicList(response.data.list);
                    }
                    page++;
                    // The cursor advances and the footer follows hasMore only when both page info
                    // and list are present. Otherwise the footer is removed and no further loads
                    // are offered.
                    if (response.data.page != null
                            && response.data.list != null) {
                        SSZRemoteMusicFragment.this.pageContext = response.data.page.pageContext;
                        loadMoreAdapter.setLoadingFooter(response.data.page.hasMore);
                    } else {
                        loadMoreAdapter.setLoadingFooter(false);
                    }
                    scrollToPlayingItem();
                } else {
                    // A response without data clears the cursor and leaves both the list and page
                    // as they were.
                    SSZRemoteMusicFragment.this.pageContext = "";
                }
                // The receiver is built once rows exist and registered right away, because
                // onResume has already passed.
                if (networkReceiver == null && !musicAdapter.getMusicList().isEmpty()) {
                    initNetworkReceiver();
                    registerNetworkReceiver();
                }
                loadingInProgress = false;
            }

        });
    }

    /**
     * Callers must check isPlayingIndexValid first, or the list lookup throws.
     */
    private MusicInfo getPlayingMusic() {
        return musicAdapter.getMusicList().get(playingIndex);
    }

    /**
     * Only the first row with a matching id is updated. A previous selection with an empty id
     * matches nothing.
     */
    private void applyLastSelectMusic(ArrayList<MusicInfo> musicInfoList) {
        if (lastSelectMusic == null || musicInfoList == null || musicInfoList.isEmpty()) {
            return;
        }
        for (MusicInfo musicInfo : musicInfoList) {
            if (!TextUtils.isEmpty(lastSelectMusic.musicId) && lastSelectMusic.musicId.equals(musicInfo.musicId)) {
                musicInfo.loading = lastSelectMusic.loading;
                musicInfo.trimAudioParams = lastSelectMusic.trimAudioParams;
                musicInfo.isPlaying = lastSelectMusic.isPlaying;
                break;
            }
        }
    }


    /**
     * Keeps the stored selection in step, so pages loaded later restore the current values and not
     * the original arguments.
     */
    private void updateLastSelectMusic(MusicInfo changedMusicInfo) {
        if (lastSelectMusic != null && changedMusicInfo != null && !TextUtils.isEmpty(lastSelectMusic.musicId) && lastSelectMusic.musicId.equals(changedMusicInfo.musicId)) {
            lastSelectMusic.loading = changedMusicInfo.loading;
            lastSelectMusic.trimAudioParams = changedMusicInfo.trimAudioParams;
            lastSelectMusic.isPlaying = changedMusicInfo.isPlaying;
        }
    }

    public void postMusicEvent(MusicInfo info) {
        EventBus.getDefault().post(new MusicChooseEvent(info));
    }

    /**
     * These overrides have empty bodies; this fragment fetches its list through MusicNetWorker in
     * loadMusic instead.
     */
    @Override
    public void onTabsLoaded(ArrayList<SSZMusicTabResponse.TabInfo> list) {

    }

    @Override
    public void onMusicListError(int errCode, String message) {

    }

    @Override
    public void onTabsError(int currentSelectedTabIndex, String pageContext) {

    }

    @Override
    public void onMusicLoaded(SSZMusicResponse.MusicItem musicItem) {

    }

    @Override
    public void loadContent() {

    }

    /**
     * Called after each loaded page and when the pager selects this fragment. It does nothing
     * before the views are bound.
     */
    public void scrollToPlayingItem() {
        if (musicAdapter != null && recyclerView != null) {
            musicAdapter.preloadVisibleItems(recyclerView);
        }
    }
}
