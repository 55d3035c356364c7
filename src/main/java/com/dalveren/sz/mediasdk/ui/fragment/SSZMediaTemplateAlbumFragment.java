/*
 * A picker screen that fills a fixed row of template slots with photos or videos from the device
 * album, one slot per rule in the "params" argument. selectedMedia and templateEntities are
 * parallel per-slot lists in which an empty path marks an empty slot, and selectedIndex is the
 * slot the next pick fills. A pick from the album page reaches the delegate set up in
 * initGalleryManager. checkBeforeAddResource vets it, replaceSelectedMedia stores a clone, the
 * cursor moves to the next empty slot, and refreshViews pushes the slots back to the album page.
 * Preview screens return edited slots through onPreviewResult. refreshAlbum empties slots whose
 * files have been deleted.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalveren.react_lib.core.ResourceUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.SSZLibraryParams;
import com.dalveren.sz.mediasdk.data.SSZMediaTemplateEntity;
import com.dalveren.sz.mediasdk.data.SSZMediaTemplateRuleEntity;
import com.dalveren.sz.mediasdk.data.SSZTemplatePreviewParams;
import com.dalveren.react_lib.core.MediaFileFilter;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaTemplateAlbumActivity;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaTemplatePreviewActivity;
import com.dalveren.sz.mediasdk.ui.activity.preview.SSZMediaTemplateFullscreenPreviewActivity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaPickMediaBottomBarView;
import com.dalveren.sz.mediasdk.ui.uti.DurationUtils;
import com.dalveren.react_lib.core.MediaUtils4;
import com.dalveren.react_lib.core.MediaUtils2;
import com.dalveren.sz.mediasdk.ui.uti.PictureFileUtils;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaTemplatePickBottomBarView;
import com.dalveren.react_lib.core.FolderPopupWindow;
import com.dalveren.react_lib.core.MediaSelectionManager;
import com.dalveren.sz.mediasdk.ui.view.topbar.MediaTemplatePickTopBar;
import com.dalveren.sz.mediasdk.util.MediaTitleUtils;
import com.dalveren.react_lib.core.StringTruncator;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself with SSZMediaTemplateAlbumActivity in initBottomBar and unregisters in
 * onDestroy, so preview results arrive only while this fragment is alive.
 */
public class SSZMediaTemplateAlbumFragment extends SSZMediaBaseAlbumFragment implements
        SSZMediaTemplateAlbumActivity.PreviewResultListener {

    // state fields
    private String LOG_TAG = "SSZMediaTemplateAlbumFragment";
    /**
     * Character limit passed to StringTruncator for every folder title shown in the top bar and
     * the folder window.
     */
    private int albumTitleMaxLength = 10;

    /**
     * Its source rule list decides how many slots exist; when it is null, initTemplateSlots
     * creates none.
     */
    private SSZLibraryParams libraryParams; //包含素材规则列表
    /**
     * Extra pages shown after the album page; a non-empty list also switches the top bar into
     * multi mode.
     */
    private ArrayList<SSZMediaGalleryFragmentEntity> galleryFragmentEntities;

    /**
     * Slot i holds an SSZLocalMedia whose empty path means the slot is free. syncEntitiesWithMedia
     * indexes this list by templateEntities positions, so it must be at least as long as that
     * list.
     */
    private List<SSZLocalMedia> selectedMedia; //原始列表（填充到底部的宫格中）
    /**
     * Same indexing as selectedMedia; each entity keeps its rule and points its data at the media
     * in the matching slot.
     */
    private List<SSZMediaTemplateEntity> templateEntities; //由索引映射到个各个固定槽位

    private SSZMediaAlbumFragment albumFragment; //相册界面
    /**
     * A value of -1 means no slot is current, for example after the last free slot is filled.
     * checkBeforeAddResource and replaceSelectedMedia then refuse picks.
     */
    private int selectedIndex = 0; //当前选中槽位的索引

    private MediaTemplatePickTopBar topBar;
    private MediaTemplatePickBottomBarView bottomBar;
    /**
     * Built in onCreate, released and set to null in onDestroy; getBottomBarView, getPageFragments
     * and createChildFragments all hand it on.
     */
    private MediaSelectionManager<MediaEditBottomBarEntity> galleryManager;

    private FolderPopupWindow folderWindow;
    /**
     * Stays empty unless params supply one; sent with every tracking call and put into preview
     * params.
     */
    private String templateId = "";
    /**
     * 600000 ms is 600 s, the same number passed as the seconds limit to notifyProgress and
     * returned as the gallery's maximum duration.
     */
    private static final long MAX_VIDEO_DURATION_MS = 600000L;
    /**
     * -1 means not yet computed; checkBeforeAddResource fills it once from
     * computeMaxTemplateDuration.
     */
    private long templateMaxDuration = -1;

    /**
     * Searches from the current slot to the end, then wraps to the start. For example, with 4
     * slots, selectedIndex 2 and slots 0 and 3 empty, it returns 3 rather than 0. It returns -1
     * when no slot is current or none is empty.
     */
    private int findEmptySlot() {
        if (selectedIndex == -1) {
            return -1;
        }
        int slotCount = selectedMedia.size();

        for (int i = selectedIndex; i < slotCount; i++) {
            if (selectedMedia.get(i).getPath().equals("")) {
                return i;
            }
        }
        for (int i = 0; i < selectedIndex; i++) {
            if (selectedMedia.get(i).getPath().equals("")) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Clones only filled slots, keeping slot order, so positions shift: slots [a, empty, b] give
     * [a, b], with b at index 1.
     */
    private List<SSZLocalMedia> copyNonEmptyMedia() {
        List<SSZLocalMedia> result = new ArrayList<>();
        for (SSZLocalMedia item : selectedMedia) {
            if (!TextUtils.isEmpty(item.getPath())) {
                result.add((SSZLocalMedia)item.clone());
            }
        }
        return result;
    }

    /**
     * Returns the first slot holding the path. An empty path returns -1, so free slots never match
     * a lookup.
     */
    private int indexOfMediaPath(String path) {
        if (TextUtils.isEmpty(path) || selectedMedia.size() <= 0) {
            return -1;
        }

        for (int i = 0; i < selectedMedia.size(); i++) {
            if (path.equals(selectedMedia.get(i).getPath())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * The content is measured with the window's own size before showing. The drop-down then
     * anchors under the album title, shifted 24dp left and 5dp up, after the window refreshes
     * which folder is marked.
     */
    private void showFolderWindow() {
        folderWindow.getContentView()
                .measure(MediaPickMediaBottomBarView.measureSpec(folderWindow.getWidth()),
                        MediaPickMediaBottomBarView.measureSpec(folderWindow.getHeight()));
        int offsetY = -ResourceUtils.getDimen(R.dimen.dp5);
        folderWindow.refreshSelection();
        PopupWindowCompat
                .showAsDropDown(folderWindow, topBar.getAlbumTitleTv(),
                        -ResourceUtils.getDimen(R.dimen.dp24), offsetY, Gravity.START);
    }

    /**
     * The "params" and "fragment_list" keys are read back in onCreate and readFragmentList.
     */
    public static SSZMediaTemplateAlbumFragment newInstance(SSZMediaGlobalConfig config,
        ArrayList<SSZMediaGalleryFragmentEntity> galleryFragmentEntities, SSZLibraryParams params) {
        SSZMediaTemplateAlbumFragment fragment = new SSZMediaTemplateAlbumFragment();
        Bundle args = new Bundle();
        args.putParcelable("media_sdk_param", config);
        args.putParcelableArrayList("fragment_list", galleryFragmentEntities);
        args.putParcelable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same search as indexOfMediaPath but over any list; used to find a slot's media inside the
     * filled-only copy.
     */
    private int findMediaIndex(List<SSZLocalMedia> list, String path) {
        if (list == null || TextUtils.isEmpty(path)) {
            return -1;
        }

        for (int i = 0; i < list.size(); i++) {
            SSZLocalMedia item = list.get(i);
            if (item.getPath().equals(path)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Number of filled slots; reported as the selected count and used by the slot-limit check.
     */
    private int countNonEmptyMedia() {
        int count = 0;
        for (SSZLocalMedia item : selectedMedia) {
            if (!TextUtils.isEmpty(item.getPath())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Bundles the slot entities, the local path from params, the template id and the mapped media
     * type for both preview activities.
     */
    private SSZTemplatePreviewParams buildPreviewParams() {
        SSZTemplatePreviewParams previewParams = new SSZTemplatePreviewParams();
        previewParams.setTemplateEntityList(templateEntities);
        previewParams.setLocalPath(libraryParams.getLocalPath());
        previewParams.setTemplateId(templateId);
        previewParams.setMediaType(getMediaType());
        return previewParams;
    }

    /**
     * Milliseconds to seconds with one decimal, for toasts: 2500 gives "2.5" and 3000 gives "3.0".
     */
    private String formatSeconds(long durationMs) {
        DecimalFormat df = new DecimalFormat();
        String style = "#0.0";
        df.applyPattern(style);
        return df.format(durationMs / 1000f);
    }


    /**
     * The type argument is "true" when a slot is filled and "cancel_selection" when one is
     * cleared.
     */
    private void trackMediaAction(SSZLocalMedia media, String type) {
        String eventValue = getMediaTypeName(media.getMimeType());
        getMediaPicker().sendQuadPayload(getGlobalConfig().getJobId(), eventValue, type, templateId);
    }

    /**
     * Sends the raw params media type, or 0 without params, with two flags that are always
     * opposite: entered from the album versus from preview.
     */
    private void trackTemplateView(boolean startFromPreview) {
        if (getMediaPicker() != null) {
            int type = libraryParams != null ? libraryParams.getMediaType() : 0;
            getMediaPicker().sendFlagsEvent(getGlobalConfig().getJobId(), type, !startFromPreview,
                    startFromPreview, "media_template", templateId);
        }
    }

    /**
     * Re-points every entity at the media in the same slot. It marks the adapter type 1 for filled
     * slots and 0 for empty ones, so the bottom bar can draw both kinds.
     */
    private void syncEntitiesWithMedia() {
        if (templateEntities == null) {
            return;
        }

        for (int i = 0; i < templateEntities.size(); i++) {
            templateEntities.get(i).setData(selectedMedia.get(i));
            if (!TextUtils.isEmpty(selectedMedia.get(i).getPath())) {
                templateEntities.get(i).setAdapterType(1);
            } else {
                templateEntities.get(i).setAdapterType(0);
            }
        }
    }

    /**
     * Hands the current slots to the selection manager and the album page, then has the album page
     * redraw its selection marks.
     */
    private void refreshViews() {
        galleryManager.setSelectedMedia(selectedMedia);
        albumFragment.setSelectedMediaList(selectedMedia);
        albumFragment.syncSelectedMedia();
    }

    private void readFragmentList() {
        Bundle args = getArguments();
        if (args != null) {
            galleryFragmentEntities = args.getParcelableArrayList("fragment_list");
        }
    }

    /**
     * Gate run before a pick fills the current slot. It fails on a deleted file, on a full set of
     * slots or no current slot, and, for videos only, on an unsupported format, a 4K source, more
     * than 600 s, or less than the current slot's duration. Each failure shows a toast directly or
     * through a galleryManager callback.
     */
    private boolean checkBeforeAddResource(SSZLocalMedia localMedia) {
        File file = new File(localMedia.getPath());
        if (!file.exists()) {
            showToast(ResourceUtils.getString(R.string.media_sdk_toast_file_deleted));
            return false;
        }
        Log.i(LOG_TAG, "handleCheckBeforeAddResource file = " + localMedia.getPath());

        int totalLimit = templateEntities.size();
        // A path already placed in a slot is counted as totalLimit - 1, so re-adding it trips the
        // limit only when no slot is current. A new path counts the filled slots instead: with 3
        // slots all filled, 3 >= 3 reports the limit, while re-adding one of those three gives 2,
        // which passes the count.
        int currentSelectedCount = indexOfMediaPath(localMedia.getPath()) == -1
                ? countNonEmptyMedia() : totalLimit - 1;
        if (currentSelectedCount >= totalLimit || selectedIndex == -1) {
            galleryManager.notifyPlayerError(totalLimit);
            return false;
        }

        // Safe to index here because the check above already returned when selectedIndex is -1.
        SSZMediaTemplateEntity curTemplate = templateEntities.get(selectedIndex);

        // Images skip the format, resolution and duration checks below and pass once the limit
        // check succeeds.
        boolean isVideo = localMedia.getMimeType().startsWith("video");
        if (isVideo) {
            if (!MediaUtils2.isVideoType(localMedia.getPath())) {
                showVideoFormatToast(localMedia.getPath());
                return false;
            }
            if (MediaUtils2.is4K(localMedia)) {
                showToast(ResourceUtils.getString(R.string.media_sdk_toast_video_highresolution));
                return false;
            }
        }

        //模板的时长
        if (templateMaxDuration == -1) {
            // Also used as the gallery's minimum duration, so it is cached on first use instead of
            // recomputed per pick.
            templateMaxDuration = computeMaxTemplateDuration();
        }
        // The current slot's rule duration in milliseconds: a rule converting to 2.5 s gives 2500.
        long templateDuration = (long) (DurationUtils.toSeconds(curTemplate.getRule().getDuration()) * 1000.0);

        //视频文件的时长
        long localMediaDuration = DurationUtils.clampDuration(localMedia.getDuration(), templateMaxDuration,
            MAX_VIDEO_DURATION_MS);

        Log.d(LOG_TAG, "handleCheckBeforeAddResource: templateDuration = " + templateDuration
                + " localMediaDuration = " + localMediaDuration);

        // Triggers the duration-limit toast, which reads the slot duration through formatSeconds
        // and the 600-second limit.
        if (isVideo && localMediaDuration > MAX_VIDEO_DURATION_MS) {
            galleryManager.notifyProgress(templateDuration, 600L);
            return false;
        }

        // For example, a 3000 ms slot and a 2000 ms clip fail here, with a toast saying the clip
        // must reach "3.0" s.
        if (isVideo && localMediaDuration < templateDuration) {
            showShortTimeToast(templateDuration);
            return false;
        }

        return true;
    }

    /**
     * Reads params and builds galleryManager before super.onCreate. getBottomBarView and
     * getPageFragments dereference both, so they must exist before any of those run.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            libraryParams = arguments.getParcelable("params");
            // Without "params" the template id stays empty.
            if (libraryParams != null) {
                templateId = libraryParams.getTemplateId();
            }
        }

        initGalleryManager();
        readFragmentList();
        super.onCreate(savedInstanceState);
        //进入为相册页，页面埋点
        trackTemplateView(false);
    }

    /**
     * Forwarded to the album page, so it needs getPageFragments to have created albumFragment.
     */
    @Override
    public void setLoading(boolean selectable) {
        albumFragment.updateEmptyState(selectable);
    }

    /**
     * Clears and drops the slot lists, releases the manager, and stops listening for preview
     * results before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (selectedMedia != null) {
            selectedMedia.clear();
            selectedMedia = null;
        }
        if(templateEntities != null){
            templateEntities.clear();
            templateEntities = null;
        }
        if (libraryParams != null) {
            libraryParams = null;
        }
        galleryManager.release();
        galleryManager = null;

        unregisterFromActivity();
        super.onDestroy();
    }

    /**
     * A preview screen sends back the full slot list. It replaces the slots wholesale and re-links
     * entities before the bottom bar reloads, so the bar draws the new data. The cursor then
     * returns to the slot index the preview reports. A null result leaves everything unchanged.
     */
    @Override
    public void onPreviewResult(ArrayList<SSZLocalMedia> resultList, int index) {
        if (resultList != null) {
            selectedMedia.clear();
            selectedMedia.addAll(resultList);
            syncEntitiesWithMedia();

            refreshViews();
            bottomBar.setTemplateResources(templateEntities);
            selectedIndex = index;
            bottomBar.selectTemplate(index);
        }
    }

    /**
     * Registers for preview results, sends an extra view event when the integration type is 2, and
     * builds the empty slots. initTemplateSlots calls into bottomBar, so getBottomBarView must
     * already have run.
     */
    @Override
    public void initBottomBar() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SSZMediaTemplateAlbumActivity) {
            ((SSZMediaTemplateAlbumActivity) activity).addListener(this);
        }

        int intergrationType = getGlobalConfig().getGeneralConfig().getIntegrationType();
        if (intergrationType == 2) {
            trackTemplateView(false);
        }

        // Fresh lists each time, so any earlier picks are dropped before slots are rebuilt from
        // params.
        selectedMedia = new ArrayList<>();
        templateEntities = new ArrayList<>();
        initTemplateSlots(libraryParams);
    }

    @Override
    public void refreshAlbum() {
        postSafely(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread and clears the path of any slot whose file no longer
                // exists. selectedIndex moves to a cleared slot only when no slot is current.
                // After replaceSelectedMedia, both lists hold the same object for a slot, so the
                // second check may find that path already cleared.
                for (int i = 0; i < templateEntities.size(); i++) {
                    SSZMediaTemplateEntity entity = templateEntities.get(i);
                    if (entity != null && entity.getData() != null && !TextUtils.isEmpty(entity.getData().getPath())) {
                        if (!new File(entity.getData().getPath()).exists()) {
                            templateEntities.get(i).getData().setPath("");
                            // Keeps the existing cursor; only when none is current does the first
                            // slot found missing become current.
                            selectedIndex = selectedIndex == -1 ? i : selectedIndex;
                        }
                    }
                    SSZLocalMedia media = selectedMedia.get(i);
                    if (media != null && !TextUtils.isEmpty(media.getPath())) {
                        if (!new File(media.getPath()).exists()) {
                            selectedMedia.get(i).setPath("");
                        }
                    }
                }
                // The redraw is queued as its own posted task, after every deleted file in the
                // loop has been cleared.
                postSafely(new Runnable() {
                    @Override
                    public void run() {
                        refreshViews();
                        bottomBar.setTemplateResources(templateEntities);
                        bottomBar.selectTemplate(selectedIndex);
                    }
                });
            }
        });
    }

    /**
     * Both the first load and later updates rebuild the folder window the same way.
     */
    @Override
    public void onFolderListLoaded(List<SSZLocalMediaFolder> folders) {
        updateFolderList(folders);
    }

    @Override
    public void onFoldersUpdated(List<SSZLocalMediaFolder> folders) {
        updateFolderList(folders);
    }

    /**
     * Paged variant: shows the truncated folder name and passes the page with the folder's total
     * count to the album page.
     */
    @Override
    public void onMediaSelectedAt(String folderName, List<SSZLocalMedia> page, int totalCount) {
        topBar.getAlbumTitleTv().setText(StringTruncator.truncate(folderName, albumTitleMaxLength));
        albumFragment.onMediaListUpdated(folderName, page, totalCount);
    }

    @Override
    public void onMediaSelected(String folderName, List<SSZLocalMedia> media) {
        updateAlbum(folderName, media);
    }

    /**
     * Only resyncs the album page's selection marks with the current slots.
     */
    @Override
    public void onAlbumError() {
        albumFragment.syncSelectedMedia();
    }

    /**
     * Creates a new bar on each call and hands it the shared manager, the current slot entities,
     * the mapped media type and the global config.
     */
    @Override
    public View getBottomBarView() {
        bottomBar = new MediaTemplatePickBottomBarView(getContext());
        bottomBar.setGalleryManager(galleryManager);
        bottomBar.setTemplateResources(templateEntities);
        bottomBar.setMediaType(getMediaType());
        bottomBar.setGlobalConfig(getGlobalConfig());
        return bottomBar;
    }

    /**
     * The album page is inserted at index 0 ahead of the extra pages; onSwitchToAlbum and
     * onBackClick rely on that position.
     */
    @Override
    public ArrayList<Fragment> getPageFragments() {
        List<Fragment> fragments = createChildFragments(galleryFragmentEntities);
        albumFragment = SSZMediaAlbumFragment
                .newInstance(galleryManager.getGalleryType(), getGlobalConfig(), getMediaType());
        albumFragment.setListener(new SSZMediaAlbumFragment.GalleryListener() {
            @Override
            public long getGalleryViewMinDuration() {
                // The album page's minimum video duration is the longest rule duration, computed
                // on the spot if no pick has cached it yet.
                return templateMaxDuration == -1 ? computeMaxTemplateDuration() : templateMaxDuration;
            }

            @Override
            public long getGalleryViewMaxDuration() {
                return MAX_VIDEO_DURATION_MS;
            }

            @Override
            public int getMaxSelectNum() {
                return galleryManager.getMaxSelectNum();
            }

            @Override
            public void onMediaChanged(SSZLocalMedia media) {
            }

            @Override
            public String getTemplateId() {
                return templateId;
            }

            @Override
            public int getTotalSelectCount() {
                return galleryManager.getSelectedCount();
            }

            @Override
            public void loadMedia(boolean isPermissionOpen) {
                getAlbumManager().requestPermissionAndLoad(isPermissionOpen);
            }

            @Override
            public void onMediaUnselected(int position, SSZLocalMedia media) {
                galleryManager.toggleMedia(position, media);
            }

            @Override
            public boolean isTemplateSelected(String path) {
                return galleryManager.containsPath(path);
            }

            @Override
            public int getSelectedIndex(String path) {
                return galleryManager.getMediaIndex(path);
            }

            @Override
            public boolean canSelectMedia(SSZLocalMedia media) {
                return galleryManager.isMediaSelected(media);
            }

            @Override
            public void onPreviewRequested(List<SSZLocalMedia> wholeMediaList, List<SSZLocalMedia> mediaList,
                    int index, SSZLocalMedia startMedia) {
                galleryManager.notifySelectionChanged(wholeMediaList, mediaList, startMedia, index);
            }

            @Override
            public void onMediaSelected(int position, SSZLocalMedia media) {
                galleryManager.previewMedia(position, media);
            }
        });
        fragments.add(0, albumFragment);

        // The cast holds because createChildFragments always builds an ArrayList.
        return (ArrayList<Fragment>) fragments;
    }

    @Override
    public void onMediaEmpty() {

    }

    /**
     * Starts the album page's paged loading.
     */
    @Override
    public void setupViews() {
        albumFragment.loadNextPage();
    }

    @Override
    public void onMediaListLoaded(String folderName, List<SSZLocalMedia> media) {
        updateAlbum(folderName, media);
    }

    /**
     * Maps the params type to 1 image, 2 video or 3 all; without params the result is 3.
     */
    public int getMediaType() {
        int paramType = libraryParams != null ? libraryParams.getMediaType() : 0;
        return mapMediaType(paramType);
    }

    /**
     * Sends a view event flagged as coming from preview when selected, then redraws the album
     * page's group view if it exists.
     */
    public void setPageSelected(boolean selected) {
        trackTemplateView(selected);
        if (albumFragment != null) {
            albumFragment.refreshGroupView();
        }
    }

    /**
     * Also creates the folder window, so toggleFolderWindow and updateFolderList depend on this
     * having run.
     */
    @Override
    public View getTopBarView() {
        topBar = new MediaTemplatePickTopBar(getContext());
        topBar.setMultiMode(galleryFragmentEntities != null && galleryFragmentEntities.size() > 0);
        topBar.setDefaultTitle(MediaTitleUtils.getTitle(getMediaType()));
        topBar.setMediaTemplatePickTopBarEventListener(new MediaTemplatePickTopBar.TopBarEventListener() {
            @Override
            public void onClose() {
                getMediaPicker().sendTriple(getGlobalConfig().getJobId(), "close", templateId);
                getActivity().finish();
            }

            @Override
            public void onSwitchToAlbum() {
                getViewPager().setCurrentItem(0);
            }

            // From any extra page, back returns to the album page; only on the album page does it
            // open or close the folder list.
            @Override
            public void onBackClick() {
                if (getViewPager().getCurrentItem() != 0) {
                    getViewPager().setCurrentItem(0);
                    return;
                }
                toggleFolderWindow();
            }
        });
        initFolderWindow();
        return topBar;
    }

    // 1 = image, 2 = video, anything else = all media
    private int mapMediaType(int paramType) {
        switch (paramType) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 3;
        }
    }

    /**
     * A chosen folder is recorded by name with the album manager before its images load, so later
     * reloads use that folder.
     */
    private void initFolderWindow() {
        folderWindow = new FolderPopupWindow(getContext());
        folderWindow.setFolderSelectListener(new FolderPopupWindow.FolderSelectListener() {
            @Override
            public void onFolderSelected(int position, SSZLocalMediaFolder folder) {
                getAlbumManager().setSelectedFolderName(folder.getName());
                SSZMediaTemplateAlbumFragment.this.onFolderSelected(position, folder);
            }
        });
    }

    /**
     * Wires three hooks on one manager: a playback listener that turns errors into toasts, a
     * delegate that answers slot questions from this fragment's lists, and a selection listener
     * that reacts to slot events.
     */
    private void initGalleryManager(){
        galleryManager = new MediaSelectionManager<>();
        galleryManager.setGalleryType(1);
        galleryManager.setPlaybackListener(new MediaSelectionManager.PlaybackListener<MediaEditBottomBarEntity>() {
            @Override
            public void onStateChanged(int maxSizeMb) {
                showToast(ResourceUtils.getFormattedString(R.string.media_sdk_toast_video_maxsize, maxSizeMb));
            }

            @Override
            public void onError(int limit) {
                showMediaLimitToast(limit);
            }

            // maxAllowedSeconds arrives as the 600 passed in checkBeforeAddResource, and the slot
            // duration is formatted to one decimal.
            @Override
            public void onProgress(long templateDurationMs, long maxAllowedSeconds) {
                showToast(ResourceUtils.getFormattedString(R.string.media_sdk_toast_template_video_durationlimit,
                        formatSeconds(templateDurationMs), maxAllowedSeconds));
            }
        });

        // The delegate's maximum equals the slot count, and its selected count is the number of
        // filled slots.
        galleryManager.setDelegate(new MediaSelectionManager.SelectionDelegate<SSZMediaTemplateEntity>() {
            @Override
            public int getMaxSelectNum() {
                return templateEntities.size();
            }

            @Override
            public void syncSelection(List<SSZLocalMedia> list) {
            }

            @Override
            public void onOverLimit(SSZLocalMedia media) {
                trackExceedSelection(media);
            }

            @Override
            public void onSelectionChanged(List<SSZLocalMedia> wholeList,
                    List<SSZLocalMedia> previewList, SSZLocalMedia previewMedia, int previewIndex) {
                openFullscreenPreview(wholeList, previewList, previewMedia, previewIndex);
            }

            @Override
            public void onPreview(int position, SSZLocalMedia media) {
                cancelSelection(position, media);
            }

            @Override
            public boolean containsPath(String path) {
                return indexOfMediaPath(path) != -1;
            }

            @Override
            public int indexOfPath(String path) {
                return indexOfMediaPath(path);
            }

            // Answers by running the full add check, so asking it can show a toast.
            @Override
            public boolean isSelected(SSZLocalMedia media) {
                return checkBeforeAddResource(media);
            }

            @Override
            public List<SSZMediaTemplateEntity> getItems() {
                // Returns the bottom bar's own list, so bottomBar must exist before the manager
                // asks.
                return bottomBar.getBottomResourceList();
            }

            @Override
            public void onToggle(int position, SSZLocalMedia media) {
                // The pick always goes into the current slot, not into the position passed in.
                replaceSelectedMedia(media);
            }

            @Override
            public int getSelectedCount() {
                return countNonEmptyMedia();
            }
        });

        // onReset logs the slot list, then opens the template preview with the current slots.
        galleryManager.addListener(new MediaSelectionManager.SelectionListener() {
            @Override
            public void onReset() {
                trackMediaList();
                SSZTemplatePreviewParams previewParams = buildPreviewParams();
                SSZMediaTemplatePreviewActivity
                        .launch(getActivity(), previewParams, getGlobalConfig(), null, templateId);
            }

            @Override
            public void onAdded(int position, SSZLocalMedia media) {
                selectTemplateSlot(position, media);
            }

            @Override
            public void onSelected(int index, SSZLocalMedia media) {
                previewMedia(media, index);
            }

            // The removed slot becomes current, so the next pick refills it.
            @Override
            public void onRemoved(int position, SSZLocalMedia media) {
                getMediaPicker()
                        .sendWithFlag(getGlobalConfig().getJobId(), "", templateId, false);
                selectedIndex = position;
            }
        });
    }

    /**
     * Image-only templates use the photo text, video-only templates the video text, and mixed ones
     * the generic text, each with the slot count.
     */
    private void showMediaLimitToast(int limit) {
        int tipResId = R.string.media_sdk_toast_upload_template_medialimit;
        if (getMediaType() == 1) {
            tipResId = R.string.media_sdk_toast_upload_template_photolimit;
        } else if (getMediaType() == 2) {
            tipResId = R.string.media_sdk_toast_upload_template_videolimit;
        }
        showToast(ResourceUtils.getFormattedString(tipResId, limit));
    }

    private void showShortTimeToast(long minDurationMs) {
        showToast(ResourceUtils.getFormattedString(R.string.media_sdk_toast_template_video_shorttime,
                formatSeconds(minDurationMs)));
    }

    /**
     * Clears whichever slot holds this path, which need not be the given position, then makes the
     * given position current.
     */
    private void selectTemplateSlot(int position, SSZLocalMedia media) {
        clearSlotMedia(media.getPath());
        selectedIndex = position;
        getMediaPicker().notifyThreeStrings(getGlobalConfig().getJobId(), getMediaTypeName(media.getMimeType()),
                templateId);
    }

    /**
     * Converts a slot index to a position in the filled-only list. With slots [a, empty, b], index
     * 2 gives 1. An empty slot has an empty path, so its lookup gives -1 and no preview opens.
     */
    private void previewMedia(SSZLocalMedia media, int index) {
        getMediaPicker().sendWithFlag(getGlobalConfig().getJobId(), getMediaTypeName(media.getMimeType()),
                templateId, true);
        SSZLocalMedia localMedia = selectedMedia.get(index);
        List<SSZLocalMedia> nonEmptyMedia = copyNonEmptyMedia();
        int previewIndex = findMediaIndex(nonEmptyMedia, localMedia.getPath());
        if (previewIndex == -1) {
            return;
        }
        SSZTemplatePreviewParams previewParams = buildPreviewParams();
        SSZMediaTemplateFullscreenPreviewActivity.start(getActivity(), nonEmptyMedia, selectedMedia,
                previewIndex, getGlobalConfig(), previewParams, selectedIndex);
    }

    /**
     * The title changes only for a non-empty folder name; the images are handed over with the
     * folder's position.
     */
    private void onFolderSelected(int position, SSZLocalMediaFolder folder) {
        if (!MediaUtils4.isNullOrEmptyString(folder.getName())) {
            topBar.getAlbumTitleTv().setText(StringTruncator.truncate(folder.getName(), albumTitleMaxLength));
        }

        List<SSZLocalMedia> mediaList = folder.getImages();

        albumFragment.onMediaLoaded((ArrayList<SSZLocalMedia>) mediaList, position);

        getMediaPicker().setBoolNamed(getGlobalConfig().getJobId(), true, templateId);
    }

    /**
     * The full slot list travels with the preview so edits can return through onPreviewResult.
     */
    private void openFullscreenPreview(List<SSZLocalMedia> wholeList, List<SSZLocalMedia> previewList,
            SSZLocalMedia previewMedia, int previewIndex) {
        getMediaPicker()
                .sendStringMessage(getGlobalConfig().getJobId(), getMediaTypeName(previewMedia.getMimeType()),
                        templateId);

        SSZTemplatePreviewParams previewParams = buildPreviewParams();

        SSZMediaTemplateFullscreenPreviewActivity.start(getActivity(), wholeList, selectedMedia, previewIndex,
                getGlobalConfig(), previewParams, selectedIndex);
    }

    /**
     * The album item is cloned so the slot owns its own object, and that one clone is shared by
     * both slot lists. The cursor then jumps ahead: with slots [current, filled, empty], it moves
     * to 2.
     */
    private void replaceSelectedMedia(SSZLocalMedia media) {
        if (selectedIndex == -1) {
            return;
        }

        SSZLocalMedia newMedia = (SSZLocalMedia) media.clone();

        selectedMedia.set(selectedIndex, newMedia);
        templateEntities.get(selectedIndex).setData(newMedia);
        bottomBar.insertMedia(selectedIndex, newMedia);

        selectFirstEmptySlot();
        galleryManager.setSelectedMedia(selectedMedia);
        refreshViews();

        // The event reports the type of the picked album item, not the clone.
        trackMediaAction(media, "true");
    }

    /**
     * The slot index is looked up first because clearSlotMedia empties the path, after which the
     * same lookup returns -1. That saved index becomes the current slot.
     */
    private void cancelSelection(int position, SSZLocalMedia media) {
        int mediaPosition = indexOfMediaPath(media.getPath());
        bottomBar.removeMedia(position, media);
        clearSlotMedia(media.getPath());
        selectedIndex = mediaPosition;
        trackMediaAction(media, "cancel_selection");
    }

    /**
     * Shows the truncated album name, then gives the album page the new media list.
     */
    private void updateAlbum(String title, List<SSZLocalMedia> mediaList) {
        topBar.getAlbumTitleTv().setText(StringTruncator.truncate(title, albumTitleMaxLength));

        albumFragment.onMediaLoaded(title, mediaList);
    }

    /**
     * The default title is the truncated media-type title. When the first folder holds no images,
     * the title is disabled so the folder list cannot be opened from it.
     */
    private void updateFolderList(List<SSZLocalMediaFolder> folders) {
        folderWindow.setFolders((ArrayList<SSZLocalMediaFolder>) folders,
                StringTruncator.truncate(MediaTitleUtils.getTitle(getMediaType()), albumTitleMaxLength));
        if (folders != null && folders.size() > 0
                && folders.get(0).getImageNum() == 0) {
            topBar.setTitleEnable(false);
        }
    }

    /**
     * Logs every slot, renaming "photo" to "image". Videos with a negative rotation are probed for
     * their real rotation, which is stored on the media before the aspect ratio is computed.
     */
    private void trackMediaList() {
        JsonArray mediaList = new JsonArray();
        for (SSZLocalMedia media : selectedMedia) {
            JsonObject item = new JsonObject();
            String mediaType = getMediaTypeName(media.getMimeType()).equals("photo") ? "image"
                    : getMediaTypeName(media.getMimeType());
            item.addProperty("media_type", mediaType);
            item.addProperty("video_duration", media.getDuration());
            if (media.getMimeType().startsWith("video") && media.getRotation() < 0) {
                media.setRotation(MediaFileFilter.probe(media.getPath()).rotation);
            }
            item.addProperty("media_scale", PictureFileUtils
                    .getMediaScale(media.getMimeType(), media.getWidth(), media.getHeight(), media.getRotation()));
            mediaList.add(item);
        }
        getMediaPicker().emitArrayName(getGlobalConfig().getJobId(), mediaList, templateId);
    }

    /**
     * Sent when the manager reports a pick beyond the slot limit.
     */
    private void trackExceedSelection(SSZLocalMedia media) {
        getMediaPicker()
                .sendQuadPayload(getGlobalConfig().getJobId(), getMediaTypeName(media.getMimeType()), "exceed_selection",
                        templateId);
    }

    /**
     * Each extra page is built by class name with its arguments. Pages implementing
     * ManagerCallback receive the shared manager, so their picks use the same slots.
     */
    private List<Fragment> createChildFragments(ArrayList<SSZMediaGalleryFragmentEntity> galleryFragmentEntities) {
        List<Fragment> result = new ArrayList<>();
        if (galleryFragmentEntities != null && galleryFragmentEntities.size() > 0) {
            for (SSZMediaGalleryFragmentEntity entity : galleryFragmentEntities) {
                Fragment fragment = Fragment.instantiate(getContext(), entity.fragmentClass.getName(),
                        entity.arguments);
                if (fragment instanceof MediaSelectionManager.ManagerCallback) {
                    ((MediaSelectionManager.ManagerCallback) fragment).onManagerReady(galleryManager);
                }
                result.add(fragment);
            }
        }
        return result;
    }

    /**
     * Empties the slot in both lists; when no slot holds the path, nothing is cleared but the
     * views still refresh.
     */
    private void clearSlotMedia(String path) {
        int index = indexOfMediaPath(path);
        if (index != -1) {
            selectedMedia.get(index).setPath("");
            templateEntities.get(index).getData().setPath("");
        }
        galleryManager.setSelectedMedia(selectedMedia);
        refreshViews();
    }

    /**
     * Moves the cursor to the next free slot, or to -1 when all are filled, and highlights it in
     * the bottom bar.
     */
    private void selectFirstEmptySlot() {
        selectedIndex = findEmptySlot();
        bottomBar.selectTemplate(selectedIndex);
    }

    /**
     * One empty media and one entity per rule, in rule order, so slot i always maps to rule i.
     */
    private void initTemplateSlots(SSZLibraryParams libraryParams) {
        if (libraryParams == null) {
            return;
        }
        ArrayList<SSZMediaTemplateRuleEntity> templates = libraryParams.getSource();
        int templateCount = templates.size();
        for (int i = 0; i < templateCount; i++) {
            selectedMedia.add(new SSZLocalMedia());
            SSZMediaTemplateEntity entity = new SSZMediaTemplateEntity();
            entity.setRule(templates.get(i));
            templateEntities.add(entity);
        }
        bottomBar.setTemplateResources(templateEntities);
    }

    /**
     * Returns 0 without params or rules; a non-null but empty rule list leaves Long.MIN_VALUE as
     * the result.
     */
    private long computeMaxTemplateDuration() {
        if (libraryParams == null || libraryParams.getSource() == null) {
            return 0;
        }
        long maxDuration = Long.MIN_VALUE;
        for (SSZMediaTemplateRuleEntity entity : libraryParams.getSource()) {
            if (entity.getDuration() > maxDuration) {
                maxDuration = entity.getDuration();
            }
        }
        return maxDuration;
    }

    private void unregisterFromActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SSZMediaTemplateAlbumActivity) {
            ((SSZMediaTemplateAlbumActivity) activity).removeListener(this);
        }
    }

    /**
     * Does nothing until the album manager has folders; each open or close sends the same tracking
     * event.
     */
    private void toggleFolderWindow() {
        boolean allowToggle = getAlbumManager().hasFolders();
        if (allowToggle) {
            if (folderWindow.isShowing()) {
                folderWindow.dismiss();
            } else {
                showFolderWindow();
            }
            getMediaPicker().setBoolNamed(getGlobalConfig().getJobId(), false, templateId);
        }
    }
}
