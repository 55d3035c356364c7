/*
 * Mutable upload state: whether an upload is needed, the last upload time, the outcome, a
 * remaining count and the upload configs.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.loguploader.UploadConfigParam;

public class UploadRecord {

    public boolean needsUpload;
    public long saveLastUploadTime;
    public boolean uploadSuccess;
    public int remainCount;
    public UploadConfigParam.Data.Configs uploadConfigs;

    public UploadRecord() {
        this.saveLastUploadTime = 0L;
        this.uploadSuccess = false;
        // remainCount starts at 100.
        this.remainCount = 100;
    }

    @Override
    public String toString() {
        // Only the time, the outcome and the remaining count are printed.
        return "UploadRecordBean{" +
                "saveLastUploadTime=" + saveLastUploadTime+
                ", uploadSuccess=" + uploadSuccess +
                ", remainCount=" + remainCount +
                '}';
    }
}
