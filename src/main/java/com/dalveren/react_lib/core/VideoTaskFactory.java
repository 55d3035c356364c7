/*
 * Builds and starts video compression tasks through a shared instance. createVideoTask places the
 * output in a per-task directory from MediaCachePaths under a random name, copies trim times,
 * compression settings and render data from the bottom-bar entity onto the task, and may give the
 * entity a path for extracted audio before handing it over. The task is started before it is
 * returned, so callers receive a running task.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.sz.mediasdk.ui.uti.PictureFileUtils;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;

import java.io.File;
import java.util.UUID;

public class VideoTaskFactory {

        public static VideoTaskFactory getInstance() {
            return InstanceHolder.getInstance();
        }


        public static class InstanceHolder {
            /**
             * Created when InstanceHolder is initialized, which happens on the first getInstance
             * call.
             */
            public static VideoTaskFactory instance = new VideoTaskFactory();

            public static VideoTaskFactory getInstance() {
                return instance;
            }
        }

        public VideoCompressTask createVideoTask(Context context, int position,
                                                 String taskId,
                                                 long duration,
                                                 long trimStartTime,
                                                 long trimEndTime,
                                                 MediaEditBottomBarEntity music,
                                                 LogSink2 logSink)
        {
            final String destVideoPath = MediaCachePaths.getPrdPath(context, taskId);
            // A random UUID with its dashes removed gives a 32-character hex name, so repeated
            // calls for the same taskId produce distinct files.
            final String finalPath = new File(destVideoPath, UUID.randomUUID().toString().replace("-", "")+".mp4").getPath();
            VideoCompressTask task = new VideoCompressTask(context
                    , position
                    , PictureFileUtils.resolvePath(music.getCompressPath())
                    , finalPath
                    , taskId
                    , music.isMute()
                    , duration
                    ,logSink);

            task.setTrimStartTime(trimStartTime);
            task.setTrimEndTime(trimEndTime);
            task.setCompressConfig(music.getCompressVideoParams());
            task.setRenderEntity(music.getMediaRenderEntity());
            // With no music info, or with local music, an .aac path in the same directory is set
            // on the entity before the entity is passed to the task.
            if (music.getMusicInfo() == null || music.getMusicInfo().isLocalMusic) {
                music.setOriginalVideoAudioPath(new File(destVideoPath, UUID.randomUUID().toString().replace("-", "")+".aac").getPath());
            }
            task.setEditBottomBarEntity(music);
            // Every setter runs before start, so any configuration the task reads on starting is
            // already in place.
            task.start();
            return task;
        }
}
