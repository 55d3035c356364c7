/*
 * Previews a sequence of clips and images as one template, through a TemplatePlayer that renders
 * into this view. setDataSource and setTemplateZipFilePath come first. prepareTemplate then builds
 * the SSZMediaTemplateData timeline and creates, loads and starts the player. updateTrimmer,
 * restart and seekTo use the player and template data without null checks, so they need
 * prepareTemplate to have run. The shared transcodeListener turns player progress into a clip
 * index for videoPlayCompletedListener.
 */
package com.dalveren.sz.mediasdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.TemplatePlayer;
import com.dalveren.videorecorder.videoprocessor.TranscodeListener;
import com.dalveren.sz.mediasdk.ui.inter.VideoPlayCompletedListener;
import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;
import com.dalveren.sz.mediasdk.template.SSZMediaTemplateData;
import com.dalveren.sz.mediasdk.template.SSZMediaTemplateFile;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoengine.view.SSZPreviewRendererView;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;

import java.io.FileNotFoundException;
import java.util.ArrayList;

public class SpecialEffectPlayerVideoView extends SSZPreviewRendererView {
    public ArrayList<MediaEditBottomBarEntity> mediaEntities;
    public int currentIndex = 0;
    public String templateZipFilePath;
    public TemplatePlayer player;
    public SSZMediaTemplateData templateData;
    public VideoPlayCompletedListener videoPlayCompletedListener;
    /**
     * Starts true and is flipped only by togglePlayback; direct calls to pause or resume leave it
     * unchanged.
     */
    public boolean isPlaying = true;

    public SpecialEffectPlayerVideoView(@NonNull Context context) {
        super(context);
    }

    public SpecialEffectPlayerVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSource(ArrayList<MediaEditBottomBarEntity> mediaEntities) {
        this.mediaEntities = mediaEntities;
    }

    /**
     * index must be valid in both mediaEntities and the template file list. A null trimmer clears
     * the entity's trimmer but leaves the template's clip start as it was.
     */
    public void updateTrimmer(int index, SSZTrimmerEntity trimmerEntity) {
        MediaEditBottomBarEntity entity = mediaEntities.get(index);

        entity.setTrimmerEntity(trimmerEntity);

        if (trimmerEntity != null) {
            SSZMediaTemplateFile sszMediaTemplateFile = templateData.getMediaFileList().get(index);
            sszMediaTemplateFile.setClipStartTime(trimmerEntity.getStartTime());
        }
    }

    public void setTemplateZipFilePath(String templateZipFilePath) {
        this.templateZipFilePath = templateZipFilePath;
    }

    /**
     * index must lie within mediaEntities, since inspectEntity reads that element.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        inspectEntity(index);
    }

    public final void inspectEntity(int index) {
        MediaEditBottomBarEntity entity = this.mediaEntities.get(index);
        String mediaPath = entity.getPath();
        long clipStartTime;
        if (entity.getTrimmerEntity() != null) {
            clipStartTime = entity.getTrimmerEntity().getStartTime();
        } else {
            clipStartTime = 0L;
        }
        long playTime = entity.getTemplatePredefinedTime();
    }

    public void setVideoPlayCompletedListener(VideoPlayCompletedListener videoPlayCompletedListener) {
        this.videoPlayCompletedListener = videoPlayCompletedListener;
    }

    /**
     * Lays the entities end to end: each file begins where the previous one ended and plays for
     * its predefined time. For example, times 3000 and 5000 give spans 0–3000 and 3000–8000. Clip
     * start comes from the entity's default start time, not from its trimmer.
     */
    public void prepareTemplate() {
        templateData = new SSZMediaTemplateData();
        long beginTime = 0L;
        for (MediaEditBottomBarEntity entity : this.mediaEntities) {
            SSZMediaTemplateFile file = new SSZMediaTemplateFile();
            file.setPath(entity.getPath());
            file.setVideo(entity.getPictureType().startsWith("video"));
            file.setClipStartTime(entity.getDefaultStartTime());
            file.setPlayTime(entity.getTemplatePredefinedTime());
            file.setBeginTime(beginTime);
            file.setPictureType(entity.getPictureType());
            beginTime +=  entity.getTemplatePredefinedTime();
            file.setEndTime(beginTime);
            templateData.addMediaTemplateFile(file);
        }

        templateData.setZipFilePath(templateZipFilePath);
        player = new TemplatePlayer(getContext(), this, templateData, transcodeListener);
        // The output size is fixed at 540 by 960, whatever the view's size.
        player.setWidth(540);
        player.setHeight(960);
        try {
            player.load();
        } catch (Exception e) {
            // A load failure is only printed; startRecording still runs afterwards.
            e.printStackTrace();
        }
        player.startRecording();
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void restart() {
        player.seekTo(0L);
        player.pause();
    }

    public void seekTo (int index, long pos){
        player.startAt(index, pos);
    }

    /**
     * Field initialisers run during construction, so this listener exists before prepareTemplate
     * hands it to the player, even though it is declared lower.
     */
    public TranscodeListener transcodeListener = new TranscodeListener() {
        @Override
        public void onTranscodeStart() {
            startTimeMillis = System.currentTimeMillis();
        }

        @Override
        public void onTranscodeProgress(int progress) {
            // The player maps progress to a clip index, which is forwarded as onPlayCompleted.
            int index = player.progressToOffset(progress);
            if (videoPlayCompletedListener != null) {
                videoPlayCompletedListener.onPlayCompleted(index);
            }
            Log.d("iVideoListener", "onTranscodeProgress:" + progress +"   index:" + index);
        }

        @Override
        public void onTranscodeSuccess(SSZAVProcessType videoProcessType, SSZAVProcessType audioProcessType, SSZAVProcessType audioEffectType, SSZAVProcessType videoEffectType, int editVersion) {
            Log.d("iVideoListener", "onTranscodeCompleted errcode:" + editVersion);
        }

        @Override
        public void onTranscodeError(Throwable exception, int errorCode) {
        }

        @Override
        public void onTranscodeCanceled(int errorCode) {
        }

        public long startTimeMillis;
        public long endTimeMillis;
    };

    /**
     * Does nothing before prepareTemplate. A missing file is reported to the given listener with
     * error code -1; any other exception is only printed.
     */
    public void transcode(String audioSrc, TranscodeListener transcodeListener) {
        if (player != null) {
            try {
                player.transcodeSource(audioSrc, transcodeListener);
            } catch (Exception e) {
                if (e instanceof FileNotFoundException) {
                    transcodeListener.onTranscodeError(e, -1);
                } else {
                    e.printStackTrace();
                }
            }
        }
    }

    public void release() {
        // stopPreview runs even when no player was ever created.
        stopPreview();
        if (player != null) {
            player.release();
        }
    }

    /**
     * pause and resume do nothing until prepareTemplate creates the player.
     */
    public void pause() {
        if (player != null) {
            player.stop();
        }
    }

    public void resume() {
        if (player != null) {
            player.pause();
        }
    }


    /**
     * Forwards the range and sub path to player.exportTemplate; ignored when there is no player.
     */
    public void addClip(String path, SSZTranscodeParams transConfig, long startTime, long endTime, String subPath) {
        if (player != null) {
            player.exportTemplate(path, transConfig, startTime, endTime, subPath);
        }
    }

    /**
     * The flag is flipped before calling pause or resume, so it reflects the requested state even
     * when there is no player.
     */
    public void togglePlayback() {
        if (isPlaying) {
            isPlaying = false;
            pause();
        } else {
            isPlaying = true;
            resume();
        }
    }
}
