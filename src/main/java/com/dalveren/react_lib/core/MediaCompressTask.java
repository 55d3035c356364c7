package com.dalveren.react_lib.core;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.SSZMediaCallBack;
import com.dalveren.sz.mediasdk.SSZMediaJob;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.data.SSZMediaResultFile;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;

import java.util.ArrayList;
import java.util.List;

/** Compresses a job's edited items (images copied into the job folder, videos transcoded) and reports each result to the job's callback. */
public class MediaCompressTask {
    private final String jobId;
    private final List<MediaEditBottomBarEntity> entities;

    public MediaCompressTask(String jobId, List<MediaEditBottomBarEntity> entities) {
        this.jobId = jobId;
        this.entities = new ArrayList<>(entities);
    }

    public void start() {
        Context context = MediaSDKSupportLibrary.get().getApplicationContext();
        for (int i = 0; i < entities.size(); i++) {
            MediaEditBottomBarEntity entity = entities.get(i);
            entity.setPosition(i);
            entity.setJobId(jobId);
            LogSink2 sink = (index, uri, coverUri) -> onCompressed(index, uri, coverUri);
            if (entity.getPictureType().startsWith("image")) {
                MediaCompressHelper.getInstance().compressMedia(context, i, entity, sink);
            } else if (entity.getPictureType().startsWith("video")) {
                VideoTaskFactory.getInstance().createVideoTask(context, i, jobId, entity.getDuration(),
                        entity.getDefaultStartTime(), entity.getDefaultEndTime(), entity, sink);
            } else {
                MessageLog.logWarn("MediaCompressTask", "unsupported media: " + entity.getPath());
                onCompressed(i, null, null);
            }
        }
    }

    private synchronized void onCompressed(int index, String uri, String coverUri) {
        SSZMediaJob job = SSZMediaManager.getInstance().getJob(jobId);
        SSZMediaCallBack callBack = job != null ? job.getMediaCallBack() : null;
        if (callBack == null) {
            return;
        }
        SSZMediaResultFile file = null;
        if (!TextUtils.isEmpty(uri)) {
            MediaEditBottomBarEntity entity = entities.get(index);
            file = new SSZMediaResultFile();
            file.sourceIndex = index;
            file.isVideo = entity.getPictureType().startsWith("video");
            file.originalUri = uri;
            file.compressedUri = uri;
            file.originalPath = entity.getPath();
            file.videoCoverOriginalUri = coverUri;
        }
        callBack.mediaDidCompleteCompress(jobId, file, file != null ? 0 : 1);
    }
}
