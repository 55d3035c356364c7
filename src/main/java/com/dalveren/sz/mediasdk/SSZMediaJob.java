/*
 * Holds the per-job state that SSZMediaManager keeps in its map: the id, the config, the host
 * callback and edit-page launcher registered for it, a status code and an upload task. Accessors
 * do no checks. createMediaJob fills only id and config, and the register and unregister methods
 * set the callback or launcher to a value or null.
 */
package com.dalveren.sz.mediasdk;

import com.dalveren.react_lib.core.MediaPostTask;
import com.dalveren.react_lib.core.MediaEditLauncher;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;

public class SSZMediaJob {

    private String jobId;

    /**
     * Null until registerObserver runs for this job, and set back to null by unregisterObserver.
     */
    private SSZMediaCallBack mediaCallBack;

    private MediaEditLauncher mediaEditPageCallBack;

    private SSZMediaGlobalConfig globalConfig;

    /**
     * Starts at 0; this class gives its values no meaning.
     */
    private int status;

    private MediaPostTask mediaUploadTask;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public SSZMediaCallBack getMediaCallBack() {
        return mediaCallBack;
    }

    public void setMediaCallBack(SSZMediaCallBack mediaCallBack) {
        this.mediaCallBack = mediaCallBack;
    }

    public MediaEditLauncher getMediaEditPageCallBack() {
        return mediaEditPageCallBack;
    }

    public void setMediaEditPageCallBack(MediaEditLauncher mediaEditPageCallBack) {
        this.mediaEditPageCallBack = mediaEditPageCallBack;
    }

    public SSZMediaGlobalConfig getGlobalConfig() {
        return globalConfig;
    }

    public void setGlobalConfig(SSZMediaGlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public MediaPostTask getMediaUploadTask() {
        return mediaUploadTask;
    }

    public void setMediaUploadTask(MediaPostTask mediaUploadTask) {
        this.mediaUploadTask = mediaUploadTask;
    }
}
