/*
 * Collects the media items and limits handed to the media edit screen, as a Serializable bundle.
 * Each input path becomes a MediaEditBottomBarEntity that copies this object's jobId, min and max
 * duration and scalable flag. Those setters must therefore run before the setMediaData overloads
 * for their values to reach the entities. The list is created lazily by getMediaArrayList. The
 * list-based setMediaData overloads replace it only when their input is non-empty, while
 * addVideoMediaData and the single-path overload append to it. setMusicInfo then walks the built
 * list to attach music and trim data.
 */
package com.dalveren.sz.mediasdk.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.dalveren.react_lib.core.FileUtils4;
import com.dalveren.react_lib.core.RetrieverUtils;
import com.dalveren.react_lib.core.VideoDurationUtils;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZMediaToolUsage;
import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class EditMediaParams implements Serializable {
    private int type;
    private ArrayList<MediaEditBottomBarEntity> mediaArrayList;
    private boolean shouldDeleteFile = true;
    private String fromSource;
    private int processType = 0;
    /**
     * Defaults to an empty string, so createEntity copies "" rather than null unless setJobId is
     * given null.
     */
    private String jobId = "";
    /**
     * Both limits are ints here but are widened to long when createEntity copies them;
     * addVideoMediaData ignores them and uses its own long arguments.
     */
    private int minDuration;
    private int maxDuration;
    private boolean mediaScalable;
    private SSZMediaToolUsage mediaToolUsage;
    /**
     * When true, createEntity also fills a cover path: a saved video frame for videos, or the
     * image path itself for other types.
     */
    private boolean needBg;
    private String templateId = "";

    /**
     * An empty or null path adds nothing. Unlike createEntity, this reads the duration from the
     * file through VideoDurationUtils and hard-codes the type "video/mp4". It uses the passed
     * jobId and limits, not the fields, and sets no cover, scalable flag or trimmer.
     */
    public void addVideoMediaData(String path, String jobId, long minDuration, long maxDuration) {
        if (!TextUtils.isEmpty(path)) {
            MediaEditBottomBarEntity mediaEditBottomBarEntity = new MediaEditBottomBarEntity();
            mediaEditBottomBarEntity.setPictureType("video/mp4");
            mediaEditBottomBarEntity.setDuration(VideoDurationUtils.getDuration(path));
            mediaEditBottomBarEntity.setPath(path);
            mediaEditBottomBarEntity.setJobId(jobId);
            mediaEditBottomBarEntity.setVideoMinDuration(minDuration);
            mediaEditBottomBarEntity.setVideoMaxDuration(maxDuration);
            this.getMediaArrayList().add(mediaEditBottomBarEntity);
        }
    }

    /**
     * Creates the list on first use so the add methods never see null; setMusicInfo reads the
     * field directly and does nothing until this has run once.
     */
    public ArrayList<MediaEditBottomBarEntity> getMediaArrayList() {
        if (this.mediaArrayList == null) {
            this.mediaArrayList = new ArrayList();
        }

        return this.mediaArrayList;
    }

    /**
     * Replaces the list with one entity per local media, in input order; a null or empty input
     * leaves the existing list untouched. When params is non-null, each entity gets it wrapped in
     * its own SSZTrimmerEntity.
     */
    public void setMediaData(Context context, ArrayList<SSZLocalMedia> localMediaList, TrimVideoParams params) {
        if (localMediaList != null && localMediaList.size() > 0) {
            this.getMediaArrayList().clear();

            for(int i = 0; i < localMediaList.size(); ++i) {
                SSZLocalMedia media = localMediaList.get(i);
                MediaEditBottomBarEntity entity = this.createEntity(context, media.getPath(), media.getPictureType(), media.getDuration(), params);
                // The field is non-null here because getMediaArrayList ran just above.
                this.mediaArrayList.add(entity);
            }

        }
    }

    /**
     * Applies one music choice to every entity. With cover true, all items share the same
     * MusicInfo instance, and original volume can be adjusted only when musicInfo is null. With
     * cover false, each item gets its own clone and its original-volume flag is left as it was.
     */
    public void setMusicInfo(MusicInfo musicInfo, boolean cover, SSZTrimmerEntity entity) {
        if (this.mediaArrayList != null) {
            Iterator<MediaEditBottomBarEntity> iterator = this.mediaArrayList.iterator();

            while(iterator.hasNext()) {
                MediaEditBottomBarEntity item = iterator.next();
                if (cover) {
                    item.setCanSetOriginalVolume(musicInfo == null);
                    item.setMusicInfo(musicInfo);
                } else {
                    MusicInfo musicInfoTmp = null;

                    try {
                        if (musicInfo != null) {
                            musicInfoTmp = (MusicInfo)musicInfo.clone();
                        }
                    } catch (Exception e) {
                        // If cloning fails, the exception is printed and that item gets null
                        // music, which clears any earlier music.
                        e.printStackTrace();
                    }

                    item.setMusicInfo(musicInfoTmp);
                }

                // A null entity keeps each item's existing trimmer; a non-null one is the same
                // instance on every item.
                if (entity != null) {
                    item.setTrimmerEntity(entity);
                }
            }

        }
    }

    /**
     * Works like the three-argument overload, but each entity also gets the time at the same
     * index, so times must hold at least localMediaList.size() values. For example, two media with
     * times {3000, 5000} give the second entity a default end and predefined time of 5000.
     */
    public void setMediaData(Context context, ArrayList<SSZLocalMedia> localMediaList, TrimVideoParams params, long[] times) {
        if (localMediaList != null && localMediaList.size() > 0) {
            this.getMediaArrayList().clear();
            int i = 0;

            for(int j = localMediaList.size(); i < j; ++i) {
                SSZLocalMedia media = localMediaList.get(i);
                MediaEditBottomBarEntity entity = this.createEntity(context, media.getPath(), media.getPictureType(), media.getDuration(), params, times[i], media);
                this.mediaArrayList.add(entity);
            }

        }
    }

    /**
     * Appends one entity without clearing the list, with duration 0 and no trimmer.
     */
    public void setMediaData(Context context, String path, String pictureType) {
        ArrayList<MediaEditBottomBarEntity> mediaEditBottomBarEntities = this.getMediaArrayList();
        MediaEditBottomBarEntity entity = this.createEntity(context, path, pictureType, 0L, (TrimVideoParams)null);
        mediaEditBottomBarEntities.add(entity);
    }

    /**
     * Builds one entity from the path and the shared fields. pictureType must be non-null when
     * needBg is set, because its prefix decides between a video cover and an image cover.
     */
    private MediaEditBottomBarEntity createEntity(Context context, String imgPath, String pictureType, long duration, TrimVideoParams params) {
        MediaEditBottomBarEntity entity = new MediaEditBottomBarEntity();
        entity.setPictureType(pictureType);
        String needBgImgPath;
        if (this.needBg) {
            if (pictureType.startsWith("video")) {
                // getFrameAtTime() with no argument returns a representative frame. Any failure
                // while reading or saving is caught and printed, leaving the cover unset while the
                // entity is still built.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();

                try {
                    retriever.setDataSource(imgPath);
                    Bitmap firstFrame = retriever.getFrameAtTime();
                    if (firstFrame != null) {
                        needBgImgPath = FileUtils4.saveBitmapToFile(context, firstFrame);
                        if (!TextUtils.isEmpty(needBgImgPath)) {
                            entity.setCoverPath(needBgImgPath);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    // Runs in finally so the retriever is released on both success and failure.
                    RetrieverUtils.release(retriever);
                }
            } else {
                entity.setCoverPath(imgPath);
            }
        }

        entity.setMediaScalable(this.mediaScalable);
        entity.setDuration(duration);
        entity.setPath(imgPath);
        entity.setJobId(this.jobId);
        entity.setVideoMinDuration((long)this.minDuration);
        entity.setVideoMaxDuration((long)this.maxDuration);
        // Each call wraps the shared params in a fresh SSZTrimmerEntity marked as library-trimmed,
        // so entities do not share trimmer objects.
        if (params != null) {
            SSZTrimmerEntity trimmer = new SSZTrimmerEntity();
            trimmer.setTrimVideoParams(params);
            trimmer.setLibraryTrimmered(true);
            entity.setTrimmerEntity(trimmer);
        }

        return entity;
    }

    /**
     * Adds template timing to the base entity. Playback starts at 0 and ends at predifineTime,
     * which is also stored as the predefined time, and the entity takes the id of its source
     * media.
     */
    private MediaEditBottomBarEntity createEntity(Context context, String imgPath, String pictureType, long duration, TrimVideoParams params, long predifineTime, SSZLocalMedia sszLocalMedia) {
        MediaEditBottomBarEntity entity = this.createEntity(context, imgPath, pictureType, duration, params);
        entity.setDefaultStartTime(0L);
        entity.setDefaultEndTime(predifineTime);
        entity.setTemplatePredefinedTime(predifineTime);
        entity.setId(sszLocalMedia.getId());
        return entity;
    }

    public String getFromSource() {
        return this.fromSource;
    }

    public String getJobId() {
        return this.jobId;
    }

    public int getMaxDuration() {
        return this.maxDuration;
    }

    public SSZMediaToolUsage getMediaToolUsage() {
        return this.mediaToolUsage;
    }

    public int getMinDuration() {
        return this.minDuration;
    }

    public int getProcessType() {
        return this.processType;
    }

    public String getTemplateId() {
        return this.templateId;
    }

    public int getType() {
        return this.type;
    }

    public boolean isShouldDeleteFile() {
        return this.shouldDeleteFile;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMediaToolUsage(SSZMediaToolUsage mediaToolUsage) {
        this.mediaToolUsage = mediaToolUsage;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setProcessType(int processType) {
        this.processType = processType;
    }

    public void setShouldDeleteFile(boolean shouldDeleteFile) {
        this.shouldDeleteFile = shouldDeleteFile;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
