/*
 * Keeps an in-memory registry of media jobs keyed by a generated id and drives their lifecycle.
 * createMediaJob builds the id and stores the job, and the register methods attach host callbacks
 * to it. The open methods launch the picker or edit activity with the job's config, and removeJob
 * schedules temp-file cleanup before dropping the entry. Cache clearing runs on a bolts background
 * thread, and most calls naming an unknown job id do nothing.
 */
package com.dalveren.sz.mediasdk;

import bolts.Task;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.dalveren.react_lib.core.MediaCachePaths;
import com.dalveren.react_lib.core.MessageLog;
import com.dalveren.react_lib.core.RuntimeRegistry;
import com.dalveren.react_lib.core.MediaCompressTask;
import com.dalveren.react_lib.core.MediaEntryGate;
import com.dalveren.react_lib.core.JsonDefaults;
import com.dalveren.react_lib.core.MediaEditLauncher;
import com.dalveren.react_lib.core.ClosePageEvent;
import com.dalveren.react_lib.core.EventBus;
import com.dalveren.react_lib.core.PushIntentHelper;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.SSZMediaEditData;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.cache.SSZMediaCacheManager;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaActivity;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaEditActivity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public class SSZMediaManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built manager to
     * other threads.
     */
    private volatile static SSZMediaManager instance = null;

    /** Request code of the album page (SZMediaPickReactModule listens for it). */
    public static final int REQUEST_CODE_MEDIA_PICK = 11259137;

    // key  jobId, value jobDetail
    private HashMap<String, SSZMediaJob> jobMap = new HashMap<>();

    private SSZMediaManager() {

    }

    public static SSZMediaManager getInstance() {
        if (instance == null) {
            synchronized (SSZMediaManager.class) {
                if (instance == null) {
                    instance = new SSZMediaManager();
                }
            }
        }
        return instance;
    }

    public String createMediaJob(SSZMediaGlobalConfig config) {
        // A random UUID with dashes stripped gives a 32-character lowercase hex id, e.g.
        // 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000.
        String jobId = UUID.randomUUID().toString().replace("-", "").toLowerCase();
        // The config also carries the id, so code that gets only the config can still tell which
        // job it belongs to; a null config throws before anything is stored.
        config.setJobId(jobId);

        SSZMediaJob mediaJob = new SSZMediaJob();
        mediaJob.setJobId(jobId);
        mediaJob.setGlobalConfig(config);

        jobMap.put(jobId, mediaJob);
        return jobId;
    }

    /**
     * business maybe register observer by jobId
     */
    public void registerObserver(String jobId, @NonNull SSZMediaCallBack callBack) {
        // Only one callback per job: registering again replaces the previous one, and an unknown
        // jobId is ignored.
        SSZMediaJob mediaJob = getJob(jobId);
        if (null != mediaJob) {
            mediaJob.setMediaCallBack(callBack);
        }
    }

    public void unregisterObserver(String jobId) {
        SSZMediaJob mediaJob = getJob(jobId);
        if (null != mediaJob) {
            mediaJob.setMediaCallBack(null);
        }
    }

    public void registerEditPageObserver(String jobId, @NonNull MediaEditLauncher callBack) {
        SSZMediaJob mediaJob = getJob(jobId);
        if (null != mediaJob) {
            // The edit-page launcher works the same way: one per job, replaced on each call,
            // ignored for unknown ids.
            mediaJob.setMediaEditPageCallBack(callBack);
        }
    }

    public void unregisterEditPageObserver(String jobId) {
        SSZMediaJob mediaJob = getJob(jobId);
        if (null != mediaJob) {
            mediaJob.setMediaEditPageCallBack(null);
        }
    }

    public String getBusinessPathByFolderName(String folderName) {
        return MediaCachePaths.getDirPath(MediaSDKSupportLibrary.get().getApplicationContext(), folderName);
    }

    public void clearJobTempResources(String businessId, String jobId) {
        // Both ids are needed to locate the job's cache entries, so a null or empty one skips
        // cleanup entirely.
        if (TextUtils.isEmpty(jobId) || TextUtils.isEmpty(businessId)) {
            return;
        }
        // Runs on the bolts background executor and the returned Task is discarded, so the caller
        // gets control back before deletion finishes and never sees its outcome.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                SSZMediaCacheManager.getInstance(MediaSDKSupportLibrary.get().getApplicationContext()).getController().clearJobTmpResource(businessId, jobId);
                return null;
            }
        });
    }

    public void clearJobAllResources(String businessId, String jobId) {
        if (TextUtils.isEmpty(jobId) || TextUtils.isEmpty(businessId)) {
            return;
        }
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                SSZMediaCacheManager.getInstance(MediaSDKSupportLibrary.get().getApplicationContext()).getController().clearJobAllResource(businessId,jobId);
                return null;
            }
        });
    }

    public MediaCompressTask startCompressTask(String jobId, List<MediaEditBottomBarEntity> entities) {
        // Returns null rather than a task when jobId is empty or entities is null; an empty entity
        // list still starts a task.
        if (!TextUtils.isEmpty(jobId) && entities != null) {
            MediaCompressTask compressTask = new MediaCompressTask(jobId, entities);
            // The task is started here, so callers receive one that is already running.
            compressTask.start();
            return compressTask;
        }
        return null;
    }

    public void openMediaEditPageWithJobId(Activity context, String jobId, ArrayList<SSZMediaEditData> editDataList) {
        SSZMediaJob job = getJob(jobId);
        if (job != null && editDataList != null && !editDataList.isEmpty()) {
            ArrayList<SSZLocalMedia> mediaArrayList = new ArrayList<>();
            // The MIME type comes only from isVideo: video/mp4 or image/jpg. Entries without a
            // path are skipped, so a list of three with one empty path opens the editor with two.
            for(SSZMediaEditData data : editDataList) {
                String mimeType;
                if (data.isVideo()) {
                    mimeType = "video/mp4";
                } else {
                    mimeType = "image/jpg";
                }
                if (!TextUtils.isEmpty(data.getPath())) {
                    MessageLog.logWarn("SSZMediaManager", "openMediaEditPageWithJobId add editData=" + data.toString());
                    mediaArrayList.add(new SSZLocalMedia(data.getPath(), mimeType));
                }
            }
            // If every entry lacks a path, nothing opens and nothing is logged.
            if (mediaArrayList.size() > 0) {
                if (job.getGlobalConfig() != null) {
                    // The config is checked before it is handed to the editor; a job without a
                    // config passes null to startWithTrim.
                    job.getGlobalConfig().checkParams();
                }
                SSZMediaEditActivity.startWithTrim(context, mediaArrayList, job.getGlobalConfig(),null);
            }
        } else {
            // Reached for an unknown job or a null or empty edit list; job prints as null when the
            // id was not found.
            MessageLog.logWarn("SSZMediaManager", "openMediaEditPageWithJobId job=" + job + " ,mediaArrayList=" + editDataList);
        }
    }

    public void openMediaWithJobId(Activity context, String jobId) {
        // Returns silently until the support library, its context and the runtime config all
        // exist.
        if (MediaSDKSupportLibrary.get() == null || MediaSDKSupportLibrary.get().mContext == null || RuntimeRegistry.getConfig() == null) {
            return;
        }
        // MediaEntryGate works as a one-shot latch: it must be open to launch and is closed right
        // after, so repeated calls start only one picker until it is opened again.
        if (MediaEntryGate.isOpen()) {
            SSZMediaJob job = getJob(jobId);
            if (null != job) {
                // The whole global config is converted to a JSON tree and carried in the intent to
                // the picker.
                JsonObject obj = (JsonObject) JsonDefaults.gson.toJsonTree(job.getGlobalConfig());
                // Started for the media SDK's pick code, the one its React module keeps (the chat
                // navigator in the config starts its pages with its own code, 1021).
                context.startActivityForResult(PushIntentHelper.createIntent(context, SSZMediaActivity.class, obj), REQUEST_CODE_MEDIA_PICK);
                // The gate closes only when a job was found and the activity started; an unknown
                // jobId leaves it open.
                MediaEntryGate.setOpen(false);
            }
        }
    }

    public void closePageAfterJobFinished(String jobId) {
        if (!TextUtils.isEmpty(jobId)) {
            // Closing is broadcast as an event carrying the jobId instead of finishing a page
            // directly, so whichever subscribers listen for it decide what to close.
            ClosePageEvent event = new ClosePageEvent(jobId);
            EventBus.getInstance().post(event);
        }
    }

    public void removeJob(String jobId) {
        // The job's config and its general config must both be non-null here, since the businessId
        // is read through them.
        if (jobMap.containsKey(jobId)) {
            SSZMediaJob job = jobMap.get(jobId);
            clearJobTempResources(job.getGlobalConfig().getGeneralConfig().getBusinessId(), jobId);
        }
        // The entry leaves the map at once, before background cleanup finishes; an unknown id is a
        // no-op.
        jobMap.remove(jobId);
    }

    @Nullable
    public SSZMediaJob getJob(String jobId) {
        // Returns null for ids never created or already removed.
        return jobMap.get(jobId);
    }

    /**
     * Counts jobs created and not yet removed.
     */
    public int getMediaJobCount() {
        return jobMap.size();
    }
}
