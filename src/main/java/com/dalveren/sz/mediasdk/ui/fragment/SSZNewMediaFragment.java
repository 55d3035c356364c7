/*
 * A media-picking page that builds an album grid, a top bar with a folder drop-down and a bottom
 * bar of picked items, and sends the user on to trim, preview or edit screens. The fragment's
 * selectedMedia list is the shared selection: album callbacks, the selection manager's delegate,
 * preview results and the bottom bar all read or change it, and refreshSelection pushes it back to
 * the manager and the album. Each pick runs through validateMedia before it counts. With a max
 * count of 1 a valid pick goes straight to trim or edit; with more, items pile up until the next
 * button. User actions are reported to getMediaPicker() keyed by the config's job id.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.react_lib.core.AuthorizationRegistry;
import com.dalveren.react_lib.core.FolderPopupWindow;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.MediaSelectionManager;
import com.dalveren.react_lib.core.FlagBits;
import com.dalveren.react_lib.core.MediaInteractionUtil;
import com.dalveren.react_lib.core.StringTruncator;
import com.dalveren.react_lib.core.TrimCallbackRegistry;
import com.dalveren.react_lib.core.MediaUtils2;
import com.dalveren.react_lib.core.MediaFileFilter;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.MediaUtils4;
import com.dalveren.react_lib.core.FileUtils4;
import com.dalveren.react_lib.core.MediaEditNavigator;
import com.dalveren.react_lib.core.ViewMarginUtils;
import com.dalveren.react_lib.core.MusicHolder;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaActivity;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaEditActivity;
import com.dalveren.sz.mediasdk.ui.activity.preview.SSZNewMediaPreviewActivity;
import com.dalveren.sz.mediasdk.ui.uti.PictureFileUtils;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickMediaBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.topbar.MediaPickTopBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class SSZNewMediaFragment extends SSZMediaBaseAlbumFragment implements SSZMediaActivity.MediaResultListener {

    private MediaPickTopBar topBar;
    private MediaPickMediaBottomBarView bottomBar;
    private SSZMediaAlbumFragment albumFragment;
    private FolderPopupWindow folderPopup;
    /**
     * The shared selection, in pick order. It is created in getPageFragments, so it is null until
     * that runs; it is always an ArrayList, which the casts to ArrayList elsewhere depend on.
     */
    private List<SSZLocalMedia> selectedMedia;
    private FragmentCallback pageCallback;
    private MediaSelectionManager<MediaEditBottomBarEntity> selectionManager;
    private MusicInfo musicInfo;
    /**
     * Folder names shown in the title are cut to this many characters by StringTruncator.
     */
    private int maxTitleLength = 10;

    public interface FragmentCallback {
        void onMediaPicked(SSZLocalMedia media);

        void close();
    }

    /**
     * Maps the configured media type so that 1 and 2 pass through and any other value, such as 0
     * or 5, becomes 3.
     */
    private int getMediaPickType() {
        int type = getGlobalConfig().getAlbumConfig().getMediaType();
        switch (type) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            default: {
                return 3;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        // The manager is built before the base onCreate because getPageFragments and the album
        // listener read selectionManager and would fail on a null field.
        initSelectionManager();
        super.onCreate(savedInstanceState);
    }

    @Override
    public ArrayList<Fragment> getPageFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Each call starts an empty selection, so rebuilding the pages drops whatever was picked.
        selectedMedia = new ArrayList<>();

        albumFragment = SSZMediaAlbumFragment.newInstance(
                selectionManager.getGalleryType(),
                getGlobalConfig(),
                getGlobalConfig().getAlbumConfig().getMediaType()
        );

        // Album callbacks are answered from this fragment's state: counts and limits come from the
        // selection manager and config, and selected indexes come from selectedMedia.
        albumFragment.setListener(new SSZMediaAlbumFragment.GalleryListener() {
            @Override
            public boolean canSelectMedia(SSZLocalMedia media) {
                return selectionManager.isMediaSelected(media);
            }

            @Override
            public int getTotalSelectCount() {
                return selectionManager.getSelectedCount();
            }

            @Override
            public boolean isTemplateSelected(String path) {
                return selectionManager.containsPath(path);
            }

            @Override
            public int getSelectedIndex(String path) {
                // Gives the position in selectedMedia, or -1 when the path is empty or not picked.
                return indexOfPath(path);
            }

            @Override
            public String getTemplateId() {
                return "";
            }

            @Override
            public long getGalleryViewMaxDuration() {
                return getGlobalConfig().getAlbumConfig().getMaxDuration();
            }

            @Override
            public long getGalleryViewMinDuration() {
                return getGlobalConfig().getAlbumConfig().getMinDuration();
            }

            @Override
            public int getMaxSelectNum() {
                return selectionManager.getMaxSelectNum();
            }

            @Override
            public void onPreviewRequested(List<SSZLocalMedia> media, List<SSZLocalMedia> selectedMedia, int position, SSZLocalMedia mediaRequest) {
                // Passes the fragment's own selectedMedia, not the list argument, so the manager
                // sees the same list the bottom bar is kept in step with.
                selectionManager.notifySelectionChanged(media, SSZNewMediaFragment.this.selectedMedia,mediaRequest, position);
            }

            @Override
            public void onMediaSelected(int index, SSZLocalMedia media) {
                // The album's select and unselect events are handed to the manager; its delegate's
                // onPreview removes an item and onToggle adds one.
                selectionManager.previewMedia(index,  media);
            }

            @Override
            public void onMediaUnselected(int index, SSZLocalMedia media) {
                selectionManager.toggleMedia(index, media);
            }

            @Override
            public void onMediaChanged(SSZLocalMedia media) {
                if (pageCallback != null) {
                    pageCallback.onMediaPicked(media);
                }
            }

            @Override
            public void loadMedia(boolean isV2Group) {
                getAlbumManager().requestPermissionAndLoad(isV2Group);
            }
        });

        fragments.add(albumFragment);
        return fragments;
    }

    @Override
    public View getBottomBarView() {
        bottomBar = new MediaPickMediaBottomBarView(getContext());
        bottomBar.setGlobalConfig(getGlobalConfig());
        bottomBar.setOnBottomEventCallBack(new MediaPickMediaBottomBarView.BottomEventCallback() {
            @Override
            public void onPreviewClick(MediaEditBottomBarEntity mediaEditBottomBarEntity, int index) {
                SSZNewMediaFragment.this.onPreviewClick(mediaEditBottomBarEntity, index);
            }

            @Override
            public void onItemRemoved(MediaEditBottomBarEntity mediaEditBottomBarEntity, int index) {
                onRemoveEntity(mediaEditBottomBarEntity, index);
            }

            @Override
            public void onNextClick() {
                submitAndEdit();
            }
        });

        // With a single-pick limit a tap goes straight to trim or edit, so the bar of picked items
        // is hidden.
        if (getGlobalConfig().getAlbumConfig().getMaxCount() == 1) {
            bottomBar.setVisibility(View.GONE);
        }
        bottomBar.setNextText(0);
        bottomBar.updateBottomState();
        return bottomBar;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicResultEvent(MusicHolder event) {
        // Only events for position 1 are used; a null musicInfo clears any earlier choice, so edit
        // and preview screens are then opened without music.
        if (event.position == 1) {
            if (event.musicInfo != null) {
                musicInfo = event.musicInfo;
            } else {
                musicInfo = null;
            }
        }
    }

    @Override
    public View getTopBarView() {
        topBar = new MediaPickTopBar(getContext());
        topBar.setGlobalConfig(getGlobalConfig());
        topBar.setMediaPickTopBarCallback(new MediaPickTopBar.Callback2() {
            @Override
            public void onCloseClick() {
                exitPage();
            }

            @Override
            public void onTitleClick() {
                toggleFolderPopup();
            }
        });
        return topBar;
    }

    @Override
    public void setupViews() {
        FragmentActivity activity = getActivity();
        // Registers for selection results only when hosted by SSZMediaActivity; under any other
        // activity those callbacks never reach this fragment.
        if (activity instanceof SSZMediaActivity) {
            ((SSZMediaActivity) activity).addListener(this);
        }

        // The trim listener is registered under key 1 here and unregistered under the same key in
        // onDestroyView, so the pair must stay matched.
        TrimCallbackRegistry.getInstance().register(1, trimListener);
        // With integration type 2 a page-show flags event is sent at view setup; trackPageShow
        // sends the same event on request.
        if (getGlobalConfig().getGeneralConfig().getIntegrationType() == 2 && getMediaPicker() != null) {
            getMediaPicker().sendFlagsEvent(
                    getGlobalConfig().getJobId(),
                    MediaInteractionUtil.normalizeFlag(getGlobalConfig().getAlbumConfig().getMediaType()),
                    true,
                    false,
                    MediaInteractionUtil.createSourceTag(getGlobalConfig().getGeneralConfig().getIntegrationType()),
                    ""
            );
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the EventBus registration made in initBottomBar, so music events stop once the
        // view is gone.
        EventBus2.getInstance().unregister(this);
        TrimCallbackRegistry.getInstance().unregister(1, trimListener);
        super.onDestroyView();
    }

    @Override
    public void initBottomBar() {
        initFolderPopup();
        // Subscribing here is what lets onMusicResultEvent receive MusicHolder events.
        EventBus2.getInstance().register(this);
    }

    public void onAlbumVisible() {
        if (albumFragment != null) {
            albumFragment.loadNextPage();
        }
    }

    @Override
    public void onMediaEmpty() {
        // An empty result switches the album to its empty state and refreshes the bottom bar.
        setSelectMode(true);
    }

    @Override
    public void onMediaSelected(String bucketId, List<SSZLocalMedia> mediaList) {
        albumFragment.onMediaLoaded(bucketId, mediaList);
    }

    @Override
    public void onFoldersUpdated(List<SSZLocalMediaFolder> folders) {
        updateFolders(folders);
    }

    @Override
    public void onMediaListLoaded(String bucketId, List<SSZLocalMedia> media) {
        albumFragment.onMediaLoaded(bucketId, media);
    }

    @Override
    public void onFolderListLoaded(List<SSZLocalMediaFolder> folders) {
        updateFolders(folders);
    }

    @Override
    public void onMediaSelectedAt(String folderName, List<SSZLocalMedia> mediaList, int index) {
        // Shows the chosen folder's name, truncated, before the album gets that folder's list.
        topBar.getTitleTv().setText(StringTruncator.truncate(folderName, maxTitleLength));
        albumFragment.onMediaListUpdated(folderName, mediaList, index);
    }

    @Override
    public void onPathsChanged(ArrayList<String> paths) {
        // Drops each picked item whose path is not in the given list, from both the bottom bar and
        // selectedMedia; for example, with a, b and c picked and paths a and c, only b goes. The
        // iterator is used so removal during the loop is allowed.
        Iterator<SSZLocalMedia> iterator = selectedMedia.iterator();
        while (iterator.hasNext()) {
            SSZLocalMedia media = iterator.next();
            if (!paths.contains(media.getPath())) {
                bottomBar.removeMedia(media);
                iterator.remove();
            }
        }
        albumFragment.setSelectedMediaList(selectedMedia);

        // When the media type has both flags set the album syncs its grouped view, otherwise its
        // plain gallery view.
        if (FlagBits.hasBothFlags(getGlobalConfig().getAlbumConfig().getMediaType())) {
            albumFragment.syncGroupSelection();
        } else {
            albumFragment.syncGallerySelection();
        }
    }

    @Override
    public void onAlbumError() {
        refreshBottomAndAlbum();
    }

    @Override
    public void onPreviewSelectionChanged(ArrayList<SSZLocalMedia> media) {
        // A null list is ignored; otherwise the preview's list replaces the whole selection, in
        // its order, and the bottom bar is rebuilt from it.
        if (media != null) {
            selectedMedia.clear();
            selectedMedia.addAll(media);
            refreshSelection();
            bottomBar.setMedia((ArrayList<SSZLocalMedia>) selectedMedia, getGlobalConfig());
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        albumFragment.updateEmptyState(isLoading);
        bottomBar.updateBottomState();
    }

    @Override
    public void refreshAlbum() {
        // The background task walks a copy, so the main thread can keep changing selectedMedia
        // while files are checked.
        final List<SSZLocalMedia> snapshot = new ArrayList<>(selectedMedia);
        runInBackground(new Runnable() {
            @Override
            public void run() {
                final List<SSZLocalMedia> missing = new ArrayList<>();
                Iterator<SSZLocalMedia> iterator = snapshot.iterator();
                while (iterator.hasNext()) {
                    SSZLocalMedia media = iterator.next();
                    if (!new File(media.getPath()).exists()) {
                        // Missing items are collected here and removed from the shared list
                        // in the posted runnable.
                        missing.add(media);
                    }
                }
                // Changes to selectedMedia and the views are made in the posted runnable, not on
                // the background thread that did the file checks.
                postSafely(new Runnable() {
                    @Override
                    public void run() {
                        selectedMedia.removeAll(missing);
                        bottomBar.setMedia((ArrayList<SSZLocalMedia>) selectedMedia, getGlobalConfig());
                        refreshSelection();
                    }
                });
            }
        });
    }

    public void onPageVisibilityChanged(boolean visible) {
        if (getMediaPicker() != null && getGlobalConfig() != null) {
            // The two flags are opposites: becoming visible sends false then true, and becoming
            // hidden sends true then false.
            getMediaPicker().sendFlagsEvent(
                    getGlobalConfig().getJobId(),
                    MediaInteractionUtil.normalizeFlag(getGlobalConfig().getAlbumConfig().getMediaType()),
                    !visible,
                    visible,
                    MediaInteractionUtil.createSourceTag(getGlobalConfig().getGeneralConfig().getIntegrationType()),
                    "");
            if (albumFragment != null) {
                albumFragment.refreshGroupView();
            }
        }
    }

    public void trackPageShow() {
        if (getMediaPicker() != null) {
            getMediaPicker().sendFlagsEvent(
                    getGlobalConfig().getJobId(),
                    MediaInteractionUtil.normalizeFlag(getGlobalConfig().getAlbumConfig().getMediaType()),
                    true,
                    false,
                    MediaInteractionUtil.createSourceTag(getGlobalConfig().getGeneralConfig().getIntegrationType()),
                    ""
            );
        }
    }

    public void applyAdaptRegion(AdaptRegion region) {
        // topBar exists only after getTopBarView has run; before that the margin is not applied.
        if (topBar != null) {
            ViewMarginUtils.setTopMargin(region.getMarginTop(),topBar);
        }
    }

    private void initFolderPopup() {
        folderPopup = new FolderPopupWindow(getContext());
        folderPopup.setFolderSelectListener(new FolderPopupWindow.FolderSelectListener() {
            @Override
            public void onFolderSelected(int index, SSZLocalMediaFolder folder) {
                // The album manager records the folder name before the title and the grid change.
                getAlbumManager().setSelectedFolderName(folder.getName());
                SSZNewMediaFragment.this.onFolderSelected(index, folder);
            }
        });
    }

    /**
     * Handles trim results for key 1. For SSZLocalMedia it makes the chosen range the whole range,
     * resets the normalized values to 0 to 1 and the scroll to zero, then opens the edit screen
     * with that one item and the current music. It returns true in every case, including when
     * media is not an SSZLocalMedia and nothing is opened.
     */
    private final TrimCallbackRegistry.TrimCallback trimListener = new TrimCallbackRegistry.TrimCallback() {
        @Override
        public boolean handle(FragmentActivity activity, TrimVideoParams trimParams, Object media) {
            if (media != null && media instanceof SSZLocalMedia) {
                if (trimParams != null) {
                    trimParams.setLeftRange(trimParams.getChooseLeftTime());
                    trimParams.setRightRange(trimParams.getChooseRightTime());
                    trimParams.setNormalizedLineValue(0);
                    trimParams.setNormalizedMinValue(0);
                    trimParams.setNormalizedMaxValue(1);
                    trimParams.setScrollX(0f);
                    trimParams.setScrollPosition(0);
                }
                ArrayList<SSZLocalMedia> mediaList = new ArrayList<>(1);
                mediaList.add((SSZLocalMedia) media);
                SSZMediaEditActivity.startWithTrimAndMusic(activity, mediaList, getGlobalConfig(), trimParams, musicInfo);
            }

            return true;
        }
    };

    private void initSelectionManager() {
        selectionManager = new MediaSelectionManager<>();
        // Gallery type 0 is the value getPageFragments passes on to
        // SSZMediaAlbumFragment.newInstance.
        selectionManager.setGalleryType(0);

        // Turns the manager's notifications into toasts: a count limit, a duration range and a
        // size limit.
        selectionManager.setPlaybackListener(new MediaSelectionManager.PlaybackListener() {
            @Override
            public void onError(int errorCode) {
                showMediaLimitToast(errorCode);
            }

            @Override
            public void onProgress(long duration, long maxDuration) {
                showToast(ResourceUtils.getFormattedString(R.string.media_sdk_toast_video_durationlimit, duration, maxDuration));
            }

            @Override
            public void onStateChanged(int maxSize) {
                showToast(ResourceUtils.getFormattedString(R.string.media_sdk_toast_video_maxsize, maxSize));
            }
        });

        // Connects the manager to this fragment: a check runs validateMedia, lookups use the
        // bottom bar, and add and remove change selectedMedia.
        selectionManager.setDelegate(new MediaSelectionManager.SelectionDelegate<MediaEditBottomBarEntity>() {
            @Override
            public boolean isSelected(SSZLocalMedia media) {
                return validateMedia(media);
            }

            @Override
            public void onOverLimit(SSZLocalMedia media) {

            }

            @Override
            public void onSelectionChanged(List<SSZLocalMedia> mediaList, List<SSZLocalMedia> selectedMedia, SSZLocalMedia currentMedia, int position) {
                onMediaClick(mediaList, selectedMedia, currentMedia, position);
            }

            @Override
            public List<MediaEditBottomBarEntity> getItems() {
                return bottomBar.getmMediaDatas();
            }

            @Override
            public boolean containsPath(String path) {
                // Checks selectedMedia through the fragment's indexOfPath, while indexOfPath below
                // asks the bottom bar.
                return indexOfPath(path) != -1;
            }

            @Override
            public int indexOfPath(String path) {
                return bottomBar.indexOfPath(path);
            }

            @Override
            public void onPreview(int index, SSZLocalMedia media) {
                removeMedia(media);
            }

            @Override
            public void onToggle(int index, SSZLocalMedia media) {
                addMedia(media);
            }

            @Override
            public void syncSelection(List<SSZLocalMedia> selectedMedia) {

            }

            @Override
            public int getSelectedCount() {
                // Counts the album fragment's selected list, not selectedMedia.
                return albumFragment.getSelectedMedia().size();
            }

            @Override
            public int getMaxSelectNum() {
                return getGlobalConfig().getAlbumConfig().getMaxCount();
            }
        });
    }

    /**
     * A null item is ignored. With a limit above 1 the item goes to the bottom bar and the
     * selection; with a limit of 1 or less it opens the edit screen alone.
     */
    private void addMedia(SSZLocalMedia media) {
        if (media != null) {
            if (getGlobalConfig().getAlbumConfig().getMaxCount() > 1) {
                bottomBar.addMedia(media, getGlobalConfig());
                selectedMedia.add(media);
                refreshSelection();
            } else {
                editSingleMedia(media);
            }
        }
    }

    /**
     * With a limit above 1 a tap logs the pick and opens the preview over all media, passing
     * this.selectedMedia rather than the selectedMedia argument. With a limit of exactly 1 a valid
     * item goes to onMediaSingleSelect. With a limit of 0 or below nothing happens.
     */
    private void onMediaClick(List<SSZLocalMedia> allMedia, List<SSZLocalMedia> selectedMedia, SSZLocalMedia media, int index) {
        if (getGlobalConfig().getAlbumConfig().getMaxCount() > 1) {
            trackSelection(media);
            SSZNewMediaPreviewActivity.start(getActivity(), allMedia, this.selectedMedia, index, getGlobalConfig(), musicInfo);
        } else if (getGlobalConfig().getAlbumConfig().getMaxCount() == 1) {
            // Worked out before validation, which can show a toast and return early.
            boolean isVideoWithinLimit = isVideoWithinLimit(media);
            if (validateMedia(media)) {
                onMediaSingleSelect(media, isVideoWithinLimit);
            }
        }
    }

    private void onMediaSingleSelect(SSZLocalMedia media, boolean isVideoWithinLimit) {
        if (isVideoWithinLimit) {
            // Opens the trim screen with the configured minimum and maximum durations; its result
            // comes back through trimListener under key 1.
            MediaEditNavigator.startMediaTrim(getActivity(), media, 1,
                    getGlobalConfig().getAlbumConfig().getMinDuration(),
                    getGlobalConfig().getAlbumConfig().getMaxDuration(),
                    getGlobalConfig().getJobId()
            );
        } else {
            editSingleMedia(media);
        }
    }

    private void trackSelection(SSZLocalMedia media) {
        String mediaType;
        // A picture type starting with "image" counts as photo; any other type counts as video.
        if (media.getPictureType().startsWith("image")) {
            mediaType = "photo";
        } else {
            mediaType = "video";
        }

        // Its only caller runs this with a limit above 1, so the check passes there.
        if (getGlobalConfig().getAlbumConfig().getMaxCount() > 1) {
            getMediaPicker().sendStringMessage(getGlobalConfig().getJobId(), mediaType, "");
        }
    }

    private void editSingleMedia(SSZLocalMedia media) {
        String mediaType = getMediaTypeName(media.getPictureType());
        // Reports the pick before the edit screen opens, which gets no trim parameters.
        getMediaPicker().sendQuadPayload(getGlobalConfig().getJobId(), mediaType, "true", "");
        ArrayList<SSZLocalMedia> mediaList = new ArrayList<>(1);
        mediaList.add(media);
        SSZMediaEditActivity.startWithTrimAndMusic(this.getActivity(), mediaList, getGlobalConfig(), null, musicInfo);
    }

    /**
     * Runs checks in a fixed order and stops at the first failure, showing a toast or notifying
     * the manager: file exists, room left, video format, not 4K, duration range, file size, aspect
     * ratio. Photos skip every check but the first two and, if their type maps to 2, the size
     * check.
     */
    private boolean validateMedia(SSZLocalMedia media) {
        File file = new File(media.getPath());
        if (!file.exists()) {
            showToast(ResourceUtils.getString(R.string.media_sdk_toast_file_deleted));
            return false;
        }

        int maxSelect = getGlobalConfig().getAlbumConfig().getMaxCount();
        // An item that is already picked passes even at the limit. With a limit of 3 and three
        // picked, a new path fails and notifies 3.
        if (!containsMedia(media) && selectedMedia.size() >= maxSelect) {
            selectionManager.notifyPlayerError(maxSelect);
            return false;
        }

        boolean isVideo = media.getPictureType().startsWith("video");
        if (isVideo && !MediaUtils2.isVideoType(media.getPath())) {
            showVideoFormatToast(media.getPath());
            return false;
        }
        if (isVideo && MediaUtils2.is4K(media)) {
            showToast(ResourceUtils.getString(R.string.media_sdk_toast_video_highresolution));
            return false;
        }

        long minDuration = getGlobalConfig().getAlbumConfig().getMinDuration();
        long maxDuration = getGlobalConfig().getAlbumConfig().getMaxDuration();
        int maxVideoSize = getGlobalConfig().getAlbumConfig().getVideoMaxSize();
        boolean isV5Jobid = AuthorizationRegistry.isLongVideoAllowed(getGlobalConfig().getJobId());
        // The existing comment's ten minutes makes durations milliseconds; 600000 replaces the
        // configured maximum only for these jobs.
        if (isV5Jobid) {
            // These jobs accept videos of up to ten minutes
            maxDuration = 600000L;
        }

        // Both bounds count as inside: with a minimum of 3000 and a maximum of 60000, a 90000 clip
        // fails and notifies 3 and 60, the bounds divided by 1000.
        if (isVideo && (media.getDuration() < minDuration || media.getDuration() > maxDuration)) {
            selectionManager.notifyProgress(minDuration / 1000, maxDuration / 1000);
            return false;
        }

        // A max size of 0 or less turns this check off; otherwise the file's size in megabytes
        // must not go above it.
        if (MediaFileFilter.getMediaType(media.getPictureType()) == 2 && maxVideoSize > 0 && FileUtils4.getFileSizeMb(media.getPath()) > maxVideoSize) {
            selectionManager.notifyPlayerState(maxVideoSize);
            return false;
        }

        if (isVideo && MediaUtils2.isAspectRatioOutOfRange(media, getGlobalConfig().getJobId())) {
            showToast(ResourceUtils.getString(R.string.media_sdk_toast_video_abnormal_ratio));
            return false;
        }

        return true;
    }

    private void refreshBottomAndAlbum() {
        bottomBar.updateBottomState();
        // Called on album error; the album shows its no-permission state.
        albumFragment.showNoPermission();
    }

    private void setSelectMode(boolean isEmpty) {
        albumFragment.showEmptyState(isEmpty);
        bottomBar.updateBottomState();
    }

    /**
     * The number passed in is put into the message. A mixed limit message is the default; a media
     * type with only the first flag uses the photo message, and one with only the second flag uses
     * the video message.
     */
    private void showMediaLimitToast(int maxDuration) {
        int messageResId = R.string.media_sdk_toast_upload_medialimit;
        if (FlagBits.isFirstFlagOnly(getGlobalConfig().getAlbumConfig().getMediaType())) {
            messageResId = R.string.media_sdk_toast_upload_photoslimit;
        } else if (FlagBits.isSecondFlagOnly(getGlobalConfig().getAlbumConfig().getMediaType())) {
            messageResId = R.string.media_sdk_toast_upload_videoslimit;
        }
        showToast(ResourceUtils.getFormattedString(messageResId, maxDuration));
    }

    private void exitPage() {
        String eventType;
        // Integration type 2 finishes the host activity and reports "close"; any other type leaves
        // closing to pageCallback, if set, and reports "back". The report is sent after either
        // path.
        if (getGlobalConfig().getGeneralConfig().getIntegrationType() == 2) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            eventType = "close";
        } else {
            if (pageCallback != null) {
                pageCallback.close();
            }
            eventType = "back";
        }

        getMediaPicker().sendTriple(getGlobalConfig().getJobId(), eventType, "");
    }

    public void setPageCallback(FragmentCallback callback) {
        this.pageCallback = callback;
    }

    private void toggleFolderPopup() {
        // Without folders the title tap does nothing and sends no report; with folders, opening
        // and closing both report false.
        if (getAlbumManager().hasFolders()) {
            if (folderPopup.isShowing()) {
                folderPopup.dismiss();
            } else {
                showFolderPopup();
            }
            getMediaPicker().setBoolNamed(getGlobalConfig().getJobId(), false, "");
        }
    }

    private void updateFolders(List<SSZLocalMediaFolder> folders) {
        // The configured album folder name goes to the popup with the list; the cast depends on
        // callers passing an ArrayList.
        folderPopup.setFolders((ArrayList<SSZLocalMediaFolder>) folders, getGlobalConfig().getAlbumConfig().getAlbumFolderName());
        // When the first folder has no images the title is disabled so the drop-down can't open;
        // this method only ever disables it.
        if (folders != null && folders.size() > 0 && folders.get(0).getImageNum() == 0) {
            topBar.setTitleEnable(false);
        }
    }

    private void showFolderPopup() {
        // The content is measured before showing so the popup's size is known when it is placed.
        folderPopup.getContentView().measure(
                MediaPickMediaBottomBarView.measureSpec(folderPopup.getWidth()),
                MediaPickMediaBottomBarView.measureSpec(folderPopup.getHeight())
        );
        int offset = -ResourceUtils.getDimensionPixelSize(R.dimen.dp5);
        folderPopup.refreshSelection();
        // Anchored under the title text, shifted 24dp left and 5dp up, and aligned to the start
        // edge.
        PopupWindowCompat.showAsDropDown(
                folderPopup,
                topBar.getTitleTv(),
                -ResourceUtils.getDimensionPixelSize(R.dimen.dp24),
                offset,
                Gravity.START
        );
    }

    private void onFolderSelected(int index, SSZLocalMediaFolder folder) {
        // An empty or null name keeps the current title; the grid still switches to the folder's
        // images.
        if (!MediaUtils4.isNullOrEmptyString(folder.getName())) {
            topBar.getTitleTv().setText(StringTruncator.truncate(folder.getName(), maxTitleLength));
        }
        ArrayList<SSZLocalMedia> mediaList = (ArrayList<SSZLocalMedia>) folder.getImages();
        albumFragment.onMediaLoaded(mediaList, index);
        getMediaPicker().setBoolNamed(getGlobalConfig().getJobId(), true, "");
    }

    private void onPreviewClick(MediaEditBottomBarEntity media, int index) {
        String mediaType;
        if (media.getPictureType().startsWith("image")) {
            mediaType = "photo";
        } else {
            mediaType = "video";
        }

        getMediaPicker().sendWithFlag(getGlobalConfig().getJobId(), mediaType, "", true);
        // The index is the bottom bar's position, and the preview is opened over the album's
        // selected list.
        openPreview(albumFragment.getSelectedMedia(), index);
    }

    private void openPreview(List<SSZLocalMedia> media, int index) {
        // The media argument and the selected list are both the album fragment's list when called
        // from onPreviewClick.
        SSZNewMediaPreviewActivity.start(getActivity(), media, albumFragment.getSelectedMedia(), index, getGlobalConfig(), musicInfo);
    }

    private void onRemoveEntity(MediaEditBottomBarEntity media, int index) {
        String mediaType;
        if (media.getPictureType().startsWith("image")) {
            mediaType = "photo";
        } else {
            mediaType = "video";
        }
        getMediaPicker().notifyThreeStrings(getGlobalConfig().getJobId(), mediaType, "");
        // Only selectedMedia is changed here; setMedia below then rebuilds the bottom bar from it,
        // so the removed entry disappears from the bar.
        removeMediaByPath(media.getPath());
        refreshSelection();
        bottomBar.setMedia(selectedMedia, getGlobalConfig());
    }

    /**
     * A linear scan that gives the first match, so a path picked twice reports its first position.
     */
    private int indexOfPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return -1;
        }

        int size = selectedMedia.size();
        for (int i = 0; i < size; i++) {
            SSZLocalMedia media = selectedMedia.get(i);
            if (media.getPath().equals(path)) {
                return i;
            }
        }

        return -1;
    }

    private void submitAndEdit() {
        reportMediaInfo();
        // Reports the picks first, then opens the edit screen with the album's selected list and
        // no trim parameters.
        SSZMediaEditActivity.startWithTrimAndMusic(getActivity(), albumFragment.getSelectedMedia(), getGlobalConfig(), null, musicInfo);
    }

    private void reportMediaInfo() {
        JsonArray array = new JsonArray();

        // Builds one JSON object per picked item, in selection order, and sends the array under
        // the job id.
        for (SSZLocalMedia media : selectedMedia) {
            JsonObject object = new JsonObject();
            String mediaType = media.getPictureType().startsWith("image") ?
                    "image" : "video";

            object.addProperty("media_type", mediaType);
            object.addProperty("video_duration", media.getDuration());

            // A negative rotation on a video is filled in by probing the file and stored on the
            // item, so later calls skip the probe.
            if (media.getPictureType().startsWith("video") && media.getRotation() < 0) {
                media.setRotation(MediaFileFilter.probe(media.getPath()).rotation);
            }

            float scale = PictureFileUtils.getMediaScale(
                    media.getPictureType(),
                    media.getWidth(),
                    media.getHeight(),
                    media.getRotation()
            );

            object.addProperty("media_scale", scale);
            array.add(object);
        }

        getMediaPicker().emitArrayName(getGlobalConfig().getJobId(), array, "");
    }

    private boolean containsMedia(SSZLocalMedia media) {
        boolean exists = false;

        for (SSZLocalMedia existing : selectedMedia) {
            // Items match by path, so two objects for the same file count as one.
            if (media.getPath().equals(existing.getPath())) {
                exists = true;
                break;
            }
        }

        return exists;
    }

    private void removeMedia(SSZLocalMedia media) {
        // The bottom bar entry goes first, then only the first list item with the same path.
        bottomBar.removeMedia(media);

        Iterator<SSZLocalMedia> iterator = selectedMedia.iterator();
        while (iterator.hasNext()) {
            SSZLocalMedia item = iterator.next();
            if (item.getPath().equals(media.getPath())) {
                iterator.remove();
                break;
            }
        }

        refreshSelection();
    }

    private void removeMediaByPath(String path) {
        Iterator<SSZLocalMedia> iterator = selectedMedia.iterator();
        while (iterator.hasNext()) {
            SSZLocalMedia item = iterator.next();
            if (item.getPath().equals(path)) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Sends the current selection to the manager and the album, then has the album redraw its
     * marks; every path that changes selectedMedia calls this.
     */
    private void refreshSelection() {
        selectionManager.setSelectedMedia(selectedMedia);
        albumFragment.setSelectedMediaList(selectedMedia);
        albumFragment.syncSelectedMedia();
    }
}
