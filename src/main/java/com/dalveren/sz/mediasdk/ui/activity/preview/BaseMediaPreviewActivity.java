/*
 * An abstract activity that shows a list of local media in a swipeable pager, one preview fragment
 * per item, and lets the user select items, check them, and return the selection. onCreate runs
 * initViews, then init (reads the launch bundle, binds views, builds the pager), then
 * setupClickListeners and initData, so subclasses must be able to supply getPreviewMediaList
 * before init runs. Subclasses own the preview and selected lists and decide what selecting and
 * Next do; this class validates candidates in canSelectMedia, keeps the badge, Next label and
 * toast in step, and sends tracking events through the presenter. On back, a copy of the selection
 * is returned before both lists are cleared.
 */
package com.dalveren.sz.mediasdk.ui.activity.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.devspark.robototextview.widget.RobotoTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.react_lib.core.AuthorizationRegistry;
import com.dalveren.react_lib.core.Listener2;
import com.dalveren.react_lib.core.FlagBits;
import com.dalveren.react_lib.core.CacheManager2;
import com.dalveren.react_lib.core.NotchHelper;
import com.dalveren.react_lib.core.Event2;
import com.dalveren.react_lib.core.MediaUtils2;
import com.dalveren.react_lib.core.MediaFileFilter;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.react_lib.core.FileUtils4;
import com.dalveren.react_lib.core.ThrottledClickListener;
import com.dalveren.react_lib.core.FragmentListPagerAdapter2;
import com.dalveren.react_lib.core.BaseActivity;
import com.dalveren.react_lib.core.ViewMarginUtils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.uti.PictureFileUtils;
import com.dalveren.sz.mediasdk.ui.view.preview.SSZPreviewFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseMediaPreviewActivity extends BaseActivity
        implements Listener2 {

    /**
     * Key of the Bundle extra in the launch intent that holds the config, start position and
     * optional music info.
     */
    public static final String PREVIEW_BUNDLE_KEY = "SMediaPreview";
    public static final String CONFIG_KEY = "config";
    public static final String DEFAULT_POSITION_KEY = "default_position";
    public static final String RESULT_SELECTED_LIST_KEY
            = "preview_result_selected_list";//This is used
    // to pass updated selection list to previous Activity
    public static final String MUSIC_INFO_KEY = "music_info";

    public ViewPager viewPager;
    public PreviewPagerAdapter pagerAdapter;
    public ImageView uncheckedIcon;

    public RobotoTextView nextText;


    public RobotoTextView toastText;
    public LinearLayout backLayout;
    public LinearLayout toastLayout;

    public RobotoTextView checkNoText;
    public SSZMediaGlobalConfig mediaConfig;
    /**
     * Page last seen by onPageSelected; it is updated after the old page is paused, so
     * pauseCurrentFragment acts on the page being left.
     */
    public int currentPosition;
    public NativeEventSink presenter;
    /**
     * Cleared after the first onResume so that only later resumes resync the selection.
     */
    public boolean firstResume = true;
    public View titleBarContainer;
    public ImageView backImage;
    public MusicInfo musicInfo;
    /**
     * Set only when validateNextClick accepts a click; onStop checks it to pause playback and
     * release the page cache, then resets it.
     */
    public boolean nextClicked;
    /**
     * Shared by showToast and onDestroy, so both can remove the same pending hide task.
     */
    public Runnable hideToastRunnable = () -> {
        // 自动隐藏 toast
        toastLayout.setVisibility(View.GONE);
    };

    /**
     * Pager adapter that builds one SSZPreviewFragment per media item and keeps weak references by
     * position, so the activity can reach live fragments without keeping them alive.
     */
    public static class PreviewPagerAdapter extends FragmentListPagerAdapter2<SSZLocalMedia> {

        /**
         * Holds an entry from createFragment until destroyItem; a reference may also read null
         * once its fragment has been collected.
         */
        public final SparseArray<WeakReference<SSZPreviewFragment>> fragmentRefs =
                new SparseArray<>();

        public PreviewPagerAdapter(@NonNull final FragmentManager fm) {
            super(fm);
        }


        @Override
        public void destroyItem(@NonNull final ViewGroup container, final int position,
                @NonNull final Object object) {
            fragmentRefs.remove(position);
            super.destroyItem(container, position, object);
        }


        @Override
        public Fragment createFragment(final SSZLocalMedia media, final int position) {
            SSZPreviewFragment fragment = new SSZPreviewFragment();
            Bundle args = new Bundle();
            args.putParcelable("SSZPreviewFragment", media);
            fragment.setArguments(args);

            fragmentRefs.put(position, new WeakReference<>(fragment));
            return fragment;
        }


        /**
         * Returns null if the position was never created, has been destroyed, or its fragment was
         * collected, so callers must check for null.
         */
        public SSZPreviewFragment getFragmentAt(final int position) {
            WeakReference<SSZPreviewFragment> fragmentRef = fragmentRefs.get(position);
            if (fragmentRef != null) {
                return fragmentRef.get();
            } else {
                return null;
            }
        }

    }

    /**
     * Ignores taps when there is no current item, for example after clearLists has emptied the
     * list.
     */
    private void onCheckIconClicked(View v) {
        SSZLocalMedia currentMedia = getCurrentMedia();
        if (currentMedia == null || viewPager.getCurrentItem() >= getPreviewMediaList().size()) {
            return;
        }
        onCheckIconChanged(v, currentMedia);
    }

    private void onBackImageClicked(View v) {
        onBackPressed();
    }

    private void onCheckNumberClicked(View v) {
        SSZLocalMedia currentMedia = getCurrentMedia();
        if (currentMedia == null || viewPager.getCurrentItem() >= getPreviewMediaList().size()) {
            return;
        }
        onCheckNumberChanged(v, currentMedia);
    }

    private void onBackLayoutClicked(View v) {
        onBackPressed();
    }

    abstract public void onCheckIconChanged(View v, SSZLocalMedia currentMedia);

    abstract public void onCheckNumberChanged(View v, SSZLocalMedia currentMedia);

    /**
     * Hook that lets subclasses add more extras to the result intent built in
     * finishWithSelectedResult; it does nothing by default.
     */
    public void addResultExtras(Intent intent) {
    }

    abstract public List<SSZLocalMedia> getSelectedMediaList();

    /**
     * Extra value passed with preview view events; it is empty by default.
     */
    public String getTrackingExtra() {
        return "";
    }

    abstract public int getSelectedCount();

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    public abstract void initViews();

    /**
     * A missing bundle or config falls back to a default SSZMediaGlobalConfig, so mediaConfig is
     * non-null after this. finish() does not stop onCreate, so the remaining setup still runs on
     * an empty list.
     */
    public final void init() {
        Bundle previewBundle = getIntent().getBundleExtra(PREVIEW_BUNDLE_KEY);
        if (previewBundle != null) {
            mediaConfig = previewBundle.getParcelable(CONFIG_KEY);
        }
        if (mediaConfig == null) {
            mediaConfig = new SSZMediaGlobalConfig();
        }
        if (previewBundle != null && previewBundle.containsKey(MUSIC_INFO_KEY)) {
            musicInfo = previewBundle.getParcelable(MUSIC_INFO_KEY);
        }
        // The presenter must exist before setupPager, which sends tracking events through it.
        this.presenter = NativeEventSinkFactory.create(mediaConfig, this);
        viewPager = findViewById(R.id.vp_preview);
        backImage = findViewById(R.id.iv_back);
        backLayout = findViewById(R.id.lyt_back);
        checkNoText = findViewById(R.id.tv_check_no);
        toastText = findViewById(R.id.tv_toast);
        toastLayout = findViewById(R.id.toast_layout);
        uncheckedIcon = findViewById(R.id.iv_unchecked);
        nextText = findViewById(R.id.tv_next);
        titleBarContainer = findViewById(R.id.cl_title_bar_container);
        setupPager();
        if (getPreviewMediaList() == null || getPreviewMediaList().isEmpty()) {
            finish();
        }
    }

    /**
     * Must run after init, since it uses the views that init binds.
     */
    public final void setupClickListeners() {
        backImage.setOnClickListener(this::onBackImageClicked);
        backLayout.setOnClickListener(this::onBackLayoutClicked);
        uncheckedIcon.setOnClickListener(this::onCheckIconClicked);
        checkNoText.setOnClickListener(this::onCheckNumberClicked);
        nextText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Next is wrapped in a throttled listener. A rejected click leaves nextClicked
                // false, so onStop then leaves the fragment and cache alone.
                if (validateNextClick(v)) {
                    nextClicked = true;
                }
            }
        });
    }

    public abstract boolean validateNextClick(View v);

    /**
     * Uses currentPosition rather than the pager's item. Out-of-range positions, and fragments
     * that are missing or collected, are skipped.
     */
    public final void pauseCurrentFragment() {
        if (currentPosition >= getPreviewMediaList().size()) {
            return;
        }
        SSZPreviewFragment currentFragment =
                pagerAdapter.getFragmentAt(currentPosition);
        if (currentFragment != null) {
            currentFragment.pause();
        }
    }

    public final void setupPager() {
        pagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, final float positionOffset,
                    final int positionOffsetPixels) {
            }


            @Override
            public void onPageSelected(int position) {
                // Positions past the list end can occur once the lists are cleared, so they are
                // ignored.
                if (position >= getPreviewMediaList().size()) {
                    return;
                }
                String filepath = getPreviewMediaList().get(position).getPath();
                if (!new File(filepath).exists()) {
                    showToast(ResourceUtils.getString(R.string.media_sdk_toast_file_deleted));
                }

                // Runs before currentPosition is updated, so the fragment paused is the one on the
                // previous page.
                pauseCurrentFragment();
                onPageChanged(position);
                trackPreviewView(position);
                currentPosition = position;
            }


            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
        // The cast requires the subclass list to be an ArrayList.
        pagerAdapter.setItems((ArrayList<SSZLocalMedia>) getPreviewMediaList());
        Bundle previewBundle = getIntent().getBundleExtra(PREVIEW_BUNDLE_KEY);
        if (previewBundle != null) {
            // The start page comes from the bundle and defaults to 0.
            currentPosition = previewBundle.getInt(DEFAULT_POSITION_KEY, 0);
        }
        viewPager.setCurrentItem(currentPosition);
        // Setting the pager to the page it already shows (0 on a fresh pager) does not call
        // onPageSelected, so the badge and view tracking are done here by hand.
        if (currentPosition == 0) {
            updateCheckBadge(0);
            trackPreviewView(currentPosition);
        }

        trackCheckChanged(true, currentPosition);
        updateNextButtonText();
    }

    public abstract void onPageChanged(int position);

    /**
     * Set the badge according to whether the current item is selected.
     */
    public void updateCheckBadge(int currentItem) {
        // The badge shows the item's 1-based place in the selected list, matched by path. For
        // example, an item third in the selected list shows "3", and an unselected item shows the
        // empty check icon.
        if (currentItem >= getPreviewMediaList().size()) {
            return;
        }
        SSZLocalMedia currentMedia = getPreviewMediaList().get(currentItem);
        int selectedPosition = indexOfSelectedPath(currentMedia.getPath());
        if (selectedPosition != -1) {
            showCheckNumber(String.valueOf(selectedPosition + 1));
        } else {
            showUncheckedIcon();
        }
    }

    public void setNextButtonEnabled(boolean enabled) {
        if (enabled) {
            nextText.setEnabled(true);
            nextText.setBackground(ResourceUtils.getDrawable(
                    R.drawable.media_sdk_next_btn_selector));
            nextText.setTextColor(ResourceUtils.getColor(R.color.white));
        } else {
            nextText.setEnabled(false);
            nextText.setBackground(ResourceUtils.getDrawable(
                    R.drawable.media_sdk_bg_color_gray_rect));
            nextText.setTextColor(ResourceUtils.getColor(R.color.media_sdk_black_25));
        }
    }

    /**
     * Each call removes the pending hide before posting a new one, so the toast stays 1500 ms
     * after the last call. Calls at 0 ms and 1000 ms hide it at 2500 ms.
     */
    public void showToast(String toast) {
        toastText.setText(toast);

        toastLayout.setVisibility(View.VISIBLE);
        // 取消前面的隐藏任务
        toastLayout.removeCallbacks(hideToastRunnable);
        toastLayout.postDelayed(hideToastRunnable, 1500);
    }

    public void showCheckNumber(String number) {
        uncheckedIcon.setVisibility(View.GONE);
        checkNoText.setVisibility(View.VISIBLE);
        checkNoText.setText(number);
    }

    public void showUncheckedIcon() {
        uncheckedIcon.setVisibility(View.VISIBLE);
        checkNoText.setVisibility(View.GONE);
    }

    public String getMediaTypeName(SSZLocalMedia media) {
        // Any MIME type not starting with "image", audio included, is reported as "video".
        return media.getPictureType().startsWith("image") ? "photo" : "video";
    }

    public void showDurationLimitToast(long minDuration, long maxDuration) {
        // Durations are in milliseconds and shown as whole seconds by integer division. For
        // example, 3000 and 60000 show as 3 and 60.
        showToast(ResourceUtils.formatString(R.string.media_sdk_toast_video_durationlimit,
                minDuration / 1000L, maxDuration / 1000L));
    }

    public void showVideoMaxSizeToast(int sizeByte) {
        showToast(ResourceUtils.formatString(R.string.media_sdk_toast_video_maxsize, sizeByte));
    }

    public void checkVideoFormat(String filepath) {
        // Type codes 2 and 3 each show their own format toast; any other code shows nothing.
        switch (MediaUtils2.getVideoType(filepath)) {
            case 2:
                showToast(ResourceUtils.getString(R.string.media_sdk_toast_video_format));
                break;
            case 3:
                showToast(
                        ResourceUtils.getString(R.string.media_sdk_toast_video_abnormal_format));
                break;
            default:
                break;
        }

    }

    /**
     * Sends a view event with the job id, the item's type name and getTrackingExtra; nothing is
     * sent on an empty list or an out-of-range item.
     */
    public final void trackPreviewView(int currentItem) {
        if (getPreviewMediaList().size() > 0 && currentItem < getPreviewMediaList().size()) {
            String type = getMediaTypeName(getPreviewMediaList().get(currentItem));
            presenter.sendTripleString(mediaConfig.getJobId(), type, getTrackingExtra());
        }
    }

    public void trackCheckChanged(boolean selected, int currentItem) {
        if (getPreviewMediaList().size() > 0 && currentItem < getPreviewMediaList().size()) {
            String type = getMediaTypeName(getPreviewMediaList().get(currentItem));
            presenter.setStringBoolString(mediaConfig.getJobId(), type, selected,
                    "");
        }
    }

    public void trackBackPressed() {
        // No bounds check here; onBackPressed checks the current item before calling this.
        String type = getMediaTypeName(getPreviewMediaList().get(viewPager.getCurrentItem()));
        presenter.sendStringTriple(mediaConfig.getJobId(), type, "");
    }

    public String formatDuration(long duration) {
        // Converts milliseconds to seconds with one decimal and a leading zero, for example 1234
        // to "1.2" and 500 to "0.5". The decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat();
        df.applyPattern("#0.0");
        float f = (float) duration / 1000.0f;
        return df.format(f);
    }

    /**
     * selectedIndex is -1 for an item not yet selected, so the count limit only blocks new
     * selections: with maxCount 9 and 9 chosen, only already-selected items pass. The checks run
     * in order and each failure shows its own toast, so only the first problem is reported. A
     * missing file is rejected before anything else.
     */
    public boolean canSelectMedia(SSZLocalMedia media, int selectedIndex) {
        if (media == null) {
            return false;
        }
        if (!new File(media.getPath()).exists()) {
            showToast(ResourceUtils.getString(R.string.media_sdk_toast_file_deleted));
            return false;
        }
        long minDuration = getMediaConfig().getAlbumConfig().getMinDuration();
        long maxDuration = getMediaConfig().getAlbumConfig().getMaxDuration();
        int videoMaxSize = getMediaConfig().getAlbumConfig().getVideoMaxSize();
        int maxLimit = mediaConfig.getAlbumConfig().getMaxCount();


        // Runs for every existing file, even one that is rejected below.
        MediaUtils2.reportVideoSize(media.getPath(), media.getWidth(), media.getHeight());
        // file type 2 means video
        boolean isVideo =
                MediaFileFilter.getMediaType(media.getPictureType()) == 2;
        if (selectedIndex == -1 && getSelectedCount() >= maxLimit) {
            showMediaLimitToast(maxLimit);
            return false;
        }

        if (isVideo && !MediaUtils2.isVideoType(media.getPath())) {
            checkVideoFormat(media.getPath());
            return false;
        }
        if (isVideo && MediaUtils2.is4K(media)) {
            showToast(ResourceUtils.getString(R.string.media_sdk_toast_video_highresolution));
            return false;
        }
        // When long video is allowed for this job, the upper bound becomes 600000 ms, which is 10
        // minutes. The toast below then shows 600.
        if (AuthorizationRegistry.isLongVideoAllowed(
                getMediaConfig().getJobId())) {
            maxDuration = 10 * 60 * 1000;
        }
        if (isVideo && (media.getDuration() < minDuration || media.getDuration() > maxDuration)) {
            showDurationLimitToast(minDuration, maxDuration);
            return false;
        } else if (isVideo && videoMaxSize > 0
                && FileUtils4.getFileSizeMb(media.getPath()) > videoMaxSize) {
            showVideoMaxSizeToast(videoMaxSize);
            return false;
        } else if (isVideo && MediaUtils2.isAspectRatioOutOfRange(media, getJobId())) {
            showToast(ResourceUtils.getString(R.string.media_sdk_toast_video_abnormal_ratio));
            return false;
        }
        return true;
    }

    public void showMediaLimitToast(int maxSelectNum) {
        int resId = R.string.media_sdk_toast_upload_medialimit;
        // Picks the photo-only or video-only limit text when the config's media type flags only
        // one kind; otherwise the general text is used.
        if (FlagBits.isFirstFlagOnly(mediaConfig.getAlbumConfig().getMediaType())) {
            resId = R.string.media_sdk_toast_upload_photoslimit;
        } else if (FlagBits.isSecondFlagOnly(mediaConfig.getAlbumConfig().getMediaType())) {
            resId = R.string.media_sdk_toast_upload_videoslimit;
        }
        showToast(ResourceUtils.formatString(resId, maxSelectNum));
    }

    public abstract List<SSZLocalMedia> getPreviewMediaList();

    public String getPageTag() {
        // Used as the key for the page cache in CacheManager2; every other subclass uses the empty
        // string.
        return this instanceof SSZNewMediaPreviewActivity ? SSZNewMediaPreviewActivity.TAG : "";
    }

    /**
     * Returns the selection with RESULT_CANCELED, so the caller can tell this back path from the
     * OK results forwarded in onActivityResult.
     */
    public final void finishWithSelectedResult() {
        Intent intent = new Intent();
        // The copy is taken before clearLists, so clearing the lists does not empty the list
        // handed back in the result.
        ArrayList<SSZLocalMedia> selectedMediaCopy = copySelectedList();
        intent.putParcelableArrayListExtra(
                RESULT_SELECTED_LIST_KEY, selectedMediaCopy);
        addResultExtras(intent);
        setResult(Activity.RESULT_CANCELED, intent);
        clearLists();
        super.onBackPressed();
    }

    public final ArrayList<SSZLocalMedia> copySelectedList() {
        ArrayList<SSZLocalMedia> selectedMediaCopy = new ArrayList<>();
        // The copy is a new ArrayList with the same media objects, not copies of them.
        if (!getSelectedMediaList().isEmpty()) {
            selectedMediaCopy.addAll(getSelectedMediaList());
        }
        return selectedMediaCopy;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // For request 105, OK forwards the returned data and closes; any other result refreshes
        // the label and resends the tracking events for the current page.
        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                clearLists();
                finish();
            } else {
                updateNextButtonText();
                trackCheckChanged(false, viewPager.getCurrentItem());
                trackPreviewView(viewPager.getCurrentItem());
            }
        } else if (requestCode == 104 && data != null && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this,
                "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_sdk_activity_media_preview);
        initViews();
        init();
        setupClickListeners();
        // The activity closes after full setup if the media manager has no jobs or the launch is
        // judged invalid.
        initData();

        NotchHelper.getInstance().registerNotchCallbackOnAttach(this, this);
        if (SSZMediaManager.getInstance().getMediaJobCount() <= 0 || isInvalidLaunch()) {
            finish();
        }
    }

    public abstract void initData();

    @Override
    public void onResume() {

        super.onResume();
        // The page cache is registered under the page tag only when none exists yet; onStop and
        // onBackPressed release it.
        if (CacheManager2.getInstance().getCache(getPageTag()) == null) {
            CacheManager2.getInstance().addTertiaryCache(this, getPageTag());
        }
        // Skipped on the first resume, since onCreate has just built the state. Later resumes
        // resync the selection, which may have changed elsewhere, before refreshing the label and
        // badge.
        if (!firstResume) {
            syncSelection();
            updateNextButtonText();
            updateCheckBadge(getCurrentPosition());
            refreshOnResume();
        }
        firstResume = false;
    }

    public abstract boolean syncSelection();

    public void refreshOnResume() {

    }

    @Override
    public void onStop() {
        if (nextClicked) {
            pauseCurrentFragment();
            CacheManager2.getInstance().release(getPageTag());
            nextClicked = false;
        }
        super.onStop();
    }

    public void updateNextButtonText() {
        int selectedCount = getSelectedCount();
        if (selectedCount > 0) {
            // With 3 selected items the label reads as the Next string followed by " (3)"; with
            // none selected it is the bare string.
            nextText.setText(ResourceUtils.getString(R.string.media_sdk_btn_name_next) + " (" + selectedCount + ")");
        } else {
            nextText.setText(ResourceUtils.getString(R.string.media_sdk_btn_name_next));
        }
    }

    @Override
    public void onBackPressed() {
        //if currentItem is out of bound
        if (viewPager.getCurrentItem() >= getPreviewMediaList().size()) {
            clearLists();
            super.onBackPressed();
            CacheManager2.getInstance().release(getPageTag());
            return;
        }
        trackBackPressed();
        finishWithSelectedResult();
        clearLists();
        super.onBackPressed();
        CacheManager2.getInstance().release(getPageTag());
    }

    /**
     * Clears the lists that the subclass returns, in place, so anything else holding them sees
     * them empty.
     */
    public final void clearLists() {
        getPreviewMediaList().clear();
        getSelectedMediaList().clear();
    }

    @Override
    public String getJobId() {
        // Returns "" before init has set the config.
        return mediaConfig == null ? "" : mediaConfig.getJobId();
    }

    @Override
    public void onDestroy() {
        // Removes any pending toast hide so it cannot run after the activity is destroyed.
        toastLayout.removeCallbacks(hideToastRunnable);
        super.onDestroy();
    }

    @Override
    public boolean isImmersiveMode() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // The notch callback is registered again on each gain of focus, besides the one
            // registered on attach in onCreate.
            NotchHelper.getInstance().registerNotchCallback(this, this);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onEvent(Event2 event) {
        // Pushes the title bar down by the notch height reported in the event.
        ViewMarginUtils.setTopMargin(event.getNotchHeight(), titleBarContainer);
    }

    public SSZMediaGlobalConfig getMediaConfig() {
        return mediaConfig;
    }

    public NativeEventSink getPresenter() {
        return presenter;
    }

    /**
     * Returns null when the pager item is out of range, for example after the lists are cleared.
     */
    public SSZLocalMedia getCurrentMedia() {
        int currentItem = viewPager.getCurrentItem();
        if (currentItem >= getPreviewMediaList().size()) {
            return null;
        }
        return getPreviewMediaList().get(currentItem);
    }

    /**
     * Returns the index of the first selected item whose non-empty path equals the given path, or
     * -1 if there is none or the selected list is null.
     */
    public int indexOfSelectedPath(String path) {
        if (getSelectedMediaList() == null) {
            return -1;
        }
        int size = getSelectedMediaList().size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (!TextUtils.isEmpty(getSelectedMediaList().get(i).getPath())
                    && getSelectedMediaList().get(i).getPath().equals(path)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Builds one JSON object per selected item with its type, duration and scale. For a video with
     * a negative rotation, the rotation is probed from the file and stored back on the media
     * object, so the media is changed and later calls skip the probe.
     */
    public JsonArray buildMediaJson() {
        JsonArray rn_mediaInfos = new JsonArray();
        for (SSZLocalMedia media : getSelectedMediaList()) {
            JsonObject obj = new JsonObject();
            obj.addProperty("media_type",
                    media.getPictureType().startsWith("image") ? "image" : "video");
            obj.addProperty("video_duration", media.getDuration());
            if (media.getPictureType().startsWith("video") && media.getRotation() < 0) {
                media.setRotation(MediaFileFilter.probe(media.getPath()).rotation);
            }
            float rn_media_scale = PictureFileUtils.getMediaScale(media.getPictureType(),
                    media.getWidth(), media.getHeight(), media.getRotation());
            obj.addProperty("media_scale", rn_media_scale);
            rn_mediaInfos.add(obj);
        }
        return rn_mediaInfos;
    }

}
