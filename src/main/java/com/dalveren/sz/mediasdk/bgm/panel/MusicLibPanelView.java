/*
 * Shows a horizontal strip of background music inside a panel and keeps the adapter's selected and
 * playing positions, the host callback and event-bus listeners in step. init creates a
 * MusicHelper, registers MusicTabCallback and requests the list for tabId. The loaded list gets an
 * all-music entry at index 0, and refreshMusicList then rebuilds displayedMusics and hands it to
 * MusicPanelAdapter. Item taps arrive through AdapterItemListener into handleMusicClick, which may
 * start a download; MusicHelper progress and state changes come back through MusicTabCallback into
 * markDownloading and handleDownloadStateChange. When a selection becomes invalid, the panel
 * clears both adapter positions, tells the callback null and posts a null MusicHolder.
 */
package com.dalveren.sz.mediasdk.bgm.panel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.AudioFileUtils;
import com.dalveren.react_lib.core.MediaUtils4;
import com.dalveren.react_lib.core.MusicHelper;
import com.dalveren.react_lib.core.MusicHolder;
import com.dalveren.react_lib.core.MusicInfoHolder;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.react_lib.core.ScrollableHelper;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.bgm.trim.TrimAudioParams;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZMusicResponse;
import com.dalveren.sz.mediasdk.data.SSZMusicTabResponse;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.trim.view.LoadingView;
import com.dalveren.sz.mediasdk.widget.LoadingFailedView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MusicLibPanelView extends RelativeLayout {
    public static final String TAG = "MusicLibPanelView";
    public FrameLayout container;
    public RecyclerView musicRecyclerView;
    public ImageView trimButton;
    public LoadingView loadingView;
    public TextView titleView;
    public LoadingFailedView loadingFailedView;
    public MusicPanelAdapter adapter;
    public MusicHelper musicLoader;
    public List<MusicInfo> musicItems;
    public List<MusicInfo> pendingMusics;
    /**
     * Tab whose list is requested; it starts as "hot" and is replaced by the first tab's id when
     * onTabsLoaded delivers tabs.
     */
    public String tabId = "hot";
    /**
     * Set by hide to the current selection, or left unchanged when nothing is selected.
     */
    public MusicInfo lastSelectedMusic;
    /**
     * Set by selectMusic; refreshMusicList uses it to either move the item to index 1 or drop the
     * selection.
     */
    public MusicInfo selectedMusic;
    public MusicLibPanelCallback callback;
    /**
     * Cleared only by the first selectMusic call that finds a callback set; until then selectMusic
     * makes an extra first-time setConfirmEnabled call.
     */
    public boolean firstSelection = true;
    /**
     * Tag object passed to pauseTag and resumeTag in the scroll listener.
     */
    public Object lock = new Object();
    public String jobId;
    /**
     * Becomes true once a music list has loaded; after that, show repeats the setCode report.
     */
    public boolean allMusicAdded = false;
    public NativeEventSink tracker;
    /**
     * List handed to the adapter; init creates or clears it and release sets it to null, so
     * refreshMusicList needs init to have run first.
     */
    public List<MusicInfo> displayedMusics;
    /**
     * Sent with every tracker report.
     */
    public int pageIndex;
    public Context context;

    public MusicLibPanelView(Context context) {
        this(context, null);
    }

    public MusicLibPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds and wires the views at construction; data loading waits for init, because musicLoader
     * is created there.
     */
    public MusicLibPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Makes the same request as showLoading, without changing any view visibility.
     */
    private void getData() {
        musicLoader.fetchMusicList(tabId, "");
    }

    /**
     * Attaches trim parameters to the item at the adapter's playing position. When that position
     * is -1 or out of range, get throws and the error is only logged, so the result is dropped.
     */
    public void setTrimResult(TrimAudioParams trimAudioParams) {
        try {
            adapter.getItems().get(adapter.getPlayingPosition()).trimAudioParams = trimAudioParams;
        } catch (Exception e) {
            Log.e(TAG, "Trim error " + e.toString());
        }
    }


    /**
     * Rebuilds displayedMusics from a copy of musicItems and decides where the current selection
     * goes. A local selection whose file is not downloaded, or a remote one not yet downloaded,
     * clears the selection, reports null and shows the invalid-document toast. Otherwise the
     * selection moves to index 1 and becomes the playing position. Example: [all, A, B, C] with C
     * selected and downloaded gives [all, C, A, B] with playing position 1; a selection missing
     * from the list is simply inserted there.
     */
    public final void refreshMusicList() {
        // Starts from the adapter's current playing position, which is kept unless the selection
        // branch below overrides it.
        int playingPosition = adapter.getPlayingPosition();
        displayedMusics.clear();
        displayedMusics = new ArrayList<>(musicItems);
        if (selectedMusic != null) {
            if (selectedMusic.isLocalMusic && !musicLoader.isDownloaded(selectedMusic)) {
                displayedMusics.remove(selectedMusic);
                adapter.setSelectedPosition(-1);
                adapter.notifyDataSetChanged();
                if (callback != null) {
                    callback.onMusicSelected(null);
                }
                playingPosition = -1;
                postSelectedEvent(null);

                ToastUtils.showShortToast(getContext(), ResourceUtils.getString(R.string.media_sdk_music_doc_invalid));
            } else if (selectedMusic.isLocalMusic || musicLoader.isDownloaded(selectedMusic)) {
                // Keep the current selection right after the leading "all music" entry.
                displayedMusics.remove(selectedMusic);
                displayedMusics.add(1, selectedMusic);
                playingPosition = 1;
                if (callback != null) {
                    callback.setVolumeState(true, selectedMusic.volume);
                }
            } else {
                adapter.setSelectedPosition(-1);
                adapter.notifyDataSetChanged();
                if (callback != null) {
                    callback.onMusicSelected(null);
                }
                playingPosition = -1;
                postSelectedEvent(null);
                ToastUtils.showShortToast(getContext(), ResourceUtils.getString(R.string.media_sdk_music_doc_invalid));
            }
        }

        // Refreshes each item's download state from musicLoader before the adapter receives the
        // list.
        for (MusicInfo m : displayedMusics) {
            updateMusicState(m);
        }

        // This only shows the trim button; a -1 position leaves its current visibility as it is.
        if (-1 != playingPosition) {
            trimButton.setVisibility(View.VISIBLE);
        }

        adapter.setPlayingPosition(playingPosition);
        adapter.replaceAll(displayedMusics);
        adapter.notifyDataSetChanged();
    }

    /**
     * Retry path from LoadFailedRetryListener: shows the spinner, hides the failure view and
     * repeats the list request. On success, onAllMusicLoaded later hides the spinner and shows the
     * list.
     */
    public final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingFailedView.setVisibility(View.GONE);

        musicLoader.fetchMusicList(tabId, "");
    }

    /**
     * Reached when the adapter reports that the all-music entry was chosen.
     */
    public final void notifyPanelClosed() {
        if (callback != null) {
            callback.onPanelDismiss();
        }
    }

    /**
     * Sizes the container to one row plus 10 dp above and below, by inflating a detached row and
     * measuring it. Example: a row measuring 120 px, with dip2px turning 10 dp into 30 px, gives a
     * container height of 180 px.
     */
    public final void adjustContainerHeight() {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_item_music_panel, null, false);
        int widthSpec = MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, MeasureSpec.AT_MOST);
        int heightSpec;
        int itemHeight;
        heightSpec = MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, MeasureSpec.AT_MOST);
        child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        child.measure(widthSpec, heightSpec);
        itemHeight = child.getMeasuredHeight();

        int containerHeight = itemHeight + (2 * ScreenUtils.dip2px(getContext(), 10));

        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = containerHeight;
        container.setLayoutParams(params);
    }

    /**
     * Records m as the selection and syncs the host: confirm is enabled only for a non-null m, and
     * the volume shown is m's volume, or 0 for null. A non-null selection is reported to the
     * tracker at index 1, where refreshMusicList places it.
     */
    public void selectMusic(MusicInfo m, boolean fromUser) {
        boolean enabled;

        // The first call that finds a callback also sends setConfirmEnabled(fromUser, false) and,
        // for a non-null m, an extra volume update.
        if (firstSelection) {
            if (callback != null) {
                callback.setConfirmEnabled(fromUser, false);
                if (m != null) {
                    callback.setVolumeState(true, m.volume);
                }
                firstSelection = false;
            }
        }

        selectedMusic = m;

        if (callback != null) {
            enabled = m == null ? false : true;
            callback.setConfirmEnabled(enabled, true);
            float volume = selectedMusic == null ? 0 : selectedMusic.volume;
            callback.setVolumeState(true, volume);
        }

        if (selectedMusic != null) {
            trackMusicPosition(1, selectedMusic.musicId);
        }
    }

    /**
     * Clears both adapter positions and hides the trim button. updateConfirmState then disables
     * confirm because the playing position is now -1. The deselect callback and the null event are
     * sent only when a callback is set.
     */
    public void finishSelection(MusicInfo info) {
        trimButton.setVisibility(INVISIBLE);

        adapter.setPlayingPosition(-1);
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();

        if (callback != null) {
            callback.onMusicDeselected(info);
            updateConfirmState();
            postSelectedEvent(null);
        }
    }

    /**
     * Confirm stays enabled exactly while the adapter has a playing position.
     */
    public final void updateConfirmState() {
        int playingPosition = adapter.getPlayingPosition();
        if (callback != null) {
            callback.setConfirmEnabled(-1 != playingPosition, true);
        }
    }

    public final void updateMusicState(MusicInfo m) {
        if (m == null) {
            return;
        }

        // Local music is always treated as downloaded (state 4).
        m.state = m.isLocalMusic ? 4 : musicLoader.getDownloadState(m);
    }

    /**
     * Fills musicPath from musicLoader only when it is empty, so a path that is already set is
     * kept.
     */
    public final void ensureMusicPath(MusicInfo m) {
        if (TextUtils.isEmpty(m.musicPath)) {
            m.musicPath = musicLoader.getLocalPath(m);
        }
    }

    /**
     * Shows the trim button only when the file at musicPath is strictly longer, in whole seconds,
     * than the callback's minimum (0 without a callback); null hides it. Example: 30500 ms gives
     * 30 s, so a minimum of 30 hides the button and a minimum of 29 shows it.
     */
    public final void updateTrimButtonVisibility(MusicInfo m) {
        if (m == null) {
            trimButton.setVisibility(INVISIBLE);
            return;
        }

        long duration = AudioFileUtils.getDuration(m.musicPath);
        int trimMinDuration = callback != null ? callback.getTrimMinDuration() : 0;
        long durationInSeconds = duration / 1000;
        Log.d(TAG, "handleMusicSelect: durationSeconds = " + durationInSeconds + " trimMinDuration = " + trimMinDuration);

        int visibility = durationInSeconds > trimMinDuration ? View.VISIBLE : View.INVISIBLE;
        trimButton.setVisibility(visibility);
    }

    /**
     * Handles a tap. An item that is neither in the loaded list nor downloaded is removed from the
     * adapter, and the selection is cleared with the invalid toast. Otherwise the tapped item's
     * path and state are refreshed. The item at the adapter's playing position, which need not be
     * m, is reported as selected when it is also at the selected position.
     */
    public final void handleMusicClick(MusicInfo m, int position) {
        if (!musicItems.contains(m) && !musicLoader.isDownloaded(m)) {
            adapter.getItems().remove(position);

            adapter.setPlayingPosition(-1);
            adapter.setSelectedPosition(-1);
            adapter.notifyDataSetChanged();

            if (callback != null) {
                callback.onMusicSelected(null);
            }
            postSelectedEvent(null);
            ToastUtils.showShortToast(getContext(), ResourceUtils.getString(R.string.media_sdk_music_doc_invalid));
            return;
        }

        ensureMusicPath(m);

        updateMusicState(m);

        MusicInfo selected = null;
        // -1 means nothing is playing, which leaves selected null.
        if (adapter.getPlayingPosition() != -1) {
            selected = adapter.getItems().get(adapter.getPlayingPosition());
        }
        if (selected != null && adapter.getSelectedPosition() == adapter.getPlayingPosition()) {
            tracker.setPairInts(jobId, selected.musicId, adapter.getPlayingPosition(), pageIndex);
            // The position report goes to the tracker only when the adapter had no earlier playing
            // position.
            if (adapter.getLastPlayingPosition() == -1) {
                trackMusicPosition(adapter.getPlayingPosition(), selected.musicId);
            }
            if (callback != null) {
                callback.onMusicSelected(selected);
            }
        }

        // State 0: not downloaded yet, start the download.
        if (m.state == 0) {
            musicLoader.download(m, position);
        }
        // When selected is null, the trim button is hidden and the event below carries null.
        updateTrimButtonVisibility(selected);
        updateConfirmState();

        postSelectedEvent(selected);
    }

    /**
     * Repeats the setCode report on every show once a list has loaded.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        if (allMusicAdded) {
            tracker.setCode(jobId, pageIndex);
        }
    }

    /**
     * Before hiding, handles a playing item that is not downloaded: it is removed from the adapter
     * only if it came from outside the loaded list, and the selection is cleared with the invalid
     * toast. The selected position is reset on every hide, while a downloaded playing item keeps
     * its position.
     */
    public void hide(boolean hideImmediately) {

        if (adapter != null) {
            int position = adapter.getPlayingPosition();
            if (-1 != position) {
                MusicInfo info = adapter.getItems().get(position);
                if (!musicLoader.isDownloaded(info)) {
                    if (!musicItems.contains(info)) {
                        adapter.getItems().remove(info);
                    }
                    adapter.setSelectedPosition(-1);
                    adapter.setPlayingPosition(-1);
                    adapter.notifyDataSetChanged();
                    if (callback != null) {
                        callback.onMusicSelected(null);
                    }
                    postSelectedEvent(null);
                    ToastUtils.showShortToast(getContext(), ResourceUtils.getString(R.string.media_sdk_music_doc_invalid));
                }
            }
        }

        // Keeps the most recent non-null selection across hides.
        lastSelectedMusic = selectedMusic == null ? lastSelectedMusic : selectedMusic;
        adapter.setSelectedPosition(-1);
        setVisibility(View.GONE);
    }

    /**
     * Reports musicId with its list index and the page index under jobId.
     */
    public final void trackMusicPosition(int index, String musicId) {
        tracker.setStringRangeInt(jobId, musicId, index, pageIndex);
    }

    /**
     * Builds the view tree and wires the listeners; the adapter exists after this, but musicLoader
     * does not exist until init.
     */
    public final void initView() {
        tracker = NativeEventSinkFactory.create(context);
        MediaUtils4.enableFadingMarquee(getContext());

        final View view = LayoutInflater.from(getContext()).inflate(R.layout.media_sdk_layout_music_panel_lib, this, true);
        trimButton = view.findViewById(R.id.iv_trimmer);
        musicRecyclerView = view.findViewById(R.id.rv_music);
        loadingView = view.findViewById(R.id.loading);
        container = view.findViewById(R.id.fl_container);
        loadingFailedView = view.findViewById(R.id.v_loading_failed);
        titleView = view.findViewById(R.id.tv_title);
        titleView.setText(ResourceUtils.getString(R.string.media_sdk_music_panel_musictab_title));
        // The retry listener holds the panel through a weak reference, so on its own it does not
        // keep the panel reachable.
        loadingFailedView.setLoadingFailedCallback(new LoadFailedRetryListener(this));

        pendingMusics = new ArrayList<>();

        adjustContainerHeight();
        setupRecyclerView();
        setListeners();
    }

    /**
     * Hands the playing item to onMusicDownloaded for trimming. Position 0 is the all-music entry
     * and -1 means nothing is playing, so both return early. A playing item that is not downloaded
     * is cleared the same way as in hide.
     */
    public final void onTrimClicked() {
        if (adapter == null) {
            return;
        }

        int position = adapter.getPlayingPosition();
        if (position == -1 || position == 0) {
            return;
        }

        MusicInfo info = adapter.getItems().get(position);
        if (!musicLoader.isDownloaded(info)) {
            if (!musicItems.contains(info)) {
                adapter.getItems().remove(info);
            }
            adapter.setPlayingPosition(-1);
            adapter.setSelectedPosition(-1);
            adapter.notifyDataSetChanged();
            if (callback != null) {
                callback.onMusicSelected(null);
            }
            postSelectedEvent(null);
            ToastUtils.showShortToast(getContext(), ResourceUtils.getString(R.string.media_sdk_music_doc_invalid));
            return;
        }

        ensureMusicPath(info);
        updateMusicState(info);

        if (callback != null) {
            callback.onMusicDownloaded(info);
        }
    }

    /**
     * Prepares displayedMusics, creates the loader on the application context rather than the
     * view's context, and requests the list. The MusicTabCallback registered here drives the rest
     * of loading.
     */
    public void init() {
        if (displayedMusics == null) {
            displayedMusics = new ArrayList<>();
        } else {
            displayedMusics.clear();
        }
        musicLoader = new MusicHelper(getContext().getApplicationContext());
        musicLoader.setListener(new MusicTabCallback(this));
        getData();
    }

    /**
     * Forwards retry taps from the failure view to showLoading through a weak reference.
     */
    public static class LoadFailedRetryListener implements LoadingFailedView.RetryCallback {
        public final WeakReference<MusicLibPanelView> panelRef;

        public LoadFailedRetryListener(MusicLibPanelView panel) {
            panelRef = new WeakReference<>(panel);
        }

        @Override
        public void onRetry() {
            panelRef.get().showLoading();
        }
    }

    /**
     * Routes MusicHelper results back to the panel. Tab and list errors both show the failure
     * view, a loaded list goes to onAllMusicLoaded, and download progress only marks the row as
     * downloading.
     */
    public static class MusicTabCallback implements MusicHelper.MusicCallback {
        public final WeakReference<MusicLibPanelView> panelRef;

        public MusicTabCallback(MusicLibPanelView panel) {
            panelRef = new WeakReference<>(panel);
        }

        @Override
        public void onTabsLoaded(ArrayList<SSZMusicTabResponse.TabInfo> tabItems) {
            // A null or empty tab list keeps the current tabId.
            if (tabItems == null || tabItems.size() <= 0) {
                return;
            }
            panelRef.get().tabId = tabItems.get(0).id;
        }

        @Override
        public void onTabsError(int statusCode, String errorDesc) {
            panelRef.get().showLoadFailed();
        }

        @Override
        public void onMusicListError(int statusCode, String errorDesc) {
            panelRef.get().showLoadFailed();
        }

        @Override
        public void onMusicLoaded(SSZMusicResponse.MusicItem musicItem) {
            panelRef.get().onAllMusicLoaded(musicItem);
        }

        @Override
        public void onDownloadState(int state, int position) {
            panelRef.get().handleDownloadStateChange(state, position);
        }

        @Override
        public void onDownloadProgress(long total, long doneSize, int position) {
            // total and doneSize are not used; markDownloading sets state 2 only on the first
            // progress event.
            panelRef.get().markDownloading(position);
        }
    }

    /**
     * Assigns musicItem.list to musicItems without copying it, so inserting the all-music entry
     * (itemType 0) at index 0 changes that list itself. This entry is why onTrimClicked skips
     * position 0 and why a moved selection lands at index 1. The displayed list is then rebuilt,
     * and the spinner is swapped for the list.
     */
    public final void onAllMusicLoaded(SSZMusicResponse.MusicItem musicItem) {
        allMusicAdded = true;
        tracker.setCode(jobId, pageIndex);
        // Leading "all music" entry.
        MusicInfo allMusic = new MusicInfo();
        allMusic.itemType = 0;
        allMusic.title = ResourceUtils.getString(R.string.media_sdk_music_allmusic);
        musicItems = musicItem.list;
        musicItems.add(0, allMusic);
        refreshMusicList();
        loadingView.setVisibility(View.GONE);
        musicRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the new state on the item at position and redraws that row. The rest runs only when
     * position is the adapter's selected position and the panel is visible.
     */
    public final void handleDownloadStateChange(int state, int position) {
        adapter.getItems().get(position).state = state;
        adapter.notifyItemChanged(position);

        if (adapter.getSelectedPosition() != position) {
            return;
        } else {
            if (getVisibility() != View.VISIBLE) {
                Log.d(TAG, "handleOnDownloadStateChange: panel gone return");
                return;
            }
        }

        // State 4: download finished, state 6: download failed.
        if (4 == state) {
            // On completion the item gets its local path, becomes the playing position and is
            // reported to the callback and the event bus, and the previous playing row is redrawn.
            // The tracker position report is sent only when nothing was playing before.
            MusicInfo info = adapter.getItems().get(position);
            info.musicPath = musicLoader.getLocalPath(info);
            EventBus2.getDefault().post(new MusicInfoHolder(adapter.getItems().get(adapter.getSelectedPosition())));
            tracker.setPairInts(jobId, info.musicId, adapter.getSelectedPosition(), pageIndex);
            if (callback != null) {
                callback.onMusicSelected(info);
            }
            postSelectedEvent(info);
            adapter.notifyItemChanged(position);
            int lastPlayingPosition = adapter.getPlayingPosition();
            adapter.setPlayingPosition(position);
            if (lastPlayingPosition != -1) {
                adapter.notifyItemChanged(lastPlayingPosition);
            } else {
                trackMusicPosition(position, info.musicId);
            }
            adapter.notifyItemChanged(position);

            updateTrimButtonVisibility(adapter.getItems().get(position));
        } else if (6 == state) {
            ToastUtils.showShortToast(getContext(), R.string.media_sdk_toast_network_error);
            EventBus2.getDefault().post(new MusicInfoHolder(adapter.getItems().get(adapter.getSelectedPosition())));
        }

        // Runs for every state change of the visible selected row, so confirm keeps following the
        // playing position.
        updateConfirmState();
    }

    public final void setListeners() {
        // The trim button routes to onTrimClicked.
        trimButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTrimClicked();
            }
        });

        musicRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Image loads tagged with lock are paused while scrolling and resumed when it
                // stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    SSZMediaPicasso.with(getContext()).resumeTag(lock);
                } else {
                    SSZMediaPicasso.with(getContext()).pauseTag(lock);
                }
            }
        });
    }

    /**
     * Routes adapter events: taps go to handleMusicClick, deselection goes to
     * handleMusicDownloaded, and choosing the all-music entry goes to notifyPanelClosed.
     */
    public static class AdapterItemListener implements MusicPanelAdapter.MusicPanelListener {
        public final WeakReference<MusicLibPanelView> panelRef;

        public AdapterItemListener(MusicLibPanelView panel) {
            panelRef = new WeakReference<>(panel);
        }

        @Override
        public void onMusicSelected(MusicInfo m, int position) {
            panelRef.get().handleMusicClick(m, position);
        }

        @Override
        public void onMusicDeselected(MusicInfo m, int position) {
            panelRef.get().handleMusicDownloaded(m, position);
        }

        @Override
        public void onAllMusicSelected() {
            panelRef.get().notifyPanelClosed();
        }
    }

    /**
     * Sets up a horizontal list with fixed size and a view cache of 5 rows, and attaches
     * ScrollableHelper before the adapter is set.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        musicRecyclerView.setLayoutManager(manager);
        musicRecyclerView.setHasFixedSize(true);
        musicRecyclerView.setItemViewCacheSize(5);

        ScrollableHelper.createRecyclerHelper(musicRecyclerView, 1);

        adapter = new MusicPanelAdapter(getContext());
        adapter.setListener(new AdapterItemListener(this));
        musicRecyclerView.setAdapter(adapter);
    }

    /**
     * Handles deselection from the adapter. It hides the trim button when nothing is playing, and
     * tells the host only about a downloaded item (state 4).
     */
    public final void handleMusicDownloaded(MusicInfo m, int position) {
        if (-1 == adapter.getPlayingPosition()) {
            trimButton.setVisibility(INVISIBLE);
        }

        if (callback != null && m.state == 4) {
            callback.onMusicDeselected(m);
            updateConfirmState();
            postSelectedEvent(null);
        }
    }

    /**
     * Posted with null wherever the selection is cleared, and with the chosen item when one
     * becomes selected.
     */
    public final void postSelectedEvent(MusicInfo info) {
        MusicHolder holder = new MusicHolder(info, 2);
        EventBus2.getDefault().post(holder);
    }

    /**
     * Hides the list and the spinner and shows the failure view, whose retry button leads to
     * showLoading.
     */
    public final void showLoadFailed() {
        musicRecyclerView.setVisibility(GONE);
        loadingFailedView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(GONE);
    }

    /**
     * Passes the adapter's selected position to download along with info; does nothing before
     * init.
     */
    public void previewMusic(MusicInfo info) {
        if (musicLoader == null) {
            return;
        }

        musicLoader.download(info, adapter.getSelectedPosition());
    }

    /**
     * Ignores repeated progress events, so the row is redrawn only on the first one.
     */
    public final void markDownloading(int position) {
        // State 2: download in progress.
        if (adapter.getItems().get(position).state == 2) {
            return;
        }

        adapter.getItems().get(position).state = 2;
        adapter.notifyItemChanged(position);
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    /**
     * Removes in place each element of src that remove contains, compared with equals; null or
     * empty lists leave src unchanged.
     */
    public void removeItemsIn(List<MusicInfo> src, List<MusicInfo> remove) {
        if (src == null || remove == null || src.size() == 0 || remove.size() == 0) {
            return;
        }

        for (Iterator<MusicInfo> it = src.iterator(); it.hasNext(); ) {
            MusicInfo info = it.next();
            if (remove.contains(info)) {
                it.remove();
            }
        }
    }

    /**
     * Releases the loader and drops the displayed list and the callback. After this,
     * refreshMusicList cannot run until init creates the list again.
     */
    public void release() {
        if (musicLoader != null) {
            musicLoader.release();
        }

        if (displayedMusics != null) {
            displayedMusics.clear();
            displayedMusics = null;
        }

        if(callback != null){
            callback = null;
        }
    }

    /**
     * Skips refreshing until a list has loaded, since refreshMusicList copies musicItems.
     */
    public void refreshIfLoaded() {
        if (musicItems == null || musicItems.size() == 0) {
            return;
        }
        refreshMusicList();
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setMusicLibPanelViewCallback(MusicLibPanelCallback callback) {
        this.callback = callback;
    }

    /**
     * Host hooks for selection changes, trim requests through onMusicDownloaded, the confirm
     * button and volume state, dismissal, and the minimum duration that allows trimming.
     */
    public interface MusicLibPanelCallback {

        void onMusicSelected(MusicInfo m);

        void onMusicDownloaded(MusicInfo musicInfo);

        void onMusicDeselected(MusicInfo m);

        void setConfirmEnabled(boolean hasSelected, boolean animation);

        void setVolumeState(boolean show, float volume);

        void onPanelDismiss();

        void onPanelEmpty();

        int getTrimMinDuration();
    }

}
