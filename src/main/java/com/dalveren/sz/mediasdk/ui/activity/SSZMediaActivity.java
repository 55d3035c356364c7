/*
 * Runs a media creation screen that switches between a picker mode and an edit mode. In picker
 * mode a vertical pager holds the camera and album fragments; in edit mode a single
 * MediaPickMediaEditView is shown. onCreate parses the global config from the params JSON, builds
 * and wires the fragments and the editor in initViews, and finishes at once when the media manager
 * holds no job. Camera callbacks turn a captured photo or recorded video into EditMediaParams,
 * open the editor, and switch to edit mode after a short delay; back presses and the edit view
 * listener switch back. currentMode and currentPageIndex hold shared state read by back handling,
 * resume, pause and page callbacks, and results from launched screens are dispatched by request
 * code and also forwarded to the job's callback.
 */
package com.dalveren.sz.mediasdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.react_lib.core.AuthorizationRegistry;
import com.dalveren.react_lib.core.BaseActivity;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.react_lib.core.UploadCallback;
import com.dalveren.react_lib.core.Event2;
import com.dalveren.react_lib.core.FragmentListPagerAdapter;
import com.dalveren.react_lib.core.Listener2;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.MediaInteractionUtil;
import com.dalveren.react_lib.core.MediaFileFilter;
import com.dalveren.react_lib.core.MediaOptions;
import com.dalveren.react_lib.core.MediaEntryGate;
import com.dalveren.react_lib.core.MusicHolder;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.NotchHelper;
import com.dalveren.react_lib.core.RegionAdapter;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.ResultListener3;
import com.dalveren.react_lib.core.SSZVideoDecodeManager;
import com.dalveren.react_lib.core.StringTruncator;
import com.dalveren.react_lib.core.Subscribe;
import com.dalveren.react_lib.core.TaskExecutor;
import com.dalveren.react_lib.core.CacheConfigFetcher;
import com.dalveren.react_lib.core.JsonUtils;
import com.dalveren.react_lib.core.ViewMarginUtils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.SSZMediaJob;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZMediaToolUsage;
import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;
import com.dalveren.sz.mediasdk.magic.MagicEffectMemoryCache;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.mediautils.cache.SSZMediaCacheManager;
import com.dalveren.sz.mediasdk.mediautils.cache.config.SSZMediaCacheConfig;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.mediautils.permission.helper.PermissionUtils;
import com.dalveren.sz.mediasdk.photoedit.editor.BrushDrawingView;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import com.dalveren.sz.mediasdk.ui.fragment.SSZCameraFragment;
import com.dalveren.sz.mediasdk.ui.fragment.SSZNewMediaFragment;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.edit.MediaPickMediaEditView;
import com.dalveren.sz.mediasdk.ui.viewpager.DirectionalViewPager;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Passes itself to NotchHelper as the listener, so onEvent lays out the camera, album, editor and
 * bottom bar from the regions computed for each Event2.
 */
public class SSZMediaActivity extends BaseActivity implements Listener2 {

    /**
     * picker mode: the camera/album pager is visible
     */
    public static final int MODE_PICKER = 0x11;
    /**
     * edit mode: the media edit view is visible
     */
    public static final int MODE_EDIT = 0x12;
    @BindView(3474)
    public FrameLayout flRoot;
    /**
     * Not bound by ButterKnife: it is looked up at the end of initViews, so it stays null until
     * then, and applyBottomBarLayout needs it set.
     */
    public RelativeLayout bottomBarContainer;
    /**
     * Written only by showPickerMode and showEditMode; back handling, onResume and onPause branch
     * on it.
     */
    public int currentMode = MODE_PICKER;
    @BindView(3867)
    public DirectionalViewPager scrollViewpager;
    @BindView(3656)
    public MediaPickMediaEditView mediaEditView;
    @BindView(3788)
    public RelativeLayout mRlFakeUI;
    @BindView(4019)
    public RobotoTextView mFakePostView;
    /**
     * Both fragments are assigned in setupFragments, which initViews runs before showPickerMode
     * and the listeners touch them.
     */
    public SSZNewMediaFragment newMediaFragment;
    public SSZCameraFragment cameraFragment;
    /**
     * Position of the selected pager page, written in onPageSelected; when both pages are present,
     * 0 is the camera and 1 the album.
     */
    public int currentPageIndex;
    /**
     * Built in setupFragments around the edit tracker; it gets onResultCode with the page index on
     * resume and on return to the picker, and onSuccessCode on each page selection.
     */
    public MediaOptions pageTracker;
    public SSZMediaGlobalConfig mediaConfig;
    public NativeEventSink biTrack;
    /**
     * Last music delivered for position 1 by a MusicHolder event; a clone of it is handed to the
     * editor when a recorded video opens it.
     */
    public MusicInfo musicInfo;
    public static String TAG = "MediaSDKPick";
    /**
     * Notified in list order by notifyPathsChanged and when a preview screen returns without
     * RESULT_OK; duplicates are allowed.
     */
    public ArrayList<MediaResultListener> listeners = new ArrayList<>();
    /**
     * Makes the canceled request-103 path call onAlbumVisible at most once per activity instance.
     */
    public boolean permissionRequested = false;

    /**
     * Returns true when the press is consumed here; on false the job has just been removed from
     * the manager and the effect caches cleared.
     */
    @Override
    public boolean handleBackPressed() {
        if (mediaConfig == null) return false;

        // EDIT mode: mediaEditView handles back
        if (currentMode == MODE_EDIT) {
            mediaEditView.trackCurrentMedia();

            if (!mediaEditView.hasUnsavedChanges() && !mediaEditView.isInEditMode()) {
                if (mediaEditView.hasEdits()) {
                    mediaEditView.showBackConfirmDialog();
                } else if (!mediaEditView.finishEditing(true)) {
                    returnToPicker();
                }
            }
            return true;
        }

        // PICKER mode
        if (mediaConfig.getGeneralConfig().getIntegrationType() != 2
                && currentPageIndex != 0) {
            biTrack.sendTriple(mediaConfig.getJobId(), "back", "");
            scrollViewpager.setCurrentItem(0);
            return true;
        }

        // The camera fragment gets the next chance to consume the press.
        if (cameraFragment != null) {
            boolean consumed = cameraFragment.onBackPressed();
            if (consumed) return true;
        }

        // A close event is sent for integration type 2; otherwise an action event carries the
        // camera's current mode and take state.
        if (mediaConfig.getGeneralConfig().getIntegrationType() == 2) {
            biTrack.sendTriple(mediaConfig.getJobId(), "close", "");
        } else if (cameraFragment != null) {
            String mCurrentMode = cameraFragment.getCurrentMode();
            biTrack.sendActionEvent(mediaConfig.getJobId(), mCurrentMode, MediaInteractionUtil.modeForType(mediaConfig, mCurrentMode), cameraFragment.getTakeState(), "");
        }

        // From here the activity is leaving: the entry gate is reopened and the job is removed, so
        // the manager's job count drops.
        MediaEntryGate.setOpen(true);
        MagicEffectMemoryCache.getInstance().clearCaches();
        SSZMediaManager.getInstance().removeJob(mediaConfig.getJobId());
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Lifecycle timing starts before super.onCreate and ends after the job check.
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_sdk_layout);
        ButterKnife.bind(this);
        // A failed parse falls back to a default config, so later code never sees a null
        // mediaConfig.
        mediaConfig = JsonUtils.fromJson(getParamsJson(), SSZMediaGlobalConfig.class);
        if (mediaConfig == null) mediaConfig = new SSZMediaGlobalConfig();
        /**
         * function: common ui initialization
         */
        initCacheConfig();
        // initViews needs the ButterKnife binding above and the parsed config.
        initViews();
        NotchHelper.getInstance().registerNotchCallbackOnAttach(this, this);
        // nothing to show without a pending job
        if (SSZMediaManager.getInstance().getMediaJobCount() <= 0 || shouldFinish()) {
            finish();
        }
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onDestroy() {
        // Undoes registerListeners' EventBus registration and shuts the shared Picasso loader
        // down.
        if (mediaEditView != null) mediaEditView.release();
        EventBus2.getInstance().unregister(this);
        SSZMediaPicasso.shutdown();
        super.onDestroy();
    }

    /**
     * Scrolling is allowed only for integration type 0 with disableScroll false. On API 33 and
     * later the pager is always locked: type 0 with disableScroll false gives true on API 30 but
     * false on API 33.
     */
    public void updateScrollEnabled(boolean disableScroll) {
        if (mediaConfig == null || scrollViewpager == null) return;
        boolean isDefaultMode = mediaConfig.getGeneralConfig().getIntegrationType() == 0;
        boolean canScroll = !disableScroll && isDefaultMode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            scrollViewpager.setCanScroll(false);
            return;
        }
        scrollViewpager.setCanScroll(canScroll);
    }

    /**
     * Only events for position 1 update musicInfo; other positions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicResultEvent(MusicHolder event) {
        if (event.position == 1) {
            musicInfo = event.musicInfo;
        }
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        // Edit mode refreshes the edit view; picker mode reports the current page to the page
        // tracker.
        if (currentMode == MODE_EDIT) {
            mediaEditView.onPageShown();
        } else {
            pageTracker.onResultCode(currentPageIndex);
        }
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // The notch callback is registered again on every focus gain.
            NotchHelper.getInstance().registerNotchCallback(this, this);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // When finishing, NotchHelper is re-registered with a null listener 300 ms later, after
        // the pause has run.
        if (isFinishing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NotchHelper.getInstance().registerNotchCallback(SSZMediaActivity.this, null);
                }
            }, 300);
        }

        // The entry gate is reopened on every pause, and an edit in progress is cancelled.
        MediaEntryGate.setOpen(true);
        if (currentMode == MODE_EDIT) {
            mediaEditView.cancelEdit();
        }
    }

    /**
     * saves an empty bundle instead of the activity state
     *
     * @param outState the param of saved bundle
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // super writes into a fresh Bundle, so outState stays empty and savedInstanceState carries
        // nothing from this activity or its fragments on recreation.
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code has its own branch; after any branch the result is still forwarded to
        // the job callback and to super, even when finish() was called.
        if (requestCode == 105) {
            // For 105, RESULT_OK finishes with the returned data; any other result tells the album
            // page it is visible again.
            if (resultCode == Activity.RESULT_OK) {
                finishWithResult(data);
            } else {
                if (newMediaFragment != null) newMediaFragment.onPageVisibilityChanged(true);
            }
        } else if (requestCode == 100 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                finishWithResult(data);
            } else {
                ArrayList<SSZLocalMedia> paths = data.getParcelableArrayListExtra(
                        "preview_result_selected_list"); //get the preview selected list
                int size = listeners.size();
                for (int index = 0; index < size; index++) {
                    listeners.get(index).onPreviewSelectionChanged(paths);
                }
                if (newMediaFragment != null) newMediaFragment.onPageVisibilityChanged(true);
            }

        } else if (requestCode == 101) {
            // Request 101 finishes only when data is present and the result is RESULT_OK.
            if (data != null && resultCode == RESULT_OK) {
                finishWithResult(data);
            } else {
                if (newMediaFragment != null) newMediaFragment.onPageVisibilityChanged(true);
            }
        } else if (requestCode == 102 && mediaEditView != null) {
            // For 102 the edit view is told the media switched back, and result code 101 also
            // saves the edit.
            mediaEditView.onMediaSwitched(false);
            if (resultCode == 101) {
                mediaEditView.saveEdit();
            }
        } else if (requestCode == 103) {
            // For 103 a canceled result with read permission granted triggers onAlbumVisible,
            // guarded by permissionRequested.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                finish();
            } else if (resultCode == RESULT_CANCELED) {
                if (newMediaFragment != null) {
                    boolean hasPermission = hasStoragePermission();
                    if (hasPermission && !permissionRequested) {
                        newMediaFragment.onAlbumVisible();
                        permissionRequested = true;
                    }
                }
            }
        } else if (requestCode == 106) {
            // For 106 the returned intent is passed to the edit view only on RESULT_OK.
            if (mediaEditView != null && resultCode == Activity.RESULT_OK) {
                mediaEditView.onNewIntent(data);
            }
        }
        // Runs for every request code, including ones with no branch above.
        SSZMediaJob job = SSZMediaManager.getInstance().getJob(mediaConfig.getJobId());
        if (job != null && job.getMediaCallBack() != null) {
            job.getMediaCallBack().onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onEvent(Event2 event2) {

        // Views are full screen when the region does not use the status bar; the media region is
        // computed with a 48 dp height converted to pixels.
        AdaptRegion adaptRegion = RegionAdapter.getAdaptRegion(this, event2);
        final boolean boolUseStatusBar = adaptRegion.isUseStatusBar();
        if (!boolUseStatusBar) {
            NotchHelper.setFullScreen(this);
        }
        int rainBowHeight = ScreenUtils.dip2px(this, 48f);
        final AdaptRegion adaptRegionForMedia = RegionAdapter.getMediaAdaptRegion(this, rainBowHeight, event2, boolUseStatusBar);
        cameraFragment.applyRegionLayout(adaptRegionForMedia);
        applyAdaptRegion(adaptRegionForMedia);
        int[] menuArrays = mediaConfig.getEditConfig().getMenuArrays();
        // isForMovie is true only when the edit config has a non-empty menu array; it changes the
        // editor and the bottom bar layout.
        boolean isForMovie = menuArrays != null && menuArrays.length > 0;
        mediaEditView.updateAdaptRegion(adaptRegion, isForMovie);
        applyBottomBarLayout(adaptRegion, isForMovie);
    }

    /**
     * With the function bottom in use, the movie case sets the height to the function bottom
     * height and the margin to the remaining height; otherwise the margin gets 20 dp more. For
     * example, a remaining height of 100 px at density 3 gives 100 + 60 = 160 px. Without the
     * function bottom only the height changes.
     */
    public final void applyBottomBarLayout(AdaptRegion adaptRegion, boolean isForMovie) {
        ViewMarginUtils.setTopMargin(mRlFakeUI, adaptRegion.getMarginTop(), R.id.lyt_close);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomBarContainer
                .getLayoutParams();
        if (adaptRegion.isUseFunctionBottom()) {
            if (isForMovie) {
                layoutParams.height = adaptRegion.getFunctionBottomHeight();
                layoutParams.bottomMargin = adaptRegion.getRemainHeight();
            } else {
                layoutParams.bottomMargin = adaptRegion.getRemainHeight() + ScreenUtils
                        .dip2px(this, 20f);
            }
        } else {
            layoutParams.height = adaptRegion.getFunctionBottomHeight();
        }
        bottomBarContainer.setLayoutParams(layoutParams);
    }

    /**
     * Each fragment is updated only if it exists.
     */
    public void applyAdaptRegion(AdaptRegion adaptRegionForMedia) {
        if (cameraFragment != null) cameraFragment.applyAdaptRegion(adaptRegionForMedia);
        if (newMediaFragment != null) newMediaFragment.applyAdaptRegion(adaptRegionForMedia);
    }

    /**
     * Resets the camera take fragment and shows the placeholder layout; hideFakeUi reverses both.
     */
    public final void showFakeUi() {
        cameraFragment.resetTakeFragment();
        mRlFakeUI.setVisibility(View.VISIBLE);
    }

    public final void setupFragments() {
        ArrayList<Fragment> mediaSDKFragments = new ArrayList<>();
        biTrack = NativeEventSinkFactory.create(mediaConfig, this);
        // The post button text is cut by StringTruncator to length 15; an empty or null name uses
        // the upload string resource.
        String electronicObjectName = AuthorizationRegistry.getPostButtonText(mediaConfig.getJobId());
        int length = 15;
        if (!TextUtils.isEmpty(electronicObjectName)) {
            electronicObjectName = StringTruncator.truncate(electronicObjectName, length);
            mFakePostView.setText(electronicObjectName);
        } else {
            mFakePostView.setText(ResourceUtils.getString(R.string.media_sdk_btn_name_upload));
        }
        // the edit view and page tracker get their own tracker instance
        NativeEventSink editTrack = NativeEventSinkFactory.create(mediaConfig, this);
        mediaEditView.setBITrack(editTrack);
        pageTracker = new MediaOptions(editTrack, mediaConfig);
        //fragment
        Bundle bundle = new Bundle();
        bundle.putParcelable("media_sdk_param", mediaConfig);
        mediaConfig.checkParams();
        // Fragments already held by the manager are reused, so the pager and callbacks attach to
        // them rather than to new copies.
        newMediaFragment = findOrCreateFragment(getSupportFragmentManager(), SSZNewMediaFragment.class, bundle);
        cameraFragment = findOrCreateFragment(getSupportFragmentManager(), SSZCameraFragment.class, bundle);
        // Integration type 2 leaves the camera out of the pager, so the album is the only page.
        if (mediaConfig.getGeneralConfig().getIntegrationType() != 2) {
            mediaSDKFragments.add(cameraFragment);
        }
        mediaSDKFragments.add(newMediaFragment);
        boolean canScroll = mediaConfig.getGeneralConfig().getIntegrationType() == 0;
        scrollViewpager.setCanScroll(canScroll);
        scrollViewpager.setOffscreenPageLimit(0);
        scrollViewpager.setOrientation(1);
        scrollViewpager.setAnimationDuration(5000);
        FragmentManager fm = getSupportFragmentManager();

        FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(mediaSDKFragments, fm);
        scrollViewpager.setAdapter(fragmentListPagerAdapter);
        // The album's close goes back to page 0, and a picked item is handed to the camera
        // fragment.
        newMediaFragment.setPageCallback(new SSZNewMediaFragment.FragmentCallback() {
            @Override
            public void close() {
                scrollViewpager.setCurrentItem(0);
            }

            @Override
            public void onMediaPicked(SSZLocalMedia mediaItem) {
                cameraFragment.onMediaSelected(mediaItem);
            }
        });

        cameraFragment.setPendingInfo(new ResultListener3() {
            @Override
            public void onLoaded(String filePath) {
                showFakeUi();
                EditMediaParams editMediaParams = new EditMediaParams();
                editMediaParams.setJobId(mediaConfig.getJobId());
                editMediaParams.setMediaData(SSZMediaActivity.this, filePath, "image");
                editMediaParams.setProcessType(mediaConfig.getExportConfig().getProcessType());
                editMediaParams.setJobId(mediaConfig.getJobId());
                openMediaEditor(editMediaParams);
                TaskExecutor.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideFakeUi();
                        showEditMode();

                    }
                }, 500);

            }

            @Override
            public void onReset() {
                SSZMediaJob job = SSZMediaManager.getInstance().getJob(mediaConfig.getJobId());
                if (job != null && job.getMediaCallBack() != null) {
                    boolean isSelfChooseLibrary = job.getMediaCallBack().mediaCameraInterceptClickLibrary(mediaConfig.getJobId(), SSZMediaActivity.this);
                    if (isSelfChooseLibrary) return;
                }
                if (scrollViewpager != null) {
                    scrollViewpager.setCurrentItem(1);
                }
            }

            @Override
            public void onStateChanged(String videoPath, boolean fromVideoUnselected) {
                // Only a non-empty video path opens the editor; fromVideoUnselected marks the file
                // to be deleted.
                if (videoPath != null && !videoPath.isEmpty()) {
                    EditMediaParams editMediaParams = new EditMediaParams();

                    editMediaParams.setJobId(mediaConfig.getJobId());
                    int recordVideoMaxTime = mediaConfig.getCameraConfig().getMaxDuration();
                    editMediaParams.setMinDuration(mediaConfig.getCameraConfig().getMinDuration());
                    editMediaParams.setMaxDuration(recordVideoMaxTime);
                    editMediaParams.setMediaData(SSZMediaActivity.this, videoPath, "video");
                    editMediaParams.setShouldDeleteFile(fromVideoUnselected);
                    MusicInfo clone = null;
                    SSZTrimmerEntity trimEntity = null;
                    try {
                        // Music is cloned only when its path is non-empty and the file exists; a
                        // failed clone leaves null, so the video opens without music.
                        if (musicInfo != null && !TextUtils.isEmpty(musicInfo.musicPath) && new File(musicInfo.musicPath).exists()) {
                            clone = (MusicInfo) musicInfo.clone();
                        }

                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    int duration = MediaFileFilter.getDuration(videoPath);

                    // A trim entity is made only when the video is longer than the camera maximum,
                    // both in the same unit. With a maximum of 15000 and a duration of 20000, the
                    // right range, chosen right time and trim maximum are all 15000; with a
                    // duration of 12000 none is made.
                    if (duration > recordVideoMaxTime) {
                        trimEntity = new SSZTrimmerEntity();
                        TrimVideoParams trimVideoParams = new TrimVideoParams();
                        trimVideoParams.setChooseRightTime(recordVideoMaxTime);
                        trimVideoParams.setRightRange(recordVideoMaxTime);
                        trimVideoParams.setTrimMaxTime(recordVideoMaxTime);
                        trimVideoParams.setVideoPath(videoPath);
                        trimEntity.setTrimVideoParams(trimVideoParams);
                        Log.d("SSZMediaActivity", "onRecordVideo duration = " + duration + " , maxDuration = " + recordVideoMaxTime);
                    }
                    editMediaParams.setMusicInfo(clone, true, trimEntity);
                    editMediaParams.setJobId(mediaConfig.getJobId());
                    if (cameraFragment != null) {
                        SSZMediaToolUsage toolUsage = new SSZMediaToolUsage();
                        toolUsage.setCamera(cameraFragment.createToolUsage(2));
                        editMediaParams.setMediaToolUsage(toolUsage);
                    }
                    // The editor is opened first, then given the cloned music, which may be null.
                    openMediaEditor(editMediaParams);
                    mediaEditView.applyMusic(clone);
                    editMediaParams.setProcessType(mediaConfig.getExportConfig().getProcessType());
                    editMediaParams.setJobId(mediaConfig.getJobId());
                    editMediaParams.getMediaArrayList();
                    // After 350 ms the view switches to edit mode and the edit is saved.
                    TaskExecutor.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            showEditMode();

                            mediaEditView.saveEdit();
                        }
                    }, 350);
                }
            }
        });

        scrollViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 reports the camera page entry and refreshes the camera, page 1 notifies
                // the album, and the tracker gets every selected index.
                currentPageIndex = position;
                if (currentPageIndex == 0) {
                    if (cameraFragment != null) {
                        cameraFragment.reportPageEnter(false);
                        cameraFragment.refreshCamera();
                    }
                }
                if (currentPageIndex == 1) {
                    if (newMediaFragment != null) {
                        newMediaFragment.onPageVisibilityChanged(false);
                    }
                }

                pageTracker.onSuccessCode(currentPageIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        scrollViewpager.setiDirecViewPagerCall(new DirectionalViewPager.DirecViewPagerCall() {
            @Override
            public void onPageRequested(int pageIndex, boolean isSmoothScroll) {
                // A request for the current page is ignored, and so is any request under
                // integration type 2.
                if (pageIndex == currentPageIndex) {
                    return;
                }
                if (mediaConfig.getGeneralConfig().getIntegrationType() == 2)
                    return;
                // Moving to page 0 sets take mode 0 and resumes the camera; moving to page 1 sets
                // -1, pauses the camera and notifies the album.
                if (pageIndex == 0) {
                    cameraFragment.setTakeFragmentMode(0);
                    cameraFragment.resumeTakeFragment();
                } else if (pageIndex == 1) {
                    cameraFragment.setTakeFragmentMode(-1);
                    cameraFragment.pauseTakeFragment();
                    newMediaFragment.onAlbumVisible();
                }
            }
        });
        if (mediaConfig.getGeneralConfig().getIntegrationType() == 2) {
            scrollViewpager.setCurrentItem(1);
        }
        registerEditListeners(mediaEditView.getStickerListeners());
    }

    /**
     * reuses a fragment already attached to the manager, otherwise creates one with the given arguments
     */
    @SuppressWarnings("hiding")
    public final <T extends Fragment> T findOrCreateFragment(FragmentManager fragmentManager, Class<T> fragmentClass, Bundle arg) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            // The class is compared exactly, so an instance of a subclass is not reused; the first
            // match wins.
            if (fragment.getClass() == fragmentClass) {
                return (T) fragment;
            }
        }
        try {
            // Needs an accessible no-argument constructor; on failure the exception is printed and
            // null is returned.
            Fragment fragmentAfterCreate = ((Class<? extends Fragment>) fragmentClass).newInstance();
            fragmentAfterCreate.setArguments(arg);
            return (T) fragmentAfterCreate;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void registerListeners() {
        // Registration is undone in onDestroy.
        EventBus2.getInstance().register(this);
        SSZVideoDecodeManager.getInstance().preloadData(this);
    }


    public final void initViews() {
        // A static field, so the stroke limit applies to every BrushDrawingView in the process.
        BrushDrawingView.maxStrokes = 50;
        // setupFragments must run before showPickerMode, which uses cameraFragment and the pager
        // it configures.
        setupFragments();
        setupEditListener();
        showPickerMode();
        registerListeners();
        bottomBarContainer = findViewById(R.id.rl_fake_bottom_bar_container);
    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    /**
     * Both paths end by deleting the edited media files and returning to the picker; onToolAction
     * first asks for confirmation when edits exist.
     */
    public final void setupEditListener() {
        mediaEditView.setiMediaEditView(new MediaPickMediaEditView.MediaEditViewListener() {
            @Override
            public void onToolAction() {
                mediaEditView.trackCurrentMedia();
                if (mediaEditView.hasEdits()) {
                    mediaEditView.showBackConfirmDialog();
                } else {
                    mediaEditView.deleteMediaFiles();
                    mediaEditView.refreshEditState();
                    returnToPicker();
                }
            }

            @Override
            public void onBackConfirmed() {
                mediaEditView.deleteMediaFiles();
                mediaEditView.refreshEditState();
                returnToPicker();
            }
        });
    }


    public final void openMediaEditor(EditMediaParams params) {
        // Tags the params with the "media_create" source; it does not change currentMode, so
        // callers switch to edit mode themselves.
        params.setFromSource("media_create");
        mediaEditView.setEditParams(params, this, true);
        mediaEditView.onMediaSwitched(true);
    }

    /**
     * The editor is made INVISIBLE, keeping its layout, while showEditMode makes the pager GONE;
     * the camera goes to take mode 0 and resumes.
     */
    public final void showPickerMode() {
        cameraFragment.setTakeFragmentMode(0);
        scrollViewpager.setVisibility(View.VISIBLE);
        mediaEditView.setVisibility(View.INVISIBLE);
        mediaEditView.cancelEdit();
        mediaEditView.resumeEdit();
        mediaEditView.lockPage();
        currentMode = MODE_PICKER;
        if (cameraFragment != null) {
            cameraFragment.resumeTakeFragment();
        }
    }

    /**
     * The camera is paused and set to take mode -1, the reverse of showPickerMode.
     */
    public final void showEditMode() {
        mediaEditView.setVisibility(View.VISIBLE);
        scrollViewpager.setVisibility(View.GONE);
        mediaEditView.onPageShown();
        mediaEditView.unlockPage();
        currentMode = MODE_EDIT;
        if (cameraFragment != null) {
            cameraFragment.pauseTakeFragment();
            cameraFragment.setTakeFragmentMode(-1);
        }
    }

    public void returnToPicker() {

        showPickerMode();
        // Repeats what selecting page 0 does: a tracker report, a camera page entry and a camera
        // refresh.
        pageTracker.onResultCode(currentPageIndex);

        if (cameraFragment != null) {
            cameraFragment.reportPageEnter(false);
            cameraFragment.refreshCamera();
        }

    }

    public final void finishWithResult(Intent data) {
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public final void hideFakeUi() {
        cameraFragment.releaseTakeFragment();
        mRlFakeUI.setVisibility(View.GONE);
    }

    public final void notifyPathsChanged(ArrayList<String> thumbPaths) {
        // The size is read once before the loop.
        int size = listeners.size();
        for (int index = 0; index < size; index++) {
            listeners.get(index).onPathsChanged(thumbPaths);
        }
    }

    @Override
    public String getJobId() {
        // onCreate always sets a config, so the empty string appears only before that.
        if (mediaConfig != null)
            return mediaConfig.getJobId();
        else
            return "";
    }

    public void addListener(MediaResultListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MediaResultListener listener) {
        // ArrayList.remove drops only the first equal entry, so a listener added twice stays once.
        listeners.remove(listener);
    }

    public static interface MediaResultListener {
        public void onPathsChanged(ArrayList<String> paths);
        void onPreviewSelectionChanged(ArrayList<SSZLocalMedia> full);
    }



    public boolean hasStoragePermission() {
        // Used by the canceled request-103 branch before the album is shown again.
        return PermissionUtils.INSTANCE.hasReadStoragePermissions(this);
    }

    /**
     * fetches the cache config and applies it to the cache manager
     */
    public final void initCacheConfig() {
        // Only an SSZMediaCacheConfig result reaches the cache manager, through the application
        // context; errors are ignored.
        CacheConfigFetcher.fetchConfig(new UploadCallback() {
            @Override
            public void onSuccess(Object parseObject, String content) {
                if (parseObject != null && parseObject instanceof SSZMediaCacheConfig) {
                    SSZMediaCacheConfig config = (SSZMediaCacheConfig) parseObject;
                    SSZMediaCacheManager.getInstance(getApplicationContext()).updateConfigFile(config);
                }
            }

            @Override
            public void onError(int errorType, String errorContent) {
            }
        });
    }

    public void setScreenKeepOn(boolean on) {
        // Applies to the root layout, so it holds only while that view is attached to the window.
        flRoot.setKeepScreenOn(on);
    }
}
