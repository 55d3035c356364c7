/*
 * Callback receiving upload progress as a part index plus bytes sent out of the total.
 */
package com.dalveren.shpssdk.net.upload.task;

public interface ProgressListener {
    void onProgress(int i, long uploadedSize, long totalSize);
}
