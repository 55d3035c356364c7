/*
 * Shows one tab of magic effects as a five-column grid. The list comes from the shared
 * MagicEffectMemoryCache when it already holds entries, or else through a MagicEffectHelper
 * callback, while the view switches among loading, failed and list states. Taps arrive in
 * onEffectSelected, which asks the helper to prepare the resource. The helper's callbacks then
 * update the adapter and forward selection to the select listener. Scroll position is captured on
 * every scroll state change, written to the memory cache on pause and applied again on resume. A
 * network receiver that lives from onResume to onPause, together with scroll-idle events, re-binds
 * thumbnails after a failed download.
 */
package com.dalveren.sz.mediasdk.magic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.react_lib.core.AuthorizationRegistry;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.react_lib.core.MediaUtils4;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.PageView;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.ScrollableHelper;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.react_lib.core.ViewEventListener;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.mediautils.utils.BroadcastReceiverUtil;
import com.dalveren.sz.mediasdk.ui.fragment.BaseUploadFragment;
import com.dalveren.sz.mediasdk.util.NetworkUtils;

import java.util.HashSet;
import java.util.List;

public class MagicEffectListFragment extends BaseUploadFragment implements
    MagicEffectListAdapter.MagicEffectSelectListener {

    /**
     * Argument keys written by newInstance and read back in onCreate; the tab id and tab name keys
     * are also read again in attachMagicManager.
     */
    public static final String KEY_MAGIC_TYPE = "magic_type";
    public static final String KEY_MAGIC_TAB_NAME = "magic_tab_name";
    public static final String KEY_MAGIC_TAB_ID = "magic_tab_id";

    public static final String KEY_JOB_ID = "jobid";
    public static final String KEY_CAMERA_TYPE = "camera_type";
    public static final String KEY_SEGMENT_NUMBER = "segment_number";
    public static final String KEY_POSITION = "position";

    public static final String KEY_RESOURCE_INDEX_NUMBER = "resource_index_number";

    public static final String TAG = "MagicEffectListFragment";
    /**
     * Created once in the first onResume and reused; it is registered in every onResume and
     * unregistered in every onPause.
     */
    public NetworkChangeReceiver networkChangeReceiver;

    public View rootView;
    public RecyclerView recyclerView;
    public View loadingView;
    public View loadingFailedView;
    public TextView loadingFailedText;
    public RobotoTextView retryButton;
    public MagicEffectHelper magicManager;
    public MagicEffectListAdapter magicAdapter;
    public MagicEffectSelectView.MagicEffectAdapterListener selectListener;
    public int magicType;
    public String magicTabName;
    public String magicTabId;
    public String jobId = "";
    /**
     * Pixel top of the first visible child, captured by saveScrollPosition; it can be negative
     * when that row is partly scrolled off the top.
     */
    public int savedOffset;
    /**
     * Adapter position of the first visible child, captured together with savedOffset.
     */
    public int savedPosition;
    public GridLayoutManager gridLayoutManager;

    public SSZMediaMagicEffectEntity selectedEntity;
    /**
     * Set by onDownloadFailed and cleared by refreshThumbnailsIfNeeded, so each failure causes at
     * most one full re-bind.
     */
    public boolean thumbnailRefreshPending = false;
    /**
     * Stays -1 when no arguments exist, and -1 maps to empty strings in toMediaTypeName and
     * toCaptureModeName.
     */
    public int cameraType = -1;
    /**
     * Adapter positions that were visible at the last impression pass; only positions outside this
     * set are tracked again.
     */
    public HashSet<Integer> impressionSet = new HashSet<>();
    public NativeEventSink magicReporter;
    public int segmentNumber;
    public int position;
    public int resourceIndexNumber = 0;

    /**
     * Packs every value into the arguments bundle so the system can rebuild the fragment, and
     * onCreate restores the fields from it.
     */
    public static MagicEffectListFragment newInstance(int magicType, String magicTabName, String magicTabId, String jobId,
        int cameraType, int segmentNumber, int position, int resourceIndexNumber) {
        MagicEffectListFragment fragment = new MagicEffectListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_MAGIC_TYPE, magicType);
        args.putString(KEY_MAGIC_TAB_NAME, magicTabName);
        args.putString(KEY_MAGIC_TAB_ID, magicTabId);
        args.putString(KEY_JOB_ID, jobId);
        args.putInt(KEY_CAMERA_TYPE, cameraType);
        args.putInt(KEY_SEGMENT_NUMBER, segmentNumber);
        args.putInt(KEY_POSITION, position);
        args.putInt(KEY_RESOURCE_INDEX_NUMBER, resourceIndexNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        super.onCreate(savedInstanceState);
        MediaUtils4.enableFadingMarquee(getContext());

        Bundle bundle = getArguments();
        magicReporter = NativeEventSinkFactory.create(getContext());
        // Without arguments the fields keep their defaults: type 0, an empty job id and camera
        // type -1.
        if (bundle != null) {
            magicType = bundle.getInt(KEY_MAGIC_TYPE);
            magicTabName = bundle.getString(KEY_MAGIC_TAB_NAME);
            magicTabId = bundle.getString(KEY_MAGIC_TAB_ID);
            jobId = bundle.getString(KEY_JOB_ID);
            cameraType = bundle.getInt(KEY_CAMERA_TYPE);
            segmentNumber = bundle.getInt(KEY_SEGMENT_NUMBER);
            position = bundle.getInt(KEY_POSITION);
            resourceIndexNumber = bundle.getInt(KEY_RESOURCE_INDEX_NUMBER);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. The three setup calls run in order: the grid and adapter
        // first, then the retry handler, then the helper callback. setupMagicList reads
        // magicManager, so attachMagicManager must already have run.
        rootView = inflater.inflate(R.layout.media_sdk_fragment_magic_effect_list, null);
        recyclerView = rootView.findViewById(R.id.rv);
        loadingView = rootView.findViewById(R.id.loading_view);
        loadingFailedView = rootView.findViewById(R.id.loading_failed_view);
        loadingFailedText = rootView.findViewById(R.id.loading_failed);
        retryButton = rootView.findViewById(R.id.tv_retry);
        loadingFailedText.setText(ResourceUtils.getString(R.string.media_sdk_magic_loading_failed));
        retryButton.setText(ResourceUtils.getString(R.string.media_sdk_btn_retry));
        setupMagicList();
        setupRetryClick();
        setupMagicData();
        return rootView;
    }

    @Override
    public void loadContent() {

    }

    public final void setupRetryClick() {
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 and type 0 panels report the retry through different sink calls, and
                // other types report nothing. The index is sent one-based, so resourceIndexNumber
                // 0 is reported as 1.
                if (magicType == 1) {
                    magicReporter.setNamedSpan(
                            jobId,
                            magicTabName,
                            resourceIndexNumber + 1
                    );
                } else {
                    if (magicType == 0) {
                        magicReporter.updateItemCount(
                                jobId,
                                toMediaTypeName(cameraType),
                                toCaptureModeName(cameraType),
                                segmentNumber,
                                magicTabName,
                                resourceIndexNumber + 1
                        );
                    }
                }

                // The loading view stays up until the registered callback answers with onListReady
                // or onListError.
                showLoading();
                magicManager.loadMagicList(magicTabId);
            }
        });
    }

    public final void setupMagicData() {
        loadMagicEffectList();
    }

    /**
     * Reads the type, tab id and tab name straight from the arguments, so these are correct even
     * when called before onCreate. A null helper is ignored and leaves any earlier helper in
     * place.
     */
    public void attachMagicManager(MagicEffectHelper magicManager) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            magicType = bundle.getInt(KEY_MAGIC_TYPE);
            magicTabId = bundle.getString(KEY_MAGIC_TAB_ID);
            magicTabName = bundle.getString(KEY_MAGIC_TAB_NAME);
        }

        if (null != magicManager) {
            this.magicManager = magicManager;
            loadMagicEffectList();
        }
    }

    public void pauseAdapter() {
        magicAdapter.hidePanel();
    }

    public void resumeAdapter() {
        magicAdapter.clearClickedPosition();
    }

    public final void setupMagicList() {
        // Five columns, so adapter position 12 sits in row 2, column 2, counting from zero.
        gridLayoutManager = new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Image loads under the shared tag pause during a drag or fling and resume when
                // scrolling stops; onPause cancels them.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    SSZMediaPicasso.with(getContext()).resumeTag("media_sdk_photo_tag");
                } else {
                    SSZMediaPicasso.with(getContext()).pauseTag("media_sdk_photo_tag");
                }

                if (recyclerView.getLayoutManager() != null) {
                    saveScrollPosition();
                }
            }
        });

        ScrollableHelper.createRecyclerHelper(recyclerView, 0).setEventListener(new ViewEventListener() {
            @Override
            public void onPageEvent(PageView view, int position, int event) {
                // Only event code 3 from the scroll helper triggers a thumbnail retry.
                if (event == 3) {
                    refreshThumbnailsIfNeeded();
                }
            }
        });
        // The adapter survives view recreation because it is created only when null, so its
        // entrance type is set just once. The setters below are applied again on every call.
        if (magicAdapter == null) {
            magicAdapter = new MagicEffectListAdapter(getContext());
            magicAdapter.setEntranceType(resourceIndexNumber);
        }
        magicAdapter.setCategoryKey(jobId);
        magicAdapter.setPanelType(magicType);
        magicAdapter.setCaptureMode(cameraType);
        magicAdapter.setTabIndex(segmentNumber);
        magicAdapter.setListener(this);
        // A second listener: on idle it retries thumbnails and reports impressions. onScrolled
        // also reports, so impressions keep updating during a scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshThumbnailsIfNeeded();

                    reportImpressions();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                reportImpressions();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        MagicEffectMemoryCache magicEffectMemoryCache = MagicEffectMemoryCache.getInstance();
        // On a cache hit the entries get this tab's name and their states refreshed by the helper
        // before display. On a miss the list is requested and the loading view shown until the
        // callback answers.
        if (magicEffectMemoryCache.hasEffects(magicType, magicManager.getCameraType(),
                magicTabId)) {
            Log.d(TAG, "setMagicHelper: load from memory cache");
            List<SSZMediaMagicEffectEntity> mediaMagicEffectEntityList = magicEffectMemoryCache.getEffects(
                magicType, magicTabId, magicManager.getCameraType());
            for (SSZMediaMagicEffectEntity entity : mediaMagicEffectEntityList) {
                entity.setTabName(magicTabName);
            }
            magicManager.updateEntityStates(mediaMagicEffectEntityList, magicTabId);
            magicAdapter.replaceAll(mediaMagicEffectEntityList);
            selectDefaultMagic();
            showList();
        } else {
            Log.d(TAG, "setMagicHelper: load from internet");
            magicManager.loadMagicList(magicTabId);
            showLoading();
        }
        // Set after the data is in place, so a cache hit is already filled when the grid first
        // lays out.
        recyclerView.setAdapter(magicAdapter);
    }

    public final void saveScrollPosition() {
        // The cast holds because GridLayoutManager extends LinearLayoutManager. For example, a
        // first child at position 10 with top -40 stores position 10 and offset -40.
        LinearLayoutManager gridLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        View firstVisibleItemView = gridLayoutManager.getChildAt(0);
        if (firstVisibleItemView != null) {
            savedOffset = firstVisibleItemView.getTop();
            savedPosition = gridLayoutManager.getPosition(firstVisibleItemView);
        }
    }

    public final void restoreScrollPosition(int rowIndex, int columnIndex) {
        // A negative index skips the scroll. The column argument is passed as the pixel offset,
        // matching how saveBrowsingHistory stores the offset in the column count.
        if (recyclerView.getLayoutManager() != null && rowIndex >= 0) {
            LinearLayoutManager gridLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            gridLayoutManager.scrollToPositionWithOffset(rowIndex, columnIndex);
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the callback registered under this tab id before the view is torn down.
        if (magicManager != null) {
            magicManager.unregisterCallback(magicTabId);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, which always comes earlier in the lifecycle.
        getContext().unregisterReceiver(networkChangeReceiver);
        SSZMediaPicasso.with(getContext()).cancelTag("media_sdk_photo_tag");
        saveBrowsingHistory();
        // Clearing the set makes the next pass after resume track every visible item again.
        impressionSet.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (networkChangeReceiver == null) {
            networkChangeReceiver = new NetworkChangeReceiver();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered on every resume so a network coming back while the tab is shown can retry
        // failed thumbnails.
        BroadcastReceiverUtil.registerReceiver(getContext(), networkChangeReceiver, intentFilter);
        restoreBrowsingHistory();
        super.onResume();
    }

    public void refreshAdapter() {
        magicAdapter.clearSelection();
    }

    public void selectDefaultMagic() {
        if (magicAdapter != null) {
            // Nothing to select when no entity was handed in or its uuid is empty.
            if (selectedEntity == null || TextUtils.isEmpty(selectedEntity.getUuid())) {
                return;
            }
            List<SSZMediaMagicEffectEntity> effectEntityList = magicAdapter.getItems();
            Log.d(TAG, "setDefaultSelectMagic: list.size = " + effectEntityList.size());
            int targetPosition = -1;
            // A linear search for the first item whose uuid matches. When nothing matches, the
            // adapter's selection is left unchanged.
            for (int i = 0, size = effectEntityList.size(); i < size; i++) {
                SSZMediaMagicEffectEntity e = effectEntityList.get(i);
                if (e.getUuid().equals(selectedEntity.getUuid())) {
                    targetPosition = i;
                    break;
                }
            }

            if (-1 == targetPosition) {
                return;
            }

            magicAdapter.selectPosition(targetPosition);
            return;
        }

    }

    @Override
    public void onEffectDeselected(SSZMediaMagicEffectEntity entity) {
        selectListener.onEntityCleared(entity);
    }

    @Override
    public void onEffectSelected(SSZMediaMagicEffectEntity magicEffectEntity,
        int position) {
        Log.d(TAG, "onMagicEffectSelect: position = " + position);
        // State 4 prepares the resource at once without any network checks. States 0, 5 and 6 need
        // a network first, and all other states are ignored.
        if (magicEffectEntity.getState() == 4) {
            magicManager.prepareResource(magicEffectEntity, position);
            Log.d(TAG, "Magic onMagicEffectSelect at: " +
                    position);
            selectListener.onFragmentsReset();
        } else {
            if (magicEffectEntity.getState() == 0
                || magicEffectEntity.getState() == 5
                || magicEffectEntity.getState() == 6) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showShortToast(getContext(), R.string.media_sdk_toast_network_error);
                } else {
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences(
                        "FLAG_PERSISTENCE_STORAGE", Context.MODE_PRIVATE);
                    // On a non-Wi-Fi network the data-usage toast shows only once per key derived
                    // from jobId. The flag is saved before the toast so later taps skip it.
                    if (!NetworkUtils.isWifiConnected() && !sharedPreferences.getBoolean(
                        "dataUsageToast" + AuthorizationRegistry.keyFor(jobId), false)) {
                        sharedPreferences.edit()
                            .putBoolean("dataUsageToast" + AuthorizationRegistry.keyFor(jobId), true)
                            .apply();
                        ToastUtils.showShortToastWithIcon(getActivity(), R.string.media_sdk_toast_nowifi);
                    }
                    Log.d(TAG, "Magic onMagicEffectSelect(handleMagicClick) at: " +
                            position);
                    // The helper answers through onStateChanged and onEffectReady for this same
                    // position.
                    magicManager.prepareResource(magicEffectEntity, position);
                }
            }
        }

    }

    @Override
    public void onDownloadFailed() {
        // Useful when the user has failed download, and network state change.
        thumbnailRefreshPending = true;
    }

    public void setSelectedEntity(SSZMediaMagicEffectEntity selectedEntity) {
        this.selectedEntity = selectedEntity;
    }

    public void setSelectListener(MagicEffectSelectView.MagicEffectAdapterListener listener) {
        this.selectListener = listener;
    }

    /**
     * Registers the callback under the tab id. The helper reports list, path and state results for
     * that tab through it.
     */
    public final void loadMagicEffectList() {
        magicManager.registerCallback(magicTabId, new MagicEffectHelper.MagicCallback() {
            @Override
            public void onListReady(List<SSZMediaMagicEffectEntity> mediaMagicEffectEntityList, String magicTabId,
                String magicTabName) {
                Log.d(TAG, "Magic onMagicEffectListLoadSuccess: size = " + mediaMagicEffectEntityList.size());
                for (SSZMediaMagicEffectEntity entity : mediaMagicEffectEntityList) {
                    // Uses the fragment's own tab name rather than the callback's parameter, as
                    // the cache path does.
                    entity.setTabName(MagicEffectListFragment.this.magicTabName);
                }
                magicAdapter.replaceAll(mediaMagicEffectEntityList);
                showList();
                // Runs after replaceAll so the search sees the new items.
                selectDefaultMagic();
            }

            @Override
            public void onEffectReady(String resourcePath, int position, SSZMediaMagicEffectEntity entity) {
                Log.d(TAG, "Magic onRetrieveMagicPath: path: " + resourcePath + " at position: " + position);
                magicAdapter.updateMagicPath(resourcePath, position);
                // The select listener hears about the entity only when its position is still the
                // adapter's selected one. A path ready for an item the user moved away from only
                // updates the adapter.
                if (magicAdapter.getSelectedPosition() == position) {
                    selectListener.onEntitySelected(entity);
                }
            }

            @Override
            public void onStateChanged(int state, int position) {
                Log.d(TAG, "Magic onMagicEffectFileDownLoadStateChange: " + state + " at position: " + position);
                magicAdapter.updateDownloadState(state, position);
                // The adapter state is updated first. For state 4 the fragments reset only if this
                // position was the clicked one, and the selection state for that position is then
                // refreshed.
                if (state == 4) {
                    if (magicAdapter != null) {
                        if (magicAdapter.getClickedPosition() == position) {
                            selectListener.onFragmentsReset();
                        }
                    }
                    magicAdapter.updateSelectionState(position);
                }
            }

            @Override
            public void onListError(int code, String message) {
                Log.d(TAG, "Magic onMagicEffectListLoadFailed: " + message);
                showLoadFailed();
            }
        });
    }

    public void showList() {
        loadingView.setVisibility(View.INVISIBLE);
        loadingFailedView.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void showLoadFailed() {
        // A toast is shown only when the network is down; the failed view is shown either way.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showShortToast(getContext(), R.string.media_sdk_toast_network_error);
        }
        loadingView.setVisibility(View.INVISIBLE);
        loadingFailedView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        // The failed view was made visible just above, so the report depends only on whether the
        // fragment is resumed.
        reportLoadFailedImpression();
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingFailedView.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    public void reportLoadFailedImpression() {
        if (isResumed() && loadingFailedView.getVisibility() == View.VISIBLE) {
            if (magicType == 1) {
                // Type 1 sends the fragment's position argument, while type 0 sends media type,
                // capture mode, segment and tab name. Other types send nothing.
                magicReporter.setNamedOffset(jobId, magicTabName, position);
            } else if (magicType == 0) {
                magicReporter.impressionMagicLoadingFailed(
                        jobId,
                        toMediaTypeName(cameraType),
                        toCaptureModeName(cameraType),
                        segmentNumber,
                        magicTabName
                );
            }
        }
    }

    public void reportImpressions() {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        try {
            // Posted so the pass reads children after the pending layout. The grid must be
            // visible, shown and on screen for any tracking to happen.
            recyclerView.post(new Runnable() {

                @Override
                public void run() {
                    if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE && recyclerView.isShown()
                            && recyclerView.getGlobalVisibleRect(new Rect())) {
                        View firstVisibleItemView = layoutManager.getChildAt(0);
                        if (firstVisibleItemView == null) {
                            return;
                        }
                        int firstVisibleItemPosition = layoutManager.getPosition(firstVisibleItemView);
                        HashSet<Integer> newSet = new HashSet<>();
                        // Visible positions run from the first child's position for childCount
                        // items. With an earlier set of {0..9} and now first 5 with 10 children,
                        // positions 10 to 14 are tracked and the set becomes {5..14}. An item that
                        // scrolls out and back in is tracked again.
                        for (int i = firstVisibleItemPosition; i < firstVisibleItemPosition + layoutManager.getChildCount(); i++) {
                            newSet.add(i);
                            if (!impressionSet.contains(i)) {
                                magicAdapter.trackMagicEvent(i, magicType, toMediaTypeName(cameraType), segmentNumber, position);
                            }
                        }

                        // Logs the earlier set, before it is replaced.
                        Log.i(TAG, "Magic Impression " + impressionSet);
                        impressionSet = newSet;
                    }
                }

            });
        } catch (Exception e) {
            Log.e(TAG, "Magic Impression Error" + e.getMessage());
        }
    }

    public final void saveBrowsingHistory() {
        MagicEffectMemoryCache.CachedPanelState recentMagicPanel = new MagicEffectMemoryCache.CachedPanelState();
        recentMagicPanel.setKey(magicTabName);
        // The offset goes into the column count and the position into the row count.
        // restoreBrowsingHistory reads them back in the same pairing.
        recentMagicPanel.setColumnCount(savedOffset);
        recentMagicPanel.setRowCount(savedPosition);
        Log.i(TAG, "Magic browsing history save: mMagicTabName: " + magicTabName + " lastPosition: "
                + savedPosition + " lastOffset:  " + savedOffset);

        // There is one slot per magic type and camera type, so the last paused tab overwrites the
        // others.
        MagicEffectMemoryCache.getInstance().putPanelState(magicType, cameraType, recentMagicPanel);
    }

    public final void restoreBrowsingHistory() {
        MagicEffectMemoryCache.CachedPanelState recentMagicPanel = MagicEffectMemoryCache.getInstance()
            .getPanelState(magicType, cameraType);
        // Restores only when the stored state belongs to this tab name; another tab's saved
        // position is ignored.
        if (recentMagicPanel != null && recentMagicPanel.getKey().equals(magicTabName)) {
            restoreScrollPosition(recentMagicPanel.getRowCount(), recentMagicPanel.getColumnCount());
            Log.i(TAG,
                "Magic browsing history load: mMagicTabName: " + recentMagicPanel.getKey() + " lastPosition: "
                    + recentMagicPanel.getRowCount() + " lastOffset:  " + recentMagicPanel.getColumnCount());
        }
    }

    public final void refreshThumbnailsIfNeeded() {
        // Needs both a network and a pending failure. The flag is cleared before the re-bind, so
        // repeated triggers do nothing until the next onDownloadFailed.
        if (NetworkUtils.isNetworkAvailable() && thumbnailRefreshPending) {
            Log.i(TAG, "Magic refreshThumbnailImagesIfNotAllLoaded");
            thumbnailRefreshPending = false;
            // Re-binds every item so images that failed earlier are requested again.
            magicAdapter.notifyDataSetChanged();
        }
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LaunchTracker.recordLaunchSource(this, "onReceive");
            System.out.println("API level 大于23");
            ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networkInfoList = connectivityManager.getAllNetworks();
            // Any connected network triggers the retry. Because the flag is cleared on the first
            // call, several connected networks still cause only one re-bind.
            for (Network network : networkInfoList) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo == null) {
                    continue;
                }
                new StringBuilder().append(networkInfo.getTypeName()).append(" connect is ")
                    .append(networkInfo.isConnected());
                if (networkInfo.isConnected()) {
                    refreshThumbnailsIfNeeded();
                }
            }
        }
    }

    /**
     * 1 gives "photo", 2 gives "video" and any other value, including the default -1, gives an
     * empty string.
     */
    public final String toMediaTypeName(int mediaType) {
        if (mediaType == 1) {
            return "photo";
        } else if (mediaType == 2) {
            return "video";
        } else {
            return "";
        }
    }

    /**
     * Uses the same codes as toMediaTypeName: 1 gives "single_capture", 2 gives
     * "mixed_interaction" and anything else an empty string.
     */
    public final String toCaptureModeName(int mediaType) {
        if (mediaType == 1) {
            return "single_capture";
        } else if (mediaType == 2) {
            return "mixed_interaction";
        } else {
            return "";
        }
    }
}
