/*
 * Runs the multi-page edit step of a media picker: a ViewPager shows one MediaPickEditFragment per
 * picked image or video, and a manager tracks each page's edit layer, music, trim and effect state
 * on the page entities held by the pager adapter. The constructor needs a FragmentActivity as
 * context. init must run before any method that reads viewPager, and an AdaptRegion should be set
 * before fragments are created so they receive the UI size. When the user uploads,
 * compressAndUpload hands every page to an image compressor or a video task, and each asynchronous
 * result comes back through onFileProcessed. That method gathers results in compressedFiles by
 * page index. Once every page has reported, it either launches an external editor or finishes the
 * activity with a JSON result and starts a MediaCompressTask. Most other methods act on the
 * current page's live fragment and send tracking events through eventTracker.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.react_lib.core.AuthorizationRegistry;
import com.dalveren.react_lib.core.BoolHolder;
import com.dalveren.react_lib.core.Config;
import com.dalveren.react_lib.core.EventBus;
import com.dalveren.react_lib.core.FileUtils4;
import com.dalveren.react_lib.core.FragmentListPagerAdapter2;
import com.dalveren.react_lib.core.JobIdHolder;
import com.dalveren.react_lib.core.JsonDefaults;
import com.dalveren.react_lib.core.EditLayerEntity;
import com.dalveren.react_lib.core.LogSink2;
import com.dalveren.react_lib.core.Logger9;
import com.dalveren.react_lib.core.MediaCompressHelper;
import com.dalveren.react_lib.core.MediaCompressTask;
import com.dalveren.react_lib.core.MediaEditLauncher;
import com.dalveren.react_lib.core.MediaFileFilter;
import com.dalveren.react_lib.core.MediaPostTask;
import com.dalveren.react_lib.core.UploadCallback;
import com.dalveren.react_lib.core.MessageLog;
import com.dalveren.react_lib.core.ModeHolder;
import com.dalveren.react_lib.core.MusicReporter;
import com.dalveren.react_lib.core.NativeEventSink;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.react_lib.core.OnceCallback;
import com.dalveren.react_lib.core.RuntimeRegistry;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.react_lib.core.TaskExecutor;
import com.dalveren.react_lib.core.ToastUtils;
import com.dalveren.react_lib.core.TrimmerEvent;
import com.dalveren.react_lib.core.VideoTaskFactory;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.SSZMediaCallBack;
import com.dalveren.sz.mediasdk.SSZMediaComposeModel;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZMediaPageToolUsage;
import com.dalveren.sz.mediasdk.data.SSZMediaResult;
import com.dalveren.sz.mediasdk.data.SSZMediaResultFile;
import com.dalveren.sz.mediasdk.data.SSZMediaToolUsage;
import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;
import com.dalveren.sz.mediasdk.external.event.SSZMediaPageToolUsageEvent;
import com.dalveren.sz.mediasdk.magic.SSZMediaMagicEffectEntity;
import com.dalveren.sz.mediasdk.photoedit.editor.ViewType;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import com.dalveren.sz.mediasdk.ui.uti.PictureFileUtils;
import com.dalveren.sz.mediasdk.ui.view.EditMediaParams;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaRenderEntity;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerCompressEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaPickEditViewManager {
    /**
     * Tag for the debug timing log written by handleEditLayer.
     */
    public static String logTag = "MediaPickEditViewManager";

    /**
     * Created once in the constructor. Every tracking call in this class goes through it,
     * including the one MusicReporter makes during compressAndUpload.
     */
    public NativeEventSink eventTracker;

    /**
     * Within this class only onPageChanged is invoked: once from init for the first page, then on
     * each page selection.
     */
    public interface EditStateListener {
        void onEditStart();

        void onEditEnd();

        void onEditCleared();

        void onEditCancel();

        void onViewTypeSelected(ViewType type);

        void onViewTypeDeselected(ViewType type);

        void onPageChanged(int position);
    }

    /**
     * Builds one MediaPickEditFragment per item and keeps each page's edit layer alive when the
     * pager destroys that page's fragment. The layer is parked in cachedLayers under the page
     * position and handed to the next fragment created for the same position.
     */
    public static class MediaPickEditPagerAdapter extends FragmentListPagerAdapter2<MediaEditBottomBarEntity> {
        public AdaptRegion adaptRegion;
        public JobIdHolder jobIdHolder;
        /**
         * Holds layers detached from destroyed fragments, keyed by page position. Code that reads
         * a page's layer checks the live fragment first and falls back to this cache.
         */
        public SparseArray<EditLayerEntity> cachedLayers = new SparseArray<>();

        /**
         * Holds only live fragments: createFragment adds an entry and destroyItem removes it, so
         * getFragment returns null for pages the pager has not instantiated.
         */
        public Map<Integer, MediaPickEditFragment> fragmentsByPosition = new HashMap<>();

        public MediaPickEditPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
            MediaPickEditFragment fragment = fragmentsByPosition.get(position);
            // Any older cached layer for this position is dropped first, so afterwards the cache
            // holds only what this fragment gives up, or nothing if it returns null.
            cachedLayers.delete(position);
            if (fragment != null) {
                EditLayerEntity layerHolder = fragment.detachEditLayer();
                if (layerHolder != null) {
                    // The delete above already removed this key, so append simply adds a fresh
                    // mapping.
                    cachedLayers.append(position, layerHolder);
                }
            }
            fragmentsByPosition.remove(position);
        }

        @Override
        public Fragment createFragment(MediaEditBottomBarEntity item, int position) {
            MediaPickEditFragment fragment = new MediaPickEditFragment();
            // The entity's position is made to match the adapter position, because later lookups
            // call getFragment(entity.getPosition()) to find this fragment.
            item.setPosition(position);
            fragment.setJobIdHolder(jobIdHolder);
            Bundle bundle = new Bundle();
            bundle.putParcelable("EditBottomBarEntity", item);
            // UI width and height are passed only when setAdaptRegion ran before this page was
            // created. Fragments built earlier get only the entity.
            if (adaptRegion != null) {
                bundle.putInt("key_uiWidth", adaptRegion.getUiWidth());
                bundle.putInt("key_uiHeight", adaptRegion.getUiHeight());
            }
            fragment.setArguments(bundle);
            // Restores the layer a previous fragment at this position gave up in destroyItem, so
            // stickers and text survive a page being swiped out and back.
            EditLayerEntity lh = cachedLayers.get(position);
            if (lh != null) {
                fragment.setEditLayer(lh.getEditLayer());
            }
            fragmentsByPosition.put(position, fragment);
            return fragment;
        }

        public SparseArray<EditLayerEntity> getCachedLayers() {
            return cachedLayers;
        }

        public void setAdaptRegion(AdaptRegion adaptRegion) {
            this.adaptRegion = adaptRegion;
        }

        public void setJobIdHolder(JobIdHolder jobIdHolder) {
            this.jobIdHolder = jobIdHolder;
        }

        public MediaPickEditFragment getFragment(int position) {
            return fragmentsByPosition.get(position);
        }
    }

    public MediaPickEditPagerAdapter pagerAdapter;
    public MediaPickEditToolView toolView;
    public FrameLayout container;
    public MediaPickMediaEditView mediaEditView;
    public ViewPager viewPager;
    public EditStateListener listener;
    /**
     * Collects results keyed by page index. compressAndUpload clears it at the start and
     * onFileProcessed clears it on any failure. Its size is compared with the item count to tell
     * when every page has finished.
     */
    public SparseArray<SSZMediaResultFile> compressedFiles = new SparseArray<>(8);
    /**
     * Set from editMediaParams in the constructor. compressAndUpload stamps it on every entity,
     * and it is the key used for all registry, callback and tracking lookups.
     */
    public String jobId = "";
    public Context context;
    public JobIdHolder jobIdHolder;

    public AdaptRegion adaptRegion;

    /**
     * The context is cast to FragmentActivity here and to Activity elsewhere, so it must be an
     * activity of that kind. mediaEditView.editMediaParams must already be set, because the job id
     * is read from it.
     */
    public MediaPickEditViewManager(Context context, FrameLayout editContainer, MediaPickEditToolView toolView,
                                    MediaPickMediaEditView mediaEditView) {
        this.context = context;
        this.container = editContainer;
        this.toolView = toolView;
        this.mediaEditView = mediaEditView;
        this.jobId = mediaEditView.editMediaParams.getJobId();
        this.jobIdHolder = new JobIdHolder(jobId);
        pagerAdapter = new MediaPickEditPagerAdapter(((FragmentActivity) context).getSupportFragmentManager());
        pagerAdapter.setJobIdHolder(jobIdHolder);
        eventTracker = NativeEventSinkFactory.create(context);
    }

    /**
     * Runs applyToLayer for every index from 0 to size-1, whether or not that page's fragment is
     * currently alive.
     */
    public void applyToAllLayers(@NonNull String trigger) {
        if (pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getItems().size(); i++) {
                applyToLayer(trigger, i);
            }
        }
    }

    /**
     * Uses the live fragment's layer first and otherwise the layer cached when that fragment was
     * destroyed. Stickers are reported only when the layer has children, and null is passed as the
     * second argument.
     */
    public void applyToLayer(@NonNull String trigger, int page) {
        EditLayer layer = null;
        if (pagerAdapter != null) {
            MediaPickEditFragment fragment = pagerAdapter.getFragment(page);
            if (fragment != null) {
                layer = fragment.getEditLayer();
            } else {
                EditLayerEntity layerHolder = pagerAdapter.getCachedLayers().get(page);
                if (layerHolder != null) {
                    layer = layerHolder.getEditLayer();
                }
            }
            if (layer != null) {
                if (layer.getChildCount() > 0) {
                    layer.reportStickers(trigger, null);
                }
            }
        }
    }

    /**
     * Called from the video compression callback with the page index. Any earlier overlay file is
     * deleted first. If the layer has children, fillRenderEntity writes a fresh render entity into
     * the page entity; otherwise the render entity is cleared, so no stale overlay from an earlier
     * pass is kept.
     */
    public void handleEditLayer(int position, MediaEditBottomBarEntity entity) {
        if (pagerAdapter != null) {
            long startTime = System.currentTimeMillis();
            // The old file path comes from the render entity currently on the entity, so deletion
            // has to happen before fillRenderEntity replaces it.
            deleteEditLayerFile(entity);
            EditLayer layer = null;
            MediaPickEditFragment fragment = pagerAdapter.getFragment(position);
            if (fragment != null) {
                layer = fragment.getEditLayer();
            } else {
                EditLayerEntity layerHolder = pagerAdapter.getCachedLayers().get(position);
                if (layerHolder != null) {
                    layer = layerHolder.getEditLayer();
                }
            }
            if (layer != null && layer.getChildCount() > 0) {
                layer.fillRenderEntity(entity);
                long endTime = System.currentTimeMillis();
                Log.d(logTag, "==handleEditLayer==,time=" + (endTime - startTime));
            } else {
                entity.setMediaRenderEntity(null);
            }
        }
    }

    public void setAdaptRegion(AdaptRegion adaptRegion) {
        this.adaptRegion = adaptRegion;
        if (pagerAdapter != null) {
            pagerAdapter.setAdaptRegion(adaptRegion);
        }
    }

    /**
     * Returns false for an empty path or a file that exists. For a missing file it shows a
     * confirm-only dialog and returns true, and confirming finishes the activity. Callers treat
     * true as a signal to stop.
     */
    public boolean handleDeletedFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            Config config = new Config.Builder().setConfirmText(ResourceUtils.getString(R.string.media_sdk_btn_confirm))
                                                .setEnabled(true)
                                                .setMessage(ResourceUtils.getString(R.string.media_sdk_toast_file_deleted))
                                                .build();
            RuntimeRegistry.getConfig()
                           .getDialogs()
                           .launch((Activity) context, config, new OnceCallback<Integer>() {
                               @Override
                               public void onFailure(int code, @Nullable String message) {

                               }

                               @Override
                               public void onSuccess(Integer value) {
                                   ((Activity) context).finish();
                               }
                           });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when the caller should stop before compressing. It stops at the first page
     * whose file is missing, leaving later pages unchecked, or returns true after showing the
     * auto-trim dialog when any untrimmed video is longer than its maximum. For example, a
     * duration of 90000 with a maximum of 60000 gets a default start of 0 and a default end of
     * 60000 and is counted. Videos that already have a trimmer entity are skipped, and null items
     * are passed over.
     */
    public boolean checkVideoDurations() {
        List<MediaEditBottomBarEntity> items = pagerAdapter.getItems();
        int count = items.size();
        int newTrimmerCount = 0;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                MediaEditBottomBarEntity localMedia = items.get(i);
                if (localMedia == null) {
                    continue;
                }
                if (handleDeletedFile(localMedia.getPath())) {
                    return true;
                }
                // getPictureType must be non-null. Here and throughout, "video" and "image"
                // prefixes decide the branch.
                if (localMedia.getTrimmerEntity() == null && localMedia.getPictureType()
                                                                                    .startsWith("video")) {
                    // A duration of zero or less is read again from the file before it is compared
                    // with the maximum.
                    if (localMedia.getDuration() <= 0) {
                        localMedia.setDuration(MediaFileFilter.getDuration(localMedia.getPath()));
                    }
                    if (localMedia.getDuration() > localMedia.getVideoMaxDuration()) {
                        localMedia.setDefaultStartTime(0);
                        localMedia.setDefaultEndTime(localMedia.getVideoMaxDuration());
                        newTrimmerCount++;
                    }
                }
            }
        }
        // Only the count of newly clamped videos goes into the dialog; the default times set above
        // stay on the entities whatever the user chooses.
        if (newTrimmerCount > 0) {
            showAutoTrimDialog(newTrimmerCount);
            return true;
        }
        return false;
    }

    public void reportMagicUsage(@NonNull String trigger) {
        if (pagerAdapter != null) {
            if (pagerAdapter.getItems().size() > 0) {
                for (int i = 0; i < pagerAdapter.getItems().size(); i++) {
                    reportMagicUsageAt(trigger, i);
                }
            }
        }
    }

    /**
     * The reported index is 1-based (entity position + 1). An event is sent only for pages whose
     * magic effect has a non-empty uuid. The position must be non-negative, because only the upper
     * bound is checked.
     */
    public void reportMagicUsageAt(@NonNull String trigger, int position) {
        if (pagerAdapter != null && pagerAdapter.getItems().size() > 0 && position < pagerAdapter.getItems().size()) {
            MediaEditBottomBarEntity entity = pagerAdapter.getItems().get(position);
            if (entity != null && entity.getMagicEffectEntity() != null) {
                SSZMediaMagicEffectEntity magicEntity = entity.getMagicEffectEntity();
                if (!TextUtils.isEmpty(magicEntity.getUuid())) {
                    eventTracker.showAlertDialog(entity.getJobId(), "video", magicEntity.getUuid(), trigger,
                                                 entity.getPosition() + 1);
                }
            }
        }
    }

    /**
     * Empties the adapter and removes the ViewPager from the container. Pages can only be shown
     * again after init adds a new pager.
     */
    public void reset() {
        pagerAdapter.clear();
        container.removeAllViews();
    }

    /**
     * Each page is stamped with its index, the job id and a source type before it is sent off: 3
     * when the params' source is "media_create", otherwise 4. Images go to MediaCompressHelper and
     * videos to a VideoTaskFactory task. Both report back through onFileProcessed with the page
     * index, and a null file marks a failure. Other types are only logged, and onFileProcessed is
     * not called for them.
     */
    public void compressAndUpload() {
        compressedFiles.clear();
        List<MediaEditBottomBarEntity> entities = pagerAdapter.getItems();
        int size = entities.size();
        if (size > 0) {
            // Counts videos whose chosen music file no longer exists. Their music is dropped so
            // they process without it, and one toast is shown after the loop however many there
            // were.
            int invalidMusicCount = 0;
            for (int i = 0; i < size; i++) {
                MediaEditBottomBarEntity entity = entities.get(i);
                final int pageIndex = i;
                final MediaEditBottomBarEntity localEntity = entity;
                entity.setPosition(i);
                entity.setJobId(jobId);
                entity.setSourceFromType(
                        "media_create".equals(mediaEditView.editMediaParams.getFromSource())
                        ? 3
                        : 4);
                // beforeCompress runs on every entity before the type branch, including entities
                // of an unsupported type.
                entity.beforeCompress();
                if (entity.getPictureType().startsWith("image")) {
                    MediaCompressHelper.getInstance().compressMedia(context, pageIndex, entity, new LogSink2() {
                        @Override
                        public void log(int sourceIndex, String originalUri, String coverUri) {
                            SSZMediaResultFile file = null;
                            // An empty originalUri leaves file null, which onFileProcessed treats
                            // as a failure for the whole batch.
                            if (!TextUtils.isEmpty(originalUri)) {
                                file = new SSZMediaResultFile();
                                file.sourceIndex = sourceIndex;
                                file.isVideo = false;
                                file.originalUri = originalUri;
                                file.originalPath = entity.getPath();
                                entity.setCompressPath(originalUri);
                            }
                            onFileProcessed(sourceIndex, file);
                        }
                    });
                } else if (entity.getPictureType().startsWith("video")) {
                    if (entity.getMusicInfo() != null && !TextUtils.isEmpty(entity.getMusicInfo().musicPath) &&
                        !entity.getMusicInfo().isMusicFileExists()) {
                        //music file not exists
                        entity.setMusicInfo(null);
                        invalidMusicCount++;
                    }
                    // The default start and end times passed here are the ones checkVideoDurations
                    // sets for untrimmed videos over the maximum.
                    VideoTaskFactory.getInstance()
                                       .createVideoTask(context, pageIndex, jobId, entity.getDuration(), entity.getDefaultStartTime(), entity.getDefaultEndTime(), entity, new LogSink2() {
                                           @Override
                                           public void log(int sourceIndex, String originalUri, String videoCoverOriginalUri) {
                                               // Each missing output is logged on its own. A result
                                               // is built only when both the copied file and the
                                               // cover are present; otherwise null is reported.
                                               if (TextUtils.isEmpty(originalUri)) {
                                                   MessageLog.logWarn("media_sdk", "copy file fail,path:" + entity.getPath());
                                               }
                                               if (TextUtils.isEmpty(videoCoverOriginalUri)) {
                                                   MessageLog.logWarn("media_sdk", "video generate cover fail,path:" + entity.getPath());
                                               }
                                               SSZMediaResultFile file = null;
                                               if (!TextUtils.isEmpty(originalUri) &&
                                                   !TextUtils.isEmpty(videoCoverOriginalUri)) {
                                                   file = new SSZMediaResultFile();
                                                   file.sourceIndex = sourceIndex;
                                                   file.isVideo = true;
                                                   // The compress path stores the file-URI form of the
                                                   // output rather than the raw string the task
                                                   // returned.
                                                   file.originalUri = FileUtils4.toFileUri(originalUri);
                                                   file.originalPath = entity.getPath();
                                                   entity.setCompressPath(file.originalUri);
                                                   entity.setCompressCoverPath(videoCoverOriginalUri);
                                                   // Bitrate depends on both the job and this video's
                                                   // duration; fps depends only on the job.
                                                   entity.setVideoBitrate(
                                                           AuthorizationRegistry.getVideoBitrate(jobId, entity.getDuration()));
                                                   entity.setVideoFps(AuthorizationRegistry.getVideoFps(jobId));
                                                   file.videoCoverOriginalUri = videoCoverOriginalUri;

                                                   // For trimmed videos the end is clamped to a known
                                                   // positive duration before the start is subtracted.
                                                   // For example, start 2000, end 65000 and duration
                                                   // 60000 give 58000. For untrimmed videos the
                                                   // duration is capped at the maximum: 90000 with a
                                                   // maximum of 60000 gives 60000.
                                                   long duration = 0;
                                                   if (entity.getTrimmerEntity() != null &&
                                                           entity.getTrimmerEntity().getTrimVideoParams() != null) {
                                                       long startTime = entity.getTrimmerEntity().getStartTime();
                                                       long tmpChooseRightTime = entity.getTrimmerEntity().getEndTime();
                                                       if (entity.getDuration() > 0 && tmpChooseRightTime > entity.getDuration()) {
                                                           tmpChooseRightTime = entity.getDuration();
                                                       }
                                                       duration = tmpChooseRightTime - startTime;
                                                   } else {
                                                       if (entity.getDuration() > entity.getVideoMaxDuration()) {
                                                           duration = entity.getVideoMaxDuration();
                                                       } else {
                                                           duration = entity.getDuration();
                                                       }
                                                   }
                                                   file.videoDuration = duration;

                                                   // Returns a two-element array of output width then
                                                   // height, derived from the source size and the job's
                                                   // maximum video size.
                                                   int[] size = PictureFileUtils.computeOutputSize(entity.getVideoWidth(),
                                                                                                   entity.getVideoHeight(),
                                                                                                   AuthorizationRegistry.getMaxVideoSize(jobId));
                                                   entity.setOutputVideoWidth(size[0]);
                                                   entity.setOutputVideoHeight(size[1]);

                                                   // Renders the page's stickers and text into the
                                                   // entity before hasCompressEdit is read, so the flag
                                                   // reflects this render pass.
                                                   handleEditLayer(sourceIndex, entity);
                                                   file.hasEdit = entity.hasCompressEdit();
                                               }
                                               onFileProcessed(sourceIndex, file);
                                           }
                                       });
                } else {
                    MessageLog.logWarn("media_sdk", "压缩资源格式不支持：" + entity.getPath());
                }
                // Sent when each page is dispatched, not when it finishes, with a 1-based page
                // index.
                MusicReporter.reportMusicEdit(eventTracker, jobId, localEntity, "upload_click", i + 1);
            }
            if (invalidMusicCount > 0) {
                ToastUtils.showShortToast(context.getApplicationContext(),
                                                                    ResourceUtils.getString(R.string.media_sdk_music_doc_invalid));
            }
        }
    }

    /**
     * Deletes only the file on disk. The render entity and its path stay on the entity until
     * handleEditLayer replaces or clears them.
     */
    public void deleteEditLayerFile(MediaEditBottomBarEntity entity) {
        if (entity != null && entity.getMediaRenderEntity() != null &&
            !TextUtils.isEmpty(entity.getMediaRenderEntity().getEditLayerPath())) {
            File file = new File(entity.getMediaRenderEntity().getEditLayerPath());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Requires init to have created viewPager. Returns null when there are no items or when the
     * current index is past the end, for example right after pages are removed.
     */
    public MediaEditBottomBarEntity getCurrentEntity() {
        if (pagerAdapter.getItems().size() > 0 && pagerAdapter.getItems().size() > viewPager.getCurrentItem()) {
            return pagerAdapter.getItems().get(viewPager.getCurrentItem());
        } else {
            return null;
        }
    }

    /**
     * Returns 0 before init, so tracking calls made early report page 1.
     */
    public int getCurrentPosition() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        } else {
            return 0;
        }
    }

    /**
     * A null result aborts the batch: progress is hidden, collected results are dropped and a
     * failure toast is shown. A non-null result is stored by page index, and a repeated index
     * overwrites instead of adding. For example, with three pages the results may arrive as 0, 2,
     * 1; only the third one reaches size 3 and triggers completion.
     */
    public final void onFileProcessed(int sourceIndex, SSZMediaResultFile compressResult) {
        if (compressResult == null) {
            mediaEditView.showProgress(false);
            compressedFiles.clear();
            ToastUtils.showShortToast(context, ResourceUtils.getString(R.string.media_sdk_toast_compress_fail));
        } else {
            compressedFiles.put(sourceIndex, compressResult);
            if (compressedFiles.size() == pagerAdapter.getItems().size()) {
                // Built before either branch, so the page track callback fires whether the flow
                // goes to the editor or finishes here.
                SSZMediaPageToolUsageEvent event = buildPageToolUsageEvent();
                if (AuthorizationRegistry.getConfig(jobId).getProcessType() == 3) {//go to editor
                    mediaEditView.showProgress(false);
                    MediaEditLauncher launcher = AuthorizationRegistry.getLauncher(jobId);
                    if (launcher != null) {
                        launcher.launchEditor((Activity) context, jobId, pagerAdapter.getItems(), event);
                    }
                } else {
                    // The activity result is set and finish is requested before the
                    // MediaCompressTask is created and started with the same items.
                    finishWithResult();
                    MediaCompressTask job = new MediaCompressTask(jobId, pagerAdapter.getItems());
                    job.start();
                }
            }
        }
    }

    /**
     * Starts from the tool usage carried in the params, or a new one when none is set, and adds
     * one entry per page in page order. Images get media type 1 and every other page gets 2. A
     * text sticker sets the text flag to 1 instead of adding an id, while other stickers add their
     * id when it is non-empty. The callback and setMediaToolUsage run only when there is at least
     * one page; the event itself is always returned.
     */
    public final SSZMediaPageToolUsageEvent buildPageToolUsageEvent() {
        SSZMediaPageToolUsageEvent event = new SSZMediaPageToolUsageEvent(jobId);
        SSZMediaToolUsage toolUsage = mediaEditView.editMediaParams.getMediaToolUsage();
        if (toolUsage == null) {
            toolUsage = new SSZMediaToolUsage();
        }
        List<MediaEditBottomBarEntity> entities = pagerAdapter.getItems();
        if (entities.size() > 0) {
            List<SSZMediaPageToolUsage> pageToolUsages = new ArrayList<>();
            for (MediaEditBottomBarEntity entity : entities) {
                SSZMediaPageToolUsage pageToolUsage = new SSZMediaPageToolUsage();
                if (entity.getPictureType().startsWith("image")) {
                    pageToolUsage.setMediaType(1);
                } else {
                    pageToolUsage.setMediaType(2);
                }
                if (entity.getMagicEffectEntity() != null) {
                    List<String> magicIds = new ArrayList<>();
                    magicIds.add(entity.getMagicEffectEntity().getUuid());
                    pageToolUsage.setMagic(magicIds);
                }
                // getStickerCompressEntityList must be non-null whenever a render entity exists.
                if (entity.getMediaRenderEntity() != null && entity.getMediaRenderEntity()
                                                                                   .getStickerCompressEntityList()
                                                                                   .size() > 0) {
                    List<String> stickerIds = new ArrayList<>();
                    for (StickerCompressEntity stickerCompressEntity : entity.getMediaRenderEntity()
                                                                                             .getStickerCompressEntityList()) {
                        if (stickerCompressEntity == null) {
                            continue;
                        }
                        if (!TextUtils.isEmpty(stickerCompressEntity.getText())) {
                            pageToolUsage.setText(1);
                        } else {
                            if (!TextUtils.isEmpty(stickerCompressEntity.getStickerId())) {
                                stickerIds.add(stickerCompressEntity.getStickerId());
                            }
                        }
                    }
                    pageToolUsage.setSticker(stickerIds);
                }
                pageToolUsages.add(pageToolUsage);
            }
            toolUsage.setEdit(pageToolUsages);
            SSZMediaCallBack callBack = AuthorizationRegistry.getCallback(jobId);
            event.setMediaToolUsage(toolUsage);
            if (callBack != null) {
                callBack.mediaDidReceivePageTrackEvent(2001, jobId, event);
            }
        }
        return event;
    }

    /**
     * Keys in compressedFiles are page indices 0 to n-1, so reading get(i) in order lists the
     * results in page order. The JSON goes under "media_select_result_data" with RESULT_OK. The
     * job callback is notified after finish is requested.
     */
    public final void finishWithResult() {
        mediaEditView.showProgress(false);
        Activity activity = (Activity) context;
        Intent resultIntent = new Intent();
        int size = compressedFiles.size();
        ArrayList<SSZMediaResultFile> results = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            SSZMediaResultFile file = compressedFiles.get(i);
            results.add(file);
        }
        SSZMediaResult result = new SSZMediaResult(results);
        result.setJobId(jobId);
        String jsonData = JsonDefaults.gson.toJson(result);
        resultIntent.putExtra("media_select_result_data", jsonData);
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
        SSZMediaCallBack callBack = AuthorizationRegistry.getCallback(jobId);
        if (callBack != null) {
            callBack.mediaDidCompleteFromPage(jobId, result);
        }
    }

    /**
     * A null model still finishes with RESULT_OK, just without the "media_upload_result_data"
     * extra.
     */
    public final void finishWithComposeModel(SSZMediaComposeModel model) {
        mediaEditView.showProgress(false);
        Activity activity = (Activity) context;
        Intent resultIntent = new Intent();
        if (model != null) {
            String jsonData = JsonDefaults.gson.toJson(model);
            resultIntent.putExtra("media_upload_result_data", jsonData);
        }
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    /**
     * Does nothing before init has a current page. Setting bit 1 of the edit flag leaves the other
     * flag bits as they were. Playback is resumed only when that page's fragment is alive.
     */
    public void applyMusic(final MusicInfo music) {
        final MediaEditBottomBarEntity entity = getCurrentEntity();
        if (entity == null) return;
        if (pagerAdapter == null) return;
        entity.setMusicInfo(music);
        entity.setEditFlag(entity.getEditFlag() | 1);
        MediaPickEditFragment fragment = pagerAdapter.getFragment(entity.getPosition());
        if (fragment != null) {
            fragment.playAfterResume();
        }
    }

    /**
     * Assumes init ran and the current index is valid; unlike getCurrentEntity there is no bounds
     * check. The BoolHolder posted on EventBus carries the new mute state to subscribers.
     */
    public void setMuted(boolean muted) {
        MediaEditBottomBarEntity entity = pagerAdapter.getItems().get(viewPager.getCurrentItem());
        entity.setMute(muted);
        EventBus.getInstance().post(new BoolHolder(muted));
    }

    public boolean isCurrentMuted() {
        MediaEditBottomBarEntity entity = pagerAdapter.getItems().get(viewPager.getCurrentItem());
        return entity.isMute();
    }

    /**
     * With noUI no callback is attached to the task. Otherwise errors hide progress and show a
     * toast through TaskExecutor.
     */
    public final void uploadFiles(boolean noUI) {
        // Builds the list in page order by reading indices 0 to size-1, the same way
        // finishWithResult does.
        int size = compressedFiles.size();
        ArrayList<SSZMediaResultFile> results = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            SSZMediaResultFile file = compressedFiles.get(i);
            results.add(file);
        }
        MediaPostTask task = new MediaPostTask(results, jobId);
        if (!noUI) {
            task.setUseCallback(false);
            UploadCallback postCallback = new UploadCallback() {

                @Override
                public void onError(int code, String message) {
                    Logger9.logTrace("SSZMediaUploadTask post error: code=" + code + ",message=" + message);
                    // The progress and toast calls are handed to TaskExecutor rather than run
                    // directly inside onError.
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            mediaEditView.showProgress(false);
                            ToastUtils.showShortToast(context, ResourceUtils.getString(R.string.media_sdk_toast_compress_fail));
                        }
                    });
                }

                @Override
                public void onSuccess(Object result, String message) {
                    // Only a SSZMediaComposeModel result finishes the activity and removes the job
                    // from SSZMediaManager; any other success result is ignored here.
                    if (result != null && result instanceof SSZMediaComposeModel) {
                        finishWithComposeModel((SSZMediaComposeModel) result);
                        SSZMediaManager.getInstance().removeJob(jobId);
                    }
                }
            };
            task.setCallback(postCallback);
        }
        task.onComplete();
    }

    /**
     * The message shows the maximum duration divided by 1000, so 60000 is shown as 60. Choice 1
     * shows progress, emits the save tracking, starts compressAndUpload and reports how many
     * videos were clamped. Choices 0 and 2 only send a tracking event. setHeight is called
     * straight after launch, whatever the choice turns out to be.
     */
    public void showAutoTrimDialog(final int count) {
        Config config = new Config.Builder()
                                          .setMessage(ResourceUtils.getFormattedString(R.string.media_sdk_trim_multivideo_automatic_toast,
                                                                                         mediaEditView.editMediaParams.getMaxDuration() / 1000))
                                          .setCancelText(ResourceUtils.getString(R.string.media_sdk_btn_cancel))
                                          .setConfirmText(ResourceUtils.getString(R.string.media_sdk_btn_confirm))
                                          .setEnabled(true)
                                          .build();
        RuntimeRegistry.getConfig()
                       .getDialogs()
                       .launch((Activity) context, config, new OnceCallback<Integer>() {
                           @Override
                           public void onSuccess(Integer result) {
                               switch (result) {
                                   case 1:
                                       mediaEditView.showProgress(true);
                                       saveToLocal();
                                       compressAndUpload();
                                       eventTracker.setRangeInts(jobId, count, getCurrentPosition() + 1);
                                       break;
                                   case 0:
                                   case 2:
                                       eventTracker.setRadius(jobId, getCurrentPosition() + 1);
                                       break;
                                   default:
                                       break;
                               }
                           }

                           @Override
                           public void onFailure(int i, @Nullable String s) {

                           }
                       });
        eventTracker.setHeight(jobId, getCurrentPosition() + 1);
    }

    public boolean canHandleBack() {
        return false;
    }

    public void onDetach() {
    }

    public void onCleanup() {
    }

    public void refreshCurrent() {
        updateCurrent();
    }

    public void updateCurrent() {
        getCurrentEntity();
    }

    public void setListener(EditStateListener listener) {
        this.listener = listener;
    }

    /**
     * Requires the adapter's item list to be set, as init does.
     */
    public int getPageCount() {
        return pagerAdapter.getItems().size();
    }

    /**
     * Jumps without smooth scrolling. onPageSelected still fires when the index changes, so the
     * new page resumes and the listener is told.
     */
    public void setCurrentPage(int index) {
        viewPager.setCurrentItem(index, false);
    }

    /**
     * Only a live fragment's layer is returned; unlike applyToLayer, the cached layers are not
     * consulted.
     */
    public EditLayer getCurrentEditLayer() {
        MediaEditBottomBarEntity entity = getCurrentEntity();
        if (entity != null && pagerAdapter != null) {
            MediaPickEditFragment fragment = pagerAdapter.getFragment(entity.getPosition());
            if (fragment != null) {
                return fragment.getEditLayer();
            }
        }
        return null;
    }

    /**
     * One object per page with media_type "photo" or "video", the duration from getVideoDuration
     * and the entity's tools_used. With stick true, untrimmed durations are not capped at the
     * maximum.
     */
    public JsonArray buildToolsUsedJson(boolean stick) {
        JsonArray array = new JsonArray();
        List<MediaEditBottomBarEntity> items = pagerAdapter.getItems();
        int size = items.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                MediaEditBottomBarEntity item = items.get(i);
                JsonObject itemObj = new JsonObject();
                itemObj.addProperty("media_type", item.getPictureType().startsWith("image")
                                                  ? "photo"
                                                  : "video");
                itemObj.addProperty("video_duration", getVideoDuration(item, stick, i));
                itemObj.add("tools_used", item.getToolsUsed());
                array.add(itemObj);
            }
        }
        return array;
    }

    /**
     * Clears both the stickers saved for rendering and those on the live layer. A layer parked in
     * the adapter cache is not touched.
     */
    public void clearStickers() {
        MediaEditBottomBarEntity entity = getCurrentEntity();
        if (entity != null && pagerAdapter != null) {
            MediaPickEditFragment fragment = pagerAdapter.getFragment(entity.getPosition());
            MediaRenderEntity renderEntity = entity.getMediaRenderEntity();
            if (renderEntity != null && renderEntity.getStickerCompressEntityList().size() > 0) {
                renderEntity.getStickerCompressEntityList().clear();
            }
            if (fragment != null) {
                EditLayer layer = fragment.getEditLayer();
                if (layer != null) {
                    layer.clearStickers();
                }
            }
        }
    }

    /**
     * Works out the new current page before removeItem, because getCount shrinks afterwards. With
     * three pages: removing the current last page 2 moves to 1; removing the current middle page 1
     * keeps index 1, now showing the next page; removing page 0 while on page 2 moves to 1;
     * removing page 2 while on 0 stays on 0. Removing the only page leaves index 0.
     */
    public void removePage(int index) {
        int currentItem = viewPager.getCurrentItem();
        int tmpCurrentItem;
        if (currentItem == index) {
            if (index != 0 && index == pagerAdapter.getCount() - 1) {
                tmpCurrentItem = currentItem -1;
            }else {
                tmpCurrentItem = currentItem;
            }
        } else if (currentItem > index) {
            tmpCurrentItem = currentItem -1;
        }else {
            tmpCurrentItem = currentItem;
        }
        pagerAdapter.removeItem(index);
        setCurrentPage(tmpCurrentItem);
    }

    /**
     * The effect is stored on the entity even when the fragment is not alive, so a fragment built
     * later can read it from the entity passed in its arguments.
     */
    public void setMagicEffect(SSZMediaMagicEffectEntity entity) {
        MediaEditBottomBarEntity item = getCurrentEntity();
        if (item != null) {
            item.setMagicEffectEntity(entity);
            if (pagerAdapter != null) {
                MediaPickEditFragment fragment = pagerAdapter.getFragment(item.getPosition());
                if (fragment != null) {
                    fragment.setMagicEffect(entity);
                }
            }
        }
    }

    /**
     * With music, the original audio is silenced (volume 0) and the passed MusicInfo's own volume
     * is set to 1, which changes the caller's object. Without music, the original audio is set
     * back to 1.
     */
    public void setBackgroundMusic(MusicInfo musicInfo) {
        MediaEditBottomBarEntity item = getCurrentEntity();
        if (item != null) {
            item.setMusicInfo(musicInfo);
            if (musicInfo != null) {
                item.setVolume(0f);
                musicInfo.volume = 1f;
            } else {
                item.setVolume(1f);
            }
            if (pagerAdapter != null) {
                MediaPickEditFragment fragment = pagerAdapter.getFragment(item.getPosition());
                if (fragment != null) {
                    fragment.onMusicInfoUpdated(musicInfo);
                }
            }
        }
    }

    /**
     * An existing trimmer entity is reused and updated, so the newly created one is used only when
     * the page had none. It is marked as trimmed and given the new params, then sent to the live
     * fragment wrapped in a TrimmerEvent.
     */
    public void applyTrim(TrimVideoParams params) {
        MediaEditBottomBarEntity item = getCurrentEntity();
        SSZTrimmerEntity trimmerEntity = null;
        if (item != null) {
            trimmerEntity = new SSZTrimmerEntity();
            if (item.getTrimmerEntity() != null) {
                trimmerEntity = item.getTrimmerEntity();
            } else {
                item.setTrimmerEntity(trimmerEntity);
            }
            trimmerEntity.setHasTrimmered(true);
            trimmerEntity.setTrimVideoParams(params);

            TrimmerEvent trimmerHolder = new TrimmerEvent();
            trimmerHolder.trimmerEntity = trimmerEntity;
            if (pagerAdapter != null) {
                MediaPickEditFragment fragment = pagerAdapter.getFragment(item.getPosition());
                if (fragment != null) {
                    fragment.setTrimmer(trimmerHolder);
                }
            }
        }
    }

    /**
     * The source label is "media_create" or "media_library", depending on the params' source. The
     * summary is built with stick false, so untrimmed durations are capped. Sticker, magic and
     * trim usage for every page then follow, all under "upload_click".
     */
    public void saveToLocal() {
        String orientation;
        if ("media_create".equals(mediaEditView.editMediaParams.getFromSource())) {
            orientation = "media_create";
        } else {
            orientation = "media_library";
        }
        eventTracker.emitArrayPayload(mediaEditView.editMediaParams.getJobId(),
                                  "save_local",
                                  buildMediaSummaryJson(false),
                                  mediaEditView.editMediaParams.getTemplateId(),
                                  getCurrentPosition() + 1,
                                  orientation);
        applyToAllLayers("upload_click");
        reportMagicUsage("upload_click");
        reportTrimUsage("upload_click");
    }

    public void reportTrimUsage(String triggerName) {
        if (pagerAdapter != null) {
            if (pagerAdapter.getItems().size() > 0) {
                for (int i = 0; i < pagerAdapter.getItems().size(); i++) {
                    reportTrimUsageAt(triggerName, i);
                }
            }
        }
    }

    /**
     * The trim length is end minus start, narrowed to int. The total page count and the page's
     * 1-based position go with it, and only pages with a trimmer entity report.
     */
    public void reportTrimUsageAt(String triggerName, int position) {
        if (pagerAdapter != null && pagerAdapter.getItems().size() > 0 && position < pagerAdapter.getItems().size()) {
            MediaEditBottomBarEntity entity = pagerAdapter.getItems().get(position);
            if (entity != null && entity.getTrimmerEntity() != null) {
                int duration = (int) (entity.getTrimmerEntity().getEndTime() - entity.getTrimmerEntity().getStartTime());
                eventTracker.setGridSize(jobId, triggerName, pagerAdapter.getCount(), duration, entity.getPosition() + 1);
            }
        }
    }

    /**
     * Counts children of the layer's item container, not of the layer itself as applyToLayer does,
     * and checks only the live fragment.
     */
    public boolean hasCurrentEditContent() {
        MediaEditBottomBarEntity item = getCurrentEntity();
        if (item != null && pagerAdapter != null) {
            MediaPickEditFragment fragment = pagerAdapter.getFragment(item.getPosition());
            if (fragment != null) {
                EditLayer layer = fragment.getEditLayer();
                if (layer != null && layer.getItemContainer().getChildCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Like hasCurrentEditContent, but for any position and with a fallback to the layer cached
     * when that page's fragment was destroyed.
     */
    public boolean hasEditContent(int position) {
        EditLayer layer = null;
        if (pagerAdapter != null) {
            MediaPickEditFragment fragment = pagerAdapter.getFragment(position);
            if (fragment != null) {
                layer = fragment.getEditLayer();
                if (layer != null && layer.getItemContainer().getChildCount() > 0) {
                    return true;
                }
            }
            EditLayerEntity layerHolder = pagerAdapter.getCachedLayers().get(position);
            if (layerHolder != null) {
                layer = layerHolder.getEditLayer();
                if (layer != null && layer.getItemContainer().getChildCount() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Items are set on the adapter before setAdapter so the pager builds fragments for them. The
     * listener must be non-null, because it is called unguarded here and on every page selection.
     */
    public void init(EditMediaParams params, EditStateListener listener) {
        this.listener = listener;
        viewPager = new ViewPager(context);
        viewPager.setId(R.id.view_pager_id);
        container.addView(viewPager);
        pagerAdapter.setItems(params.getMediaArrayList());
        // Passes the region set by an earlier setAdaptRegion to the adapter again, so the first
        // fragments receive the UI size.
        if (adaptRegion != null) {
            pagerAdapter.setAdaptRegion(adaptRegion);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Playback resumes only when the selected page's fragment is already alive; the
                // listener is told in either case.
                MediaPickEditFragment fragment = pagerAdapter.getFragment(position);
                if (fragment != null) {
                    fragment.playAfterResume();
                }
                listener.onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // ViewPager does not fire onPageSelected for its first page, so the listener is told about
        // page 0 directly.
        listener.onPageChanged(0);
    }

    /**
     * Does nothing when there is no current page or its fragment is not alive.
     */
    public void pauseCurrent() {
        MediaEditBottomBarEntity item = getCurrentEntity();
        if (item != null && pagerAdapter != null) {
            MediaPickEditFragment fragment = pagerAdapter.getFragment(item.getPosition());
            if (fragment != null) {
                fragment.pauseEdit();
            }
        }
    }

    /**
     * Returns true when the back press was consumed. An open text edit is finished first.
     * Otherwise an open music panel slides out.
     */
    public boolean handleBackPress() {
        MediaEditBottomBarEntity item = getCurrentEntity();
        if (item != null && pagerAdapter != null) {
            MediaPickEditFragment fragment = pagerAdapter.getFragment(item.getPosition());
            if (fragment != null) {
                EditLayer layer = fragment.getEditLayer();
                if (layer != null) {
                    if (layer.getTevEdit().getVisibility() == View.VISIBLE) {
                        layer.getTevEdit().onDoneClick();
                        return true;
                    } else if (layer.isMusicPanelVisible()) {
                        layer.slideOutMusicPanel(false);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Hides the open text editor without calling onDoneClick, unlike handleBackPress, then posts
     * ModeHolder(2) on EventBus. Returns true only when the editor was visible.
     */
    public boolean hideEditor() {
        MediaEditBottomBarEntity item = getCurrentEntity();
        if (item != null && pagerAdapter != null) {
            MediaPickEditFragment fragment = pagerAdapter.getFragment(item.getPosition());
            if (fragment != null) {
                EditLayer layer = fragment.getEditLayer();
                if (layer != null && layer.getTevEdit().getVisibility() == View.VISIBLE) {
                    layer.getTevEdit().setVisibility(View.GONE);
                    EventBus.getInstance().post(new ModeHolder(2));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Has an effect only on tablets. The view's layout params must be FrameLayout.LayoutParams,
     * because they are cast.
     */
    public final void centerView(MediaPickEditView view) {
        if (ScreenUtils.isTablet(context)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Same per-page media_type and video_duration as buildToolsUsedJson, without tools_used.
     * saveToLocal uses it with stick false.
     */
    public JsonArray buildMediaSummaryJson(boolean stick) {
        JsonArray array = new JsonArray();
        List<MediaEditBottomBarEntity> items = pagerAdapter.getItems();
        int size = items.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                MediaEditBottomBarEntity item = items.get(i);
                JsonObject itemObj = new JsonObject();
                itemObj.addProperty("media_type", item.getPictureType().startsWith("image")
                                                  ? "photo"
                                                  : "video");
                itemObj.addProperty("video_duration", getVideoDuration(item, stick, i));
                array.add(itemObj);
            }
        }
        return array;
    }

    /**
     * For trimmed pages the length is chooseRightTime minus chooseLeftTime from the trim params,
     * not the trimmer's start and end times that compressAndUpload uses. Otherwise the duration is
     * capped at the maximum unless stick is true: 90000 with a maximum of 60000 gives 60000, or
     * 90000 when stick is true.
     */
    public final long getVideoDuration(MediaEditBottomBarEntity item, boolean stick, int i) {
        long duration = 0;
        if (item.getTrimmerEntity() != null && item.getTrimmerEntity().getTrimVideoParams() != null) {
            duration = item.getTrimmerEntity().getTrimVideoParams().getChooseRightTime() -
                       item.getTrimmerEntity().getTrimVideoParams().getChooseLeftTime();
        } else {
            if (item.getDuration() > item.getVideoMaxDuration() && !stick) {
                duration = item.getVideoMaxDuration();
            } else {
                duration = item.getDuration();
            }
        }
        return duration;
    }
}
