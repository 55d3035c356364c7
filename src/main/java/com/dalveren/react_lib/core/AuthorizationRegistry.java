package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.SSZMediaCallBack;
import com.dalveren.sz.mediasdk.SSZMediaJob;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaEditConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaExportConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGeneralConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaMusicConfig;
import com.dalveren.sz.mediasdk.data.SSZMediaCompressParam;

import java.io.File;

/** Looks a media job's settings and observers up in SSZMediaManager by job id (null for an unknown job). */
public class AuthorizationRegistry {

    private static SSZMediaGlobalConfig config(String jobId) {
        SSZMediaJob job = SSZMediaManager.getInstance().getJob(jobId);
        return job != null ? job.getGlobalConfig() : null;
    }

    public static SSZMediaAlbumConfig getAlbumConfig(String jobId) {
        SSZMediaGlobalConfig c = config(jobId);
        return c != null ? c.getAlbumConfig() : null;
    }

    public static SSZMediaMusicConfig getMusicConfig(String jobId) {
        SSZMediaGlobalConfig c = config(jobId);
        return c != null ? c.getMusicConfig() : null;
    }

    public static SSZMediaEditConfig getEditConfig(String jobId) {
        SSZMediaGlobalConfig c = config(jobId);
        return c != null ? c.getEditConfig() : null;
    }

    public static SSZMediaGeneralConfig getGeneralConfig(String jobId) {
        SSZMediaGlobalConfig c = config(jobId);
        return c != null ? c.getGeneralConfig() : null;
    }

    /** The job's export config (its process type). */
    public static SSZMediaExportConfig getConfig(String jobId) {
        SSZMediaGlobalConfig c = config(jobId);
        return c != null ? c.getExportConfig() : null;
    }

    /** The business the job belongs to (the key of its resource folders). */
    public static String keyFor(String jobId) {
        SSZMediaGeneralConfig c = getGeneralConfig(jobId);
        return c != null ? c.getBusinessId() : null;
    }

    public static String getBusinessId(String jobId) {
        return keyFor(jobId);
    }

    public static SSZMediaCallBack getCallback(String jobId) {
        SSZMediaJob job = SSZMediaManager.getInstance().getJob(jobId);
        return job != null ? job.getMediaCallBack() : null;
    }

    public static SSZMediaCallBack getMediaCallBack(String jobId) {
        return getCallback(jobId);
    }

    public static MediaEditLauncher getLauncher(String jobId) {
        SSZMediaJob job = SSZMediaManager.getInstance().getJob(jobId);
        return job != null ? job.getMediaEditPageCallBack() : null;
    }

    /** The video business number the job's export config carries (0 when the job is unknown). */
    public static int getVideoBiz(String jobId) {
        SSZMediaExportConfig c = getConfig(jobId);
        return c != null ? c.getVideoBiz() : 0;
    }

    /** The job's export frame rate (0 when the job is unknown). */
    public static int getVideoFps(String jobId) {
        SSZMediaExportConfig c = getConfig(jobId);
        return c != null ? c.getVideoFPS() : 0;
    }

    /** The job's export bitrate, whatever the video's duration (0 when the job is unknown). */
    public static int getVideoBitrate(String jobId, long duration) {
        SSZMediaExportConfig c = getConfig(jobId);
        return c != null ? c.getVideoBitrate() : 0;
    }

    /** The longest side an exported video may have (0 = no limit). */
    public static int getMaxVideoSize(String jobId) {
        SSZMediaExportConfig c = getConfig(jobId);
        return c != null ? c.getVideoMaxWidth() : 0;
    }

    // No job config in the tree carries a post-button text or a long-video allowance (MediaSdkHelper sets neither):
    // callers get the absent value, i.e. the default upload label and the album config's max duration.
    public static String getPostButtonText(String jobId) {
        return null;
    }

    public static boolean isLongVideoAllowed(String jobId) {
        return false;
    }

    /** The job's export settings (bitrate factor) for a transcode. */
    public static SSZMediaExportConfig getJobParams(String jobId) {
        return getConfig(jobId);
    }

    /** The picture quality the job's export config asks for (0 when the job is unknown). */
    public static int parseQuality(String jobId) {
        SSZMediaExportConfig c = getConfig(jobId);
        return c != null ? c.getPictureQuality() : 0;
    }

    /** The longest picture side the job's export config allows (0 when the job is unknown). */
    public static float parseMaxSide(String jobId) {
        SSZMediaExportConfig c = getConfig(jobId);
        return c != null ? c.getPictureMaxWidth() : 0;
    }

    // No per-file compress table is kept anywhere in the tree: callers fall back to their own values.
    public static SSZMediaCompressParam.CompressItem readCompressItem(File file) {
        return null;
    }
}
